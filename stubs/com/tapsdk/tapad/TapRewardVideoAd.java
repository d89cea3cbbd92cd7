/*
 * Stand-in for the TapAD SDK's TapRewardVideoAd: not the real SDK. Showing it plays nothing: the
 * placeholder video counts as watched to the end at once, so the listener hears show, valid show,
 * video complete, a granted reward and close, in that order, on the main thread.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TapRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onAdValidShow();
    }

    private static final int REWARD_AMOUNT = 1;

    private final String rewardName;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TapRewardVideoAd(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad is shown once; later calls do nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            l.onAdValidShow();
            l.onVideoComplete();
            l.onRewardVerify(true, REWARD_AMOUNT, rewardName, 0, null);
            l.onAdClose();
        });
    }
}
