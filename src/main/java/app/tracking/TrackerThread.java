/*
 * Background looper thread that owns the TrackerHandler and forwards each track call to it. The
 * handler is created only in onLooperPrepared, so every call made before then returns without
 * sending.
 */
package app.tracking;

import android.os.HandlerThread;

import com.tapsdk.tapad.model.entities.c_2;

import java.util.List;
import java.util.Map;

public class TrackerThread extends HandlerThread {

    public TrackerHandler handler;

    public TrackerThread(String name) {
        super(name, 5);
    }

    public void track(String trackUrl) {
        trackWithParams(trackUrl, null);
    }

    public void trackWithParams(String tracUrl, Map<String, String> params) {
        if (handler == null) return;
        handler.enqueueUrl(tracUrl, params);
    }

    public void trackWithItems(String trackUrl, Map<String, String> params, List<c_2> list) {
        if (handler == null) return;
        // Empty items fall back to the params-only path, as empty extras fall back to the items
        // path below.
        if (list == null || list.size() == 0) {
            trackWithParams(trackUrl, params);
            return;
        }

        handler.enqueueWithItems(trackUrl, params, list);
    }

    public void trackWithExtras(String trackUrl,
                         Map<String, String> params,
                         List<c_2> items,
                         Map<String, String> extras) {
        if (handler == null) return;
        if (extras == null || extras.size() == 0) {
            trackWithItems(trackUrl, params, items);
            return;
        }
        handler.enqueueWithExtras(trackUrl, params, items, extras);
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        // Runs on this thread once its looper exists, so the handler processes messages here.
        handler = new TrackerHandler(getLooper());
    }

    public TrackerThread(String name, int priority) {
        super(name, priority);
    }
}
