/*
 * Callback that receives a fetched string result or the exception that stopped it.
 */
package oaid;

public interface ResultCallback {
    void onSuccess(String callback);

    void onError(Exception e);
}
