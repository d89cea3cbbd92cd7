/*
 * Connects a Task to the z_2 interface, one fresh task per subscription.
 */
package oaid;

import g5.y_2;
import g5.z_2;

public class ResultSource<T> implements z_2<ResultEmitter.Result<T>> {

    public final Task<T> task;

    public ResultSource(Task<T> task) {
        this.task = task;
    }

    @Override
    public void a(y_2<ResultEmitter.Result<T>> emitter) throws Exception {
        Task<T> cloned = task.clone();
        final ResultEmitter<T> resultEmitter = new ResultEmitter<T>(emitter);
        cloned.subscribe(new ResultListener<T>() {
            @Override
            public void onSuccess(ResultEmitter.Result<T> result) {
                resultEmitter.tryEmit(result);
            }

            @Override
            public void onError(int code, String message) {
                resultEmitter.emitError(new OaidException(code, message));
            }
        });
    }
}
