/*
 * Fills in missing player data in an open SQLite database for players already loaded into a
 * TreeMap. backfillHeightWeight writes random height and weight into the player table for rows
 * whose in-memory height or weight is 0. backfillContracts creates the contract table if it is
 * absent. Then, for each player without a contract row, it builds a record through buildContract,
 * which draws its figures from PlayerContractGenerator.ContractBase, and saves it with
 * insertContract. Both backfills walk the map in ascending key order, log progress every 50
 * records and carry on past a player whose step throws.
 */
package app.squad;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Random;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Player;

/**
 * 合同补充生成工具
 * 功能：为已有球员补全合同数据和身高体重数据
 * 包含功能：合同数据补全、身高体重补全、数据库表创建等
 */
public class ContractBackfill {
    
    /**
     * Tag used by every log call in this class.
     */
    public static final String LOG_TAG = "CoachDebugDataAssist";
    
    // ==================== 身高体重补全相关方法 ====================
    
    /**
     * 为已有的TreeMap<Integer, Player>球员补全身高体重数据
     * 
     * @param db 数据库对象
     * @param tmplayerlist 已加载的TreeMap<Integer, Player>球员列表
     * @return 补全的球员数量
     */
    public static int backfillHeightWeight(SQLiteDatabase db, TreeMap<Integer, Player> tmplayerlist) {
        // Returns 0 without reading the list when the database handle is null or closed.
        if (db == null || !db.isOpen()) {
            Log.e(LOG_TAG, "数据库未打开，无法补全身高体重");
            return 0;
        }
        
        if (tmplayerlist == null || tmplayerlist.isEmpty()) {
            Log.w(LOG_TAG, "球员列表为空");
            return 0;
        }
        
        // Used only in log text; the returned count covers successful updates only, so it can be
        // lower.
        final int totalPlayers = tmplayerlist.size();
        int updatedCount = 0;
        // One unseeded Random per call, so repeated runs write different values.
        Random random = new Random();
        
        Log.d(LOG_TAG, "开始补全身高体重数据，总计球员：" + totalPlayers);
        
        // 顺序遍历TreeMap中的所有球员
        for (Player player : tmplayerlist.values()) {
            try {
                int playerId = player.getPlayerId();
                int currentHeight = player.getHeight();
                int currentWeight = player.getWeight();
                
                // 如果身高或体重为0，说明需要补全
                int newHeight = currentHeight;
                int newWeight = currentWeight;
                
                // nextInt(31) yields 0..30, giving heights of 170..200 cm inclusive.
                if (currentHeight == 0) {
                    // 生成随机身高（170-200cm）
                    newHeight = 170 + random.nextInt(31);
                }
                
                if (currentWeight == 0) {
                    // 根据身高生成体重（BMI正常范围）
                    // 简化计算：体重 = 身高(m)^2 * BMI
                    float heightM = newHeight / 100f;
                    // When only the weight is missing, the stored height is used. For example, 180
                    // cm gives 1.8 m, so the bounds are 18.5*3.24 = 59.94 and 24.9*3.24 = 80.676
                    // kg.
                    float minWeight = 18.5f * heightM * heightM;  // 最小BMI 18.5
                    float maxWeight = 24.9f * heightM * heightM;  // 最大BMI 24.9
                    // The int cast truncates, so a height of 180 cm yields weights of 59..80 kg.
                    newWeight = (int) ((maxWeight - minWeight) * random.nextFloat() + minWeight);
                }
                                
                // Random values are already drawn at this point, but a player with both values set
                // is skipped without any database write.
                if (currentHeight != 0 && currentWeight != 0) {
                    continue;
                }
                
                // 更新数据库
                ContentValues values = new ContentValues();
                values.put("height", newHeight);
                values.put("weight", newWeight);
                
                // Matches on playerID; only the database row is written, and this method calls no
                // setter on the Player.
                int updated = db.update("player", values, "playerID=?", 
                                      new String[]{String.valueOf(playerId)});
                
                // A player with no matching row updates 0 rows and is not counted.
                if (updated > 0) {
                    updatedCount++;
                    
                    // 每补全50个球员输出一次进度
                    if (updatedCount % 50 == 0) {
                        Log.d(LOG_TAG, "已补全 " + updatedCount + " / " + totalPlayers + " 个球员" +
                                " (最新：" + player.getName() + " " + newHeight + "cm/" + newWeight + "kg)");
                    }
                }
                
            } catch (Exception e) {
                // An exception for one player is logged and the loop moves on; no transaction is
                // opened here, so earlier updates stay written.
                Log.e(LOG_TAG, "补全身高体重失败 - 球员 ID: " + player.getPlayerId() + 
                              ", 姓名：" + player.getName(), e);
            }
        }
        
        Log.d(LOG_TAG, "身高体重补全完成！补全数：" + updatedCount + " / 总球员数：" + totalPlayers);
        return updatedCount;
    }
    
    // ==================== 合同数据补全相关方法 ====================
    
    /**
     * 创建 contract 表
     */
    public static void createContractTable(SQLiteDatabase db) {
        Log.d(LOG_TAG, "创建 contract 表...");
        
        // IF NOT EXISTS lets this run again without error. The UNIQUE player_id is what lets the
        // replace in insertContract overwrite a player's existing row. Columns that insertContract
        // does not set stay NULL, and created_at takes its default timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS contract (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "player_id INTEGER UNIQUE," +
            "weekly_wage INTEGER," +
            "contract_years INTEGER," +
            "signing_bonus INTEGER," +
            "loyalty_bonus INTEGER," +
            "has_extension_option INTEGER," +
            "per_appearance INTEGER," +
            "per_start INTEGER," +
            "non_selection_bonus INTEGER," +
            "per_goal INTEGER," +
            "per_assist INTEGER," +
            "per_clean_sheet INTEGER," +
            "season_best_player INTEGER," +
            "release_clause INTEGER," +
            "is_key_player INTEGER," +
            "guaranteed_appearances INTEGER," +
            "image_rights_percent INTEGER," +
            "created_at TEXT DEFAULT CURRENT_TIMESTAMP" +
            ")");
        
        Log.d(LOG_TAG, "contract 表创建完成");
    }
    
    /**
     * 为已有的球员列表补全合同数据
     * 
     * @param db 数据库对象
     * @param tmplayerlist 已加载的球员列表
     * @param clubBudget 俱乐部账面
     * @return 补全的合同数量
     */
    public static int backfillContracts(SQLiteDatabase db, TreeMap<Integer, Player> tmplayerlist, 
                                       ClubBudget clubBudget) {
        
        if (db == null || !db.isOpen()) {
            Log.e(LOG_TAG, "数据库未打开，无法补全合同");
            return 0;
        }
        
        if (tmplayerlist == null || tmplayerlist.isEmpty()) {
            Log.w(LOG_TAG, "球员列表为空");
            return 0;
        }
        
        // 检查 contract 表是否存在，不存在则创建
        Cursor tableCheck = db.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='table' AND name='contract'", null);
        // The sqlite_master query returns one row when a table named contract exists and none
        // otherwise.
        boolean tableExists = tableCheck.getCount() > 0;
        tableCheck.close();
        
        if (!tableExists) {
            createContractTable(db);
        }
        
        final int totalPlayers = tmplayerlist.size();
        int createdCount = 0;
        
        Log.d(LOG_TAG, "开始补全合同数据，总计球员：" + totalPlayers);
        
        // 顺序遍历球员列表
        for (Player player : tmplayerlist.values()) {
            try {
                int playerId = player.getPlayerId();
                
                // 检查该球员是否已有合同
                Cursor existingCursor = db.query("contract", 
                    new String[]{"player_id"}, 
                    "player_id=?", 
                    new String[]{String.valueOf(playerId)}, 
                    null, null, null);
                
                boolean hasContract = existingCursor.getCount() > 0;
                existingCursor.close();
                
                if (hasContract) {
                    continue;
                }
                
                // 生成合同记录
                ContractRecord contract = buildContract(player, clubBudget);
                
                // 插入数据库
                insertContract(db, playerId, contract);
                
                // Incremented once insertContract returns; that method reports a -1 insert result
                // only through the log.
                createdCount++;
                
                if (createdCount % 50 == 0) {
                    Log.d(LOG_TAG, "已补全 " + createdCount + " / " + totalPlayers + " 个合同");
                }
                
            } catch (Exception e) {
                // Logged per player so that one failing player does not stop the rest of the
                // backfill.
                Log.e(LOG_TAG, "补全合同失败 - 球员 ID: " + player.getPlayerId() + 
                              ", 姓名：" + player.getName(), e);
            }
        }
        
        Log.d(LOG_TAG, "合同补全完成！新建合同数：" + createdCount + " / 总球员数：" + totalPlayers);
        return createdCount;
    }
    
    /**
     * 生成一份完整的合同记录
     */
    public static ContractRecord buildContract(Player player, ClubBudget clubBudget) {
        // Each call draws fresh random figures, so two calls for the same player give different
        // contracts.
        PlayerContractGenerator.ContractBase base =
                PlayerContractGenerator.ContractBase.generate(player, clubBudget);
        
        // Maps signingFee to signingBonus and hasBonusClause to hasExtensionOption, sets
        // loyaltyBonus to 0, and leaves prestigeScore out.
        return new ContractRecord(
            base.weeklyWage,
            base.contractYears,
            base.signingFee,
            0,
            base.hasBonusClause
        );
    }
    
    /**
     * 将合同记录保存到数据库
     */
    public static void insertContract(SQLiteDatabase db, int playerId, ContractRecord contract) {
        ContentValues values = new ContentValues();
        values.put("player_id", playerId);
        values.put("weekly_wage", contract.weeklyWage);
        values.put("contract_years", contract.contractYears);
        values.put("signing_bonus", contract.signingBonus);
        values.put("loyalty_bonus", contract.loyaltyBonus);
        // The flag is stored as the integer 1 or 0 in an INTEGER column.
        values.put("has_extension_option", contract.hasExtensionOption ? 1 : 0);
        
        // With the UNIQUE player_id, CONFLICT_REPLACE deletes a clashing row and inserts this one.
        // Every column not in values is therefore reset, and created_at gets a fresh default.
        long result = db.insertWithOnConflict("contract", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        
        // insertWithOnConflict signals failure with -1 rather than by throwing.
        if (result == -1) {
            Log.e(LOG_TAG, "保存合同失败 - player_id: " + playerId);
        } else {
            Log.d(LOG_TAG, "保存合同成功 - player_id: " + playerId + ", 周薪：" + contract.weeklyWage);
        }
    }
    
    /**
     * 合同记录实体类
     */
    public static class ContractRecord {
        /**
         * The fields map one-to-one onto the five data columns that insertContract writes.
         */
        public int weeklyWage;
        public int contractYears;
        public int signingBonus;
        public int loyaltyBonus;
        public boolean hasExtensionOption;
        
        public ContractRecord(int weeklyWage, int contractYears, int signingBonus, 
                            int loyaltyBonus, boolean hasExtensionOption) {
            this.weeklyWage = weeklyWage;
            this.contractYears = contractYears;
            this.signingBonus = signingBonus;
            this.loyaltyBonus = loyaltyBonus;
            this.hasExtensionOption = hasExtensionOption;
        }
    }
}
