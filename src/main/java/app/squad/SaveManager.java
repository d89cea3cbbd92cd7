/*
 * Saves and restores one game state per numbered slot. Each slot has a SharedPreferences file,
 * named "data" for slot 0 or below and "data_slot" plus the number otherwise, and a zip archive
 * named slot_N.flsave under files/saves. The archive holds a metadata entry, that preferences XML,
 * the database files and five JSON files. saveGame copies the static state of Character, GameData,
 * MainGame and MatchSettings into the preferences, flushes the database and JSON stores, commits,
 * and then builds the archive. loadGame works in the other direction: it first unpacks the archive
 * over the live files, then reads the preferences back into those statics. The instance field
 * prefs is set only by loadGame, so loadPlayersByPrefix must not run before it.
 */
package app.squad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.data.GameDatabase;
import app.data.DatabaseManager;
import app.data.JsonCacheManager;
import app.data.JsonDataStore;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.Ability;
import lanvovan.footballerlifelite.Subject.Achievement;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Contract;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

public class SaveManager {
/**
 * Null until loadGame assigns it to the slot's preferences; loadPlayersByPrefix reads through it.
 */
public SharedPreferences prefs;
/**
 * Written both as the "saveVersion" preference and into metadata.json; the load path shown here
 * does not read it back.
 */
public static final int SAVE_VERSION = 1; // 当前存档版本
public static final String PACKAGE_NAME = "lanvovan.footballerlife";
/**
 * Built from the device data directory path with "/data" in front and the package name and "file"
 * appended.
 */
public static final String SAVE_ROOT_DIR = "/data"
    + Environment.getDataDirectory().getAbsolutePath()
    + "/" + PACKAGE_NAME + "/file";
public static final String DEFAULT_IMAGE_NAME = "wt.jpg";

    /**
     * Leaves prefs null; a later loadGame call fills it.
     */
    public SaveManager() {}

    /**
     * 将文件添加到 ZIP 输出流
     */
    public static void addFileToZip(ZipOutputStream zipOut, String entryName, File file) throws Exception {
        ZipEntry zipEntry = new ZipEntry(entryName);
        zipOut.putNextEntry(zipEntry);
        
        FileInputStream fis = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int length;
        // FileInputStream.read returns -1 at end of file, which ends the loop. It returns 0 only
        // for a zero-length buffer, which cannot happen with this fixed 8192-byte array.
        while ((length = fis.read(buffer)) > 0) {
            zipOut.write(buffer, 0, length);
        }
        fis.close();
        
        // The entry must be closed before the next putNextEntry, or the next file's bytes would
        // join this entry.
        zipOut.closeEntry();
        android.util.Log.d("SaveGame", "已添加到 ZIP: " + entryName + " (" + file.length() + " bytes)");
    }
/**
 * Reads the "data" file, the slot-0 name that migrateLegacySave treats as the legacy save.
 */
public static String getSaveTime(Context context) {
    return getSaveTimeForSlot(context, 0);
}

    public static String getSaveTimeForSlot(Context context, int slotId) {
        // Maps a slot to its preferences file name: 0 or any negative number gives "data", and 3
        // gives "data_slot3". The same expression is repeated in restoreFromFlsave, writeFlsave,
        // saveGame and loadGame, so all five must change together.
        String spName = slotId <= 0 ? "data" : "data_slot" + slotId;
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Returns an empty string when the slot was never saved, because saveGame always writes
        // "saveTime". migrateLegacySave uses that emptiness as its existence test.
        return sp.getString("saveTime", "");
    }
/**
 * 检查老版本存档并迁移到新版本
 * 老版本存档位置：SharedPreferences "data"
 * 新版本存档位置：SharedPreferences "data_slot1"（槽位 1）
 */
public static boolean migrateLegacySave(Context context) {
    try {
        // 1. 检查老版本存档是否存在
        String legacyTime = getSaveTimeForSlot(context, 0);  // 0 = "data"
        // No legacy save time means there is nothing to copy.
        if (legacyTime.isEmpty()) {
            android.util.Log.d("SaveMigrate", "老版本存档不存在，无需迁移");
            return false;
        }
        
        // 2. 检查新版本槽位 1 是否已有存档
        String newTime = getSaveTimeForSlot(context, 1);  // 1 = "data_slot1"
        // A slot 1 that already has a save is never overwritten, so repeated calls copy at most
        // once.
        if (!newTime.isEmpty()) {
            android.util.Log.d("SaveMigrate", "新版本槽位 1 已有存档，跳过迁移");
            return false;
        }
        
        // 3. 复制所有 SharedPreferences 数据到新版本
        SharedPreferences oldPrefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor newEditor = context.getSharedPreferences("data_slot1", Context.MODE_PRIVATE).edit();
        
        // getAll returns each value with the type it was stored as. The instanceof chain writes it
        // back with the matching put method, so keys keep their types in the new file. A value of
        // any other type would be skipped.
        Map<String, ?> allEntries = oldPrefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            
            if (value instanceof String) {
                newEditor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                newEditor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                newEditor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                newEditor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                newEditor.putBoolean(key, (Boolean) value);
            } else if (value instanceof java.util.Set) {
                // SharedPreferences only stores sets of strings, so this unchecked cast matches
                // what getAll can return for a set.
                newEditor.putStringSet(key, (java.util.Set<String>) value);
            }
        }
        // apply writes to disk asynchronously, so the method returns before the file exists. The
        // "data" file is left as it was.
        newEditor.apply();
        
        android.util.Log.d("SaveMigrate", "成功迁移老版本存档到槽位 1");
        
        // 4. 显示提示
        android.widget.Toast.makeText(context, "检测到老版本存档，已自动迁移到槽位 1", android.widget.Toast.LENGTH_LONG).show();
        
        return true;
        
    } catch (Exception e) {
        android.util.Log.e("SaveMigrate", "迁移失败", e);
        return false;
    }
}

/**
 * Unpacks the slot archive over the live database, JSON and preferences files, then refreshes the
 * temporary copies of the databases and JSON files from the restored originals. Each entry is
 * routed by its name: "databases/x" goes to DatabaseManager.databasesPath/x, "json/x" goes to
 * JsonCacheManager.databaseDir/x, and "shared_preferences.xml" goes to shared_prefs/<slot
 * name>.xml.
 */
public static void restoreFromFlsave(Context context, int slotId) throws Exception {
    java.io.File saveDir = new java.io.File(context.getFilesDir(), "saves");
    String fileName = "slot_" + slotId + ".flsave";
    java.io.File flsaveFile = new java.io.File(saveDir, fileName);
    
    // A missing archive is not an error. The method returns without touching any file, and
    // loadGame goes on with whatever files already exist.
    if (!flsaveFile.exists()) {
        android.util.Log.w("LoadGame", "flsave 文件不存在：" + fileName);
        return;
    }
    
    java.io.FileInputStream fis = new java.io.FileInputStream(flsaveFile);
    java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(fis);
    java.util.zip.ZipEntry entry;
    
    while ((entry = zis.getNextEntry()) != null) {
        // The metadata entry is only descriptive and has no destination file.
        if ("metadata.json".equals(entry.getName())) {
            continue;
        }
        
        java.io.File destFile;
        if (entry.getName().startsWith("databases/")) {
            // Keeps the part after the prefix, so "databases/a.db" becomes "a.db" in the databases
            // directory.
            String fileNameInZip = entry.getName().substring("databases/".length());
            destFile = new java.io.File(DatabaseManager.databasesPath, fileNameInZip);
        } else if (entry.getName().startsWith("json/")) {
            String fileNameInZip = entry.getName().substring("json/".length());
            destFile = new java.io.File(JsonCacheManager.databaseDir, fileNameInZip);
        } else if ("shared_preferences.xml".equals(entry.getName())) {
            // The XML is written under the slot's current name, so an archive restored into
            // another slot number would land in that slot's preferences file.
            String spName = slotId <= 0 ? "data" : "data_slot" + slotId;
            // The parent of getFilesDir is the app's data directory, where Android keeps
            // shared_prefs/<name>.xml.
            destFile = new java.io.File(context.getFilesDir().getParentFile(), "shared_prefs/" + spName + ".xml");
        } else {
            android.util.Log.d("LoadGame", "跳过未知文件：" + entry.getName());
            // Entries with any other name are ignored.
            continue;
        }
        
        java.io.File parentDir = destFile.getParentFile();
        // Creates the destination folder on demand, for example on a fresh install where the
        // databases directory does not exist yet.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        
        // Opening the stream truncates any existing file, so the archived copy fully replaces the
        // live one.
        java.io.FileOutputStream fos = new java.io.FileOutputStream(destFile);
        byte[] buffer = new byte[8192];
        int length;
        // ZipInputStream.read returns -1 at the end of the current entry, so this loop copies
        // exactly one entry before getNextEntry moves on.
        while ((length = zis.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        fos.close();
        
        android.util.Log.d("LoadGame", "解压文件：" + entry.getName() + " -> " + destFile.getAbsolutePath());
    }
    
    zis.close();
    fis.close();
    
    android.util.Log.d("LoadGame", "已从 flsave 文件恢复：" + flsaveFile.getAbsolutePath());
    // databaseNames and tempDatabaseNames are read by the same index, so the two arrays must list
    // matching files in the same order. For example, index 0 copies databaseNames[0] over
    // tempDatabaseNames[0].
    for (int i = 0; i < DatabaseManager.databaseNames.length; i++) {
        java.io.File originFile = new java.io.File(DatabaseManager.databasesPath, DatabaseManager.databaseNames[i]);
        java.io.File tempFile = new java.io.File(DatabaseManager.databasesPath, DatabaseManager.tempDatabaseNames[i]);
        if (originFile.exists()) {
            // The temp copy is regenerated from the file just restored, so the working copy and
            // the original start out identical after a load.
            DatabaseManager.copyFileReplacing(originFile.getAbsolutePath(), tempFile.getAbsolutePath());
            android.util.Log.d("LoadGame", "已生成 temp 文件：" + DatabaseManager.tempDatabaseNames[i]);
        } else {
            // An original missing from the archive and from disk leaves its temp file as it was.
            android.util.Log.w("LoadGame", "源数据库文件不存在：" + DatabaseManager.databaseNames[i]);
        }
    }
    // Does for the JSON files what the loop above does for the databases.
    JsonCacheManager.createTempCopies();
    android.util.Log.d("LoadGame", "restored JSON temp files from loaded save");
}

/**
 * 将当前数据库文件写入 flsave 复合存档文件
 */
public static void writeFlsave(Context context, int slotId) throws Exception {
    java.io.File saveDir = new java.io.File(context.getFilesDir(), "saves");
    // Creates files/saves on the first save.
    if (!saveDir.exists()) {
        saveDir.mkdirs();
    }
    
    String fileName = "slot_" + slotId + ".flsave";
    java.io.File flsaveFile = new java.io.File(saveDir, fileName);
    
    // 创建 ZIP 输出流
    java.io.FileOutputStream fos = new java.io.FileOutputStream(flsaveFile);
    java.util.zip.ZipOutputStream zipOut = new java.util.zip.ZipOutputStream(fos);
    
    // 添加 metadata.json
    org.json.JSONObject metadata = new org.json.JSONObject();
    // The metadata records the format version, the slot, the write time in epoch milliseconds, the
    // game mode and the team to show for this save.
    metadata.put("saveVersion", SAVE_VERSION);
    metadata.put("slotId", slotId);
    metadata.put("timestamp", System.currentTimeMillis());
metadata.put("gameMode", GameData.gameMode);
// In "world_cup" mode the shown team is the national team; in any other mode it is the current
// club.
metadata.put("displayTeamId", "world_cup".equals(GameData.gameMode) ? Character.nationalTeamId : Character.currentClubId);
    
    java.util.zip.ZipEntry metaEntry = new java.util.zip.ZipEntry("metadata.json");
    zipOut.putNextEntry(metaEntry);
    // Encoded as UTF-8 so the JSON text reads back the same on any device locale.
    zipOut.write(metadata.toString().getBytes("UTF-8"));
    zipOut.closeEntry();
    
    // 添加 shared_preferences.xml（从私有目录复制）
    String spName = slotId <= 0 ? "data" : "data_slot" + slotId;
    java.io.File spFile = new java.io.File(context.getFilesDir().getParentFile(), "shared_prefs/" + spName + ".xml");
    // A slot whose preferences were never written is archived without that entry.
    if (spFile.exists()) {
        addFileToZip(zipOut, "shared_preferences.xml", spFile);
    }
    
    // 添加数据库文件
    for (String dbFileName : DatabaseManager.databaseNames) {
        java.io.File dbFile = new java.io.File(DatabaseManager.databasesPath, dbFileName);
        // Database files that do not exist are skipped, so an archive can hold fewer than
        // databaseNames.length databases.
        if (dbFile.exists()) {
            addFileToZip(zipOut, "databases/" + dbFileName, dbFile);
        }
    }
    
    // 添加 JSON 数据文件
    String[] jsonFiles = {"Leagues1.json", "Trophies1.json", "Awards1.json", "Attendances1.json", "Histories1.json"};
    for (String jsonFileName : jsonFiles) {
        java.io.File jsonFile = new java.io.File(JsonCacheManager.databaseDir, jsonFileName);
        if (jsonFile.exists()) {
            addFileToZip(zipOut, "json/" + jsonFileName, jsonFile);
        }
    }
    
    // Closing the zip stream writes the archive's central directory; without it the file could not
    // be read back as a zip.
    zipOut.close();
    fos.close();
    
    android.util.Log.d("SaveGame", "flsave 文件已保存：" + flsaveFile.getAbsolutePath());
}
/**
 * Writes every persisted field into the slot's preferences. It then writes the database snapshot
 * and the JSON stores, commits the preferences synchronously and packs everything into the slot
 * archive. Keys written here must match the keys and defaults that loadGame reads.
 */
public static boolean saveGame(Context context, int slotId) {
    String spName = slotId <= 0 ? "data" : "data_slot" + slotId;
    SharedPreferences p = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = p.edit();
    

    // Any non-empty "saveTime" marks the slot as used for getSaveTimeForSlot and
    // migrateLegacySave.
    editor.putString("saveTime", new Date().toString());
    editor.putLong("saveTimestamp", System.currentTimeMillis());
    editor.putInt("year", lanvovan.footballerlifelite.Subject.Date.getRelativeYear());
    editor.putInt("week", lanvovan.footballerlifelite.Subject.Date.getRelativeWeek());
    editor.putString("gameMode", GameData.gameMode);
    editor.putInt("saveVersion", SAVE_VERSION);
    
    // 获取 APK 版本号
    try {
        // versionName comes from the installed package; if the lookup throws, a fixed placeholder
        // string is stored instead.
        android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String currentVersion = packageInfo.versionName;
        editor.putString("gameVersion", currentVersion);
    } catch (Exception e) {
        editor.putString("gameVersion", "未知");
    }
    
    editor.putBoolean("DEBUG_MODE", MatchSettings.DEBUG_MODE);
    editor.putBoolean("WRITE_ONLY_MAIN_PLAYER_STATISTICS", MatchSettings.WRITE_ONLY_MAIN_PLAYER_STATISTICS);
    editor.putInt("CURRENT_VELOCITY", MatchSettings.CURRENT_VELOCITY);
    editor.putBoolean("SKIP_COUNTRY_CHECK", MatchSettings.SKIP_COUNTRY_CHECK);
    editor.putBoolean("IS_USE_MATCH_WEEKS_TEST", MatchSettings.IS_USE_MATCH_WEEKS_TEST);
    editor.putBoolean("AUTO_SAVE", MatchSettings.AUTO_SAVE);
    editor.putInt("AUTO_SAVE_SLOT", MatchSettings.AUTO_SAVE_SLOT);
    editor.putInt("playerId", Character.playerId);
    // "name" always holds Character.name, even when it is null or blank, and loadGame reads that
    // key.
    editor.putString("name", Character.name);
    // 保存球员姓名
    if (Character.name != null && !Character.name.trim().isEmpty()) {
        editor.putString("playerName", Character.name);
    }
    try {
        // 名字为空时使用数据库中的球员名字
        Player savedPlayer = GameDatabase.findPlayer(Character.playerId);
        // The database is still queried when a name is present, but its result is only used when
        // Character.name is null or blank.
        if ((Character.name == null || Character.name.trim().isEmpty()) && savedPlayer != null) {
            editor.putString("playerName", savedPlayer.getName());
            android.util.Log.d("SaveGame", "save player name: " + savedPlayer.getName());
        }
    } catch (Exception e) {
        android.util.Log.e("SaveGame", "save player name failed", e);
    }
    if ("world_cup".equals(GameData.gameMode)) {
        // Starts from the nation string and replaces it with the database team name only when that
        // lookup returns non-blank text.
        String displayTeamName = Character.nation;
        try {
            String worldCupTeamName = GameDatabase.getNationalTeamName(Character.nationalTeamId);
            if (worldCupTeamName != null && !worldCupTeamName.trim().isEmpty()) {
                displayTeamName = worldCupTeamName;
            }
        } catch (Exception e) {
            android.util.Log.w("SaveGame", "load world cup team name failed: " + Character.nationalTeamId, e);
        }
        // The display name gets a fixed prefix in world cup mode, and displayTeamId is the
        // national team id.
        editor.putString("clubName", "环球杯：" + displayTeamName);
        editor.putInt("displayTeamId", Character.nationalTeamId);
    } else {
        try {
            // If findClub returns null, getName throws and the catch only logs it. "clubName" and
            // "displayTeamId" then keep whatever this slot's preferences already held.
            ClubBase savedClub = GameDatabase.findClub(Character.currentClubId);
            editor.putString("clubName", savedClub.getName());
            editor.putInt("displayTeamId", savedClub.getId());
            android.util.Log.d("SaveGame", "save club name: " + savedClub.getName());
        } catch (Exception e) {
            android.util.Log.e("SaveGame", "save club name failed", e);
        }
    }
    editor.putString("nation", Character.nation);
    editor.putInt("nationId", Character.nationId);
    editor.putInt("bornYear", Character.bornYear);
    editor.putInt("age", Character.age);
    // Money, potential, stamina, happiness and health are narrowed from double to float, so they
    // keep only float precision; loadGame reads them back with getFloat.
    editor.putFloat("money", (float) Character.money);
    editor.putString("careerTarget", Character.careerTarget);
    // Traits are stored as a count plus one key per index: two traits give
    // "characterTraitCount"=2, "characterTrait0" and "characterTrait1".
    editor.putInt("characterTraitCount", Character.trait.size());
    for (int i = 0; i < Character.trait.size(); i++) {
        editor.putString("characterTrait" + i, Character.trait.get(i));
    }
    editor.putInt("clubId", Character.currentClubId);
    editor.putInt("motherClubId", Character.motherClubId);
    editor.putInt("nationalTeamId", Character.nationalTeamId);
    editor.putBoolean("hasCalledUpNationalTeam", Character.hasCalledUpNationalTeam);
    editor.putString("leagueCountry", Character.leagueCountry);
    editor.putInt("joinCurrentClubDay", Character.joinCurrentClubDay);
    editor.putInt("clubPosition", Character.clubPosition);
    editor.putInt("levelInClub", Character.levelInClub);
    // Dereferences Character.contract, so a save needs a contract object to exist.
    editor.putInt("contractID", Character.contract.getContractID());
    editor.putInt("weekSalary", Character.contract.getWeekSalary());
    editor.putInt("contractLength", Character.contract.getContractLength());
    Log.d("saveGame:", "0");
    editor.putInt("goldenBall", Character.goldenBall);
    editor.putInt("lastGoldenBallYear", Character.lastGoldenBallYear);
    editor.putFloat("potential", (float) Character.potential);
    editor.putInt("position", Character.mainPosition);
    // Fame and charm are stored as decimal strings of the double, so they keep full double
    // precision; loadGame parses them with Double.parseDouble.
    editor.putString("fame", String.valueOf(Character.fame));
    editor.putString("charm", String.valueOf(Character.charm));
    editor.putFloat("maxStamina", (float) Character.maxStamina);
    editor.putFloat("currentStamina", (float) Character.getCurrentStamina());
    editor.putInt("lastCityExploreWeek", Character.lastCityExploreWeek);
    editor.putFloat("happiness", (float) Character.happiness);
    editor.putInt("physique", Character.physique);
    editor.putFloat("health", (float) Character.health);
    editor.putInt("injure", Character.injure);

    editor.putFloat("attack", (float) Character.getSelfAttack());
    editor.putFloat("pass", (float) Character.getSelfPass());
    editor.putFloat("defense", (float) Character.getSelfDefense());
    editor.putFloat("strength", (float) Character.getSelfStrength());
    editor.putFloat("speed", (float) Character.getSelfSpeed());
    editor.putFloat("skill", (float) Character.getSelfSkill());
    editor.putInt("physique", Character.physique);
    editor.putInt("stability", Character.stability);
    // 每个能力一个字符：'1' 已拥有，'0' 未拥有
    String ability = "";
    for (int i = 0; i < Ability.abilities.length; i++) {
        ability = ability + (Character.ability[i] ? "1" : "0");
    }
    editor.putString("ability", ability);
    // The season phase is stored as its numeric code and mapped back with fromCode on load.
    editor.putInt("weekPeriod", PlayerConstants.SeasonPhase.toCode(MainGame.weekPeriod));
    // Each relation value is keyed by the text of the matching position label resource, and
    // indexes past the end of POSITION_LABEL_RES are not written. loadGame reads the same resource
    // texts to find the keys.
    for (int i = 0; i < Character.getRelationAttributes().length; i++) {
        if (i < PlayerConstants.POSITION_LABEL_RES.length) {
            editor.putInt((String) context.getText(PlayerConstants.POSITION_LABEL_RES[i]), Character.getRelationAttributes()[i]);
        }
    }
    // Card suspensions are stored as a count plus "key,value" strings; for example the entry 12→2
    // becomes "12,2", which loadGame splits on the comma.
    editor.putInt("suspensionCuzOfCard", Character.suspensionCuzOfCard.size());
    int ii = 0;
    for (Map.Entry<Integer, Integer> entry : Character.suspensionCuzOfCard.entrySet()) {
        editor.putString("suspensionCuzOfCard" + ii, "" + entry.getKey() + "," + entry.getValue());
        ii++;
    }
    editor.putInt("suspensionCuzOfInjury", Character.suspensionCuzOfInjury);
    editor.putBoolean("retire", Character.retire);
    editor.putBoolean("captain", Character.captain);
    editor.putBoolean("isTransfer", Character.isTransfer);
    editor.putBoolean("isRent", Character.isRent);
    // 保存赛季前会议标记
    editor.putBoolean("shouldEnterPreSeasonMeeting", MainGame.shouldEnterPreSeasonMeeting);
    editor.putInt("preSeasonMeetingWeek", MainGame.preSeasonMeetingWeek);
    
    // 保存 isPaidVersion 全局变量
    editor.putBoolean("isPaidVersion", GameData.isPaidVersion);
    editor.putBoolean("isGirlfriendSearchEnabled", GameData.isGirlfriendSearchEnabled);
    editor.putInt("girlfriendCandidateProbability", GameData.girlfriendCandidateProbability);
    editor.putInt("breakupNewsProbability", GameData.breakupNewsProbability);
    editor.putInt("cheatingDiscoveryProbability", GameData.cheatingDiscoveryProbability);
    editor.putInt("girlfriendDisappearanceProbability", GameData.girlfriendDisappearanceProbability);
    editor.putBoolean("hasParticipatedInMatchThisWeek", GameData.hasParticipatedInMatchThisWeek);
    editor.putInt("matchExperience", Character.matchExperience);
    // 保存转会窗开关状态
    editor.putBoolean("transferWindowOpen", GameData.transferWindowOpen);
    
    // 保存成就完成状态（分开存储：已完成 和 当前存档完成）
    HashSet<Integer> completedAchievements = new HashSet<>();
    for (Map.Entry<Integer, Achievement> entry : GameData.achievementMap.entrySet()) {
        if (entry.getValue().isCompleted() || entry.getValue().isCurrentSaveCompleted()) {
            completedAchievements.add(Integer.valueOf(entry.getKey()));
        }
    }
    // putStringSet accepts only strings, so the integer ids are converted to text here.
    HashSet<String> completedAchievementStrings = new HashSet<>();
    for (Integer id : completedAchievements) {
        completedAchievementStrings.add(String.valueOf(id));
    }
    editor.putStringSet("completed_achievements", completedAchievementStrings);
    
    // 保存当前存档已完成的成就
    HashSet<String> currentSaveCompletedAchievements = new HashSet<>();
    for (Map.Entry<Integer, Achievement> entry : GameData.achievementMap.entrySet()) {
        if (entry.getValue().isCurrentSaveCompleted()) {
            currentSaveCompletedAchievements.add(String.valueOf(entry.getKey()));
        }
    }
    editor.putStringSet("current_save_completed_achievements", currentSaveCompletedAchievements);
    // A null girlfriend is stored as "hasGirlfriend"=false with no other girlfriend keys. Any
    // stale keys from an earlier save stay in the file, but loadGame ignores them when the flag is
    // false.
    if (GameData.girlfriend != null) {
        editor.putBoolean("hasGirlfriend", true);
        editor.putString("girlfriendName", GameData.girlfriend.getName());
        editor.putInt("girlfriendBornYear", GameData.girlfriend.getBornYear());
        editor.putBoolean("girlfriendIsGirlfriend", GameData.girlfriend.isGirlfriend());
        editor.putInt("girlfriendTraitProgress", GameData.girlfriend.getTraitProgress());
        // 保存女友的 boost 值和蜜月剩余周数
        editor.putInt("girlfriendHappinessBoost", GameData.girlfriend.getHappinessBoost());
        editor.putInt("girlfriendMatchStatusBoost", GameData.girlfriend.getMatchStatusBoost());
        editor.putInt("girlfriendStaminaBoost", GameData.girlfriend.getStaminaBoost());
        editor.putInt("girlfriendHoneymoonWeeksLeft", GameData.girlfriend.getHoneymoonWeeksLeft());
        ArrayList<String> traits = GameData.girlfriend.getTraits();
        editor.putInt("girlfriendTraitCount", traits.size());
        for (int i2 = 0; i2 < traits.size(); i2++) {
            editor.putString("girlfriendTrait" + i2, traits.get(i2));
        }
    } else {
        editor.putBoolean("hasGirlfriend", false);
    }
    editor.putBoolean("hasAgent", Character.hasAgent);
    editor.putInt("agentLevel", Character.agentLevel);
    editor.putInt("agentWeeklyCost", Character.agentWeeklyCost);
    editor.putInt("agentEnergy", Character.agentEnergy);
    // Each candidate's keys end with its index. Candidate trait keys use index_traitIndex, so
    // candidate 1's first trait is "girlfriendCandidateTrait1_0"; the underscore keeps 1_10 and
    // 11_0 apart.
    editor.putInt("girlfriendCandidateCount", GameData.girlfriendCandidates.size());
    for (int i3 = 0; i3 < GameData.girlfriendCandidates.size(); i3++) {
        Girlfriend candidate = GameData.girlfriendCandidates.get(i3);
        editor.putString("girlfriendCandidateName" + i3, candidate.getName());
        editor.putInt("girlfriendCandidateBornYear" + i3, candidate.getBornYear());
        editor.putBoolean("girlfriendCandidateIsGirlfriend" + i3, candidate.isGirlfriend());
        editor.putInt("girlfriendCandidateTraitProgress" + i3, candidate.getTraitProgress());
        // 保存候选女友的 boost 值和蜜月剩余周数
        editor.putInt("girlfriendCandidateHappinessBoost" + i3, candidate.getHappinessBoost());
        editor.putInt("girlfriendCandidateMatchStatusBoost" + i3, candidate.getMatchStatusBoost());
        editor.putInt("girlfriendCandidateStaminaBoost" + i3, candidate.getStaminaBoost());
        editor.putInt("girlfriendCandidateHoneymoonWeeksLeft" + i3, candidate.getHoneymoonWeeksLeft());
        ArrayList<String> candidateTraits = candidate.getTraits();
        editor.putInt("girlfriendCandidateTraitCount" + i3, candidateTraits.size());
        for (int j3 = 0; j3 < candidateTraits.size(); j3++) {
            editor.putString("girlfriendCandidateTrait" + i3 + "_" + j3, candidateTraits.get(j3));
        }
    }
    editor.putInt("maxTrainingPoint", Character.maxTrainingPoint);
    // Training points and position proficiency are stored one key per array index with no count.
    // loadGame iterates over the same static arrays, so array length decides what is written and
    // read.
    for (int i4 = 0; i4 < Character.trainingPoint.length; i4++) {
        editor.putInt("trainingPoint" + i4, Character.trainingPoint[i4]);
    }
    for (int i5 = 0; i5 < Character.positionProficiency.length; i5++) {
        editor.putInt("positionProficiency" + i5, Character.positionProficiency[i5]);
    }
    // Map and set contents are stored as a size plus indexed entries in iteration order; loadGame
    // rebuilds them by index up to the stored size.
    editor.putInt("competitionWinnerSize", Character.competitionWinner.size());
    int iii = 0;

    for (Map.Entry<String, String> entry2 : Character.competitionWinner.entrySet()) {
        editor.putString("competitionWinnerKey" + iii, entry2.getKey());
        editor.putString("competitionWinnerValue" + iii, entry2.getValue());
        iii++;
    }
    editor.putInt("completedPreSeasonMeetingsSize", GameData.completedPreSeasonMeetings.size());

    int meetingIdx = 0;
    for (String meetingKey : GameData.completedPreSeasonMeetings) {
        editor.putString("completedPreSeasonMeeting" + meetingIdx, meetingKey);
        meetingIdx++;
    }
    editor.putInt("cupCompetitionGoalsSize", GameData.cupCompetitionGoals.size());
    int goalIdx = 0;
    for (Map.Entry<Integer, String> cupGoal : GameData.cupCompetitionGoals.entrySet()) {
        editor.putInt("cupCompetitionGoalKey" + goalIdx, cupGoal.getKey());
        editor.putString("cupCompetitionGoalValue" + goalIdx, cupGoal.getValue());
        goalIdx++;
    }
    editor.putInt("cupNewsKeysSize", GameData.cupNewsKeys.size());
    int cupNewsIdx = 0;
    for (String cupNewsKey : GameData.cupNewsKeys) {
        editor.putString("cupNewsKey" + cupNewsIdx, cupNewsKey);
        cupNewsIdx++;
    }
    editor.putBoolean("pendingCupChampionAlert", GameData.pendingCupChampionAlert);
    editor.putString("pendingCupChampionTitle", GameData.pendingCupChampionTitle);
    editor.putString("pendingCupChampionContent", GameData.pendingCupChampionContent);
    // 保存球员荣誉记录
    editor.putInt("awardRecordSize", Character.awards.size());
    for (int i6 = 0; i6 < Character.awards.size(); i6++) {
        Character.AwardRecord award = Character.awards.get(i6);
        editor.putInt("awardRecordYear" + i6, award.getYear());
        editor.putInt("awardRecordLeagueId" + i6, award.getLeagueId());
        editor.putString("awardRecordName" + i6, award.getAwardName());
    }
    editor.putInt("transferRecordSize", Character.transferRecords.size());
    for (int i7 = 0; i7 < Character.transferRecords.size(); i7++) {
        Character.TransferRecord record = Character.transferRecords.get(i7);
        editor.putInt("transferRecordYear" + i7, record.getYear());
        editor.putString("transferRecordFromClub" + i7, record.getFromClub());
        editor.putString("transferRecordToClub" + i7, record.getToClub());
        editor.putInt("transferRecordOfferType" + i7, record.getOfferType());
        editor.putInt("transferRecordValue" + i7, record.getTransferValue());
    }
    editor.putInt("highestTransferFee", GameData.highestTransferFee);
    editor.putString("highestTransferFeePlayerName", GameData.highestTransferFeePlayerName);
    editor.putString("highestTransferFeeFromClub", GameData.highestTransferFeeFromClub);
    editor.putString("highestTransferFeeToClub", GameData.highestTransferFeeToClub);
    editor.putInt("highestTransferFeeYear", GameData.highestTransferFeeYear);
    // League tables are flattened into keys built from three 1-based counters: j for the country
    // entry, k for the level within it and o for the table row. For example, row 3 of level 1 in
    // country 2 stores its club under "2leagueData1team_3".
    int j = 0;
    for (XLeagueData l : LeagueData.getLeagueData()) {
        j++;
        editor.putInt(j + "leagueData", l.getCountryId());
        int k = 0;
        for (XLeagueDataY m : l.getXLeagueDatum()) {
            k++;
            Log.d("loadGame", "k+\"leagueData\"+l " + m.getLeagueId());
            Map n = m.getXLeagueRankingY();
            int o = 0;
            for (Object obj : n.entrySet()) {
                o++;
                // The ranking map comes back as a raw Map, so each entry is cast to an Integer key
                // and a RankingStatistic value.
                Map.Entry<Integer, RankingStatistic> n2 = (Map.Entry) obj;
                RankingStatistic h = n2.getValue();
                // "index_" keeps the map key of the row, so the order can be rebuilt from the
                // stored keys and not only from o.
                editor.putInt(j + "leagueData" + k + "index_" + o, n2.getKey());
                editor.putInt(j + "leagueData" + k + "team_" + o, h.getClubId());
                editor.putInt(j + "leagueData" + k + "win_" + o, h.getWin());
                editor.putInt(j + "leagueData" + k + "draw_" + o, h.getDraw());
                editor.putInt(j + "leagueData" + k + "lost_" + o, h.getLost());
                editor.putInt(j + "leagueData" + k + "gd_" + o, h.getGd());
                editor.putInt(j + "leagueData" + k + "points_" + o, h.getPoints());
            }
            // The row count for each level is stored after its rows, together with the current
            // GameData.leagueVersion.
            editor.putInt(j + "leagueData" + k + "clubNumber", n.size());
            editor.putInt(j + "leagueData" + k + "leagueVersion", GameData.leagueVersion);
            Log.d("saveGame", "XLeagueClubY clubNumber" + n.size());
        }
        // "total level in" plus j holds the level count of country j; "l" holds the count of the
        // country written last; "k" below holds how many countries were written.
        editor.putInt("l", k);
        editor.putInt("total level in" + j, k);
    }
    editor.putInt("k", j);
    // Only the match id is stored, with -1 meaning no next match; loadGame looks the match up
    // again by id.
    if(GameData.selfNextMatchInfo!=null)
    editor.putLong("selfNextMatchInfo",GameData.selfNextMatchInfo.getMatchId());
    else
        editor.putLong("selfNextMatchInfo",-1);
    editor.putInt("competitionListSize", Character.competitionList.size());
    int it=0;
    for(Integer i:Character.competitionList)
    {
        editor.putInt("competitionList"+it,i);
        it++;
    }
    editor.putInt("finishedCompetitionsSize", MainGame.finishedCompetitions.size());
    for (int i = 0; i < MainGame.finishedCompetitions.size(); i++) {
        editor.putInt("finishedCompetition" + i, MainGame.finishedCompetitions.get(i));
    }
    it=0;
    // Achievements are written by iteration position with their name and finish value.
    editor.putInt("achievementCount", GameData.achievementMap.size());
    for (Map.Entry<Integer, Achievement> e : GameData.achievementMap.entrySet()) {
        Achievement a = e.getValue();
        editor.putString("achievementName" + it, a.getName());
        editor.putInt("achievementFinish" + it, a.getFinish());
        it++;
    }
    
    // 保存数据库和 JSON 数据
    // 1. 保存数据库数据
    GameDatabase.applySnapshot(GameDatabase.currentSnapshot());
    
    // 2. 保存 JSON 文件
    JsonDataStore.saveAll();
    
    // 3. 通知数据变更
    GameDatabase.notifyDataChanged(context);
    
    // 4. 提交 SharedPreferences（内容持久化到磁盘）
    editor.commit();
    
    // Set before the archive is written, so it is true even when writeFlsave fails below.
    Character.HAVE_SAVED_FILE = true;
    
    // 5. 生成 .flsave 复合存档文件
    try {
        writeFlsave(context, slotId);
        android.util.Log.d("SaveGame", "数据库已保存到 flsave 文件");
    } catch (Exception e) {
        android.util.Log.e("SaveGame", "保存数据库失败", e);
        return false;
    }
    
    return true;
}

/**
 * Reads ids from keys prefix+0, prefix+1 and so on until one is missing, which yields -1, and maps
 * each id to its database player. For example, p0=5, p1=9 and no p2 give {5, 9}. A missing index
 * stops the scan even if later indexes exist. prefs must already be set by loadGame.
 */
public final TreeMap<Integer,Player> loadPlayersByPrefix(String prefix) {
    TreeMap<Integer,Player> result = new TreeMap<>();
    int idx = 0;
    int id;
    do {
        id = prefs.getInt(prefix + idx, -1);
        if (id != -1) result.put(id, GameDatabase.findPlayer(id));
        idx++;
    } while (id != -1);
    return result;
}
/**
 * Clears the current week's remaining trophy match ids and the league match counter before a load
 * repopulates them.
 */
public final void resetWeekRemainIds() {
GameData.weekRemainTrophyMatchIds.clear();
GameData.weekRemainLeagueMatchIds=0L;
}
/**
 * Slot 0 is the "data" file, the same one getSaveTime reads.
 */
public void loadLatestGame(Context context) {
    loadGame(context, 0);
}

/**
 * Restores the slot archive onto disk, then loads every persisted field from the slot's
 * preferences into the game's static state. It then rebuilds competition data, the next match and
 * achievements from the restored database. Defaults for missing keys decide the state of older or
 * partial saves.
 */
public void loadGame(Context context, int slotId) {
    String spName = slotId <= 0 ? "data" : "data_slot" + slotId;
    
    // 1. 先从 flsave 文件恢复数据库文件（必须在打开 SharedPreferences 之前）
    try {
        // Restore failures are only logged; loading continues from whatever database and
        // preferences files are on disk.
        restoreFromFlsave(context, slotId);
    } catch (Exception e) {
        android.util.Log.e("LoadGame", "从 flsave 恢复数据库失败", e);
    }
    
    // 2. 打开存档，清空本周剩余比赛
    prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    resetWeekRemainIds();

    // A slot with no "year" or "week" key loads -1 for both.
    lanvovan.footballerlifelite.Subject.Date.year = prefs.getInt("year", -1);
    lanvovan.footballerlifelite.Subject.Date.week = prefs.getInt("week", -1);
    MatchSettings.DEBUG_MODE = prefs.getBoolean("DEBUG_MODE", false);
    MatchSettings.CURRENT_VELOCITY = prefs.getInt("CURRENT_VELOCITY", 1);
    MatchSettings.SKIP_COUNTRY_CHECK = prefs.getBoolean("SKIP_COUNTRY_CHECK", false);
    MatchSettings.IS_USE_MATCH_WEEKS_TEST = prefs.getBoolean("IS_USE_MATCH_WEEKS_TEST", false);
    MatchSettings.AUTO_SAVE = prefs.getBoolean("AUTO_SAVE", false);
    MatchSettings.AUTO_SAVE_SLOT = prefs.getInt("AUTO_SAVE_SLOT", 1);
    Character.playerId = prefs.getInt("playerId", -1);
    android.util.Log.d("loadGame", "读取到 playerId: " + Character.playerId);
    Character.name = prefs.getString("name", "?");
    android.util.Log.d("loadGame", "读取到 name: " + Character.name);
    Character.nation = prefs.getString("nation", "?");
    Character.nationId = prefs.getInt("nationId", -1);
    GameData.gameMode = prefs.getString("gameMode", "career");
    // The national team id is taken from the restored database player first, and the saved key
    // overrides it when present. If neither exists, the previous static value stays.
    Player loadedCharacterPlayer = GameDatabase.findPlayer(Character.playerId);
    if (loadedCharacterPlayer != null) {
        Character.nationalTeamId = loadedCharacterPlayer.getNationalTeamId();
    }
    
    Character.nationalTeamId = prefs.getInt("nationalTeamId", Character.nationalTeamId);
    // When the key is missing, call-up status is derived from the id; for example nationalTeamId
    // 45 gives true and 0 gives false.
    Character.hasCalledUpNationalTeam = prefs.getBoolean("hasCalledUpNationalTeam", Character.nationalTeamId > 0);
    

    // A missing birth year keeps the current static value and does not fall back to a sentinel.
    Character.bornYear = prefs.getInt("bornYear", Character.bornYear);
    Character.age = prefs.getInt("age", -1);
    android.util.Log.d("loadGame", "读取到 age: " + Character.age);
    Character.money = prefs.getFloat("money", -1);
    Character.careerTarget = prefs.getString("careerTarget", "?");
    // A fresh list is filled with non-blank traits only, so the loaded list can be shorter than
    // the stored count.
    Character.trait = new ArrayList<String>();
    int characterTraitCount = prefs.getInt("characterTraitCount", 0);
    for (int i = 0; i < characterTraitCount; i++) {
        String trait = prefs.getString("characterTrait" + i, "");
        if (trait != null && !trait.trim().isEmpty()) {
            Character.trait.add(trait);
        }
    }
    
    Character.currentClubId = prefs.getInt("clubId", -1);
    Character.motherClubId = prefs.getInt("motherClubId", -1);
    // The club is looked up in the database restored above, so it matches the saved slot and not
    // the previous session.
    Character.currentClub = GameDatabase.findClub(Character.currentClubId);
    android.util.Log.d("loadGame", "Character.club " + Character.currentClubId + ", motherClubId=" + Character.motherClubId);
    Character.leagueCountry = prefs.getString("leagueCountry", "?");
    Character.joinCurrentClubDay = prefs.getInt("joinCurrentClubDay", -1);
    Character.clubPosition = prefs.getInt("clubPosition", -1);
    Character.levelInClub = prefs.getInt("levelInClub", -1);
    // A new contract is built from the saved fields and bound to the loaded player id.
    Contract c = new Contract();
    c.setContractID(prefs.getInt("contractID", -1));
    c.setPlayerID(Character.playerId);
    c.setWeekSalary(prefs.getInt("weekSalary", -1));
    c.setContractLength(prefs.getInt("contractLength", -1));
    Character.contract = c;
    Character.historicalStatus = GameDatabase.getHistoricalStatus(Character.playerId);
    Character.goldenBall = prefs.getInt("goldenBall", 0);
    Character.lastGoldenBallYear = prefs.getInt("lastGoldenBallYear", -1);
    Character.potential = prefs.getFloat("potential", 0);
    Character.mainPosition = prefs.getInt("position", 0);
    // Double.parseDouble throws NumberFormatException if the stored text is not numeric, which
    // would abort the rest of the load.
    Character.fame = Double.parseDouble(prefs.getString("fame", "0"));
    Character.charm = Double.parseDouble(prefs.getString("charm", "0"));
    Character.maxStamina = prefs.getFloat("maxStamina", 0);
    Character.setCurrentStamina(prefs.getFloat("currentStamina", 0));
    Character.lastCityExploreWeek = prefs.getInt("lastCityExploreWeek", -1);
    Character.happiness = prefs.getFloat("happiness", 0);
    Character.physique = prefs.getInt("physique", 0);
    Character.stability = prefs.getInt("stability", Character.stability);
    Character.health = prefs.getFloat("health", 0);
    Character.injure = prefs.getInt("injure", 0);
    Character.setSelfAttack(prefs.getFloat("attack", 0));
    Character.setSelfPass(prefs.getFloat("pass", 0));
    Character.setSelfDefense(prefs.getFloat("defense", 0));
    Character.setSelfStrength(prefs.getFloat("strength", 0));
    Character.setSelfSpeed(prefs.getFloat("speed", 0));
    Character.setSelfSkill(prefs.getFloat("skill", 0));
    String ability = prefs.getString("ability", "");
    boolean[] abilityBoolean = new boolean[ability.length()];
    for (int i = 0; i < ability.length(); i++) {
        // Any character other than '0' counts as owned, so "101" gives [true, false, true].
        abilityBoolean[i] = (ability.charAt(i) != '0');
    }
    Character.ability = abilityBoolean;
    // A missing phase code defaults to 1 before being mapped through fromCode.
    MainGame.weekPeriod = PlayerConstants.SeasonPhase.fromCode(prefs.getInt("weekPeriod", 1));
    // Reads back the values saved under the localized label texts; labels without a stored key
    // load as 0.
    for (int i = 0; i < Character.getRelationAttributes().length; i++) {
        if (i < PlayerConstants.POSITION_LABEL_RES.length) {
            Character.getRelationAttributes()[i] = prefs.getInt((String) context.getText(PlayerConstants.POSITION_LABEL_RES[i]), 0);
        }
    }
    Character.suspensionCuzOfCard.clear();
    // A missing count defaults to -1, so the loop runs zero times.
    int suspensionCuzOfCard = prefs.getInt("suspensionCuzOfCard", -1);
    for (int i = 0; i < suspensionCuzOfCard; i++) {
        String suspensionCuzOfCard2 = prefs.getString("suspensionCuzOfCard" + i, "-1,-1");
        // Each "key,value" string is split on its comma; a missing entry falls back to "-1,-1",
        // which puts -1→-1 into the map.
        Character.suspensionCuzOfCard.put(Integer.parseInt(suspensionCuzOfCard2.split(",")[0]), Integer.parseInt(suspensionCuzOfCard2.split(",")[1]));
    }
    Character.suspensionCuzOfInjury = prefs.getInt("suspensionCuzOfInjury", -1);
    Character.retire = prefs.getBoolean("retire", false);
    Character.captain = prefs.getBoolean("captain", false);
    Character.isTransfer = prefs.getBoolean("isTransfer", false);
    Character.isRent = prefs.getBoolean("isRent", false);
    
    // 读取 isPaidVersion 全局变量
    GameData.isPaidVersion = prefs.getBoolean("isPaidVersion", true);
    GameData.isGirlfriendSearchEnabled = prefs.getBoolean("isGirlfriendSearchEnabled", false);
    GameData.girlfriendCandidateProbability = prefs.getInt("girlfriendCandidateProbability", 100);
    GameData.breakupNewsProbability = prefs.getInt("breakupNewsProbability", 50);
    GameData.cheatingDiscoveryProbability = prefs.getInt("cheatingDiscoveryProbability", 5);
    GameData.girlfriendDisappearanceProbability = prefs.getInt("girlfriendDisappearanceProbability", 10);
    GameData.hasParticipatedInMatchThisWeek = prefs.getBoolean("hasParticipatedInMatchThisWeek", false);
    // matchExperience is overwritten only when the key exists; older saves keep the current static
    // value.
    if (prefs.contains("matchExperience")) {
        Character.matchExperience = prefs.getInt("matchExperience", 0);
    }
    
    // 读取转会窗开关状态
    GameData.transferWindowOpen = prefs.getBoolean("transferWindowOpen", false);
    
    // 恢复赛季前会议标记
    MainGame.shouldEnterPreSeasonMeeting = prefs.getBoolean("shouldEnterPreSeasonMeeting", false);
    MainGame.preSeasonMeetingWeek = prefs.getInt("preSeasonMeetingWeek", -1);
    GameData.isGirlfriendSearchEnabled = prefs.getBoolean("isGirlfriendSearchEnabled", false);
    GameData.girlfriendCandidateProbability = prefs.getInt("girlfriendCandidateProbability", 100);
    GameData.breakupNewsProbability = prefs.getInt("breakupNewsProbability", 50);
    GameData.cheatingDiscoveryProbability = prefs.getInt("cheatingDiscoveryProbability", 5);
    // When the flag is false, any girlfriend keys still in the file are ignored and the girlfriend
    // is cleared to null.
    if (prefs.getBoolean("hasGirlfriend", false)) {
        Girlfriend girlfriend = new Girlfriend();
        girlfriend.setName(prefs.getString("girlfriendName", "女友"));
        girlfriend.setBornYear(prefs.getInt("girlfriendBornYear", 20));
        girlfriend.setGirlfriend(prefs.getBoolean("girlfriendIsGirlfriend", true));
        girlfriend.setTraitProgress(prefs.getInt("girlfriendTraitProgress", 0));
        girlfriend.setHoneymoonWeeksLeft(prefs.getInt("girlfriendHoneymoonWeeksLeft", 0));
        // 加载女友的 boost 值（使用反射）
        try {
            java.lang.reflect.Field hbField = Girlfriend.class.getDeclaredField("happinessBoost");
            hbField.setAccessible(true);
            hbField.set(girlfriend, prefs.getInt("girlfriendHappinessBoost", 1));
            
            java.lang.reflect.Field msbField = Girlfriend.class.getDeclaredField("matchStatusBoost");
            msbField.setAccessible(true);
            msbField.set(girlfriend, prefs.getInt("girlfriendMatchStatusBoost", 1));
            
            java.lang.reflect.Field sbField = Girlfriend.class.getDeclaredField("staminaBoost");
            sbField.setAccessible(true);
            sbField.set(girlfriend, prefs.getInt("girlfriendStaminaBoost", 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Traits are read back by index up to the stored count; missing entries become empty
        // strings rather than being dropped.
        int traitCount = prefs.getInt("girlfriendTraitCount", 0);
        ArrayList<String> traits = new ArrayList<>();
        for (int i2 = 0; i2 < traitCount; i2++) {
            traits.add(prefs.getString("girlfriendTrait" + i2, ""));
        }
        // 使用反射设置 traits 字段
        try {
            // Replaces the girlfriend's traits field with the freshly read list through
            // reflection, under the same renaming rule as the boost fields.
            java.lang.reflect.Field traitsField = Girlfriend.class.getDeclaredField("traits");
            traitsField.setAccessible(true);
            traitsField.set(girlfriend, traits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameData.girlfriend = girlfriend;
    } else {
        GameData.girlfriend = null;
    }
    // Candidates are rebuilt in stored index order into a new list, with the same reflection steps
    // and defaults as the girlfriend above, except that the girlfriend flag defaults to false.
    int candidateCount = prefs.getInt("girlfriendCandidateCount", 0);
    GameData.girlfriendCandidates = new ArrayList<>();
    for (int i3 = 0; i3 < candidateCount; i3++) {
        Girlfriend candidate = new Girlfriend();
        candidate.setName(prefs.getString("girlfriendCandidateName" + i3, "女友候选"));
        candidate.setBornYear(prefs.getInt("girlfriendCandidateBornYear" + i3, 20));
        candidate.setGirlfriend(prefs.getBoolean("girlfriendCandidateIsGirlfriend" + i3, false));
        candidate.setTraitProgress(prefs.getInt("girlfriendCandidateTraitProgress" + i3, 0));
        candidate.setHoneymoonWeeksLeft(prefs.getInt("girlfriendCandidateHoneymoonWeeksLeft" + i3, 0));

        try {
            java.lang.reflect.Field candidateHbField = Girlfriend.class.getDeclaredField("happinessBoost");
            candidateHbField.setAccessible(true);
            candidateHbField.set(candidate, prefs.getInt("girlfriendCandidateHappinessBoost" + i3, 1));
            
            java.lang.reflect.Field candidateMsbField = Girlfriend.class.getDeclaredField("matchStatusBoost");
            candidateMsbField.setAccessible(true);
            candidateMsbField.set(candidate, prefs.getInt("girlfriendCandidateMatchStatusBoost" + i3, 1));
            
            java.lang.reflect.Field candidateSbField = Girlfriend.class.getDeclaredField("staminaBoost");
            candidateSbField.setAccessible(true);
            candidateSbField.set(candidate, prefs.getInt("girlfriendCandidateStaminaBoost" + i3, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        int traitCount2 = prefs.getInt("girlfriendCandidateTraitCount" + i3, 0);
        ArrayList<String> traits2 = new ArrayList<>();
        for (int j3 = 0; j3 < traitCount2; j3++) {
            traits2.add(prefs.getString("girlfriendCandidateTrait" + i3 + "_" + j3, ""));
        }
        // 使用反射设置 traits 字段
        try {
            java.lang.reflect.Field candidateTraitsField = Girlfriend.class.getDeclaredField("traits");
            candidateTraitsField.setAccessible(true);
            candidateTraitsField.set(candidate, traits2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameData.girlfriendCandidates.add(candidate);
    }
    Character.hasAgent = prefs.getBoolean("hasAgent", false);
    Character.agentLevel = prefs.getInt("agentLevel", 0);
    Character.agentWeeklyCost = prefs.getInt("agentWeeklyCost", 0);
    Character.agentEnergy = prefs.getInt("agentEnergy", 0);
    // A missing maximum defaults to -1, while a missing individual training point defaults to 0.
    Character.maxTrainingPoint = prefs.getInt("maxTrainingPoint", -1);
    for (int i4 = 0; i4 < Character.trainingPoint.length; i4++) {
        Character.trainingPoint[i4] = prefs.getInt("trainingPoint" + i4, 0);
    }
    // If any proficiency key exists, every index is read and missing ones become 0. If none exist,
    // as in an older save, the array keeps its current values.
    for (int i5 = 0; i5 < Character.positionProficiency.length; i5++) {
        if (prefs.contains("positionProficiency" + i5)) {
            for (int i2 = 0; i2 < Character.positionProficiency.length; i2++) {
                Character.positionProficiency[i2] = prefs.getInt("positionProficiency" + i2, 0);
            }
            break;
        }
    }
    // Entries with an empty key or an empty value are dropped.
    Character.competitionWinner.clear();
    int competitionWinnerSize = prefs.getInt("competitionWinnerSize", 0);
    for (int i = 0; i < competitionWinnerSize; i++) {
        String competitionWinnerKey = prefs.getString("competitionWinnerKey" + i, "");
        String competitionWinnerValue = prefs.getString("competitionWinnerValue" + i, "");
        if (!competitionWinnerKey.isEmpty() && !competitionWinnerValue.isEmpty()) {
            Character.competitionWinner.put(competitionWinnerKey, competitionWinnerValue);
        }
    }
    
    // 恢复球员荣誉记录
    Character.awards.clear();
    int awardRecordSize = prefs.getInt("awardRecordSize", 0);
    for (int i = 0; i < awardRecordSize; i++) {
        int year = prefs.getInt("awardRecordYear" + i, -1);
        int leagueId = prefs.getInt("awardRecordLeagueId" + i, -1);
        String awardName = prefs.getString("awardRecordName" + i, "");
        // An award is kept only with a positive year, a league id of 0 or more and a non-empty
        // name; missing keys fail these checks through their defaults.
        if (year > 0 && leagueId >= 0 && !awardName.isEmpty()) {
            Character.awards.add(new Character.AwardRecord(year, leagueId, awardName));
        }
    }

    GameData.completedPreSeasonMeetings.clear();
    int completedPreSeasonMeetingsSize = prefs.getInt("completedPreSeasonMeetingsSize", 0);
    for (int i = 0; i < completedPreSeasonMeetingsSize; i++) {
        String meetingKey = prefs.getString("completedPreSeasonMeeting" + i, "");
        if (!meetingKey.isEmpty()) {
            GameData.completedPreSeasonMeetings.add(meetingKey);
        }
    }
    GameData.cupCompetitionGoals.clear();
    int cupCompetitionGoalsSize = prefs.getInt("cupCompetitionGoalsSize", 0);
    for (int i = 0; i < cupCompetitionGoalsSize; i++) {
        int competitionId = prefs.getInt("cupCompetitionGoalKey" + i, -1);
        String goal = prefs.getString("cupCompetitionGoalValue" + i, "");
        // Competition ids of 0 or below, including the -1 default for a missing key, are skipped.
        if (competitionId > 0 && !goal.isEmpty()) {
            GameData.cupCompetitionGoals.put(competitionId, goal);
        }
    }
    GameData.cupNewsKeys.clear();
    int cupNewsKeysSize = prefs.getInt("cupNewsKeysSize", 0);
    for (int i = 0; i < cupNewsKeysSize; i++) {
        String cupNewsKey = prefs.getString("cupNewsKey" + i, "");
        if (!cupNewsKey.isEmpty()) {
            GameData.cupNewsKeys.add(cupNewsKey);
        }
    }
    GameData.pendingCupChampionAlert = prefs.getBoolean("pendingCupChampionAlert", false);
    GameData.pendingCupChampionTitle = prefs.getString("pendingCupChampionTitle", "");
    GameData.pendingCupChampionContent = prefs.getString("pendingCupChampionContent", "");
    
    // 恢复转会记录
    Character.transferRecords.clear();
    int transferRecordSize = prefs.getInt("transferRecordSize", 0);
    for (int i = 0; i < transferRecordSize; i++) {
        int transferYear = prefs.getInt("transferRecordYear" + i, -1);
        String transferFromClub = prefs.getString("transferRecordFromClub" + i, "");
        String transferToClub = prefs.getString("transferRecordToClub" + i, "");
        int transferOfferType = prefs.getInt("transferRecordOfferType" + i, 0);
        int transferValue = prefs.getInt("transferRecordValue" + i, 0);
        // A transfer is kept only with a positive year and a non-empty destination club; an empty
        // source club is allowed.
        if (transferYear > 0 && !transferToClub.isEmpty()) {
            Character.transferRecords.add(new Character.TransferRecord(transferYear, transferFromClub, transferToClub, transferOfferType, transferValue));
        }
    }

    GameData.highestTransferFee = prefs.getInt("highestTransferFee", 0);
    GameData.highestTransferFeePlayerName = prefs.getString("highestTransferFeePlayerName", "");
    GameData.highestTransferFeeFromClub = prefs.getString("highestTransferFeeFromClub", "");
    GameData.highestTransferFeeToClub = prefs.getString("highestTransferFeeToClub", "");
    GameData.highestTransferFeeYear = prefs.getInt("highestTransferFeeYear", 0);
    // Competition data and the week's remaining matches are rebuilt from the restored database
    // after the reset at the start of the load and before the next match is resolved.
    FixtureAssist.loadCompetitionsData();
    WeeklyPeriod.refreshWeekRemainMatches();
    long longMatchId = prefs.getLong("selfNextMatchInfo", -1);
    // -1 means no next match was saved. Otherwise the id is looked up again, and a match that no
    // longer exists in the restored database clears the field.
    if (longMatchId != -1) {
        MatchInfo loadedMatch = GameDatabase.findMatchInfo(longMatchId);
        if (loadedMatch != null) {
            GameData.selfNextMatchInfo =loadedMatch ;
        } else {
            Log.w("GameDataIO", "loadGame | saved selfNextMatchInfo no longer exists: " + longMatchId);
            GameData.selfNextMatchInfo = null;
        }
    } else {
        GameData.selfNextMatchInfo = null;
    }
    // Runs after selfNextMatchInfo has been set or cleared, so it starts from the saved match or
    // from null.
    WeeklyPeriod.repairSelfNextMatch();
    Character.competitionList.clear();
    int competitionListSize = prefs.getInt("competitionListSize", 0);
    for (int i = 0; i < competitionListSize; i++) {
        int competitionId = prefs.getInt("competitionList" + i, -1);
        if (competitionId != -1) {
            Character.competitionList.add(competitionId);
        }
    }
    // An empty list, from an older save or from entries stored as -1, is rebuilt from the database
    // competitions of the current club and of the national team.
    if (Character.competitionList.isEmpty()) {
        Character.competitionList.addAll(GameDatabase.findCompetitionIds(Character.currentClubId));
        Character.competitionList.addAll(GameDatabase.findCompetitionIds(Character.nationalTeamId));
    }
    MainGame.finishedCompetitions.clear();
    int finishedCompetitionsSize = prefs.getInt("finishedCompetitionsSize", 0);
    for (int i = 0; i < finishedCompetitionsSize; i++) {
        int finishedCompetitionId = prefs.getInt("finishedCompetition" + i, -1);
        if (finishedCompetitionId != -1) {
            MainGame.finishedCompetitions.add(finishedCompetitionId);
        }
    }
    // The achievement map is cleared and reloaded first, so the saved flags below apply only to
    // ids present in the freshly loaded map.
    GameData.achievementMap.clear();
    new AchievementManager().loadAchievements(context);
    
    // 恢复成就完成状态
    Set<String> completedAchievementIds = prefs.getStringSet("completed_achievements", new HashSet<>());
    Set<String> currentSaveCompletedIds = prefs.getStringSet("current_save_completed_achievements", new HashSet<>());
    
    // 重置所有成就状态
    for (Map.Entry<Integer, Achievement> entry : GameData.achievementMap.entrySet()) {
        entry.getValue().setCompleted(false);
        entry.getValue().setCurrentSaveCompleted(false);
    }
    
    // 恢复已完成的成就
    for (String idStr : completedAchievementIds) {
        try {
            int id = Integer.parseInt(idStr);
            Achievement a = GameData.achievementMap.get(id);
            if (a != null) {
                a.setCompleted(true);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    
    // 恢复当前存档已完成的成就
    for (String idStr : currentSaveCompletedIds) {
        try {
            int id = Integer.parseInt(idStr);
            Achievement a = GameData.achievementMap.get(id);
            if (a != null) {
                a.setCurrentSaveCompleted(true);
                // An id in the current-save set is marked completed even if it is missing from the
                // general completed set.
                a.setCompleted(true); // 当前存档完成的成就也算完成
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    
}

    /**
     * The int argument is ignored; prefs stays null until loadGame runs.
     */
    public SaveManager(int i) {}
}
