/*
 * Turns two RecyclerView child-view callbacks into delayed messages for an ImpressionHandler,
 * keyed by the position the RecyclerView gives for the view. onChildViewAttachedToWindow posts a message whose what is that
 * position and whose obj is the view, to arrive after delayMillis. onChildViewDetachedFromWindow removes any message still
 * queued for that position, so a position cancelled before the delay ends never reaches the
 * handler. The no-argument constructor leaves every field null, which makes both callbacks do
 * nothing.
 */
package impression;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

/**
 * 这个类负责处理 recyclerview中的attach/detach 事件回调，再转发给handler
 */
public class ImpressionScrollListener<T> implements RecyclerView.OnChildAttachStateChangeListener {


    public final RecyclerView recyclerView;
    public final ImpressionHandler<T> handler;
    public final long delayMillis;

    public ImpressionScrollListener() {
        this.recyclerView = null;
        this.handler = null;
        this.delayMillis = 0;
    }

    public ImpressionScrollListener(RecyclerView recyclerView,ImpressionHandler<T> handler, long delayMillis) {
        this.recyclerView = recyclerView;
        this.handler = handler;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if(recyclerView!=null){
            int position = recyclerView.getChildAdapterPosition(view);
            // A result of -1 from getChildAdapterPosition triggers a second lookup through getChildLayoutPosition before cancelling.
            if(position == -1){
                position = recyclerView.getChildLayoutPosition(view);
            }
            cancelPending(position);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if(recyclerView!=null){
            int position = recyclerView.getChildAdapterPosition(view);
            scheduleImpression(position,view);
        }
    }

    /**
     * 移除该位置尚未处理的曝光消息
     */
    public final void cancelPending(int position){
        if(handler!=null){
            //取消
            handler.removeMessages(position);
        }
    }

    public final void scheduleImpression(int position,View view){
        if(handler == null){
            return;
        }
        // Clearing the old message first keeps at most one queued message per position, so a
        // repeated d call restarts the delay.
        cancelPending(position);
        Message message = Message.obtain(handler,position);
        message.what=position;
        message.obj=view;
        handler.sendMessageDelayed(message, delayMillis);
    }

}
