/*
 * Relays values, completion and errors from an upstream source to a downstream receiver. It holds
 * the one upstream subscription in its own atomic slot and a second resource in the object itself.
 * Completion, error and cancel all run dispose first.
 */
package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSubscriber<T> extends AtomicReference<l5.c_2> implements e7.c_2<T>, l5.c_2, e7.d_2 {
    public static final long serialVersionUID = -8612022020200669122L;
    public final AtomicReference<e7.d_2> subscription = new AtomicReference<>();
    public final e7.c_2<? super T> downstream;

    public DisposableSubscriber(e7.c_2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public boolean a() {
        return this.subscription.get() == B5.p_2.CANCELLED;
    }

    public void setResource(l5.c_2 resource) {
        p5.d_2.j(this, resource);
    }

    @Override
    public void c() {
        dispose();
        this.downstream.c();
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void dispose() {
        B5.p_2.a(this.subscription);
        p5.d_2.c(this);
    }

    @Override
    public void f(T value) {
        this.downstream.f(value);
    }

    /**
     * Claims the empty slot with compare-and-set and retries if another thread changes it first. A
     * subscription that arrives after cancel, or a second one, is cancelled and never reaches
     * downstream. Downstream gets this object only after the slot is filled.
     */
    @Override
    public void k(e7.d_2 s) {
        do {
            e7.d_2 current = this.subscription.get();
            if (current == B5.p_2.CANCELLED) {
                s.cancel();
                return;
            } else if (current != null) {
                s.cancel();
                B5.p_2.k();
                return;
            }
        } while (!this.subscription.compareAndSet(null, s));
        this.downstream.k(this);
    }

    @Override
    public void onError(Throwable th) {
        dispose();
        this.downstream.onError(th);
    }

    @Override
    public void request(long n) {
        if (B5.p_2.n(n)) {
            this.subscription.get().request(n);
        }
    }
}
