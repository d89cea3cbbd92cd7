/*
 * Holds the fields of an ad-filling report and turns them into a string map under this class's
 * fixed category value. Callers fill fields through chained setters, each of which returns this,
 * and then call toParams. toParams adds only the fields that differ from their unset marker:
 * Long.MAX_VALUE or Integer.MAX_VALUE for numbers, null or empty for strings, and any value
 * outside 0 to 100 for the sample ratio.
 */
package sdk.report.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdFillingEvent implements ReportParams {

    public static final String CATEGORY_VALUE = "sdk_ads_filling";
    // ######## 通用字段
    public static final String KEY_CATEGORY = "category";


    // ######## 扩展字段
    public static final String KEY_SPACE_ID = "space_id";
    /**
     * Long.MAX_VALUE marks the id as unset, so toParams would drop a real id equal to that value.
     */
    public long spaceId = Long.MAX_VALUE;

    public static final String KEY_AD_SCENE = "ad_scene";
    public String adScene;

    public static final String KEY_REQUEST_ID = "request_id";
    public String requestId;

    public static final String KEY_REQUEST_UUID = "request_uuid";
    public String requestUuid;

    public static final String KEY_MSG = "msg";
    public String msg;

    public static final String KEY_CODE = "code";
    /**
     * Integer.MAX_VALUE means no code; any other int, including 0 and negative values, is
     * reported.
     */
    public int code = Integer.MAX_VALUE;

    public static final String KEY_IS_SDK_DEBUG = "is_sdk_debug";
    public String sdkDebug;

    public static final String KEY_SAMPLE_RATIO = "sample_ratio";
    public int sampleRatio = Integer.MAX_VALUE;

    @Override
    public Map<String, String> toParams() throws Exception {
        final  Map<String, String> eventParams = new HashMap<>();
        // 通用字段
        eventParams.put(KEY_CATEGORY, CATEGORY_VALUE);

        if(Long.MAX_VALUE != spaceId ) {
            eventParams.put(KEY_SPACE_ID, String.valueOf(spaceId));
        }

        // Tests for null and zero length by hand, which is the same test the TextUtils.isEmpty
        // checks below make.
        if (adScene != null && adScene.length() > 0) {
            eventParams.put(KEY_AD_SCENE, adScene);
        }

        if (!TextUtils.isEmpty(requestId)) {
            eventParams.put(KEY_REQUEST_ID, requestId);
        }

        if (!TextUtils.isEmpty(requestUuid)) {
            eventParams.put(KEY_REQUEST_UUID, requestUuid);
        }

        if (!TextUtils.isEmpty(msg)) {
            eventParams.put(KEY_MSG, msg);
        }

        if( Integer.MAX_VALUE != code ) {
            eventParams.put(KEY_CODE, String.valueOf(code));
        }

        if (!TextUtils.isEmpty(sdkDebug)) {
            eventParams.put(KEY_IS_SDK_DEBUG, sdkDebug);
        }

        // The range check also acts as the unset test, because the default Integer.MAX_VALUE is
        // above 100; for example 30 is sent as "30", while 101 or -1 is dropped.
        if (sampleRatio >= 0 && sampleRatio <= 100) {
            eventParams.put(KEY_SAMPLE_RATIO, String.valueOf(sampleRatio));
        }
        return eventParams;
    }

    public AdFillingEvent setSampleRatio(int sampleRatio) {
        this.sampleRatio = sampleRatio;
        return this;
    }

    public AdFillingEvent setSpaceId(long value) {
        this.spaceId = value;
        return this;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field.
     */
    public AdFillingEvent setCode(Integer value) {
        this.code = value;
        return this;
    }

    public AdFillingEvent setAdScene(String value) {
        this.adScene = value;
        return this;
    }

    public AdFillingEvent setSdkDebug(String value) {
        this.sdkDebug = value;
        return this;
    }

    public AdFillingEvent setMsg(String value) {
        this.msg = value;
        return this;
    }

    public AdFillingEvent setRequestId(String value) {
        this.requestId = value;
        return this;
    }

    public AdFillingEvent setRequestUuid(String value) {
        this.requestUuid = value;
        return this;
    }
}
