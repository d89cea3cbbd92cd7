/*
 * Saves and restores the game's static state (Character, GameData, Setting, MainGame and the
 * league tables) in Android SharedPreferences, using one preference file per save slot. Slot 0 or
 * below uses the file "data", and slot n uses "data_slotn". checkFile reads the "saveTime" string
 * to tell whether a slot holds a save, and migrateLegacySaveToSlot1 copies "data" into
 * "data_slot1" when only the former exists. saveGame writes every value through one editor, after
 * first flushing sponsors, JSON files and the database. loadGame, the only instance method, keeps
 * the opened preferences in the sp field and reads the same keys back into the same static fields,
 * so every key name must stay identical on both sides.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Database.JSONManager;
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

public class GameDataIO {

    /**
     * Preferences opened by the latest loadGame call; getMatchInfoPlayer reads through this field,
     * so it is null until loadGame has run on this instance.
     */
    private SharedPreferences sp;
    public static final String PACKAGE_NAME = "lanvovan.footballerlife";
    public static final String FILE_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME + "/" + "file";
    public static final String FILE_NAME = "wt.jpg";

    /**
     * 当前存档格式版本号
     * 如果存档数据结构发生变化，需要递增此版本号
     */
    public static final int CURRENT_SAVE_VERSION = 1;

    /**
     * 检查保存文件
     * @param context 上下文
     * @param slotId 存档槽位 ID（0=旧版本兼容，其余为新版本存档槽位）
     * @return 返回存档文件的保存时间，如果没有则返回空字符串
     */
    public static String checkFile(Context context, int slotId) {
        // Maps the slot to a file name, e.g. slot 3 gives "data_slot3", while 0 or -2 give "data";
        // the empty default means no save, because saveGame always writes "saveTime".
        String prefsName = (slotId <= 0) ? "data" : "data_slot" + slotId;
        return context.getSharedPreferences(prefsName, 0).getString("saveTime", "");
    }

    /**
     * 检查保存文件（兼容旧版本）
     * @param context 上下文
     * @return 返回存档文件的保存时间，如果没有则返回空字符串
     */
    public static String checkFile(Context context) {
        // Slot 0 resolves to the "data" file.
        return checkFile(context, 0);
    }

    /**
     * 迁移老版本存档到槽位 1
     * 老版本存档使用 SharedPreferences("data")，新版本使用 SharedPreferences("data_slot1")
     * 如果检测到老版本存档且没有新版本存档，则自动迁移
     * @param context 上下文
     * @return true=迁移成功，false=无需迁移或迁移失败
     */
    public static boolean migrateLegacySaveToSlot1(Context context) {
        // Any exception during the copy is logged and reported as false, so a failure returns the
        // same value as the two "nothing to migrate" cases.
        try {
            // 检查老版本存档是否存在
            String legacySaveTime = checkFile(context, 0);
            // An empty saveTime means saveGame never wrote the legacy file.
            if (legacySaveTime.isEmpty()) {
                Log.d("SaveMigrate", "老版本存档不存在，无需迁移");
                return false;
            }

            // 检查新版本槽位 1 是否已有存档
            String newSaveTime = checkFile(context, 1);
            // An existing slot 1 save always wins; this method never overwrites it, and it never
            // removes or edits the "data" file in any case.
            if (!newSaveTime.isEmpty()) {
                Log.d("SaveMigrate", "新版本槽位 1 已有存档，跳过迁移");
                return false;
            }

            // 执行迁移：将 "data" 的数据复制到 "data_slot1"
            android.content.SharedPreferences legacySp = context.getSharedPreferences("data", 0);
            android.content.SharedPreferences newSp = context.getSharedPreferences("data_slot1", 0);

            SharedPreferences.Editor editor = newSp.edit();

            // 复制所有数据
            java.util.Map<String, ?> allEntries = legacySp.getAll();
            // getAll returns boxed values, and each one is written back with its matching typed
            // setter, so the getInt, getFloat and getStringSet calls in loadGame find the same
            // types in slot 1.
            for (java.util.Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof java.util.Set) {
                    // Preference string sets only ever hold strings, so this unchecked cast
                    // matches what getAll can return.
                    @SuppressWarnings("unchecked")
                    java.util.Set<String> set = (java.util.Set<String>) value;
                    editor.putStringSet(key, set);
                }
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so true means the copy is queued, not that it is on disk.
            editor.apply();

            Log.d("SaveMigrate", "成功迁移老版本存档到槽位 1");
            android.widget.Toast.makeText(context, "检测到老版本存档，已自动迁移到槽位 1", android.widget.Toast.LENGTH_LONG).show();

            return true;
        } catch (Exception e) {
            Log.e("SaveMigrate", "迁移失败", e);
            return false;
        }
    }

    /**
     * 保存游戏数据
     * @param context 上下文
     * @param slotId 存档槽位 ID（0=旧版本兼容，其余为新版本存档槽位）
     * @return 保存结果，如果成功返回true
     */
    public static boolean saveGame(Context context, int slotId){
        // Same slot-to-file mapping as checkFile, so a save to slot 2 is what checkFile(context,
        // 2) later reports.
        String prefsName = (slotId <= 0) ? "data" : "data_slot" + slotId;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

        // saveTime holds Date.toString text and doubles as the existence marker read by checkFile;
        // saveTimestamp keeps the same moment in milliseconds.
        Date date = new Date();

        editor.putString("saveTime", date.toString());
        editor.putLong("saveTimestamp", System.currentTimeMillis());
        // Stores the relative year and week; loadGame writes them straight back into Date.year and
        // Date.week, with -1 when absent.
        editor.putInt("year", lanvovan.footballerlifelite.Subject.Date.getRelativeYear());
        editor.putInt("week", lanvovan.footballerlifelite.Subject.Date.getRelativeWeek());

        // 保存存档版本号
        editor.putInt("saveVersion", CURRENT_SAVE_VERSION);

        // 保存游戏版本信息
        try {
            // getPackageInfo can throw for the package lookup; the fallback string keeps the save
            // going.
            android.content.pm.PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            editor.putString("gameVersion", packageInfo.versionName);
        } catch (Exception e) {
            editor.putString("gameVersion", "未知");
        }

        //Setting
        editor.putBoolean("DEBUG_MODE", Setting.DEBUG_MODE);
        editor.putBoolean("WRITE_ONLY_MAIN_PLAYER_STATISTICS", Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS);
        editor.putInt("CURRENT_VELOCITY", Setting.CURRENT_VELOCITY);
        editor.putBoolean("SKIP_COUNTRY_CHECK", Setting.SKIP_COUNTRY_CHECK);
        editor.putBoolean("IS_USE_MATCH_WEEKS_TEST", Setting.IS_USE_MATCH_WEEKS_TEST);
        //autoSave
        editor.putBoolean("AUTO_SAVE", Setting.AUTO_SAVE);
        editor.putInt("AUTO_SAVE_SLOT", Setting.AUTO_SAVE_SLOT);

        // Character fields below are static, and loadGame reads them back under the same keys.
        editor.putInt("playerId", Character.playerId);
        editor.putString("name", Character.name);

        // 从数据库获取球员名
        try {
            // playerName and clubName come from the database for display; loadGame does not read
            // them back, and a lookup failure is only logged so the save continues.
            Player player = DBHelper.loadPlayer(Character.playerId);
            if (player != null) {
                editor.putString("playerName", player.getName());
                Log.d("SaveGame", "保存球员名：" + player.getName());
            }
        } catch (Exception e) {
            Log.e("SaveGame", "保存球员名失败", e);
        }

        // 从数据库获取俱乐部名
        try {
            Club club = DBHelper.loadClub(Character.currentClubId);
            if (club != null) {
                editor.putString("clubName", club.getName());
                Log.d("SaveGame", "保存俱乐部名：" + club.getName());
            }
        } catch (Exception e) {
            Log.e("SaveGame", "保存俱乐部名失败", e);
        }

        editor.putString("nation", Character.nation);
        editor.putInt("nationId", Character.nationId);
        editor.putInt("bornYear", Character.bornYear);
        editor.putInt("age", Character.age);

        // Money is narrowed to float, e.g. 123456789.0 is stored as 123456792; loadGame widens the
        // float back to double.
        editor.putFloat("money", (float) Character.money);

        editor.putString("careerTarget", Character.careerTarget);

        editor.putInt("clubId", Character.currentClubId);
        editor.putString("leagueCountry", Character.leagueCountry);
        editor.putInt("joinCurrentClubDay", Character.joinCurrentClubDay);
        editor.putInt("clubPosition", Character.clubPosition);
        editor.putInt("levelInClub", Character.levelInClub);

        //Contract
        editor.putInt("contractID", Character.contract.getContractID());
        editor.putInt("weekSalary", Character.contract.getWeekSalary());
        editor.putInt("contractLength", Character.contract.getContractLength());
        Log.d("saveGame:", "0");
        editor.putInt("goldenBall",Character.goldenBall);
        editor.putFloat("potential", (float) Character.potential);
        editor.putInt("position", Character.mainPosition);
        // Fame and charm go in as strings so the full double value survives; loadGame parses them
        // with Double.parseDouble.
        editor.putString("fame", String.valueOf(Character.fame));
        editor.putString("charm", String.valueOf(Character.charm));

        editor.putFloat("maxStamina", (float) Character.maxStamina);
        editor.putFloat("currentStamina", (float) Character.getCurrentStamina());
        editor.putFloat("happiness", (float) Character.happiness);
        editor.putInt("physique", Character.physique);
        editor.putFloat("health", (float) Character.health);
        editor.putInt("injure", Character.injure);

        // Attributes are read through getters here and restored through the matching setters in
        // loadGame.
        editor.putFloat("attack", (float) Character.getSelfAttack());
        editor.putFloat("pass", (float) Character.getSelfPass());
        editor.putFloat("defense", (float) Character.getSelfDefense());
        editor.putFloat("strength", (float) Character.getSelfStrength());
        editor.putFloat("speed", (float) Character.getSelfSpeed());
        editor.putFloat("skill", (float) Character.getSelfSkill());

        editor.putInt("physique", Character.physique);
        editor.putInt("stability", Character.stability);

        // 每个能力一位：'1' 已拥有，'0' 未拥有
        String s = "";
        for (int j = 0; j < Ability.abilities.length; j++) {
            s += Character.ability[j] ? "1" : "0";
        }
        editor.putString("ability", s);

        // Save weekPeriod
        editor.putInt("weekPeriod", ConstantUtil.WEEK_PERIOD.toValue(MainGame.weekPeriod));

        // Relation attributes are keyed by the text of string resources, so changing a resource
        // text changes the key and orphans older saved values; only indexes valid in both arrays
        // are written.
        for (int j = 0; j < Character.getRelationAttributes().length; j++) {
            if (j < ConstantUtil.RELATION_ATTRIBUTES.length)
                editor.putInt((String) context.getText(ConstantUtil.RELATION_ATTRIBUTES[j]), Character.getRelationAttributes()[j]);
        }

        // The map is stored as a count under the bare key plus one "key,value" string per entry,
        // e.g. {3=2} gives suspensionCuzOfCard=1 and suspensionCuzOfCard0="3,2".
        editor.putInt("suspensionCuzOfCard",Character.suspensionCuzOfCard.size());
        int i = 0;
        for(Map.Entry<Integer,Integer> entry: Character.suspensionCuzOfCard.entrySet()){
            editor.putString("suspensionCuzOfCard"+i ,String.valueOf(entry.getKey())+","+String.valueOf(entry.getValue()));
            i++;
        }

        editor.putInt("suspensionCuzOfInjury", Character.suspensionCuzOfInjury);

        editor.putBoolean("retire",Character.retire);
        editor.putBoolean("captain",Character.captain);
        editor.putBoolean("isTransfer",Character.isTransfer);
        editor.putBoolean("isRent",Character.isRent);

        // Global GameData switches and probabilities; loadGame supplies defaults for any of these
        // keys that are missing.
        editor.putBoolean("isPaidVersion", GameData.isPaidVersion);
        editor.putBoolean("isGirlfriendSearchEnabled", GameData.isGirlfriendSearchEnabled);
        editor.putInt("girlfriendCandidateProbability", GameData.girlfriendCandidateProbability);
        editor.putInt("breakupNewsProbability", GameData.breakupNewsProbability);
        editor.putInt("cheatingDiscoveryProbability", GameData.cheatingDiscoveryProbability);
        editor.putInt("girlfriendDisappearanceProbability", GameData.girlfriendDisappearanceProbability);
        editor.putBoolean("hasParticipatedInMatchThisWeek", GameData.hasParticipatedInMatchThisWeek);
        editor.putBoolean("transferWindowOpen", GameData.transferWindowOpen);

        // Save completed achievements
        java.util.Set<Integer> completedAchievements = new java.util.HashSet<>();
        for (java.util.Map.Entry<Integer, lanvovan.footballerlifelite.Subject.Achievement> entry : GameData.achievementMap.entrySet()) {
            if (entry.getValue().isCompleted()) {
                completedAchievements.add(entry.getKey());
            }
        }
        java.util.Set<String> completedAchievementsStringSet = new java.util.HashSet<>();
        for (Integer id : completedAchievements) {
            completedAchievementsStringSet.add(String.valueOf(id));
        }
        editor.putStringSet("completed_achievements", completedAchievementsStringSet);

        // Save girlfriend data
        if (GameData.girlfriend != null) {
            editor.putBoolean("hasGirlfriend", true);
            editor.putString("girlfriendName", GameData.girlfriend.getName());
            editor.putInt("girlfriendBornYear", GameData.girlfriend.getBornYear());
            editor.putBoolean("girlfriendIsGirlfriend", GameData.girlfriend.isGirlfriend());
            editor.putInt("girlfriendTraitProgress", GameData.girlfriend.getTraitProgress());
            editor.putInt("girlfriendHappinessBoost", GameData.girlfriend.getHappinessBoost());
            editor.putInt("girlfriendMatchStatusBoost", GameData.girlfriend.getMatchStatusBoost());
            editor.putInt("girlfriendStaminaBoost", GameData.girlfriend.getStaminaBoost());
            editor.putInt("girlfriendHoneymoonWeeksLeft", GameData.girlfriend.getHoneymoonWeeksLeft());
            java.util.ArrayList<String> traits = GameData.girlfriend.getTraits();
            editor.putInt("girlfriendTraitCount", traits.size());
            for (int idx = 0; idx < traits.size(); idx++) {
                editor.putString("girlfriendTrait" + idx, traits.get(idx));
            }
        } else {
            editor.putBoolean("hasGirlfriend", false);
        }

        // Save girlfriend candidates
        editor.putInt("girlfriendCandidateCount", GameData.girlfriendCandidates.size());
        for (int idx = 0; idx < GameData.girlfriendCandidates.size(); idx++) {
            Girlfriend candidate = GameData.girlfriendCandidates.get(idx);
            editor.putString("girlfriendCandidateName" + idx, candidate.getName());
            editor.putInt("girlfriendCandidateBornYear" + idx, candidate.getBornYear());
            editor.putBoolean("girlfriendCandidateIsGirlfriend" + idx, candidate.isGirlfriend());
            editor.putInt("girlfriendCandidateTraitProgress" + idx, candidate.getTraitProgress());
            editor.putInt("girlfriendCandidateHappinessBoost" + idx, candidate.getHappinessBoost());
            editor.putInt("girlfriendCandidateMatchStatusBoost" + idx, candidate.getMatchStatusBoost());
            editor.putInt("girlfriendCandidateStaminaBoost" + idx, candidate.getStaminaBoost());
            editor.putInt("girlfriendCandidateHoneymoonWeeksLeft" + idx, candidate.getHoneymoonWeeksLeft());
            java.util.ArrayList<String> traits = candidate.getTraits();
            editor.putInt("girlfriendCandidateTraitCount" + idx, traits.size());
            for (int j = 0; j < traits.size(); j++) {
                // The underscore keeps keys distinct: without it, candidate 1 trait 12 and
                // candidate 11 trait 2 would both end in "112".
                editor.putString("girlfriendCandidateTrait" + idx + "_" + j, traits.get(j));
            }
        }

        // Training points and position proficiency are stored one key per array index.
        editor.putInt("maxTrainingPoint", Character.maxTrainingPoint);
        for (int j = 0; j < Character.trainingPoint.length; j++) {
            editor.putInt("trainingPoint" + j, Character.trainingPoint[j]);
        }

        for (int j = 0; j < Character.positionProficiency.length; j++) {
            editor.putInt("positionProficiency" + j, Character.positionProficiency[j]);
        }

        // Save competition winners
        editor.putInt("competitionWinnerSize", Character.competitionWinner.size());
        int competitionWinnerIndex = 0;
        for (java.util.Map.Entry<String, String> entry : Character.competitionWinner.entrySet()) {
            editor.putString("competitionWinnerKey" + competitionWinnerIndex, entry.getKey());
            editor.putString("competitionWinnerValue" + competitionWinnerIndex, entry.getValue());
            competitionWinnerIndex++;
        }




        // k, l and n are incremented before use, so the indexes start at 1; e.g. the points of the
        // third ranking entry in the second league of the first country go under
        // "1leagueData2points_3".
        int k = 0;
            for (XLeagueData x : LeagueData.getLeagueData()) {
                k++;
                editor.putInt(k + "leagueData", x.getCountryId());
                int l = 0;
                for (XLeagueDataY x1 : x.getXLeagueDatum()) {
                    l++;
                    Log.d("loadGame","k+\"leagueData\"+l "+x1.getLeagueId());
                    int n = 0;
                    Map<Integer, RankingStatistic> XLeagueRankingY = x1.getXLeagueRankingY();
                    // Each ranking entry stores its map key under index_ beside the club id and
                    // the win, draw, loss, goal difference and points figures.
                    for (Map.Entry entry : XLeagueRankingY.entrySet()) {
                        n++;
                        RankingStatistic rs = (RankingStatistic) entry.getValue();
                        editor.putInt(k + "leagueData" + l + "index_" + n, (int) entry.getKey());
                        editor.putInt(k + "leagueData" + l + "team_" + n, rs.getClubId());
                        editor.putInt(k + "leagueData" + l + "win_" + n, rs.getWin());
                        editor.putInt(k + "leagueData" + l + "draw_" + n, rs.getDraw());
                        editor.putInt(k + "leagueData" + l + "lost_" + n, rs.getLost());
                        editor.putInt(k + "leagueData" + l + "gd_" + n, rs.getGd());
                        editor.putInt(k + "leagueData" + l + "points_" + n, rs.getPoints());
                    }
                    // clubNumber records how many ranking entries this league wrote, which is the
                    // highest n used.
                    editor.putInt(k + "leagueData" + l + "clubNumber", XLeagueRankingY.size());
                    editor.putInt(k + "leagueData" + l + "leagueVersion", GameData.leagueVersion);
                    Log.d("saveGame","XLeagueClubY clubNumber"+XLeagueRankingY.size());
                }
                // "total level in"+k holds the league count for country k, while "l" is
                // overwritten per country and ends with the last country's count.
                editor.putInt("l", l);
                editor.putInt("total level in" + k, l);
            }
            // "k" holds the number of countries written.
            editor.putInt("k", k);


        // The next match is stored by id only, with -1 marking none; loadGame reloads it through
        // DBHelper.loadMatchInfo.
        if (GameData.selfNextMatchInfo != null) {
            editor.putLong("selfNextMatchInfo", GameData.selfNextMatchInfo.getMatchId());
        } else {
            editor.putLong("selfNextMatchInfo", -1);
        }

        // 保存已结束的赛事列表
        editor.putInt("finishedCompetitionsSize", MainGame.finishedCompetitions.size());
        for (int idx = 0; idx < MainGame.finishedCompetitions.size(); idx++) {
            editor.putInt("finishedCompetition" + idx, MainGame.finishedCompetitions.get(idx));
        }

        // Save achievement data - 使用 achievementMap
        editor.putInt("achievementCount", GameData.achievementMap.size());
        int achievementIndex = 0;
        for (java.util.Map.Entry<Integer, lanvovan.footballerlifelite.Subject.Achievement> entry : GameData.achievementMap.entrySet()) {
            lanvovan.footballerlifelite.Subject.Achievement achieve = entry.getValue();
            editor.putString("achievementName" + achievementIndex, achieve.getName());
            editor.putInt("achievementFinish" + achievementIndex, achieve.getFinish());
            achievementIndex++;
        }


        // Save player data to SQLite and jsons
        DBHelper.updateSponsors(DBHelper.loadSponsor());
        JSONHelper.saveJsons();
        DBManager.saveDatabase();

        // commit writes the preferences file before it is packed below; checkFile sees the new
        // saveTime at once.
        editor.commit();

        // The slot's preferences, databases and JSON files are also packed into its .flsave
        // file, which restoreFromFlsave unpacks when the slot is loaded from the start screen.
        try {
            writeFlsave(context, slotId);
        } catch (Exception e) {
            Log.e("SaveGame", "保存数据库失败", e);
            return false;
        }

        // Mark as saved
        Character.HAVE_SAVED_FILE = true;

        // A slot file that could not be written returns false above; other failures leave as
        // exceptions.
        return true;
    }
    
    /**
     * 读取游戏数据
     * @param context 上下文
     * @param slotId 存档槽位 ID（0=旧版本兼容，其余为新版本存档槽位）
     */
    public void loadGame(Context context, int slotId){
        // Same slot mapping as saveGame; the opened preferences stay in sp for getMatchInfoPlayer.
        String prefsName = (slotId <= 0) ? "data" : "data_slot" + slotId;
        sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Clears the weekly match trackers before any saved value is read.
        initial(); //重置信息

        lanvovan.footballerlifelite.Subject.Date.year = sp.getInt("year",-1);
        lanvovan.footballerlifelite.Subject.Date.week = sp.getInt("week",-1);
        //Setting
        Setting.DEBUG_MODE = sp.getBoolean("DEBUG_MODE",false);
        Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS = sp.getBoolean("WRITE_ONLY_MAIN_PLAYER_STATISTICS", Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS);
        Setting.CURRENT_VELOCITY = sp.getInt("CURRENT_VELOCITY",1);
        Setting.SKIP_COUNTRY_CHECK = sp.getBoolean("SKIP_COUNTRY_CHECK",false);
        Setting.IS_USE_MATCH_WEEKS_TEST = sp.getBoolean("IS_USE_MATCH_WEEKS_TEST",false);
        //autoSave
        Setting.AUTO_SAVE = sp.getBoolean("AUTO_SAVE",false);
        Setting.AUTO_SAVE_SLOT = sp.getInt("AUTO_SAVE_SLOT",1);

        // Defaults such as -1 and "?" mark values missing from the file.
        Character.playerId = sp.getInt("playerId",-1);
        android.util.Log.d("loadGame", "读取到 playerId: " + Character.playerId);
        Character.name = sp.getString("name","?");
        android.util.Log.d("loadGame", "读取到 name: " + Character.name);
        
        Character.nation = sp.getString("nation","?");
        Character.nationId = sp.getInt("nationId",-1);
        //国家队数据
        Player dbPlayer = DBHelper.loadPlayer(Character.playerId);
        if (dbPlayer != null) {
            Character.nationalTeamId = dbPlayer.getNationalTeamId();
        }

        Character.bornYear = sp.getInt("bornYear",-1);
        Character.age = sp.getInt("age",-1);
        android.util.Log.d("loadGame", "读取到 age: " + Character.age);

        Character.money = sp.getFloat("money",-1);

        Character.careerTarget = sp.getString("careerTarget","?");

        Character.currentClubId = sp.getInt("clubId",-1);
        // The club object is rebuilt from the database using the saved id, which is -1 when the
        // key is missing.
        Character.currentClub = DBHelper.loadClub(Character.currentClubId);
        Log.d("loadGame","Character.club "+Character.currentClubId);
        Character.leagueCountry = sp.getString("leagueCountry","?");
        Character.joinCurrentClubDay = sp.getInt("joinCurrentClubDay",-1);
        Character.clubPosition = sp.getInt("clubPosition",-1);
        Character.levelInClub = sp.getInt("levelInClub",-1);

        //Contract
        Contract contract = new Contract();
        contract.setContractID(sp.getInt("contractID", -1));
        contract.setPlayerID(Character.playerId);
        contract.setWeekSalary(sp.getInt("weekSalary", -1));
        contract.setContractLength(sp.getInt("contractLength", -1));
        Character.contract = contract;

        // Career history is loaded from the database for the restored player id.
        Character.historicalStatus = DBHelper.loadSinglePlayerHistory(Character.playerId);

        Character.goldenBall = sp.getInt("goldenBall",-1);
        Character.potential =  sp.getFloat("potential",0);
        Character.mainPosition = sp.getInt("position",0);

        // A stored value that is not numeric makes parseDouble throw NumberFormatException, which
        // leaves loadGame partway through.
        Character.fame = Double.parseDouble( sp.getString("fame","0"));
        Character.charm = Double.parseDouble( sp.getString("charm","0"));

        Character.maxStamina = sp.getFloat("maxStamina",0);
        Character.setCurrentStamina(sp.getFloat("currentStamina",0));
        Character.happiness = sp.getFloat("happiness",0);
        Character.physique = sp.getInt("physique",0);
        Character.health = sp.getFloat("health",0);
        Character.injure = sp.getInt("injure",0);
        Character.stability = sp.getInt("stability",0);

        Character.setSelfAttack(sp.getFloat("attack",0));
        Character.setSelfPass(sp.getFloat("pass",0));
        Character.setSelfDefense(sp.getFloat("defense",0));
        Character.setSelfStrength(sp.getFloat("strength",0));
        Character.setSelfSpeed(sp.getFloat("speed",0));
        Character.setSelfSkill(sp.getFloat("skill",0));

        // The array length follows the stored string, e.g. "101" gives [true, false, true]; any
        // character other than '0' counts as owned, and a missing key gives a zero-length array.
        String string = sp.getString("ability","");
        boolean abilities[] = new boolean[string.length()];
        for (int j = 0; j < string.length(); j++) {
            abilities[j] = string.charAt(j) != '0';
        }
        Character.ability = abilities;

        // Load weekPeriod
        MainGame.weekPeriod = ConstantUtil.WEEK_PERIOD.fromValue(sp.getInt("weekPeriod", 1));

        // Reads each relation attribute under its resource-text key, defaulting to 0.
        for (int j = 0; j < Character.getRelationAttributes().length; j++) {
            if (j < ConstantUtil.RELATION_ATTRIBUTES.length)
                Character.getRelationAttributes()[j] = sp.getInt((String) context.getText(ConstantUtil.RELATION_ATTRIBUTES[j]),0);
        }

        // A missing count gives -1, so the loop does not run; a missing entry falls back to
        // "-1,-1" and puts -1 -> -1. The map is cleared first, so only saved entries remain.
        Character.suspensionCuzOfCard.clear();
        int totalTeams = sp.getInt("suspensionCuzOfCard",-1);
        for(int i = 0; i < totalTeams; i++){
            String team = sp.getString("suspensionCuzOfCard" + i,"-1,-1");
            Character.suspensionCuzOfCard.put(Integer.parseInt(team.split(",")[0]),Integer.parseInt(team.split(",")[1]));
        }

        Character.suspensionCuzOfInjury = sp.getInt("suspensionCuzOfInjury",-1);
        
        Character.retire = sp.getBoolean("retire",false);
        Character.captain = sp.getBoolean("captain",false);
        Character.isTransfer = sp.getBoolean("isTransfer",false);
        Character.isRent = sp.getBoolean("isRent",false);

        // Load new fields with default values
        GameData.isPaidVersion = sp.getBoolean("isPaidVersion", true);
        GameData.isGirlfriendSearchEnabled = sp.getBoolean("isGirlfriendSearchEnabled", false);
        GameData.girlfriendCandidateProbability = sp.getInt("girlfriendCandidateProbability", 100);
        GameData.breakupNewsProbability = sp.getInt("breakupNewsProbability", 50);
        GameData.cheatingDiscoveryProbability = sp.getInt("cheatingDiscoveryProbability", 5);
        GameData.girlfriendDisappearanceProbability = sp.getInt("girlfriendDisappearanceProbability", 10);
        GameData.hasParticipatedInMatchThisWeek = sp.getBoolean("hasParticipatedInMatchThisWeek", false);
        GameData.transferWindowOpen = sp.getBoolean("transferWindowOpen", false);
        GameData.isGirlfriendSearchEnabled = sp.getBoolean("isGirlfriendSearchEnabled", false);
        GameData.girlfriendCandidateProbability = sp.getInt("girlfriendCandidateProbability", 100);
        GameData.breakupNewsProbability = sp.getInt("breakupNewsProbability", 50);
        GameData.cheatingDiscoveryProbability = sp.getInt("cheatingDiscoveryProbability", 5);

        // Load girlfriend data
        if (sp.getBoolean("hasGirlfriend", false)) {
            Girlfriend girlfriend = new Girlfriend();
            girlfriend.setName(sp.getString("girlfriendName", "女友"));
            girlfriend.setBornYear(sp.getInt("girlfriendBornYear", 20));
            girlfriend.setGirlfriend(sp.getBoolean("girlfriendIsGirlfriend", true));
            girlfriend.setTraitProgress(sp.getInt("girlfriendTraitProgress", 0));
            girlfriend.setHoneymoonWeeksLeft(sp.getInt("girlfriendHoneymoonWeeksLeft", 0));
            // 通过反射设置私有字段
            try {
                java.lang.reflect.Field happinessField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("happinessBoost");
                happinessField.setAccessible(true);
                happinessField.set(girlfriend, sp.getInt("girlfriendHappinessBoost", 1));
                java.lang.reflect.Field matchStatusField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("matchStatusBoost");
                matchStatusField.setAccessible(true);
                matchStatusField.set(girlfriend, sp.getInt("girlfriendMatchStatusBoost", 1));
                java.lang.reflect.Field staminaField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("staminaBoost");
                staminaField.setAccessible(true);
                staminaField.set(girlfriend, sp.getInt("girlfriendStaminaBoost", 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Traits are rebuilt from the count plus indexed keys; a missing trait key becomes an
            // empty string.
            int traitCount = sp.getInt("girlfriendTraitCount", 0);
            java.util.ArrayList<String> traits = new java.util.ArrayList<>();
            for (int idx = 0; idx < traitCount; idx++) {
                traits.add(sp.getString("girlfriendTrait" + idx, ""));
            }
            // 通过反射设置traits
            try {
                java.lang.reflect.Field traitsField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("traits");
                traitsField.setAccessible(true);
                traitsField.set(girlfriend, traits);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameData.girlfriend = girlfriend;
        } else {
            GameData.girlfriend = null;
        }
        // The candidate list is always replaced with a new list, which stays empty when no count
        // was saved.
        int candidateCount = sp.getInt("girlfriendCandidateCount", 0);
        GameData.girlfriendCandidates = new java.util.ArrayList<>();
        for (int idx = 0; idx < candidateCount; idx++) {
            Girlfriend candidate = new Girlfriend();
            candidate.setName(sp.getString("girlfriendCandidateName" + idx, "女友候选"));
            candidate.setBornYear(sp.getInt("girlfriendCandidateBornYear" + idx, 20));
            candidate.setGirlfriend(sp.getBoolean("girlfriendCandidateIsGirlfriend" + idx, false));
            candidate.setTraitProgress(sp.getInt("girlfriendCandidateTraitProgress" + idx, 0));
            candidate.setHoneymoonWeeksLeft(sp.getInt("girlfriendCandidateHoneymoonWeeksLeft" + idx, 0));
            // 通过反射设置私有字段
            try {
                java.lang.reflect.Field happinessField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("happinessBoost");
                happinessField.setAccessible(true);
                happinessField.set(candidate, sp.getInt("girlfriendCandidateHappinessBoost" + idx, 1));
                java.lang.reflect.Field matchStatusField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("matchStatusBoost");
                matchStatusField.setAccessible(true);
                matchStatusField.set(candidate, sp.getInt("girlfriendCandidateMatchStatusBoost" + idx, 1));
                java.lang.reflect.Field staminaField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("staminaBoost");
                staminaField.setAccessible(true);
                staminaField.set(candidate, sp.getInt("girlfriendCandidateStaminaBoost" + idx, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int traitCount = sp.getInt("girlfriendCandidateTraitCount" + idx, 0);
            java.util.ArrayList<String> traits = new java.util.ArrayList<>();
            for (int j = 0; j < traitCount; j++) {
                traits.add(sp.getString("girlfriendCandidateTrait" + idx + "_" + j, ""));
            }
            // 通过反射设置traits
            try {
                java.lang.reflect.Field traitsField = lanvovan.footballerlifelite.Subject.Girlfriend.class.getDeclaredField("traits");
                traitsField.setAccessible(true);
                traitsField.set(candidate, traits);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameData.girlfriendCandidates.add(candidate);
        }

        // Reads training point indexes 0 to 6, each defaulting to -1.
        Character.maxTrainingPoint = sp.getInt("maxTrainingPoint",-1);
        for (int j = 0; j < 7; j++) {
            Character.trainingPoint[j] = sp.getInt("trainingPoint" + j,-1);
        }

        // 加载位置熟练度（只在有数据时加载，否则保持原有数据）
        boolean hasPositionProficiencyData = false;
        for (int j = 0; j < Character.positionProficiency.length; j++) {
            if (sp.contains("positionProficiency" + j)) {
                hasPositionProficiencyData = true;
                break;
            }
        }
        if (hasPositionProficiencyData) {
            for (int j = 0; j < Character.positionProficiency.length; j++) {
                Character.positionProficiency[j] = sp.getInt("positionProficiency" + j, 0);
            }
        }

        // Load competition winners
        Character.competitionWinner.clear();
        int competitionWinnerSize = sp.getInt("competitionWinnerSize", 0);
        for (int i = 0; i < competitionWinnerSize; i++) {
            String key = sp.getString("competitionWinnerKey" + i, "");
            String value = sp.getString("competitionWinnerValue" + i, "");
            if (!key.isEmpty() && !value.isEmpty()) {
                Character.competitionWinner.put(key, value);
            }
        }

        // Competition data is loaded and the week's match state is checked before the saved
        // next-match id is resolved below.
        FixtureAssist.loadCompetitionsData();
        WeeklyPeriod.isHaveMatch();
        
        // -1, either saved or as the default, means there is no next match; otherwise the match is
        // reloaded from the database and passed to WeeklyPeriod.
        long matchId = sp.getLong("selfNextMatchInfo",-1);
        if(matchId != -1){
            MatchInfo matchInfo = DBHelper.loadMatchInfo(matchId);
            GameData.selfNextMatchInfo = matchInfo;
            WeeklyPeriod.updateMatchInfo(GameData.selfNextMatchInfo);
        }
        else{
            GameData.selfNextMatchInfo = null;
        }

        // 加载已结束的赛事列表
        MainGame.finishedCompetitions.clear();
        int finishedCompetitionsSize = sp.getInt("finishedCompetitionsSize", 0);
        for (int i = 0; i < finishedCompetitionsSize; i++) {
            int competitionId = sp.getInt("finishedCompetition" + i, -1);
            if (competitionId != -1) {
                MainGame.finishedCompetitions.add(competitionId);
            }
        }


        // Load completed achievements - 使用 AchievementAssist 加载
        GameData.achievementMap.clear();
        
        // 初始化成就系统
        lanvovan.footballerlifelite.Assist.AchievementAssist achievementAssist = 
            new lanvovan.footballerlifelite.Assist.AchievementAssist();
        achievementAssist.initialize(context);
        
        // 从SharedPreferences加载完成的成就
        java.util.Set<String> completedAchievements = sp.getStringSet("completed_achievements", new java.util.HashSet<>());
        for (java.util.Map.Entry<Integer, Achievement> entry : GameData.achievementMap.entrySet()) {
            entry.getValue().setCompleted(false);
        }
        // Ids absent from the rebuilt map are ignored; non-numeric ids print a stack trace and are
        // skipped.
        for (String achievementId : completedAchievements) {
            try {
                int id = Integer.parseInt(achievementId);
                Achievement achievement = GameData.achievementMap.get(id);
                if (achievement != null) {
                    achievement.setCompleted(true);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取游戏数据（兼容旧版本）
     * @param context 上下文
     */
    public void loadGame(Context context){
        // Reads the "data" file through slot 0.
        loadGame(context, 0);
    }

    /**
     * Reads ids under key+"0", key+"1" and so on until the first -1 or missing key, e.g. 12 and 7
     * followed by a gap give {7, 12} in TreeMap order; it needs sp set by loadGame.
     */
    private TreeMap<Integer,Player> getMatchInfoPlayer(String key){
        TreeMap<Integer,Player> treeMap = new TreeMap<>();
        int j = 0;
        while (true){
            int x = sp.getInt(key+j,-1);
            if(x != -1)
                treeMap.put(x,DBHelper.loadPlayer(x));
            if(x == -1)
                break;
            j++;
        }
        return treeMap;
    }

    /**
     * Resets the per-week trophy match ids and the league match counter so that loadGame starts
     * from empty values.
     */
    private void initial(){
        GameData.weekRemainTrophyMatchIds.clear();
        GameData.weekRemainLeagueMatchIds = 0L;

    }

    /**
     * Adds one file to the zip under the given entry name.
     */
    public static void addFileToZip(java.util.zip.ZipOutputStream zipOut, String entryName, java.io.File file) throws Exception {
        zipOut.putNextEntry(new java.util.zip.ZipEntry(entryName));
        java.io.FileInputStream fis = new java.io.FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                zipOut.write(buffer, 0, length);
            }
        } finally {
            fis.close();
        }
        zipOut.closeEntry();
        Log.d("SaveGame", "已添加到 ZIP: " + entryName + " (" + file.length() + " bytes)");
    }

    /**
     * Writes the slot's .flsave file (files/saves/slot_N.flsave): a zip of metadata.json, the
     * slot's shared preferences, the databases and the JSON data files.
     */
    public static void writeFlsave(Context context, int slotId) throws Exception {
        java.io.File saveDir = new java.io.File(context.getFilesDir(), "saves");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        java.io.File flsaveFile = new java.io.File(saveDir, "slot_" + slotId + ".flsave");
        java.io.File tmpFile = new java.io.File(saveDir, "slot_" + slotId + ".flsave.tmp");

        java.io.FileOutputStream fos = new java.io.FileOutputStream(tmpFile);
        java.util.zip.ZipOutputStream zipOut = new java.util.zip.ZipOutputStream(fos);

        try {
            org.json.JSONObject metadata = new org.json.JSONObject();
            metadata.put("saveVersion", CURRENT_SAVE_VERSION);
            metadata.put("slotId", slotId);
            metadata.put("timestamp", System.currentTimeMillis());
            metadata.put("gameMode", GameData.gameMode);
            metadata.put("displayTeamId", "world_cup".equals(GameData.gameMode) ? Character.nationalTeamId : Character.currentClubId);
            zipOut.putNextEntry(new java.util.zip.ZipEntry("metadata.json"));
            zipOut.write(metadata.toString().getBytes("UTF-8"));
            zipOut.closeEntry();

            String spName = slotId <= 0 ? "data" : "data_slot" + slotId;
            java.io.File spFile = new java.io.File(context.getFilesDir().getParentFile(), "shared_prefs/" + spName + ".xml");
            if (spFile.exists()) {
                addFileToZip(zipOut, "shared_preferences.xml", spFile);
            }
            for (String dbFileName : DBManager.DB_1) {
                java.io.File dbFile = new java.io.File(DBManager.DB_PATH, dbFileName);
                if (dbFile.exists()) {
                    addFileToZip(zipOut, "databases/" + dbFileName, dbFile);
                }
            }
            String[] jsonFiles = {"Leagues1.json", "Trophies1.json", "Awards1.json", "Attendances1.json", "Histories1.json"};
            for (String jsonFileName : jsonFiles) {
                java.io.File jsonFile = new java.io.File(JSONManager.DB_PATH, jsonFileName);
                if (jsonFile.exists()) {
                    addFileToZip(zipOut, "json/" + jsonFileName, jsonFile);
                }
            }
        } finally {
            try {
                zipOut.close();
            } finally {
                fos.close();
            }
        }
        if (!tmpFile.renameTo(flsaveFile)) {
            throw new java.io.IOException("rename failed: " + tmpFile.getName());
        }
        Log.d("SaveGame", "flsave 文件已保存：" + flsaveFile.getAbsolutePath());
    }

    /**
     * Unpacks the slot's .flsave file back into the databases directory, the JSON directory and
     * the slot's shared preferences, then refreshes the temp copies of the databases and JSON
     * files. A missing file is logged and nothing is restored; a file holding none of these (no
     * save) throws.
     */
    public static void restoreFromFlsave(Context context, int slotId) throws Exception {
        java.io.File flsaveFile = new java.io.File(new java.io.File(context.getFilesDir(), "saves"), "slot_" + slotId + ".flsave");
        if (!flsaveFile.exists()) {
            Log.w("LoadGame", "flsave 文件不存在：" + flsaveFile.getName());
            return;
        }

        java.io.FileInputStream fis = new java.io.FileInputStream(flsaveFile);
        java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(fis);
        java.util.zip.ZipEntry entry;
        int restored = 0;
        try {
            while ((entry = zis.getNextEntry()) != null) {
                if ("metadata.json".equals(entry.getName())) {
                    continue;
                }
                java.io.File destFile;
                if (entry.getName().startsWith("databases/")) {
                    destFile = new java.io.File(DBManager.DB_PATH, entry.getName().substring("databases/".length()));
                } else if (entry.getName().startsWith("json/")) {
                    destFile = new java.io.File(JSONManager.DB_PATH, entry.getName().substring("json/".length()));
                } else if ("shared_preferences.xml".equals(entry.getName())) {
                    String spName = slotId <= 0 ? "data" : "data_slot" + slotId;
                    destFile = new java.io.File(context.getFilesDir().getParentFile(), "shared_prefs/" + spName + ".xml");
                } else {
                    Log.d("LoadGame", "跳过未知文件：" + entry.getName());
                    continue;
                }
                java.io.File parentDir = destFile.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                java.io.FileOutputStream fos = new java.io.FileOutputStream(destFile);
                try {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                } finally {
                    fos.close();
                }
                restored++;
                Log.d("LoadGame", "解压文件：" + entry.getName() + " -> " + destFile.getAbsolutePath());
            }
        } finally {
            zis.close();
            fis.close();
        }
        if (restored == 0) {
            throw new java.util.zip.ZipException("no save data in " + flsaveFile.getName());
        }
        Log.d("LoadGame", "已从 flsave 文件恢复：" + flsaveFile.getAbsolutePath());

        for (int i = 0; i < DBManager.DB_1.length; i++) {
            java.io.File originFile = new java.io.File(DBManager.DB_PATH, DBManager.DB_1[i]);
            java.io.File tempFile = new java.io.File(DBManager.DB_PATH, DBManager.DB_1_TEMP[i]);
            if (originFile.exists()) {
                DBManager.copyFileNew(originFile.getAbsolutePath(), tempFile.getAbsolutePath());
            } else {
                Log.w("LoadGame", "源数据库文件不存在：" + DBManager.DB_1[i]);
            }
        }
        JSONManager.copyJsonsTemp();
    }
}
