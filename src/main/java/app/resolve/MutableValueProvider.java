/*
 * Adds to ValueProvider a set method taking an input, a non-null Kotlin Continuation and an output
 * value.
 */
package app.resolve;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface MutableValueProvider<T, V> extends ValueProvider<T, V> {
  @Override
  V provide(T input, @NotNull Continuation<?> callback);

  void set(T input, @NotNull Continuation<?> callback, V output);
}
