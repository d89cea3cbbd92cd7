/*
 * Static helpers for HTTP error bodies, URL building and query-string rewriting, all through
 * Android Uri and java.net types. parseResponse turns a ResponseException into a (code, message)
 * pair. The query rewriters read existing parameters either through getQueryParameterNames or
 * through getQueryParams, then rebuild with Uri.Builder. mergeQueryInto, overrideQueryParams and
 * setQueryParams remove the keys they consume from the caller's map, so that map is changed and
 * must be mutable. toHeaderMap flattens HeaderParam entries into a name-to-value map.
 */
package app.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.tapsdk.tapad.model.entities.HeaderParam;

import http.ResponseException;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

public class UrlHelper {

    public static Random random = new Random();

    /**
     * Reads the body as {"data":{"code":..,"error_description":..,"msg":..}}, where msg is used
     * only when error_description is missing or empty. The code starts at -1 and the message at
     * "".
     */
    public static Pair<Integer, String> parseResponse(ResponseException response) {
        int responseCode = -1;
        String errorMsg = "";
        JSONObject jsonObject = null;
        // 解析接口错误数据
        try {
            jsonObject = new JSONObject(response.body);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("code")) {
                    responseCode = data.getInt("code");
                }
                if (data.has("error_description")) {
                    errorMsg = data.getString("error_description");
                }
                if (errorMsg.length() == 0 && data.has("msg")) {
                    errorMsg = data.getString("msg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when the outer object parsed but reading "data" threw, for example when
            // data is not an object. Resetting to null makes the fallback below treat both cases
            // as unparsable.
            jsonObject = null;
            if (!TextUtils.isEmpty(response.getMessage())) {
                errorMsg = response.getMessage();
            } else {
                errorMsg = e.getMessage();
            }
        }
        // 如果当前http状态码是错误码，则使用响应码作为错误码
        if (jsonObject == null && response.statusCode >= 400) {
            return new android.util.Pair<Integer, String>(response.statusCode, response.body);
        }
        if (response.statusCode >= 400) {
            // Only an explicit code of 0 is replaced. A missing code stays -1, so status 500 with
            // {"data":{"code":0,"msg":"x"}} gives (500, "x"), but {"data":{"msg":"x"}} gives (-1,
            // "x").
            if (responseCode == 0) {
                responseCode = response.statusCode;
            }
        }
        return new android.util.Pair<>(responseCode, errorMsg);
    }

    public static String buildUrl(String scheme, String host, String path) {
        String url = "";
        Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(host).path(path);
        try {
            // If the build throws, the stack trace is printed and "" is returned.
            url = builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * 合并目标 URL 和原始 URL 的参数
     *
     * @param originalUrl 模板 URL，包含默认的参数
     * @param targetUrl   目标 URL，合并后的参数追加在其后
     * @param params      需要添加或覆盖的参数
     * @return 合并后的 URL 字符串
     */
    public static String mergeQueryInto(String originalUrl, String targetUrl, Map<String, Object> params) {
        // params must be non-null. Parameters already in targetUrl are kept, so a name present in
        // both targets appears twice. Example: original "?a=1&b=2", target "x?c=3", params
        // {b:9,d:4} gives "x?c=3&a=1&b=9&d=4".
        Uri originalUri = Uri.parse(originalUrl);
        Set<String> originalQueryParams = originalUri.getQueryParameterNames();

        Uri targetUri = Uri.parse(targetUrl);
        Uri.Builder targetBuilder = targetUri.buildUpon();

        // 合并原始 URL 的参数，优先使用 params 中的值
        for (String originalParam : originalQueryParams) {
            if (params.containsKey(originalParam)) {
                String v = String.valueOf(params.get(originalParam));

                // 替换为 params 中的参数
                targetBuilder.appendQueryParameter(originalParam, v);
                params.remove(originalParam);
            } else {
                // 没有包含的参数，直接合并目标 URL 和原始 URL 中的参数
                targetBuilder.appendQueryParameter(originalParam, originalUri.getQueryParameter(originalParam));
            }
        }

        // Leftover params are appended in the map's iteration order, and a null value becomes the
        // text "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            targetBuilder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }

        // 构建最终的 URL
        return targetBuilder.build().toString();
    }

    public static String overrideQueryParams(String url, Map<String, String> queryParams) {
        if (queryParams == null || queryParams.size() == 0) {
            return url;
        }
        // getQueryParams drops empty-valued parameters and returns a HashMap. The rebuilt query
        // therefore loses those parameters and need not keep the original order.
        Map<String, Object> originalQueryParams = getQueryParams(url);
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();

        for (Map.Entry<String, Object> entry : originalQueryParams.entrySet()) {
            String key = entry.getKey(), value = String.valueOf(entry.getValue());
            // An empty or null replacement keeps the old value. Example: "?a=1" with {a:""} stays
            // a=1, and {a:"2"} gives a=2.
            if (queryParams.containsKey(key) && queryParams.get(key) != null && queryParams.get(key).length() > 0) {
                // 替换为 params 中的参数
                builder.appendQueryParameter(key, queryParams.get(key));
                // 移除
                queryParams.remove(key);
            } else {
                builder.appendQueryParameter(key, value);
            }

        }
        // New keys are added only when both key and value are non-empty.
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (entry.getKey() != null && entry.getKey().length() > 0 && entry.getValue() != null && entry.getValue().length() > 0) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * 去除URL的子集
     *
     * @param url     原始url
     * @param hasPath 需要删除path
     * @return 去除子集的url
     * @throws URISyntaxException if the string is not a valid URI
     */
    public static String stripUrlParts(String url, boolean hasPath, boolean hasQuery, boolean hasReference)
            throws URISyntaxException {
        URI uri = new URI(url);
        // A true flag removes that component. The five-argument URI constructor quotes illegal
        // characters when it rebuilds the string.
        URI newUri = new URI(uri.getScheme(), uri.getAuthority(), hasPath ? null : uri.getPath(), hasQuery ? null : uri.getQuery(), hasReference ? null : uri.getFragment());
        return newUri.toString();
    }

    public static Map<String, Object> getQueryParams(String url) {
        Map<String, Object> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        // URL 中的参数
        Set<String> queryParams = uri.getQueryParameterNames();
        for (String param : queryParams) {
            String value = uri.getQueryParameter(param);
            // Keeps the first value per name and skips empty names and values. Example:
            // "?a=1&a=2&b=" gives {a:"1"}.
            if (param != null && param.length() > 0 && value != null && value.length() > 0) {
                params.put(param, value);
            }
        }
        return params;
    }

    public static Map<String, String> toHeaderMap(@Nullable List<HeaderParam> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers == null) {
            return result;
        }
        for (int i = 0; i < headers.size(); i++) {
            HeaderParam header = headers.get(i);
            String key, value;

            // Strategy 0 joins the non-empty values with ";", so ["a","","b"] becomes "a;b".
            if (header.strategy == 0) {
                // all
                key = header.key;
                StringBuilder sb = new StringBuilder();
                if (header.values != null) {
                    for (int j = 0; j < header.values.size(); j++) {
                        String v = header.values.get(j);
                        if (v != null && v.length() > 0) {
                            if (sb.length() > 0) sb.append(";");
                            sb.append(v);
                        }
                    }
                }
                value = sb.toString();
            } else if (header.strategy == 1) {
                // Integer.MAX_VALUE is a sentinel for a null or empty list, so the size check
                // below fails and the value becomes "".
                int index = Integer.MAX_VALUE;
                // random
                if (header.values != null && header.values.size() > 0) {
                    Random random = new Random();
                    index = random.nextInt(header.values.size());
                }
                key = header.key;
                // Strategy 1 picks one value uniformly. An empty pick gives "", and the header is
                // then skipped.
                value = header.values != null && header.values.size() > index && header.values.get(index) != null && header.values.get(index).length() > 0 ? header.values.get(index) : "";
            } else {
                // unknown strategy
                key = "";
                value = "";
            }

            // Entries with an empty key or value are never stored. A later HeaderParam with the
            // same key overwrites an earlier one.
            if (key != null && key.length() > 0 && value != null && value.length() > 0) {
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * 拼接查询参数
     */
    public static String appendQueryParams(String url, Map<String, Object> queryParams) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // 添加查询参数
        if (queryParams != null) {
            for (Map.Entry<String, Object> entry : queryParams.entrySet()) {
                // Appends without removing existing parameters, so a repeated name appears twice.
                // A null value is written as "null".
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String urlWithParams = builder.build().toString();
        return urlWithParams;
    }

    /**
     * 替换占位参数：key=a --> key=queryParams[a]
     *
     * @param url         原 URL
     * @param queryParams 参数 map
     */
    public static String resolveQueryPlaceholders(String url, Map<String, String> queryParams) {
        if (queryParams == null || queryParams.size() == 0) {
            return url;
        }
        Map<String, Object> originalQueryParams = getQueryParams(url);
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();

        for (Map.Entry<String, Object> entry : originalQueryParams.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // 替换参数
            if (value instanceof String && queryParams.containsKey(String.valueOf(value))) {
                value = queryParams.get(value);
            }
            builder.appendQueryParameter(key, String.valueOf(value));
        }
        String newUrl = builder.build().toString();
        return newUrl;
    }

    /**
     * Tests whether the String starts with Http or https
     *
     * @param url The String to check
     * @return true if the String is non-empty and starts with http, otherwise false
     */
    public static boolean isHttpUrl(String url) {
        // Only the "http" prefix is checked, so "httpfoo" also returns true.
        return !(url == null || url.length() == 0) && (url.startsWith("http") || url.startsWith("https"));
    }


    /**
     * 设置查询参数，覆盖同名参数
     *
     * @param url         原 URL
     * @param queryParams 查询参数
     */
    public static String setQueryParams(String url, Map<String, Object> queryParams) {
        Uri uri = Uri.parse(url);
        Set<String> queryParameters = uri.getQueryParameterNames();
        // When the map is null or empty, the original string is returned as is, without reparsing.
        if (queryParams == null || queryParams.size() == 0) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        // Follows the order of getQueryParameterNames and keeps one value per name. Unlike
        // overrideQueryParams, empty values are neither filtered nor skipped.
        for (String key : queryParameters) {
            if (queryParams.containsKey(key)) {
                builder.appendQueryParameter(key, String.valueOf(queryParams.get(key)));
                queryParams.remove(key);
            } else {
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
        }
        for (Map.Entry<String, Object> param : queryParams.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }

    /**
     * Extracts the Fragment portion from the supplied String.
     *
     * @param url A String representing a URL
     * @return The Fragment, or an empty String if there is none
     */
    public static String getFragment(String url) {
        try {
            // java.net.URL needs a protocol it knows. An unknown protocol or a malformed string
            // falls through to "", the same result as a URL with no fragment.
            URL u = new URL(url);

            if (u.getRef() != null) {
                return u.getRef();
            }
        } catch (MalformedURLException ignore) {

        }
        return "";
    }

}
