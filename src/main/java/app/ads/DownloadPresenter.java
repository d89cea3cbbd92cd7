/*
 * Runs the download and install flow for one ad's app package and reports its progress to
 * registered listeners. onEvent routes incoming AdEvent objects to start, restart, cancel, install
 * or teardown. A start builds a DownloadTask whose listener feeds progress and results back
 * through transitionState, which moves the shared volatile state and calls every listener. If the
 * first attempt fails with certain codes, fresh package details are fetched on an IO thread and a
 * second task is started with them. A bus subscription made in the constructor restarts the
 * current task when a matching retry event arrives, and dispose releases the tasks and
 * subscriptions.
 */
package app.ads;

import util.ActivityUtils;
import util.ApkUtils;
import util.AppUtils;
import util.PlayerState;

import android.app.Activity;
import android.content.Context;

import bus.Event;

import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ApkInfoDetails;
import com.tapsdk.tapad.model.entities.ApkUrlInfo;

import androidx.annotation.NonNull;

import install.InstallController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import monitor.MonitorApi;

import sdk.report.event.DownloadEvent;

import settings.SettingsManager;

import sdk.core.ApiClient;
import sdk.core.UninstalledAdStore;

import tracker.EventTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * One instance tracks one ad download at a time. task is replaced on each start or fallback, while
 * tasks keeps every task created so dispose can release them all.
 */
public class DownloadPresenter {
    public static final String TAG = "DownloadPresenter";

    public DownloadTask task;

    /**
     * Client used only to fetch package details for the fallback download.
     */
    public final ApiClient eventBus = new ApiClient();
    public final Set<DownloadTask> tasks = new HashSet<DownloadTask>();
    /**
     * Held weakly so the presenter does not keep the context alive; get() returns null once the
     * context is collected.
     */
    public WeakReference<Context> contextRef;
    /**
     * Volatile so reads from other threads see the latest value; it is written only by
     * transitionState and restartDownload.
     */
    public volatile DownloadState state = DownloadState.DEFAULT;
    /**
     * Holds fallback fetch subscriptions so dispose can cancel them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Listeners are notified in insertion order, with the constructor's listener first; the list
     * allows duplicates and has no removal.
     */
    public final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    /**
     * Last value passed to a task's onProgress, kept for getProgress.
     */
    public int progress = 0;
    // ====================================================================================
    // life cycle
    // ====================================================================================
    public DownloadPresenter(Context context, DownloadListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        // Subscribed before any download, so retry events for this presenter's task are caught
        // until dispose.
        this.subscribeRetryDownload();
        this.listeners.add(listener);
    }

    // ====================================================================================
    // accessor
    // ====================================================================================
    public int getProgress() {
        return progress;
    }

    public DownloadState getState() {
        return state;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setContext(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public void addListener(DownloadListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Event types not matched here are ignored.
     */
    public void onEvent(AdEvent event) {
        if (event instanceof StartEvent) {
            startDownload((StartEvent) event);
        } else if (event instanceof StopEvent) {
            // Stop tears down tasks and subscriptions but leaves state as it is.
            dispose();
        } else if (event instanceof InstallEvent) {
            install(((InstallEvent) event).adInfo);
        } else if (event instanceof RetryEvent) {
            restartDownload(((RetryEvent) event).adInfo);
        } else if (event instanceof CancelEvent) {
            cancelDownload();
        }
    }

    /**
     * onStart, onComplete and onError come only from transitionState, so they follow its allowed
     * moves; progress and install results do not go through it.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onError();

        void onComplete();

        void onInstalled();

        void onInstallFailed();
    }

    public static class StartEvent extends AdEvent {
        public AdInfo adInfo;

        public StartEvent(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    public static class InstallEvent extends AdEvent {
        public AdInfo adInfo;

        public InstallEvent(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    public static class RetryEvent extends AdEvent {
        public AdInfo adInfo;

        public RetryEvent(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    public static class CancelEvent extends AdEvent {
    }

    /**
     * Only the moves allowed by transitionState change it, and COMPLETE has no outgoing move.
     */
    public enum DownloadState {
        DEFAULT,
        STARTED,
        COMPLETE,
        ERROR
    }

    // ====================================================================================
    // internal api
    // ====================================================================================
    public final void startDownload(StartEvent event) {
        // This guard blocks a second start only while STARTED. From COMPLETE a new task is still
        // built and started, but transitionState leaves the state at COMPLETE and sends no
        // onStart.
        if (this.state.equals(DownloadState.STARTED)) {
            TapADLogger.d("Download in progress. Pls not start multiple times");
            return;
        }

        // Start-monitor URLs are sent once per call, before the task is built.
        MonitorApi monitorApi2 = MonitorApi.getInstance();
        monitorApi2.sendUrls(
                event.adInfo.downloadStartMonitorUrls,
                null,
                event.adInfo.getDownloadStartMonitorHeaderListWrapper());

        this.task = new DownloadTask(contextRef.get(), event.adInfo, true);
        // The listener is attached before start so no early callback is lost; true marks the first
        // attempt, which allows the fallback on failure.
        this.task.addListener(createListener(event.adInfo, true));
        this.tasks.add(this.task);

        // State moves before start, so listeners get onStart ahead of any progress.
        transitionState(state, DownloadState.STARTED);
        this.task.start();
    }

    // ====================================================================================
    // internal api
    // ====================================================================================
    public final void restartDownload(AdInfo adInfo) {
        // Reset to DEFAULT so both the STARTED guard and the DEFAULT to STARTED move let the new
        // start through, for example from ERROR or COMPLETE.
        this.state = DownloadState.DEFAULT;
        startDownload(new StartEvent(adInfo));
    }

    public final void startFallbackDownload(final AdInfo adInfo) {
        TapADLogger.d("download With OtherUrl");
        // The task field is replaced at once, before the fetch returns, so cancelDownload and the
        // fail handlers act on this new task.
        this.task = new DownloadTask(contextRef.get(), adInfo, true);
        // Details are fetched on the IO scheduler and handled on the main thread.
        Disposable disposable = eventBus.fetchApkInfoDetails(adInfo.appInfo.getDownloadInfoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApkInfoDetails>() {
                    @Override
                    public void accept(ApkInfoDetails apkInfo) {
                        // The ad's own appInfo is overwritten, so later failure reports list the
                        // fetched URLs.
                        adInfo.appInfo.apkUrls = apkInfo.apkUrlInfoList;
                        adInfo.appInfo.apkSize = apkInfo.size;
                        adInfo.appInfo.apkMd5 = apkInfo.md5;
                        adInfo.appInfo.packageName = apkInfo.identifier;

                        // false marks the fallback attempt, so a failure here goes straight to
                        // ERROR instead of fetching again.
                        task.addListener(createListener(adInfo, false));
                        tasks.add(task);

                        // Runs while state is still STARTED from the first attempt, so this is
                        // normally a no-op and listeners get no second onStart.
                        transitionState(state, DownloadState.STARTED);
                        task.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        TapADLogger.e("DownloadPresenter downloadWithOtherUrl onFail:" + t.getMessage());
                        // STARTED to ERROR fires onError; the task built above is released without
                        // having been started.
                        transitionState(state, DownloadState.ERROR);
                        task.release();
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // Kept so dispose can cancel a pending fetch.
        this.disposables.add(disposable);
    }

    // ====================================================================================
    // helper
    // ====================================================================================
    public final String methodNameFor(boolean origin) {
        // true means the first attempt made by startDownload and false means the fallback; the
        // name only labels logs and reports.
        if (origin) {
            return "startDownload";
        } else {
            return "downloadWithOtherUrl";
        }
    }

    /**
     * Entries are joined with no separator: two URLs a and b give [ab], and an empty list gives
     * []. A null list throws, which reportFailure catches.
     */
    public final String formatUrls(List<ApkUrlInfo> urls) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < urls.size(); i++) {
            builder.append(urls.get(i));
        }
        builder.append(']');
        return builder.toString();
    }

    /**
     * The flag decides both the log label and whether codes 0 and 7 may trigger a fallback.
     */
    public final DownloadTask.Listener createListener(final AdInfo adInfo, final boolean trying2FallbackUrls) {
        final String methodName = methodNameFor(trying2FallbackUrls);

        return new DownloadTask.Listener() {
            @Override
            public void onProgress(int progress) {
                TapADLogger.d(TAG + " " + methodName + " onProgress:" + progress);
                // Stored before the listeners are called, so getProgress matches what they just
                // received.
                DownloadPresenter.this.progress = progress;
                for (DownloadListener listener :
                        DownloadPresenter.this.listeners) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onFail(int errCode, Exception e) {
                TapADLogger.e(TAG + " " + methodName + " onFail:(code:" + errCode + ",e:" + (e != null ? e.getCause() : "") + ")");
                // for these codes the download is retried through the download info url
                if (trying2FallbackUrls && (errCode == 7 || errCode == 0)) {
                    // Listeners are not told of this failure; state stays STARTED while the
                    // fallback runs.
                    startFallbackDownload(adInfo);
                } else {
                    DownloadPresenter.this.transitionState(state, DownloadState.ERROR);
                    // Releases whichever task is current in the presenter, which after a fallback
                    // is the fallback task.
                    task.release();
                }
            }

            @Override
            public void onSuccess(File apk) {
                TapADLogger.d(TAG + " " + methodName + " onSuccess:" + apk.getName());
                // STARTED to COMPLETE fires onComplete, and then the task is released.
                DownloadPresenter.this.transitionState(state, DownloadState.COMPLETE);
                task.release();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Only reports the failure; state and listeners are not changed by this callback.
                reportFailure(adInfo, errCode, errMsg, methodName);
            }
        };
    }

    /**
     * Logs and sends one DownloadEvent. Any exception, such as from a null trackBackData or URL
     * list, is swallowed so a failed report never reaches the download callbacks.
     */
    public final void reportFailure(AdInfo adInfo, int errCode, String errMsg, String methodName) {
        try {
            TapADLogger.d(TAG + " " + methodName + " onFail:(" +
                    "\ncode:" + errCode +
                    "\n,type:sdk_download" +
                    "\n,message:" + errMsg +
                    "\n,mediaId:" + adInfo.mediaId +
                    "\n,spaceId:" + adInfo.spaceId +
                    "\n,trackId:" + adInfo.trackId +
                    "\n,requestId:" + adInfo.trackBackData.requestId +
                    "\n,requestUuid:" + adInfo.trackBackData.requestUUID +
                    "\n,fromMethod:" + methodName +
                    "\n,downloadUrls:" + formatUrls(adInfo.appInfo.apkUrls) +
                    ")");

            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.mediaId = adInfo.mediaId;
            downloadEvent.spaceId = adInfo.spaceId;
            downloadEvent.code = errCode;
            downloadEvent.msg = errMsg;
            downloadEvent.requestId = adInfo.trackBackData.requestId;
            downloadEvent.requestUuid = adInfo.trackBackData.requestUUID;
            downloadEvent.trackId = adInfo.trackId;
            downloadEvent.fromMethod = methodName;
            downloadEvent.downloadUrls = formatUrls(adInfo.appInfo.apkUrls);
            downloadEvent.sdkDebug = "1";
            downloadEvent.sampleRatio = adInfo.sampleRatioDownload;
            EventTracker.getInstance().getChannel(268435471).send(downloadEvent);
        } catch (Exception ignored) {

        }
    }

    /**
     * The allowed moves are DEFAULT to STARTED, STARTED to COMPLETE or ERROR, and ERROR to
     * STARTED. Any other pair, such as STARTED to STARTED, changes nothing and notifies no one.
     * Callers pass the state field as current.
     */
    public final void transitionState(DownloadState current, DownloadState future) {
        if (current == DownloadState.DEFAULT) {
            if (future == DownloadState.STARTED) {
                state = future;
                for (DownloadListener listener :
                        listeners) {
                    listener.onStart();
                }
            }
        } else if (current == DownloadState.STARTED) {
            if (future == DownloadState.COMPLETE) {
                state = future;
                for (DownloadListener listener :
                        listeners) {
                    listener.onComplete();
                }
            } else if (future == DownloadState.ERROR) {
                state = future;
                for (DownloadListener listener :
                        listeners) {
                    listener.onError();
                }
            }
        } else if (current == DownloadState.ERROR) {
            if (future == DownloadState.STARTED) {
                state = future;
                for (DownloadListener listener :
                        listeners) {
                    listener.onStart();
                }
            }
        }
    }

//  Subscribe retry download event
    private void subscribeRetryDownload() {
        // Listens to the shared bus for every Event, and the disposable is kept in subscription
        // for dispose.
        subscription = PlayerState.getInstance().bus.ofType(Event.class).subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                TapADLogger.d("retryDownload start");
                // Errors are caught inside the handler, so one bad event does not end the
                // subscription.
                try {
                    if (event.getData() != null && event.getData().containsKey("ad_info")) {
                        AdInfo adInfo = (AdInfo) event.getData().get("ad_info");
                        // Acts only when the event's ad has the same trackId as the current task's
                        // ad; a null anywhere along the way means no match.
                        if (task != null && task.getAdInfo() != null && task.getAdInfo().trackId != null && adInfo != null && task.getAdInfo().trackId.equals(adInfo.trackId)
                        ) {
                            if (adInfo.appInfo != null && adInfo.appInfo.appName != null && adInfo.appInfo.appName.length() > 0) {
                                TapADLogger.d("retryDownload adInfo:[trackId=" + adInfo.trackId + ",appName=" + adInfo.appInfo.appName + "]");
                            }
                            // Restarts with the task's own ad, not the one carried by the event.
                            restartDownload(task.getAdInfo());
                        }
                    }
                } catch (Throwable throwable) {
                    String errorMessage = "[cause=" + throwable.getCause() + ",message:" + throwable.getMessage();
                    TapADLogger.d("retryDownload error:" + errorMessage);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                String errorMessage = throwable != null ? throwable.getMessage() : "no error message";
                TapADLogger.d("receiver retry download error:" + errorMessage);
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Null until the constructor subscribes.
     */
    public Disposable subscription = null;

    // ====================================================================================
    // install
    // ====================================================================================
    public final void install(final AdInfo adInfo) {
        // Called first, before any check, so it runs even when the install then fails.
        UninstalledAdStore.clear();
        // Null when the context was collected or no Activity is found, which leads to the failure
        // path below.
        final Activity hostActivity = ActivityUtils.findActivity(contextRef.get());
        TapADLogger.d("gotoInstall internal");
        if (hostActivity != null) {
            final File apkFile = DownloadTask.getApkFile(hostActivity, adInfo);
            // A missing file skips the controller and reports failure.
            if (apkFile.exists()) {
                TapADLogger.d("gotoInstall internal:" + apkFile.getAbsolutePath());
                new InstallController(hostActivity, apkFile, adInfo).start(new InstallController.Callback() {
                    @Override
                    public void onResult(boolean success) {
                        TapADLogger.d(TAG + " installController:" + success);
                        // A successful controller result is not enough on its own; the package
                        // name read from the apk must also show as installed.
                        if (success) {
                            boolean result = AppUtils.isInstalled(
                                    hostActivity,
                                    ApkUtils.getPackageName(hostActivity, apkFile));
                            if (result) {
                                TapADLogger.d(TAG + " installController installed");
                                for (DownloadListener listener :
                                        listeners) {
                                    listener.onInstalled();
                                }
                                InstallTracker.Holder.INSTANCE.recordInstall(hostActivity, adInfo);
                                DownloadPresenter.this.installed = true;
                                // Returns so the failure callbacks below are not also sent.
                                return;
                            }
                        }
                        TapADLogger.d(TAG + " install fail");
                        for (DownloadListener listener :
                                listeners) {
                            listener.onInstallFailed();
                        }
                    }
                });
                // The result arrives through the callback, so the synchronous failure path below
                // must be skipped.
                return;
            }
        }
        TapADLogger.d(TAG + " install fail");
        for (DownloadListener listener :
                listeners) {
            listener.onInstallFailed();
        }
    }

    /**
     * Set only after a confirmed install and never reset here.
     */
    public boolean installed = false;

    public final void dispose() {
        for (DownloadTask dt :
                tasks) {
            dt.release();
        }
        this.tasks.clear();
        // clear cancels pending fetches but leaves the container usable for later fallbacks.
        if (!this.disposables.isDisposed()) {
            this.disposables.clear();
        }
        // After this, retry events no longer reach the presenter; state and listeners are left as
        // they are.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public final void cancelDownload() {
        // Reads the setting with -1 as the default; when it equals the constant below, the cancel
        // is ignored.
        int cancellable = SettingsManager.Holder.INSTANCE.get("download_cancelable_switch", Integer.class, -1);
        if (cancellable == Constants.d_2.b) {
            return;
        }
        // Cancels only the current task; earlier tasks in tasks are not touched.
        if (task != null) {
            task.cancel();
        }
    }
}
