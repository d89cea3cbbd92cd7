package logging;

import android.util.Log;

/** Debug log line made of a message and the value it reports. */
public class DebugLogger {

    public static void log(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}
