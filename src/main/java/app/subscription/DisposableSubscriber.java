/*
 * Relays values, completion and errors from an upstream source to a downstream receiver. It holds
 * the one upstream subscription in its own atomic slot and a second resource in the object itself.
 * Completion, error and cancel all run dispose first.
 */
package app.subscription;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class DisposableSubscriber<T> extends AtomicReference<Disposable> implements Subscriber<T>, Disposable, Subscription {
    public static final long serialVersionUID = -8612022020200669122L;
    public final AtomicReference<Subscription> subscription = new AtomicReference<>();
    public final Subscriber<? super T> downstream;

    public DisposableSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public boolean isDisposed() {
        return this.subscription.get() == SubscriptionHelper.CANCELLED;
    }

    public void setResource(Disposable resource) {
        DisposableHelper.set(this, resource);
    }

    @Override
    public void onComplete() {
        dispose();
        this.downstream.onComplete();
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this.subscription);
        DisposableHelper.dispose(this);
    }

    @Override
    public void onNext(T value) {
        this.downstream.onNext(value);
    }

    /**
     * Claims the empty slot with compare-and-set and retries if another thread changes it first. A
     * subscription that arrives after cancel, or a second one, is cancelled and never reaches
     * downstream. Downstream gets this object only after the slot is filled.
     */
    @Override
    public void onSubscribe(Subscription s) {
        do {
            Subscription current = this.subscription.get();
            if (current == SubscriptionHelper.CANCELLED) {
                s.cancel();
                return;
            } else if (current != null) {
                s.cancel();
                SubscriptionHelper.reportSubscriptionSet();
                return;
            }
        } while (!this.subscription.compareAndSet(null, s));
        this.downstream.onSubscribe(this);
    }

    @Override
    public void onError(Throwable th) {
        dispose();
        this.downstream.onError(th);
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            this.subscription.get().request(n);
        }
    }
}
