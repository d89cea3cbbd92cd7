/*
 * Unwraps ResultEmitter.Result values from a source into plain values for a downstream observer,
 * turning any non-zero result code into an OaidException.
 */
package oaid;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public class ResultMapper<T> implements ObservableOnSubscribe<T> {

    public ResultMapper(ObservableOnSubscribe<ResultEmitter.Result<T>> source) {
        this.source = source;
    }

    public final ObservableOnSubscribe<ResultEmitter.Result<T>> source;

    @Override
    public void subscribe(final ObservableEmitter<T> observer) throws Exception {
        // The downstream observer is wrapped so every result passes through ResultObserver before
        // reaching it.
        source.subscribe(new ResultObserver<T>(observer));
    }

    public static class ResultObserver<R> implements ObservableEmitter<ResultEmitter.Result<R>> {

        /**
         * Set once a failing result has been reported, so later onError and onComplete calls are not
         * forwarded a second time.
         */
        public boolean errored;
        public final ObservableEmitter<R> downstream;

        public ResultObserver(ObservableEmitter<R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public ObservableEmitter<ResultEmitter.Result<R>> serialize() {
            return null;
        }

        @Override
        public boolean isDisposed() {
            return downstream.isDisposed();
        }

        @Override
        public void setCancellable(Cancellable resource) {

        }

        @Override
        public void setDisposable(Disposable d) {

        }

        @Override
        public void onNext(ResultEmitter.Result<R> result) {
            // Example: a result with code 2003 becomes OaidException(2003, its message); a null
            // result or null inner result uses code -1 and the default message.
            if (result == null || result.result == null || result.result.getCode() != 0) {
                this.errored = true;
                try {
                    int code = -1;
                    String message = "未知错误";
                    if (result != null && result.result != null) {
                        code = result.result.getCode();
                        message = result.result.getMessage();
                    }
                    downstream.onError(new OaidException(code, message));
                } catch (Exception ignored) {
                }
                return;
            }
            // Only results with code 0 reach downstream, and only their value, not the OaidResult.
            downstream.onNext(result.value);
        }

        @Override
        public void onError(Throwable error) {
            if (!errored) {
                downstream.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (!errored) {
                downstream.onComplete();
            }
        }

        @Override
        public boolean tryOnError(Throwable error) {
            if (errored) {
                return false;
            }
            onError(error);
            return true;
        }


    }
}
