/*
 * Runs one OAID fetch through OaidClient and turns its callback into ResultListener calls, holding
 * the context only weakly.
 */
package oaid;

import android.content.Context;

import util.ThreadUtils;

import java.lang.ref.WeakReference;

import logging.Logger;

public class FetchTask<T> extends TaskBase<T> implements Task<T> {
    public final OaidClient client;
    /**
     * Weak so the task keeps no context alive; once it is cleared, clones receive a null context
     * and subscribe reports 2003.
     */
    public final WeakReference<Context> contextRef;

    @Override
    public Task<T> clone() {
        return new FetchTask<T>(client, contextRef.get());
    }

    @Override
    public void cancel() {

    }

    public FetchTask(OaidClient client, Context context) {
        super(0);
        this.client = client;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Blocks the calling thread for up to about 9.1 seconds inside fetchOaid, since the client
     * waits on its executor; with a null listener nothing runs.
     */
    @Override
    public void subscribe(final ResultListener<T> listener) {
        Logger.debug("Fetch task enqueue:isMainThread（" + ThreadUtils.isMainThread() + ")"
                + ",threadId:" + Thread.currentThread().getId()
        );
        if (listener != null) {
            if (contextRef.get() == null) {
                listener.onError(2003, "OAID client fetch timeout");
                return;
            }
            final OaidClient.FetchCallback delegate = new OaidClient.FetchCallback() {
                @Override
                public void onResult(OaidResult result, String oaid) {
                    // Success needs code 0 and a non-empty OAID; the String is cast unchecked to
                    // T, so T is expected to be String.
                    if (result.getCode() == 0
                            && oaid != null
                            && oaid.length() > 0
                    ) {
                        Logger.debug("Fetch success onSuccess:" + oaid);
                        listener.onSuccess(new ResultEmitter.Result<T>((OaidResult) result, (T) oaid));
                    } else {
                        Logger.debug("Fetch error:(" + result.getCode() + "," + result.getMessage() + ")");
                        listener.onError(result.getCode(), result.getMessage());
                    }
                }
            };
            client.fetchOaid(delegate, contextRef.get());
        }
    }

}
