/*
 * Process-wide int setting, kept statically and read or written through static accessors.
 */
package lanvovan.footballerlifelite.Subject;

public class Option {

    private static int realName;

    public static int getRealName() {
        return realName;
    }

    public static void setRealName(int isRealName) {
        realName =isRealName;
    }
}
