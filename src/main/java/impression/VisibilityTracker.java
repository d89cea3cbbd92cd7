/*
 * Checks, on the main thread, which registered views are on screen by at least a required share of
 * their area. Every pre-draw pass of the activity's window and every track call go through
 * scheduleCheck, which posts checkTask after CHECK_INTERVAL_MS unless a check is already pending
 * or one was scheduled within MIN_INTERVAL_MS. The task runs VisibilityCalculator over every
 * tracked view, hands the visible and invisible items to the callback, then allows the next check.
 * release detaches the pre-draw listener and drops a queued check.
 */
package impression;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import app.messages.Pair2;
import video.VideoAdView;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 专门用来异步的追踪一些View是否处于可见状态的类
 */
public class VisibilityTracker<T> {

    public static final long MIN_INTERVAL_MS = 300L;

    public static final long CHECK_INTERVAL_MS = 300L;

    public final Map<View,TrackedItem<T>> trackedViews;

    public VisibilityCallback callback;

    /**
     * True from posting checkTask until the task finishes; while set, every scheduleCheck call
     * returns at once.
     */
    public volatile boolean checkPending;

    public long lastCheckTime;

    public final ViewTreeObserver viewTreeObserver;

    public final ViewTreeObserver.OnPreDrawListener preDrawListener;

    public final Handler handler;

    public final VisibilityTracker<T>.VisibilityCheckTask checkTask;

    public final VisibilityCalculator calculator;

    public VisibilityTracker(Activity activity){
        trackedViews = new WeakHashMap<>();
        lastCheckTime = -1;
        viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
        handler = new Handler(Looper.getMainLooper());
        calculator = new VisibilityCalculator();
        checkTask = new VisibilityCheckTask();
        // If the decor view's observer is no longer alive no listener is added, and only track
        // calls can schedule checks.
        if(viewTreeObserver.isAlive()){
            preDrawListener = new ViewTreeObserver.OnPreDrawListener(){
                @Override
                public boolean onPreDraw() {
                    scheduleCheck();
                    return true;
                }
            };
            viewTreeObserver.addOnPreDrawListener(preDrawListener);
        }else{
            preDrawListener = null;
            Log.d(VisibilityTracker.class.getSimpleName(), "Visibility tracker root view is not alive");
        }
    }

    public void release(){
        if(preDrawListener!=null){
            if(viewTreeObserver!=null && viewTreeObserver.isAlive()){
                viewTreeObserver.removeOnPreDrawListener(preDrawListener);
            }
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void untrack(View view){
        trackedViews.remove(view);
    }

    public void track(View view,T data,int pos){
        TrackedItem<T> trackedItem = new TrackedItem<>(data);
        // The view's previous item, if any, is dropped; pos is stored as position, which the check
        // task uses as the required visible percentage.
        untrack(view);
        trackedItem.view = view;
        trackedItem.position = pos;
        trackedViews.put(view,trackedItem);
        scheduleCheck();
    }


    public void setCallback(VisibilityTracker.VisibilityCallback callback){
        this.callback = callback;
    }

    public void clearCallback(){
        this.callback = null;
    }

    public void scheduleCheck(){
        //如果现在已经在检查中
        if(checkPending){
            return;
        }
        //如果监听的View数量为0
        if(trackedViews.size() == 0){
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Calls rejected here are dropped, not deferred. Example: a check scheduled at 1000 ms
        // keeps checkPending set until it runs at about 1300; a pre-draw at 1300 after it finished
        // is skipped because 300 is not greater than 300, while one at 1301 posts the next check.
        if(lastCheckTime == -1||currentTime - lastCheckTime > MIN_INTERVAL_MS ){
            checkPending = true;
            handler.postDelayed(checkTask,CHECK_INTERVAL_MS);
            lastCheckTime = currentTime;
        }
    }

    /**
     * Two items are equal when they hold the same view instance and equal data, so the task's sets
     * keep one copy of each; equals calls data.equals on the other item, so its data must not be
     * null.
     */
    public static class TrackedItem<T> {

        public final T data;

        public VideoAdView exposure;

        public VisibleArea visibility;

        public View view;

        public int position;

        public TrackedItem(T data) {
            this.data = data;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof TrackedItem)) {
                return false;
            }
            TrackedItem<?> other = (TrackedItem<?>) o;
            return other.view == view && other.data.equals(data);
        }

        @Override
        public int hashCode() {
            return Objects.hash(view, data);
        }
    }

    public static class VisibleArea{
        /**
         * 当前可见面积所占比例。
         **/
        public final int percent;
        public final int left;
        public final int top;

        public VisibleArea(int percent, int left, int top) {
            this.percent = percent;
            this.left = left;
            this.top = top;
        }
    }

    /**
     * Reuses the same two sets on every run and clears them after the callback returns, so a
     * callback that keeps them must copy them first.
     */
    public class VisibilityCheckTask implements Runnable{

        public final Set<TrackedItem<?>> visibleViews;

        public final Set<TrackedItem<?>> invisibleViews;

        public VisibilityCheckTask() {
            this.visibleViews = new HashSet<>();
            this.invisibleViews = new HashSet<>();
        }

        @Override
        public void run(){
            // 遍历所有被追踪的View
            for(Map.Entry<View,TrackedItem<T>> entry : trackedViews.entrySet()){
                final View view = entry.getKey();
                final TrackedItem<T> item = entry.getValue();
                // The position given to track doubles as the minimum visible percentage for this
                // view.
                final int checkPercent = item.position;
                // 判断这个View是否符合要求
                final Pair2<Boolean,VisibleArea> result=calculator.calculateVisibility(view,checkPercent);
                if(result.a){
                    item.visibility = result.b;
                    visibleViews.add(item);
                }else{
                    invisibleViews.add(item);
                }
            }
            final VisibilityCallback callback = VisibilityTracker.this.callback;
            if (callback != null) {
                callback.onVisibilityChanged(this.visibleViews, this.invisibleViews);
            }

            // then clear the visible lists to make way for the next iteration
            this.visibleViews.clear();
            this.invisibleViews.clear();
            // Reset last, so scheduleCheck calls made while the callback ran are still ignored.
            checkPending = false;
        }
    }

    /**
     * 返回本次检测中可见与不可见的项
     */
    public interface VisibilityCallback{
        void onVisibilityChanged(Set<TrackedItem<?>> visibleViews,Set<TrackedItem<?>> invisibleViews);
    }

    /**
     * 这里提供具体计算VIew可视逻辑的类
     */
    public static class VisibilityCalculator{

        /**
         * One Rect is reused by every call; its values are copied into a new VisibleArea before
         * returning, so earlier results do not change.
         */
        public final Rect visibleRect;

        public final VisibleArea emptyArea;

        public VisibilityCalculator() {
            this.visibleRect = new Rect();
            this.emptyArea = new VisibleArea(0,0,0);
        }

        public Pair2<Boolean,VisibleArea> calculateVisibility(View view,int checkPercent) {
            if(view==null){
                return new Pair2<>(false,emptyArea);
            }
            final int trueState = View.VISIBLE;
            // A view counts only if its own flag is VISIBLE, it still has a parent and its window
            // has focus.
            boolean viewVisible = view.getVisibility()==trueState;
            viewVisible &= view.getParent() !=null;
            viewVisible &= view.hasWindowFocus();

            if (!viewVisible) {
                return new Pair2<>(false,emptyArea);
            }

            // check if this view is visible inside window
            boolean visibleInWindow = view.getGlobalVisibleRect(visibleRect);
            if (!visibleInWindow) {
                return new Pair2<>(false,emptyArea);
            }

            // Areas are multiplied as long so large views cannot overflow int: 50000 by 50000
            // pixels is 2,500,000,000, above Integer.MAX_VALUE.
            long visibleViewArea = (long) visibleRect.height() * visibleRect.width();
            long totalViewArea = (long) view.getHeight() * view.getWidth();

            // The threshold is compared without division: a 200 by 100 view showing 200 by 60
            // gives 12000 x 100 = 1,200,000 against 20000 x 50 = 1,000,000, so it passes at 50
            // percent and fails at 70 (1,400,000). A zero total area, such as an unmeasured view,
            // always fails.
            if (totalViewArea <= 0 || visibleViewArea * 100 < totalViewArea * checkPercent){
                return new Pair2<>(false,emptyArea);
            }
            VisibleArea visibleArea = new VisibleArea((int)((visibleViewArea*100.f/totalViewArea)),visibleRect.left,visibleRect.top);
            return new Pair2<>(true,visibleArea);
        }
    }
}
