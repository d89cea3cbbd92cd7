/*
 * Declares an empty public class in app.squad with no fields or methods.
 */
package app.squad;

public class PlayerDefaults {
}
