/*
 * Loads the MSA OAID SDK through reflection, configures its certificate and reads the device OAID,
 * turning every outcome into an OaidResult with a numeric code. initSdk must succeed before
 * fetchOaid, because only prepareSdk fills the class fields that the fetch relies on. Both public
 * calls submit their work to one single-thread executor, block the caller for a bounded time, and
 * then invoke the callback on the caller's own thread. The fetch passes a dynamic proxy to the SDK
 * as its listener and waits on a latch until that proxy records an OAID or an error.
 */
package oaid;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import logging.Logger;

import app.messages.Pair2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class OaidClient {
    public static final String TAG = "ExpOAIDClient";
    /**
     * Filled by prepareSdk; helperClass is required, listenerClass and supplierClass are used by
     * fetchOaid, and libraryClass is set only by the second and third package layouts.
     */
    public Class<?> helperClass;
    public Class<?> listenerClass;
    public Class<?> supplierClass;
    public Class<?> libraryClass;
    public boolean initialized = false;
    public boolean initFailed = false;

    /**
     * Set by prepareSdk when the helper class has InitCert(Context, String); while null,
     * checkCertificate passes without reading any certificate.
     */
    public Method certMethod = null;
    /**
     * One worker runs every init and fetch task in submission order, so a fetch queued behind a
     * slow init spends part of its own time limit waiting.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * A fetched OAID equal to any of these is not returned; the fetch reports code 2005 instead.
     */
    public List<String> invalidOaids = Arrays.asList(
            "00000000-0000-0000-0000-000000000000",
            "0000000000000000000000000000000000000000000000000000000000000000",
            "00000-00000-00000-00000"
    );
    /**
     * The success result of initSdk, also returned by repeat calls that skip initialization; the
     * same instance is handed out each time.
     */
    public OaidResult cachedResult = new OaidResult.Builder().setCode(0).setMessage("NO ERROR").build();

    public static String errorMessage(int errCode) {
        return messageForCode(errCode);
    }

    /**
     * 初始化结果的回调
     */
    public interface InitCallback {
        /**
         * init 结果 回调
         */
        void onResult(OaidResult result);
    }

    /**
     * 获取 OAID 的回调
     */
    public interface FetchCallback {
        /**
         * 获取oaid的结果
         *
         * @param oaid   获取到的 OAID ,失败时为 空字符串,无需校验有效性
         */
        void onResult(OaidResult result, String oaid);
    }

    /**
     * 初始化 oaid sdk 。
     * <p>
     * 成功之后可以获取 OAID
     *
     * @param callback 返回初始化结果
     */
    public void initSdk(InitCallback callback, Context context) {
        Callable<OaidResult> command = new Callable<OaidResult>() {
            @Override
            public OaidResult call() throws Exception {
                if (callback == null || context == null) {
                    Logger.error(TAG + (callback == null ? " 请检查初始化的监听回调是否正确设置" : " 请检查 context 是否正确设置"));
                    throw new RuntimeException(callback == null ? "initListener is null" : "context is null");
                }
                // A run that reached the end sets both flags, so later calls return cachedResult
                // at once without repeating the reflective lookups.
                if (initFailed && initialized) {
                    Logger.debug(TAG + " no need to re-initialize");
                    return cachedResult;
                }
                if (!prepareSdk(context)) {
                    initFailed = true;
                    Logger.error(TAG + " The MSA OAID SDK is " + "Not imported into" + " the project " + "/" + " UnSupported MSA OAID SDK version");
                    return new OaidResult.Builder().setCode(1001).setMessage("The MSA OAID SDK is Not imported into the project / UnSupported MSA OAID SDK version").build();
                }
                // Must follow prepareSdk, which is what sets certMethod.
                if (!checkCertificate(context)) {
                    initFailed = true;
                    return new OaidResult.Builder().setCode(1002).setMessage("The certificate configuration is abnormal; Pls check certificate file name is ${packageName}" + ".cert.pem and file is placed in the src/main/assets").build();
                }

                initialized = true;
                initFailed = true;
                return cachedResult;
            }
        };
        // The caller blocks here for up to 300 ms; a task still running then is interrupted with
        // cancel(true), and the callback gets 1003 whatever the task does afterwards.
        Future<OaidResult> future = executor.submit(command);
        try {
            OaidResult result = future.get(300, TimeUnit.MILLISECONDS);
            callback.onResult(result);
        } catch (TimeoutException e) {
            Logger.error(TAG + " initTask timed out");
            future.cancel(true);
            callback.onResult(new OaidResult.Builder().setCode(1003).setMessage("OAID client init timeout").build());
        } catch (InterruptedException | ExecutionException e) {
            Logger.error(TAG + " initTask failed " + e.getMessage());
            callback.onResult(new OaidResult.Builder().setCode(1004).setMessage("OAID client init interrupted").build());
        }
    }

    /**
     * 通过此方法 获取 OAID 结果。
     *
     * @param callback 获取到的 OAID
     */
    public void fetchOaid(FetchCallback callback, Context context) {
        // Uses only classes that prepareSdk looked up; if they are unset, the reflective call
        // below throws and the result is 2002.
        Callable<Pair2<OaidResult, String>> command = new Callable<Pair2<OaidResult, String>>() {

            @Override
            public Pair2<OaidResult, String> call() throws Exception {
                Logger.debug(TAG + " Fetch start");
                if (callback == null) {
                    Logger.error(TAG + " 请检查获取 OAID 监听回调是否正确设置");
                    throw new RuntimeException("fetchOAIDListener is null");
                }

                // Released once by the proxy callback or by an early error path; the
                // countDown/await pair also makes what the callback appended to oaidBuilder
                // visible to this thread.
                final CountDownLatch cdl = new CountDownLatch(1);
                final StringBuilder oaidBuilder = new StringBuilder();
                // Starts at code -1 with the default message, so a fetch that ends without any
                // code being set reports -1.
                final OaidResult.Builder builder = new OaidResult.Builder();
                // Receives every call the SDK makes on its listener; two spellings of the method
                // name are matched, reading the supplier from argument 1 or argument 0
                // respectively.
                InvocationHandler handler = new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                        Logger.debug(TAG + "MSA Fetch Callback " + method.getName() + " invoked");
                        try {
                            String oaId = "";
                            // Example: OnSupport(false, supplier) leaves oaId empty, so 2005 is set
                            // and the latch released at once, with oaidBuilder still empty.
                            if ("OnSupport".equals(method.getName())) {
                                // the first argument tells whether the device supports OAID
                                if ((Boolean) objects[0]) {
                                    Method getOaidMethod = supplierClass.getDeclaredMethod("getOAID");
                                    oaId = (String) getOaidMethod.invoke(objects[1]);
                                    Logger.debug(TAG + " MSA Fetch OAID Result_1:" + oaId);
                                }
                            } else if ("onSupport".equals(method.getName())) {
                                Method getOaidMethod = supplierClass.getDeclaredMethod("getOAID");
                                oaId = (String) getOaidMethod.invoke(objects[0]);
                                Logger.debug(TAG + " MSA Fetch OAID Result_2:" + oaId);
                            }
                            if (oaId != null && oaId.length() > 0) {
                                // Example: an OAID found in invalidOaids sets 2005 and releases
                                // the latch with oaidBuilder still empty, so the final check
                                // leaves 2005 in place.
                                if (!invalidOaids.contains(oaId)) {
                                    oaidBuilder.append(oaId);
                                } else {
                                    builder.setCode(2005).setMessage("OAID client fetch result is invalid");
                                }
                                cdl.countDown();
                            } else if ("OnSupport".equals(method.getName()) || "onSupport".equals(method.getName())) {
                                builder.setCode(2005).setMessage("OAID client fetch result is invalid");
                                cdl.countDown();
                            }
                        } catch (Throwable e) {
                            builder.setCode(2003).setMessage("OAID client fetch timeout");
                            cdl.countDown();
                        }
                        return null;
                    }
                };
                try {
                    Logger.debug(TAG + " Call MSA Interface(InitSdk) to Fetch OAID");
                    // InitSdk is called statically with the context, true, and a proxy
                    // implementing listenerClass that forwards to the handler above, defined in
                    // the context's class loader.
                    Method getOaidMethod = helperClass.getDeclaredMethod("InitSdk", Context.class, boolean.class, listenerClass);
                    Object obj = getOaidMethod.invoke(null, context, true, Proxy.newProxyInstance(context.getClassLoader(), new Class[]{listenerClass}, handler));
                    if (obj == null) {
                        String message = "MSA interface error";
                        Logger.error(TAG + " 获取 OAID 接口返回值出错:无返回值");
                        builder.setCode(2002).setMessage(message);
                        return new Pair2<>(builder.build(), "");
                    }
                    // The Object is unboxed as an Integer; any other type throws
                    // ClassCastException, which the catch below reports as 2002.
                    int errCode = (int) obj;
                    // Only these two codes go on to wait for the callback; any other code returns
                    // 2001 at once with text from messageForCode, which is empty for unlisted
                    // codes.
                    if (1008614 == errCode) {
                        // accepted result code
                    } else if (1008610 == errCode) {
                        // accepted result code
                    } else {
                        String message = messageForCode(errCode);
                        Logger.error(TAG + " 获取 OAID 接口返回值出错:错误的返回值:" + errCode);
                        cdl.countDown();
                        builder.setCode(2001).setMessage(message);
                        return new Pair2<>(builder.build(), "");
                    }
                } catch (Throwable e) {
                    String message = "MSA interface error";
                    Logger.error(TAG + " 获取 OAID 接口反射方法报错:" + e);
                    cdl.countDown();
                    builder.setCode(2002).setMessage(message);
                    return new Pair2<>(builder.build(), "");
                }

                // The latch wait of 9000 ms sits under the caller's 9100 ms, so a task that starts
                // without queueing can still return its own result after running out of latch
                // time.
                boolean r = cdl.await(9000L, TimeUnit.MILLISECONDS);
                // Code 0 is set only when the latch opened in time and a valid OAID was appended;
                // otherwise the code set by the callback, or -1, remains.
                if (r && oaidBuilder.length() > 0) {
                    builder.setCode(0).setMessage("NO ERROR");
                }
                return new Pair2<>(builder.build(), oaidBuilder.toString());
            }
        };
        Future<Pair2<OaidResult, String>> future = executor.submit(command);
        try {
            // The caller blocks up to 9100 ms; on timeout the task is interrupted and the callback
            // gets 2003 with an empty OAID.
            Pair2<OaidResult, String> result = future.get(9100L, TimeUnit.MILLISECONDS);
            callback.onResult(result.first, result.second);
        } catch (TimeoutException e) {
            Logger.error(TAG + " fetchTask timed out");
            OaidResult result = new OaidResult.Builder().setCode(2003).setMessage("OAID client fetch timeout").build();
            future.cancel(true);
            callback.onResult(result, "");
        } catch (InterruptedException | ExecutionException e) {
            // An exception escaping the task arrives here as ExecutionException and is reported as
            // 2004 with an empty OAID.
            Logger.error(TAG + " fetchTask failed " + e.getMessage());
            OaidResult result = new OaidResult.Builder().setCode(2004).setMessage("OAID client fetch interrupted").build();
            callback.onResult(result, "");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Every code not listed here, including the two that fetchOaid accepts, maps to an empty
     * string.
     */
    public static String messageForCode(int errCode) {
        switch (errCode) {
            case 1008611:
                return "Unsupported manufactures";
            case 1008612:
                return "UnSupported devices";
            case 1008613:
                return "Load certificate error.Pls confirm msa certificate";
            case 1008615:
                return "Call msa sdk error";
        }
        return "";
    }

    /**
     * Example: InitCert returning null or Boolean true passes; returning false, throwing, or an
     * empty PEM from loadPemFromAssets fails, which initSdk reports as 1002.
     */
    public final boolean checkCertificate(Context context) {
        if (certMethod == null) {
            Logger.debug(TAG + " The currentVersion does not require configuration of certificates");
            return true;
        }
        try {
            Logger.debug(TAG + " Certificate configuration starts");
            String content = loadPemFromAssets(context);
            if (TextUtils.isEmpty(content)) {
                Logger.error(TAG + " The certificate configuration is abnormal; Pls check certificate file name is ${packageName}" + ".cert.pem and file is placed in the src/main/assets");
                return false;
            }
            Object ret = certMethod.invoke(null, context, content);
            // a missing return value counts as success
            boolean success = ret == null || (boolean) ret;
            if (!success) {
                Logger.error(TAG + " Failed to initialize the certificate, Pls check whether certificate information is corrected");
                return false;
            }
            Logger.debug(TAG + " certificate configuration successful");
        } catch (Throwable e) {
            Logger.error(TAG + " certificate configuration failed:unknown error");
            return false;
        }
        return true;
    }

    /**
     * Returns false only when the helper class is missing, when InitEntry fails, or when a
     * required class is still unset after all three layouts have been tried.
     */
    public final boolean prepareSdk(Context context) {
        Logger.debug(TAG + " prepare invoke");
        String message = "OAID Lack of Core Method";
        try {
            helperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
        } catch (Throwable e) {
            Logger.error(message);
            return false;
        }
        try {
            // A missing InitCert is not an error; certMethod then stays as it was, null on a first
            // call.
            certMethod = helperClass.getMethod("InitCert", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            Logger.info("don't need load cert");
        }
        // the listener and supplier classes are looked up in each known package layout in turn
        try {
            listenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            supplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            return true;
        } catch (Exception e) {
            try {
                listenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
                supplierClass = Class.forName("com.bun.supplier.IdSupplier");
                libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
                return initLibrary(context);
            } catch (Exception e2) {
                try {
                    listenerClass = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                    supplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                    libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
                    return initLibrary(context);
                } catch (Exception e3) {
                    // Both earlier branches return right after assigning libraryClass, so within
                    // one call it is non-null here only when left over from an earlier call on
                    // this instance.
                    if (libraryClass != null && !initLibrary(context)) {
                        return false;
                    }

                    // Fields keep what partial lookups assigned: if the second layout found the
                    // listener and supplier but not JLibrary, and the third failed at its first
                    // lookup, all three are set and this returns true.
                    boolean shouldFailed = helperClass == null
                            || listenerClass == null
                            || supplierClass == null;
                    if (shouldFailed) {
                        Logger.error(TAG + " 请检查是否正确引入 MSA OAID SDK");
                    }
                    return !shouldFailed;
                }
            }
        }
    }

    private boolean initLibrary(Context context) {
        try {
            Logger.debug(TAG + "jLibrary 初始化");
            Method method = libraryClass.getDeclaredMethod("InitEntry", Context.class);
            method.invoke(null, context);
            return true;
        } catch (Throwable e) {
            Logger.error(TAG + "jLibrary 异常，当前版本暂时不支持获取 OAID");
            return false;
        }
    }

    /**
     * Reads the asset named after the package plus .cert.pem and rejoins its lines with '\n'; any
     * failure, such as a missing file, is logged and yields an empty string.
     */
    public static String loadPemFromAssets(Context context) {
        try {
            String pem = context.getPackageName() + ".cert.pem";
            try (InputStream in = context.getAssets().open(pem);
                 InputStreamReader inputStreamReader = new InputStreamReader(in);
                 BufferedReader bufReader = new BufferedReader(inputStreamReader)) {
                String line;
                StringBuilder buffer = new StringBuilder();
                while ((line = bufReader.readLine()) != null) {
                    buffer.append(line).append('\n');
                }
                return buffer.toString();
            }
        } catch (Exception e) {
            TapADLogger.e("loadPemFromAssetFile failed");
        }
        return "";
    }
}
