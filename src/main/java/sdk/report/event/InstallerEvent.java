/*
 * Carries an installer report's track id, space id, result code, message and debug text, and turns
 * them into a string map tagged with the installer category. Setters return this so that calls can
 * be chained. toParams skips numbers left at their MAX_VALUE marker, strings that are null or
 * empty, and a sample ratio outside 0 to 100.
 */
package sdk.report.event;

import java.util.HashMap;
import java.util.Map;

public class InstallerEvent implements ReportParams {

    public static final String CATEGORY_VALUE = "sdk_installer";

    // 安装包状态
    public static final int INSTALL_STATE_0 = 0;

    public static final int INSTALL_STATE_1 = 1;

    public static final int INSTALL_STATE_2 = 2;

    public static final int INSTALL_STATE_3 = 3;

    public static final int INSTALL_STATE_4 = 4;

    // ######## 通用字段
    public static final String KEY_CATEGORY = "category";

    // ######## 扩展字段
    public static final String KEY_TRACK_ID = "track_id";
    public String trackId;

    public static final String KEY_SPACE_ID = "space_id";
    /**
     * Long.MAX_VALUE marks this field as unset; setSpaceId takes a boxed Long and unboxes it into
     * this field.
     */
    public long spaceId = Long.MAX_VALUE;

    public static final String KEY_CODE = "code";
    /**
     * Integer.MAX_VALUE means no code; any other value, including 0, is sent.
     */
    public int code = Integer.MAX_VALUE;

    public static final String KEY_MSG = "msg";
    public String msg;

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
        // Strings here are tested by hand for null and zero length, which matches the
        // TextUtils.isEmpty checks in the other event classes.
        if (trackId != null && trackId.length() > 0) {
            eventParams.put(KEY_TRACK_ID, trackId);
        }
        if ( Integer.MAX_VALUE != code) {
            eventParams.put(KEY_CODE, String.valueOf(code));
        }
        if (msg != null && msg.length() > 0) {
            eventParams.put(KEY_MSG, msg);
        }
        if (sdkDebug != null && sdkDebug.length() > 0) {
            eventParams.put(KEY_IS_SDK_DEBUG, sdkDebug);
        }

        if (trackId != null && trackId.length() > 0) {
            eventParams.put(KEY_TRACK_ID, trackId);
        }

        // For example, setSampleRatio(10) produces "10", while the default Integer.MAX_VALUE fails
        // the range check and is left out.
        if (sampleRatio >= 0 && sampleRatio <= 100) {
            eventParams.put(KEY_SAMPLE_RATIO, String.valueOf(sampleRatio));
        }
        return eventParams;
    }

    public InstallerEvent setCode(int value) {
        this.code = value;
        return this;
    }

    public InstallerEvent setSpaceId(Long value) {
        this.spaceId = value;
        return this;
    }

    public InstallerEvent setSdkDebug(String value) {
        this.sdkDebug = value;
        return this;
    }

    public InstallerEvent setSampleRatio(int sampleRatio) {
        this.sampleRatio = sampleRatio;
        return this;
    }

    public InstallerEvent setMsg(String value) {
        this.msg = value;
        return this;
    }

    public InstallerEvent setTrackId(String value) {
        this.trackId = value;
        return this;
    }
}
