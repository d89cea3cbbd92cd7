package app.network;

import netutil.JsonParser;
import netutil.JsonType;
import netutil.UrlBuilder;

import I6.B_2;
import I6.C_2;
import I6.D_2;
import I6.E_2;
import I6.F_2;
import I6.u_2;
import I6.z_2;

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

import g5.x_2;
import g5.y_2;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public final String userAgent;
    public final String baseUrl;
    public final z_2 httpClient;

    public ApiClient(final RequestBuilder request) {
        this.baseUrl = request.baseUrl;
        this.userAgent = request.userAgent;
        this.httpClient = request.client;
    }

    public <T> x_2<T> getJson(Class<T> clazz, String path) {
        return getJsonSingle(clazz, path, null);
    }

    public <T> x_2<T> getJsonSingle(final Class<T> clazz, final String path, final Map<String, String> queryParams) {
        return getJsonSingle(clazz, path, queryParams, null);
    }

    public <T> x_2<T> getJsonSingle(final Class<T> clazz, final String path, final Map<String, String> queryParams, final Map<String, String> headers) {
        return x_2.W0(new g5.z_2<T>() {
            @Override
            public void a(y_2<T> emitter) throws Exception {
                try {
                    emitter.f(getTyped(clazz, path, queryParams, headers));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.c();
                }
            }
        });
    }

    public <T> x_2<T> postJsonSingle(final Class<T> clazz,
                                    final String path,
                                    final Map<String, String> queryParams,
                                    final Map<String, String> headers,
                                    final JSONObject body) {
        return x_2.W0(new g5.z_2<T>() {
            @Override
            public void a(y_2<T> emitter) throws Exception {
                try {
                    emitter.f(postTyped(clazz, path, queryParams, headers, body));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.c();
                }
            }
        });
    }

    public x_2<String> getTextAsync(final String path) {
        return getTextAsync(path, null);
    }

    public x_2<String> getTextAsync(final String path, final Map<String, String> queryParams) {
        return getTextAsync(path, queryParams, null);
    }

    public x_2<String> getTextAsync(final String path, final Map<String, String> queryParams, final Map<String, String> headers) {
        return x_2.W0(new g5.z_2<String>() {
            @Override
            public void a(y_2<String> emitter) throws Exception {
                try {
                    emitter.f(getText(path, queryParams, headers));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.c();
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

    public <T> T getParsed(JsonType<T> parser, String path, Map<String, String> queryParams, Map<String, String> headers) throws IOException, JSONException, ApiException {
        String text = getText(path, queryParams, headers);
        return JsonParser.parse(text, parser);
    }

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

    public String getText(String path, Map<String, String> queryParams, Map<String, String> headers) throws IOException, ApiException {
        return request(path, queryParams, headers, "GET", null);
    }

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
        return request(path, queryParams, headers, "POST", body.toString());
    }

    public String postText(String path, JSONObject body) throws IOException, ApiException {
        return request(path, null, null, "POST", body.toString());
    }

    public int postProto(String path, Map<String, String> queryParams, Map<String, String> headers, byte[] body) throws IOException {
        String finalUrl = UrlBuilder.build(baseUrl + path, queryParams);
        C_2.a_2 builder = new C_2.a_2()
                .r(finalUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
        }
        if (body == null) {
            builder.j("POST", null);
        } else {
            builder.j("POST", D_2.g(I6.x_2.d("application/x-protobuf"), body, 0, body.length));
        }
        return ((B_2) httpClient.a(builder.b())).execute().z_3;
    }

    public f_2.w_2 postAdRequest(String path, Map<String, String> queryParams, Map<String, String> headers, e_2.i_2 adRequest) throws Exception {
        TapADLogger.d("FeedAd start call postWithProtoBuff requestId:"+adRequest.z);
        byte[] body = adRequest.toByteArray();
        long realPrice = extractFirstPrice(adRequest);
        String finalUrl = UrlBuilder.build(baseUrl + path, queryParams);
        String userAgent = UserAgentProvider.getInstance().getUserAgent(baseUrl);
        f_2.w_2 adResp = null;
        C_2.a_2 builder = new C_2.a_2()
                .r(finalUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.a("User-Agent", userAgent);
        }

        if (body == null) {
            builder.j("POST", null);
        } else {
            builder.j("POST", D_2.g(I6.x_2.d("application/x-protobuf"), body, 0, body.length));
        }
        try {
            TapADLogger.d("ApiClient start call postWithProtoBuff requestId:"+adRequest.z);
            E_2 response = ((B_2) httpClient.a(builder.b())).execute();
            F_2 responseBody = response.D;
            if (responseBody != null) {
                adResp = f_2.w_2.i7(responseBody.b());
                TapADLogger.d("ApiClient start hasResponse requestId:"+adRequest.z);
            }
        } catch (IOException e) {
            TapADLogger.d("ApiClient postWithProtoBuff exception requestId:"+adRequest.z+",cause:"+e.getCause()+",message:"+e.getMessage());
            throw new ApiException(ErrorCodeEnum.COMMON_NET_ERROR.getCode(), e.getMessage(),ErrorCodeEnum.COMMON_NET_ERROR.getDesc(),new TrackBackData("","",realPrice));
        }
        TapADLogger.d("ApiClient postWithProtoBuff preGet adResp requestId:"+adRequest.z);
        if (adResp != null) {
            TapADLogger.d("ApiClient postWithProtoBuff get adResp not null requestId:"+adRequest.z);
            if (adResp.y != 0) {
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
                if (adResp.C.size() < 1) {
                    TapADLogger.d("ApiClient postWithProtoBuff get response ad count is 0 requestId:"+adRequest.z);
                    throw new NoAdException(ErrorCodeEnum.COMMON_UNKOWN_ERROR.getCode(), ErrorCodeEnum.COMMON_UNKOWN_ERROR.getDesc(),adResp.B,adResp.A);
                }
            }
        }
        return adResp;
    }

    public final long extractFirstPrice(e_2.i_2 adRequest) {
        if (adRequest.C.size() <= 0) {
            return -1;
        }
        long price = adRequest.L2(0).y;
        return price >= 0 ? price : -1;
    }

    public x_2<f_2.w_2> postProtoSingle(final String path,final Map<String, String> queryParams,final Map<String, String> headers, final e_2.i_2 adRequest) {
        return x_2.W0(new g5.z_2<f_2.w_2>() {
            @Override
            public void a(y_2<f_2.w_2> emitter) throws Exception {
                try {
                    emitter.f(postAdRequest(path, queryParams, headers, adRequest));
                    emitter.c();
                } catch (Exception | Error  err) {
                    try {
                        if (!emitter.a()) {
                            emitter.onError(err);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    public <T> x_2<T> getParsedAsync(final JsonType<T> parser, final String path) {
        return getParsedAsync(parser, path, null);
    }

    public <T> x_2<T> getParsedAsync(final JsonType<T> parser, final String path, final Map<String, String> queryParams) {
        return getParsedAsync(parser, path, queryParams, null);
    }

    public <T> x_2<T> getParsedAsync(final JsonType<T> parser, final String path, final Map<String, String> queryParams, final Map<String, String> headers) {
        return x_2.W0(new g5.z_2<T>() {
            @Override
            public void a(y_2<T> emitter) throws Exception {
                try {
                    emitter.f(getParsed(parser, path, queryParams, headers));
                } catch (Exception | Error err) {
                    emitter.onError(err);
                } finally {
                    emitter.c();
                }
            }
        });
    }

    public <T> x_2<T> postParsedAsync(final JsonType<T> parser,
                                      final String path,
                                      final Map<String, String> queryParams,
                                      final Map<String, String> headers,
                                      final JSONObject body) {
        return x_2.W0(new g5.z_2<T>() {
            @Override
            public void a(y_2<T> emitter) throws Exception {
                try {
                    emitter.f(postParsed(parser, path, queryParams, headers, body));
                } catch (Exception | Error err) {
                    if (!emitter.a()) {
                        emitter.onError(err);
                    }
                } finally {
                    if (!emitter.a()) {
                        emitter.c();
                    }
                }
            }
        });
    }

    public <T> x_2<T> postParsedAsync(final JsonType<T> parser, final String path, final JSONObject body) {
        return postParsedAsync(parser, path, null, null, body);
    }

    public final String request(final String path, final Map<String, String> queryParams, final Map<String, String> headers, final String method, final String body) throws IOException, ApiException {

        String finalUrl = UrlBuilder.build(baseUrl + path, queryParams);
        C_2.a_2 builder = new C_2.a_2()
                .r(finalUrl);
        String inUserAgent = "";
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().equals("User-Agent")) {
                    inUserAgent = entry.getValue();
                } else {
                    builder.a(entry.getKey(), entry.getValue());
                }
            }
        }
        // Pick the system or caller User-Agent and append this client's own one where required
        String userAgent = inUserAgent;
        String systemUserAgent = UserAgentProvider.getInstance().getSystemUserAgent();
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

        if (userAgent.length() > 0) {
            builder.n("User-Agent");
            builder.a("User-Agent", userAgent);
        }

        if (body == null) {
            builder.j(method, null);
        } else {
            String contentType = null;
            if (headers != null && headers.containsKey("Content-Type") && headers.get("Content-Type") != null) {
                contentType = headers.get("Content-Type");
            }
            builder.j(
                    method,
                    D_2.e(
                            I6.x_2.d(
                                    ((contentType == null || contentType.length() == 0) ? "application/json" : contentType)
                            ),
                            body.toString()));
        }

        E_2 response = null;
        try {
            response = ((B_2) httpClient.a(builder.b())).execute();
            if (!response.o()) {
                F_2 responseBody = response.D;
                String errorMessage = responseBody != null ? responseBody.o() : "";
                throw new ApiException(response.z_3, response.A, errorMessage, null);
            }

            if ("application/octet-stream".equals(u_2.e(response.C.a, "Content-Type"))) {
                return "";
            } else {
                F_2 body1 = response.D;
                if (body1 == null) {
                    return  "";
                }
                return body1.o();
            }
        } catch (Throwable err) {
            if (err instanceof ApiException) {
                throw err;
            }
            throw new ApiException(9999, err.getMessage(), "", null);
        } finally {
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

        public String userAgent;
        public String baseUrl;
        public z_2 client;

        public RequestBuilder() {
        }

        public RequestBuilder setClient(z_2 client) {
            this.client = client;
            return this;
        }

        public RequestBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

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
