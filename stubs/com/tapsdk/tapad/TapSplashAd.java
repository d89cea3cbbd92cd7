/*
 * Stand-in for the TapAD SDK's TapSplashAd: not the real SDK. Showing it draws nothing: the
 * listener hears show, valid show and time over at once, in that order, on the main thread,
 * unless the ad has been disposed first.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TapSplashAd {

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();

        void onAdValidShow();

        void onAdShow();

        void onAdClick();
    }

    private AdInteractionListener listener;
    private boolean shown;
    private boolean disposed;

    TapSplashAd() {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad is shown once; later calls, and calls after dispose, do nothing. */
    public void show(Activity activity) {
        if (shown || disposed) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdInteractionListener l = listener;
            if (disposed || l == null) {
                return;
            }
            l.onAdShow();
            l.onAdValidShow();
            l.onAdTimeOver();
        });
    }

    public void dispose() {
        disposed = true;
        listener = null;
    }

    /** The placeholder adds no view to the activity, so there is none to remove. */
    public void destroyView() {
    }
}
