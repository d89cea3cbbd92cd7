/*
 * Builds an ad request from app, SDK, user, device and slot details, posts it to the ad endpoint,
 * and turns each returned entry into an AdInfo tagged with the request's space id. loadAds and
 * fetchAds go straight to the network. preloadAds instead stores the encrypted response bytes
 * under a material key and the returned ids under an exposure key in the shared string cache.
 * loadAdsWithFallback later decrypts that stored material, keeps only entries the exposure check
 * confirms, and makes a fresh fetch when nothing survives. lastRequestTime, written by fetchAds
 * and preloadAds, throttles preloadAds.
 */
package sdk.core;

import app.ads.AdType;
import util.DeviceId;
import util.DeviceUtils;
import util.HashUtils;
import util.NetworkUtils;
import util.SignatureUtils;
import util.UserAgentManager;
import app.config.AdConfigParser;
import app.crypto.Codec;
import app.network.ApiClient;
import app.sdk.ApiClients;
import app.sdk.GameContext;
import app.storage.ConcurrentStringCache;
import app.storage.KeyValueStore;
import app.tds.TdsDevice;
import app.tracking.WinLossTracker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdExpoInfo;
import com.tapsdk.tapad.model.entities.AdExpoResult;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TrackBackData;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class AdLoader {
    /**
     * 广告请求接口路径
     */
    public static final String apiPath = "/bid/adn_sdk/api_v2";

    /**
     * Holds both the encrypted material snapshots and the bracketed id lists. Every key mixes
     * media id, space id and ad type, so different slots and ad types keep separate entries.
     */
    public final KeyValueStore cache;

    /**
     * Asked by filterExposedAds about the cached ids. Only ids it reports with expoStatus 1 are
     * kept as usable.
     */
    public final AdPreloadApi expoChecker = new AdPreloadApi(0);

    /**
     * Nothing in this class adds to this list. Every path that finds no usable ads returns this
     * same shared instance, so callers should not modify it.
     */
    public final List<AdInfo> cachedAds = new ArrayList<>();

    /**
     * Static, so the location setup in buildAdRequest runs once per process, shared by all loaders
     * rather than once per instance.
     */
    public static volatile boolean locationInitialized;

    /**
     * -1 means no fetch has happened yet. fetchAds sets it when a response arrives, and preloadAds
     * sets it again every time it throttles a call.
     */
    public volatile long lastRequestTime = -1;

    /**
     * Compared with an inclusive <= in preloadAds. With a last request at 10000 ms, a call at
     * 13000 is skipped (difference 3000), but a call at 13001 goes ahead.
     */
    public static final long minRequestIntervalMs = 3000;

    /**
     * All cache reads and writes in this class go through this one store, created from the given
     * context.
     */
    public AdLoader(Context context) {
        cache = new ConcurrentStringCache(context);
    }

    /**
     * Maps the numeric network code into the request's connection enum. Code 0, negative codes and
     * anything above 7 all become unknown. A parse failure upstream leaves 0, so a valid value is
     * always sent.
     */
    public com.tapsdk.tapad.model.entities.e_2.c_2 toConnectType(int connectType) {
        switch (connectType) {
            case 1:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_ethernet;
            case 2:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_wifi;
            case 3:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_mobile;
            case 4:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_2G;
            case 5:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_3G;
            case 6:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_4G;
            case 7:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_5G;
            case 0:
            default:
                return com.tapsdk.tapad.model.entities.e_2.c_2.ConnectType_unknown;
        }
    }

    /**
     * Runs the full query and wraps every returned entry with the response's A and B values plus
     * request.spaceId. Each entry is also reported to WinLossTracker. Unlike fetchAds, it writes
     * neither cache nor lastRequestTime, and an empty result yields an empty list, not cachedAds.
     */
    public Observable<List<AdInfo>> loadAds(final AdRequest request, final TapAdConfig config) {
        return queryAds(request, config).flatMap(new Function<com.tapsdk.tapad.model.entities.f_2.w_2, ObservableSource<? extends List<AdInfo>>>() {
            @Override
            public ObservableSource<? extends List<AdInfo>> apply(com.tapsdk.tapad.model.entities.f_2.w_2 response)
                    throws Exception {
                final List<AdInfo> list = new ArrayList<>();

                List<com.tapsdk.tapad.model.entities.f_2.k_2> adList = response.C;

                for (com.tapsdk.tapad.model.entities.f_2.k_2 ad : adList) {
                    AdInfo adInfo = new AdInfo(ad, new TrackBackData(response.A, response.B, request.spaceId));
                    list.add(adInfo);

                    WinLossTracker.track(adInfo, ad);
                }

                return Observable.just(list);
            }
        });
    }

    /**
     * Two stages run in a fixed order. The first initialises UserAgentManager so a user agent may
     * be ready when the second stage reads it. The second stage assembles the whole request
     * message. The scheduler arguments passed between stages come from AndroidSchedulers and Schedulers and are left as
     * given.
     */
    public final Observable<com.tapsdk.tapad.model.entities.e_2.i_2> buildAdRequest(final TapAdConfig config,
                                                                              final AdRequest request) {
        return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Boolean, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Boolean consume) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                // A failure in user-agent setup is handed to the emitter's error
                                // path. The inner try keeps a throwing emitter from escaping the
                                // callback.
                                try {
                                    UserAgentManager.getInstance().init();
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                } catch (Throwable e) {
                                    try {
                                        emitter.onError(e);
                                    } catch (Throwable ignored) {

                                    }

                                }
                            }
                        });
                    }
                }).observeOn(Schedulers.newThread())
                .flatMap(new Function<Boolean, ObservableSource<? extends com.tapsdk.tapad.model.entities.e_2.i_2>>() {
                    @Override
                    public ObservableSource<? extends com.tapsdk.tapad.model.entities.e_2.i_2> apply(Boolean consumer) throws Exception {

                        return Observable.create(new ObservableOnSubscribe<com.tapsdk.tapad.model.entities.e_2.i_2>() {
                            @Override
                            public void subscribe(ObservableEmitter<com.tapsdk.tapad.model.entities.e_2.i_2> emitter) throws Exception {


                                // Location and installed-app discovery only start when a custom
                                // controller exists.
                                if (config != null && config.mCustomController != null) {

                                    // Only the first request in the process decides how location
                                    // is obtained. Later requests reuse whatever LocationManager
                                    // already holds.
                                    if (!locationInitialized) {

                                        locationInitialized = true;

                                        // With location use allowed, active locating starts.
                                        // Otherwise the controller's own location is stored as the
                                        // fallback that getLocationPair can return later.
                                        if (config.mCustomController.isCanUseLocation()) {
                                            LocationManager.Holder.INSTANCE.startLocating();
                                        } else {
                                            LocationManager.Holder.INSTANCE.setFallbackLocation(config.mCustomController.getSellaNoLocation());
                                        }
                                    }
                                    // An asynchronous package query is started on every request.
                                    // Both callbacks discard their input, so neither the result
                                    // nor an error affects the request being built here.
                                    boolean discoverApps = config.mCustomController.alist();
                                    InstalledAppsManager.getInstance()
                                            .queryInstalledPackagesAsync(discoverApps)
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    new Consumer<List<String>>() {
                                                        @Override
                                                        public void accept(List<String> packages)
                                                                throws Exception {
                                                            // installed packages ready, ignore
                                                        }
                                                    },
                                                    new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable)
                                                                throws Exception {
                                                            // errors are ignored
                                                        }
                                                    },
                                                    Functions.EMPTY_ACTION,
                                                    Functions.emptyConsumer());
                                }


                                try {
                                    // Configuration is loaded synchronously before assembly. A
                                    // null result is only logged and any exception is swallowed,
                                    // so building always continues.
                                    if (AdConfigManager.Holder.INSTANCE.queryAdConfigurationSync(config) == null) {
                                        TapADLogger.e("configuration is null");
                                    }
                                } catch (Throwable th) {

                                }


                                // Everything below runs inside one try. Any exception, including
                                // one from a missing controller or a too-short screen array, lands
                                // in the catch at the end instead of completing the request.
                                try {
                                    // 游戏信息
                                    com.tapsdk.tapad.model.entities.e_2.g_2.a_2 gameBuilder = com.tapsdk.tapad.model.entities.e_2.g_2.Y6();
                                    gameBuilder.c7(DeviceUtils.getPackageName(GameContext.context));
                                    gameBuilder.g7(DeviceUtils.getVersionName(GameContext.context));
                                    gameBuilder.e7(config.gameChannel);
                                    gameBuilder.a7(config.aggregationChannel);
                                    gameBuilder.i7(SignatureUtils.getSha1Fingerprint(GameContext.context));
                                    com.tapsdk.tapad.model.entities.e_2.g_2 game = gameBuilder.build();

                                    // The SDK version is hard-coded here in both string and
                                    // numeric form.
                                    com.tapsdk.tapad.model.entities.e_2.y_2.a_2 sdkVersionBuilder = com.tapsdk.tapad.model.entities.e_2.y_2.V6();
                                    sdkVersionBuilder.Y6("3.16.3.45");
                                    sdkVersionBuilder.W6(31603045L);
                                    com.tapsdk.tapad.model.entities.e_2.y_2 sdkVersion = sdkVersionBuilder.build();

                                    // 应用信息
                                    com.tapsdk.tapad.model.entities.e_2.u_2.a_2 applicationBuilder = com.tapsdk.tapad.model.entities.e_2.u_2.W6();
                                    applicationBuilder.X6(config.mMediaId);
                                    applicationBuilder.c7(game);
                                    applicationBuilder.d7(sdkVersion);
                                    com.tapsdk.tapad.model.entities.e_2.u_2 application = applicationBuilder.build();


                                    /**
                                     *  用户信息
                                     */
                                    String adId = DeviceId.INSTANCE.getOrCreateId();
                                    com.tapsdk.tapad.model.entities.e_2.A_2.a_2 userBuilder = com.tapsdk.tapad.model.entities.e_2.A_2.X6();
                                    if (adId != null) {
                                        userBuilder.Z6(adId);
                                    }

                                    // TextUtils.isEmpty treats null and "" alike, so both the user
                                    // id and the client id are omitted in either case.
                                    String userId = UserIdManager.Holder.INSTANCE.getUserId();
                                    if (!TextUtils.isEmpty(userId)) {
                                        userBuilder.f7(userId);
                                    }

                                    String tapClientId = config.mTapClientId;
                                    if (!TextUtils.isEmpty(tapClientId)) {
                                        userBuilder.b7(tapClientId);
                                    }

                                    /**
                                     *  设备信息
                                     */
                                    com.tapsdk.tapad.model.entities.e_2.m_2.a_2 deviceBuilder = com.tapsdk.tapad.model.entities.e_2.m_2.j8();
                                    // The user builder is handed over unbuilt, so the user fields
                                    // set above must all be in place before the device section is
                                    // built.
                                    deviceBuilder.k7(userBuilder);
                                    int[] screenSize = DeviceUtils.getScreenSize(GameContext.context);

                                    // imei
                                    String imei = config.mCustomController.getDevImei();
                                    if (config.mCustomController.isCanUsePhoneState()) {
                                        imei = DeviceUtils.getImei(GameContext.context);
                                    }
                                    if (!TextUtils.isEmpty(imei)) {
                                        deviceBuilder.y7(imei);
                                        // Each identifier is sent raw and as a lowercase hash.
                                        // Hashing only happens for non-empty values.
                                        deviceBuilder.A7(HashUtils.hash(imei).toLowerCase());
                                    }

                                    // 获取 androidid
                                    String androidId = DeviceUtils.getAndroidId(GameContext.context, config);
                                    // Same raw-plus-hash rule as the IMEI. DeviceUtils receives
                                    // config, so it can apply the controller's settings for this
                                    // value.
                                    if (!TextUtils.isEmpty(androidId)) {
                                        deviceBuilder.n7(androidId);
                                        deviceBuilder.s7(HashUtils.hash(androidId).toLowerCase());
                                    }

                                    // 获取 oaid
                                    String oaid = "";
                                    // A non-empty OAID from the controller takes precedence.
                                    // OaidManager is only asked when the controller gives none.
                                    if (!TextUtils.isEmpty(config.mCustomController.getDevOaid())) {
                                        oaid = config.mCustomController.getDevOaid();
                                    } else {
                                        oaid = OaidManager.Holder.INSTANCE.getOaid();
                                    }
                                    if (!TextUtils.isEmpty(oaid)) {
                                        deviceBuilder.C7(oaid);
                                        deviceBuilder.G7(HashUtils.hash(oaid).toLowerCase());
                                    }

                                    String tdsBaseDeviceId = TdsDevice.baseDeviceId;
                                    // A null id is replaced by "", so this field is always set,
                                    // possibly to an empty string.
                                    if (null == tdsBaseDeviceId) {
                                        tdsBaseDeviceId = "";
                                    }
                                    deviceBuilder.E7(tdsBaseDeviceId);

                                    // Defaults to 0, which maps to unknown. parseInt throws on a
                                    // null or non-numeric network code, and that exception is
                                    // ignored.
                                    int connectType = 0;
                                    try {
                                        connectType = Integer.parseInt(
                                                NetworkUtils.getNetworkCode(GameContext.context));
                                    } catch (Exception ignored) {

                                    }
                                    com.tapsdk.tapad.model.entities.e_2.w_2.a_2 networkBuilder = com.tapsdk.tapad.model.entities.e_2.w_2.W6();
                                    networkBuilder.Y6(toConnectType(connectType));
                                    com.tapsdk.tapad.model.entities.e_2.w_2 network = networkBuilder.build();

                                    com.tapsdk.tapad.model.entities.e_2.o_2.a_2 deviceInfoBuilder = com.tapsdk.tapad.model.entities.e_2.o_2.Y9();
                                    deviceInfoBuilder.k7(com.tapsdk.tapad.model.entities.e_2.e_3.OsType_android);
                                    deviceInfoBuilder.b8(DeviceUtils.getOsVersion());
                                    deviceInfoBuilder.Y7(DeviceUtils.getModel());
                                    deviceInfoBuilder.J7(DeviceUtils.getBrand());

                                    // set build_fingerprint
                                    String fingerprint = Build.FINGERPRINT;
                                    // Each Build value gets the same null-to-empty guard, so every
                                    // one of these fields is always set.
                                    if (null == fingerprint) {
                                        fingerprint = "";
                                    }
                                    deviceInfoBuilder.P7(fingerprint);

                                    // set product
                                    String product = Build.PRODUCT;
                                    if (null == product) {
                                        product = "";
                                    }
                                    deviceInfoBuilder.e8(product);

                                    // set manufacturer
                                    String manufacturer = Build.MANUFACTURER;
                                    if (null == manufacturer) {
                                        manufacturer = "";
                                    }
                                    deviceInfoBuilder.V7(manufacturer);

                                    // set device
                                    String device = Build.DEVICE;
                                    if (null == device) {
                                        device = "";
                                    }
                                    deviceInfoBuilder.M7(device);

                                    // set hardware
                                    String hardware = Build.HARDWARE;
                                    if (null == hardware) {
                                        hardware = "";
                                    }
                                    deviceInfoBuilder.S7(hardware);

                                    // getScreenSize must return at least two entries. Index 0
                                    // feeds t8 and index 1 feeds s8.
                                    deviceInfoBuilder.t8(screenSize[0]);
                                    deviceInfoBuilder.s8(screenSize[1]);
                                    deviceInfoBuilder.y7(network);
                                    deviceInfoBuilder.w7(deviceBuilder.build());
                                    // Only a personal-ads type of exactly 1 keeps the default ad
                                    // model. Any other result, for example 0, turns intelligent
                                    // advertising off.
                                    deviceInfoBuilder.i7(1 == AdConfigParser.extractPersonalAdsType(config)
                                            ? com.tapsdk.tapad.model.entities.e_2.a_2.ADmodel_default
                                            : com.tapsdk.tapad.model.entities.e_2.a_2.ADModel_intelligence_advertisement_Off);
                                    deviceInfoBuilder.j7(DeviceUtils.isTablet(GameContext.context) ? com.tapsdk.tapad.model.entities.e_2.d_2.DeviceType_pad : com.tapsdk.tapad.model.entities.e_2.d_2.DeviceType_mobile);

                                    // Coordinates are added only when the pair and its first
                                    // element exist. The pair's second element is not read here.
                                    Pair<TapAdLocation, ?> locaitonPair = LocationManager.Holder.INSTANCE.getLocationPair();
                                    if (locaitonPair != null) {
                                        if (locaitonPair.first != null) {
                                            com.tapsdk.tapad.model.entities.e_2.q_2.a_2 geoBuilder = com.tapsdk.tapad.model.entities.e_2.q_2.V6();
                                            geoBuilder.W6(locaitonPair.first.latitude);
                                            geoBuilder.X6(locaitonPair.first.longitude);
                                            deviceInfoBuilder.x7(geoBuilder.build());
                                        }
                                    }
                                    // The installed-package list is sent only when discovery is
                                    // allowed and the array is non-empty. Otherwise the field is
                                    // left unset.
                                    boolean discoverApps = config.mCustomController.alist();
                                    if (discoverApps) {
                                        String[] installedPackages = InstalledAppsManager.getInstance().getInstalledPackageArray();
                                        if (installedPackages.length > 0) {
                                            deviceInfoBuilder.r7(Arrays.asList(installedPackages));
                                        }
                                    }

                                    // The live user agent is tried first, then the cached one for
                                    // the same URL. If both are empty, the field is omitted.
                                    String finalUAString = UserAgentManager.getInstance().getUserAgent("https://ads.example");
                                    if (TextUtils.isEmpty(finalUAString)) {
                                        finalUAString = UserAgentManager.Cache.INSTANCE.getCachedUserAgent("https://ads.example");
                                    }
                                    if (!TextUtils.isEmpty(finalUAString)) {
                                        deviceInfoBuilder.n8(finalUAString);
                                    }

                                    com.tapsdk.tapad.model.entities.e_2.o_2 deviceInfo = deviceInfoBuilder.build();

                                    /**
                                     * 广告槽位信息
                                     */
                                    com.tapsdk.tapad.model.entities.e_2.s_2.b_2 adSlotBuilder = com.tapsdk.tapad.model.entities.e_2.s_2.b7();
                                    // The space id is always set. The free-text query is added
                                    // only when non-empty.
                                    adSlotBuilder.m7(request.spaceId);

                                    if (!TextUtils.isEmpty(request.query)) {
                                        adSlotBuilder.l7(request.query);
                                    }

                                    // 沙盒环境信息
                                    String sandboxInfo = "";
                                    // Produces {"runtime_environment":1} in a sandbox and 0
                                    // otherwise. If JSON building fails, sandboxInfo stays empty
                                    // and the field is skipped below.
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        if (DeviceUtils.isSandbox()) {
                                            jsonObject.put("runtime_environment", 1);
                                        } else {
                                            jsonObject.put("runtime_environment", 0);
                                        }
                                        sandboxInfo = jsonObject.toString();
                                    } catch (JSONException e) {
                                        TapADLogger.e("Get sandbox Environment Error");
                                    }


                                    com.tapsdk.tapad.model.entities.e_2.i_2.a_2 requestBuilder = com.tapsdk.tapad.model.entities.e_2.i_2.b7();
                                    // The protocol version string is fixed. The request id comes
                                    // straight from the caller, and the slot builder is passed
                                    // unbuilt.
                                    requestBuilder.k7("v2.0");
                                    requestBuilder.p7(application);
                                    requestBuilder.s7(request.requestId);
                                    requestBuilder.o7(deviceInfo);
                                    requestBuilder.f7(adSlotBuilder);
                                    if (sandboxInfo.length() > 0) {
                                        requestBuilder.q7(sandboxInfo);
                                    }
                                    // The built request is passed to the emitter, which is then
                                    // completed. Only this path lets queryAds go on to post the
                                    // request.
                                    emitter.onNext(requestBuilder.build());
                                    emitter.onComplete();

                                } catch (Throwable e) {
                                    try {
                                        // The error is forwarded only when the emitter's isDisposed() check
                                        // is false. The exception is logged either way.
                                        if (!emitter.isDisposed()) {
                                            emitter.onError(e);
                                        }
                                    } catch (Throwable ignored) {

                                    }
                                    TapADLogger.w(e.getMessage(), e);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Joins media id and space id with no separator, then adds a type suffix. For example, media
     * 12, space 345 and Banner give "12345bannermap". Every type other than Banner and RewardedAd
     * shares the "splashmap" suffix.
     */
    public final String exposureCacheKey(long mediaId, int spaceId, AdType adType) {
        String key = "" + mediaId + spaceId;
        switch (adType) {
            case Banner:
                key += "bannermap";
                break;
            case RewardedAd:
                key += "rewardmap";
                break;
            default:
                key += "splashmap";
                break;
        }

        return key;
    }

    public final List<AdInfo> filterExposedAds(List<com.tapsdk.tapad.model.entities.f_2.k_2> adList, AdRequest request,
                                               TapAdConfig config,
                                               AdType adType,
                                               com.tapsdk.tapad.model.entities.f_2.w_2 response) throws Exception {
        // First pass over the entries: collect their y values as ids, but reject the whole batch
        // as soon as one entry is stale.
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            com.tapsdk.tapad.model.entities.f_2.k_2 ad = adList.get(i);
            long second = System.currentTimeMillis() / 1000;
            // Compares against the current epoch seconds. With R 1000 and a current time of 1001,
            // the difference 1 is above 0, so both caches are wiped and "no ad" is thrown. An R
            // equal to the current second still passes.
            if (second - ad.R > 0) {
                clearMaterialCache(request, config, adType);
                clearExposureCache(request, config, adType);
                throw new RuntimeException("no ad");
            }

            ids.add(ad.y);
        }

        // All ids are checked in one call. A null result or an empty info list leaves existSet
        // empty.
        AdExpoResult preLoadResult = expoChecker.preLoadAd(config, ids);

        HashSet<String> existSet = new HashSet<>();

        if (preLoadResult != null && preLoadResult.expoInfoList.size() > 0) {
            for (int i = 0; i < preLoadResult.expoInfoList.size(); i++) {
                AdExpoInfo trackInfo = preLoadResult.expoInfoList.get(i);
                if (trackInfo.expoStatus == 1) {
                    existSet.add(trackInfo.trackId);
                }
            }
        }
        // When no id is confirmed, both caches are cleared so a stale snapshot is not retried, and
        // the caller receives "no ad".
        if (existSet.size() == 0) {
            clearMaterialCache(request, config, adType);
            clearExposureCache(request, config, adType);
            throw new RuntimeException("no ad");
        }

        List<AdInfo> list = new ArrayList<>();
        // Keeps the original order of adList, keeping only entries whose y was confirmed. Each one
        // is tagged the same way as in loadAds.
        for (int i = 0; i < adList.size(); i++) {
            com.tapsdk.tapad.model.entities.f_2.k_2 ad = adList.get(i);
            if (existSet.contains(ad.y)) {
                AdInfo adInfo = new AdInfo(ad, new TrackBackData(response.A, response.B, request.spaceId));
                list.add(adInfo);
            }
        }
        // Reached when confirmed ids match no entry. This throw leaves both caches in place.
        if (list.size() == 0) {
            throw new RuntimeException("no ad");
        }

        return list;
    }

    /**
     * Removes only the id list for this media, space and type. The encrypted material stays until
     * clearMaterialCache is called.
     */
    public final void clearExposureCache(AdRequest request, TapAdConfig config, AdType adType) {
        String key = exposureCacheKey(config.mMediaId, request.spaceId, adType);
        cache.remove(key);
    }

    /**
     * Read-modify-write through a HashSet, so duplicates are dropped and order is not kept. With
     * no stored ids nothing is written. Removing the last id stores "[]".
     */
    public void removeCachedAdId(String id, AdRequest request, TapAdConfig config, AdType adType) {
        String[] oldIds = readCachedAdIds(request, config, adType);

        if (oldIds.length > 0) {
            HashSet<String> set = new HashSet<>(Arrays.asList(oldIds));
            set.remove(id);
            saveCachedAdIds(new ArrayList<>(set), request, config, adType);
        }
    }

    /**
     * Stores the ids in Arrays.toString form: ids a and b become "[a, b]". readCachedAdIds parses
     * this back by stripping the brackets and splitting on ", ", so ids must not themselves
     * contain ", ". An empty list stores "[]".
     */
    public final void saveCachedAdIds(List<String> ids, AdRequest request, TapAdConfig config, AdType adType) {
        String key = exposureCacheKey(config.mMediaId, request.spaceId, adType);
        clearExposureCache(request, config, adType);
        String[] adIds = new String[ids.size()];
        ids.toArray(adIds);
        cache.put(key, Arrays.toString(adIds));
    }

    public final Observable<com.tapsdk.tapad.model.entities.f_2.w_2> queryAds(final AdRequest request,
                                                                       final TapAdConfig config) {
        // Posts only after buildAdRequest has produced a body, so any failure during assembly
        // means no network call.
        return buildAdRequest(config, request)
                .flatMap(new Function<com.tapsdk.tapad.model.entities.e_2.i_2, Observable<com.tapsdk.tapad.model.entities.f_2.w_2>>() {
                    @Override
                    public Observable<com.tapsdk.tapad.model.entities.f_2.w_2> apply(com.tapsdk.tapad.model.entities.e_2.i_2 body)
                            throws Exception {
                        // The client is looked up by name on every call. Query params stay empty,
                        // and the headers declare the custom content encoding and protobuf content
                        // type.
                        ApiClient apiClient = ApiClients.Registry.getInstance().getClient("SellaNoSDK");
                        HashMap<String, String> params = new HashMap<String, String>();

                        HashMap<String, String> header = new HashMap<String, String>();
                        TapADLogger.d("AdLoaderModel start call queryAdInternalByTypeBp requestId:" + request.requestId);
                        header.put("Content-Encoding", "tap_cryptor");
                        header.put("Content-Type", "application/x-protobuf");
                        return apiClient.postProtoSingle(apiPath, params, header, body);
                    }
                });
    }

    /**
     * Same key scheme as exposureCacheKey with a different suffix. For example, media 12, space
     * 345 and RewardedAd give "12345rewardmaterial".
     */
    public final String materialCacheKey(long mediaId, int spaceId, AdType adType) {
        String key = "" + mediaId + spaceId;
        switch (adType) {
            case Banner:
                key += "bannermaterial";
                break;
            case RewardedAd:
                key += "rewardmaterial";
                break;
            default:
                key += "splashmaterial";
                break;
        }

        return key;
    }

    /**
     * Drops the encrypted response snapshot for this slot, so the next loadAdsWithFallback finds
     * no material and falls back.
     */
    public final void clearMaterialCache(AdRequest request, TapAdConfig config, AdType adType) {
        String key = materialCacheKey(config.mMediaId, request.spaceId, adType);
        cache.remove(key);
    }

    /**
     * Example: "[a, b, a]" becomes "a, b, a", then the set {a, b}, returned in set order. A value
     * of length 2 or less, such as "" or "[]", yields an empty array.
     */
    public final String[] readCachedAdIds(AdRequest request, TapAdConfig config, AdType adType) {
        String key = exposureCacheKey(config.mMediaId, request.spaceId, adType);
        String adIds = cache.get(key);
        if (adIds.length() > 2) {
            String currentIdsString = adIds.substring(1, adIds.length() - 1);
            String[] currentIds = currentIdsString.split(", ");
            HashSet<String> idSet = new HashSet<>(Arrays.asList(currentIds));
            currentIds = new String[idSet.size()];
            (new ArrayList<>(idSet)).toArray(currentIds);
            return currentIds;
        } else {
            return new String[0];
        }
    }

    /**
     * Copied into an ArrayList so callers get a list they can grow or shrink, unlike the
     * fixed-size Arrays.asList view.
     */
    public List<String> readCachedAdIdList(AdRequest request, TapAdConfig config, AdType adType) {
        return new ArrayList<>(Arrays.asList(readCachedAdIds(request, config, adType)));
    }

    /**
     * Emits false when throttled and true otherwise. A throttled call also moves lastRequestTime
     * forward. With a fetch at 0 ms, calls at 2000 and 4000 are both skipped because each is
     * measured from the one before. A successful preload does not update the timestamp.
     */
    public Observable<Boolean> preloadAds(final AdRequest request, final TapAdConfig config, final AdType adType) {
        long now = System.currentTimeMillis();
        if (lastRequestTime != -1 && ((now - lastRequestTime) <= minRequestIntervalMs)) {
            lastRequestTime = now;
            return Observable.just(false);
        }

        return queryAds(request, config)
                .flatMap(new Function<com.tapsdk.tapad.model.entities.f_2.w_2, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(com.tapsdk.tapad.model.entities.f_2.w_2 entity) throws Exception {
                        try {
                            if (entity != null) {
                                String key = materialCacheKey(config.mMediaId, request.spaceId, adType);
                                // The encryption key is mMediaKey from index 32 onward. The
                                // snapshot is written even when C is empty, but the id list is
                                // only replaced when C has entries, so older ids can remain. Any
                                // failure here is caught and still reported as true.
                                cache.put(key, Codec.encrypt(entity.toByteArray(), config.mMediaKey.substring(32)));
                                if (entity.C.size() > 0) {
                                    List<com.tapsdk.tapad.model.entities.f_2.k_2> adList = entity.C;
                                    ArrayList<String> ids = new ArrayList<>();
                                    for (com.tapsdk.tapad.model.entities.f_2.k_2 ad : adList) {
                                        ids.add(ad.y);
                                    }
                                    saveCachedAdIds(ids, request, config, adType);
                                }
                            }
                            return Observable.just(true);
                        } catch (Throwable e) {
                            return Observable.just(true);
                        }
                    }
                });
    }

    public Observable<List<AdInfo>> fetchAds(final AdRequest request, final TapAdConfig config, final AdType adType) {
        return queryAds(request, config).flatMap(new Function<com.tapsdk.tapad.model.entities.f_2.w_2, ObservableSource<? extends List<AdInfo>>>() {
            @Override
            public ObservableSource<? extends List<AdInfo>> apply(com.tapsdk.tapad.model.entities.f_2.w_2 entity) throws Exception {
                // The timestamp is recorded before anything else, so every response, even a null
                // one, restarts the throttle window that preloadAds checks.
                lastRequestTime = System.currentTimeMillis();
                if (entity != null) {
                    String key = materialCacheKey(config.mMediaId, request.spaceId, adType);
                    // Stores the material and ids just as preloadAds does, but with no catch. A
                    // failure in encryption or the cache write propagates to the subscriber.
                    cache.put(key, Codec.encrypt(entity.toByteArray(), config.mMediaKey.substring(32)));
                    if (entity.C.size() > 0) {
                        ArrayList<AdInfo> adInfos = new ArrayList<>();
                        List<com.tapsdk.tapad.model.entities.f_2.k_2> adList = entity.C;
                        ArrayList<String> ids = new ArrayList<>();
                        for (com.tapsdk.tapad.model.entities.f_2.k_2 ad : adList) {
                            ids.add(ad.y);
                            AdInfo adInfo = new AdInfo(ad, new TrackBackData(entity.A, entity.B, request.spaceId));
                            adInfos.add(adInfo);
                        }
                        saveCachedAdIds(ids, request, config, adType);
                        return Observable.just(adInfos);
                    } else {
                        // Both the empty-response case and the null-response case return the
                        // shared cachedAds list.
                        return Observable.just(cachedAds);
                    }
                } else {
                    return Observable.just(cachedAds);
                }
            }
        });
    }

    /**
     * Serves ads from the stored snapshot when possible and only goes to the network when none
     * qualify. The second stage calls fetchAds whenever the first stage produced an empty list.
     */
    public Observable<List<AdInfo>> loadAdsWithFallback(final AdRequest request, final TapAdConfig config, final AdType adType) {

        return Observable.create(new ObservableOnSubscribe<List<AdInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AdInfo>> emitter) {
                com.tapsdk.tapad.model.entities.f_2.w_2 adEntity = null;
                try {
                    // Any failure, such as no stored value, bad data or a key shorter than 32
                    // characters, is ignored and leaves adEntity null.
                    String key = materialCacheKey(config.mMediaId, request.spaceId, adType);
                    String base64Data = cache.get(key);
                    adEntity = com.tapsdk.tapad.model.entities.f_2.w_2.i7(Codec.decrypt(base64Data, config.mMediaKey.substring(32)));
                } catch (Exception ignore) {
                }

                List<AdInfo> adInfoList = null;

                if (adEntity != null && adEntity.C.size() > 0) {

                    try {
                        // filterExposedAds throws "no ad" for stale, unconfirmed or unmatched
                        // entries. That exception is turned into cachedAds here, which then
                        // triggers a fresh fetch if it is empty.
                        adInfoList = filterExposedAds(adEntity.C, request, config, adType, adEntity);
                    } catch (Exception e) {
                        adInfoList = cachedAds;
                    }
                } else {
                    adInfoList = cachedAds;
                }
                emitter.onNext(adInfoList);
                emitter.onComplete();
            }
        }).flatMap(new Function<List<AdInfo>, ObservableSource<? extends List<AdInfo>>>() {
            @Override
            public ObservableSource<? extends List<AdInfo>> apply(List<AdInfo> adInfos) throws Exception {
                // Only an empty list triggers fetchAds. A non-empty cachedAds list would be
                // returned as it is, without any network call.
                if (adInfos.size() == 0) {
                    return fetchAds(request, config, adType);
                } else {
                    return Observable.just(adInfos);
                }
            }
        });
    }
}
