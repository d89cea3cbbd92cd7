/*
 * Turns a callback-driven source into an Observable stream. When subscribeActual receives an observer, it wraps it
 * in a CreateEmitter and passes that emitter to observer.onSubscribe. Only then does source.subscribe start pushing values
 * into it. A throwable escaping source.subscribe goes to Exceptions.throwIfFatal and is then re-sent as an error through the
 * same emitter. CreateEmitter forwards values, errors and completion while its stored Disposable is not
 * disposed, and clears that slot after any terminal event. SerializedEmitter, returned by CreateEmitter.serialize, lets
 * several threads emit at once: an atomic counter picks the one thread that delivers, and a queue
 * holds values that arrive meanwhile.
 */
package reactive;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableCreate<T> extends Observable<T> {
    public final ObservableOnSubscribe<T> source;

    public ObservableCreate(ObservableOnSubscribe<T> observableOnSubscribe) {
        super(0);
        this.source = observableOnSubscribe;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<>(observer);
        // Must come before source.subscribe, so the observer can already dispose the emitter while source.subscribe is still
        // running synchronously.
        observer.onSubscribe(parent);
        try {
            this.source.subscribe(parent);
        } catch (Throwable th) {
            // If the emitter is already disposed, onError passes the throwable to RxJavaPlugins.onError instead
            // of the observer.
            Exceptions.throwIfFatal(th);
            parent.onError(th);
        }
    }

    /**
     * The inherited int counts pending drain requests. Only the thread that raises it from 0 runs
     * drainLoop; every other caller just increments it and leaves its work to that thread.
     */
    public static final class SerializedEmitter<T> extends AtomicInteger implements ObservableEmitter<T> {
        public static final long serialVersionUID = 4883307006032401862L;
        /**
         * Done flag, set by onComplete or by a recorded error. It is volatile so the draining thread sees a
         * value written on another thread.
         */
        public volatile boolean done;
        public final ObservableEmitter<T> emitter;
        public final AtomicThrowable error;
        /**
         * Any producer fills it under the queue's monitor, and only the single thread inside drainLoop
         * empties it; 16 is the initial capacity argument.
         */
        public final SpscLinkedArrayQueue<T> queue;

        public SerializedEmitter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
            this.error = new AtomicThrowable(0);
            this.queue = new SpscLinkedArrayQueue<>(16);
        }

        @Override
        public boolean isDisposed() {
            return this.emitter.isDisposed();
        }

        @Override
        public void setCancellable(Cancellable cancellable) {
            this.emitter.setCancellable(cancellable);
        }

        @Override
        public void onComplete() {
            // Completion is only marked and then drained, so values queued before it still reach
            // the observer ahead of observer.onComplete.
            if (this.emitter.isDisposed() || this.done) {
                return;
            }
            this.done = true;
            drain();
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.emitter.setDisposable(disposable);
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return this;
        }

        public void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        @Override
        public void onNext(T value) {
            if (this.emitter.isDisposed() || this.done) {
                return;
            }
            if (value == null) {
                onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                return;
            }
            // Fast path: if no other thread is emitting, take the counter from 0 to 1 and deliver
            // directly. A nonzero decrementAndGet means others queued values meanwhile. Example:
            // the counter is 1, another thread queues a value and raises it to 2, this thread
            // drops it to 1 and falls through to drainLoop. drainLoop delivers that value and exits once
            // addAndGet(-1) reaches 0.
            if (get() == 0 && compareAndSet(0, 1)) {
                this.emitter.onNext(value);
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // Slow path: queue first, then increment, so whichever thread holds the counter
                // finds the value on its next poll.
                SpscLinkedArrayQueue<T> queue = this.queue;
                synchronized (queue) {
                    queue.offer(value);
                }
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public void drainLoop() {
            ObservableEmitter<T> observer = this.emitter;
            SpscLinkedArrayQueue<T> queue = this.queue;
            AtomicReference errors = this.error;
            int missed = 1;
            while (!observer.isDisposed()) {
                // A recorded error wins over queued values: the queue is discarded and the error
                // is delivered.
                if (errors.get() != null) {
                    queue.clear();
                    observer.onError(ExceptionHelper.terminate(errors));
                    return;
                }
                // Read before polling, so a value queued before done became true is still seen and
                // completion is not sent early.
                boolean isDone = this.done;
                T item = queue.poll();
                boolean empty = item == null;
                if (isDone && empty) {
                    observer.onComplete();
                    return;
                } else if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    observer.onNext(item);
                }
            }
            queue.clear();
        }

        @Override
        public void onError(Throwable th) {
            if (this.emitter.isDisposed() || this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            if (th == null) {
                th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            AtomicThrowable errorHolder = this.error;
            // If ExceptionHelper.addThrowable does not accept th, it goes to RxJavaPlugins.onError instead of downstream.
            if (ExceptionHelper.addThrowable(errorHolder, th)) {
                this.done = true;
                drain();
            } else {
                RxJavaPlugins.onError(th);
            }
        }
    }

    /**
     * The inherited reference is the one resource slot shared by setDisposable and setCancellable. This object is also the
     * Disposable the observer disposes, so observer cancellation and source teardown act on the same
     * slot.
     */
    public static final class CreateEmitter<T> extends AtomicReference<Disposable> implements ObservableEmitter<T>, Disposable {
        public static final long serialVersionUID = -3434801548987643227L;
        public final Observer<? super T> observer;

        public CreateEmitter(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void setCancellable(Cancellable cancellable) {
            // The cancellable is wrapped in CancellableDisposable so it fits the slot that setDisposable fills directly.
            DisposableHelper.set(this, new CancellableDisposable((Object) cancellable));
        }

        @Override
        public void onComplete() {
            if (isDisposed()) {
                return;
            }
            // The finally block disposes the slot even when observer.onComplete throws.
            try {
                this.observer.onComplete();
            } finally {
                DisposableHelper.dispose(this);
            }
        }

        @Override
        public void setDisposable(Disposable disposable) {
            DisposableHelper.set(this, disposable);
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return new SerializedEmitter<>(this);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onNext(T value) {
            // A null value becomes an error rather than being forwarded.
            if (value == null) {
                onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else if (!isDisposed()) {
                this.observer.onNext(value);
            }
        }

        @Override
        public void onError(Throwable th) {
            if (th == null) {
                th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            if (isDisposed()) {
                RxJavaPlugins.onError(th);
                return;
            }
            try {
                this.observer.onError(th);
            } finally {
                DisposableHelper.dispose(this);
            }
        }
    }
}
