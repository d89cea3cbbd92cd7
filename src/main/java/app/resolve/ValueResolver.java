package app.resolve;

import meta.SinceKotlin;

import org.jetbrains.annotations.NotNull;

import coroutine.Continuation;

@SinceKotlin(version = "1.4")
public interface ValueResolver<T, D> {
    /**
     * Resolve result for input
     */
    D resolve(T input, @NotNull Continuation<?> callback);
}
