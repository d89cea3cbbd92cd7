/*
 * Declares a single method mapping an input T to a value V, given a non-null Kotlin Continuation.
 */
package app.resolve;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface ValueProvider<T, V> {

    /**
     * Provide result for input
     */
    V provide(T input, @NotNull Continuation<?> callback);
}
