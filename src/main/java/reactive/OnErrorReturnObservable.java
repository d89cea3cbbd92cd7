/*
 * Replaces an error from the source with a value computed from it and then ends the stream
 * normally. g5 subscribes an OnErrorReturnObserver to the source; its f and c calls pass straight
 * to the downstream, while onError feeds the throwable to resumeFunction, delivers the result
 * through downstream.f and finishes with downstream.c.
 */
package reactive;

/**
 * 出错时通过函数的返回值代替异常返回数据
 */
public final class OnErrorReturnObservable<T> extends w5.a_2<T,T> {

    public final o5.o_2<? super Throwable, ? extends T> resumeFunction;

    public OnErrorReturnObservable(g5.B_2<T> source, o5.o_2<? super Throwable, ? extends T> resumeFunction) {
        super(source);
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void g5(g5.D_2<? super T> observer) {
        o.b(new OnErrorReturnObserver<>(observer,resumeFunction));
    }

    public static final class OnErrorReturnObserver<T> implements g5.D_2<T>, l5.c_2 {

        public final g5.D_2<? super T> downstream;
        public final o5.o_2<? super Throwable, ? extends T> resumeFunction;

        public l5.c_2 upstream;

        public OnErrorReturnObserver(g5.D_2<? super T> downstream, o5.o_2<? super Throwable, ? extends T> resumeFunction) {
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public boolean a() {
            return upstream.a();
        }

        @Override
        public void c() {
            downstream.c();
        }

        @Override
        public void d(l5.c_2 disposable) {
            // The disposable is stored and this wrapper handed downstream only when p5.d_2.l
            // accepts it, so downstream's dispose and a() reach the source through this wrapper.
            if(p5.d_2.l(upstream,disposable)){
               upstream = disposable;
               downstream.d(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void f(T t) {
            downstream.f(t);
        }

        @Override
        public void onError(Throwable throwable) {
            T v;
            try {
                v = resumeFunction.apply(throwable);
            } catch (Throwable t) {
                // If resumeFunction throws, downstream receives an m5.a_2 built from the original
                // error and the new one, and nothing is emitted.
                m5.b_2.b(t);
                downstream.onError(new m5.a_2(throwable, t));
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

            downstream.f(v);
            downstream.c();
        }

    }

}
