/*
 * Maps a player's ability score and wage level to a weekly wage, and a team's wage level to a
 * budget wage and a transfer fee. Three static maps hold the tables: loadFromAssets fills them
 * from game_data_standard.json, and any loading lookup that finds them empty fills them from the
 * built-in arrays instead. Loading returns early once all three maps are non-empty, so
 * loadFromAssets must run before the first lookup for the JSON values to take effect. Player wages
 * between table rows are linearly interpolated. Random variance and truncation to two significant
 * digits can be applied to the results.
 */
package core;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 周薪 / 转会费标准表。
 * 数据来源：game_data_standard.json 中 player_wage 与 team_budget。
 */
public class WeeklyWageStandard {
    public static final String LOG_TAG = "WeeklyWageStandard";

    /**
     * Column 0 is the ability score; columns 1 to 4 hold the wages for the four keys in
     * ABILITY_LEVELS, in that order.
     */
    public static final int[][] WAGE_STANDARD_ROWS = {
            {100, 300000, 320000, 420000, 610000},
            {90, 220000, 280000, 440000, 460000},
            {80, 190000, 160000, 200000, 345000},
            {70, 110000, 90000, 95000, 120000},
            {60, 4200, 4500, 4800, 5000},
            {50, 1400, 1500, 1600, 1800},
            {40, 750, 800, 850, 900},
            {30, 320, 350, 380, 400},
            {20, 220, 250, 280, 300},
            {10, 120, 150, 180, 200},
            {0, 0, 0, 0, 0}
    };

    /**
     * Inner-map keys of the player wage table, paired in order with columns 1 to 4 of each row.
     */
    public static final int[] ABILITY_LEVELS = {30, 31, 32, 33};

    /** 球员周薪表。 */
    public static Map<Integer, Map<Integer, Integer>> playerWageTable;
    /** 球队转会费表（基于周薪档位）。 */
    public static Map<Integer, Integer> transferByLevel;
    /** 球队周薪表（基于周薪档位）。 */
    public static Map<Integer, Integer> wageByLevel;

    // ======== 球员周薪查找 ========

    /**
     * 查询指定能力值 + 档位 → 周薪金额。
     */
    public static int lookupWage(int abilityScore, int wageLevel) {
        // Reads playerWageTable without loading it, so the table must already be set;
        // interpolateWage loads it before calling here. An ability score with no row gives 0.
        Map<Integer, Integer> row = playerWageTable.get(abilityScore);
        if (row == null) {
            return 0;
        }
        Integer wage = row.get(wageLevel);
        if (wage != null) {
            return wage;
        }
        // A level missing from the row falls back to the entry for 33, then to 0.
        return row.containsKey(33) ? row.get(33) : 0;
    }

    /** 基于当前能力和档位插值，并添加 ±10% 随机浮动。 */
    public static int lookupWageWithVariance(int abilityScore, int wageLevel) {
        int base = interpolateWage(abilityScore, wageLevel);
        if (base <= 0) {
            return 0;
        }
        // The factor lies in [0.9, 1.1), so a base of 1000 becomes a value from 900 to 1099. The
        // floor of 1 keeps a small positive base from truncating to 0.
        double factor = 0.9 + new Random().nextDouble() * 0.2;
        return Math.max(1, (int) (base * factor));
    }

    /** 对数值添加 ±10% 随机浮动，非正数返回 0。 */
    public static int applyVariance(int value) {
        if (value <= 0) {
            return 0;
        }
        // Applies the same scaling as lookupWageWithVariance to a value the caller has already
        // computed.
        return Math.max(1, (int) (value * (new Random().nextDouble() * 0.2 + 0.9)));
    }

    public static int interpolateWage(int abilityScore, int wageLevel) {
        ensureLoaded();
        // Scores are clamped to 0–100, so 150 is looked up as 100.
        int target = Math.max(0, Math.min(100, abilityScore));
        int lower = -1;
        int upper = -1;
        // lower becomes the largest key not above the target and upper the smallest key not below
        // it; both equal the target when the target is itself a key.
        for (int score : playerWageTable.keySet()) {
            if (score <= target && score > lower) {
                lower = score;
            }
            if (score >= target && (upper == -1 || score < upper)) {
                upper = score;
            }
        }
        if (lower == -1 && upper == -1) {
            return 0;
        }
        // With no key on one side of the target, the nearest key on the other side is used for
        // both bounds.
        if (lower == -1) {
            lower = upper;
        }
        if (upper == -1) {
            upper = lower;
        }

        int lowerWage = lookupWage(lower, wageLevel);
        int upperWage = lookupWage(upper, wageLevel);
        if (lowerWage <= 0 && upperWage <= 0) {
            return 0;
        }
        // An exact row match returns its wage without interpolation.
        if (lower == upper) {
            return lowerWage;
        }
        // With the built-in table, ability 65 at level 31 lies halfway between 60 (4500) and 70
        // (90000), giving 4500 + 85500 × 0.5 = 47250. The cast truncates any fraction.
        double ratio = (double) (target - lower) / (double) (upper - lower);
        return (int) (lowerWage + (upperWage - lowerWage) * ratio);
    }

    // ======== 球队经济查找 ========

    /** 基于球队周薪档查询转会费。 */
    public static int getTransferFee(int wageLevel) {
        ensureLoaded();
        // Levels absent from the table, such as 0 or 11 with the built-in data, give 0.
        Integer fee = transferByLevel.get(wageLevel);
        return fee != null ? fee : 0;
    }

    /** 基于球队周薪档查询周薪。 */
    public static int getBaseWage(int wageLevel) {
        ensureLoaded();
        Integer wage = wageByLevel.get(wageLevel);
        return wage != null ? wage : 0;
    }

    // ======== 内部工具 ========

    public static void ensureLoaded() {
        // Fills all three maps from the built-in arrays when any map is null or empty, replacing
        // any that were partly set.
        if (!isLoaded()) {
            loadTables("周薪标准表未提前加载，使用内置周薪标准");
        }
    }

    // ======== 内置标准表 ========

    public static final int[][] DEFAULT_WAGE_LEVELS = {
            {10, 557000000}, {9, 142000000}, {8, 133000000}, {7, 85000000},
            {6, 68000000}, {5, 40000000}, {4, 30000000}, {3, 20000000},
            {2, 10000000}, {1, 500000}
    };
    /**
     * Both built-in arrays are pairs of team wage level and amount for levels 1 to 10, turned into
     * maps by buildLevelMap.
     */
    public static final int[][] DEFAULT_TRANSFER_LEVELS = {
            {10, 213000000}, {9, 100000000}, {8, 80000000}, {7, 50000000},
            {6, 25000000}, {5, 10000000}, {4, 6000000}, {3, 3000000},
            {2, 1000000}, {1, 500000}
    };

    public static Map<Integer, Integer> buildLevelMap(int[][] rows) {
        Map<Integer, Integer> map = new HashMap<>();
        for (int[] row : rows) {
            // A repeated level keeps the last amount given.
            map.put(row[0], row[1]);
        }
        return map;
    }

    /**
     * Replaces all three maps together. A null warning skips the log line, for a caller that has
     * already logged an error.
     */
    public static void loadTables(String warning) {
        playerWageTable = buildPlayerWageTable();
        wageByLevel = buildLevelMap(DEFAULT_WAGE_LEVELS);
        transferByLevel = buildLevelMap(DEFAULT_TRANSFER_LEVELS);
        if (warning != null) {
            Log.w(LOG_TAG, warning);
        }
    }

    public static Map<Integer, Map<Integer, Integer>> buildPlayerWageTable() {
        Map<Integer, Map<Integer, Integer>> table = new HashMap<>();
        for (int[] row : WAGE_STANDARD_ROWS) {
            Map<Integer, Integer> wageMap = new HashMap<>();
            for (int i = 0; i < ABILITY_LEVELS.length; i++) {
                // Each row yields one inner map; the row for 60 becomes {30:4200, 31:4500,
                // 32:4800, 33:5000}.
                wageMap.put(ABILITY_LEVELS[i], row[i + 1]);
            }
            table.put(row[0], wageMap);
        }
        return table;
    }

    // ======== JSON 加载 ========

    /** 周薪表是否已加载完毕。 */
    public static boolean isLoaded() {
        // All three maps must be present and non-empty; a single empty map counts as not loaded.
        return playerWageTable != null && !playerWageTable.isEmpty()
                && wageByLevel != null && !wageByLevel.isEmpty()
                && transferByLevel != null && !transferByLevel.isEmpty();
    }

    /**
     * 从 game_data_standard.json 加载 player_wage 和 team_budget。
     */
    public static void loadFromAssets(Context context) {
        // Returns early once loaded, so calling it again, or after a fallback load, keeps the
        // current tables.
        if (isLoaded()) {
            return;
        }
        if (context == null) {
            loadTables("Context 为空，使用内置周薪标准");
            return;
        }
        // try-with-resources closes the asset stream; readStream itself does not close it.
        try (InputStream is = context.getAssets().open("game_data_standard.json")) {
            String json = readStream(is);
            JSONObject root = new JSONObject(json);

            Map<Integer, Map<Integer, Integer>> wageTable = parsePlayerWage(root);
            Map<Integer, Integer> wageLevels = parseTeamBudget(root, "wage");
            Map<Integer, Integer> transferLevels = parseTeamBudget(root, "transfer");

            // If any section is missing or empty, all three maps take the built-in values, never a
            // mix of JSON and built-in data.
            if (wageTable.isEmpty() || wageLevels.isEmpty() || transferLevels.isEmpty()) {
                loadTables("标准表字段不完整，使用内置周薪标准");
                return;
            }

            // The fields are assigned only after every section has parsed, so a failure partway
            // through leaves them untouched for the fallback.
            playerWageTable = wageTable;
            wageByLevel = wageLevels;
            transferByLevel = transferLevels;
            Log.d(LOG_TAG, "周薪标准表加载成功，共 " + playerWageTable.size() + " 个能力值档位");
        } catch (Exception e) {
            Log.e(LOG_TAG, "加载周薪标准表失败，使用内置周薪标准", e);
            loadTables(null);
        }
    }

    public static Map<Integer, Map<Integer, Integer>> parsePlayerWage(JSONObject root) throws Exception {
        Map<Integer, Map<Integer, Integer>> outer = new HashMap<>();
        if (!root.has("player_wage")) {
            return outer;
        }
        JSONObject wageObj = root.getJSONObject("player_wage");
        Iterator<String> abilityKeys = wageObj.keys();
        while (abilityKeys.hasNext()) {
            String abilityKey = abilityKeys.next();
            // Expects {"player_wage": {"<ability>": {"<level>": wage}}}. A non-numeric key or
            // non-integer value throws, and loadFromAssets turns that into a fallback.
            int ability = Integer.parseInt(abilityKey);
            JSONObject levelObj = wageObj.getJSONObject(abilityKey);

            Map<Integer, Integer> levelMap = new HashMap<>();
            Iterator<String> levelKeys = levelObj.keys();
            while (levelKeys.hasNext()) {
                String levelKey = levelKeys.next();
                int level = Integer.parseInt(levelKey);
                levelMap.put(level, levelObj.getInt(levelKey));
            }
            outer.put(ability, levelMap);
        }
        return outer;
    }

    public static Map<Integer, Integer> parseTeamBudget(JSONObject root, String category)
            throws Exception {
        Map<Integer, Integer> result = new HashMap<>();
        // A missing team_budget section or category gives an empty map rather than an error;
        // otherwise the map holds level-to-amount pairs.
        if (!root.has("team_budget")) {
            return result;
        }
        JSONObject teamBudget = root.getJSONObject("team_budget");
        if (!teamBudget.has(category)) {
            return result;
        }
        JSONObject catObj = teamBudget.getJSONObject(category);
        Iterator<String> levelKeys = catObj.keys();
        while (levelKeys.hasNext()) {
            String levelKey = levelKeys.next();
            int level = Integer.parseInt(levelKey);
            result.put(level, catObj.getInt(levelKey));
        }
        return result;
    }

    public static String readStream(InputStream is) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = is.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Collects every byte in 4 KB reads before decoding, so a multi-byte UTF-8 character split
        // across two reads still decodes correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static int roundToSignificant(int value) {
        if (value < 1000) {
            return value;
        }
        String s = String.valueOf(value);
        // Keeps the first two digits and zeroes the rest, truncating rather than rounding: 47250
        // becomes 47000 and 1999 becomes 1900. Values below 1000, including negatives, are
        // returned unchanged.
        StringBuilder sb = new StringBuilder(s.substring(0, 2));
        for (int i = 2; i < s.length(); i++) {
            sb.append('0');
        }
        return Integer.parseInt(sb.toString());
    }
}
