/*
 * Declares a Future whose implementations also accept a Runnable to run on a given Executor.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * 一个可以传入 runnable 与 executor 的 Future
 */
public interface ExecutingFuture<V> extends Future<V>{
    void execute(Runnable runnable, Executor executor);
}
