/*
 * Drives the countdown of a rewarded video ad and the short end phase that follows it. handleEvent
 * starts or cancels two CountDownTimers. The reward timer counts down the video length, reports
 * view progress to monitor URLs, sends one reward verification request, tells the listener when
 * skipping is allowed and grants the reward. When it finishes, complete() switches to COMPLETE and
 * starts a fixed two-second end timer, whose finish calls end(). Both timers and the main-looper
 * handler update remaining and endRemaining, which getCountdownLabel and getRemainingSeconds read
 * to build the on-screen text.
 */
package app.ads;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RewardResult;

import app.tracking.Tracker;
import androidx.annotation.NonNull;
import sdk.core.RewardVerifyApi;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class RewardController {
    /**
     * Set once the listener has been told the ad is skippable, so onSkippable fires at most once
     * from either the tick path or the finish path.
     */
    public boolean endNotified;
    public CountDownTimer endTimer;
    public long endDuration;
    public long endRemaining;
    public final long initialDuration;
    public final TapAdConfig config;
    public final AdInfo adInfo;
    public final AdRequest request;
    public CountDownTimer rewardTimer;
    /**
     * Milliseconds left on the reward countdown; it seeds a new reward timer and is overwritten on
     * every tick.
     */
    public long remaining;
    /**
     * Held weakly so the controller does not keep the Context alive; label lookups fall back to
     * empty action text once it is cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Volatile so writes made in the timer callbacks are visible to any thread calling getState.
     */
    public volatile PlayState state;
    public final PlaybackListener listener;
    /**
     * Guards the reward verification request so it is sent once per controller.
     */
    public boolean rewardTriggered;
    public final RewardVerifyApi rewardRequester = new RewardVerifyApi(0);
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Makes complete() run once; it is set only after the end timer has been started.
     */
    public boolean finished = false;
    public boolean firstTickPending = true;
    public boolean firstEndTickPending = true;
    /**
     * True once a milestone report counted as finished or the finish path granted the reward;
     * after that no further progress reports or grants are made.
     */
    public boolean rewardVerified = false;
    // Elapsed playback milestones (ms) at which video view progress is reported.
    public final Set<Long> skipSteps = new HashSet(Arrays.asList(5000L,10000L,20000L,30000L));
    /**
     * Delivers one extra countdown step a second after a timer passes two seconds left. what 1
     * steps the reward countdown and what 2 the end countdown. Each takes off 1000 ms, or at 1000
     * ms or less sets 100 ms so the value stays above zero; e.g. 1800 becomes 800 and 900 becomes
     * 100.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                remaining = remaining > 1000L ? remaining - 1000L : 100L;
                listener.onRewardTick(remaining);
            } else if (msg.what == 2) {
                endRemaining = endRemaining > 1000L ? endRemaining - 1000L : 100L;
                listener.onEndTick(endRemaining);
            }
        }
    };

    /**
     * Calls dispose only while disposable.isDisposed() is false.
     */
    public final void stopCurrentRequest() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void startEndTimer() {
        // Resets both values to two seconds on every call, even when an end timer already exists
        // and keeps running.
        endDuration = 2000L;
        endRemaining = 2000L;
        // Only one end timer is created; cancelEndTimer nulls the field so a later call can build
        // a new one.
        if (endTimer == null) {
            final long interval = (long)1000;
            endTimer = new CountDownTimer(endDuration, interval) {
                @Override
                public void onFinish() {
                    end();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    endRemaining = millisUntilFinished;
                    listener.onEndTick(millisUntilFinished);
                    long left = endRemaining;
                    long threshold = (long) 2000;
                    // On the first tick at or under two seconds, queues a single what-2 message so
                    // the handler reports one more end tick a second later.
                    if (left <= threshold && firstEndTickPending) {
                        firstEndTickPending = false;
                        Message msg = Message.obtain();
                        msg.what = 2;
                        handler.sendMessageDelayed(msg, 1000L);
                    }
                }
            };
            endTimer.start();
        }
    }

    public final void startRewardTimer() {
        if (rewardTimer == null) {
            // Starts from the current remaining value, so a timer rebuilt after cancelRewardTimer
            // resumes from the last tick rather than from the full duration.
            rewardTimer = new CountDownTimer(remaining, 1000L) {
                @Override
                public void onFinish() {
                    // Covers the case where no tick reached incentiveTime before the countdown ran
                    // out.
                    if (!endNotified) {
                        endNotified = true;
                        listener.onSkippable();
                    }

                    // If no milestone report counted as finished, the whole view is reported as
                    // finished and the reward granted here. The duration is rounded down to whole
                    // seconds; e.g. initialDuration 30000 and a last remaining of 1200 give (28800
                    // + 1000) / 1000 * 1000 = 29000.
                    if (!rewardVerified) {
                        long interval = (initialDuration - remaining + 1000L) / 1000L * 1000L;
                        Map<String,String> params = new HashMap<>();
                        params.put("duration", "" + interval);
                        params.put("is_finished", "1");
                        params.put("finished", "1");
                        Tracker.getInstance().trackAllWithItems(adInfo.videoViewMonitorUrls, (Map<String,String>)params, adInfo.getVideoViewMonitorHeaderListWrapper());

                        if (listener != null) {
                            listener.onRewardGranted();
                        }

                        rewardVerified = true;
                    }

                    // complete() cancels this timer and starts the end timer.
                    complete();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    remaining = millisUntilFinished;
                    // The extra second counts the tick that has just passed; e.g. initialDuration
                    // 30000 and millisUntilFinished 25990 give elapsed 5010 and elapsedStep 5000,
                    // which matches the first milestone.
                    long elapsed = initialDuration - millisUntilFinished + 1000L;
                    long elapsedStep = elapsed / 1000L * 1000L;

                    // Each milestone is removed once reported so it is sent only once, and reports
                    // stop once rewardVerified is true.
                    if (skipSteps.contains(elapsedStep) && !rewardVerified) {
                        skipSteps.remove(elapsedStep);
                        // Compares elapsed time with the first video's duration in seconds. Within
                        // 500 ms the view counts as finished and the reward is granted; e.g. a 5 s
                        // video at elapsed 5010 gives diff 10.
                        long diff = Math.abs(elapsed - adInfo.materialInfo.videoInfoList.get(0).duration * 1000);

                        Map<String,String> params = new HashMap<>();
                        rewardVerified = (diff < 500L);
                        params.put("duration", "" + elapsedStep);
                        params.put("is_finished", "" + (rewardVerified ? 1 : 0));
                        params.put("finished", "" + (rewardVerified ? 1 : 0));

                        Tracker tracker = Tracker.getInstance();
                        AdInfo ad = adInfo;
                        tracker.trackAllWithItems(ad.videoViewMonitorUrls, (Map<String,String>)params, ad.getVideoViewMonitorHeaderListWrapper());

                        if (listener != null && rewardVerified) {
                            listener.onRewardGranted();
                        }
                    }

                    AdInfo ad = adInfo;
                    // Sends the verification request at 90% of incentiveTime seconds; e.g.
                    // incentiveTime 15 gives about 13500 ms.
                    int rewardRequestTime = (int)(ad.incentiveTime * (float) 1.0F * (float)0.9F * (float)1000);
                    // rewardTriggered keeps this to one request per controller.
                    if (elapsed >= (long) rewardRequestTime && !rewardTriggered) {
                        rewardTriggered = true;
                        disposable.add(rewardRequester.verifyReward(request, ad, config).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                            // The reward result is not used.
                            public void a(RewardResult result) throws Exception {
                            }

                            @Override
                            public void accept(Object p1) throws Exception {
                                a((RewardResult) p1);
                            }
                        }, new Consumer() {
                            public void a(Throwable error) throws Exception {
                            }

                            @Override
                            public void accept(Object p1) throws Exception {
                                a((Throwable) p1);
                            }
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    }

                    AdInfo ad2 = adInfo;
                    long rewardTime = ad2.incentiveTime * 1000L;
                    // At incentiveTime seconds of elapsed time (15000 ms for incentiveTime 15),
                    // the listener learns it may skip.
                    if (elapsed >= rewardTime && !endNotified) {
                        endNotified = true;
                        listener.onSkippable();
                    }

                    long skipAfter = (long)30000;
                    // From 30 s elapsed, the state moves to a skippable value chosen by skipType;
                    // this is reapplied on every later tick.
                    if (elapsed >= skipAfter) {
                        state = (adInfo.renderStyles.skipType == 0 ? PlayState.SKIPPABLE : PlayState.SKIPPABLE_REWARDED);
                    }

                    listener.onRewardTick(millisUntilFinished);
                    long left = millisUntilFinished;
                    long threshold = (long)2000;
                    // The same one-shot extra tick as the end timer, using message what 1 for the
                    // reward countdown.
                    if (left <= threshold && firstTickPending) {
                        firstTickPending = false;
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 1000L);
                    }
                }
            };
            rewardTimer.start();
        }
    }

    /**
     * Returns the seconds text first and the action text second, with seconds rounded up; e.g.
     * 1500 ms gives 2 plus the unit suffix. COMPLETE counts the end timer and END shows only the
     * end action text. The skippable states count the reward timer with the countdown action text,
     * and DEFAULT shows seconds with no action text.
     */
    public Pair<String, String> getCountdownLabel() {
        String prefix;
        if (state == PlayState.COMPLETE) {
            prefix = "";
            if (contextRef.get() != null) {
                prefix = contextRef.get().getString(R.string.countdown_action_text);
            }
            return Pair.create(((int) Math.ceil((endRemaining * 1.0F) / 1000.0F) + " 秒"), prefix);
        } else if (state == PlayState.END) {
            prefix = "";
            if (contextRef.get() != null) {
                prefix = contextRef.get().getString(R.string.end_action_text);
            }
            return Pair.create("", prefix);
        } else if (state == PlayState.SKIPPABLE || state == PlayState.SKIPPABLE_REWARDED) {
            prefix = "";
            if (contextRef.get() != null) {
                prefix = contextRef.get().getString(R.string.countdown_action_text);
            }
            return Pair.create(((int) Math.ceil((remaining * 1.0F) / 1000.0F) + " 秒"), prefix);
        }
        return Pair.create(((int) Math.ceil((remaining  * 1.0F) / 1000.0F) + " 秒"), "");
    }

    /**
     * Routes events to the timers: reward start, reward cancel for both cancel and close,
     * disposal, and end start; other events are ignored.
     */
    public void handleEvent(AdEvent event) {
        if (event instanceof RewardTimerEvent) {
            startRewardTimer();
        } else if (event instanceof CancelEvent || event instanceof CloseEvent) {
            cancelRewardTimer();
        } else if (event instanceof app.ads.StopEvent) {
            stopCurrentRequest();
        } else if (event instanceof EndTimerEvent) {
            startEndTimer();
        }
    }

    public RewardController(Context context, PlaybackListener listener, long duration, AdRequest request, AdInfo adInfo, TapAdConfig config) {
        this.contextRef = new WeakReference(context);
        this.listener = listener;
        this.remaining = duration;
        this.request = request;
        this.adInfo = adInfo;
        this.initialDuration = duration;
        // skipType 0 starts in DEFAULT and anything else in SKIPPABLE; the 30-second rule later
        // picks SKIPPABLE or SKIPPABLE_REWARDED on the same test.
        this.state = (adInfo.renderStyles.skipType == 0 ? PlayState.DEFAULT : PlayState.SKIPPABLE);
        this.rewardTriggered = false;
        this.endNotified = false;
        this.config = config;
    }

    /**
     * Seconds still needed to reach incentiveTime, never below 1. For example, initialDuration
     * 30000, remaining 24000 and incentiveTime 15 give elapsed (6000 + 1000) / 1000 = 7 and a
     * result of 8.
     */
    public int getRemainingSeconds() {
        long elapsed = ((initialDuration - remaining) + 1000L) / 1000L;
        return Math.max(adInfo.incentiveTime - (int) elapsed, 1);
    }

    public PlayState getState() { return state; }

    /**
     * Guarded by finished, so a second call is ignored. The listener callbacks come before the end
     * timer starts, and the reward timer is cancelled only when a listener is set.
     */
    public void complete() {
        if (finished) return;
        remaining = 0L;
        state = PlayState.COMPLETE;

        if (listener != null) {
            listener.onRewardTick(0);
            listener.onEnded();
            cancelRewardTimer();
        }

        startEndTimer();
        finished = true;
    }

    /**
     * Runs when the end timer finishes: it zeroes the end countdown, enters END, drops the end
     * timer and reports a last tick of 0.
     */
    public void end() {
        endRemaining = 0L;
        state = PlayState.END;

        if (endTimer != null) {
            cancelEndTimer();
        }

        listener.onEndTick(0L);
    }

    /**
     * Nulling the field after cancelling lets startEndTimer build a fresh timer.
     */
    public final void cancelEndTimer() {
        if (endTimer != null) {
            endTimer.cancel();
            endTimer = null;
        }
    }

    /**
     * Nulling the field after cancelling lets startRewardTimer build a fresh timer from the
     * current remaining value.
     */
    public final void cancelRewardTimer() {
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
                firstTickPending = true;
            }
        }
    }

    /**
     * Receives tick values in milliseconds from both timers and the handler, plus the skippable,
     * reward and end notifications.
     */
    public interface PlaybackListener {
        void onEnded();
        void onEndTick(long remainingMillis);
        void onError(int what, String detail);
        void onRewardGranted();
        void onSkippable();
        void onRewardTick(long remainingMillis);
        void onDismissed();
    }

    public static class EndTimerEvent extends AdEvent {
        public EndTimerEvent() {
            super(0);
        }
    }

    public static class RewardTimerEvent extends AdEvent {
        public RewardTimerEvent() {
            super(0);
        }

        public RewardTimerEvent(int i) {
            super(0);
        }
    }

    public static class CancelEvent extends AdEvent {
        public CancelEvent() {
            super(0);
        }

        public CancelEvent(int i) {
            super(0);
        }
    }

    public static class CloseEvent extends AdEvent {
        public CloseEvent() {
            super(0);
        }
    }

    /**
     * Play phases: DEFAULT and the two skippable states during the video, COMPLETE during the end
     * countdown, and END after it.
     */
    public enum PlayState {
        DEFAULT,
        SKIPPABLE,
        SKIPPABLE_REWARDED,
        COMPLETE,
        END;
    }
}
