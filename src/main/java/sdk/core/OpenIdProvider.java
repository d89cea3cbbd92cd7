/*
 * Looks up the current user's openid, first in the profile JSON returned by TapProfileReader. If
 * that yields nothing, it parses an account JSON string kept in the app's own shared preferences.
 * Failures in either source are swallowed, and an empty string means neither source had a value.
 */
package sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.sdk.GameContext;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIdProvider {

    public static class SingletonHolder {
        public static OpenIdProvider instance = new OpenIdProvider();

    }

    public OpenIdProvider() {

    }

    public static OpenIdProvider getInstance() {
        return SingletonHolder.instance;
    }


    public String getOpenId() {
        String openId = "";
        try {
            // An empty profile string fails to parse, so the JSONException catch is also the path
            // taken when there is no profile.
            JSONObject jsonObject = new JSONObject(TapProfileReader.getProfileJson());
            if (jsonObject.has("openid")) {
                openId = jsonObject.getString("openid");
            }
        } catch (JSONException e) {
        }

        // A null openid, or a profile whose openid is empty, also triggers the preferences
        // fallback.
        if (TextUtils.isEmpty(openId)) {
            try {
                // Throwable is caught, so a missing context or an unreadable preference value
                // still yields an empty id.
                SharedPreferences shared = GameContext.context.getSharedPreferences("taptap_sharepreference", Context.MODE_PRIVATE);
                String taptapAccount = shared.getString("taptap_account", "");
                openId = parseOpenId(taptapAccount);
            } catch (Throwable ex) {

            }
        }
        return openId;
    }

    public final String parseOpenId(String base64Info) {
        String openId = "";
        try {
            JSONObject jsonObject = new JSONObject(base64Info);
            // optString returns an empty string when openid is absent, and invalid JSON is caught
            // and also gives an empty string.
            openId = jsonObject.optString("openid");
        } catch (Throwable ignored) {
        }
        return openId;
    }

}
