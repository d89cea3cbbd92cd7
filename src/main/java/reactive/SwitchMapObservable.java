/*
 * Re-emits a source value only after the observable that mapper builds for it signals, and only if
 * no newer source value has arrived meanwhile. Each value in onNext bumps version, disposes the
 * previous inner subscription and subscribes a SwitchMapInnerObserver carrying that value and
 * version; the inner's first value or completion calls emitIfCurrent, which forwards the value
 * when its version is still the latest. When the source completes, the pending value is emitted at
 * once and the stream completes.
 */
package reactive;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.plugins.RxJavaPlugins;

public final class SwitchMapObservable<T , U> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Function<? super T , ? extends ObservableSource<U>> mapper;

    public SwitchMapObservable(ObservableSource<T> source , Function<? super T , ? extends ObservableSource<U>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SwitchMapObserver<>(new SerializedObserver<>(observer,false), mapper));
    }

    public static final class SwitchMapObserver<T , U> implements Observer<T> , Disposable {

        public final Observer<? super T> downstream;
        public final Function<? super T , ? extends ObservableSource<U>> mapper;
        /**
         * Holds the current inner observer; it is null before the first source value.
         */
        public final AtomicReference<Disposable> inner = new AtomicReference<>();

        public Disposable upstream;
        /**
         * Incremented per source value; an inner emits only while its index equals this. Example:
         * A gets version 1, then B gets version 2 before A's inner signals; a late signal from A
         * compares 1 with 2 and is dropped, and B is emitted when its own inner signals.
         */
        public volatile long version;
        public boolean done;

        public SwitchMapObserver(Observer<? super T> downstream , Function<? super T , ? extends ObservableSource<U>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (done) return;
            done = true;
            Disposable d = inner.get();
            // When the slot holds DisposableHelper.DISPOSED, neither the pending value nor the completion is
            // sent.
            if (d != DisposableHelper.DISPOSED) {
                SwitchMapInnerObserver<?, ?> switchMapInnerObserver = (SwitchMapInnerObserver<?, ?>) d;
                // no inner observer exists when the source emitted nothing
                if (switchMapInnerObserver != null) {
                    // Forces the latest pending value out without waiting for its inner; emit's
                    // once flag keeps a later inner signal from sending it again.
                    switchMapInnerObserver.emit();
                }
                DisposableHelper.dispose(inner);
                downstream.onComplete();
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(upstream , disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            DisposableHelper.dispose(inner);
        }

        @Override
        public void onNext(T t) {
            if (done) return;
            final long c = ++version;
            final Disposable d = inner.get();
            // The previous inner is disposed before mapping; even if it still signals, its older
            // version stops emitIfCurrent from forwarding its value.
            if (d != null) {
                d.dispose();
            }
            ObservableSource<? extends U> m;
            try {
                m = mapper.apply(t);
                ObjectHelper.requireNonNull(m , "The publisher supplied is null");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                dispose();
                downstream.onError(e);
                return;
            }
            final SwitchMapInnerObserver<T , U> sin = new SwitchMapInnerObserver<>(this , c , t);
            // The new inner is subscribed only if the slot still holds what was read earlier, so
            // nothing is subscribed once the slot has been replaced, for example with DISPOSED.
            if (inner.compareAndSet(d , sin)) {
                m.subscribe(sin);
            }
        }

        @Override
        public void onError(Throwable e) {
            DisposableHelper.dispose(inner);
            downstream.onError(e);
        }

        public void emitIfCurrent(long c , T t) {
            if (c == version) {
                downstream.onNext(t);
            }
        }

        public static final class SwitchMapInnerObserver<T , U> extends DisposableObserver<U> {
            public final SwitchMapObserver<T , U> parent;
            public final long index;
            public final T value;

            public final AtomicBoolean once = new AtomicBoolean();

            public boolean done;

            public SwitchMapInnerObserver(SwitchMapObserver<T , U> parent , long index , T value) {
                this.parent = parent;
                this.index = index;
                this.value = value;
            }

            @Override
            public void onComplete() {
                if (done) {
                    return;
                }
                done = true;
                emit();
            }

            public void emit() {
                if (once.compareAndSet(false , true)) {
                    parent.emitIfCurrent(index , value);
                }
            }

            @Override
            public void onNext(U u) {
                if (done) {
                    return;
                }
                // Only the first inner value counts: it marks done, calls dispose and emits the
                // source value; the inner value itself is discarded.
                done = true;
                dispose();
                emit();
            }

            @Override
            public void onError(Throwable e) {
                // Errors arriving after done go to RxJavaPlugins.onError; the first one is passed to the parent
                // and ends the whole stream.
                if (done) {
                    RxJavaPlugins.onError(e);
                    return;
                }
                done = true;
                parent.onError(e);
            }
        }

    }
}
