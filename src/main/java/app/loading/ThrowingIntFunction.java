/*
 * Declares a one-method callback from an int to T whose apply may throw any Exception.
 */
package app.loading;

public interface ThrowingIntFunction<T> {
  T apply(int player) throws Exception;
}
