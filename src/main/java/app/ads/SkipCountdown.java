/*
 * Runs a five-second countdown on a CountDownTimer, passing each tick to a listener and reporting
 * one ad view once 2.5 seconds or less remain. handleEvent starts it on a ShowEvent carrying the
 * ad and cancels it on a StopEvent. remaining carries over, so a restarted timer continues from
 * the last tick. A main-looper handler adds one delayed update near the end, and formatRemaining
 * turns remaining into whole seconds for display.
 */
package app.ads;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tapsdk.tapad.model.entities.AdInfo;

import app.tracking.AdTrackerObject;
import app.tracking.Tracker;
import app.tracking.ViewTracker;
import androidx.annotation.NonNull;

import java.util.HashMap;

public class SkipCountdown {
    public CountDownTimer timer;
    /**
     * True while a started timer has not been cancelled; it blocks a second timer from starting.
     */
    public boolean running;
    /**
     * Kept across restarts, so the view is reported at most once per instance.
     */
    public boolean viewReported = false;
    public boolean firstTickPending = true;
    public long remaining;
    public final CountdownListener listener;
    /**
     * Sends one extra tick a second after the timer passes two seconds left. Values over 1000 ms
     * are passed on unchanged, and anything else becomes 0.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            remaining = remaining > 1000L ? remaining : 0L;
            listener.onTick2(remaining);
        }
    };

    public static class ShowEvent extends AdEvent {
        public AdInfo info;

        public ShowEvent(AdInfo info) {
            super(0);
            this.info = info;
        }
    }

    /**
     * Rounds up to whole seconds and never shows less than 1, then adds the unit suffix; e.g. 1200
     * ms gives 2 and 0 gives 1.
     */
    public String formatRemaining() {
        long seconds = (long) Math.max((int)Math.ceil((remaining * 1.0F) / 1000.0F), 1);
        return seconds + " 秒";
    }

    public final void release() {
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            running = false;
        }
    }

    /**
     * Builds a new timer from remaining each time; e.g. a timer cancelled at 3000 ms restarts as a
     * 3000 ms countdown.
     */
    public final void startTimer(AdInfo adInfo) {
        if (!running) {
            final AdInfo info = adInfo;
            long interval = (long)1000;
            timer = new CountDownTimer(remaining, interval) {
                @Override
                public void onFinish() {
                    remaining = 0L;
                    listener.onFinish2();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    remaining = millisUntilFinished;
                    listener.onTick2(millisUntilFinished);
                    HashMap<String, String> params;
                    // Prefers the ad's enabled view tracker; otherwise it sends the view monitor
                    // URLs with a fixed duration of 2500.
                    if (millisUntilFinished <= (long) 2500 && !viewReported) {
                        viewReported = true;
                        params = new HashMap<>();
                        params.put("duration", String.valueOf(2500));
                        AdTrackerObject trackerObject = info.sellaNoTrackerObject;
                        boolean handled = false;
                        if (trackerObject != null) {
                            ViewTracker viewTracker = trackerObject.viewTracker;
                            if (viewTracker != null && viewTracker.enabled) {
                                viewTracker.trackView(null);
                                handled = true;
                            }
                        }

                        if (!handled) {
                            Tracker.getInstance().trackAllWithItems(
                                    info.viewMonitorUrls,
                                    params,
                                    info.getViewMonitorHeaderListWrapper()
                            );
                        }
                    }

                    // firstTickPending is never reset, so the extra handler tick happens once per
                    // instance.
                    if (millisUntilFinished <= (long) 2000 && firstTickPending) {
                        firstTickPending = false;
                        Message message = Message.obtain();
                        handler.sendMessageDelayed(message, 1000L);
                    }
                }
            };

            timer.start();
            running = true;
        }
    }

    /**
     * Every countdown starts at 5000 ms.
     */
    public SkipCountdown(CountdownListener listener) {
        this.listener = listener;
        this.remaining = (long)5000;
    }

    public void start2(AdInfo adInfo) {
        if (!this.running) {
            this.startTimer(adInfo);
        }

    }

    /**
     * Unlike cancelTimer, this leaves timer assigned; startTimer replaces it on the next start.
     */
    public void stop() {
        if (this.running) {
            this.timer.cancel();
            this.running = false;
        }

    }

    public void handleEvent(AdEvent event) {
        if (event instanceof ShowEvent) {
            this.startTimer(((ShowEvent) event).info);
        } else if (event instanceof StopEvent) {
            this.cancelTimer();
        }

    }

    public interface CountdownListener {
        void onError(int code, String message);

        void onFinish2();

        void onTick2(long millisUntilFinished);
    }
}
