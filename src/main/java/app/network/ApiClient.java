/*
 * Sends HTTP calls through one OkHttpClient to paths under a base URL, with the client set up
 * through the nested RequestBuilder. Every text-based GET and POST reaches request(), which adds
 * query parameters with UrlBuilder, copies headers, chooses a User-Agent, attaches the body and
 * returns the response text or throws ApiException. The parsed and typed variants then pass that
 * text to JsonParser, and the Observable variants run the same blocking call only when subscribed.
 * Protobuf ad requests take a separate path through postAdRequest, which decodes the reply and
 * turns error codes, messages or an empty ad list into exceptions carrying the price from
 * extractFirstPrice.
 */
package app.network;

import netutil.JsonParser;
import netutil.JsonType;
import netutil.UrlBuilder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import useragent.UserAgentProvider;

import aderror.NoAdException;
import apierror.ApiException;
import config.ConfigStore;

import android.text.TextUtils;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.TrackBackData;
import com.tapsdk.tapad.model.entities.e_2;
import com.tapsdk.tapad.model.entities.f_2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no mutable state after construction, so one instance can be reused for many calls; each
 * call blocks the thread that runs it because it uses execute().
 */
public class ApiClient {

    /**
     * The client's own User-Agent token, which request() appends after the system or caller agent;
     * the builder does not require it to be set.
     */
    public final String userAgent;
    /**
     * Joined to each path by plain string concatenation, so any separator between the base and the
     * path has to come from one of the two strings.
     */
    public final String baseUrl;
    public final OkHttpClient httpClient;

    /**
     * Copies the builder's three values once, so later setter calls on the same builder do not
     * change this client.
     */
    public ApiClient(final RequestBuilder request) {
        this.baseUrl = request.baseUrl;
        this.userAgent = request.userAgent;
        this.httpClient = request.client;
    }

    public <T> Observable<T> getJson(Class<T> clazz, String path) {
        return getJsonSingle(clazz, path, null);
    }

    public <T> Observable<T> getJsonSingle(final Class<T> clazz, final String path, final Map<String, String> queryParams) {
        return getJsonSingle(clazz, path, queryParams, null);
    }

    /**
     * Nothing is sent until subscription, and each subscriber triggers its own GET. After onError
     * the finally block still calls onComplete, which RxJava's create emitter ignores once a
     * terminal event has been delivered.
     */
    public <T> Observable<T> getJsonSingle(final Class<T> clazz, final String path, final Map<String, String> queryParams, final Map<String, String> headers) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(getTyped(clazz, path, queryParams, headers));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * A null body makes postText throw NullPointerException before anything is sent; it is caught
     * and delivered as onError.
     */
    public <T> Observable<T> postJsonSingle(final Class<T> clazz,
                                    final String path,
                                    final Map<String, String> queryParams,
                                    final Map<String, String> headers,
                                    final JSONObject body) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(postTyped(clazz, path, queryParams, headers, body));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<String> getTextAsync(final String path) {
        return getTextAsync(path, null);
    }

    public Observable<String> getTextAsync(final String path, final Map<String, String> queryParams) {
        return getTextAsync(path, queryParams, null);
    }

    /**
     * Emits the raw response text from getText, with the same error-then-complete ordering as
     * getJsonSingle.
     */
    public Observable<String> getTextAsync(final String path, final Map<String, String> queryParams, final Map<String, String> headers) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    emitter.onNext(getText(path, queryParams, headers));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }

    public <T> T getParsed(JsonType<T> parser, String path) throws IOException, JSONException, ApiException {
        return getParsed(parser, path, null);
    }

    public <T> T getParsed(JsonType<T> parser, String path, Map<String, String> queryParams) throws IOException, JSONException, ApiException {
        return getParsed(parser, path, queryParams, null);
    }

    /**
     * Since request() wraps all network failures into ApiException, a JSONException can only come
     * from JsonParser.parse when it rejects the text.
     */
    public <T> T getParsed(JsonType<T> parser, String path, Map<String, String> queryParams, Map<String, String> headers) throws IOException, JSONException, ApiException {
        String text = getText(path, queryParams, headers);
        return JsonParser.parse(text, parser);
    }

    /**
     * The body must be non-null because postText serialises it with toString() before sending.
     */
    public <T> T postParsed(JsonType<T> parser,
                            String path,
                            Map<String, String> queryParams,
                            Map<String, String> headers,
                            JSONObject body) throws IOException, JSONException, ApiException {
        String text = postText(path, queryParams, headers, body);
        return JsonParser.parse(text, parser);
    }

    public <T> T postParsed(JsonType<T> parser, String path, JSONObject body) throws IOException, JSONException, ApiException {
        return postParsed(parser, path, null, null, body);
    }

    public <T> T getTyped(Class<T> clazz, String path, Map<String, String> queryParams) throws IOException, JSONException, ApiException {
        return getTyped(clazz, path, queryParams, null);
    }


    /**
     * Identical to getParsed, except that the text is mapped onto a class by JsonParser.parseAs
     * instead of through a JsonType.
     */
    public <T> T getTyped(Class<T> clazz, String path, Map<String, String> queryParams, Map<String, String> headers) throws IOException, JSONException, ApiException {
        String text = getText(path, queryParams, headers);
        return JsonParser.parseAs(text, clazz);
    }

    public <T> T postTyped(Class<T> clazz,
                           String path,
                           Map<String, String> queryParams,
                           Map<String, String> headers,
                           JSONObject body) throws IOException, JSONException, ApiException {
        String text = postText(path, queryParams, headers, body);
        return JsonParser.parseAs(text, clazz);
    }

    public <T> T postTyped(Class<T> clazz, String path, JSONObject body) throws IOException, JSONException, ApiException {
        return postTyped(clazz, path, null, null, body);
    }

    public String getText(String path) throws IOException, ApiException {
        return getText(path, null);
    }

    public String getText(String path, Map<String, String> queryParams) throws IOException, ApiException {
        return getText(path, queryParams, null);
    }

    /**
     * A GET gets no RequestBody because request() receives a null body.
     */
    public String getText(String path, Map<String, String> queryParams, Map<String, String> headers) throws IOException, ApiException {
        return request(path, queryParams, headers, "GET", null);
    }

    /**
     * Sends the string unchanged; request() labels it application/json unless the headers supply a
     * non-empty Content-Type.
     */
    public String postRawText(String path,
                              Map<String, String> queryParams,
                              Map<String, String> headers,
                              String body) throws IOException, ApiException {
        return request(path, queryParams, headers, "POST", body);
    }

    public String postText(String path,
                           Map<String, String> queryParams,
                           Map<String, String> headers,
                           JSONObject body) throws IOException, ApiException {
        // The JSONObject is serialised with toString(), so a null body fails with
        // NullPointerException here.
        return request(path, queryParams, headers, "POST", body.toString());
    }

    public String postText(String path, JSONObject body) throws IOException, ApiException {
        return request(path, null, null, "POST", body.toString());
    }

    /**
     * Unlike request(), this sets no User-Agent, does not wrap errors and does not treat a non-2xx
     * status as a failure. It returns the status code as it is and lets an IOException from
     * execute() propagate.
     */
    public int postProto(String path, Map<String, String> queryParams, Map<String, String> headers, byte[] body) throws IOException {
        String finalUrl = UrlBuilder.build(baseUrl + path, queryParams);
        Request.Builder builder = new Request.Builder()
                .url(finalUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if (body == null) {
            builder.method("POST", null);
        } else {
            // Offset 0 and length body.length send the whole array.
            builder.method("POST", RequestBody.create(MediaType.parse("application/x-protobuf"), body, 0, body.length));
        }
        Response response = httpClient.newCall(builder.build()).execute();
        // Closing in finally releases the connection even though only the status code is read.
        try {
            return response.code();
        } finally {
            response.close();
        }
    }

    /**
     * Serialises adRequest, posts it as application/x-protobuf and decodes the reply bytes with
     * f_2.w_2.i7, then checks the decoded reply in a fixed order before returning it.
     */
    public f_2.w_2 postAdRequest(String path, Map<String, String> queryParams, Map<String, String> headers, e_2.i_2 adRequest) throws Exception {
        TapADLogger.d("FeedAd start call postWithProtoBuff requestId:"+adRequest.z);
        byte[] body = adRequest.toByteArray();
        // Computed before sending so that every exception below, including network failures, can
        // carry the price in its TrackBackData.
        long realPrice = extractFirstPrice(adRequest);
        String finalUrl = UrlBuilder.build(baseUrl + path, queryParams);
        // The User-Agent comes from the provider keyed by baseUrl rather than from request()'s
        // rules; an empty value means no header is added.
        String userAgent = UserAgentProvider.getInstance().getUserAgent(baseUrl);
        f_2.w_2 adResp = null;
        Request.Builder builder = new Request.Builder()
                .url(finalUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }

        if (body == null) {
            builder.method("POST", null);
        } else {
            builder.method("POST", RequestBody.create(MediaType.parse("application/x-protobuf"), body, 0, body.length));
        }
        // Only IOException is converted to ApiException here; any other exception raised inside
        // this block passes through unchanged.
        try {
            TapADLogger.d("ApiClient start call postWithProtoBuff requestId:"+adRequest.z);
            Response response = httpClient.newCall(builder.build()).execute();
            ResponseBody responseBody = response.body();
            // With no response body, adResp stays null, the checks below are skipped and null is
            // returned without an exception.
            if (responseBody != null) {
                adResp = f_2.w_2.i7(responseBody.bytes());
                TapADLogger.d("ApiClient start hasResponse requestId:"+adRequest.z);
            }
        } catch (IOException e) {
            TapADLogger.d("ApiClient postWithProtoBuff exception requestId:"+adRequest.z+",cause:"+e.getCause()+",message:"+e.getMessage());
            // With no reply to read identifiers from, TrackBackData gets two empty strings plus
            // the request price.
            throw new ApiException(ErrorCodeEnum.COMMON_NET_ERROR.getCode(), e.getMessage(),ErrorCodeEnum.COMMON_NET_ERROR.getDesc(),new TrackBackData("","",realPrice));
        }
        TapADLogger.d("ApiClient postWithProtoBuff preGet adResp requestId:"+adRequest.z);
        // Checks run in order. A nonzero y is thrown as ApiException with y as its code; otherwise
        // a non-empty z is thrown as COMMON_PARAM_INTERERROR; otherwise an empty C raises
        // NoAdException. For example, y=0, empty z and two entries in C return adResp.
        if (adResp != null) {
            TapADLogger.d("ApiClient postWithProtoBuff get adResp not null requestId:"+adRequest.z);
            if (adResp.y != 0) {
                // When z is empty, a fixed fallback message is used as both the message and the
                // description.
                String errorMsg = TextUtils.isEmpty(adResp.z) ? "未获取到广告素材:未知错误" : adResp.z;
                TapADLogger.d("ApiClient postWithProtoBuff get code <> 0 requestId:"+adRequest.z+",code:"+adResp.y+",uuid:"+adResp.B+",request_id:"+adResp.A);
                throw new ApiException(adResp.y,errorMsg,errorMsg,new TrackBackData(adResp.A,adResp.B,realPrice));
            }else{
                TapADLogger.d("ApiClient postWithProtoBuff get response code is 0 requestId:"+adRequest.z);
                if (!TextUtils.isEmpty(adResp.z)) {
                    String errorMsg = adResp.z;
                    TapADLogger.d("ApiClient postWithProtoBuff get response adResp msg is not null:"+adRequest.z+",msg:"+adResp.z);
                    throw new ApiException(ErrorCodeEnum.COMMON_PARAM_INTERERROR.getCode(), errorMsg,errorMsg,new TrackBackData(adResp.A,adResp.B,realPrice));
                }
                // A successful code with no entries in C is reported as NoAdException rather than
                // ApiException, using A and B from the reply.
                if (adResp.C.size() < 1) {
                    TapADLogger.d("ApiClient postWithProtoBuff get response ad count is 0 requestId:"+adRequest.z);
                    throw new NoAdException(ErrorCodeEnum.COMMON_UNKOWN_ERROR.getCode(), ErrorCodeEnum.COMMON_UNKOWN_ERROR.getDesc(),adResp.B,adResp.A);
                }
            }
        }
        return adResp;
    }

    /**
     * Returns -1 when adRequest.C is empty. Otherwise it reads y from L2(0), keeps it if it is 0
     * or more and maps negatives to -1. For example, y=150 gives 150, y=0 gives 0 and y=-5 gives
     * -1.
     */
    public final long extractFirstPrice(e_2.i_2 adRequest) {
        if (adRequest.C.size() <= 0) {
            return -1;
        }
        long price = adRequest.L2(0).y;
        return price >= 0 ? price : -1;
    }

    /**
     * Unlike the other wrappers, onComplete runs only after a successful onNext. onError is sent
     * only if the subscriber has not disposed, and any throwable raised while delivering it is
     * swallowed.
     */
    public Observable<f_2.w_2> postProtoSingle(final String path,final Map<String, String> queryParams,final Map<String, String> headers, final e_2.i_2 adRequest) {
        return Observable.create(new ObservableOnSubscribe<f_2.w_2>() {
            @Override
            public void subscribe(ObservableEmitter<f_2.w_2> emitter) throws Exception {
                try {
                    emitter.onNext(postAdRequest(path, queryParams, headers, adRequest));
                    emitter.onComplete();
                } catch (Exception | Error  err) {
                    try {
                        if (!emitter.isDisposed()) {
                            emitter.onError(err);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    public <T> Observable<T> getParsedAsync(final JsonType<T> parser, final String path) {
        return getParsedAsync(parser, path, null);
    }

    public <T> Observable<T> getParsedAsync(final JsonType<T> parser, final String path, final Map<String, String> queryParams) {
        return getParsedAsync(parser, path, queryParams, null);
    }

    /**
     * Emits the result of getParsed and follows the same error-then-complete ordering as
     * getJsonSingle.
     */
    public <T> Observable<T> getParsedAsync(final JsonType<T> parser, final String path, final Map<String, String> queryParams, final Map<String, String> headers) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(getParsed(parser, path, queryParams, headers));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Checks isDisposed before each terminal event, so nothing is delivered to a subscriber that
     * has already disposed.
     */
    public <T> Observable<T> postParsedAsync(final JsonType<T> parser,
                                      final String path,
                                      final Map<String, String> queryParams,
                                      final Map<String, String> headers,
                                      final JSONObject body) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(postParsed(parser, path, queryParams, headers, body));
                } catch (Exception | Error err) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(err);
                    }
                } finally {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        });
    }

    public <T> Observable<T> postParsedAsync(final JsonType<T> parser, final String path, final JSONObject body) {
        return postParsedAsync(parser, path, null, null, body);
    }

    /**
     * Builds the URL, headers, User-Agent and body, executes the call synchronously and returns
     * the body text. Every failure comes out as ApiException, so the declared IOException is never
     * thrown from here.
     */
    public final String request(final String path, final Map<String, String> queryParams, final Map<String, String> headers, final String method, final String body) throws IOException, ApiException {

        String finalUrl = UrlBuilder.build(baseUrl + path, queryParams);
        Request.Builder builder = new Request.Builder()
                .url(finalUrl);
        // The caller's User-Agent is taken out of the headers instead of copied, so it can be
        // combined below. The key match is exact and case-sensitive, so a key like "user-agent" is
        // copied as an ordinary header.
        String inUserAgent = "";
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().equals("User-Agent")) {
                    inUserAgent = entry.getValue();
                } else {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        // Pick the system or caller User-Agent and append this client's own one where required
        String userAgent = inUserAgent;
        String systemUserAgent = UserAgentProvider.getInstance().getSystemUserAgent();
        // The flag defaults to -1 and only the value 1 enables URL checking. With it on, an empty
        // system UA and caller "X" give "X self" when UrlChecker matches and "X" when it does not;
        // system "S" gives "S self" or "S" the same way. With it off, self is always appended. In
        // both modes the caller's agent is ignored once a system agent exists, and no agents at
        // all give "".
        if (ConfigStore.Holder.INSTANCE.get("browser_ua_enable", Integer.class, -1).intValue() == 1) {
            if ((systemUserAgent == null) || (systemUserAgent.length() <= 0)) {
                if ((inUserAgent != null) && (inUserAgent.length() > 0)) {
                    if (UserAgentProvider.UrlChecker.INSTANCE.matches(finalUrl)) {
                        inUserAgent = inUserAgent + " " + this.userAgent;
                    }
                    userAgent = inUserAgent;
                } else userAgent = "";
            } else {
                if (!UserAgentProvider.UrlChecker.INSTANCE.matches(finalUrl)) {
                    userAgent = systemUserAgent;
                } else {
                    userAgent = systemUserAgent + " " + this.userAgent;
                }
            }
        } else {
            if ((systemUserAgent == null) || (systemUserAgent.length() <= 0)) {
                if ((inUserAgent != null) && (inUserAgent.length() > 0)) {
                    inUserAgent = inUserAgent + " " + this.userAgent;
                    userAgent = inUserAgent;
                } else userAgent = "";
            } else {
                userAgent = systemUserAgent + " " + this.userAgent;
            }
        }

        // An empty result adds no header, leaving OkHttp to supply its default. removeHeader keeps
        // the header to a single value.
        if (userAgent.length() > 0) {
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", userAgent);
        }

        if (body == null) {
            builder.method(method, null);
        } else {
            // A non-empty Content-Type from the caller's headers overrides the application/json
            // default; a null or empty value falls back to JSON.
            String contentType = null;
            if (headers != null && headers.containsKey("Content-Type") && headers.get("Content-Type") != null) {
                contentType = headers.get("Content-Type");
            }
            builder.method(
                    method,
                    RequestBody.create(
                            MediaType.parse(
                                    ((contentType == null || contentType.length() == 0) ? "application/json" : contentType)
                            ),
                            body.toString()));
        }

        Response response = null;
        try {
            response = httpClient.newCall(builder.build()).execute();
            // Any non-2xx status becomes ApiException with the status code, the reason phrase and
            // the error body text, and no TrackBackData.
            if (!response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                String errorMessage = responseBody != null ? responseBody.string() : "";
                throw new ApiException(response.code(), response.message(), errorMessage, null);
            }

            // Only an exact "application/octet-stream" header skips reading the body and returns
            // ""; a value with parameters appended is read as text.
            if ("application/octet-stream".equals(response.header("Content-Type"))) {
                return "";
            } else {
                ResponseBody body1 = response.body();
                if (body1 == null) {
                    return  "";
                }
                return body1.string();
            }
        } catch (Throwable err) {
            if (err instanceof ApiException) {
                throw err;
            }
            throw new ApiException(9999, err.getMessage(), "", null);
        } finally {
            // Exceptions from close are ignored so they cannot replace the result or the exception
            // already on its way out.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * builder
     */
    public static class RequestBuilder {

        /**
         * Copied into ApiClient by its constructor; the setters return this so calls can be
         * chained before build().
         */
        public String userAgent;
        public String baseUrl;
        public OkHttpClient client;

        public RequestBuilder() {
        }

        public RequestBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public RequestBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Only baseUrl is required; userAgent and client may still be unset when build() returns.
         */
        public ApiClient build() {
            if (this.baseUrl == null) {
                throw new IllegalStateException("baseUrl required");
            }
            return new ApiClient(this);
        }

        public RequestBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
