/*
 * Wraps named SharedPreferences files behind a per-name cache and a process-wide application
 * context set once by init. getInstance returns null until init has stored a context, then builds
 * one wrapper per file name and reuses it on later lookups. Every reader and writer first checks
 * that a context is set. If it is not, the method returns a fixed fallback (0, 0L, an empty
 * string, a new empty set or false) rather than the caller's default. Writers commit with apply,
 * so the call returns before the change reaches disk.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LocalStorage {
    /**
     * Only the application context is kept, so no shorter-lived context is held for the life of
     * the process.
     */
    public static volatile Context appContext = null;
    public volatile SharedPreferences preferences;

    /**
     * Cache keyed by preferences file name.
     */
    public static Map<String, LocalStorage> instances = new ConcurrentHashMap<>();

    public LocalStorage(String name) {
        // Throws if called before init has stored a context; getInstance guards against this.
        preferences = appContext.getApplicationContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A null context leaves storage uninitialized, so init can still succeed on a later call.
     */
    public static synchronized void init(Context context) {
        if (isInitialized()) {
            TapADLogger.w("no need to reinitialize");
            return;
        }
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static LocalStorage getInstance(String name) {
        if (appContext == null) {
            return null;
        }
        // An empty name is rejected, and a null name fails here with a NullPointerException.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("sp name empty");
        }
        if (instances.containsKey(name)) {
            return instances.get(name);
        }
        LocalStorage newStorage = new LocalStorage(name);
        instances.put(name, newStorage);
        return newStorage;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    /**
     * Example: getInt("k", 5) before init returns 0, not 5.
     */
    public int getInt(String key, int def) {
        if (!isInitialized()) {
            return 0;
        }
        return preferences.getInt(key, def);
    }

    public Long getLong(String key, long def) {
        if (!isInitialized()) {
            return 0L;
        }
        return preferences.getLong(key, def);
    }

    public String getString(String key, String def) {
        if (!isInitialized()) {
            return "";
        }
        return preferences.getString(key, def);
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        if (!isInitialized()) {
            return new HashSet<>();
        }
        return preferences.getStringSet(key, def);
    }

    public void clearAll() {
        if (!isInitialized()) {
            return;
        }
        // Removes every key in this file only; other named files are untouched.
        preferences.edit().clear().apply();
    }

    public boolean contains(String key) {
        if (!isInitialized()) {
            return false;
        }
        return preferences.contains(key);
    }

    /**
     * apply queues the write and updates the in-memory values at once, so an immediate getInt sees
     * the new value.
     */
    public void putInt2(String key, int val) {
        if (!isInitialized()) {
            return;
        }
        preferences.edit().putInt(key, val).apply();
    }

    public void putLong2(String key, long val) {
        if (!isInitialized()) {
            return;
        }
        preferences.edit().putLong(key, val).apply();
    }

    public void putString2(String key, String val) {
        if (!isInitialized()) {
            return;
        }
        preferences.edit().putString(key, val).apply();
    }

    public void putStringSet2(String key, Set<String> val) {
        if (!isInitialized()) {
            return;
        }
        preferences.edit().putStringSet(key, val).apply();
    }

    public void remove2(String key) {
        if (!isInitialized()) {
            return;
        }
        preferences.edit().remove(key).apply();
    }
}
