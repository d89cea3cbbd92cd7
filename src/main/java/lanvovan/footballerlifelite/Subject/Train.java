/*
 * Declares an empty class with no fields or methods.
 */
package lanvovan.footballerlifelite.Subject;

public class Train {
}
