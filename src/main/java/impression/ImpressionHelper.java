/*
 * Wires impression reporting onto a RecyclerView. The setters collect delay, resolver, callback
 * and filter; bind then builds an ImpressionHandler on a background HandlerThread from those
 * values and passes a new ImpressionScrollListener to recyclerView.addOnChildAttachStateChangeListener. unbind passes the same
 * listener to removeOnChildAttachStateChangeListener, drops every queued message and quits the thread; a later bind starts a new one. Both
 * are synchronized, and the bound flag turns a second bind, or an unbind without a bind, into a
 * logged no-op.
 */
package impression;

import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.internal.utils.TapADLogger;

/**
 * 负责处理RecyclerView中的Item的Attach事件，测算Item曝光事件。
 */
public class ImpressionHelper<T> {

    public static final String TAG = "ImpressionHelper";

    public RecyclerView recyclerView;

    public ImpressionCallback callback;

    public ImpressionFilter filter;

    public ItemResolver<T> resolver;

    public HandlerThread thread;

    public ImpressionHandler<T> impressionHandler;

    public volatile boolean bound = false;

    public long delayMillis = 0;

    public ImpressionScrollListener<T> scrollListener = null;

    public ImpressionHelper() {
        this.thread = new HandlerThread("ImpressionHelperHanThreading", 5);
        thread.start();
    }

    public final Looper getLooper() {
        return this.thread.getLooper();
    }

    public ImpressionHelper<T> setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public ImpressionHelper<T> setItemResolver(ItemResolver<T> resolver) {
        this.resolver = resolver;
        return this;
    }

    public ImpressionHelper<T> setCallback(ImpressionCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImpressionHelper<T> setFilter(ImpressionFilter filter) {
        this.filter = filter;
        return this;
    }

    public synchronized void bind(RecyclerView recyclerView) {
        if (recyclerView == null) {
            TapADLogger.w("impressionHelper can not bind not existed recyclerView");
            return;
        }

        if (this.bound) {
            TapADLogger.w("impressionHelper can not bind twice");
            return;
        }

        // HandlerThread.getLooper only returns a looper from a live thread, so a thread that has
        // ended is replaced before the handler is built.
        if (!thread.isAlive()) {
            this.thread = new HandlerThread("ImpressionHelperHanThreading", 5);
            thread.start();
        }

        // Without a callback bind returns quietly and bound stays false, so bind can be retried
        // after setCallback.
        if (this.callback == null) {
            return;
        }

        // Setter values are read here, so changing them after bind does not affect the current
        // binding.
        impressionHandler = new ImpressionHandler<>(getLooper(), filter, callback, resolver, delayMillis);

        scrollListener = new ImpressionScrollListener<>(recyclerView, impressionHandler, delayMillis);
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
        this.recyclerView = recyclerView;
        this.bound = true;
    }

    public synchronized void unbind() {
        if (!bound) {
            TapADLogger.w("no need to unbind");
            return;
        }
        if (scrollListener != null && recyclerView != null) {
            recyclerView.removeOnChildAttachStateChangeListener(scrollListener);
        }
        recyclerView = null;
        // impressionHandler is not null here because bound only becomes true after it is created;
        // passing null removes all of its queued messages.
        impressionHandler.removeCallbacksAndMessages(null);
        thread.quit();
        this.thread = new HandlerThread("ImpressionHelperHanThreading", 5);
        this.bound = false;
    }

    /**
     * 曝光上报回调
     */
    public interface ImpressionCallback {
        void onImpression(int position, View itemView);
    }

    /**
     * 决定当前是否上报该位置的曝光，不上报时会延迟后重试
     */
    public interface ImpressionFilter {
        boolean shouldReport(int position, View itemView);
    }

    public interface ItemResolver<T> {
        T resolve(int position, View itemView);
    }

}
