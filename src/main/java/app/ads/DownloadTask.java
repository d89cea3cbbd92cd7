/*
 * Downloads one ad's APK into a shared external cache folder, checks the file, and reports
 * progress and outcome to an ApkDownloadListener through a main-looper Handler. startDownload
 * removes a stale cached APK, picks the first unexpired URL, checks network and free space on an
 * IO thread, then builds a FileDownloadTask and attaches it to a DownloadTaskManager that every
 * instance shares. The anonymous DownloadListener turns progress and end events into handler
 * messages. A one-second Timer cancels the task when progress stalls, and ERROR endings or invalid
 * files move on to the next URL through requestNextUrl. A COMPLETED task is checked by size and
 * MD5 on an IO thread before success is broadcast and passed to the optional ApkInstaller, while
 * urlIndex, timeoutCounter and the Timer are shared between download callbacks, the timer thread
 * and restarts.
 */
package app.ads;

import util.UserAgentProvider;
import util.NetworkUtils;
import util.ApkUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import app.messages.Pair2;
import app.tracking2.SegmentInfo;
import app.tracking2.ResponseInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.game.GameContext;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import sdk.core.UninstalledAdStore;

import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.ApkNotificationReceiver;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ApkUrlInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.listeners.DownloadListener;
import app.assist.Sink.Options;

import app.download.FileDownloadTask;
import app.download.FileDownloader;
import app.download.DownloadContext;
import app.download.TaskCallback;
import app.download.TaskQueue;
import app.download.TaskRegistry;
import app.download.TaskUtils;

import app.installer.ApkInstaller;

import app.results.Achievements;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    private static final String TAG = "APKDownload";
    private final AdInfo adInfo;
    /**
     * Captured once at construction, in whole seconds. getCurrentValidUrl adds it to small expire
     * values, so relative expiry is measured from when this object was created, not from each
     * retry.
     */
    private final long startTimeSeconds = System.currentTimeMillis() / 1000;
    private final Context context;
    /**
     * Position in adInfo.appInfo.apkUrls of the URL in use. getCurrentValidUrl only searches from
     * here forward and requestNextUrl advances it, so a URL passed over is never revisited by this
     * instance.
     */
    private int urlIndex = 0;
    /**
     * Handler message kinds. WHAT_ERROR messages carry the failure code in arg1 and an exception,
     * a string or null in obj, and WHAT_PROGRESS carries a 0 to 100 percentage in arg1.
     * startDownload also passes WHAT_NONE and WHAT_SUCCESS directly as failure codes.
     */
    public final static int WHAT_NONE = 0;
    public final static int WHAT_SUCCESS = 1;
    public final static int WHAT_PROGRESS = 2;
    public final static int WHAT_MESSAGE = 3;
    public final static int WHAT_DONE = WHAT_SUCCESS;
    public final static int WHAT_ERROR = -1;
    ApkInstaller apkInstaller;
    /**
     * Set when downloadMode is 1 or when the boolean constructor asks for it. Only then is an
     * ApkInstaller created and enqueued with the task.
     */
    private boolean autoInstall = false;
    private int downloadMode = 0;
    /**
     * Static, so it is resolved once and shared by every instance. It can stay null when neither
     * external directory is available.
     */
    private static String cacheDir;
    private FileDownloadTask downloadTask;
    private DownloadListener downloadListener;
    /**
     * Guards startTimer so that only one watchdog Timer per instance is scheduled at a time. It is
     * cleared when the watchdog stops or the task ends.
     */
    private final AtomicBoolean timerRunning = new AtomicBoolean(false);
    private Timer timer;
    private ApkDownloadListener apkDownloadListener;
    /**
     * Idle timer ticks since the last progress callback. onProgress and onTaskEnd reset it to 0,
     * and each timer tick adds one.
     */
    private final AtomicInteger timeoutCounter = new AtomicInteger(0);
    /**
     * Becomes 1 on the first onConnected and is never reset. It is reported in the cancel message
     * to show whether the file server was ever reached.
     */
    private final AtomicInteger connectedCount = new AtomicInteger(0);
    /**
     * Bound to the main looper, so every listener callback it dispatches runs on the UI thread,
     * whichever download or timer thread posted the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // detachListener nulls the listener. Messages that arrive afterwards are logged and
            // dropped, not queued.
            if (apkDownloadListener == null) {
                TapADLogger.d("APKDownload download " + what + " apkDownloadListener is null");
                return;
            }
            switch (what) {
                case WHAT_SUCCESS:
                    String resultPath = (String) msg.obj;
                    apkDownloadListener.onSuccess(new File(resultPath));
                    TapADLogger.d("ApkDownload handleMessage DOWNLOAD_SUCCESS");
                    break;
                case WHAT_PROGRESS:
                    apkDownloadListener.onProgress(msg.arg1);
                    break;
                // Only String payloads are forwarded, as failure code 3. sendEndMessage is the
                // sender.
                case WHAT_MESSAGE:
                    Object obj = msg.obj;
                    if (obj instanceof String) {
                        apkDownloadListener.onFailure(WHAT_MESSAGE, (String) obj);
                    }
                    break;
                case WHAT_ERROR:
                    // obj may be an Exception, a String (pre-allocate failure) or null. For a
                    // String, errObj is null, so the summary reads message:no exception
                    // message,class:java.lang.String and onErrorDetail receives null. Any
                    // throwable from the listener is swallowed, so the looper keeps running.
                    try {
                        int errorCode = msg.arg1;
                        Exception errObj = msg.obj instanceof Exception ? (Exception) msg.obj : null;
                        String cause = "no exception class";
                        if (msg.obj != null) {
                            cause = msg.obj.getClass().getName();
                        }
                        String errorMsg = "no exception message";
                        if (errObj != null) {
                            errorMsg = errObj.getMessage();
                        }
                        String exceptionSummary = "message:" + errorMsg + ",class:" + cause;
                        apkDownloadListener.onFailure(errorCode, exceptionSummary);
                        apkDownloadListener.onErrorDetail(errorCode, errObj);
                    } catch (Throwable ig) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * downloadTask is assigned only in createDownloadTask, which runs after the asynchronous
     * storage check in startDownload. Before that point this call dereferences null.
     */
    public Object getTaskInfo() {
        return downloadTask.getStatusInfo();
    }

    /**
     * Creates and initialises the installer on first use, and later calls reuse it, so the
     * installer stays tied to this ad.
     */
    private void ensureInstaller(Context context) {
        if (apkInstaller == null) {
            apkInstaller = new ApkInstaller(context, adInfo);
            apkInstaller.init();
        }
    }

    /**
     * Returns the first entry at or after urlIndex whose expiry is still in the future and moves
     * urlIndex to it, or returns null when none remains. Expire values below 946656000 are treated
     * as offsets from startTimeSeconds. For example, an expire of 3600 becomes startTimeSeconds +
     * 3600, which is valid for one hour after construction.
     */
    private ApkUrlInfo getCurrentValidUrl() {
        ApkUrlInfo ret = null;
        if (adInfo.appInfo.apkUrls != null && !adInfo.appInfo.apkUrls.isEmpty()) {
            List<ApkUrlInfo> apkUrls = adInfo.appInfo.apkUrls;
            extractValidUrls(apkUrls);
            for (int i = urlIndex; i < apkUrls.size(); i++) {
                long urlExpire = apkUrls.get(i).expire;
                if (urlExpire < 946656000) {
                    urlExpire += startTimeSeconds;
                }
                if (apkUrls.get(i) != null && (urlExpire > System.currentTimeMillis() / 1000)) {
                    urlIndex = i;
                    ret = apkUrls.get(i);
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * downloadMode 1 turns on autoInstall. In startDownload it also makes a duplicate running task
     * return without attaching the listener.
     */
    public DownloadTask(@NonNull Context context, @NonNull AdInfo adInfo, int downloadMode) {
        this.adInfo = adInfo;
        if (downloadMode == 1) {
            this.autoInstall = true;
        }
        this.downloadMode = downloadMode;
        this.context = context.getApplicationContext();
        initCacheDir(context);
        initListener();
    }

    /**
     * Leaves downloadMode at 0, so a duplicate running task always gets this instance's listener
     * attached.
     */
    public DownloadTask(@NonNull Context context, @NonNull AdInfo adInfo, boolean autoInstall) {
        this.adInfo = adInfo;
        this.autoInstall = autoInstall;
        this.context = context.getApplicationContext();
        initCacheDir(context);
        initListener();
    }

    /**
     * Prefers the external cache directory and falls back to the external files directory. The
     * first non-empty result is memoised in the static cacheDir. When both directories are null it
     * returns null and tries again on the next call.
     */
    private static String getCacheDir(Context context) {
        if (TextUtils.isEmpty(cacheDir)) {
            File dir = context.getApplicationContext().getExternalCacheDir();
            Context appContext = context.getApplicationContext();
            if (dir == null) {
                File cache = appContext.getExternalFilesDir(null);
                if (cache != null) {
                    cacheDir = cache.getAbsolutePath();
                }
            } else {
                cacheDir = appContext.getExternalCacheDir().getAbsolutePath();
            }
        }
        return cacheDir;
    }

    private static List<String> extractValidUrls(List<ApkUrlInfo> urls) {
        List<String> listUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ApkUrlInfo apkUrlInfo = urls.get(i);
            if (apkUrlInfo != null && apkUrlInfo.url != null && apkUrlInfo.url.length() > 0) {
                listUrls.add(apkUrlInfo.url);
            }
        }
        return listUrls;
    }

    private void initCacheDir(Context context) {
        getCacheDir(context);
    }

    private static File getCacheFile(@NonNull Context context, @NonNull AdInfo adInfo) {
        String cacheFile = getCacheDir(context) + File.separator + buildFileName(adInfo);
        return new File(cacheFile);
    }

    /**
     * Produces packageName_apkMd5_appName.apk, for example com.example.game_ab12_Game.apk.
     * startDownload reads the MD5 back from between the first two underscores, and findCachedApk
     * matches files on the package-name prefix.
     */
    private static String buildFileName(@NonNull AdInfo adInfo) {
        AppInfo appInfo = adInfo.appInfo;
        return appInfo.packageName + "_" + appInfo.apkMd5 + "_" + appInfo.appName + ".apk";
    }

    /**
     * Builds this instance's DownloadListener only once. Its identity matters because enqueueTask,
     * removeTask and isTaskRunning on the shared manager are all called with this same object.
     */
    private void initListener() {
        if (downloadListener == null) {
            downloadListener = new DownloadListener() {

                @Override
                public void onPrepared(@NonNull FileDownloadTask task, int id, @NonNull SegmentInfo segment, @NonNull DownloadContext context) {

                }

                @Override
                public void onTaskPending(@NonNull FileDownloadTask task) {

                }

                @Override
                public void onInfoReady(@NonNull FileDownloadTask task, @NonNull ResponseInfo info, boolean fromProbe, @NonNull Options model) {

                }

                @Override
                public void onConnected(@NonNull FileDownloadTask task, int blockCount, int newGlobalOffset, @NonNull Map<String, List<String>> responseHeaderFields) {
                    if (connectedCount.get() == 0) {
                        connectedCount.set(1);
                    }
                }

                @Override
                public void onSegmentProgress(@NonNull FileDownloadTask task, int id, long diffLen, @NonNull DownloadContext context) {
                }

                @Override
                public void onProgress(@NonNull FileDownloadTask task, long progressOffset, @NonNull DownloadContext context) {
                    long totalLength = 0;
                    if (task.getFileInfo() != null) {
                        totalLength = task.getFileInfo().getTotalLength();
                        TapADLogger.d(TAG + " PROGRESS fileTotalLength = " + totalLength + " currentOffset = " + progressOffset);
                    }
                    // With no total length, no percentage can be computed, so the event is ignored
                    // and the watchdog is neither reset nor started.
                    if (totalLength == 0) {
                        return;
                    }
                    timeoutCounter.set(0);
                    // Integer percentage capped at 99. For a 10,000,000-byte file, 9,990,000 bytes
                    // gives 99, and the full 10,000,000 also gives 99. The value 100 is only sent
                    // by dealMessage after the end handling.
                    int progress = (int) ((progressOffset * 100) / totalLength);
                    progress = Math.min(99, progress);
                    Message message = handler.obtainMessage();
                    message.what = WHAT_PROGRESS;
                    message.arg1 = progress;
                    handler.sendMessage(message);
                    // Each progress event resets the stall counter and starts the watchdog if it
                    // is not already running.
                    startTimer();
                    TapADLogger.d("APKDownload download progress " + progress + "%  task name = " + task.getName() + " listener = " + downloadListener.hashCode());
                }

                @Override
                public void onTaskEnd(@NonNull FileDownloadTask task, @NonNull Achievements result, @Nullable Exception exception, @NonNull DownloadContext context) {
                    TapADLogger.d("APKDownload task end name= " + task.getName() + " state = " + result + " realCause = " + (exception == null ? "" : exception.getMessage()));
                    Achievements endCause = result;
                    // Stops the watchdog before anything else, so it cannot cancel a task that has
                    // already ended or keep counting against it.
                    timerRunning.set(false);
                    timeoutCounter.set(0);
                    if (timer != null) {
                        timer.cancel();
                    }
                    Message msg = handler.obtainMessage();
                    // Maps each end cause to an error code in arg1: SAME_TASK_BUSY and FILE_BUSY
                    // give 4, ERROR gives 7 with network or 1 without, CANCELED gives 6,
                    // PRE_ALLOCATE_FAILED gives 5, and anything else gives 7. COMPLETED leaves
                    // this path to be validated.
                    if (result == Achievements.SAME_TASK_BUSY) {
                        TapADLogger.d("APKDownload set SAME_TASK_BUSY message 0");
                        msg.what = WHAT_ERROR;
                        msg.arg1 = 4;
                        msg.obj = exception;
                    } else if (result == Achievements.ERROR) {
                        TapADLogger.d("APKDownload set ERROR message 0");
                        // With network up, the failure is put down to the URL, so the next
                        // unexpired URL is tried. Returning here skips the error message and the
                        // task removal, because requestNextUrl has already restarted the download.
                        if (NetworkUtils.isNetworkConnected(DownloadTask.this.context)) {
                            if (requestNextUrl()) {
                                return;
                            }
                            msg.what = WHAT_ERROR;
                            msg.arg1 = 7;
                            msg.obj = exception;
                        } else {
                            TapADLogger.d("APKDownload download fail error :  network error");
                            msg.what = WHAT_ERROR;
                            msg.arg1 = 1;
                            msg.obj = new RuntimeException("network is disconnected");
                        }
                    } else if (result == Achievements.FILE_BUSY) {
                        TapADLogger.d("APKDownload set FILE_BUSY message");
                        msg.what = WHAT_ERROR;
                        msg.arg1 = 4;
                        msg.obj = exception;
                    } else if (result == Achievements.COMPLETED) {
                        TapADLogger.d("APKDownload download complete");
                        // Validation, success messages and task removal happen asynchronously in
                        // handleTaskEnd, so the shared send-and-remove steps at the end of this
                        // method are skipped.
                        handleTaskEnd(task, endCause, exception);
                        return;
                    } else if (result == Achievements.CANCELED) {
                        TapADLogger.d("APKDownload set cancel message");
                        msg.what = WHAT_ERROR;
                        msg.arg1 = 6;
                        // connectedCount is 0 or 1 here and shows whether the server was reached
                        // before the cancel, whether it came from cancelDownload or from the
                        // watchdog.
                        msg.obj = new Exception("User cancel:(has_connected_file_server=" + connectedCount.get() + ")");
                    } else if (endCause == Achievements.PRE_ALLOCATE_FAILED) {
                        TapADLogger.d("APKDownload set pre allocate failed message");
                        msg.what = WHAT_ERROR;
                        msg.arg1 = 5;
                        if (exception != null) {
                            // obj is a String here, not an Exception; the handler's WHAT_ERROR
                            // branch shows how it is summarised.
                            msg.obj = "cause:" + exception.getCause() + ",message:" + exception.getMessage();
                        } else {
                            msg.obj = "no details info";
                        }
                    } else {
                        msg.what = WHAT_ERROR;
                        msg.arg1 = 7;
                        msg.obj = exception;
                    }
                    handler.sendMessage(msg);
                    // Detaches both the listener and the installer from the task in the shared
                    // manager. apkInstaller is still null here when autoInstall is off.
                    DownloadTaskManager.getInstance().removeTask(task, downloadListener);
                    DownloadTaskManager.getInstance().removeTask(task, apkInstaller);
                }

                @Override
                public void onResponse(@NonNull FileDownloadTask task, int code, @NonNull Map<String, List<String>> configHeader) {

                }
            };
        }
    }

    /**
     * Starts a one-second watchdog after a one-second delay. If no progress arrives, the ticks
     * raise the counter from 1 to 6, and the seventh tick sees 6 > 5 and cancels the task through
     * the downloader store.
     */
    private void startTimer() {
        if (!timerRunning.get()) {
            timerRunning.set(true);
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // A task that has ended or been removed from the manager stops the watchdog
                    // without cancelling anything.
                    if (!DownloadTaskManager.getInstance().isTaskRunning(downloadTask, downloadListener)) {
                        timer.cancel();
                        timerRunning.set(false);
                        timeoutCounter.set(0);
                    } else if (timeoutCounter.get() > 5) {
                        TapADLogger.d("APKDownload DownloadTask timeout so cancel ----");
                        // After the task is cancelled by id, the flags are cleared so that a later
                        // progress event can start a new watchdog.
                        FileDownloader.getInstance().getStore().cancel(downloadTask.getId());
                        timerRunning.set(false);
                        timeoutCounter.set(0);
                        timer.cancel();
                    } else {
                        int value = timeoutCounter.get() + 1;
                        timeoutCounter.set(value);
                    }
                }
            };
            timer.schedule(task, 1000, 1000);
        }
    }


    /**
     * Only silences callbacks sent through the handler and through startDownload. The download
     * itself keeps running.
     */
    public void detachListener() {
        apkDownloadListener = null;
    }

    /**
     * Moves past the current URL and, if a later unexpired URL exists, restarts the whole
     * startDownload flow, including the cache, network and storage checks. For example, with URLs
     * A, B and C where A fails, urlIndex becomes 1; if B has expired, C is chosen and urlIndex
     * becomes 2. With none left it returns false and the caller reports the failure.
     */
    private boolean requestNextUrl() {
        urlIndex++;
        ApkUrlInfo urlInfo = getCurrentValidUrl();
        if (urlInfo == null || TextUtils.isEmpty(urlInfo.url)) {
            return false;
        }
        TapADLogger.d("APKDownload start download from requestNextUrl");
        startDownload();
        return true;
    }

    /**
     * Runs its checks in order and stops at the first failure. No valid URL is reported with code
     * WHAT_NONE and no network with code WHAT_SUCCESS, both on the calling thread; too little
     * storage is reported with code 2 on the main thread. Only when every check passes is the task
     * created and attached.
     */
    public void startDownload() {
        if (adInfo.appInfo.apkVerifyType == AppInfo.a_2.APK_VERIFY_TYPE_NOT_VERIFY) {
            TapADLogger.d("APKDownload APK type is not verify, don't check the cache file of md5");
        } else {
            // Uses the package name as the file prefix. A cached file whose embedded MD5 differs
            // from the current apkMd5 is deleted. For example, com.example.game_old1_Game.apk
            // yields old1, and the file is deleted when apkMd5 is new2.
            File file = findCachedApk(GameContext.appContext, adInfo.appInfo.packageName);
            TapADLogger.d("APKDownload get cached download file:" + (file != null ? file.getName() : "no file"));
            if (file != null) {
                TapADLogger.d("APKDownload " + file.getName());
                String name = file.getName();
                int firstNameSeparatorIndex = name.indexOf("_");
                int secondNameSeparatorIndex = name.indexOf("_", firstNameSeparatorIndex + 1);
                // Guards against names with fewer than two underscores, where indexOf gives -1 and
                // no MD5 can be cut out.
                if (firstNameSeparatorIndex < secondNameSeparatorIndex) {
                    String md5 = name.substring(firstNameSeparatorIndex + 1, secondNameSeparatorIndex);
                    if (md5.length() > 0 && !md5.equals(adInfo.appInfo.apkMd5)) {
                        try {
                            boolean deleteResult = file.delete();
                            TapADLogger.d("APKDownload old cache file deleted result:" + deleteResult);
                        } catch (Exception e) {
                            TapADLogger.e("APKDownload old cache file deleted error:" + e.getCause());
                        }
                    }
                }
            }
        }
        ApkUrlInfo urlInfo = getCurrentValidUrl();
        if (urlInfo == null || TextUtils.isEmpty(urlInfo.url)) {
            if (apkDownloadListener != null) {
                StringBuilder sb = new StringBuilder("[");
                if (adInfo.appInfo != null && adInfo.appInfo.apkUrls != null) {
                    for (int i = 0; i < adInfo.appInfo.apkUrls.size(); i++) {
                        sb.append(adInfo.appInfo.apkUrls.get(i));
                    }
                }
                sb.append("]");
                String message = "APKDownload start no validUrl:" + sb;
                TapADLogger.e(message);
                apkDownloadListener.onFailure(WHAT_NONE, message);
                apkDownloadListener.onErrorDetail(WHAT_NONE, new RuntimeException(message));
            }
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (apkDownloadListener != null) {
                String message = "APKDownload start no network now";
                TapADLogger.e(message);
                apkDownloadListener.onFailure(WHAT_SUCCESS, message);
                apkDownloadListener.onErrorDetail(WHAT_SUCCESS, new RuntimeException(message));
            }
            return;
        }
        // The storage check runs on an IO thread and its result is delivered on the main thread,
        // so task creation and all manager calls happen there.
        checkStorageSpace(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<Pair2<Boolean, Long>>) result -> {
                    if (!result.first) {
                        if (apkDownloadListener != null) {
                            long apkSize = -1;
                            if (null != adInfo.appInfo) {
                                apkSize = adInfo.appInfo.apkSize;
                            }
                            String message = "APKDownload start no enough storage(apkSize:" + apkSize +
                                    ",storage:" + result.second + ")";
                            TapADLogger.e(message);
                            apkDownloadListener.onFailure(2, message);
                            apkDownloadListener.onErrorDetail(2, new RuntimeException(message));
                        }
                    } else {
                        // Always replaces downloadTask with a freshly built task, even when it
                        // reports that a matching pending or running task already exists.
                        boolean createResult = createDownloadTask(urlInfo);
                        if (downloadTask != null) {
                            if (createResult) {
                                if (autoInstall) {
                                    ensureInstaller(context);
                                    DownloadTaskManager.getInstance().enqueueTask(downloadTask, apkInstaller);
                                }
                                // For a new task the steps are: enqueue the installer (when
                                // autoInstall is on), register this instance, enqueue the
                                // listener, cancel whatever the manager holds under the task's id,
                                // then replace it with this task and listener.
                                TaskRegistry.Holder.INSTANCE.register(this);
                                DownloadTaskManager.getInstance().enqueueTask(downloadTask, downloadListener);
                                DownloadTaskManager.getInstance().cancelById(downloadTask.getId());
                                DownloadTaskManager.getInstance().replaceTask(downloadTask, downloadListener);
                                TapADLogger.d(TAG + " start download task id = " + downloadTask.getId());
                            } else {
                                // In mode 1, an already pending or running duplicate is left alone
                                // with no listener attached. Otherwise the listener joins that
                                // task, so this instance still receives its callbacks.
                                if (downloadMode == 1) {
                                    return;
                                }
                                DownloadTaskManager.getInstance().enqueueTask(downloadTask, downloadListener);
                                TapADLogger.d(TAG + " same task is running just return");
                            }
                        }
                    }
                }, err -> {
                    if (apkDownloadListener != null) {
                        String message = "APKDownload start error:" + err.getMessage();
                        TapADLogger.e(message);
                        apkDownloadListener.onFailure(WHAT_ERROR, message);
                        apkDownloadListener.onErrorDetail(WHAT_ERROR, err instanceof Exception ? (Exception) err : new RuntimeException(err));
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Emits one pair of (enough space, free bytes). Unverified APKs always pass, and a negative
     * apkSize always fails. When space is short, every .apk in the shared cache directory is
     * deleted, including other ads' files, and free space is measured again. For example, a 50 MB
     * apkSize with 30 MB free, after 25 MB of cached APKs are removed, gives (true, 55 MB).
     */
    private Observable<Pair2<Boolean, Long>> checkStorageSpace(Context context) {
        return Observable.create(new ObservableOnSubscribe<Pair2<Boolean, Long>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair2<Boolean, Long>> emitter) {
                long available = getFreeSpaceBytes();
                if (adInfo.appInfo.apkVerifyType == AppInfo.a_2.APK_VERIFY_TYPE_NOT_VERIFY) {
                    emitter.onNext(new Pair2<>(true, available));
                } else if (adInfo.appInfo.apkSize < 0) {
                    emitter.onNext(new Pair2<>(false, available));
                } else if (available >= adInfo.appInfo.apkSize) {
                    emitter.onNext(new Pair2<>(true, available));
                } else {
                    deleteApkFiles(context);
                    long afterDeleteAvailable = getFreeSpaceBytes();
                    emitter.onNext(new Pair2<>(afterDeleteAvailable >= adInfo.appInfo.apkSize, afterDeleteAvailable));
                    return;
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Measures the cache directory's filesystem with StatFs. If that throws anything, it falls
     * back to the first value of NetworkUtils.getMemorySizes().
     */
    private long getFreeSpaceBytes() {
        long available;
        try {
            StatFs sf = new StatFs(getCacheDir(context));
            available = sf.getAvailableBytes();
            TapADLogger.d("APKDownload getFreeSpaceBytes from statFs:" + available);
        } catch (Throwable t) {
            available = NetworkUtils.getMemorySizes()[0];
            TapADLogger.d("APKDownload getFreeSpaceBytes from memory:" + available);
        }
        return available;
    }

    /**
     * Returns the last matching .apk in listing order. It returns null when the directory is
     * missing, the prefix is null or empty, nothing matches, or listing throws.
     */
    private File findCachedApk(Context context, String prefix) {
        String dirPath = getCacheDir(context.getApplicationContext());
        try {
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] apkFiles = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return prefix != null && prefix.length() > 0 && file.getName().startsWith(prefix) && file.getName().endsWith(".apk");
                    }
                });
                if (apkFiles != null && apkFiles.length > 0) {
                    return apkFiles[apkFiles.length - 1];
                }
            }
        } catch (Exception e) {
            TapADLogger.d("APKDownload delete old cache file fail reason = " + e.getMessage());
        }
        return null;
    }

    /**
     * Builds one User-Agent header, whose value UserAgentProvider chooses for this URL.
     */
    private Map<String, List<String>> buildHeaders(String url) {
        Map<String, List<String>> headers = new HashMap<>();
        List<String> userAgent = new ArrayList<>();
        userAgent.add(UserAgentProvider.getInstance().getUserAgent(url));
        headers.put("User-Agent", userAgent);
        return headers;
    }

    /**
     * Does nothing until createDownloadTask has built a task.
     */
    public void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * Returns false only when the downloader store already holds a matching task in PENDING or
     * RUNNING state. A missing store entry, or one in any other state, gives true. The file is
     * written to cacheDir/buildFileName, and progress callbacks are spaced at least 1000 ms apart.
     */
    private boolean createDownloadTask(ApkUrlInfo urlInfo) {
        boolean shouldStartNewTask = true;
        FileDownloadTask.Builder builder = new FileDownloadTask.Builder(
                urlInfo.url,
                cacheDir,
                buildFileName(adInfo)
        );

        Map<String, List<String>> headers = buildHeaders(urlInfo.url);

        builder.headers = headers;
        builder.minIntervalMillisCallbackProcess = 1000;
        builder.allowRedirect = true;
        builder.isDefaultType = urlInfo.apkDownloadType == com.tapsdk.tapad.model.entities.f_2.a_2.ApkDownloadType_default;
        builder.forceDownload = Boolean.TRUE;
        downloadTask = builder.build();

        downloadTask.tag = buildFileName(adInfo);
        if (TaskUtils.isSameTask(downloadTask)) {
            TapADLogger.d("APKDownload init download task find same task");
            FileDownloadTask cacheTask = FileDownloader.getInstance().getStore().find(downloadTask);
            if (cacheTask != null) {
                TapADLogger.d("APKDownload same task state = " + TaskUtils.getStatus(cacheTask));
                if (TaskUtils.getStatus(cacheTask) == TaskUtils.TaskStatus.PENDING || TaskUtils.getStatus(cacheTask) == TaskUtils.TaskStatus.RUNNING) {
                    shouldStartNewTask = false;
                }
            }
        }
        return shouldStartNewTask;
    }

    public void setApkDownloadListener(ApkDownloadListener apkDownloadListener) {
        TapADLogger.d("ApkDownload set listener");
        this.apkDownloadListener = apkDownloadListener;
    }

    /**
     * Validates the finished file on an IO thread and acts on the result on the main thread. It is
     * only called for COMPLETED, so download_result is 1 and reason is empty. A valid file is
     * broadcast to ApkNotificationReceiver, handed to the installer, and saved as uninstalled for
     * render types 2 and 3. An invalid file is deleted and the next URL is tried; failing that,
     * the installer is marked failed and error code 0 is sent.
     */
    private void handleTaskEnd(@NonNull final FileDownloadTask task, @NonNull Achievements endCause, @Nullable Exception realCause) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    TapADLogger.d("ApkDownload taskEndAction start checkFileValid");
                    boolean valid = checkFileValid(task.getFile());
                    TapADLogger.d("ApkDownload taskEndAction end checkFileValid valid:" + valid);
                    emitter.onNext(valid);
                    emitter.onComplete();
                } catch (Throwable err) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean valid) throws Exception {
                        Message msg = handler.obtainMessage();
                        if (valid) {
                            msg.what = WHAT_SUCCESS;
                            msg.obj = task.getFile() != null ? task.getFile().getAbsolutePath() : "";
                            Intent intent = new Intent(context, ApkNotificationReceiver.class);
                            intent.putExtra("ad", adInfo);

                            intent.putExtra("download_result", endCause == Achievements.COMPLETED ? 1 : 0);//completed

                            String reason = "";
                            if (endCause != Achievements.COMPLETED && realCause != null) {
                                reason = realCause.getMessage();
                            }
                            intent.putExtra("reason", reason);
                            if (task.getFile() != null) {
                                intent.putExtra("filePath", task.getFile().getAbsolutePath());
                            }
                            context.sendBroadcast(intent);

                            if (endCause == Achievements.COMPLETED) {
                                if (apkInstaller != null) {
                                    apkInstaller.onTaskEnd(endCause, task);
                                }
                            }

                            int renderType = adInfo.renderStyles.y;
                            if (renderType == 3 || renderType == 2) {
                                String apkPath = task.getFile() != null ? task.getFile().getAbsolutePath() : "";
                                UninstalledAdStore.save(new UninstalledAdInfo(adInfo, apkPath));
                            }

                        } else {
                            deleteFile(task.getFile());
                            // A restart returns before sendEndMessage and dealMessage, so the old
                            // task stays registered with the manager and no final messages are
                            // sent.
                            if (requestNextUrl()) {
                                return;
                            }
                            if (apkInstaller != null) {
                                apkInstaller.markFailed(true);
                            }
                            msg.what = WHAT_ERROR;
                            msg.arg1 = 0;
                            msg.obj = new RuntimeException("no valid url");
                        }
                        TapADLogger.d("ApkDownload taskEndAction Assemble message");
                        // Runs for both valid and invalid files once no retry has happened.
                        // dealMessage then posts 100% followed by msg.
                        sendEndMessage(valid, endCause, realCause);
                        dealMessage(task, msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapADLogger.e("ApkDownload send deal message fail:" + throwable.toString());
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Posts a WHAT_MESSAGE notice only when the end cause's message equals Constants.q_2.b; the
     * handler forwards it as onFailure(3, text). Otherwise this method does nothing.
     */
    private void sendEndMessage(boolean valid, Achievements endCause, Exception realCause) {
        String realCauseMessage = "";
        if (realCause != null) {
            realCauseMessage = realCause.getMessage();
        }
        if (Constants.q_2.b.equals(realCauseMessage)) {
            Message msg = Message.obtain();
            msg.what = WHAT_MESSAGE;
            msg.arg1 = WHAT_MESSAGE;
            msg.obj = "ApkDownload Download end result(valid:"
                    + (valid ? "valid" : "invalid") + "，endCause:" + endCause
                    + ",realCause:" + realCauseMessage + ")";
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends progress 100 before the final message, even on failure, then removes the listener and
     * the installer from the shared manager. It always returns true.
     */
    private boolean dealMessage(FileDownloadTask task, Message message) {
        TapADLogger.d("ApkDownload dealMsg start");
        if (message != null) {
            TapADLogger.d("ApkDownload dealMsg end");
            Message progressMessage = handler.obtainMessage();
            progressMessage.what = WHAT_PROGRESS;
            progressMessage.arg1 = 100;
            handler.sendMessage(progressMessage);
            handler.sendMessage(message);
            DownloadTaskManager.getInstance().removeTask(task, downloadListener);
            DownloadTaskManager.getInstance().removeTask(task, apkInstaller);
        }
        return true;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * A missing file fails, and an unverified APK passes on existence alone. A negative apkSize
     * fails. Otherwise the size must be within 9 bytes of apkSize, and then the MD5 must match
     * ignoring case, or apkMd5 must be empty. For example, with apkSize 1,000,000, a
     * 1,000,009-byte file goes on to hashing but a 1,000,010-byte file is rejected.
     */
    private boolean checkFileValid(File file) {
        if (file == null || !file.exists()) {
            TapADLogger.d("APKDownload checkFileValid file is null or not exists");
            return false;
        }
        if (adInfo.appInfo.apkVerifyType == AppInfo.a_2.APK_VERIFY_TYPE_NOT_VERIFY) {
            return true;
        }
        if (adInfo.appInfo.apkSize < 0) {
            return false;
        }
        long diffSize = Math.abs(file.length() - adInfo.appInfo.apkSize);
        if (diffSize < 10) {
            String downloadFileMd5 = ApkUtils.getMd5Hex(file);
            TapADLogger.d("APKDownload checkFileValid downloadFile md5 = " + downloadFileMd5 + " origin md5 = " + adInfo.appInfo.apkMd5);
            return TextUtils.isEmpty(adInfo.appInfo.apkMd5) || adInfo.appInfo.apkMd5.equalsIgnoreCase(downloadFileMd5);
        }
        TapADLogger.d("APKDownload checkFileValid file size not match");
        return false;
    }

    private void deleteFile(File file) {
        if (file == null) {
            return;
        }
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every .apk in the shared cache directory regardless of package. Failures are logged
     * and ignored, and the delete results are not checked.
     */
    private void deleteApkFiles(@NonNull Context context) {
        String dirPath = getCacheDir(context.getApplicationContext());
        try {
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] apkFiles = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.getName().endsWith(".apk");
                    }
                });
                if (apkFiles != null) {
                    for (File apkFile : apkFiles) {
                        apkFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            TapADLogger.d("ApkDownload delete file fail reason = " + e.getMessage());
        }
    }


    /**
     * Thin wrapper over one TaskQueue. The holder singleton makes that queue shared by every
     * DownloadTask, so tasks and listeners are matched across instances.
     */
    private static class DownloadTaskManager {
        private final TaskQueue manager;

        private DownloadTaskManager() {
            this.manager = new TaskQueue();
        }

        public static DownloadTaskManager getInstance() {
            return SingletonHolder.getInstance();
        }

        public void cancelById(int taskId) {
            manager.cancel(taskId);
        }

        public void enqueueTask(@NonNull FileDownloadTask task, @NonNull TaskCallback listener) {
            manager.enqueue(task, listener);
        }

        public void removeTask(@NonNull FileDownloadTask task, @NonNull TaskCallback listener) {
            manager.remove(task, listener);
        }

        public void replaceTask(@NonNull FileDownloadTask task, @NonNull TaskCallback listener) {
            manager.replace(task, listener);
        }

        public boolean isTaskRunning(@NonNull FileDownloadTask task, @NonNull TaskCallback listener) {
            return manager.isRunning(task, listener);
        }

        public void pauseTask(@NonNull FileDownloadTask task, @NonNull TaskCallback listener) {
            manager.pause(task, listener);
        }

        /**
         * The holder class is loaded on the first getInstance call, so class initialisation builds
         * the single instance lazily and thread-safely.
         */
        private static class SingletonHolder {
            private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

            private static DownloadTaskManager getInstance() {
                return INSTANCE;
            }
        }
    }


    /**
     * Callbacks sent through the handler arrive on the main thread, while the early failures in
     * startDownload are called directly on its caller's thread. onErrorDetail follows onFailure
     * with the same code, except for WHAT_MESSAGE notices.
     */
    public interface ApkDownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure(int errCode, String msg);

        void onErrorDetail(int errCode, @Nullable Exception exception);
    }
}
