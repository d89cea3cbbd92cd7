/*
 * Collects one download report's ids, result code, message, calling method and URL text, and
 * toParams turns them into a string map tagged with the download category. Fields are set through
 * chained setters that return this. toParams skips any numeric id or code still at its MAX_VALUE
 * marker, any string that is null or empty, and a sample ratio outside 0 to 100. Each call builds
 * a new map, so the event can be changed and turned into a map again.
 */
package sdk.report.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DownloadEvent implements ReportParams {

    public static final String CATEGORY_VALUE = "sdk_download";
    // ######## 通用字段
    public static final String KEY_CATEGORY = "category";

    // ######## 扩展字段
    public static final String KEY_MEDIA_ID = "media_id";
    /**
     * Both ids use Long.MAX_VALUE as the unset marker rather than 0, so 0 is a reportable id.
     */
    public long mediaId = Long.MAX_VALUE;

    public static final String KEY_SPACE_ID = "space_id";
    public long spaceId = Long.MAX_VALUE;

    public static final String KEY_CODE = "code";
    /**
     * Integer.MAX_VALUE means no code; any other int, including 0 and negative values, is sent as
     * "code".
     */
    public int code = Integer.MAX_VALUE;

    public static final String KEY_MSG = "msg";
    public String msg;

    public static final String KEY_REQUEST_ID = "request_id";
    public String requestId;

    public static final String KEY_REQUEST_UUID = "request_uuid";
    public String requestUuid;

    public static final String KEY_TRACK_ID = "track_id";
    public String trackId;

    public static final String KEY_FROM_METHOD = "from_method";
    public String fromMethod;

    public static final String KEY_DOWNLOAD_URLS = "download_urls";
    /**
     * Kept as one string and sent unchanged; toParams neither splits it nor checks its format.
     */
    public String downloadUrls;

    public static final String KEY_IS_SDK_DEBUG = "is_sdk_debug";
    public String sdkDebug;

    public static final String KEY_SAMPLE_RATIO = "sample_ratio";
    /**
     * The default is above the accepted range of 0 to 100, so an event with no ratio set sends no
     * "sample_ratio" key.
     */
    public int sampleRatio = Integer.MAX_VALUE;

    @Override
    public Map<String, String> toParams() throws Exception {
        final  Map<String, String> eventParams = new HashMap<>();
        // 通用字段
        eventParams.put(KEY_CATEGORY, CATEGORY_VALUE);

        if(Long.MAX_VALUE != mediaId ) {
            eventParams.put(KEY_MEDIA_ID, String.valueOf(mediaId));
        }

        if(Long.MAX_VALUE != spaceId ) {
            eventParams.put(KEY_SPACE_ID, String.valueOf(spaceId));
        }

        // Values are written with String.valueOf, so a code of -1 goes out as "-1".
        if( Integer.MAX_VALUE != code ) {
            eventParams.put(KEY_CODE, String.valueOf(code));
        }

        if (!TextUtils.isEmpty(msg)) {
            eventParams.put(KEY_MSG, msg);
        }

        if (!TextUtils.isEmpty(requestId)) {
            eventParams.put(KEY_REQUEST_ID, requestId);
        }

        if (!TextUtils.isEmpty(requestUuid)) {
            eventParams.put(KEY_REQUEST_UUID, requestUuid);
        }

        if (!TextUtils.isEmpty(trackId)) {
            eventParams.put(KEY_TRACK_ID, trackId);
        }

        if (!TextUtils.isEmpty(fromMethod)) {
            eventParams.put(KEY_FROM_METHOD, fromMethod);
        }

        if (!TextUtils.isEmpty(downloadUrls)) {
            eventParams.put(KEY_DOWNLOAD_URLS, downloadUrls);
        }

        if (!TextUtils.isEmpty(sdkDebug)) {
            eventParams.put(KEY_IS_SDK_DEBUG, sdkDebug);
        }

        // The range check is also the unset test; 0 and 100 are both sent, while 101 is dropped.
        if (sampleRatio >= 0 && sampleRatio <= 100) {
            eventParams.put(KEY_SAMPLE_RATIO, String.valueOf(sampleRatio));
        }
        return eventParams;
    }

    public DownloadEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public DownloadEvent setMediaId(long mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public DownloadEvent setDownloadUrls(String downloadUrls) {
        this.downloadUrls = downloadUrls;
        return this;
    }

    public DownloadEvent setSampleRatio(int sampleRatio) {
        this.sampleRatio = sampleRatio;
        return this;
    }

    public DownloadEvent setSpaceId(long value) {
        this.spaceId = value;
        return this;
    }

    public DownloadEvent setFromMethod(String fromMethod) {
        this.fromMethod = fromMethod;
        return this;
    }

    public DownloadEvent setSdkDebug(String value) {
        this.sdkDebug = value;
        return this;
    }

    public DownloadEvent setMsg(String value) {
        this.msg = value;
        return this;
    }

    public DownloadEvent setRequestId(String value) {
        this.requestId = value;
        return this;
    }

    public DownloadEvent setRequestUuid(String value) {
        this.requestUuid = value;
        return this;
    }

    public DownloadEvent setTrackId(String value) {
        this.trackId = value;
        return this;
    }
}
