/*
 * Forwards a task result to an observer, using the inherited integer as a state so that success is
 * handed on at most once; construction moves the state from STATE_IDLE to STATE_ARMED.
 */
package oaid;

import io.reactivex.ObservableEmitter;

import java.util.concurrent.atomic.AtomicInteger;

public class ResultEmitter<T> extends AtomicInteger {

    public static class Result<T> {
        public final OaidResult result;
        public final T value;

        public Result(OaidResult result) {
            this(result, null);
        }

        public Result(OaidResult result, T value) {
            this.result = result;
            this.value = value;
        }
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_ARMED = 1;
    public static final int STATE_EMITTED = 2;
    public static final int STATE_FAILED = 3;

    public static final long UNSET = Long.MIN_VALUE;
    public final ObservableEmitter<? super Result<T>> observer;

    public ResultEmitter(ObservableEmitter<? super Result<T>> observer) {
        this.observer = observer;
        tryStart();
    }

    /**
     * pendingTime is still UNSET here, because field initializers run before the constructor body,
     * so construction always arms the emitter.
     */
    public final void tryStart() {
        boolean needArmed = false;
        synchronized (this) {
            if (pendingTime == UNSET) {
                needArmed = true;
            }
        }
        if (needArmed) {
            pendingTime = Integer.MAX_VALUE;
            compareAndSet(STATE_IDLE, STATE_ARMED);
        }
    }

    public final void emitSuccess(Result<T> result) {
        try {
            observer.onNext(result);
            observer.onComplete();
        } catch (Exception ignored) {
        }
    }

    /**
     * The state becomes STATE_FAILED before the observer is notified, so a later tryEmit cannot
     * emit success.
     */
    public void emitError(Throwable e) {
        set(STATE_FAILED);
        try {
            observer.onError(e);
        } catch (Exception ignored) {
        }
    }

    /**
     * Example: after construction the state is ARMED, so the first call sets STATE_FAILED and
     * emits success; a second call matches no case, retries ten times, then reports an error.
     */
    public void tryEmit(Result<T> result) {
        int MAX_TRY = 10;
        int i = 0;
        while (true) {
            int state = get();
            switch (state) {
                case STATE_IDLE:
                    if (compareAndSet(STATE_IDLE, STATE_EMITTED)) {
                        return;
                    }
                    break;
                case STATE_ARMED:
                    if (compareAndSet(STATE_ARMED, STATE_FAILED)) {
                        emitSuccess(result);
                        return;
                    }
                    break;
            }
            if (i >= MAX_TRY) {
                emitError(new Throwable("unexpected error status"));
                return;
            }
            i++;
        }
    }

    public long pendingTime = UNSET;
}
