/*
 * Finds a profile class by name through reflection, calls its static getCurrentProfile and then
 * toJsonString on the result, and returns an empty string if the class, either method or either
 * call fails, including when there is no current profile.
 */
package sdk.core;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.lang.reflect.Method;

/**
 * 通过反射读取 TapTap SDK 当前 Profile 的 JSON 字符串，失败时返回空字符串。
 */
public class TapProfileReader {
    public static String getProfileJson() {
        String tapOpenId = "";
        try {
            Class<?> clazz = Class.forName("com.taptap.sdk.Profile");
            Method method = clazz.getDeclaredMethod("getCurrentProfile");
            method.setAccessible(true);
            // A null receiver means getCurrentProfile is called as a static method, and its result
            // is the receiver of the next call.
            Object o = method.invoke(null);

            method = clazz.getDeclaredMethod("toJsonString");
            method.setAccessible(true);
            tapOpenId = (String) method.invoke(o);
        } catch (Throwable t) {
            // Throwable is caught, so linkage errors from a missing or changed class are also
            // absorbed.
            TapADLogger.e(t.getMessage());
        }
        return tapOpenId;
    }
}
