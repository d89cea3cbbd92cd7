/*
 * Persists game settings in the private SharedPreferences file app_settings. Values can be handled
 * one key at a time through paired save and get methods, or all at once by copying between the
 * file and the static fields of Setting. The preferences handle is static, shared by every method
 * and set only by init, so init must run first. Until it does, every save is silently dropped and
 * every get returns the caller's default. loadAllSettings passes each current Setting value as the
 * default, so keys that were never stored leave the in-memory value unchanged.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    /**
     * These file and key names are the stored format, and both the single setters and the bulk
     * save and load use them. Renaming any of them orphans values already saved on the device.
     */
    private static final String PREF_NAME = "app_settings";
    private static final String KEY_DEBUG_MODE = "debug_mode";
    private static final String KEY_SKIP_EVENT = "skip_event";
    private static final String KEY_SKIP_MATCH = "skip_match";
    private static final String KEY_AUTO_WEEK = "auto_week";
    private static final String KEY_WRITE_ONLY_MAIN_PLAYER_STATS = "write_only_main_player_stats";
    private static final String KEY_SHOW_DECIMAL_PLACES = "show_decimal_places";
    private static final String KEY_SKIP_COUNTRY_CHECK = "skip_country_check";
    private static final String KEY_CURRENT_VELOCITY = "current_velocity";
    private static final String KEY_IS_USE_MATCH_WEEKS_TEST = "is_use_match_weeks_test";
    private static final String KEY_IS_TRANSFER_WINDOW_OPEN = "is_transfer_window_open";
    private static final String KEY_AUTO_SAVE = "auto_save";
    private static final String KEY_AUTO_SAVE_SLOT = "auto_save_slot";

    /**
     * A null value means init has not run yet; every method checks for it rather than failing.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Only the first call opens the file. Later calls keep the existing handle, whatever Context
     * they pass.
     */
    public static void init(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * apply queues the disk write and returns at once. A get straight afterwards already sees the
     * new value in memory, but no success or failure is ever reported.
     */
    public static void saveDebugMode(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_DEBUG_MODE, value).apply();
        }
    }

    /**
     * The caller's default is returned both when the key was never written and when init has not
     * run, so the two cases cannot be told apart.
     */
    public static boolean getDebugMode(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_DEBUG_MODE, defaultValue);
        }
        return defaultValue;
    }

    public static void saveSkipEvent(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_SKIP_EVENT, value).apply();
        }
    }

    public static boolean getSkipEvent(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_SKIP_EVENT, defaultValue);
        }
        return defaultValue;
    }

    public static void saveSkipMatch(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_SKIP_MATCH, value).apply();
        }
    }

    public static boolean getSkipMatch(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_SKIP_MATCH, defaultValue);
        }
        return defaultValue;
    }

    public static void saveAutoWeek(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_AUTO_WEEK, value).apply();
        }
    }

    public static boolean getAutoWeek(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_AUTO_WEEK, defaultValue);
        }
        return defaultValue;
    }

    public static void saveWriteOnlyMainPlayerStats(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_WRITE_ONLY_MAIN_PLAYER_STATS, value).apply();
        }
    }

    public static boolean getWriteOnlyMainPlayerStats(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_WRITE_ONLY_MAIN_PLAYER_STATS, defaultValue);
        }
        return defaultValue;
    }

    public static void saveShowDecimalPlaces(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_SHOW_DECIMAL_PLACES, value).apply();
        }
    }

    public static void saveSkipCountryCheck(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_SKIP_COUNTRY_CHECK, value).apply();
        }
    }

    public static boolean getSkipCountryCheck(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_SKIP_COUNTRY_CHECK, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getShowDecimalPlaces(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_SHOW_DECIMAL_PLACES, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Velocity is stored as an int. Reading an int key with getBoolean, or a boolean key with
     * getInt, makes SharedPreferences throw ClassCastException, so each key must keep one type.
     */
    public static void saveCurrentVelocity(int value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(KEY_CURRENT_VELOCITY, value).apply();
        }
    }

    public static int getCurrentVelocity(int defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(KEY_CURRENT_VELOCITY, defaultValue);
        }
        return defaultValue;
    }

    public static void saveIsUseMatchWeeksTest(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_IS_USE_MATCH_WEEKS_TEST, value).apply();
        }
    }

    public static boolean getIsUseMatchWeeksTest(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_IS_USE_MATCH_WEEKS_TEST, defaultValue);
        }
        return defaultValue;
    }

    public static void saveIsTransferWindowOpen(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_IS_TRANSFER_WINDOW_OPEN, value).apply();
        }
    }

    public static boolean getIsTransferWindowOpen(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_IS_TRANSFER_WINDOW_OPEN, defaultValue);
        }
        return defaultValue;
    }

    public static void saveAutoSave(boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_AUTO_SAVE, value).apply();
        }
    }

    public static boolean getAutoSave(boolean defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(KEY_AUTO_SAVE, defaultValue);
        }
        return defaultValue;
    }

    /**
     * The slot number is stored exactly as given; no range check happens here.
     */
    public static void saveAutoSaveSlot(int value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(KEY_AUTO_SAVE_SLOT, value).apply();
        }
    }

    /**
     * A caller cannot tell a stored slot that equals the default from a slot that was never saved.
     */
    public static int getAutoSaveSlot(int defaultValue) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(KEY_AUTO_SAVE_SLOT, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Copies every Setting field into one editor. Without a handle, nothing is written and no
     * error is raised.
     */
    public static void saveAllSettings() {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(KEY_DEBUG_MODE, Setting.DEBUG_MODE);
            editor.putBoolean(KEY_SKIP_EVENT, Setting.SKIP_EVENT);
            editor.putBoolean(KEY_SKIP_MATCH, Setting.SKIP_MATCH);
            editor.putBoolean(KEY_AUTO_WEEK, Setting.AUTO_WEEK);
            editor.putBoolean(KEY_WRITE_ONLY_MAIN_PLAYER_STATS, Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS);
            editor.putBoolean(KEY_SHOW_DECIMAL_PLACES, Setting.SHOW_DECIMAL_PLACES);
            editor.putBoolean(KEY_SKIP_COUNTRY_CHECK, Setting.SKIP_COUNTRY_CHECK);
            editor.putInt(KEY_CURRENT_VELOCITY, Setting.CURRENT_VELOCITY);
            editor.putBoolean(KEY_IS_USE_MATCH_WEEKS_TEST, Setting.IS_USE_MATCH_WEEKS_TEST);
            editor.putBoolean(KEY_IS_TRANSFER_WINDOW_OPEN, Setting.IS_TRANSFER_WINDOW_OPEN);
            editor.putBoolean(KEY_AUTO_SAVE, Setting.AUTO_SAVE);
            editor.putInt(KEY_AUTO_SAVE_SLOT, Setting.AUTO_SAVE_SLOT);
            // A single apply for all twelve keys stores them as one batch instead of twelve
            // separate writes.
            editor.apply();
        }
    }

    /**
     * Each read falls back to the field's current value, so missing keys keep what Setting already
     * holds. Called before init, it leaves every field as it is.
     */
    public static void loadAllSettings() {
        if (sharedPreferences != null) {
            Setting.DEBUG_MODE = sharedPreferences.getBoolean(KEY_DEBUG_MODE, Setting.DEBUG_MODE);
            Setting.SKIP_EVENT = sharedPreferences.getBoolean(KEY_SKIP_EVENT, Setting.SKIP_EVENT);
            Setting.SKIP_MATCH = sharedPreferences.getBoolean(KEY_SKIP_MATCH, Setting.SKIP_MATCH);
            Setting.AUTO_WEEK = sharedPreferences.getBoolean(KEY_AUTO_WEEK, Setting.AUTO_WEEK);
            Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS = sharedPreferences.getBoolean(KEY_WRITE_ONLY_MAIN_PLAYER_STATS, Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS);
            Setting.SHOW_DECIMAL_PLACES = sharedPreferences.getBoolean(KEY_SHOW_DECIMAL_PLACES, Setting.SHOW_DECIMAL_PLACES);
            Setting.SKIP_COUNTRY_CHECK = sharedPreferences.getBoolean(KEY_SKIP_COUNTRY_CHECK, Setting.SKIP_COUNTRY_CHECK);
            Setting.CURRENT_VELOCITY = sharedPreferences.getInt(KEY_CURRENT_VELOCITY, Setting.CURRENT_VELOCITY);
            Setting.IS_USE_MATCH_WEEKS_TEST = sharedPreferences.getBoolean(KEY_IS_USE_MATCH_WEEKS_TEST, Setting.IS_USE_MATCH_WEEKS_TEST);
            Setting.IS_TRANSFER_WINDOW_OPEN = sharedPreferences.getBoolean(KEY_IS_TRANSFER_WINDOW_OPEN, Setting.IS_TRANSFER_WINDOW_OPEN);
            Setting.AUTO_SAVE = sharedPreferences.getBoolean(KEY_AUTO_SAVE, Setting.AUTO_SAVE);
            Setting.AUTO_SAVE_SLOT = sharedPreferences.getInt(KEY_AUTO_SAVE_SLOT, Setting.AUTO_SAVE_SLOT);
        }
    }
}
