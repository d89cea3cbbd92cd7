/*
 * Declares an empty type with no fields or methods of its own.
 */
package lanvovan.footballerlifelite.Subject;

public class Broker {
}
