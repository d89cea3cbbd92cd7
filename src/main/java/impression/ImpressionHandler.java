/*
 * Runs on the looper it is given and decides, when a delayed position message arrives, whether to
 * report an impression. handleMessage resolves the item for the message's position and view, asks
 * the optional filter, and either reports through the callback or, when delayMillis is positive,
 * re-queues a copy to ask again later. Reported items collect in pendingItems until clear()
 * empties it.
 */
package impression;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 处理 impression 事件分发的地方
 */
public class ImpressionHandler<T> extends Handler{

    /**
     * Items passed to markAndReport; equal items are kept once.
     */
    public Set<T> pendingItems;

    public final ImpressionHelper.ImpressionFilter filter;

    public final ImpressionHelper.ImpressionCallback callback;

    public final ImpressionHelper.ItemResolver<T> resolver;

    public final long delayMillis;

    public ImpressionHandler(){
        super(Looper.getMainLooper());
        this.pendingItems = new HashSet<>();
        this.filter = null;
        this.callback = null;
        this.resolver = null;
        this.delayMillis = 0;
    }

    public ImpressionHandler(Looper looper, ImpressionHelper.ImpressionFilter filter, ImpressionHelper.ImpressionCallback callback, ImpressionHelper.ItemResolver<T> resolver, long delayMillis){
        super(looper);
        this.pendingItems = new HashSet<>();
        this.filter = filter;
        this.callback = callback;
        this.resolver = resolver;
        this.delayMillis = delayMillis;
    }

    public void clear() {
        pendingItems.clear();
    }

    public void onCleared() {
        // this can be overridden by subclasses
    }

    public final void markAndReport(int position, View view, T item) {
        pendingItems.add(item);
        if (resolver != null) {
            resolver.resolve(position,view);
        }
    }

    public final void reportImpression(T item,int position,View view){
        callback.onImpression(position,view);
        markAndReport(position, view, item);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg!=null){
            int position = msg.what;
            View itemView = (View) msg.obj;
            T item = resolver == null ? null : resolver.resolve(position,itemView);
            // A null filter reports every message; with delayMillis at 0 or less a rejected
            // position is dropped rather than retried.
            if (filter == null || filter.shouldReport(position, itemView)) {
                reportImpression(item, position, itemView);
            } else if (delayMillis > 0) {
                // A copy is posted because the looper reclaims msg once handleMessage returns; the
                // copy keeps the same what, so removeMessages(position) from the scroll listener
                // also cancels retries.
                sendMessageDelayed(Message.obtain(msg),delayMillis);
            }
        }
    }
}
