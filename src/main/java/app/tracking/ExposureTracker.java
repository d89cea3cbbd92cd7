/*
 * Decides when an ad view counts as validly exposed. Layout and scroll callbacks on the view's
 * tree mark a first, raw exposure and queue a delayed check on a one-thread executor. The check
 * measures the view's on-screen rectangle against thresholds and timers held in AdInfo, and
 * reschedules itself until they pass. On success it calls the listener once and removes every
 * hook. Hooks and the executor exist only while AdInfo is set with its o flag, the view is
 * attached and the view is still referenced, so setAdInfo must follow construction for tracking to
 * start.
 */
package app.tracking;

import util.ScreenUtils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExposureTracker
        implements
            ViewTreeObserver.OnGlobalLayoutListener,
            ViewTreeObserver.OnScrollChangedListener,
            View.OnAttachStateChangeListener,
            ExposureMonitor {

    /**
     * Weak so the tracker does not keep a discarded view alive; every method treats a cleared
     * reference as the end of tracking.
     */
    public final WeakReference<View> viewRef;
    public final ExposureListener listener;
    public ExecutorService executor;

    /**
     * Null until setAdInfo; supplies the enable flags, thresholds and start times read by the
     * checks.
     */
    public AdInfo adInfo;

    /**
     * Set by the first layout or scroll event; scheduleCheck and DelayedCheck do nothing until it
     * is true.
     */
    public boolean originExposed = false;
    public boolean exposed = false;
    public boolean attached = false;

    public int exposedArea = 0;
    public int exposedWidth = 0;

    public ExposureTracker(View view, ExposureListener exposureListener) {
        viewRef = new WeakReference<>(view);
        listener = exposureListener;

        if (view == null) {
            return;
        }

        view.addOnAttachStateChangeListener(this);
        attached = view.isAttachedToWindow();
        // adInfo is still null at this point, so this returns at once; registration really happens
        // in setAdInfo.
        register();
    }

    /**
     * Queues one DelayedCheck of delayMillis; exceptions during submission are swallowed and the
     * request is dropped.
     */
    public final synchronized void scheduleCheck(long delayMillis) {
        try {
            // re-check
            if (exposed || !attached || !originExposed || viewRef.get() == null) {
                return;
            }
            executor.execute(new DelayedCheck(delayMillis));
        } catch (Exception e) {
            // ignore
        }
    }

    public class DelayedCheck implements Runnable {
        public final long delayMillis;

        public DelayedCheck(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            try {
                // Runs on the executor thread; shutdownNow in unregister interrupts this sleep,
                // and the catch ends the check quietly.
                Thread.sleep(delayMillis);
                // re-check
                if (!originExposed) {
                    return;
                }
                Rect rect = new Rect();
                if (!exposed) {
                    checkVisibility(rect);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Applies the enabled gates in order; the first that fails passes its measured value to
     * adInfo.h under its own key and returns false, leaving the caller to reschedule.
     */
    public final synchronized boolean checkExposureConditions(Rect locationRect) {
        View view = viewRef.get();

        if (view == null) {
            return false;
        }

        long now = System.currentTimeMillis();
        HashMap<String, String> events = new HashMap<>();
        if (adInfo.E) {
            int screenArea = ScreenUtils.getScreenArea(view.getContext());
            int screenAreaPercent = 100;
            if (screenArea != 0) {
                // Truncated integer percent: a 1080x600 visible rect (648000 px) on a 1080x2400
                // screen (2592000 px) gives 25, so with L at 30 this fails and reports "25". A
                // zero screen area counts as 100.
                screenAreaPercent = exposedArea * 100 / screenArea;
            }

            if (screenAreaPercent < adInfo.L) {
                events.put("screen_area_percent", String.valueOf(screenAreaPercent));
                adInfo.h(events);
                return false;
            }
        }

        if (adInfo.F) {
            int adArea = view.getWidth() * view.getHeight();
            int adAreaPercent = 100;
            if (adArea != 0) {
                // Relative to the view's full size, so a 1080x600 view showing only 1080x300 gives
                // 50.
                adAreaPercent = exposedArea * 100 / adArea;
            }

            if (adAreaPercent < adInfo.M) {
                events.put("ad_area_percent", String.valueOf(adAreaPercent));
                adInfo.h(events);
                return false;
            }
        }

        if (adInfo.G) {
            if (exposedWidth < adInfo.N) {
                events.put("ad_width_pixel", String.valueOf(exposedWidth));
                adInfo.h(events);
                return false;
            }
        }

        if (adInfo.H) {
            long imageDisplayStartTime = adInfo.S;
            long diffDisplayTime = now - imageDisplayStartTime;
            // A start time of 0 means display has not started; that always fails and is reported
            // as -1.
            if (imageDisplayStartTime == 0 || diffDisplayTime < adInfo.O) {
                events.put(
                    "image_display_milliseconds",
                        String.valueOf(imageDisplayStartTime == 0 ? -1 : diffDisplayTime));
                adInfo.h(events);
                return false;
            }
        }

        if (adInfo.J) {
            long videoPlayStartTime = adInfo.T;
            long diffPlayTime = now - videoPlayStartTime;
            if (videoPlayStartTime == 0 || diffPlayTime < adInfo.Q) {
                events.put(
                    "video_play_milliseconds",
                    String.valueOf(videoPlayStartTime == 0 ? -1 : diffPlayTime));
                adInfo.h(events);
                return false;
            }
        }

        if (adInfo.I) {
            long exposeTime = now - adInfo.R;
            // This failure also queues a check after P ms; checkVisibility then queues another
            // after V, and the executor drops anything beyond one running and one waiting task.
            if (exposeTime < adInfo.P) {
                scheduleCheck(adInfo.P);
                events.put("ad_display_milliseconds", String.valueOf(exposeTime));
                adInfo.h(events);
                return false;
            }
        }

        // Only the first pass calls adInfo.C.
        if (!exposed) {
            TapADLogger.i("exposure v2: valid exposure");
            adInfo.C(viewRef.get());
        }
        exposed = true;
        return true;
    }

    /**
     * Reached from DelayedCheck on the executor thread, so a success notifies the listener on that
     * thread.
     */
    public final synchronized void checkVisibility(Rect visibleRect) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }

        if (!attached) return;

        // False means nothing of the view is visible; nothing is rescheduled, so a later layout or
        // scroll event has to restart checking.
        if (!view.getGlobalVisibleRect(visibleRect)) return;

        //  apply visible(viewport) boundaries
        Rect screen = new Rect();
        if (ScreenUtils.getScreenRect(view.getContext(), screen)) {
            // intersect narrows visibleRect to the screen in place; without a screen rect the
            // global rect is used unclipped.
            if (!visibleRect.intersect(screen)) return;
        }

        exposedArea = visibleRect.width() * visibleRect.height();
        exposedWidth = visibleRect.width();
        if (!checkExposureConditions(visibleRect)) {
            // schedule exposure check
            scheduleCheck(adInfo.V);
        }else {
            if (listener != null) {
                listener.onExposed();
            }
            // Exposure is final, so the tree listeners and the executor are torn down.
            unregister();
        }
    }

    /**
     * Fired by every layout and scroll event. The first call records the raw exposure through
     * adInfo.z and adInfo.y; later calls queue another check after V ms until exposed.
     */
    public final void onViewUpdated() {
        if (originExposed && exposed) {
            return;
        }

        if (!originExposed) {
            originExposed = true;
            adInfo.z(viewRef.get());
            adInfo.y();
            TapADLogger.i("exposure v2: origin exposure");
        }

        if (!originExposed || exposed) {
            return;
        }
        scheduleCheck(adInfo.V);
    }

    public void stop() {
        unregister();
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        if (adInfo == null) {
            return;
        }
        register();
    }

    @Override
    public void checkPlayTime() {
        // scheduleCheck requires originExposed, so calling this before the first layout or scroll
        // event does nothing.
        if (adInfo == null || !adInfo.o) {
            return;
        }
        if (!adInfo.B()) return;
        // With O at zero, a check after V is submitted first and the zero-delay one waits in the
        // queue, so they run one after the other.
        if (adInfo.O == 0) {
            scheduleCheck(adInfo.V);
        }
        scheduleCheck(adInfo.O);
    }

    @Override
    public void checkDisplayTime() {
        if (adInfo == null || !adInfo.o) {
            return;
        }

        if (!adInfo.D()) return;
        if (adInfo.Q == 0) {
            scheduleCheck(adInfo.V);
        }
        scheduleCheck(adInfo.Q);
    }

    /**
     * Reached on success, stop and detach. A later register creates a fresh executor because it
     * finds this one shut down.
     */
    public synchronized void unregister() {
        if ((executor != null) && (!executor.isShutdown())) {
            executor.shutdownNow();
        }

        View view = viewRef.get();

        if (view != null) {
            view.removeOnAttachStateChangeListener(this);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            view.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        if (adInfo != null) {
            adInfo.E();
        }
    }

    public final synchronized void register() {
        if (adInfo == null || !adInfo.o) {
            return;
        }
        if (!attached) {
            return;
        }

        View view = viewRef.get();

        if (view == null) {
            return;
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        view.getViewTreeObserver().addOnScrollChangedListener(this);

        if (executor == null || executor.isShutdown()){
            // One worker and a one-slot queue with DiscardPolicy: at most one check runs and one
            // waits; further submissions are silently dropped.
            executor = new ThreadPoolExecutor(
                    1,
                    1,
                    1000L,
                    TimeUnit.MILLISECONDS,
                    new ArrayBlockingQueue<Runnable>(1),
                    new ThreadPoolExecutor.DiscardPolicy());
        }
    }

    // ViewTreeObserver.OnGlobalLayoutListener

    @Override
    public void onGlobalLayout() {
        onViewUpdated();
    }

    // ViewTreeObserver.OnScrollChangedListener

    @Override
    public void onScrollChanged() {
        onViewUpdated();
    }

    // View.OnAttachStateChangeListener
    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        register();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clearing attached makes scheduleCheck and checkVisibility return without work.
        attached = false;
        unregister();
        // unregister also drops this listener; keep it so the next attach registers again.
        v.addOnAttachStateChangeListener(this);
    }


    /**
     * Receives one onExposed call when checkVisibility finds every enabled condition met.
     */
    public interface ExposureListener {
        void onExposed();
    }
}
