/*
 * Wraps one ad record as a native feed ad: it exposes the record's text, images, app details and
 * compliance links, wires host views to click reports and app download or open actions, and can
 * inflate a styled feed view in render. The controller field holds a DownloadPresenter. Its
 * callbacks forward download progress to the host's TapAppDownloadListener and, for start and
 * install events, check on a background thread whether the package is already installed. The video
 * controls look up the VideoContainer that getAdView stores in containerMap under the registered
 * container, so they do nothing until registerViewForInteraction has set container and getAdView
 * has run. dispose cancels pending install checks and releases the video, holder and exposure
 * resources.
 */
package app.feed;

import app.ads.AdType;
import app.ads.DownloadPresenter;
import app.ads.DownloadPresenter.CancelEvent;
import app.ads.DownloadPresenter.DownloadState;
import app.ads.DownloadPresenter.InstallEvent;
import app.ads.DownloadPresenter.RetryEvent;
import app.ads.DownloadPresenter.StartEvent;
import app.ads.DownloadTask;

import config.ClickResolver;
import config.ConfigCenter;

import setting.AdConfig;

import holder.AdHolder;

import io.reactivex.functions.Consumer;

import open.Opener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import track.ExposureHandler;
import track.MonitorReporter;
import track.TrackerObject;

import util.AppUtils;
import util.ContextUtils;
import util.StringUtils;
import util.UrlUtils;

import video.VideoContainer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 原生信息流广告的实现类
 */
public class NativeFeedAdImpl implements TapFeedAd {

    /**
     * Timeout handed to adHolder.bind each time a host container is registered; its unit is
     * whatever AdHolder.bind expects.
     */
    public static final int DEFAULT_TIMEOUT = 30;

    /**
     * The record that every getter reads. Several getters and the compliance object read appInfo
     * without a null check, so those calls need appInfo to be present.
     */
    public final AdInfo adInfo;
    /**
     * A weak reference, so the ad does not by itself keep the context reachable; get() can return
     * null later, which getAdView checks. On the first preload registration it is replaced by the
     * host container's context.
     */
    public WeakReference<Context> contextRef;
    /**
     * Empty fallback returned by getImageInfoList when materialInfo is null; nothing in this class
     * adds to it.
     */
    public final List<ImageInfo> imageInfoList = new ArrayList<>();
    /**
     * 接口:广告主要交互信息,封装当前广告点击回调
     */
    public AdInteractionListener interactionListener;
    /**
     * 下载相关回调接口
     */
    public TapAppDownloadListener downloadListener;

    /**
     * 接口:封装渲染后广告信息
     */
    public ExpressRenderListener expressRenderListener;

    /**
     * 广告视频相关回调接口
     */
    public VideoAdListener videoAdListener = null;
    /**
     * Guards the one-time rebinding in registerViewForInteraction(Activity, ...). compareAndSet
     * lets only the first caller, even across threads, rebuild the controller and adHolder.
     */
    public AtomicBoolean renderStarted = new AtomicBoolean(false);
    /**
     * Collects the install-check subscriptions started by download callbacks so dispose can cancel
     * them. In RxJava a disposed CompositeDisposable disposes any Disposable added afterwards at
     * once, so checks started after dispose are cut off.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Copied from adInfo in the constructor; nothing else in this class reads it.
     */
    public int defaultOpenWebMode = 0;

    /**
     * 被动点击及被动曝光接口
     */
    public final AdClickPassiveListener adClickPassiveListener = new AdClickPassiveListener() {
        // Lets the host fire a creative click without a registered view. It follows the same
        // decision tree as the creative-view handler, except that the record first goes through
        // ClickResolver.resolve and no interactionListener callback is made.
        @Override
        public void adCreativePassiveClick() {
            // 配置有效性检测
            boolean enabled = ConfigCenter.Holder.INSTANCE.get("tapfeedad_passive_native_support_switch"
                    , Integer.class, Integer.valueOf(0)).intValue() != 0;
            // A missing config value defaults to 0, so passive clicks are off unless the switch
            // holds a non-zero integer.
            if (!enabled) return;

            // An Activity is needed to launch an app or open a page, so the click is dropped when
            // the context has been collected or has no Activity behind it.
            Activity activity = ContextUtils.getActivity(contextRef.get());
            if (activity == null) return;

            AdInfo adInfo = NativeFeedAdImpl.this.adInfo;
            // Without button interaction info there is no action to run, so even the click report
            // is skipped.
            if (adInfo == null || adInfo.btnInteractionInfo == null) {
                return;
            }

            // 上报点击埋点
            if (null != adInfo.sellaNoTrackerObject) {
                // The tracker object wins when present, with event code 0 as on the creative-view
                // path. Otherwise the click monitor URLs, built with argument 0, are reported with
                // their headers.
                adInfo.sellaNoTrackerObject.reportEvent(0, null);
            } else {
                MonitorReporter.getInstance().report(UrlUtils.build(adInfo.clickMonitorUrls, 0), null,
                        adInfo.getClickMonitorHeaderListWrapper());
            }

            // 处理跳转逻辑
            ClickResolver resolver = ClickResolver.of(NativeFeedAdImpl.this);
            // Every later branch reads the resolved record, not the field, so the package name and
            // interaction type come from the resolved copy.
            AdInfo replenishedAdInfo = ClickResolver.resolve(NativeFeedAdImpl.this.getAdInfo(), resolver);

            // Interaction type 1 is the app-download path. Every other type goes to Opener.openAd
            // with false as its second argument.
            if (replenishedAdInfo.btnInteractionInfo.interactionType == 1) {
                // The state is read once, so the installed check and the branches below all
                // compare against the same snapshot.
                DownloadState state = controller.getState();
                // 已安装
                if (state != DownloadState.STARTED && replenishedAdInfo.materialInfo != null
                        && AppUtils.isInstalled(activity, replenishedAdInfo.appInfo.packageName)) {

                    // The app is installed and not mid-download, so it is launched. onInstalled
                    // fires even when the launch fails; a failure is only logged.
                    boolean result = AppUtils.launch(activity, replenishedAdInfo.appInfo.packageName);
                    if (null != downloadListener) {
                        downloadListener.onInstalled();
                    }
                    if (!result) {
                        TapADLogger.d("Feed广告 打开异常");
                    }
                }
                // 未安装
                else {
                    // 是否展示浮层
                    if (replenishedAdInfo.btnInteractionInfo.floatingLayerStyle == 1) {
                        // Floating layer style 1 hands the click to floatingLayerListener and
                        // leaves the download state alone. If no listener is set, the click does
                        // nothing.
                        if (null != floatingLayerListener) {
                            floatingLayerListener.onShown(NativeFeedAdImpl.this);
                        }
                    } else if (state == DownloadState.DEFAULT
                            || state == DownloadState.ERROR) {
                        // A start is refused when there is no material info, matching the
                        // installed check above, which also requires it.
                        if (replenishedAdInfo.materialInfo == null) {
                            return;
                        }

                        // DEFAULT or ERROR starts a fresh download with the resolved record.
                        controller.onEvent(new StartEvent(replenishedAdInfo));
                    } else if (state == DownloadState.STARTED) {
                        // A click while STARTED cancels the running download, so one view toggles
                        // between start and cancel.
                        controller.onEvent(new CancelEvent(0));
                    } else {
                        // For any remaining state, such as COMPLETE, the APK file on disk decides
                        // the action: if the file exists the app is installed, and if it is gone
                        // the download is retried.
                        if (DownloadTask.getApkFile(activity, replenishedAdInfo).exists()) {
                            if (null != downloadListener) {
                                downloadListener.onDownloadComplete();
                            }

                            controller.onEvent(new InstallEvent(replenishedAdInfo));
                        } else {
                            controller.onEvent(new RetryEvent(replenishedAdInfo));
                        }
                    }
                }
            } else {
                // Non-download interactions open the ad's target through Opener, using the current
                // controller.
                Opener.openAd(activity, false, replenishedAdInfo, controller);
            }
        }

        // Reports a show the host detected itself. It is gated by the same switch and default as
        // passive clicks.
        @Override
        public void adPassiveShow() {
            // 配置检测
            boolean enabled = ConfigCenter.Holder.INSTANCE.get("tapfeedad_passive_native_support_switch"
                    , Integer.class, Integer.valueOf(0)).intValue() != 0;

            if (!enabled) return;

            // 上报监测地址
            TrackerObject trackerObject = NativeFeedAdImpl.this.adInfo.sellaNoTrackerObject;
            // The exposure tracker is used only when it exists and is enabled; otherwise the plain
            // view monitor URLs are reported with their headers.
            if (trackerObject != null && trackerObject.exposureTracker != null
                    && trackerObject.exposureTracker.enabled) {
                trackerObject.exposureTracker.reportShow(null);
            } else {
                MonitorReporter.getInstance()
                        .report(adInfo.viewMonitorUrls, null
                                , adInfo.getViewMonitorHeaderListWrapper());
            }
        }
    };

    /**
     * Factory used only on the first preload registration, to build a holder for the Activity
     * passed there.
     */
    public final ContainerProvider containerProvider;
    /**
     * Binds the host container in registerViewForInteraction and is unbound and released in
     * dispose. A preload registration replaces it.
     */
    public AdHolder<TapFeedAd> adHolder;
    /**
     * Built from the context available at construction; nothing else in this class reads it.
     */
    public final View placeholderView;
    /**
     * Supplied by the caller and keyed by host container, so getAdView reuses an existing
     * VideoContainer for the same container, and every video control finds it through the current
     * container.
     */
    public final Map<ViewGroup, VideoContainer> containerMap;

    /**
     * May be null, in which case win and loss notifications are silently skipped.
     */
    public final NotificationSender notificationSender;
    /**
     * The view-click handler and closeDownloadFloatingDialog call this without a null check, so it
     * must be set whenever a floating-layer view click or a dialog close can happen.
     */
    public final FloatingLayerListener floatingLayerListener;
    /**
     * 当前是否在sdk预加载好广告素材资源
     */
    public boolean preloadEnabled = ConfigCenter.Holder.INSTANCE.get("tapfeedad_preload_support_switch"
            , Integer.class, Integer.valueOf(0)).intValue() == 1;

    /**
     * Handed to each VideoContainer that getAdView creates.
     */
    public final AdConfig adConfig;

    /**
     * 曝光监测处理器
     */
    public ExposureHandler exposureHandler = null;

    /**
     * 下载管理器
     */
    public DownloadPresenter controller;
    /**
     * 当前渲染广告容器
     */
    public ViewGroup container;

    /**
     * Receives bidding results. win is true from sendWinNotification and false from
     * sendLossNotification, with the ad type fixed to NativeFeedAd.
     */
    public interface NotificationSender {
        void sendNotification(AdType adType, boolean win, AdInfo adInfo, Map<String, Object> extMap);
    }

    /**
     * Builds the AdHolder used after the first preload registration; it is called at most once per
     * ad because of renderStarted.
     */
    public interface ContainerProvider {
        AdHolder<TapFeedAd> createHost(Activity activity);
    }

    /**
     * onShown comes from creative and passive clicks with floating style 1, onAdClick comes from
     * view clicks with isDownloadArea true, and onClosed comes from closeDownloadFloatingDialog.
     */
    public interface FloatingLayerListener {
        void onShown(TapFeedAd ad);

        void onAdClick(TapFeedAd ad, boolean isDownloadArea);

        void onClosed(TapFeedAd ad);
    }


    /**
     * 原生信息流广告的实现
     *
     * @param adInfo       广告信息
     * @param weakActivity 依赖的上下文对象
     */
    public NativeFeedAdImpl(
            AdInfo adInfo
            , WeakReference<Context> weakActivity
            , AdHolder<TapFeedAd> adHolder
            , Map<ViewGroup, VideoContainer> containerMap
            , AdConfig adConfig
            , FloatingLayerListener floatingLayerListener
            , NotificationSender notificationSender
            , ContainerProvider containerProvider) {

        // All collaborators are stored before the presenter is built, because its callbacks read
        // fields such as adInfo and contextRef when they fire.
        this.adInfo = adInfo;
        this.contextRef = weakActivity;
        this.adConfig = adConfig;
        this.placeholderView = new View(weakActivity.get());
        this.adHolder = adHolder;
        this.containerMap = containerMap;
        this.floatingLayerListener = floatingLayerListener;
        this.notificationSender = notificationSender;
        this.containerProvider = containerProvider;

        // Each callback reads downloadListener when it fires, not when the presenter is built, so
        // a listener set later through setDownloadListener still gets events.
        this.controller = new DownloadPresenter(weakActivity.get(), new DownloadPresenter.DownloadListener() {
            @Override
            public void onStart() {
                // onStart acts only when a listener is set. It reports the start, then checks on
                // the io scheduler whether the package is already installed and reports
                // onInstalled on the main thread.
                if (downloadListener != null) {
                    downloadListener.onDownloadStart();

                    // 检查应用是否已安装
                    Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            try {
                                // A null materialInfo short-circuits to false before appInfo is
                                // read. The check uses contextRef as it stands when the
                                // subscription runs.
                                emitter.onNext(adInfo.materialInfo != null
                                        && AppUtils.isInstalled(contextRef.get(), adInfo.appInfo.packageName));
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isInstalled) throws Exception {
                                    if (isInstalled && downloadListener != null) {
                                        downloadListener.onInstalled();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // Errors are swallowed, so a failed install check produces no
                                // callback at all.
                                @Override
                                public void accept(Throwable t) throws Exception {
                                }
                            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

                    // Kept so that dispose cancels a check still in flight.
                    disposables.add(disposable);
                }
            }

            @Override
            public void onProgress(int percent) {
                if (downloadListener != null) {
                    downloadListener.onUpdateDownloadProgress(percent);
                }
            }

            @Override
            public void onComplete() {
                // A finished download sends an InstallEvent for the same record before the
                // listener hears onDownloadComplete, so completion moves straight to installation.
                controller.onEvent(new InstallEvent(adInfo));
                if (downloadListener != null) {
                    downloadListener.onDownloadComplete();
                }
            }

            // Install failures produce no listener callback.
            @Override
            public void onInstallFailed() {

            }

            @Override
            public void onError() {
                if (downloadListener != null) {
                    downloadListener.onDownloadError();
                }
            }

            @Override
            public void onInstalled() {
                // The presenter's installed signal is re-checked before it is forwarded, and only
                // when a listener and material info exist.
                if (downloadListener != null
                        && adInfo != null && adInfo.materialInfo != null) {

                    Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            // The state is read inside subscribe, on the io thread, so it reflects
                            // the moment of the check. A STARTED state suppresses onInstalled even
                            // if the package is present.
                            DownloadState state = controller.getState();
                            try {
                                emitter.onNext(
                                        state != DownloadState.STARTED
                                                && AppUtils.isInstalled(contextRef.get(), adInfo.appInfo.packageName));
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isInstalled) throws Exception {
                                    if (isInstalled && downloadListener != null) {
                                        downloadListener.onInstalled();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) throws Exception {
                                }
                            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

                    disposables.add(disposable);
                }
            }
        });

        // adInfo is dereferenced here, so the constructor needs a non-null record.
        this.defaultOpenWebMode = adInfo.getDefaultOpenWebMode();
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    /**
     * Returns null when the context is gone. Before a container is registered it returns a bare
     * empty View; after that it returns the VideoContainer for the container, creating it on the
     * first call.
     */
    @Override
    public View getAdView() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        if (null == container) {
            // 尚未注册广告容器
            return new View(contextRef.get());
        }

        // The lookup is keyed by the current container, so repeated calls return the same
        // instance, and the video controls find the one created here.
        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            Activity activity = ContextUtils.getActivity(context);
            // 实例化视频容器
            videoContainer = new VideoContainer(activity);
            // The listener, config and exposure handler are copied only when the container is
            // first created. Later, setVideoAdListener updates the cached one.
            videoContainer.setVideoAdListener(videoAdListener);
            videoContainer.adConfig = adConfig;

            containerMap.put(container, videoContainer);
            videoContainer.setExposureHandler(exposureHandler);
        }
        // bindAd runs on every call, cached container included.
        videoContainer.bindAd(this);
        return videoContainer;
    }

    @Override
    public String getApkSize() {
        // Returns an empty string when appInfo is missing or the size is empty.
        if (null != adInfo.appInfo && StringUtils.isNotEmpty(adInfo.appInfo.appSize)) {
            return adInfo.appInfo.appSize;
        }
        return "";
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // The anonymous object reads adInfo on each getter call, so it reflects the record at call
        // time. Only the app name and the logo URL fall back to an empty string; the other getters
        // need appInfo.
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                return adInfo.materialInfo != null ? adInfo.materialInfo.title : "";
            }

            @Override
            public String getAppVersion() {
                return adInfo.appInfo.appVersion;
            }

            @Override
            public String getFunctionDescUrl() {
                return adInfo.appInfo.appDescUrl;
            }

            @Override
            public String getDeveloperName() {
                return adInfo.appInfo.appDeveloper;
            }

            @Override
            public String getPrivacyUrl() {
                return adInfo.appInfo.appPrivacyPolicy;
            }

            @Override
            public String getPermissionUrl() {
                return adInfo.appInfo.appPermissionsLink;
            }

            @Override
            public String getAdLogIconUrl() {
                return null != adInfo.logoInfo && null != adInfo.logoInfo.logoImage
                        ? adInfo.logoInfo.logoImage.imageUrl : "";
            }
        };
    }

    @Override
    public String getDescription() {
        return adInfo.materialInfo != null ? adInfo.materialInfo.description : "";
    }

    @Override
    public String getIconUrl() {
        // Reads appInfo without a check; it falls back to an empty string only when the icon image
        // is missing.
        return null != adInfo.appInfo.appIconImage ? adInfo.appInfo.appIconImage.imageUrl : "";
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        // Returns the material's own list when there is one, otherwise the class's empty list.
        return adInfo.materialInfo != null
                ? adInfo.materialInfo.imageInfoList : imageInfoList;
    }

    @Override
    public int getImageMode() {
        // Returns materialType, or 0 when there is no material info.
        return adInfo.materialInfo != null ? adInfo.materialInfo.materialType : 0;
    }

    @Override
    public int getInteractionType() {
        // Returns 0 when the record or its button info is missing. The click handlers treat 1 as
        // the download path.
        if (null != adInfo && null != adInfo.btnInteractionInfo) {
            return adInfo.btnInteractionInfo.interactionType;
        }
        return 0;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }

    @Override
    public float getScore() {
        return adInfo.appInfo.tapScore;
    }

    @Override
    public String getTitle() {
        return adInfo.materialInfo != null ? adInfo.materialInfo.title : "";
    }

    @Override
    public int hashCode() {
        // Hashes only trackId, matching equals, so two instances built from records with the same
        // trackId count as the same ad in hash collections.
        return Objects.hash(adInfo.trackId);
    }

    @Override
    public void closeVideoVolume() {
        // Does nothing unless a video container exists for the current container and the host has
        // taken control through setVideoPlaySelfController(true). The other video controls below
        // use the same gate.
        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            return;
        }

        if (!videoContainer.getInUserController()) return;

        videoContainer.closeVolume();
    }

    @Override
    public void closeDownloadFloatingDialog() {
        // Delegates straight to the listener; there is no null check.
        floatingLayerListener.onClosed(this);
    }

    @Override
    public void dispose() {
        // Install checks are cancelled first, so none of them can call downloadListener after the
        // ad is torn down.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        AdHolder<TapFeedAd> tempHolder = adHolder;
        if (null != tempHolder) {
            /*
             * 释放视频相关资源
             */
            try {
                // A Throwable from the video release is swallowed, so the holder is still unbound
                // and released afterwards.
                VideoContainer videoContainer = containerMap.get(container);
                if (null != videoContainer) {
                    videoContainer.release();
                }
            } catch (Throwable t) {
            }

            // 解绑视图
            tempHolder.unbind(container);
            // The holder is released after the container is unbound from it. exposureHandler below
            // is released whether or not a holder existed.
            tempHolder.release();
        }
        // 释放曝光实例对象
        if (null != exposureHandler) exposureHandler.release();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Only another NativeFeedAdImpl can be equal. The comparison dereferences the other
        // instance's trackId, so that trackId must be non-null.
        if (!(o instanceof NativeFeedAdImpl)) return false;
        NativeFeedAdImpl compared = (NativeFeedAdImpl) o;
        return compared.adInfo.trackId.equals(adInfo.trackId);
    }

    /**
     * 注册交互视图；预加载开启时，首次调用会重新绑定上下文、下载管理器和广告容器宿主
     *
     * @param activity 当前 Activity
     * @param params   广告容器
     */
    @Override
    public void registerViewForInteraction(
            Activity activity
            , ViewGroup params
            , List<View> clickViews
            , List<View> creativeViews
            , List<View> appDescView
            , List<View> privacyView
            , List<View> permissionView
            , AdInteractionListener interactionListener) {
        // 仅在预加载开启时首次调用执行
        if (preloadEnabled && renderStarted.compareAndSet(false, true)) {

            // Switches to the host container's context, so later Activity fallbacks and install
            // checks use the context where the ad is actually shown.
            this.contextRef = new WeakReference<>(params.getContext());

            // 重新创建下载管理器
            this.controller = new DownloadPresenter(
                    contextRef.get(), new DownloadPresenter.DownloadListener() {
                // This presenter replaces the one built in the constructor, and its callbacks
                // repeat the constructor's forwarding to downloadListener. Code that kept the old
                // presenter from getController still holds the replaced instance.
                @Override
                public void onStart() {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart();

                        // 检查应用是否已安装
                        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                try {
                                    // As in the constructor, a null materialInfo yields false
                                    // without reading appInfo.
                                    emitter.onNext(adInfo.materialInfo != null
                                            && AppUtils.isInstalled(contextRef.get(), adInfo.appInfo.packageName));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isInstalled) throws Exception {
                                        if (isInstalled && downloadListener != null) {
                                            downloadListener.onInstalled();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // Check failures are ignored, the same as in the constructor's
                                    // listener.
                                    @Override
                                    public void accept(Throwable t) throws Exception {
                                    }
                                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

                        disposables.add(disposable);
                    }
                }

                @Override
                public void onProgress(int percent) {
                    if (downloadListener != null) {
                        downloadListener.onUpdateDownloadProgress(percent);
                    }
                }

                @Override
                public void onComplete() {
                    // A completed download goes straight to installation before the listener is
                    // told.
                    controller.onEvent(new InstallEvent(adInfo));
                    if (downloadListener != null) {
                        downloadListener.onDownloadComplete();
                    }
                }

                @Override
                public void onInstallFailed() {

                }

                @Override
                public void onError() {
                    if (downloadListener != null) {
                        downloadListener.onDownloadError();
                    }
                }

                @Override
                public void onInstalled() {
                    if (downloadListener != null
                            && adInfo != null && adInfo.materialInfo != null) {

                        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                // The state is read at check time on the io thread; STARTED
                                // suppresses the installed report.
                                DownloadState state = controller.getState();
                                try {
                                    emitter.onNext(
                                            state != DownloadState.STARTED
                                                    && AppUtils.isInstalled(contextRef.get(), adInfo.appInfo.packageName));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isInstalled) throws Exception {
                                        if (isInstalled && downloadListener != null) {
                                            downloadListener.onInstalled();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) throws Exception {
                                    }
                                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

                        disposables.add(disposable);
                    }
                }
            });

            // A new holder is built for the Activity passed in. It replaces adHolder before the
            // delegate call below binds the container to it.
            this.adHolder = containerProvider.createHost(activity);
        }
        // Always delegates, whether or not the preload rebinding ran, so every call registers
        // views and binds the container.
        this.registerViewForInteraction(
                params, clickViews, creativeViews,
                appDescView, privacyView, permissionView, interactionListener);
    }


    /**
     * 开始渲染
     *
     * @param activity   activity
     * @param feedOption 广告相关配置
     */
    @Override
    public void render(Activity activity, FeedOption feedOption) {
        // A null Activity reports a render failure with the common parameter error and returns
        // without inflating anything.
        if (activity == null) {
            if (expressRenderListener != null) {
                expressRenderListener.onRenderFail(
                        null,
                        NativeFeedAdImpl.this,
                        ErrorCodeEnum.COMMON_PARAM_INTERERROR.getCode(),
                        "context 为空");
            }
            return;
        }

        final ArrayList<View> noneClickableViews = new ArrayList<>();
        int layoutId;
        View videoAdView, imageAdView;
        TapFeedAdView feedAdView;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Switching on a null style string would throw, so the record must supply one. Thirteen
        // named styles each pick their own layout, and any other string uses the default layout.
        String type = adInfo.getExpressFeedAdStyle();
        switch (type) {
            case "feed_mini_text_image_score":
                layoutId = com.tapsdk.tapad.b_2.i_2.p0;
                break;
            case "feed_mini_image_text_score":
                layoutId = com.tapsdk.tapad.b_2.i_2.n0;
                break;
            case "feed_text_image_download_1":
                layoutId = com.tapsdk.tapad.b_2.i_2.u0;
                break;
            case "feed_text_image_download_2":
                layoutId = com.tapsdk.tapad.b_2.i_2.v0;
                break;
            case "feed_mini_image_text_default":
                layoutId = com.tapsdk.tapad.b_2.i_2.m0;
                break;
            case "feed_text_float_default":
                layoutId = com.tapsdk.tapad.b_2.i_2.q0;
                break;
            case "feed_image_text_download":
                layoutId = com.tapsdk.tapad.b_2.i_2.k0;
                break;
            case "feed_text_image_score":
                layoutId = com.tapsdk.tapad.b_2.i_2.w0;
                break;
            case "feed_mini_text_image_default":
                layoutId = com.tapsdk.tapad.b_2.i_2.o0;

                break;
            case "feed_text_float_only":
                layoutId = com.tapsdk.tapad.b_2.i_2.r0;
                break;
            case "feed_image_text_score":
                layoutId = com.tapsdk.tapad.b_2.i_2.l0;

                break;
            case "feed_text_float_score":
                layoutId = com.tapsdk.tapad.b_2.i_2.s0;

                break;
            case "feed_image_text_default":
                layoutId = com.tapsdk.tapad.b_2.i_2.j0;
                break;
            default:
                layoutId =
                        com.tapsdk.tapad.b_2.i_2.t0;
                break;
        }

        // The second switch groups the styles. The three download styles collect the interaction
        // button and the progress bar. The seven compact and floating styles collect the image and
        // video views and hide the volume icon. All other styles, unknown ones included, collect
        // the image and video views and keep the volume icon.
        switch (type) {
            case "feed_text_image_download_1":
            case "feed_text_image_download_2":
            case "feed_image_text_download":
                // Inflating with a null parent means the layout root's layout params are not
                // applied; the host sizes the view when it adds it.
                feedAdView = (TapFeedAdView) inflater.inflate(layoutId, null);
                feedAdView.c(this, feedOption, expressRenderListener, videoAdListener);
                imageAdView = feedAdView.getBtnInteraction();
                videoAdView = feedAdView.getProgressBar();

                // 不可点击视图绑定
                noneClickableViews.add(imageAdView);
                noneClickableViews.add(videoAdView);
                break;
            case "feed_mini_text_image_score":
            case "feed_mini_image_text_score":
            case "feed_mini_image_text_default":
            case "feed_text_float_default":
            case "feed_mini_text_image_default":
            case "feed_text_float_only":
            case "feed_text_float_score":
                feedAdView = (TapFeedAdView) inflater.inflate(layoutId, null);
                feedAdView.c(this, feedOption, expressRenderListener, videoAdListener);

                // 不可点击视图绑定
                noneClickableViews.add(feedAdView.getAdImageView());
                noneClickableViews.add(feedAdView.getAdVideoView());
                // Only this group hides the volume icon.
                feedAdView.setVolumeImageVisible(View.GONE);
                break;
            default:
                feedAdView = (TapFeedAdView) inflater.inflate(layoutId, null);
                feedAdView.c(this, feedOption, expressRenderListener, videoAdListener);
                imageAdView = feedAdView.getAdImageView();
                videoAdView = feedAdView.getAdVideoView();

                // 不可点击视图绑定
                noneClickableViews.add(imageAdView);
                noneClickableViews.add(videoAdView);
                break;
        }

        feedAdView.f(noneClickableViews);
        if (expressRenderListener != null) {
            // Success is reported synchronously with the inflated view. Without an
            // expressRenderListener the view is built but never handed out, so the listener must
            // be set before render.
            expressRenderListener.onRenderSuccess(feedAdView);
        }

    }

    @Override
    public void render(FeedOption feedOption) {
        // Resolves the Activity from contextRef; a collected context or one with no Activity
        // behind it leads to the failure report above.
        render(ContextUtils.getActivity(contextRef.get()), feedOption);
    }

    /**
     * 设置下载相关回调接口
     *
     * @param listener 下载相关回调接口
     */
    @Override
    public void setDownloadListener(TapAppDownloadListener listener) {
        // A null listener is ignored, so the previous one stays in place.
        if (listener == null) {
            return;
        }
        downloadListener = listener;
        // The current state is replayed to the new listener at once. An installed app wins over
        // any state. For example, STARTED at 40 percent gives onDownloadStart and then
        // onUpdateDownloadProgress(40). States other than the four checked here get no callback.
        DownloadState state = controller.getState();
        if (controller.isInstalled()) {
            downloadListener.onInstalled();
        } else if (state.equals(DownloadState.DEFAULT)) {
            downloadListener.onIdle();
        } else if (state.equals(DownloadState.ERROR)) {
            downloadListener.onDownloadError();
        } else if (state.equals(DownloadState.STARTED)) {
            downloadListener.onDownloadStart();

            int percent = controller.getProgress();
            downloadListener.onUpdateDownloadProgress(percent);
        } else if (state.equals(DownloadState.COMPLETE)) {
            downloadListener.onDownloadComplete();
        }
    }

    public WeakReference<Context> getContextRef() {
        return contextRef;
    }

    @Override
    public void sendWinNotification(Map<String, Object> extMap) {
        if (notificationSender != null) {
            // Tells the sender the ad won, passing the record and the caller's extra map
            // unchanged.
            notificationSender.sendNotification(AdType.NativeFeedAd, true, adInfo, extMap);
        }
    }

    @Override
    public void sendLossNotification(Map<String, Object> extMap) {
        if (notificationSender != null) {
            notificationSender.sendNotification(AdType.NativeFeedAd, false, adInfo, extMap);
        }
    }

    @Override
    public void setVideoAdListener(VideoAdListener videoAdListener) {
        // The listener is stored for containers created later and pushed to the current
        // container's video if it already exists.
        this.videoAdListener = videoAdListener;

        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            return;
        }
        videoContainer.setVideoAdListener(videoAdListener);
    }

    @Override
    public void setExpressRenderListener(ExpressRenderListener expressRenderListener) {
        // Stored only; render reads it when reporting failure or success.
        this.expressRenderListener = expressRenderListener;
    }

    @Override
    public void setVideoPlaySelfController(boolean isControl) {
        // This is a no-op before getAdView has created a video container for the current
        // container. Once set, it opens the gate that the volume and playback controls check.
        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            return;
        }
        videoContainer.setInUserController(isControl);
    }


    /**
     * 注册到整个页面交互
     *
     * @param container  触发交互区域容器
     * @param clickViews 触发下载、详情页交互的区域
     */
    @Override
    public void registerViewForInteraction(
            ViewGroup container
            , List<View> clickViews
            , List<View> creativeViews
            , List<View> appDescView
            , List<View> privacyView
            , List<View> permissionView
            , AdInteractionListener interactionListener) {

        // A null listener keeps the existing one, so re-registering without a listener does not
        // clear callbacks.
        if (interactionListener != null)
            this.interactionListener = interactionListener;

        if (null != clickViews) {// 点击监听
            for (View clickView : clickViews) {
                // Android views hold a single OnClickListener, so this replaces any listener
                // already on the view.
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdInfo adInfo = NativeFeedAdImpl.this.adInfo;
                        // View clicks use viewInteractionInfo, while creative clicks use
                        // btnInteractionInfo. Without viewInteractionInfo the click does no
                        // reporting or opening and only reaches the listener call at the end.
                        if (adInfo != null && adInfo.viewInteractionInfo != null) {

                            // 检测 Activity 有效性
                            Activity activity = ContextUtils.getActivity(v.getContext());
                            // The view's own context is tried first, then the ad's stored context.
                            if (activity == null) {
                                activity = ContextUtils.getActivity(contextRef.get());
                            }
                            if (activity != null) {
                                // 上报点击埋点
                                if (null != adInfo.sellaNoTrackerObject) {
                                    // Event code 3 marks view-area clicks; creative clicks report
                                    // code 0.
                                    adInfo.sellaNoTrackerObject.reportEvent(3, null);
                                } else {
                                    MonitorReporter.getInstance().reportInteraction(
                                            adInfo.clickMonitorUrls, adInfo.viewInteractionInfo,
                                            adInfo.getClickMonitorHeaderListWrapper());
                                }

                                // 是否展示浮层
                                if ((1 == adInfo.viewInteractionInfo.interactionType)
                                        && (1 == adInfo.viewInteractionInfo.floatingLayerStyle)
                                ) {
                                    // Download type 1 with floating style 1 shows the layer with
                                    // isDownloadArea true and returns early. In this case
                                    // interactionListener.onAdClicked is not called.
                                    floatingLayerListener.onAdClick(NativeFeedAdImpl.this, true);
                                    return;
                                } else {
                                    // Every other combination opens the ad with true as the second
                                    // argument, unlike the creative path's false.
                                    Opener.openAd(activity, true, adInfo, controller);
                                }
                            }
                        }

                        // This is reached on every path except the floating-layer return,
                        // including when the record or the Activity was missing.
                        if (null != interactionListener) {
                            interactionListener.onAdClicked(v, NativeFeedAdImpl.this);
                        }
                    }
                });
            }
        }

        if (null != creativeViews) {
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 检测 Activity 有效性
                        Activity activity = ContextUtils.getActivity(v.getContext());
                        if (activity == null) {
                            activity = ContextUtils.getActivity(contextRef.get());
                        }
                        // Without an Activity the host is still told about the creative click, but
                        // nothing is reported or opened.
                        if (activity == null) {
                            if (null != interactionListener) {
                                interactionListener.onAdCreativeClick(v, NativeFeedAdImpl.this);
                            }
                            return;
                        }

                        final AdInfo adInfo = NativeFeedAdImpl.this.adInfo;
                        // With no button info the host is told and the click stops, with no
                        // report.
                        if (adInfo == null || adInfo.btnInteractionInfo == null) {
                            if (null != interactionListener) {
                                interactionListener.onAdCreativeClick(v, NativeFeedAdImpl.this);
                            }
                            return;
                        }

                        // 上报点击埋点
                        if (null != adInfo.sellaNoTrackerObject) {
                            adInfo.sellaNoTrackerObject.reportEvent(0, null);
                        } else {
                            MonitorReporter.getInstance()
                                    .report(UrlUtils.build(adInfo.clickMonitorUrls, 0), null,
                                            adInfo.getClickMonitorHeaderListWrapper());
                        }

                        // Unlike the passive path, this uses the record as-is, without
                        // ClickResolver.
                        AdInfo replenishedAdInfo = adInfo;

                        if (adInfo.btnInteractionInfo.interactionType == 1) {
                            DownloadState state = controller.getState();
                            // Same rule as the passive click: launch only when the app is
                            // installed, not mid-download, and material info exists.
                            if (state != DownloadState.STARTED
                                    && adInfo.materialInfo != null
                                    && AppUtils.isInstalled(activity, adInfo.appInfo.packageName)) {

                                boolean result = AppUtils.launch(activity, adInfo.appInfo.packageName);
                                if (null != downloadListener) {
                                    downloadListener.onInstalled();
                                }

                                if (!result) {
                                    TapADLogger.d("Feed广告 打开异常");
                                }
                            } else {
                                // 是否展示浮层
                                if (adInfo.btnInteractionInfo.floatingLayerStyle == 1) {
                                    if (null != floatingLayerListener) {
                                        floatingLayerListener.onShown(NativeFeedAdImpl.this);
                                    }
                                } else if (state == DownloadState.DEFAULT || state == DownloadState.ERROR) {
                                    // In DEFAULT or ERROR with no material info, the click starts
                                    // nothing.
                                    if (adInfo.materialInfo != null) {
                                        controller.onEvent(new StartEvent(replenishedAdInfo));
                                    }
                                } else if (state == DownloadState.STARTED) {
                                    // While STARTED, the click cancels, so the creative toggles
                                    // the download.
                                    controller.onEvent(new CancelEvent(0));
                                } else {
                                    // Later states choose between install and retry by whether the
                                    // APK file exists on disk.
                                    if (DownloadTask.getApkFile(activity, replenishedAdInfo).exists()) {
                                        if (null != downloadListener) {
                                            downloadListener.onDownloadComplete();
                                        }

                                        controller.onEvent(new InstallEvent(replenishedAdInfo));
                                    } else {
                                        controller.onEvent(new RetryEvent(replenishedAdInfo));
                                    }
                                }
                            }
                        } else {
                            Opener.openAd(activity, false, replenishedAdInfo, controller);
                        }

                        // Called after the action on every path that reaches here, including the
                        // floating-layer path.
                        if (null != interactionListener) {
                            interactionListener.onAdCreativeClick(v, NativeFeedAdImpl.this);
                        }
                    }
                });
            }
        }

            if (null != appDescView) {
                for (View view : appDescView) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 检测 Activity 有效性
                            Activity activity = ContextUtils.getActivity(v.getContext());
                            if (activity == null) {
                                activity = ContextUtils.getActivity(contextRef.get());
                            }
                            // Opens the app description URL through Opener. It does nothing
                            // without an Activity or appInfo, and no click report is sent.
                            if (activity != null && adInfo != null && adInfo.appInfo != null) {
                                Opener.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
                            }
                        }
                    });
                }

            }

            if (null != permissionView) {
                for (View view : permissionView) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 检测 Activity 有效性
                            Activity activity = ContextUtils.getActivity(v.getContext());
                            if (activity == null) {
                                activity = ContextUtils.getActivity(contextRef.get());
                            }

                            // Opens the permissions link under the same conditions as the
                            // description view.
                            if (activity != null && adInfo != null && adInfo.appInfo != null) {
                                Opener.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
                            }
                        }
                    });
                }

            }

            if (null != privacyView) {
                for (View view : privacyView) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 检测 Activity 有效性
                            Activity activity = ContextUtils.getActivity(v.getContext());
                            if (activity == null) {
                                activity = ContextUtils.getActivity(contextRef.get());
                            }
                            // Opens the privacy policy link; there is no tracking report here
                            // either.
                            if (activity != null && adInfo != null && adInfo.appInfo != null) {
                                Opener.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
                            }
                        }
                    });
                }
            }

            // These views get their listener set again. A view keeps only its latest
            // OnClickListener, so this one is what runs on click.
            if (null != permissionView) {
                for (View view : permissionView) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 检测 Activity 有效性
                            Activity activity = ContextUtils.getActivity(v.getContext());
                            if (activity == null) {
                                activity = ContextUtils.getActivity(contextRef.get());
                            }
                            if (activity != null && adInfo != null && adInfo.appInfo != null) {
                                Opener.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
                            }
                        }
                    });
                }

            }
            /*
             * 将业务方 ViewGroup 与广告容器宿主绑定
             */
            if (null != adHolder) {
                // The holder is bound before the container field changes, using DEFAULT_TIMEOUT. A
                // null adHolder skips binding.
                adHolder.bind(container, this, DEFAULT_TIMEOUT);
            }

            // Assigned even when null, which cuts the video controls off from any previous
            // container's video.
            this.container = container;
            // 可见区域检测
            if (null != container) {
                // Each non-null registration builds a new handler. onValidView reads the
                // interactionListener field when it fires.
                exposureHandler = new ExposureHandler(container, new ExposureHandler.ExposureListener() {
                    @Override
                    public void onValidView() {
                        if (null != interactionListener)
                            interactionListener.onAdValidView(NativeFeedAdImpl.this);
                    }
                });
                // Given the sellaNoTrackerObject's exposure tracker when there is one, else null.
                exposureHandler.bind(adInfo.sellaNoTrackerObject != null
                        ? adInfo.sellaNoTrackerObject.exposureTracker : null);
            }
    }

    /**
     * 是否允许预加载资源
     *
     * @return 是否允许预加载
     */
    public boolean isPreloadEnabled() {
        // Fixed at construction from the preload switch. It needs the value exactly 1, whereas the
        // passive switches accept any non-zero value.
        return preloadEnabled;
    }


    public TapAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * 获取当前广告容器
     *
     * @return 广告容器
     */
    public View getAdContainer() {
        // Null until registerViewForInteraction has run.
        return container;
    }

    public DownloadPresenter getController() {
        // Returns the current presenter, which the first preload registration replaces; an earlier
        // returned reference keeps the old instance.
        return controller;
    }

    @Override
    public AdClickPassiveListener getAdClickPassiveListener() {
        // Always the same listener instance, created with the ad.
        return adClickPassiveListener;
    }

    @Override
    public void openVideoVolume() {
        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            return;
        }

        if (!videoContainer.getInUserController()) return;

        // Runs only under host control, like closeVideoVolume.
        videoContainer.openVolume();
    }

    @Override
    public void setVolumeVisible(boolean isMute) {
        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            return;
        }

        if (!videoContainer.getInUserController()) return;
        // Gated the same way: it needs a video container and host control.
        videoContainer.setVolumeVisible(isMute);
    }

    @Override
    public void startVideoPlay() {
        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            return;
        }

        if (!videoContainer.getInUserController()) return;
        // The forbidden-play flag is cleared before play, so the container is allowed to start.
        videoContainer.setFobiddenPlay(false);
        videoContainer.play();
    }

    @Override
    public void stopVideoPlay() {
        VideoContainer videoContainer = containerMap.get(container);
        if (null == videoContainer) {
            return;
        }

        if (!videoContainer.getInUserController()) return;
        // The flag is set before pausing, so playback stays stopped until startVideoPlay clears
        // it.
        videoContainer.setFobiddenPlay(true);
        videoContainer.pause();
    }
}
