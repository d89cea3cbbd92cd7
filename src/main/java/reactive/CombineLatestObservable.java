/*
 * Combines each value of the main source with the most recent value of every other source,
 * emitting only when the main source emits. subscribeActual gathers the other sources into an array, builds a
 * CombineLatestObserver with one CombineLatestInnerObserver per other source, and subscribes those
 * inners first and the main source last. Inners only record latest values; the parent's onNext
 * assembles the main value followed by each latest value and applies the combiner, dropping the
 * main value while any slot is still empty. An error anywhere, or an inner completing without a
 * value, ends the stream and cancels the rest.
 */
package reactive;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 对最新值进行操作
 */
public final class CombineLatestObservable<T,R> extends Observable<R> {
    public final ObservableSource<T> source;

    public final ObservableSource<?>[] sources;
    public final Iterable<? extends ObservableSource<?>> sourcesIterable;
    public final Function<? super Object[], R> combiner;

    public CombineLatestObservable(ObservableSource<T> source,ObservableSource<?>[] sources,Function<? super Object[], R> combiner) {
        this.source = source;
        this.sources = sources;
        this.sourcesIterable = null;
        this.combiner = combiner;
    }

    public CombineLatestObservable(ObservableSource<T> source, Iterable<? extends ObservableSource<?>> sourcesIterable,Function<? super Object[], R> combiner){
        this.source = source;
        this.sources = null;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
    }


    @Override
    public void subscribeActual(Observer<? super R> observer) {
        int count;
        ObservableSource<?>[] sources = this.sources;
        // With only an iterable, sources are copied into an array that starts at 8 slots and grows
        // by half when full (8, 12, 18, and so on); count tracks the filled slots.
        if(sources == null){
            sources = new ObservableSource<?>[8];
            count = 0;
            Iterator<? extends ObservableSource<?>> it;
            try{
                it = sourcesIterable.iterator();
                while(it.hasNext()){
                    ObservableSource<?> element = it.next();
                    if(count == sources.length){
                        sources = Arrays.copyOf(sources, count +(count >> 1));
                    }
                    sources[count++] = element;
                }
            }catch(Throwable ex){
                // A failure while iterating stops subscription: the error is passed with the
                // observer to EmptyDisposable.error and no source is subscribed.
                Exceptions.throwIfFatal(ex);
                EmptyDisposable.error(ex,observer);
                return;
            }
        }else {
            count = sources.length;
        }
        // 没有其他源时，只对主源的值做映射
        if(count == 0){
            // With no other sources, each main value is wrapped in a one-element array before the
            // combiner, so the combiner always receives an Object[].
            new ObservableMap<>(source, new Function<T, R>() {
                @Override
                public R apply(T v) throws Exception {
                    return combiner.apply(new Object[]{v});
                }
            }).subscribeActual(observer);
            return;
        }
        // The downstream receives the parent before any source is subscribed, and the other
        // sources are subscribed before the main one so their first values can arrive before main
        // values, which are dropped until every slot is filled.
        CombineLatestObserver<T,R> parent = new CombineLatestObserver<>(observer,combiner,count);
        observer.onSubscribe(parent);
        //订阅其他各个源, 并将各源发送出来的数据交给 parent 处理
        parent.subscribeInners(sources,count);
        source.subscribe(parent);
    }

    /**
     * The AtomicInteger base and errors are passed, together with downstream, to every HalfSerializer call
     * that delivers a value or a terminal signal.
     */
    public static final class CombineLatestObserver<T, R> extends AtomicInteger
            implements Observer<T>, Disposable {

        public static final long serialVersionUID = 1577321883966341961L;

        public final Observer<? super R> downstream;
        public final Function<? super Object[], R> combiner;
        public final CombineLatestInnerObserver[] inners;
        /**
         * Slot i holds the last value of other source i; null means that source has produced
         * nothing yet.
         */
        public final AtomicReferenceArray<Object> latestValues;

        public final AtomicReference<Disposable> upstream;

        public final AtomicThrowable errors;

        public volatile boolean done;

        public CombineLatestObserver(Observer<? super R> downstream, Function<? super Object[], R> combiner, int count) {
            this.downstream = downstream;
            this.combiner = combiner;
            final CombineLatestInnerObserver[] a = new CombineLatestInnerObserver[count];
            for (int i = 0; i < count; i++) {
                a[i] = new CombineLatestInnerObserver(this, i);
            }
            this.inners = a;
            this.latestValues = new AtomicReferenceArray<>(count);
            this.upstream = new AtomicReference<>();
            this.errors = new AtomicThrowable();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(upstream.get());
        }

        /**
         * Cancels every inner except index; -1 matches no inner, so it cancels all of them.
         */
        public void cancelOthers(int index) {
            CombineLatestInnerObserver[] a = inners;

            for (int i = 0; i < a.length; i++) {
                if (i != index) {
                    a[i].cancel();
                }
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            cancelOthers(-1);
            HalfSerializer.onComplete(downstream, this, errors);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(upstream,d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            for (CombineLatestInnerObserver inner : inners) {
                inner.cancel();
            }
        }

        public void innerValue(int index, Object value) {
            latestValues.set(index, value);
        }

        /**
         * An inner that completed after producing a value keeps its last value in latestValues, so
         * later main values still combine with it.
         */
        public void innerComplete(int index, boolean nonEmpty) {
            // an inner source completed without any value, so the whole stream ends
            if (!nonEmpty) {
                done = true;
                this.cancelOthers(index);
                HalfSerializer.onComplete(downstream, this, errors);
            }
        }

        public void innerError(int index, Throwable ex) {
            // Unlike innerComplete, an inner error also disposes the main source's subscription
            // before cancelling the other inners and reporting.
            done = true;
            DisposableHelper.dispose(upstream);
            cancelOthers(index);

            HalfSerializer.onError(downstream, ex, this, errors);
        }

        @Override
        public void onNext(T v) {
            if (done) {
                return;
            }
            AtomicReferenceArray<Object> ara = latestValues;
            int len = ara.length();

            // Example with two other sources: latest values ["a", null] make a main value 5 return
            // without output; once the second source sends "b", a main value 6 gives the combiner
            // [6, "a", "b"].
            Object[] objects = new Object[len + 1];
            objects[0] = v;
            for (int i = 0; i < len; i++) {
                Object o = ara.get(i);
                if (o == null) {
                    // somebody hasn't received an value yet, skip
                    return;
                }
                objects[i + 1] = o;
            }

            R w;

            try {
                w = combiner.apply(objects);
                ObjectHelper.requireNonNull(w, "combiner returned a null value");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // dispose cancels the main subscription and every inner before onError sets done
                // and reports the combiner failure.
                dispose();
                onError(ex);
                return;
            }
            HalfSerializer.onNext(downstream, w, this, errors);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // Once done is set, a further error goes to RxJavaPlugins.onError instead of reaching
                // downstream.
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            cancelOthers(-1);
            HalfSerializer.onError(downstream, e, this, errors);
        }

        public void subscribeInners(ObservableSource<?>[] sources, int n) {
            CombineLatestInnerObserver[] observers = inners;
            AtomicReference<Disposable> s = upstream;
            for (int i = 0; i < n; i++) {
                // Stops early when the parent was disposed or finished meanwhile, such as by an
                // inner that errored during its own subscription.
                if (DisposableHelper.isDisposed(s.get()) || done) {
                    return;
                }
                sources[i].subscribe(observers[i]);
            }
        }
    }

    public static final class CombineLatestInnerObserver extends AtomicReference<Disposable>
            implements Observer<Object> {
        public static final long serialVersionUID = 3256684027868224024L;

        public final CombineLatestObserver<?, ?> parent;

        public final int index;

        /**
         * Set on the first value and passed to innerComplete to tell an empty completion from one
         * after values.
         */
        public boolean hasValue;

        public CombineLatestInnerObserver(CombineLatestObserver<?, ?> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        public void cancel(){
            DisposableHelper.dispose(this);
        }

        @Override
        public void onComplete() {
            parent.innerComplete(index,hasValue);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
           DisposableHelper.setOnce(this,disposable);
        }

        @Override
        public void onNext(Object o) {
            if(!hasValue){
                hasValue = true;
            }
            parent.innerValue(index,o);
        }

        @Override
        public void onError(Throwable throwable) {
            parent.innerError(index,throwable);
        }
    }
}
