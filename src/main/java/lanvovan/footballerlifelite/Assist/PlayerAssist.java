/*
 * Declares PlayerAssist, a class with no fields or methods.
 */
package lanvovan.footballerlifelite.Assist;

public class PlayerAssist {

}
