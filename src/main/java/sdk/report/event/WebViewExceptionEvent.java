/*
 * Reports a WebView error as a string map with a fixed category and a type of "error". String
 * fields start as empty strings and code starts as Integer.MIN_VALUE, so toParams leaves each one
 * out until a setter gives it a real value. Setters return this so that calls can be chained. The
 * OAID is not stored on the event; it is read from OaidManager each time toParams runs.
 */
package sdk.report.event;

import sdk.core.OaidManager;

import java.util.HashMap;
import java.util.Map;

public class WebViewExceptionEvent implements ReportParams {

    public static final String CATEGORY_VALUE = "internal_web_view_exception";
    // ######## 通用字段
    public static final String KEY_CATEGORY = "category";

    // ######## 扩展字段
    public static final String KEY_METHOD_SIGNATURE = "method_signature";
    /**
     * Defaults to an empty string rather than null, but toParams still checks for null because the
     * setters accept it.
     */
    public String methodSignature = "";

    public static final String KEY_TYPE = "type";

    public static final String KEY_CODE = "code";
    /**
     * Integer.MIN_VALUE marks no code, so 0 and negative codes such as -2 are sent.
     */
    public int code = Integer.MIN_VALUE;

    public static final String KEY_URL = "url";
    public String url = "";

    public static final String KEY_DESCRIPTION = "description";
    public String description = "";

    public static final String KEY_TRACK_ID = "track_id";
    public String trackId = "";

    public static final String KEY_IS_SDK_DEBUG = "is_sdk_debug";
    public String sdkDebug;

    public static final String KEY_OAID = "oaid";

    public static final String KEY_SAMPLE_RATIO = "sample_ratio";
    public int sampleRatio = Integer.MAX_VALUE;

    @Override
    public Map<String, String> toParams() throws Exception {
        final Map<String, String> eventParams = new HashMap<>();
        // 通用字段
        eventParams.put(KEY_CATEGORY, CATEGORY_VALUE);
        // 扩展字段
        eventParams.put(KEY_TYPE, "error");

        if (methodSignature != null && methodSignature.length() != 0) {
            eventParams.put(KEY_METHOD_SIGNATURE, methodSignature);
        }

        if (code != Integer.MIN_VALUE) {
            eventParams.put(KEY_CODE, code + "");
        }

        if (url != null && url.length() != 0) {
            eventParams.put(KEY_URL, url);
        }

        if (description != null && description.length() > 0) {
            eventParams.put(KEY_DESCRIPTION, description);
        }

        // track_id
        if (trackId != null && trackId.length() > 0) {
            eventParams.put(KEY_TRACK_ID, trackId);
        }
        if (sdkDebug != null && sdkDebug.length() > 0) {
            // Any non-empty sdkDebug value, for example "true" or "0", is sent as "1"; the field's
            // own text is never copied.
            eventParams.put(KEY_IS_SDK_DEBUG, "1");
        }

        if (sampleRatio >= 0 && sampleRatio <= 100) {
            eventParams.put(KEY_SAMPLE_RATIO, String.valueOf(sampleRatio));
        }

        // Read on each toParams call rather than held on the event, so the value is whatever the
        // manager returns at that moment.
        String id = OaidManager.Holder.INSTANCE.getOaid();
        if (id != null && id.length() > 0) {
            eventParams.put(KEY_OAID, id);
        }

        return eventParams;
    }

    public WebViewExceptionEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public WebViewExceptionEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public WebViewExceptionEvent setSampleRatio(int sampleRatio) {
        this.sampleRatio = sampleRatio;
        return this;
    }

    public WebViewExceptionEvent setSdkDebug(String value) {
        this.sdkDebug = value;
        return this;
    }

    public WebViewExceptionEvent setMethodSignature(String value) {
        this.methodSignature = value;
        return this;
    }

    public WebViewExceptionEvent setTrackId(String value) {
        this.trackId = value;
        return this;
    }

    public WebViewExceptionEvent setUrl(String value) {
        this.url = value;
        return this;
    }
}
