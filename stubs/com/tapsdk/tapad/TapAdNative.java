/*
 * Stand-in for the TapAD SDK's TapAdNative ad loader: not the real SDK. Every load serves a
 * placeholder ad at once. The listeners are called on the main thread, posted after the load call
 * returns, as an ad that arrives from the network would be.
 */
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;

public final class TapAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TapSplashAd ad);
    }

    TapAdNative() {
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        final TapRewardVideoAd ad = new TapRewardVideoAd(request.rewardName);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        final TapSplashAd ad = new TapSplashAd();
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoad(ad));
    }
}
