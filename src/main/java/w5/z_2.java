/*
 * Turns a callback-driven source o into a g5.x_2 stream. When g5 receives an observer, it wraps it
 * in an a_2 emitter and passes that emitter to observer.d. Only then does o.a start pushing values
 * into it. A throwable escaping o.a goes to m5.b_2.b and is then re-sent as an error through the
 * same emitter. a_2 forwards values, errors and completion while its stored l5.c_2 is not
 * disposed, and clears that slot after any terminal event. b_2, returned by a_2.serialize, lets
 * several threads emit at once: an atomic counter picks the one thread that delivers, and a queue
 * holds values that arrive meanwhile.
 */
package w5;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class z_2<T> extends g5.x_2<T> {
    public final g5.z_2<T> o;

    public z_2(g5.z_2<T> observableOnSubscribe) {
        super(0);
        this.o = observableOnSubscribe;
    }

    @Override
    public void g5(g5.D_2<? super T> observer) {
        a_2<T> parent = new a_2<>(observer);
        // Must come before o.a, so the observer can already dispose the emitter while o.a is still
        // running synchronously.
        observer.d(parent);
        try {
            this.o.a(parent);
        } catch (Throwable th) {
            // If the emitter is already disposed, onError passes the throwable to F5.a_2.O instead
            // of the observer.
            m5.b_2.b(th);
            parent.onError(th);
        }
    }

    /**
     * The inherited int counts pending drain requests. Only the thread that raises it from 0 runs
     * g; every other caller just increments it and leaves its work to that thread.
     */
    public static final class b_2<T> extends AtomicInteger implements g5.y_2<T> {
        public static final long B = 4883307006032401862L;
        /**
         * Done flag, set by c or by a recorded error. It is volatile so the draining thread sees a
         * value written on another thread.
         */
        public volatile boolean A;
        public final g5.y_2<T> o;
        public final C5.c_2 y;
        /**
         * Any producer fills it under the queue's monitor, and only the single thread inside g
         * empties it; 16 is the initial capacity argument.
         */
        public final y5.c_2<T> z;

        public b_2(g5.y_2<T> emitter) {
            this.o = emitter;
            this.y = new C5.c_2(0);
            this.z = new y5.c_2<>(16);
        }

        @Override
        public boolean a() {
            return this.o.a();
        }

        @Override
        public void b(o5.f_2 cancellable) {
            this.o.b(cancellable);
        }

        @Override
        public void c() {
            // Completion is only marked and then drained, so values queued before it still reach
            // the observer ahead of observer.c.
            if (this.o.a() || this.A) {
                return;
            }
            this.A = true;
            e();
        }

        @Override
        public void d(l5.c_2 disposable) {
            this.o.d(disposable);
        }

        @Override
        public g5.y_2<T> serialize() {
            return this;
        }

        public void e() {
            if (getAndIncrement() == 0) {
                g();
            }
        }

        @Override
        public void f(T value) {
            if (this.o.a() || this.A) {
                return;
            }
            if (value == null) {
                onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                return;
            }
            // Fast path: if no other thread is emitting, take the counter from 0 to 1 and deliver
            // directly. A nonzero decrementAndGet means others queued values meanwhile. Example:
            // the counter is 1, another thread queues a value and raises it to 2, this thread
            // drops it to 1 and falls through to g. g delivers that value and exits once
            // addAndGet(-1) reaches 0.
            if (get() == 0 && compareAndSet(0, 1)) {
                this.o.f(value);
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // Slow path: queue first, then increment, so whichever thread holds the counter
                // finds the value on its next poll.
                y5.c_2<T> queue = this.z;
                synchronized (queue) {
                    queue.offer(value);
                }
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            g();
        }

        public void g() {
            g5.y_2<T> observer = this.o;
            y5.c_2<T> queue = this.z;
            AtomicReference errors = this.y;
            int missed = 1;
            while (!observer.a()) {
                // A recorded error wins over queued values: the queue is discarded and the error
                // is delivered.
                if (errors.get() != null) {
                    queue.clear();
                    observer.onError(C5.j_2.c(errors));
                    return;
                }
                // Read before polling, so a value queued before A became true is still seen and
                // completion is not sent early.
                boolean isDone = this.A;
                T item = queue.poll();
                boolean empty = item == null;
                if (isDone && empty) {
                    observer.c();
                    return;
                } else if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    observer.f(item);
                }
            }
            queue.clear();
        }

        @Override
        public void onError(Throwable th) {
            if (this.o.a() || this.A) {
                F5.a_2.O(th);
                return;
            }
            if (th == null) {
                th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            C5.c_2 errorHolder = this.y;
            // If C5.j_2.a does not accept th, it goes to F5.a_2.O instead of downstream.
            if (C5.j_2.a(errorHolder, th)) {
                this.A = true;
                e();
            } else {
                F5.a_2.O(th);
            }
        }
    }

    /**
     * The inherited reference is the one resource slot shared by d and b. This object is also the
     * l5.c_2 the observer disposes, so observer cancellation and source teardown act on the same
     * slot.
     */
    public static final class a_2<T> extends AtomicReference<l5.c_2> implements g5.y_2<T>, l5.c_2 {
        public static final long y = -3434801548987643227L;
        public final g5.D_2<? super T> o;

        public a_2(g5.D_2<? super T> observer) {
            this.o = observer;
        }

        @Override
        public boolean a() {
            return p5.d_2.d(get());
        }

        @Override
        public void b(o5.f_2 cancellable) {
            // The cancellable is wrapped in p5.b_2 so it fits the slot that d fills directly.
            p5.d_2.j(this, new p5.b_2((Object) cancellable));
        }

        @Override
        public void c() {
            if (a()) {
                return;
            }
            // The finally block disposes the slot even when observer.c throws.
            try {
                this.o.c();
            } finally {
                p5.d_2.c(this);
            }
        }

        @Override
        public void d(l5.c_2 disposable) {
            p5.d_2.j(this, disposable);
        }

        @Override
        public g5.y_2<T> serialize() {
            return new b_2<>(this);
        }

        @Override
        public void dispose() {
            p5.d_2.c(this);
        }

        @Override
        public void f(T value) {
            // A null value becomes an error rather than being forwarded.
            if (value == null) {
                onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else if (!a()) {
                this.o.f(value);
            }
        }

        @Override
        public void onError(Throwable th) {
            if (th == null) {
                th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            if (a()) {
                F5.a_2.O(th);
                return;
            }
            try {
                this.o.onError(th);
            } finally {
                p5.d_2.c(this);
            }
        }
    }
}
