/*
 * Stores a fixed set of game options in one private SharedPreferences file and moves them between
 * that file and the static fields of BuildFlags, plus GameData.isSoundEnabled. init must run
 * first; until it does, prefs stays null, so every load, save and setter does nothing and every
 * getter returns the caller's default. loadSettings copies stored values into the static fields
 * and saveSettings writes all of them back in one batch. The per-key getters and setters touch
 * only the file and never the static fields, so a value written through a setter reaches
 * BuildFlags only on the next loadSettings.
 */
package app.squad;

import android.content.Context;
import android.content.SharedPreferences;

import lanvovan.footballerlifelite.Subject.GameData;

public class AppInitializer {
    /**
     * Shared by every method below; it is null until init runs, and each method checks for that
     * before using it.
     */
    public static SharedPreferences prefs;
    public static final String prefsFileName = "app_settings"; // 配置文件名

    // 配置键常量
    public static final String debugModeKey = "debug_mode";
    public static final String skipEventKey = "skip_event";
    public static final String skipMatchKey = "skip_match";
    public static final String autoWeekKey = "auto_week";
    public static final String writeOnlyMainPlayerStatsKey = "write_only_main_player_stats";
    public static final String showDecimalPlacesKey = "show_decimal_places";
    public static final String skipCountryCheckKey = "skip_country_check";
    /**
     * Unlike the other keys, this one and autoSaveSlotKey hold ints, so they must always be read
     * with getInt and written with putInt; SharedPreferences throws ClassCastException if a key is
     * read with a type other than the one stored.
     */
    public static final String currentVelocityKey = "current_velocity";
    public static final String useMatchWeeksTestKey = "is_use_match_weeks_test";
    public static final String transferWindowOpenKey = "is_transfer_window_open";
    public static final String mergeClubAndNationalPlayersKey = "merge_club_and_national_players";
    public static final String autoSaveKey = "auto_save";
    public static final String autoSaveSlotKey = "auto_save_slot";
    public static final String soundEnabledKey = "is_sound_enabled";

    /**
     * 初始化AppInitializer（必须在使用前调用）
     * @param context 上下文
     */
    public static void init(Context context) {
        // Only the first call creates the handle; later calls keep it, whatever Context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        }
    }

    /**
     * 从本地加载BuildFlags到内存
     */
    public static void loadSettings() {
        // Before init this returns at once, leaving every field at the value it already holds.
        if (prefs == null) return;

        // 读取配置
        BuildFlags.debugMode = prefs.getBoolean(debugModeKey, BuildFlags.debugMode);
        BuildFlags.skipEvent = prefs.getBoolean(skipEventKey, BuildFlags.skipEvent);
        BuildFlags.skipMatch = prefs.getBoolean(skipMatchKey, BuildFlags.skipMatch);
        BuildFlags.autoWeek = prefs.getBoolean(autoWeekKey, BuildFlags.autoWeek);
        BuildFlags.writeOnlyMainPlayerStats = prefs.getBoolean(writeOnlyMainPlayerStatsKey, BuildFlags.writeOnlyMainPlayerStats);
        BuildFlags.showDecimalPlaces = prefs.getBoolean(showDecimalPlacesKey, BuildFlags.showDecimalPlaces);
        BuildFlags.skipCountryCheck = prefs.getBoolean(skipCountryCheckKey, BuildFlags.skipCountryCheck);
        BuildFlags.currentVelocity = prefs.getInt(currentVelocityKey, BuildFlags.currentVelocity);
        BuildFlags.useMatchWeeksTest = prefs.getBoolean(useMatchWeeksTestKey, BuildFlags.useMatchWeeksTest);
        BuildFlags.transferWindowOpen = prefs.getBoolean(transferWindowOpenKey, BuildFlags.transferWindowOpen);
        BuildFlags.mergeClubAndNationalPlayers = prefs.getBoolean(mergeClubAndNationalPlayersKey, BuildFlags.mergeClubAndNationalPlayers);
        BuildFlags.autoSave = prefs.getBoolean(autoSaveKey, BuildFlags.autoSave);
        BuildFlags.autoSaveSlot = prefs.getInt(autoSaveSlotKey, BuildFlags.autoSaveSlot);
        // Sound falls back to true rather than to the field's current value, so a missing key
        // turns sound on even if GameData.isSoundEnabled was false.
        GameData.isSoundEnabled = prefs.getBoolean(soundEnabledKey, true);
    }

    /**
     * Each getter reads one key straight from the file and returns defaultValue when init has not
     * run or the key is absent; it does not update BuildFlags.
     */
    public static boolean getDebugMode(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(debugModeKey, defaultValue);
    }

    public static boolean getSkipEvent(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(skipEventKey, defaultValue);
    }

    public static boolean getSkipMatch(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(skipMatchKey, defaultValue);
    }

    public static boolean getAutoWeek(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(autoWeekKey, defaultValue);
    }

    public static boolean getWriteOnlyMainPlayerStats(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(writeOnlyMainPlayerStatsKey, defaultValue);
    }

    public static boolean getShowDecimalPlaces(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(showDecimalPlacesKey, defaultValue);
    }

    public static boolean getSkipCountryCheck(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(skipCountryCheckKey, defaultValue);
    }

    /**
     * Read as int, matching the putInt used by setCurrentVelocity and saveSettings.
     */
    public static int getCurrentVelocity(int defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getInt(currentVelocityKey, defaultValue);
    }

    public static boolean isUseMatchWeeksTest(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(useMatchWeeksTestKey, defaultValue);
    }

    public static boolean isTransferWindowOpen(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(transferWindowOpenKey, defaultValue);
    }

    public static boolean isMergeClubAndNationalPlayers(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(mergeClubAndNationalPlayersKey, defaultValue);
    }

    public static boolean getAutoSave(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(autoSaveKey, defaultValue);
    }

    public static int getAutoSaveSlot(int defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getInt(autoSaveSlotKey, defaultValue);
    }

    public static boolean isSoundEnabled(boolean defaultValue) {
        if (prefs == null) return defaultValue;
        return prefs.getBoolean(soundEnabledKey, defaultValue);
    }
    /**
     * 将BuildFlags常量保存到本地
     */
    public static void saveSettings() {
        // Before init nothing is written and the in-memory values are not stored.
        if (prefs == null) return;

        // 核心配置
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(debugModeKey, BuildFlags.debugMode);
        editor.putBoolean(skipEventKey, BuildFlags.skipEvent);
        editor.putBoolean(skipMatchKey, BuildFlags.skipMatch);
        editor.putBoolean(autoWeekKey, BuildFlags.autoWeek);

        // 统计配置
        editor.putBoolean(writeOnlyMainPlayerStatsKey, BuildFlags.writeOnlyMainPlayerStats);

        // 显示配置
        editor.putBoolean(showDecimalPlacesKey, BuildFlags.showDecimalPlaces);

        // 跳过配置
        editor.putBoolean(skipCountryCheckKey, BuildFlags.skipCountryCheck);

        // 速度配置
        editor.putInt(currentVelocityKey, BuildFlags.currentVelocity);

        // 时间配置
        editor.putBoolean(useMatchWeeksTestKey, BuildFlags.useMatchWeeksTest);
        editor.putBoolean(transferWindowOpenKey, BuildFlags.transferWindowOpen);

        editor.putBoolean(mergeClubAndNationalPlayersKey, BuildFlags.mergeClubAndNationalPlayers);
        editor.putBoolean(autoSaveKey, BuildFlags.autoSave);
        editor.putInt(autoSaveSlotKey, BuildFlags.autoSaveSlot);
        // Sound comes from GameData, not BuildFlags, matching where loadSettings puts it back.
        editor.putBoolean(soundEnabledKey, GameData.isSoundEnabled);

        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting whether the write succeeded.
        editor.apply(); // 异步保存
    }

    // 以下为单独设置某配置的方法
    public static void setDebugMode(boolean debugMode) {
        // Each setter opens its own editor and applies only its key, so changing several options
        // this way issues separate writes; it also leaves the matching BuildFlags field untouched.
        if (prefs == null) return;
        prefs.edit().putBoolean(debugModeKey, debugMode).apply();
    }

    public static void setSkipEvent(boolean skipEvent) {
        if (prefs == null) return;
        prefs.edit().putBoolean(skipEventKey, skipEvent).apply();
    }

    public static void setSkipMatch(boolean skipMatch) {
        if (prefs == null) return;
        prefs.edit().putBoolean(skipMatchKey, skipMatch).apply();
    }

    public static void setAutoWeek(boolean autoWeek) {
        if (prefs == null) return;
        prefs.edit().putBoolean(autoWeekKey, autoWeek).apply();
    }

    public static void setWriteOnlyMainPlayerStats(boolean writeOnlyMainPlayerStats) {
        if (prefs == null) return;
        prefs.edit().putBoolean(writeOnlyMainPlayerStatsKey, writeOnlyMainPlayerStats).apply();
    }

    public static void setShowDecimalPlaces(boolean showDecimalPlaces) {
        if (prefs == null) return;
        prefs.edit().putBoolean(showDecimalPlacesKey, showDecimalPlaces).apply();
    }

    public static void setSkipCountryCheck(boolean skipCountryCheck) {
        if (prefs == null) return;
        prefs.edit().putBoolean(skipCountryCheckKey, skipCountryCheck).apply();
    }

    /**
     * Stored with putInt so that getInt reads it back without a type mismatch.
     */
    public static void setCurrentVelocity(int currentVelocity) {
        if (prefs == null) return;
        prefs.edit().putInt(currentVelocityKey, currentVelocity).apply();
    }

    public static void setUseMatchWeeksTest(boolean useMatchWeeksTest) {
        if (prefs == null) return;
        prefs.edit().putBoolean(useMatchWeeksTestKey, useMatchWeeksTest).apply();
    }

    public static void setTransferWindowOpen(boolean transferWindowOpen) {
        if (prefs == null) return;
        prefs.edit().putBoolean(transferWindowOpenKey, transferWindowOpen).apply();
    }

    public static void setMergeClubAndNationalPlayers(boolean merge) {
        if (prefs == null) return;
        prefs.edit().putBoolean(mergeClubAndNationalPlayersKey, merge).apply();
    }

    public static void setAutoSave(boolean autoSave) {
        if (prefs == null) return;
        prefs.edit().putBoolean(autoSaveKey, autoSave).apply();
    }

    /**
     * The slot is stored exactly as given, with no range check.
     */
    public static void setAutoSaveSlot(int slot) {
        if (prefs == null) return;
        prefs.edit().putInt(autoSaveSlotKey, slot).apply();
    }

    /**
     * Does not change GameData.isSoundEnabled; the field changes only through loadSettings.
     */
    public static void setSoundEnabled(boolean enabled) {
        if (prefs == null) return;
        prefs.edit().putBoolean(soundEnabledKey, enabled).apply();
    }
}
