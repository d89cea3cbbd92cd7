package util;

import android.util.Log;

/** Logs a failure and starts the message shown to the user. */
public class ErrorLog {

    /**
     * Writes message and exception to the log under tag, and returns a builder holding prefix,
     * to which the caller appends the detail it shows.
     */
    public static StringBuilder logAndBuildMessage(String tag, String message, Exception e, String prefix) {
        Log.e(tag, message, e);
        return new StringBuilder(prefix);
    }
}
