/*
 * Debug logging gated by a global flag that starts false and can only be switched on.
 */
package oaid;

import com.tapsdk.tapad.internal.utils.TapADLogger;

/**
 * 日志。
 */
public final class OaidLogger {
    public static final String TAG = "OAID";

    public static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void log(Object param) {
        if (!enabled) {
            return;
        }
        // A null argument is logged as the text "<null>"; every line is prefixed with "OAID:" and
        // sent at info level.
        param = param == null ? "<null>" : param;
        TapADLogger.i(TAG + ":" + param);
    }
}
