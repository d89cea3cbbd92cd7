/*
 * Finds Android-specific components by reflection, so nothing here needs Android classes in order
 * to load. hasMainLooper calls Looper.getMainLooper reflectively and returns false on any lookup
 * or invocation failure. load instantiates the implementation class through its public no-argument
 * constructor and returns null on any failure.
 */
package eventbus;

import java.lang.reflect.InvocationTargetException;

public class AndroidComponentsLoader {

    public static final String IMPL_CLASS_NAME = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    public static boolean isAvailable() {
        try {
            Class.forName(IMPL_CLASS_NAME);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    public static AndroidComponents load() {
        try {
            // Catching Throwable also turns linkage errors and a failed cast into a null result.
            return (AndroidComponents) Class.forName(IMPL_CLASS_NAME).getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean hasMainLooper() {
        boolean result = false;
        try {
            Class<?> looper = Class.forName("android.os.Looper");
            // The null receiver works because getMainLooper is static; a missing or null looper
            // leaves the result false.
            Object mainLooper = looper.getDeclaredMethod("getMainLooper").invoke(null, new Object[0]);
            result = (mainLooper != null);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return result;
    }
}
