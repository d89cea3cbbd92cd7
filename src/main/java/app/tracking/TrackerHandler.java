/*
 * Sends tracking requests on the tracker thread's looper. The enqueue methods wrap their arguments
 * in a TrackRecord and post it as MSG_SEND_EVENT; handleMessage picks it up on that thread, and
 * sendRecord performs a blocking GET through the AdRecord client. A failed send is posted again
 * only while the record's retry count is below 1.
 */
package app.tracking;

import app.exceptions.RequestException;
import app.http.HttpClientFactory;
import app.network.ApiClient;
import app.net.UrlHelper;
import app.record.TrackRecord;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tapsdk.tapad.model.entities.c_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackerHandler extends Handler {

    public static final int MSG_SEND_BATCH = 1;
    public static final int MSG_SEND_EVENT = 1;
    public static final String TAG = "SellaNoTrackerHandler";

    public TrackerHandler(Looper looper) {
        super(looper);
    }

    public void enqueueEvent(TrackRecord trackRecord) {
        if (sendRecord(trackRecord)) {
            return;
        }
        if (trackRecord.getRetryCount() >= 1) {
            return;
        }
        // resend when sending failed
        Message msg = Message.obtain(this, MSG_SEND_EVENT, 1, 0, trackRecord);
        sendMessage(msg);
    }

    public void enqueueUrl(String trackUrl, Map<String, String> params) {
        Message msg = Message.obtain(this,
                MSG_SEND_EVENT, new TrackRecord(trackUrl, params));
        sendMessage(msg);
    }

    public void enqueueWithItems(String trackUrl, Map<String, String> params, List<c_2> items) {
        Message msg = Message.obtain(this,
                MSG_SEND_EVENT, new TrackRecord(trackUrl, params, items));
        sendMessage(msg);
    }

    public void enqueueWithExtras(
            String trackUrl,
            Map<String, String> params,
            List<c_2> items,
            Map<String, String> extras) {
        Message msg = Message.obtain(this,
                MSG_SEND_EVENT, new TrackRecord(trackUrl, params, items, extras));
        sendMessage(msg);
    }

    /**
     * Builds the final URL by filling placeholders from params and then applying overrideParams;
     * items become request headers. The response text is ignored: only IOException or
     * RequestException mark failure, and other exceptions propagate to handleMessage.
     */
    public final boolean sendRecord(TrackRecord record) {
        ApiClient client = HttpClientFactory.Holder.getInstance().getClient("AdRecord");
        try {
            String url = record.url;
            if (record.params != null) {
                url = UrlHelper.resolveQueryPlaceholders(url, record.params);
            }
            if (record.overrideParams != null) {
                url = UrlHelper.overrideQueryParams(url, record.overrideParams);
            }
            Log.d("SellaNoTracker", "url:" + url);
            HashMap<String, String> headers = new HashMap<>();
            if (record.items != null && record.items.size() > 0) {
                headers.putAll(UrlHelper.toHeaderMap(record.items));
            }
            client.getText(url, null, headers);
        } catch (IOException | RequestException e) {
            return false;
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Catching everything keeps one bad record from ending the looper thread, which would stop
        // all later tracking.
        try {
            if (msg.what == MSG_SEND_EVENT) {
                // Messages whose obj is not a TrackRecord are ignored.
                if (msg.obj instanceof TrackRecord) {
                    if (msg.arg1 >= 1) {
                        // already a resend: try once more without posting again
                        sendRecord((TrackRecord) msg.obj);
                    } else {
                        enqueueEvent((TrackRecord) msg.obj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
