/*
 * Lists the four basic position groups and the formation codes on offer, each written as an int
 * such as 442.
 */
package lanvovan.footballerlifelite.Subject;

public class Formation {
    public enum BASIC_POSITION {
        GK, DF, MF, FW
    }
    public static int[] BASIC_FORMATION = {442, 451, 433, 424, 352, 343, 541, 532};
}
