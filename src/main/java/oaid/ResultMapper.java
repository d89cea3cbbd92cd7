/*
 * Unwraps ResultEmitter.Result values from a source into plain values for a downstream observer,
 * turning any non-zero result code into an OaidException.
 */
package oaid;

import g5.y_2;
import g5.z_2;

import l5.c_2;

import app.loading.f_2;

public class ResultMapper<T> implements z_2<T> {

    public ResultMapper(z_2<ResultEmitter.Result<T>> source) {
        this.source = source;
    }

    public final z_2<ResultEmitter.Result<T>> source;

    @Override
    public void a(final y_2<T> observer) throws Exception {
        // The downstream observer is wrapped so every result passes through ResultObserver before
        // reaching it.
        source.a(new ResultObserver<T>(observer));
    }

    public static class ResultObserver<R> implements y_2<ResultEmitter.Result<R>> {

        /**
         * Set once a failing result has been reported, so later onError and c calls are not
         * forwarded a second time.
         */
        public boolean errored;
        public final y_2<R> downstream;

        public ResultObserver(y_2<R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public y_2<ResultEmitter.Result<R>> serialize() {
            return null;
        }

        @Override
        public boolean a() {
            return false;
        }

        @Override
        public void b(f_2 resource) {

        }

        @Override
        public void d(c_2 d) {

        }

        @Override
        public void f(ResultEmitter.Result<R> result) {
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
            downstream.f(result.value);
        }

        @Override
        public void onError(Throwable error) {
            if (!errored) {
                downstream.onError(error);
            }
        }

        @Override
        public void c() {
            if (!errored) {
                downstream.c();
            }
        }


    }
}
