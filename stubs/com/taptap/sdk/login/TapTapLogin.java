/*
 * Stand-in for the TapTap SDK's sign-in: not the real SDK. There is no TapTap server: signing in
 * always succeeds as the local player of this install, whose union id is a random id made on the
 * first sign-in and kept in the app's SharedPreferences, so it stays the same across launches. The
 * account is held in memory until logout. The result is posted on the main thread, as a sign-in
 * screen would return it.
 */
package com.taptap.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.UUID;

public final class TapTapLogin {

    private static final String PREFS = "taptap_login_stub";
    private static final String KEY_UNION_ID = "union_id";

    private static volatile TapTapAccount currentAccount;

    private TapTapLogin() {
    }

    public static TapTapAccount getCurrentTapAccount() {
        return currentAccount;
    }

    /** The scopes are not checked: the local player grants whatever is asked. */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        final TapTapAccount account = new TapTapAccount(localUnionId(activity));
        new Handler(Looper.getMainLooper()).post(() -> {
            currentAccount = account;
            callback.onSuccess(account);
        });
    }

    public static void logout() {
        currentAccount = null;
    }

    private static String localUnionId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UNION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UNION_ID, id).apply();
        }
        return id;
    }
}
