/*
 * Stand-in for the TapTap SDK's TapTapEvent analytics: not the real SDK. Events are kept in memory
 * on this device (the newest MAX_EVENTS), each tagged with the user id and user properties set
 * last; nothing is uploaded. They are also written to logcat when the SDK options enable the log.
 */
package com.taptap.sdk.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class TapTapEvent {

    private static final String TAG = "TapTapEvent";
    private static final int MAX_EVENTS = 500;

    private static final List<JSONObject> events = new ArrayList<>();
    private static String userId;
    private static JSONObject userProperties;

    private TapTapEvent() {
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static synchronized void logEvent(String name, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", name);
            event.put("time", System.currentTimeMillis());
            event.put("user_id", userId);
            event.put("user_properties", userProperties);
            event.put("properties", properties);
        } catch (JSONException e) {
            // put only throws for a null name or a non-finite number; the name is constant here.
            throw new IllegalStateException(e);
        }
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
        log(event);
    }

    public static synchronized void setUserId(String id, JSONObject properties) {
        userId = id;
        userProperties = properties;
        log("user " + id + " " + properties);
    }

    private static void log(Object message) {
        TapTapSdkOptions o = TapTapSdk.options;
        if (o != null && o.enableLog) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
