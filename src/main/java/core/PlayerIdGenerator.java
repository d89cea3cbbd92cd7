package core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * ID生成器
 * 使用SQLite查找未被使用的最小序号，生成球员和球队ID
 *
 * 核心规则：
 * 1. 自由球员ID格式：9999 + 4位序号（例：99990001-99999999）
 * 2. 球队球员ID格式：球队ID + 3位序号
 * 3. 球队ID格式：国家ID * 1000 + 3位序号
 */
public class PlayerIdGenerator {

    public static final String TAG = "IdGenerator";

    /**
     * 生成新的球员ID
     *
     * 规则：
     * - 有球队：球队ID + 3位序号（在该球队前缀下不重复）
     * - 自由球员：9999 + 4位序号（在自由球员前缀下不重复）
     *
     * @param db SQLite数据库
     * @param teamId 球队ID，null或0表示自由球员
     * @return 新球员ID，失败返回null
     */
    public static String generatePlayerId(SQLiteDatabase db, Integer teamId) {
        try {
            String prefix;
            int maxSequence;

            if (teamId == null || teamId == 0) {
                // 自由球员：9999 + 4位序号
                prefix = "9999";
                maxSequence = 9999;
            } else {
                // 有球队：球队ID + 3位序号
                prefix = String.valueOf(teamId);
                maxSequence = 999;
            }

            // 查询该前缀下已使用的序号
            Set<Integer> usedSequences = queryUsedPlayerSequences(db, prefix);

            // 查找未被使用的最小序号
            int nextSequence = 1;
            while (usedSequences.contains(nextSequence)) {
                nextSequence++;
                if (nextSequence > maxSequence) {
                    // 序号用完，返回null
                    Log.e(TAG, "球员ID已满，无法生成新ID");
                    return null;
                }
            }

            // 生成完整ID（自由球员用4位序号，有球队用3位序号）
            String maxSuffix;
            if (teamId == null || teamId == 0) {
                maxSuffix = String.format("%04d", nextSequence);
            } else {
                maxSuffix = String.format("%03d", nextSequence);
            }
            String playerId = prefix + maxSuffix;
            Log.d(TAG, "生成球员ID: " + playerId);

            return playerId;

        } catch (Exception e) {
            Log.e(TAG, "生成球员ID失败", e);
            return null;
        }
    }

    /**
     * 生成新的球队ID
     *
     * 规则：
     * - 国家ID作为前缀
     * - 俱乐部：国家ID * 1000 + 3位序号（序号1-999）
     *
     * @param db SQLite数据库
     * @param countryId 国家ID
     * @return 新球队ID，失败返回-1
     */
    public static int generateTeamId(SQLiteDatabase db, int countryId) {
        try {
            int nextTeamId;

            // 查询该国家下已使用的队序号
            Set<Integer> usedSequences = queryUsedTeamSequences(db, countryId);

            // 查找未被使用的最小顺序号
            int nextSequence = 1;
            while (usedSequences.contains(nextSequence)) {
                nextSequence++;
                if (nextSequence > 999) {
                    // 序号用完，返回-1
                    Log.e(TAG, "球队ID已满，无法生成新ID");
                    return -1;
                }
            }

            // 生成完整ID：国家ID * 1000 + 队序号(3位)
            nextTeamId = countryId * 1000 + nextSequence;
            Log.d(TAG, "生成球队ID: " + nextTeamId + " (countryId=" + countryId + ", suffix=" + nextSequence + ")");

            return nextTeamId;

        } catch (Exception e) {
            Log.e(TAG, "生成球队ID失败", e);
            return -1;
        }
    }

    /**
     * 查询国家代码
     */
    public static String queryCountryCode(SQLiteDatabase db, int countryId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                "SELECT code FROM countries WHERE id = ?",
                new String[]{String.valueOf(countryId)}
            );
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("code"));
            }
            return null;
        } catch (Exception e) {
            Log.w(TAG, "查询国家code失败", e);
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
    }

    /**
     * 查询已使用的球员序号
     *
     * 所有前缀都使用相同的逻辑，只统计序号位数相符的ID
     *
     * @param db SQLite数据库
     * @param prefix 球员ID前缀
     * @return 已使用的序号集合
     */
    public static Set<Integer> queryUsedPlayerSequences(SQLiteDatabase db, String prefix) {
        Set<Integer> usedSequences = new HashSet<>();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(
                "SELECT id FROM players WHERE id LIKE ?",
                new String[]{prefix + "%"}
            );

            // 按序号位数过滤：自由球员池（9999前缀）为4位，其余为3位
            boolean isExilePool = prefix.equals("9999");
            int sequenceLength = isExilePool ? 4 : 3;

            while (cursor.moveToNext()) {
                String playerId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                if (playerId != null && playerId.length() == prefix.length() + sequenceLength) {
                    try {
                        String sequenceStr = playerId.substring(prefix.length());
                        int sequence = Integer.parseInt(sequenceStr);
                        usedSequences.add(sequence);
                    } catch (NumberFormatException e) {
                        // 忽略解析失败的ID
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "查询已使用球员ID失败", e);
            throw new RuntimeException("查询已使用球员ID失败", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return usedSequences;
    }

    /**
     * 查询已使用的队序号
     *
     * 规则：
     * - 查询指定国家的所有俱乐部队（队序号1-999）
     * - 国家队（队序号0）不占用generateTeamId的序号空间
     *
     * @param db SQLite数据库
     * @param countryId 国家ID
     * @return 已使用的队序号集合（1-999）
     */
    public static Set<Integer> queryUsedTeamSequences(SQLiteDatabase db, int countryId) {
        Set<Integer> usedSequences = new HashSet<>();
        Cursor cursor = null;

        try {
            // 计算队ID范围：countryId*1000 + 1 到 countryId*1000 + 999
            int minTeamId = countryId * 1000 + 1;
            int maxTeamId = countryId * 1000 + 999;

            cursor = db.rawQuery(
                "SELECT id FROM teams WHERE id >= ? AND id <= ?",
                new String[]{String.valueOf(minTeamId), String.valueOf(maxTeamId)}
            );

            while (cursor.moveToNext()) {
                int teamId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                // SQL已经限定了范围，取后三位作为队序号
                int sequence = teamId % 1000;
                usedSequences.add(sequence);
            }
        } catch (Exception e) {
            Log.e(TAG, "查询已使用球队ID失败", e);
            throw new RuntimeException("查询已使用球队ID失败", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return usedSequences;
    }

}
