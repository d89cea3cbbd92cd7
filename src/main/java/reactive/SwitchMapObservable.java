/*
 * Re-emits a source value only after the observable that mapper builds for it signals, and only if
 * no newer source value has arrived meanwhile. Each value in f bumps version, disposes the
 * previous inner subscription and subscribes a SwitchMapInnerObserver carrying that value and
 * version; the inner's first value or completion calls emitIfCurrent, which forwards the value
 * when its version is still the latest. When the source completes, the pending value is emitted at
 * once and the stream completes.
 */
package reactive;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapObservable<T , U> extends w5.a_2<T,T> {
    public final o5.o_2<? super T , ? extends g5.B_2<U>> mapper;

    public SwitchMapObservable(g5.B_2<T> source , o5.o_2<? super T , ? extends g5.B_2<U>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void g5(g5.D_2<? super T> observer) {
        o.b(new SwitchMapObserver<>(new E5.l_2<>(observer,false), mapper));
    }

    public static final class SwitchMapObserver<T , U> implements g5.D_2<T> , l5.c_2 {

        public final g5.D_2<? super T> downstream;
        public final o5.o_2<? super T , ? extends g5.B_2<U>> mapper;
        /**
         * Holds the current inner observer; it is null before the first source value.
         */
        public final AtomicReference<l5.c_2> inner = new AtomicReference<>();

        public l5.c_2 upstream;
        /**
         * Incremented per source value; an inner emits only while its index equals this. Example:
         * A gets version 1, then B gets version 2 before A's inner signals; a late signal from A
         * compares 1 with 2 and is dropped, and B is emitted when its own inner signals.
         */
        public volatile long version;
        public boolean done;

        public SwitchMapObserver(g5.D_2<? super T> downstream , o5.o_2<? super T , ? extends g5.B_2<U>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public boolean a() {
            return upstream.a();
        }

        @Override
        public void c() {
            if (done) return;
            done = true;
            l5.c_2 d = inner.get();
            // When the slot holds p5.d_2.DISPOSED, neither the pending value nor the completion is
            // sent.
            if (d != p5.d_2.DISPOSED) {
                SwitchMapInnerObserver<?, ?> switchMapInnerObserver = (SwitchMapInnerObserver<?, ?>) d;
                // no inner observer exists when the source emitted nothing
                if (switchMapInnerObserver != null) {
                    // Forces the latest pending value out without waiting for its inner; emit's
                    // once flag keeps a later inner signal from sending it again.
                    switchMapInnerObserver.emit();
                }
                p5.d_2.c(inner);
                downstream.c();
            }
        }

        @Override
        public void d(l5.c_2 disposable) {
            if (p5.d_2.l(upstream , disposable)) {
                upstream = disposable;
                downstream.d(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            p5.d_2.c(inner);
        }

        @Override
        public void f(T t) {
            if (done) return;
            final long c = ++version;
            final l5.c_2 d = inner.get();
            // The previous inner is disposed before mapping; even if it still signals, its older
            // version stops emitIfCurrent from forwarding its value.
            if (d != null) {
                d.dispose();
            }
            g5.B_2<? extends U> m;
            try {
                m = mapper.apply(t);
                q5.b_2.f(m , "The publisher supplied is null");
            } catch (Throwable e) {
                m5.b_2.b(e);
                dispose();
                downstream.onError(e);
                return;
            }
            final SwitchMapInnerObserver<T , U> sin = new SwitchMapInnerObserver<>(this , c , t);
            // The new inner is subscribed only if the slot still holds what was read earlier, so
            // nothing is subscribed once the slot has been replaced, for example with DISPOSED.
            if (inner.compareAndSet(d , sin)) {
                m.b(sin);
            }
        }

        @Override
        public void onError(Throwable e) {
            p5.d_2.c(inner);
            downstream.onError(e);
        }

        public void emitIfCurrent(long c , T t) {
            if (c == version) {
                downstream.f(t);
            }
        }

        public static final class SwitchMapInnerObserver<T , U> extends E5.e_2<U> {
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
            public void c() {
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
            public void f(U u) {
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
                // Errors arriving after done go to F5.a_2.O; the first one is passed to the parent
                // and ends the whole stream.
                if (done) {
                    F5.a_2.O(e);
                    return;
                }
                done = true;
                parent.onError(e);
            }
        }

    }
}
