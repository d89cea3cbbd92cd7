/*
 * Shared drain loops for queue-backed operators. A work counter owned by the caller and reached
 * through qd.leave lets only one thread drain at a time, while qd supplies the done, error,
 * cancelled, requested and produced state. The checkTerminated variants decide when to stop and
 * which terminal signal to send; the drain loops poll, emit through qd.accept and take emitted
 * counts off demand. The postComplete family packs a completion flag into the sign bit of one
 * AtomicLong whose low bits hold demand, so queued items can still be delivered after completion
 * as requests arrive.
 */
package app.queue;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.internal.util.ObservableQueueDrain;
import io.reactivex.internal.util.QueueDrain;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.Observer;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Utility methods to help drain a queue for various operator types.
 */
public final class QueueDrainHelper {

    // The high bit marks completion, the remaining bits hold the outstanding request count.
    public static final long SIGN_BIT = 0x8000000000000000L;
    /**
     * Masking with this strips the completion flag and leaves only the request count; for example,
     * a state of SIGN_BIT|3 masks to 3.
     */
    public static final long REQUEST_MASK = 0x7fffffffffffffffL;

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public QueueDrainHelper() {
        throw new IllegalStateException("No instances!");
    }


    /**
     * Returns true when the drain must stop. Cancellation clears the queue and sends nothing. With
     * delayError, an error waits until the queue is empty so queued items go first. Without it, an
     * error clears the queue and is sent at once, while normal completion still waits for the
     * queue to be empty.
     */
    public static <T, U> boolean checkTerminated(boolean d, boolean empty, Subscriber<?> s, boolean delayError, SimpleQueue<?> q, QueueDrain<T, U> qd) {
        if (qd.cancelled()) {
            q.clear();
            return true;
        }
        if (d) {
            if (delayError) {
                if (empty) {
                    Throwable err = qd.error();
                    if (err != null) {
                        s.onError(err);
                    } else {
                        s.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable err = qd.error();
                if (err != null) {
                    q.clear();
                    s.onError(err);
                    return true;
                } else if (empty) {
                    s.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes the same decisions as checkTerminated for an Observer, but every terminal path also
     * disposes conn, and does so before the terminal signal is sent.
     */
    public static <T, U> boolean checkTerminatedWithDisposable(boolean d, boolean empty, Observer<?> s, boolean delayError, SimpleQueue<?> q, Disposable conn, ObservableQueueDrain<T, U> qd) {
        if (qd.cancelled()) {
            q.clear();
            conn.dispose();
            return true;
        }
        if (d) {
            if (delayError) {
                if (empty) {
                    conn.dispose();
                    Throwable err = qd.error();
                    if (err != null) {
                        s.onError(err);
                    } else {
                        s.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable err = qd.error();
                if (err != null) {
                    q.clear();
                    conn.dispose();
                    s.onError(err);
                    return true;
                } else if (empty) {
                    conn.dispose();
                    s.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A negative n selects an unbounded linked-array queue with -n as its size hint, and zero or a
     * positive n selects a fixed-capacity array queue; for example, -16 gives a growable queue in
     * chunks of 16.
     */
    public static <T> SimpleQueue<T> createQueue(int n) {
        if (n < 0) {
            return new SpscLinkedArrayQueue<>(-n);
        }

        return new SpscArrayQueue<>(n);
    }

    /**
     * Drains q into s within the current demand. missed starts at 1 for the entry that won the
     * work counter; leave(-missed) takes off what was handled and returns any work signalled
     * meanwhile, so the outer loop repeats until that reaches zero.
     */
    public static <T, U> void drainLoop(SimpleQueue<T> q, Subscriber<? super U> s, boolean delayError, QueueDrain<T, U> qd) {
        int missed = 1;

        for (; ; ) {
            // Checks termination before reading demand, so a finished and empty queue terminates
            // even when requested is 0.
            if (checkTerminated(qd.done(), q.isEmpty(), s, delayError, q, qd)) {
                return;
            }

            long r = qd.requested();
            long e = 0L;

            while (e != r) {
                // done is read before polling. If it were read after, an item offered just before
                // completion could be polled as null and the loop would then see done with an
                // empty queue and complete without it.
                boolean d = qd.done();
                T v;

                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    // A failing poll ends the drain with that error; throwIfFatal rethrows fatal
                    // errors first.
                    Exceptions.throwIfFatal(ex);
                    s.onError(ex);
                    return;
                }

                boolean empty = v == null;

                if (checkTerminated(d, empty, s, delayError, q, qd)) {
                    return;
                }

                if (empty) {
                    break;
                }

                // accept reports whether the value counts as an emission, and only those use up
                // demand.
                if (qd.accept(s, v)) {
                    e++;
                }
            }

            if (e != 0L) {
                // Long.MAX_VALUE means unbounded demand, so it is never decremented.
                if (r != Long.MAX_VALUE) {
                    qd.produced(e);
                }
            }
            missed = qd.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * Observer variant without backpressure: each pass drains until the queue is empty, so
     * accept's result is ignored and no demand is tracked.
     */
    public static <T, U> void drainLoopWithDisposable(SimpleQueue<T> q, Observer<? super U> s, boolean delayError, Disposable upstream, ObservableQueueDrain<T, U> qd) {
        int missed = 1;

        for (; ; ) {
            if (checkTerminatedWithDisposable(qd.done(), q.isEmpty(), s, delayError, q, upstream, qd)) {
                return;
            }

            for (; ; ) {

                boolean d = qd.done();
                T v;

                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    upstream.dispose();
                    s.onError(ex);
                    return;
                }

                boolean empty = v == null;

                if (checkTerminatedWithDisposable(d, empty, s, delayError, q, upstream, qd)) {
                    return;
                }

                if (empty) {
                    break;
                }

                qd.accept(s, v);
            }

            missed = qd.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * Emits one item per pass and reads demand for each item. If an item is ready but requested is
     * 0, it clears the queue, disposes, and signals MissingBackpressureException instead of
     * waiting. An empty poll leaves the work counter, and the loop goes on only if more work was
     * signalled.
     */
    public static <T, U> void drainLoopDisposeOnError(SimpleQueue<T> q, Subscriber<? super U> s, boolean delayError, Disposable dispose, QueueDrain<T, U> qd) {
        int missed = 1;

        for (; ; ) {
            boolean d = qd.done();

            T v;

            try {
                v = q.poll();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (dispose != null) {
                    dispose.dispose();
                }
                s.onError(ex);
                return;
            }

            boolean empty = v == null;

            if (checkTerminated(d, empty, s, delayError, q, qd)) {
                // dispose may be null, and only a non-null resource is released on termination.
                if (dispose != null) {
                    dispose.dispose();
                }
                return;
            }

            if (empty) {
                missed = qd.leave(-missed);
                if (missed == 0) {
                    break;
                }
                continue;
            }

            long r = qd.requested();
            if (r != 0L) {
                if (qd.accept(s, v)) {
                    if (r != Long.MAX_VALUE) {
                        qd.produced(1L);
                    }
                }
            } else {
                q.clear();
                if (dispose != null) {
                    dispose.dispose();
                }
                s.onError(new MissingBackpressureException("Could not emit value due to lack of requests."));
                break;
            }
        }
    }

    /**
     * A supplier that throws a non-fatal error counts as returning true; in the post-complete
     * drain that means cancelled, so emission stops.
     */
    public static boolean safeGetAsBoolean(BooleanSupplier supplier) {
        boolean b;
        try {
            b = supplier.getAsBoolean();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            b = true;
        }
        return b;
    }

    /**
     * Runs after the source completes. An empty queue completes at once. Otherwise it drains with
     * the current demand, then sets the sign bit by CAS. Example: with state 0 and a non-empty
     * queue, the CAS stores SIGN_BIT and returns, and a later addPostCompleteRequest does the
     * draining.
     */
    public static <T> void postComplete(Subscriber<? super T> actual, Queue<T> queue, AtomicLong state, BooleanSupplier isCancelled) {

        if (queue.isEmpty()) {
            actual.onComplete();
            return;
        }

        if (drainPostComplete(state.get(), actual, queue, state, isCancelled)) {
            return;
        }

        for (; ; ) {
            long r = state.get();
            // The completion flag is already recorded, so there is nothing left to do here.
            if ((r & SIGN_BIT) != 0L) {
                return;
            }
            long u = r | SIGN_BIT;
            if (state.compareAndSet(r, u)) {
                // A nonzero r means requests arrived after the first drain returned, so they are
                // drained now with the flag set.
                if (r != 0L) {
                    drainPostComplete(u, actual, queue, state, isCancelled);
                }
                return;
            }
        }

    }

    /**
     * Emits while the emitted count e differs from r; both carry the sign bit, so they compare
     * directly. Returns true once terminated, by cancellation or by onComplete after the queue
     * runs dry. Example: r = SIGN_BIT|2 starts e at SIGN_BIT, two items raise e to SIGN_BIT|2,
     * then state drops back to SIGN_BIT and it returns false.
     */
    public static <T> boolean drainPostComplete(long r, Subscriber<? super T> actual, Queue<T> queue, AtomicLong state, BooleanSupplier isCancelled) {
        long e = r & SIGN_BIT;

        for (; ; ) {

            while (e != r) {
                if (safeGetAsBoolean(isCancelled)) {
                    return true;
                }

                T t = queue.poll();

                if (t == null) {
                    actual.onComplete();
                    return true;
                }

                actual.onNext(t);
                e++;
            }

            // Once demand is spent, an empty queue completes now rather than waiting for another
            // request.
            if (safeGetAsBoolean(isCancelled)) {
                return true;
            }

            if (queue.isEmpty()) {
                actual.onComplete();
                return true;
            }

            r = state.get();

            // Settles only if no new requests came in; otherwise r is larger and the inner loop
            // keeps emitting.
            if (r == e) {
                r = state.addAndGet(-(e & REQUEST_MASK));

                if ((r & REQUEST_MASK) == 0L) {
                    return false;
                }

                // State now holds only the newly added requests, so the count restarts from zero
                // and keeps the flag.
                e = r & SIGN_BIT;
            }
        }
    }

    /**
     * Adds n to demand, capped by addCap, and keeps the sign bit. Returns true only when
     * completion was flagged with no prior demand, in which case this call does the draining
     * itself. If demand was already pending under the flag, a drain is still in progress and will
     * read the added requests.
     */
    public static <T> boolean addPostCompleteRequest(long n, Subscriber<? super T> actual, Queue<T> queue, AtomicLong state, BooleanSupplier isCancelled) {
        for (; ; ) {
            long r = state.get();

            long u = (r & SIGN_BIT) | BackpressureHelper.addCap(r & REQUEST_MASK, n);
            if (state.compareAndSet(r, u)) {
                if (r == SIGN_BIT) {
                    drainPostComplete(u, actual, queue, state, isCancelled);
                    return true;
                }
                return false;
            }
        }

    }

    /**
     * A negative clamp requests unbounded demand (Long.MAX_VALUE); otherwise it requests exactly
     * clamp items.
     */
    public static void requestClamped(Subscription s, int clamp) {
        s.request(clamp < 0 ? Long.MAX_VALUE : clamp);
    }
}
