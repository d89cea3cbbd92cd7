/*
 * Describes one network request, with its URL, method, host, sizes, duration and status code,
 * together with device ids and a set of permission flags, and turns it into a string map. Unlike
 * the other events it adds no category key. Its numeric fields use Long.MIN_VALUE or
 * Integer.MIN_VALUE as the unset marker, so 0 is a reportable size, duration or status. String
 * fields are sent only when non-empty, while the eight permission and installed-list flags are
 * always sent as 0 or 1. Setters return this, and the boolean setters store 1 for true and 0 for
 * false.
 */
package sdk.report.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequestEvent implements ReportParams {

    // ######## extra 通用字段
    public static final String KEY_EXCEPTION = "exception";
    public String exception;

    public static final String KEY_OAID = "oaid";
    /**
     * The id fields are sent only when non-empty; toParams does not check their format.
     */
    public String oaid;

    public static final String KEY_TAP_CLIENT_ID = "tap_client_id";
    public String tapClientId;

    public static final String KEY_TAP_OPEN_ID = "tap_open_id";
    public String tapOpenId;

    public static final String KEY_GRANTED_INSTALLED_LIST_PERMISSION = "granted_installed_list_permission";
    /**
     * Stored as an int that is 0 or 1, so toParams can append it to an empty string. It defaults
     * to 0 and always appears in the output.
     */
    public int grantedInstalledListPermission = 0;

    public static final String KEY_FETCHED_INSTALLED_LIST = "fetched_installed_list";
    public int fetchedInstalledList = 0;

    public static final String KEY_MEDIA_ENABLE_GET_INSTALLED_LIST = "media_enable_get_installed_list";
    public int mediaEnableGetInstalledList = 0;

    // 位置权限
    public static final String KEY_PARAM_MEDIA_LOCATION_PERMISSION = "param_media_location_permission";
    public int locationPermission = 0;

    // 电话权限
    public static final String KEY_PARAM_MEDIA_PHONE_STATE_PERMISSION = "param_media_phone_state_permission";
    public int phoneStatePermission = 0;

    // 写存储权限
    public static final String KEY_PARAM_MEDIA_WRITE_EXTERNAL_PERMISSION = "param_media_write_external_permission";
    public int writeExternalPermission = 0;

    // AndroidId 权限
    public static final String KEY_PARAM_MEDIA_ANDROID_ID_PERMISSION = "param_media_android_id_permission";
    public int androidIdPermission = 0;

    // 摇一摇权限
    public static final String KEY_PARAM_MEDIA_SHAKE_PERMISSION = "param_media_shake_permission";
    public int shakePermission = 0;

    // ######## 扩展字段
    public static final String KEY_URL = "url";
    public String url;

    public static final String KEY_METHOD = "method";
    public String method;

    public static final String KEY_HOST = "host";
    public String host;

    public static final String KEY_REQUEST_SIZE = "request_size";
    /**
     * Long.MIN_VALUE marks unset here, not MAX_VALUE as in the other events, so a negative size
     * other than MIN_VALUE is still sent.
     */
    public long requestSize = Long.MIN_VALUE;

    public static final String KEY_RESPONSE_SIZE = "response_size";
    public long responseSize = Long.MIN_VALUE;

    public static final String KEY_DURATION = "duration";
    public long duration = Long.MIN_VALUE;

    public static final String KEY_STATUS_CODE = "status_code";
    /**
     * Integer.MIN_VALUE means unset; any other int, including 0, is sent as "status_code".
     */
    public int statusCode = Integer.MIN_VALUE;

    @Override
    public Map<String, String> toParams() throws Exception {
        // No category entry is added, so the map holds only request fields and flags.
        final Map<String, String> eventParams = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            eventParams.put(KEY_URL, url);
        }
        if (!TextUtils.isEmpty(method)) {
            eventParams.put(KEY_METHOD, method);
        }
        if (!TextUtils.isEmpty(host)) {
            // String.valueOf returns the same text for a non-empty string, so the host is sent
            // exactly as it was set.
            eventParams.put(KEY_HOST, String.valueOf(host));
        }
        if (Long.MIN_VALUE != requestSize) {
            eventParams.put(KEY_REQUEST_SIZE, String.valueOf(requestSize));
        }
        if (Long.MIN_VALUE != responseSize) {
            eventParams.put(KEY_RESPONSE_SIZE, String.valueOf(responseSize));
        }
        if (Long.MIN_VALUE != duration) {
            eventParams.put(KEY_DURATION, String.valueOf(duration));
        }
        if (Integer.MIN_VALUE != statusCode) {
            eventParams.put(KEY_STATUS_CODE, String.valueOf(statusCode));
        }
        if (!TextUtils.isEmpty(exception)) {
            // Keeps at most the first 1000 characters. A 2500-character message is sent as
            // characters 0 to 999, while a 40-character message is sent whole.
            eventParams.put(KEY_EXCEPTION, exception.substring(0, Math.min(1000, exception.length())));
        }
        if (!TextUtils.isEmpty(oaid)) {
            eventParams.put(KEY_OAID, oaid);
        }
        if (!TextUtils.isEmpty(tapClientId)) {
            eventParams.put(KEY_TAP_CLIENT_ID, tapClientId);
        }
        if (!TextUtils.isEmpty(tapOpenId)) {
            eventParams.put(KEY_TAP_OPEN_ID, tapOpenId);
        }
        // These eight entries are written unconditionally, so a newly created event still reports
        // each flag as "0".
        eventParams.put(KEY_GRANTED_INSTALLED_LIST_PERMISSION, grantedInstalledListPermission + "");
        eventParams.put(KEY_FETCHED_INSTALLED_LIST, fetchedInstalledList + "");
        eventParams.put(KEY_MEDIA_ENABLE_GET_INSTALLED_LIST, mediaEnableGetInstalledList + "");

        eventParams.put(KEY_PARAM_MEDIA_LOCATION_PERMISSION, locationPermission + "");
        eventParams.put(KEY_PARAM_MEDIA_PHONE_STATE_PERMISSION, phoneStatePermission + "");
        eventParams.put(KEY_PARAM_MEDIA_WRITE_EXTERNAL_PERMISSION, writeExternalPermission + "");
        eventParams.put(KEY_PARAM_MEDIA_ANDROID_ID_PERMISSION, androidIdPermission + "");
        eventParams.put(KEY_PARAM_MEDIA_SHAKE_PERMISSION, shakePermission + "");

        return eventParams;
    }

    public NetworkRequestEvent setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public NetworkRequestEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public NetworkRequestEvent setException(String exception) {
        this.exception = exception;
        return this;
    }

    /**
     * Turns the boolean into 1 or 0 to match the int field that toParams sends; the other flag
     * setters work the same way.
     */
    public NetworkRequestEvent setFetchedInstalledList(boolean fetchedInstalledList) {
        this.fetchedInstalledList = fetchedInstalledList ? 1 : 0;
        return this;
    }

    public NetworkRequestEvent setRequestSize(long requestSize) {
        this.requestSize = requestSize;
        return this;
    }

    public NetworkRequestEvent setHost(String value) {
        this.host = value;
        return this;
    }

    public NetworkRequestEvent setGrantedInstalledListPermission(boolean grantedInstalledListPermission) {
        this.grantedInstalledListPermission = grantedInstalledListPermission ? 1 : 0;
        return this;
    }

    public NetworkRequestEvent setResponseSize(long responseSize) {
        this.responseSize = responseSize;
        return this;
    }

    public NetworkRequestEvent setMethod(String value) {
        this.method = value;
        return this;
    }

    public NetworkRequestEvent setAndroidIdPermission(boolean androidIdPermission) {
        this.androidIdPermission = androidIdPermission ? 1 : 0;
        return this;
    }

    public NetworkRequestEvent setOaid(String value) {
        this.oaid = value;
        return this;
    }

    public NetworkRequestEvent setMediaEnableGetInstalledList(boolean mediaEnableGetInstalledList) {
        this.mediaEnableGetInstalledList = mediaEnableGetInstalledList ? 1 : 0;
        return this;
    }

    public NetworkRequestEvent setTapClientId(String value) {
        this.tapClientId = value;
        return this;
    }

    public NetworkRequestEvent setLocationPermission(boolean locationPermission) {
        this.locationPermission = locationPermission ? 1 : 0;
        return this;
    }

    public NetworkRequestEvent setTapOpenId(String value) {
        this.tapOpenId = value;
        return this;
    }

    public NetworkRequestEvent setPhoneStatePermission(boolean phoneStatePermission) {
        this.phoneStatePermission = phoneStatePermission ? 1 : 0;
        return this;
    }

    public NetworkRequestEvent setUrl(String value) {
        this.url = value;
        return this;
    }

    public NetworkRequestEvent setShakePermission(boolean shakePermission) {
        this.shakePermission = shakePermission ? 1 : 0;
        return this;
    }

    public NetworkRequestEvent setWriteExternalPermission(boolean writeExternalPermission) {
        this.writeExternalPermission = writeExternalPermission ? 1 : 0;
        return this;
    }

}
