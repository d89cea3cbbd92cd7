/*
 * Runs OaidClient.initSdk and turns its callback into ResultListener calls, holding the context
 * only weakly.
 */
package oaid;

import android.content.Context;

import util.ThreadUtils;

import java.lang.ref.WeakReference;

import logging.Logger;

public class InitTask<T> extends TaskBase<T> implements Task<T> {
    public final OaidClient client;
    public final WeakReference<Context> contextRef;

    @Override
    public Task<T> clone() {
        // Copies reuse the same client, so they share its flags and executor; the context is
        // re-wrapped from whatever the reference still holds.
        return new InitTask<T>(client, contextRef.get());
    }

    @Override
    public void cancel() {

    }

    public InitTask(OaidClient client, Context context) {
        super(0);
        this.client = client;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Blocks the caller for up to about 300 ms inside initSdk; a cleared context reports code 1000
     * without calling the client.
     */
    @Override
    public void subscribe(final ResultListener<T> listener) {
        Logger.debug("Init task enqueue:isMainThread（" + ThreadUtils.isMainThread() + ")"
                + ",threadId:" + Thread.currentThread().getId()
        );
        if (listener != null) {
            if (contextRef.get() == null) {
                listener.onError(1000, "OAID client init fail");
                return;
            }
            final OaidClient.InitCallback delegate = new OaidClient.InitCallback() {
                @Override
                public void onResult(OaidResult result) {
                    // Any code other than 0 is an error; on success the delivered value is Boolean
                    // true cast unchecked to T, so T is expected to be Boolean.
                    Boolean ret = result.getCode() == 0;
                    if (ret) {
                        Logger.debug("Init success");
                        listener.onSuccess(new ResultEmitter.Result((OaidResult) result, (T) ret));
                    } else {
                        Logger.debug("Init fail");
                        listener.onError(result.getCode(), result.getMessage());
                    }
                }
            };
            client.initSdk(delegate, contextRef.get());
        }
    }
}
