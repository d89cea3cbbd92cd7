/*
 * Holds the logger and main-thread support for Android, resolved once when the class is
 * initialized. DEFAULT is loaded by reflection only if a main looper exists and otherwise stays
 * null, which isAvailable and get expose to callers.
 */
package eventbus;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

/**
 * Holds components related to Android, which are only available when this library is used on Android.
 */
public abstract class AndroidComponents {

    /**
     * Also null when a main looper exists but loading the implementation fails, so callers must
     * check isAvailable before using get.
     */
    public static final AndroidComponents DEFAULT = AndroidComponentsLoader.hasMainLooper() ? AndroidComponentsLoader.load() : null;

    public final Logger logger;
    public final MainThreadSupport mainThreadSupport;

    public AndroidComponents(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return DEFAULT != null;
    }

    public static AndroidComponents get() {
        return DEFAULT;
    }
}
