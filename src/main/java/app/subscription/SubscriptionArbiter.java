/*
 * Lets one downstream switch between successive upstream sources without losing outstanding
 * demand. The inherited AtomicInteger is a work counter: request, produced and setSubscription
 * update the state directly when they move it from 0 to 1. Otherwise they park their input in
 * pendingSubscription, pendingRequested or pendingProduced and call drain. drainLoop, run only by
 * the caller that took the counter from 0, folds the parked values into requested and upstream
 * until no calls were missed. It then makes at most one request upstream, after the counter is
 * released.
 */
package app.subscription;


import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import org.reactivestreams.Subscription;

public class SubscriptionArbiter extends AtomicInteger implements Subscription {

    /**
     * Set without holding the counter; each drainLoop pass checks it and cancels both the current
     * upstream and any pending one.
     */
    public volatile boolean cancelled;

    public Subscription upstream;

    public boolean done;

    public final AtomicReference<Subscription> pendingSubscription = new AtomicReference<>();

    public final AtomicLong pendingRequested = new AtomicLong();

    public final AtomicLong pendingProduced = new AtomicLong();

    /**
     * Outstanding demand, touched only by the thread holding the counter; Long.MAX_VALUE means
     * unbounded and is never reduced.
     */
    public long requested;

    public static final long serialVersionUID = -2189523197179400958L;

    public final void drain() {
        // Only the caller that moves the counter from 0 runs the loop; the others just increment
        // it, so the running loop makes another pass.
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    public final void drainLoop() {
        int missed = 1;

        Subscription nextUpstream;
        Subscription toRequestUpstream = null;
        long toRequest = 0L;
        do {
            // Each pending slot is read first and swapped out only when it holds something, which
            // avoids a write when nothing is queued.
            nextUpstream = pendingSubscription.get();
            if (nextUpstream != null) {
                nextUpstream = pendingSubscription.getAndSet(null);
            }
            long mr = pendingRequested.get();
            if (mr != 0L) {
                mr = pendingRequested.getAndSet(0L);
            }
            long mp = pendingProduced.get();
            if (mp != 0L) {
                mp = pendingProduced.getAndSet(0L);
            }

            Subscription current = this.upstream;

            if (cancelled) {
                if (current != null) {
                    current.cancel();
                    upstream = null;
                }
                if (nextUpstream != null) {
                    nextUpstream.cancel();
                }
            } else {
                long r = requested;
                // Produced counts are subtracted only when the combined demand is below
                // Long.MAX_VALUE, and a negative result is clamped to 0.
                if (r != Long.MAX_VALUE) {
                    long r2 = BackpressureHelper.addCap(r, mr);
                    if (r2 != Long.MAX_VALUE) {
                        r2 -= mp;
                        if (r2 < 0) {
                            SubscriptionHelper.reportMoreProduced(r2);
                            r2 = 0;
                        }
                        r = r2;
                    } else {
                        r = r2;
                    }
                    requested = r;
                }

                // A new upstream replaces and cancels the current one and is asked for the whole
                // remaining demand r. Without a switch, only the newly requested amount mr goes to
                // the current upstream, because earlier demand was already sent to it.
                if (nextUpstream != null) {
                    if (current != null) {
                        current.cancel();
                    }
                    upstream = nextUpstream;
                    if (r != 0L) {
                        toRequest = BackpressureHelper.addCap(toRequest, r);
                        toRequestUpstream = nextUpstream;
                    }
                } else {
                    if (current != null && mr != 0) {
                        toRequest = BackpressureHelper.addCap(toRequest, mr);
                        toRequestUpstream = current;
                    }
                }
            }

            // Subtracts the passes handled; a nonzero result means calls arrived during this pass,
            // so the loop repeats.
            missed = addAndGet(-missed);
        }
        while (missed != 0);

        // The single accumulated request is made only after the counter has been released.
        if (toRequest != 0) {
            toRequestUpstream.request(toRequest);
        }
    }

    @Override
    public void cancel() {
        // Only the first cancel drains; a loop already running sees the flag on its next pass.
        if (!cancelled) {
            cancelled = true;
            drain();
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final boolean isDone() {
        return done;
    }

    public final void produced(long n) {
        // done is set only when request pushes demand to Long.MAX_VALUE; after that produced and
        // request return early.
        if (done) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            // Example: requested 5 and n 7 give -2, which is passed to SubscriptionHelper.reportMoreProduced and then stored as 0;
            // with requested at Long.MAX_VALUE nothing is subtracted.
            long r = requested;
            if (r != Long.MAX_VALUE) {
                r -= n;
                if (r < 0) {
                    SubscriptionHelper.reportMoreProduced(r);
                    r = 0;
                }
                requested = r;
            }
            if (decrementAndGet() == 0) {
                return;
            }
            drainLoop();
            return;
        }

        BackpressureHelper.add(pendingProduced, n);
        drain();
    }

    public final void setSubscription(Subscription s) {
        // After cancellation a new source is cancelled at once and never stored.
        if (cancelled) {
            s.cancel();
            return;
        }
        ObjectHelper.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            Subscription current = upstream;
            if (current != null) {
                current.cancel();
            }
            upstream = s;
            long r = requested;

            // r is captured while the counter is held; s is asked for it only after any missed
            // work has been drained.
            if (decrementAndGet() != 0) {
                drainLoop();
            }

            if (r != 0L) {
                s.request(r);
            }

            return;
        }

        // Only the latest parked source survives; an earlier one that was never adopted is
        // cancelled here.
        Subscription previous = pendingSubscription.getAndSet(s);
        if (previous != null) {
            previous.cancel();
        }
        drain();
    }

    @Override
    public final void request(long n) {
        // Amounts rejected by SubscriptionHelper.validate are ignored.
        if (!SubscriptionHelper.validate(n)) {
            return;
        }
        if (done) {
            return;
        }

        if (get() == 0 && compareAndSet(0, 1)) {

            long r = requested;

            if (r != Long.MAX_VALUE) {
                long u = BackpressureHelper.addCap(r, n);
                requested = u;
                if (u == Long.MAX_VALUE) {
                    done = true;
                }
            }

            Subscription current = upstream;

            if (decrementAndGet() != 0) {
                drainLoop();
            }

            // The current upstream gets just n, not the total, because earlier demand was already
            // forwarded to it.
            if (current != null) {
                current.request(n);
            }

            return;
        }

        // Contended path: n is added to pendingRequested through BackpressureHelper.add and picked up by
        // whichever thread runs drainLoop.
        BackpressureHelper.add(pendingRequested, n);

        drain();
    }
}
