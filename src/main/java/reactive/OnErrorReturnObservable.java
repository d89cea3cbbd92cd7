/*
 * Replaces an error from the source with a value computed from it and then ends the stream
 * normally. subscribeActual subscribes an OnErrorReturnObserver to the source; its onNext and onComplete calls pass straight
 * to the downstream, while onError feeds the throwable to resumeFunction, delivers the result
 * through downstream.onNext and finishes with downstream.onComplete.
 */
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * 出错时通过函数的返回值代替异常返回数据
 */
public final class OnErrorReturnObservable<T> extends Observable<T> {
    public final ObservableSource<T> source;

    public final Function<? super Throwable, ? extends T> resumeFunction;

    public OnErrorReturnObservable(ObservableSource<T> source, Function<? super Throwable, ? extends T> resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new OnErrorReturnObserver<>(observer,resumeFunction));
    }

    public static final class OnErrorReturnObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;
        public final Function<? super Throwable, ? extends T> resumeFunction;

        public Disposable upstream;

        public OnErrorReturnObserver(Observer<? super T> downstream, Function<? super Throwable, ? extends T> resumeFunction) {
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The disposable is stored and this wrapper handed downstream only when DisposableHelper.validate
            // accepts it, so downstream's dispose and isDisposed() reach the source through this wrapper.
            if(DisposableHelper.validate(upstream,disposable)){
               upstream = disposable;
               downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable throwable) {
            T v;
            try {
                v = resumeFunction.apply(throwable);
            } catch (Throwable t) {
                // If resumeFunction throws, downstream receives an CompositeException built from the original
                // error and the new one, and nothing is emitted.
                Exceptions.throwIfFatal(t);
                downstream.onError(new CompositeException(throwable, t));
                return;
            }

            // A null result is not emitted; it becomes a NullPointerException whose cause is the
            // original error.
            if (v == null) {
                NullPointerException npe = new NullPointerException("The supplied value is null");
                npe.initCause(throwable);
                downstream.onError(npe);
                return;
            }

            downstream.onNext(v);
            downstream.onComplete();
        }

    }

}
