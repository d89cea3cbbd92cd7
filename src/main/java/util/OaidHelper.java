/*
 * Reads the device OAID through the com.bun.miitmdid library, found by reflection so the app still
 * runs without it. init loads the library classes once and optionally registers a certificate;
 * getOaid then calls getOaidReflect, which starts the library's InitSdk with a dynamic proxy of
 * its listener interface. OaidListenerHandler receives the result, stores it in the static oaid
 * field and counts down the shared oaidLatch that getOaid waits on. All state is static and
 * shared, so the cached oaid is returned directly once it is non-empty.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Deprecated
public class OaidHelper {

    public static final String TAG = "OaidExtention";

    // 缓存 OAID，避免重复查询
    public static volatile String oaid = "";

    /**
     * These four class references are filled only by loadClasses; if any of the first three stays
     * null, getOaid returns an empty string.
     */
    public static Class<?> helperClass;
    public static Class<?> listenerClass;
    public static Class<?> libraryClass;
    public static Class<?> supplierClass;
    /**
     * Optional InitCert method; it stays null when the loaded helper class does not declare it,
     * and then no certificate is passed.
     */
    public static Method certMethod;

    public static Class getSupplierClass() {
        return supplierClass;
    }


    /**
     * Set by init even when class loading fails, so loading and certificate setup are tried at
     * most once per process.
     */
    public static volatile boolean initialized = false;
    public static volatile String certInfo;
    /**
     * A fresh latch with a count of one is created on each getOaid call; the listener and
     * getOaidReflect both count it down.
     */
    public static volatile CountDownLatch oaidLatch;

    public static String setOaid(String oaid) {
        OaidHelper.oaid = oaid;
        return oaid;
    }

    /**
     * 获取设备的OAID值，最多等待 5 秒
     */
    public static String getOaid(Context context, boolean isFirstPriorityMethod) {
        // A first-priority caller gets a single attempt, any other caller gets three, each attempt
        // being one InitSdk call in getOaidReflect.
        int retryTime = isFirstPriorityMethod ? 1 : 3;
        TapADLogger.d("OaidExtention===== getOaid start =====");
        try {
            if (!initialized) {
                init(context);
            }

            // Checked again after init because init does not report failure and may have left the
            // classes null.
            if (helperClass == null || listenerClass == null || supplierClass == null) {
                TapADLogger.d("OAID 读取类创建失败");
                return "";
            }

            // The latch is replaced even when a cached value exists; only the empty-cache path
            // waits on it.
            oaidLatch = new CountDownLatch(1);
            if (TextUtils.isEmpty(oaid)) {
                getOaidReflect(context, retryTime);
                try {
                    // With a count of one, the first countDown from the listener or from
                    // getOaidReflect ends the wait; otherwise it stops after five seconds and
                    // returns whatever oaid holds then, possibly still empty.
                    oaidLatch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    TapADLogger.e(e.toString());
                }
                TapADLogger.d("OaidExtention===== getOaid end ===== oaid:" + oaid);
                return oaid;
            }
            return oaid;
        } catch (Throwable throwable) {
            TapADLogger.e(throwable.toString());
        }
        return "";
    }


    // 初始化过程
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        TapADLogger.d("OaidExtention ===== 初始化 start =====");
        loadClasses();
        if (helperClass == null || listenerClass == null || supplierClass == null) {
            TapADLogger.d("OaidExtention OAID 读取类创建失败 ");
        } else {
            if (certMethod != null) {
                try {
                    // A certificate set in certInfo before init takes precedence; only when it is
                    // empty is the asset file read, and an empty result is still passed to
                    // InitCert.
                    String info = certInfo;
                    if (TextUtils.isEmpty(info)) {
                        TapADLogger.d("OaidExtention not set OAID certInfo before init, so try to load assets certInfo");
                        info = loadCertFromAssets(context);
                        if (TextUtils.isEmpty(info)) {
                            TapADLogger.d("OaidExtention load OAID certInfo from asset is fail");
                        }
                    }
                    // InitCert is invoked as a static method with the context and certificate
                    // text.
                    certMethod.invoke(null, context, info);
                } catch (Throwable e) {
                    TapADLogger.d("OaidExtention not set OAID certInfo before init, so try to load assets certInfo");
                    TapADLogger.e(e.toString());
                }
            }
            TapADLogger.d("OaidExtention ===== 初始化 end =====");
        }

        // Reached even for a null-free context whose classes failed to load; a null context
        // returns before this, so a later call may retry.
        initialized = true;
    }


    /**
     * Answers calls on the listener proxy. Two method names are handled: "OnSupport" with a
     * support flag and a supplier, and "onSupport" with only the supplier. In both cases getOAID
     * is read from the supplier by reflection.
     */
    public static class OaidListenerHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // When the flag is false the oaid is left unchanged, but the latch is still
                // counted down so the waiter is released.
                if ("OnSupport".equals(method.getName())) {
                    boolean supported = (boolean) args[0];
                    if (supported) {
                        Object supplier = args[1];
                        Method getOAID = supplierClass.getDeclaredMethod("getOAID");
                        OaidHelper.oaid = (String) getOAID.invoke(supplier);
                        TapADLogger.d("OaidExtentionIdentifyListenerHandler oaid0:" + oaid);
                    }
                } else if ("onSupport".equals(method.getName())) {
                    Object supplier = args[0];
                    Method getOAID = supplierClass.getDeclaredMethod("getOAID");
                    OaidHelper.oaid = (String) getOAID.invoke(supplier);
                    TapADLogger.d("OaidExtention IdentifyListenerHandler oaid1:" + oaid);
                } else {
                    // Any other proxied method returns null without touching the latch.
                    return null;
                }
                // Also counted down in the catch, so a failure inside the callback never leaves
                // getOaid waiting for the full timeout.
                oaidLatch.countDown();
            } catch (Throwable throwable) {
                TapADLogger.e(throwable.toString());
                oaidLatch.countDown();
            }
            return null;
        }
    }

    public static void getOaidReflect(Context context, int times) {
        // The log indent grows as retries are used up: with times 3 it is 0 spaces, with 2 it is 2
        // spaces, with 1 it is 4 spaces.
        String str = StringUtils.repeat(' ', Math.max(3 - times, 0) * 2);

        TapADLogger.d(TAG + str + " ===== getOAIDReflect start ===== retryCount:" + times);
        // A count of zero ends the recursion and releases any waiter.
        if (times == 0) {
            if (oaidLatch != null) {
                oaidLatch.countDown();
            }
            return;
        }
        try {
// 初始化JLibrary
            Class libraryClass = OaidHelper.libraryClass;
            if (libraryClass != null) {
                Method JLibraryInitEntry = libraryClass.getDeclaredMethod("InitEntry", Context.class);
                JLibraryInitEntry.invoke(null, context);
            }


            boolean isSync = true;
            // The proxy implements the loaded listener interface, and every callback from the
            // library is routed to OaidListenerHandler.
            Object proxy = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{listenerClass}, new OaidListenerHandler());
            int result = (Integer) helperClass.getDeclaredMethod("InitSdk", Context.class, boolean.class, listenerClass)
                    .invoke(null, context, isSync, proxy);

           // Only the two result codes checked below count as success; any other value uses up one
           // attempt and recurses.
           TapADLogger.d("MdidSdkHelper ResultCode : " + result);

            // 检查结果码
            if (result != 1008614 && result != 1008610) {
                // The pre-decrement passes the reduced count on, so with 3 attempts the calls run
                // with 3, 2, 1 and stop at 0.
                getOaidReflect(context, --times);
                if (times == 0 && oaidLatch != null) {
                    oaidLatch.countDown();
                }
                TapADLogger.d(TAG + str + " ===== getOAIDReflect end ===== retryCount:" + times + ",fail");
                return;
            }
        } catch (Throwable e) {
            TapADLogger.e(e.toString());
            getOaidReflect(context, --times);
            if (times == 0 && oaidLatch != null) {
                oaidLatch.countDown();
            }
            TapADLogger.d(TAG + str + " ===== getOAIDReflect end ===== retryCount:" + times + ",exception");

        } finally {
            // Runs after every path, including the recursive retries, so each level counts the
            // latch down once more as it returns.
            if (oaidLatch != null) {
                oaidLatch.countDown();
            }
        }
        TapADLogger.d(TAG + str + " ===== getOAIDReflect end ===== retryCount:" + times);

    }


    // 获取缓存的 OAID
    public static String getCachedOaid() {
        return oaid;
    }


    public static String loadCertFromAssets(Context context) {
        try {
            // The asset name is derived from the package name, for example a package a.b reads the
            // asset a.b.cert.pem.
            String certFileName = context.getPackageName() + ".cert.pem";
            try (InputStream inputStream = context.getAssets().open(certFileName);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gets a trailing newline, including the last one; on any failure an
                    // empty string is returned.
                    builder.append(line).append('\n');
                }

                return builder.toString();
            }
        } catch (Exception e) {
            TapADLogger.e("loadPemFromAssetFile failed");
        }
        return "";
    }


    public static CountDownLatch getOaidLatch() {
        return oaidLatch;
    }


    public static void loadClasses() {
        // 加载基本类
        try {
            // Without the helper class nothing else is tried, leaving the listener and supplier
            // classes null.
            helperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
        } catch (Throwable e) {
            TapADLogger.e(e.toString());
            return;
        }
        try {
            // getMethod finds only public methods, and a missing InitCert is treated as not
            // needing a certificate.
            certMethod = helperClass.getMethod("InitCert", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            TapADLogger.d("TapDB don't need load cert");
        }


        // 加载监听器接口
        try {
            // Three package layouts are tried in order and the first that resolves wins; the first
            // layout has no JLibrary, so libraryClass stays null for it.
            listenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            supplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            return;
        } catch (Exception ignored) {
        }
        // If this block fails part way, classes already assigned keep their values before the next
        // layout is tried.
        try {
            listenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
            supplierClass = Class.forName("com.bun.supplier.IdSupplier");
            libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
            return;
        } catch (Exception ignored) {
        }

        // Failure here is ignored, so callers detect it only through the null class checks.
        try {
            listenerClass = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
            supplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
            libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
        } catch (Exception ignored) {
        }
    }
}
