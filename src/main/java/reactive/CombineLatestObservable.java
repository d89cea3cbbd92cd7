/*
 * Combines each value of the main source with the most recent value of every other source,
 * emitting only when the main source emits. g5 gathers the other sources into an array, builds a
 * CombineLatestObserver with one CombineLatestInnerObserver per other source, and subscribes those
 * inners first and the main source last. Inners only record latest values; the parent's f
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

/**
 * 对最新值进行操作
 */
public final class CombineLatestObservable<T,R> extends w5.a_2<T,R> {

    public final g5.B_2<?>[] sources;
    public final Iterable<? extends g5.B_2<?>> sourcesIterable;
    public final o5.o_2<? super Object[], R> combiner;

    public CombineLatestObservable(g5.B_2<T> source,g5.B_2<?>[] sources,o5.o_2<? super Object[], R> combiner) {
        super(source);
        this.sources = sources;
        this.sourcesIterable = null;
        this.combiner = combiner;
    }

    public CombineLatestObservable(g5.B_2<T> source, Iterable<? extends g5.B_2<?>> sourcesIterable,o5.o_2<? super Object[], R> combiner){
        super(source);
        this.sources = null;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
    }


    @Override
    public void g5(g5.D_2<? super R> observer) {
        int count;
        g5.B_2<?>[] sources = this.sources;
        // With only an iterable, sources are copied into an array that starts at 8 slots and grows
        // by half when full (8, 12, 18, and so on); count tracks the filled slots.
        if(sources == null){
            sources = new g5.B_2<?>[8];
            count = 0;
            Iterator<? extends g5.B_2<?>> it;
            try{
                it = sourcesIterable.iterator();
                while(it.hasNext()){
                    g5.B_2<?> element = it.next();
                    if(count == sources.length){
                        sources = Arrays.copyOf(sources, count +(count >> 1));
                    }
                    sources[count++] = element;
                }
            }catch(Throwable ex){
                // A failure while iterating stops subscription: the error is passed with the
                // observer to p5.e_2.p and no source is subscribed.
                m5.b_2.b(ex);
                p5.e_2.p(ex,observer);
                return;
            }
        }else {
            count = sources.length;
        }
        // 没有其他源时，只对主源的值做映射
        if(count == 0){
            // With no other sources, each main value is wrapped in a one-element array before the
            // combiner, so the combiner always receives an Object[].
            new w5.u0_2<>(o, new o5.o_2<T, R>() {
                @Override
                public R apply(T v) throws Exception {
                    return combiner.apply(new Object[]{v});
                }
            }).g5(observer);
            return;
        }
        // The downstream receives the parent before any source is subscribed, and the other
        // sources are subscribed before the main one so their first values can arrive before main
        // values, which are dropped until every slot is filled.
        CombineLatestObserver<T,R> parent = new CombineLatestObserver<>(observer,combiner,count);
        observer.d(parent);
        //订阅其他各个源, 并将各源发送出来的数据交给 parent 处理
        parent.subscribeInners(sources,count);
        o.b(parent);
    }

    /**
     * The AtomicInteger base and errors are passed, together with downstream, to every C5.k_2 call
     * that delivers a value or a terminal signal.
     */
    public static final class CombineLatestObserver<T, R> extends AtomicInteger
            implements g5.D_2<T>, l5.c_2 {

        public static final long serialVersionUID = 1577321883966341961L;

        public final g5.D_2<? super R> downstream;
        public final o5.o_2<? super Object[], R> combiner;
        public final CombineLatestInnerObserver[] inners;
        /**
         * Slot i holds the last value of other source i; null means that source has produced
         * nothing yet.
         */
        public final AtomicReferenceArray<Object> latestValues;

        public final AtomicReference<l5.c_2> upstream;

        public final C5.c_2 errors;

        public volatile boolean done;

        public CombineLatestObserver(g5.D_2<? super R> downstream, o5.o_2<? super Object[], R> combiner, int count) {
            this.downstream = downstream;
            this.combiner = combiner;
            final CombineLatestInnerObserver[] a = new CombineLatestInnerObserver[count];
            for (int i = 0; i < count; i++) {
                a[i] = new CombineLatestInnerObserver(this, i);
            }
            this.inners = a;
            this.latestValues = new AtomicReferenceArray<>(count);
            this.upstream = new AtomicReference<>();
            this.errors = new C5.c_2(0);
        }

        @Override
        public boolean a() {
            return p5.d_2.d(upstream.get());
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
        public void c() {
            if (done) {
                return;
            }
            done = true;

            cancelOthers(-1);
            C5.k_2.b(downstream, this, errors);
        }

        @Override
        public void d(l5.c_2 d) {
            p5.d_2.k(upstream,d);
        }

        @Override
        public void dispose() {
            p5.d_2.c(upstream);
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
                C5.k_2.b(downstream, this, errors);
            }
        }

        public void innerError(int index, Throwable ex) {
            // Unlike innerComplete, an inner error also disposes the main source's subscription
            // before cancelling the other inners and reporting.
            done = true;
            p5.d_2.c(upstream);
            cancelOthers(index);

            C5.k_2.d(downstream, ex, this, errors);
        }

        @Override
        public void f(T v) {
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
                q5.b_2.f(w, "combiner returned a null value");
            } catch (Throwable ex) {
                m5.b_2.b(ex);
                // dispose cancels the main subscription and every inner before onError sets done
                // and reports the combiner failure.
                dispose();
                onError(ex);
                return;
            }
            C5.k_2.f(downstream, w, this, errors);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // Once done is set, a further error goes to F5.a_2.O instead of reaching
                // downstream.
                F5.a_2.O(e);
                return;
            }
            done = true;
            cancelOthers(-1);
            C5.k_2.d(downstream, e, this, errors);
        }

        public void subscribeInners(g5.B_2<?>[] sources, int n) {
            CombineLatestInnerObserver[] observers = inners;
            AtomicReference<l5.c_2> s = upstream;
            for (int i = 0; i < n; i++) {
                // Stops early when the parent was disposed or finished meanwhile, such as by an
                // inner that errored during its own subscription.
                if (p5.d_2.d(s.get()) || done) {
                    return;
                }
                sources[i].b(observers[i]);
            }
        }
    }

    public static final class CombineLatestInnerObserver extends AtomicReference<l5.c_2>
            implements g5.D_2<Object> {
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
            p5.d_2.c(this);
        }

        @Override
        public void c() {
            parent.innerComplete(index,hasValue);
        }

        @Override
        public void d(l5.c_2 disposable) {
           p5.d_2.k(this,disposable);
        }

        @Override
        public void f(Object o) {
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
