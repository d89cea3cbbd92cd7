/*
 * Stand-in for the TapTap SDK's compliance (age rating / play time) checks: not the real SDK. It
 * answers as for a player old enough and within play time: startup for a known user reports 500,
 * the code the game treats as "may enter". Startup without a user id, and exit of a running
 * session, report 1000, the code the game reads as an invalid credential / exited. Results go to
 * every registered callback, posted on the main thread, so a callback registered right after
 * startup still hears it.
 */
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TapTapCompliance {

    static final int LOGIN_SUCCESS = 500;
    static final int NO_SESSION = 1000;

    private static final List<TapTapComplianceCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile String currentUserId;

    private TapTapCompliance() {
    }

    public static void registerComplianceCallback(TapTapComplianceCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void startup(Activity activity, String userId) {
        final int code;
        if (TextUtils.isEmpty(userId)) {
            currentUserId = null;
            code = NO_SESSION;
        } else {
            currentUserId = userId;
            code = LOGIN_SUCCESS;
        }
        report(code);
    }

    /** Ends the current player's compliance session; a later startup begins a new one. */
    public static void exit() {
        if (currentUserId != null) {
            currentUserId = null;
            report(NO_SESSION);
        }
    }

    private static void report(int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TapTapComplianceCallback callback : callbacks) {
                callback.onComplianceResult(code, null);
            }
        });
    }
}
