/*
 * Obtains the device OAID and caches it in memory and in the OaidModel local storage.
 * fetchOaidSync first tries a helper found by reflection. If that yields nothing, it initialises
 * the OAID client, fetches through it with delayed retries, and blocks on a latch until that chain
 * ends, then stores any cached value. preloadOaid runs this path on a dedicated single-thread
 * scheduler and drops the result, leaving the value in cachedOaid and storage for getOaid, which
 * checks memory first and storage second. A separate path asks an OaidSupplier's provider on a new
 * thread and reports the outcome to the supplier without touching this cache.
 */
package sdk.core;

import android.content.Context;
import android.text.TextUtils;

import app.log.SdkLogger;
import app.oaid.OaidClient;
import app.oaid.OaidException;
import app.oaid.OaidFetchCall;
import app.oaid.OaidInitCall;
import app.oaid.OaidTask;
import app.oaid.OaidTaskSource;
import app.preferences.LocalStorage;
import app.provider.OaidCallback;
import app.provider.OaidProvider;
import app.sdk.GameContext;
import app.supplier.OaidSupplier;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import androidx.annotation.NonNull;

import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * OAID管理器
 * 负责OAID的获取、缓存和管理
 */
public class OaidManager {

    /**
     * The storage name and key shared by getOaid, saveOaid and fetchOaidSync.
     */
    public static final String OAID_SP_NAME = "OaidModel";
    public static final String OAID_KEY = "sp_oaid";

    /**
     * OAID 客户端
     */
    public final OaidClient oaidClient = new OaidClient();
    // OAID 请求线程调度器
    public final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * When true, fetchOaidSync makes one client attempt with no retries. The field is static, so
     * it applies to every instance.
     */
    public static volatile boolean expClientEnabled = false;
    /**
     * OAID缓存
     */
    public volatile String cachedOaid = null;

    public static class SingletonHolder {
        public static OaidManager instance = new OaidManager();
    }

    public OaidManager() {
    }


    public static void setExpClientEnabled(boolean enabled) {
        expClientEnabled = enabled;
    }

    public static OaidManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 预加载OAID
     */
    public void preloadOaid() {
        // Storage is initialised lazily with the game context, so GameContext.context must be set
        // before the first call.
        if (!LocalStorage.isInitialized()) {
            LocalStorage.init(GameContext.context);
        }
        LocalStorage localStorage = LocalStorage.getInstance(OAID_SP_NAME);

        // subscribeOn moves the blocking fetch, including its latch wait, onto the single OAID
        // thread. The value and any error are ignored here; the value survives only through
        // cachedOaid and storage.
        fetchOaidAsync(localStorage)
                .subscribeOn(scheduler)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String oaid) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }


    public final Observable<String> fetchOaidAsync(final LocalStorage localStorage) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Errors are passed to onError explicitly. fetchOaidSync itself swallows most
                // failures and returns an empty string instead of throwing.
                try {
                    String sync = fetchOaidSync(localStorage);
                    emitter.onNext(sync);
                    emitter.onComplete();
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        });
    }

    public Observable<Boolean> initOaidClientAsync(Context context) {
        OaidTask request = new OaidTask<>(new OaidInitCall<>(oaidClient, context));
        ObservableOnSubscribe task = new OaidTaskSource<>(request);
        return Observable.create(task);
    }

    /**
     * 获取OAID
     *
     * @return OAID，如果未获取到则返回null
     */
    public synchronized String getOaid() {
        TapADLogger.d("Get oaid from memory begin");
        // An empty string counts as missing, so storage is consulted. A stored value is copied
        // into memory so that later calls skip storage.
        if (cachedOaid != null && cachedOaid.length() > 0) {
            TapADLogger.d("Get oaid from memory success: (cachedOaId " + cachedOaid + ")");
            return cachedOaid;
        } else {
            if (!LocalStorage.isInitialized()) {
                LocalStorage.init(GameContext.context);
            }
            LocalStorage oaidSp = LocalStorage.getInstance(OAID_SP_NAME);
            TapADLogger.d("Get oaid from sp begin");
            if (oaidSp != null) {
                TapADLogger.d("oaidSp not null");
                String oaid = oaidSp.getString(OAID_KEY, "");
                if (oaid != null && oaid.length() > 0) {
                    cachedOaid = oaid;
                    TapADLogger.d("Get oaid from sp success: (cachedOaId " + cachedOaid + ")");
                    return cachedOaid;
                }

            }
        }
        // Reached with a null or empty cache when neither memory nor storage holds a value.
        return cachedOaid;
    }


    /**
     * 通过供应商的 provider 获取 OAID，并把结果交回供应商。
     */
    public final void requestOaidFromSupplier(final OaidSupplier oaidSupplier) {
        // Without a provider nothing is requested, and the supplier gets no callback at all.
        OaidProvider provider = oaidSupplier.getProvider();
        if (provider == null) {
            return;
        }

        provider.requestOaid(new OaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                // The value goes only to the supplier; cachedOaid and storage are not updated on
                // this path.
                oaidSupplier.onOaidReceived(oaid);

                TapADLogger.i("oaid_manufacturer:" + oaid);
            }

            @Override
            public void onFailure(Exception e) {
                oaidSupplier.onOaidError(e);
            }
        });
    }

    /**
     * 保存OAID
     *
     * @param oaid OAID值
     */
    public void saveOaid(String oaid) {

        // Null or empty values are ignored, so a stored OAID is never overwritten with nothing.
        if (oaid != null && oaid.length() > 0) {
            cachedOaid = oaid;

            if (!LocalStorage.isInitialized()) {
                LocalStorage.init(GameContext.context);
            }
            LocalStorage oaidSp = LocalStorage.getInstance(OAID_SP_NAME);
            if (oaidSp != null) {
                oaidSp.putString(OAID_KEY, oaid);
            }
        }
    }

    public final Observable<String> fetchOaidWithClient(final Context context) {
        // 创建任务
        OaidTask request = new OaidTask<>(new OaidFetchCall<>(oaidClient, context));
        final ObservableOnSubscribe task = new OaidTaskSource<>(request);
        return initOaidClientAsync(context)
                .flatMap(new Function<Boolean, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(Boolean ok) throws Exception {
                        // A false init result becomes OaidException code 1000, which the retry
                        // logic treats like any other error.
                        if (ok) {
                            return Observable.create(task);
                        }
                        return Observable.error(new OaidException(1000, "OAID client init fail"));
                    }
                });
    }
    /**
     * 同步获取 OAID：先通过反射获取，失败时经 OAID 客户端重试获取，结果写入本地存储。
     */
    public final String fetchOaidSync(LocalStorage localStorage) throws TimeoutException {
        String oaid = "";
        try {
            // Reflection failures are logged inside getOaidViaReflection and come back as an empty
            // string; this catch handles anything that still escapes, such as an Error.
            oaid = getOaidViaReflection();
        } catch (Exception | Error e) {
            try {
                TapADLogger.e(e.toString());
            } catch (Exception | Error ex) {
                // If even logging fails, the method gives up and returns the empty value.
                return oaid;
            }
        }
        try {
            if (!TextUtils.isEmpty(oaid)) {
                // A reflective hit is cached and the client path below is skipped.
                cachedOaid = oaid;
            }
            if (TextUtils.isEmpty(oaid)) {
                TapADLogger.d("Get OAID through ExpOAIDClient");
                // The latch turns the asynchronous client chain into a blocking call. Both the
                // success consumer and the error consumer count it down, so the wait ends either
                // way.
                final CountDownLatch latch = new CountDownLatch(1);
                // 启用实验客户端时不重试
                int maxRetries = expClientEnabled ? 0 : 2;

                // Example: with maxRetries 2 and a 100 ms delay, a client that keeps failing is
                // tried three times, about 200 ms of delay in total, before the error consumer
                // releases the latch.
                fetchOaidWithClient(GameContext.context)
                        .retryWhen(new RetryWithDelay(maxRetries, 100, TimeUnit.MILLISECONDS))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String dataOaid) throws Exception {
                                SdkLogger.d("The OAID configuration of media is complete:" + dataOaid);
                                cachedOaid = dataOaid;
                                latch.countDown();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                latch.countDown();
                            }
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

                // Blocking for task completion
                latch.await();
                // cachedOaid may still hold a value from an earlier call, so oaid can come from
                // memory even when this fetch failed.
                if (!TextUtils.isEmpty(cachedOaid)) {
                    oaid = cachedOaid;
                }
            }
            // Stores whatever is cached, including an earlier value; a null localStorage skips
            // this step.
            if (localStorage != null && (cachedOaid != null && cachedOaid.length() > 0)) {
                localStorage.putString(OAID_KEY, cachedOaid);
            }

        } catch (Exception | Error e) {
        }
        // Returns an empty string when every source failed, because the exceptions above,
        // including interruption of the wait, are swallowed.
        return oaid;
    }

    public void requestOaidInBackground(@NonNull final OaidSupplier oaidSupplier) {
        // A supplier that already has an OAID is left alone; otherwise the provider request runs
        // on a new plain thread.
        if (!TextUtils.isEmpty(oaidSupplier.getOaid())) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestOaidFromSupplier(oaidSupplier);
            }
        }).start();
    }

    public final String getOaidViaReflection() {
        String oaidHelperClassName = "com.tds.tapdb.internal.OaidHelper";
        String methodName = "getOAID";
        String oaid = "";
        try {
            // The helper class is looked up by name at run time. If it is absent,
            // ClassNotFoundException is logged and an empty string is returned. The static method
            // is given the game context.
            Class<?> clazz = Class.forName(oaidHelperClassName);
            Method method = clazz.getDeclaredMethod(methodName, Context.class);
            method.setAccessible(true);
            Object o = method.invoke(null, GameContext.context);
            // A null result from the helper makes oaid null rather than empty; callers test it
            // with TextUtils.isEmpty, which accepts both.
            oaid = (String) o;
        } catch (Exception e) {
            TapADLogger.e(e.getMessage());
        }
        return oaid;
    }

    public void cleanup() {

    }

    /**
     * retryWhen handler: each upstream error becomes either a timer that triggers a resubscription
     * after delayMs, or, once maxRetries is used up, an error that ends the chain.
     */
    public static class RetryWithDelay implements Function<Observable<Throwable>, Observable<?>> {
        public final int maxRetries;
        public final int delayMs;
        /**
         * Kept per instance and never reset, so one RetryWithDelay must not be shared between
         * chains; fetchOaidSync creates a new one per call.
         */
        public int retryCount;

        public RetryWithDelay(int maxRetries, int delay, TimeUnit unit) {
            this.maxRetries = maxRetries;
            // The delay is converted to milliseconds. Example: (100, MILLISECONDS) gives 100, and
            // (2, SECONDS) gives 2000.
            this.delayMs = (int) unit.toMillis(delay);
            this.retryCount = 0;
        }

        @Override
        public Observable<?> apply(Observable<Throwable> throwableObservable) {
            return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                    retryCount++;
                    // Example with maxRetries 2: errors one and two get counts 1 and 2 and are
                    // retried, and error three gets 3 and is emitted. With 0, the first error is
                    // emitted at once.
                    if (retryCount <= maxRetries) {
                        // 延迟后重试
                        SdkLogger.d("重试第 " + retryCount + " 次, 等待 " + delayMs + " 毫秒后重试");
                        return Observable.timer(delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
                    } else {
                        // 重试次数用完，返回错误
                        return Observable.error(throwable);
                    }
                }
            });
        }
    }
}
