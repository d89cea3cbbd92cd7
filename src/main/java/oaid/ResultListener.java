/*
 * Receives a task's outcome: a wrapped result, or an error code and message.
 */
package oaid;

public interface ResultListener<T> {
    void onSuccess(ResultEmitter.Result<T> result);
    void onError(int code, String message);
}
