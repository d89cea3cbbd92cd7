/*
 * Builds a report for one network segment trace, centered on a 16-character state string. toParams
 * first adds the category, URL, host, method, request id, space id, exception and stack. It
 * accepts the event only if stateFlags is exactly 16 characters, each 0, 1 or 2; otherwise it
 * returns a new empty map, and everything added so far is discarded. On success it derives
 * http_result from the last flag, always marks is_sdk_debug as 1, and adds the sample ratio, OAID
 * and timing fields that are set. Setters return this so that calls can be chained.
 */
package sdk.report.event;

import util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkSegmentEvent implements ReportParams {

    public static final String CATEGORY_VALUE = "sdk_network_segment";
    // ######## 通用字段
    public static final String KEY_CATEGORY = "category";

    // ######## 扩展字段
    public static final String KEY_URL = "url";
    public String url = null;

    public static final String KEY_HOST = "host";
    public String host = null;

    public static final String KEY_METHOD = "method";
    public String method = null;

    public static final String KEY_REQUEST_ID = "request_id";
    public String requestId = null;

    public static final String KEY_SPACE_ID = "space_id";
    public long spaceId = Long.MAX_VALUE;

    public static final String KEY_EXCEPTION = "exception";
    public String exception = null;

    public static final String KEY_EXCEPTION_STACK = "exception_stack";
    public String exceptionStack = null;

    public static final String KEY_NETWORK_SEGMENT_STATE_FLAGS = "network_segment_state_flags";
    /**
     * Must be exactly 16 characters, each '0', '1' or '2', or toParams returns an empty map; for
     * example "0000000000000001" passes.
     */
    public String stateFlags = null;

    public static final String KEY_IS_SDK_DEBUG = "is_sdk_debug";

    public static final String KEY_SAMPLE_RATIO = "sample_ratio";
    public int sampleRatio = Integer.MAX_VALUE;

    public static final String KEY_HTTP_RESULT = "http_result";
    public static final String KEY_OAID = "oaid";
    public String oaid = null;

    public static final String KEY_CALL_START_TIME = "call_start_time";
    /**
     * The start and end times use Long.MAX_VALUE as unset and are sent only as a pair.
     */
    public long callStartTime = Long.MAX_VALUE;

    public static final String KEY_CALL_END_TIME = "call_end_time";
    public long callEndTime = Long.MAX_VALUE;

    public static final String KEY_INIT_TIME = "init_time";
    public long initTime = Long.MAX_VALUE;

    @Override
    public Map<String, String> toParams() throws Exception {
        final Map<String, String> eventParams = new HashMap<>();
        // 通用字段
        eventParams.put(KEY_CATEGORY, CATEGORY_VALUE);
        // UrlUtils.isValidUrl decides whether the URL is kept. A URL it rejects is dropped, but
        // the rest of the event is still reported.
        if (UrlUtils.isValidUrl(url)) {
            eventParams.put(KEY_URL, url);
        }
        if (host != null && host.length() > 0) {
            eventParams.put(KEY_HOST, host);
        }
        if (method != null && method.length() > 0) {
            eventParams.put(KEY_METHOD, method);
        }
        if (requestId != null && requestId.length() > 0) {
            eventParams.put(KEY_REQUEST_ID, requestId);
        }
        if (Long.MAX_VALUE != spaceId) {
            eventParams.put(KEY_SPACE_ID, String.valueOf(spaceId));
        }
        // "{}" is the shortest accepted value; a plain text message such as "timeout" is dropped.
        if (exception != null && exception.length() >= 2 && exception.startsWith("{") && exception.endsWith("}")) {
            // 只接受 json 对象格式
            eventParams.put(KEY_EXCEPTION, exception);
        }
        if (exceptionStack != null && exceptionStack.length() > 0) {
            eventParams.put(KEY_EXCEPTION_STACK, exceptionStack);
        }
        if (stateFlags != null && stateFlags.length() == 16) {
            for (int i = 0; i < stateFlags.length(); i++) {
                char c = stateFlags.charAt(i);
                // One bad character, such as '3' or a space, rejects the whole event and not just
                // this field.
                if ('0' != c && '1' != c && '2' != c) {
                    // return empty map
                    return new HashMap<>();
                }
            }
            eventParams.put(KEY_NETWORK_SEGMENT_STATE_FLAGS, stateFlags);
            // 最后一位标记 http 结果
            if ('1' == stateFlags.charAt(stateFlags.length() - 1)) {
                eventParams.put(KEY_HTTP_RESULT, "1");
            } else {
                eventParams.put(KEY_HTTP_RESULT, "0");
            }


            // Set to "1" whenever the flags are valid; this class has no debug field to read it
            // from.
            eventParams.put(KEY_IS_SDK_DEBUG, "1");
            if (sampleRatio >= 0 && sampleRatio <= 100) {
                eventParams.put(KEY_SAMPLE_RATIO, String.valueOf(sampleRatio));
            }
            if (oaid != null && oaid.length() > 0) {
                eventParams.put(KEY_OAID, oaid);
            }
            // If only one of the two times is set, neither is sent.
            if(Long.MAX_VALUE != this.callStartTime && Long.MAX_VALUE != this.callEndTime) {
                eventParams.put(KEY_CALL_START_TIME, String.valueOf(callStartTime));
                eventParams.put(KEY_CALL_END_TIME, String.valueOf(callEndTime));
            }
            if(Long.MAX_VALUE != this.initTime) {
                eventParams.put(KEY_INIT_TIME, String.valueOf(initTime));
            }
            return eventParams;
        }
        // return empty map
        return new HashMap<>();
    }


    public final void addParams(Map<String, String> map) {
    }


    public NetworkSegmentEvent setSampleRatio(int value) {
        this.sampleRatio = value;
        return this;
    }

    public NetworkSegmentEvent setCallEndTime(long value) {
        this.callEndTime = value;
        return this;
    }

    public NetworkSegmentEvent setException(String value) {
        this.exception = value;
        return this;
    }

    public NetworkSegmentEvent setCallStartTime(long value) {
        this.callStartTime = value;
        return this;
    }

    public NetworkSegmentEvent setExceptionStack(String value) {
        this.exceptionStack = value;
        return this;
    }

    public NetworkSegmentEvent setInitTime(long value) {
        this.initTime = value;
        return this;
    }

    public NetworkSegmentEvent setHost(String value) {
        this.host = value;
        return this;
    }

    public NetworkSegmentEvent setSpaceId(long value) {
        this.spaceId = value;
        return this;
    }

    public NetworkSegmentEvent setMethod(String value) {
        this.method = value;
        return this;
    }

    public NetworkSegmentEvent setStateFlags(String value) {
        this.stateFlags = value;
        return this;
    }

    public NetworkSegmentEvent setOaid(String value) {
        this.oaid = value;
        return this;
    }

    public NetworkSegmentEvent setRequestId(String value) {
        this.requestId = value;
        return this;
    }

    public NetworkSegmentEvent setUrl(String value) {
        this.url = value;
        return this;
    }
}
