/*
 * Holds one public method that takes no arguments and does nothing.
 */
package lanvovan.footballerlifelite.Assist;

public class AdditionalStatusCheck {
    public void AdditionalStatusCheck() {
    }
}
