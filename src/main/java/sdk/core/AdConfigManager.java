/*
 * Loads the ad configuration from the server once and keeps it in memory for the process.
 * queryAdConfigurationSync is the only code that fills configuration. On success it also copies
 * feature flags into RemoteConfig and, if RemoteConfig then holds a net_host_whitelist entry,
 * passes it to HostWhitelist. fetchConfigAsync wraps the same call in an Observable. Once three
 * 5xx failures are counted with no successful call between them, configUnavailable is set, and
 * from then on every query returns the cached value, possibly null, without a network call. The
 * getters read the cached configuration and fall back to -1 or an empty string while nothing is
 * loaded.
 */
package sdk.core;

import app.config.RemoteConfig;
import app.error.ApiException;
import app.network.ApiClient;
import app.reflect.TypeCapture;
import app.sdk.ApiClientFactory;
import app.utils.HostWhitelist;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.network.ResponseBean;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdConfiguration;
import com.tapsdk.tapad.model.entities.FeatureFlag;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置管理器
 *
 */
public class AdConfigManager {

    /**
     * Holder idiom: the JVM creates the instance lazily and once, when getInstance first touches
     * this class.
     */
    public static class SingletonHolder {
        public static AdConfigManager instance = new AdConfigManager();
    }

    public AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return AdConfigManager.SingletonHolder.instance;
    }

    /**
     * Counts 5xx failures since the last call that returned without an ApiException; reaching 3
     * sets configUnavailable.
     */
    public final AtomicInteger failureCount = new AtomicInteger(0);
    /**
     * Nothing in this class clears it, so once true the network is never queried again by this
     * instance.
     */
    public volatile boolean configUnavailable = false;

    /**
     * Null until a fetch returns data. It is written under the instance lock but read unlocked by
     * the getters, hence volatile.
     */
    public volatile AdConfiguration configuration = null;

    /**
     * 异步获取广告配置
     *
     * @param adConfig
     * @return
     */
    public Observable<AdConfiguration> fetchConfigAsync(final TapAdConfig adConfig) {
        // The blocking fetch runs only on subscription, on whatever scheduler the caller
        // subscribes on, and an exception it throws reaches subscribers through onError.
        return Observable.create(new ObservableOnSubscribe<AdConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<AdConfiguration> emitter) throws Exception {
                emitter.onNext(queryAdConfigurationSync(adConfig));
                emitter.onComplete();
            }
        });
    }

    /**
     * 同步获取广告配置
     *
     * @param adConfig
     * @return
     */
    public synchronized AdConfiguration queryAdConfigurationSync(TapAdConfig adConfig) throws IOException, JSONException, ApiException {
        TapADLogger.d("queryAdConfigurationSync");
        // Checked before the cache, so once the circuit is open this returns null if no fetch ever
        // succeeded.
        if (configUnavailable) {
            TapADLogger.e("configuration api is abnormal");
            return configuration;
        }
        if (configuration != null) {
            TapADLogger.d("configuration got from memory cache");
            return configuration;
        }
        // The request is a text/plain JSON body carrying the media id and the fixed SDK version
        // name and version code.
        ApiClient client = ApiClientFactory.Registry.getInstance().getClient("SellaNoSDK");
        Map<String, String> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        headers.put("Content-Type", "text/plain; charset=utf-8");
        JSONObject body = new JSONObject();
        body.put("media_id", adConfig.mMediaId);
        body.put("version", "3.16.3.45");
        body.put("version_code", 31603045);
        try {
            ResponseBean<AdConfiguration> responseBean = client.postParsed(new TypeCapture<ResponseBean<AdConfiguration>>() {
            }, "/sdk-config/global_config", params, headers, body);
            // A response without data leaves configuration unchanged, yet the failure count is
            // still reset below.
            if (responseBean != null && responseBean.data != null) {
                configuration = responseBean.data;
                if (configuration.featureFlags != null && configuration.featureFlags.flags.size() > 0) {
                    applyFeatureFlags(configuration.featureFlags.flags);
                }
                // Read after the flags are applied, so a net_host_whitelist flag from this same
                // response is picked up. A value that is not a JSON array throws JSONException out
                // of this method after configuration has already been stored.
                String netWhitelistStr = RemoteConfig.Holder.INSTANCE.get("net_host_whitelist", String.class, "");
                if (netWhitelistStr != null && !netWhitelistStr.isEmpty()) {
                    JSONArray netWhiteArray = new JSONArray(netWhitelistStr);
                    HostWhitelist.getInstance().update(netWhiteArray);
                }
                TapADLogger.d("configuration fetched from network success");
            }
            failureCount.set(0);
        } catch (ApiException e) {
            TapADLogger.e("configuration fetched from network fail status code:" + e.statusCode);
            int status = e.statusCode;
            // The 5xx test runs first, so other status codes never increment the counter. Example:
            // statuses 503, 404, 500, 502 count 1, none, 2, 3, so the 502 opens the circuit.
            if ((status >= 500 && status < 600) && failureCount.addAndGet(1) >= 3) {
                configUnavailable = true;
            }
            // Rethrown, so callers see every failure, including the one that opens the circuit.
            throw e;
        }
        return configuration;
    }

    /**
     * 将 Feature Flags 写入配置，能解析为整数的按整数保存
     *
     * @param flags
     */
    public final void applyFeatureFlags(List<FeatureFlag> flags) {
        // Entries with an empty name or value are skipped. A value such as "30" is stored as the
        // int 30, while "30s" or "3.5" fail parseInt and are stored as strings.
        for (int i = 0; i < flags.size(); i++) {
            FeatureFlag flag = flags.get(i);
            if (flag.name.length() > 0 && flag.value.length() > 0) {
                try {
                    int intValue = Integer.parseInt(flag.value);
                    RemoteConfig.Holder.INSTANCE.put(flag.name, intValue);
                } catch (Exception e) {
                    RemoteConfig.Holder.INSTANCE.put(flag.name, flag.value);
                }
            }
        }
    }

    /**
     * 获取当前广告配置
     */
    public AdConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * 获取开屏超时时间（毫秒），未获取到配置时返回 -1
     */
    public long getSplashTimeoutMillis() {
        // -1 means no configuration has been loaded yet, so callers must tell it apart from a real
        // timeout.
        if (configuration != null) {
            return configuration.splashTimeoutDurationInMillis;
        }
        return -1;
    }

    /**
     * 获取横版默认图片 URL。
     *
     * @return 横版默认图片 URL，若未获取到配置则返回空字符串。
     */
    public String getHorizontalDefaultImageUrl() {
        // Once a configuration is loaded, defaultImages and its horizontal image info are
        // dereferenced directly, so both must be non-null.
        if (configuration != null) {
            return configuration.defaultImages.horizontalDefaultImageInfo.imageUrl;
        }
        return "";
    }

    /**
     * 获取竖版默认图片 URL。
     *
     * @return 竖版默认图片 URL，若未获取到配置则返回空字符串。
     */
    public String getVerticalDefaultImageUrl() {
        // The same rule holds for the vertical image info.
        if (configuration != null) {
            return configuration.defaultImages.verticalDefaultImageInfo.imageUrl;
        }
        return "";
    }

}
