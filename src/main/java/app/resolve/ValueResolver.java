/*
 * Declares a single method turning an input T into a result D with a non-null Kotlin Continuation,
 * marked with Kotlin's SinceKotlin annotation.
 */
package app.resolve;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

@SinceKotlin(version = "1.4")
public interface ValueResolver<T, D> {
    /**
     * Resolve result for input
     */
    D resolve(T input, @NotNull Continuation<?> callback);
}
