/*
 * Connects a Task to the ObservableOnSubscribe interface, one fresh task per subscription.
 */
package oaid;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ResultSource<T> implements ObservableOnSubscribe<ResultEmitter.Result<T>> {

    public final Task<T> task;

    public ResultSource(Task<T> task) {
        this.task = task;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultEmitter.Result<T>> emitter) throws Exception {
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
