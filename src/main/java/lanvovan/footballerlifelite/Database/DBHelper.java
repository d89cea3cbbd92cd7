/*
 * Loads game data from three SQLite files (a main one, an event one and a player one) and turns
 * their rows into game objects such as countries, clubs, competitions, matches, events, players
 * and statistics. loadDatabases must run first: it prepares the files, copies each to a temp file
 * and opens the temp copies into static handles that every other method reads; the same handles
 * (plus the team file) are handed to app.data.GameDatabase, so both work on one set of opened
 * databases. Almost every method
 * is static, runs one query with bound arguments, walks the cursor from moveToFirst and fills a
 * fresh object or map. Several results are also kept in static maps that loadBasicResources fills
 * once, and a few methods write back through update.
 */
package lanvovan.footballerlifelite.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Subject.ChildhoodEvent;
import lanvovan.footballerlifelite.Subject.Commenter;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.DifficultyOption;
import lanvovan.footballerlifelite.Subject.Event.Event;
import lanvovan.footballerlifelite.Subject.Event.MediaQuestion;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Media;
import lanvovan.footballerlifelite.Subject.NationTeam;
import lanvovan.footballerlifelite.Subject.Option;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerHistory;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.ShopItem;
import lanvovan.footballerlifelite.Subject.Sponsor;
import lanvovan.footballerlifelite.Subject.Trait;
import lanvovan.footballerlifelite.Subject.TransferContract;
import lanvovan.footballerlifelite.Subject.TransferOffer;
import lanvovan.footballerlifelite.Subject.Trophy;

/**
 * Connections and caches are static and shared by every instance; only dbManager, loadDatabases,
 * loadDatabase, loadTrait and loadSpecificPositionPlayer need an instance.
 */
public class DBHelper {
    /**
     * Set only by loadDatabases, and loadDatabase reads it, so loadDatabase works only after
     * loadDatabases has created it on the same instance.
     */
    private DBManager dbManager;
    /**
     * Both this handle and eventDB stay null until loadDatabases or reloadDatabaseConnections
     * opens them, and closeDatabase sets them back to null.
     */
    static SQLiteDatabase playerDB;
    static SQLiteDatabase eventDB;
    static TreeMap<Integer, Country> countriesMap;
    static TreeMap<String, Event> eventMap;
    static TreeMap<String, ChildhoodEvent> childhoodEventMap;
    /**
     * Captures whatever map GameData.mediaMap holds when DBHelper is first loaded; loadMedia calls
     * isEmpty on it, so that map must be non-null at that moment.
     */
    static TreeMap<Integer, Media> mediaMap = GameData.mediaMap;
    /**
     * Raw-typed map from round number to a TreeMap of match number to MatchInfo; loadSchedule
     * replaces it on every call.
     */
    static TreeMap<Integer, TreeMap> scheduleMap;
    /**
     * Null until loadBasicResources creates it, and loadCommenter calls isEmpty on it, so
     * loadCommenter needs that call to have run first.
     */
    static TreeMap<Integer, Commenter> commenterMap;

    /**
     * Starts as null, so loadSponsor throws until loadBasicResources has put an empty map here.
     */
    static TreeMap<Integer, Sponsor> sponsorMap = null;
    /**
     * Replaced by every loadShopItem call, so it holds only the rows of the latest name filter.
     */
    static TreeMap<Integer, ShopItem> shopItemMap;
    /**
     * Private, unlike the other handles, and read from outside only through getMainDB.
     */
    private static SQLiteDatabase mainDB;

    /**
     * Prepares and opens the three databases and the team one, and hands all four to
     * GameDatabase. The first-run check looks only at OD1.db, so when
     * that file exists none of the three source files is loaded again, even if event1.db or
     * player1.db is absent.
     */
    public void loadDatabases(Context context) {
        dbManager = new DBManager(context);

        //每次都判断参数库是否存在，存在则不载入
        String databaseFilePath = DBManager.DB_PATH + "/OD1.db";
        File file = new File(databaseFilePath);
        if (!file.exists()) {
            // loadDatabase returns an opened handle, and each one is closed here; the
            // handles kept in the static fields are opened from the temp copies further down.
            loadDatabase("OD1.db", "OD.png", "OD.png").close();
            loadDatabase("event1.db", "event.db", "event.db").close();
            loadDatabase("player1.db", "player.db", "player.db").close();
            loadDatabase("team1.db", "team.png", "team.png").close();
        }

        // 删除之前的临时文件
        DBManager.deleteTempFiles();
        
        // 从数据库文件复制到临时文件
        DBManager.copyDatabase("OD1temp.db", "OD1.db");
        DBManager.copyDatabase("event1temp.db", "event1.db");
        DBManager.copyDatabase("player1temp.db", "player1.db");
        DBManager.copyDatabase("team1temp.db", "team1.db");

        //判断是否存在指定路径文件夹
        file = new File(DBManager.DB_PATH);
        // openOrCreateDatabase creates a missing database file but not a missing parent folder, so
        // the folder must exist before the three opens that follow.
        if(!file.exists()){
            file.mkdirs();
        }

        // All three handles point at the temp copies, so reads come from them and writes such as
        // updateSponsor change only OD1temp.db and its siblings, not OD1.db.
        mainDB = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/OD1temp.db", null);
        eventDB = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/event1temp.db", null);
        playerDB = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/player1temp.db", null);
        GameDatabase.bind(mainDB, eventDB, playerDB, SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/team1temp.db", null));

        Log.d("db", "load database");
    }

    /**
     * Makes sure the folder exists, hands the three names to DBManager.openDatabase, then opens
     * DB_NAME directly and returns that handle, which the caller owns and must close. The static
     * eventDB is left unchanged.
     */
    public SQLiteDatabase loadDatabase(String DB_NAME, String BASIC_DB_NAME, String OBSCURE_DB_NAME){
        //判断是否存在指定路径文件夹
        File file = new File(DBManager.DB_PATH);
        if(!file.exists()){
            file.mkdirs();
        }

        dbManager.openDatabase(DB_NAME, BASIC_DB_NAME, OBSCURE_DB_NAME);
        return SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"+DB_NAME, null);
    }

    /**
     * These getters return null before loadDatabases runs and after closeDatabase.
     */
    public static SQLiteDatabase getMainDB(){
        return mainDB;
    }

    public static SQLiteDatabase getEventDB(){
        return eventDB;
    }

    public static SQLiteDatabase getPlayerDB(){
        return playerDB;
    }

    /**
     * Takes the handles GameDatabase opened, so both classes work on the same databases.
     */
    public static void setDatabases(SQLiteDatabase main, SQLiteDatabase event, SQLiteDatabase player) {
        mainDB = main;
        eventDB = event;
        playerDB = player;
    }

    /**
     * Returns without doing anything while any handle is null. In that case commenterMap and
     * sponsorMap keep their earlier values, which are null on a first run, so loadCommenter and
     * loadSponsor would throw. Each cache is emptied before its loader runs because the loaders
     * query only when their map is empty.
     */
    public static void loadBasicResources(){
        if (mainDB == null || eventDB == null || playerDB == null) return;

        // A fresh empty map makes loadCommenter query again, so calling this method a second time
        // refreshes commenters and sponsors.
        commenterMap = new TreeMap<>();
        // The new map is overwritten on the next line. loadMedia fills and returns
        // DBHelper.mediaMap, so afterwards GameData.mediaMap and DBHelper.mediaMap are the same
        // object. That static map is never cleared here, so a second call keeps the media rows
        // read the first time.
        GameData.mediaMap = new TreeMap<>();
        GameData.mediaMap = loadMedia();
        sponsorMap = new TreeMap<>();
        loadCommenter();
        loadSponsor();
    }

    /**
     * Empties the cached media, commenters and sponsors, so the next reads query the databases
     * of the new career.
     */
    public static void clearCaches() {
        mediaMap.clear();
        commenterMap = new TreeMap<>();
        sponsorMap = new TreeMap<>();
    }

    /**
     * Each handle is closed only when it is open and is then set to null, so a second call does
     * nothing. A handle closed elsewhere stays non-null, and loadBasicResources returns early
     * until the handles are reopened.
     */
    public static void closeDatabase() {
        if (mainDB != null && mainDB.isOpen()) {
            mainDB.close();
            mainDB = null;
        }
        if (eventDB != null && eventDB.isOpen()) {
            eventDB.close();
            eventDB = null;
        }
        if (playerDB != null && playerDB.isOpen()) {
            playerDB.close();
            playerDB = null;
        }
        if (GameDatabase.e != null && GameDatabase.e.isOpen()) {
            GameDatabase.e.close();
        }
        GameDatabase.bind(mainDB, eventDB, playerDB, null);
        Log.d("DBHelper", "数据库连接已关闭");
    }

    /**
     * Reopens the same temp files loadDatabases opened, without the first-run setup or the copy.
     * It relies on an earlier loadDatabases having created those files; otherwise
     * openOrCreateDatabase creates empty ones with no tables.
     */
    public static void reloadDatabaseConnections(Context context) {
        // 仅重新建立连接，不复制文件
        File file = new File(DBManager.DB_PATH);
        if(!file.exists()){
            file.mkdirs();
        }

        mainDB = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/OD1temp.db", null);
        eventDB = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/event1temp.db", null);
        playerDB = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/player1temp.db", null);
        GameDatabase.bind(mainDB, eventDB, playerDB, SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/team1temp.db", null));

        Log.d("DBHelper", "数据库连接已重新加载（跳过复制）");
    }

    /**
     * Returns the name column of the continents row with that id, or an empty string when no row
     * matches.
     */
    public static String loadContinentName(int continentID){
        String continentName = "";
        Cursor cursor = mainDB.query("continents",null,"id=?",new String[]{String.valueOf(continentID)},null,null,null);
        if (cursor.moveToFirst()){
            continentName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            cursor.close();
            return continentName;
        }
        return continentName;
    }

    /**
     * Copies every column of the matching countries row into one Country. The loop keeps writing
     * into the same object, so with duplicate ids the last row wins, and with no match the caller
     * gets a Country with its constructor defaults, never null.
     */
    public static Country loadCountry(int countryID){
        Cursor cursor = mainDB.query("countries",null,"id=?",new String[]{String.valueOf(countryID)},null,null,null);
        Country country = new Country();
        if (cursor.moveToFirst()){
            do {
                country.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                String code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
                country.setCode(code);
                String chinese = cursor.getString(cursor.getColumnIndexOrThrow("chinese"));
                country.setChinese(chinese);
                String primary_color = cursor.getString(cursor.getColumnIndexOrThrow("primary_color"));
                country.setPrimary_color(primary_color);
                String secondary_color = cursor.getString(cursor.getColumnIndexOrThrow("secondary_color"));
                country.setSecondary_color(secondary_color);
                int continent_id = cursor.getInt(cursor.getColumnIndexOrThrow("continent_id"));
                country.setContinentId(continent_id);
                int ranking = cursor.getInt(cursor.getColumnIndexOrThrow("ranking"));
                country.setRanking(ranking);
                int continental_points = cursor.getInt(cursor.getColumnIndexOrThrow("continental_points"));
                country.setContinental_points(continental_points);
                float skill = cursor.getInt(cursor.getColumnIndexOrThrow("skill"));
                country.setSkill(skill);
                country.setYearOfCurrentSeason(cursor.getInt(cursor.getColumnIndexOrThrow("yearOfCurrentSeason")));
                int relativeSeasonStartWeek = cursor.getInt(cursor.getColumnIndexOrThrow("relativeSeasonStartWeek"));
                country.setRelativeSeasonStartWeek(relativeSeasonStartWeek);

            } while (cursor.moveToNext());
            cursor.close();
        }
        return country;
    }

    /**
     * Same mapping as the int overload but matched on the text code column. loadRandomFamilyNames
     * goes the other way, turning an id into a code through the int overload.
     */
    public static Country loadCountry(String countryID){
        Cursor cursor = mainDB.query("countries",null,"code=?",new String[]{countryID},null,null,null);
        Country country = new Country();
        if (cursor.moveToFirst()){
            do {
                country.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                country.setCode(cursor.getString(cursor.getColumnIndexOrThrow("code")));
                country.setChinese(cursor.getString(cursor.getColumnIndexOrThrow("chinese")));
                country.setPrimary_color(cursor.getString(cursor.getColumnIndexOrThrow("primary_color")));
                country.setSecondary_color(cursor.getString(cursor.getColumnIndexOrThrow("secondary_color")));
                int continent_id = cursor.getInt(cursor.getColumnIndexOrThrow("continent_id"));
                country.setContinentId(continent_id);
                country.setRanking(cursor.getInt(cursor.getColumnIndexOrThrow("ranking")));
                int continental_points = cursor.getInt(cursor.getColumnIndexOrThrow("continental_points"));
                country.setContinental_points(continental_points);
                float skill = cursor.getInt(cursor.getColumnIndexOrThrow("skill"));
                country.setSkill(skill);
                country.setYearOfCurrentSeason(cursor.getInt(cursor.getColumnIndexOrThrow("yearOfCurrentSeason")));
                int relativeSeasonStartWeek = cursor.getInt(cursor.getColumnIndexOrThrow("relativeSeasonStartWeek"));
                country.setRelativeSeasonStartWeek(relativeSeasonStartWeek);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return country;
    }

    /**
     * Returns the chinese column, the same value loadNationTeam uses for both its name fields; an
     * id with no row gives an empty string.
     */
    public static String loadCountryName(int countryID){
        String countryName = "";
        Cursor cursor = mainDB.query("countries",null,"id=?",new String[]{String.valueOf(countryID)},null,null,null);
        if (cursor.moveToFirst()){
            countryName = cursor.getString(cursor.getColumnIndexOrThrow("chinese"));
            cursor.close();
            return countryName;
        }
        cursor.close();
        return countryName;
    }

    /**
     * Rebuilds the static countriesMap from every row on each call. TreeMap keys on id, so
     * iteration runs in ascending id order and a repeated id keeps its last row.
     */
    public static TreeMap<Integer, Country> loadCountries(){
        Cursor cursor = mainDB.query("countries",null,null,null,null,null,null);
        countriesMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                Country country = new Country();
                country.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                String code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
                country.setCode(code);
                String chinese = cursor.getString(cursor.getColumnIndexOrThrow("chinese"));
                country.setChinese(chinese);
                String primary_color = cursor.getString(cursor.getColumnIndexOrThrow("primary_color"));
                country.setPrimary_color(primary_color);
                String secondary_color = cursor.getString(cursor.getColumnIndexOrThrow("secondary_color"));
                country.setSecondary_color(secondary_color);
                int continent_id = cursor.getInt(cursor.getColumnIndexOrThrow("continent_id"));
                country.setContinentId(continent_id);
                int ranking = cursor.getInt(cursor.getColumnIndexOrThrow("ranking"));
                country.setRanking(ranking);
                int continental_points = cursor.getInt(cursor.getColumnIndexOrThrow("continental_points"));
                country.setContinental_points(continental_points);
                float skill = cursor.getInt(cursor.getColumnIndexOrThrow("skill"));
                country.setSkill(skill);
                country.setYearOfCurrentSeason(cursor.getInt(cursor.getColumnIndexOrThrow("yearOfCurrentSeason")));
                int relativeSeasonStartWeek = cursor.getInt(cursor.getColumnIndexOrThrow("relativeSeasonStartWeek"));
                country.setRelativeSeasonStartWeek(relativeSeasonStartWeek);
                countriesMap.put(country.getId(), country);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return countriesMap;
    }

    /**
     * Returns at most 50 of the nation's players, read in descending capacity order, with only id,
     * name, position, capacity and nation set.
     */
    public static TreeMap<Integer,Player> loadTop50PlayersByNation(int nation){
        // Reversed comparator, so iterating the map yields the highest key first.
        TreeMap<Integer,Player> playerMap = new TreeMap<>((o1,o2) -> {
            return o2.compareTo(o1);
        });
        //指定国家能力值前50球员
        Cursor cursor = playerDB.query("player", null,"nation=?",new String[]{String.valueOf(nation)},null,null,"capacity DESC");
        // count caps the result at 50 rows and also serves as a tie-breaker inside the key.
        int count = 0;
        if (cursor.moveToFirst()) {
            while (count<50) {
                Player player = new Player();
                int playerID = cursor.getInt(cursor.getColumnIndexOrThrow("playerID"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                int capacity = cursor.getInt(cursor.getColumnIndexOrThrow("capacity"));
                player.setPlayerId(playerID);
                player.setName(name);
                player.setMainPosition(position);
                player.setCapacity(capacity);
                player.setNation(nation);
                // Key = capacity*100 + count. Since count stays below 100, players with equal
                // capacity never collide. Example: capacity 85 at count 3 gives 8503 and at count
                // 4 gives 8504; with the reversed order 8504 comes first, so among equal
                // capacities later rows come first.
                playerMap.put(capacity*100+count,player);
                count += 1;
                // Stops early when the nation has fewer than 50 players.
                if (cursor.moveToNext() == false){
                    break;
                }
            }
            cursor.close();
        }
        return playerMap;
    }

    /**
     * Queries only while the static mediaMap is empty. After the first fill it returns the same
     * map object every time, so changes a caller makes to the result change the shared cache.
     */
    public static TreeMap<Integer, Media> loadMedia() {
        if(mediaMap.isEmpty()) {
            Cursor cursor = mainDB.query("media",null,null,null,null,null,null);
            if (cursor.moveToFirst()){
                do {
                    Media media = new Media();
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    media.setName(name);
                    int mediaId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    media.setMediaId(mediaId);
                    int credit = cursor.getInt(cursor.getColumnIndexOrThrow("credit"));
                    media.setCredit(credit);
                    mediaMap.put(mediaId,media);
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
        return mediaMap;
    }

    /**
     * Fills commenterMap from the personnel table; the weight column goes into setWeight through
     * the local named credit. Later calls return the cached map until loadBasicResources empties
     * it.
     */
    public static TreeMap<Integer, Commenter> loadCommenter() {
        if (commenterMap.isEmpty()) {
            Cursor cursor = mainDB.query("personnel",null,null,null,null,null,null);
            // The emptiness check already passed, so this swaps in a new map. Any reference a
            // caller kept from an earlier call no longer points at the cache.
            commenterMap = new TreeMap<>();
            if (cursor.moveToFirst()){
                do {
                    Commenter commenter = new Commenter();
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    commenter.setId(id);
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    commenter.setName(name);
                    int credit = cursor.getInt(cursor.getColumnIndexOrThrow("weight"));
                    commenter.setWeight(credit);
                    commenterMap.put(id,commenter);
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
        return commenterMap;
    }

    /**
     * An id of -1 is logged and returns a default NationTeam without a query. Nation id and team
     * id both come from the id column, and both names come from loadCountryName with the same id,
     * so a national team's id is also read as a country id. Level fills both level and clubRate.
     */
    public static NationTeam loadNationTeam(Integer nationTeamID){
        NationTeam nationTeam = new NationTeam();
        if(nationTeamID != -1) {
            Cursor cursor = mainDB.query("nationalTeams",null,"id=?",new String[]{String.valueOf(nationTeamID)},null,null,null);
            if (cursor.moveToFirst()){
                do {
                    nationTeam.setNationId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    nationTeam.setNationName(loadCountryName(nationTeamID));
                    nationTeam.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
                    nationTeam.setFormation(cursor.getString(cursor.getColumnIndexOrThrow("formation")));
                    nationTeam.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    nationTeam.setName(loadCountryName(nationTeamID));
                    nationTeam.setClubRate(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
                } while (cursor.moveToNext());
                cursor.close();
            }
        }else {
            Log.e("DBHelper","loadNationTeam -1");
        }
        return nationTeam;
    }

    /**
     * Ids above 300 are read from teams and ids of 300 or below from nationalTeams. For teams
     * rows, Option.getRealName()==0 picks fake_name and any other value picks name; nationalTeams
     * always use name. Example: 301 with the option at 0 reads teams.fake_name, and 45 reads
     * nationalTeams.name.
     */
    public static String loadTeamName(Integer teamID){
        Cursor cursor;
        if (teamID > 300){
            cursor = mainDB.query("teams",null,"id=?",new String[]{String.valueOf(teamID)},null,null,null);
        }else {
            cursor = mainDB.query("nationalTeams",null,"id=?",new String[]{String.valueOf(teamID)},null,null,null);
        }
        String teamName = "";
        if (cursor.moveToFirst()){
            do {
                if (teamID > 300 && Option.getRealName()==0) {
                    teamName = cursor.getString(cursor.getColumnIndexOrThrow("fake_name"));
                }else {
                    teamName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return teamName;
    }

    /**
     * Uses the same threshold as loadTeamName: 300 is still a national team and 301 is the first
     * id read as a club.
     */
    public static Team loadTeam(Integer teamID){
        if (teamID <= 300){
            return loadNationTeam(teamID);
        }else {
            return loadClub(teamID);
        }
    }

    /**
     * An id of -1 is logged and returns a default Club without a query. The name follows the
     * current real-name option, so switching the option changes the names of clubs loaded
     * afterwards but not of Club objects already built.
     */
    public static Club loadClub(Integer clubID){
        Club club = new Club();
        if(clubID != -1) {
            Cursor cursor = mainDB.query("teams",null,"id=?",new String[]{String.valueOf(clubID)},null,null,null);
            if (cursor.moveToFirst()){
                do {
                    club.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    String clubName = "";
                    if (Option.getRealName() == 0 ) {
                        clubName = cursor.getString(cursor.getColumnIndexOrThrow("fake_name"));
                    }else {
                        clubName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    }
                    club.setName(clubName);
                    club.setClubRate(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
                    club.setLeagueId(cursor.getInt(cursor.getColumnIndexOrThrow("leagueId")));
                    club.setTrainingLevel(cursor.getInt(cursor.getColumnIndexOrThrow("training_level")));
                    club.setYouthLevel(cursor.getInt(cursor.getColumnIndexOrThrow("youth_level")));
                    club.setFormation(cursor.getString(cursor.getColumnIndexOrThrow("formation")));
                } while (cursor.moveToNext());
                cursor.close();
            }
        }else {
            Log.e("DBHelper","loadClub -1");
        }
        return club;
    }

    /**
     * Runs one query for the ids and then loadClub per row, so N clubs cost N+1 queries. Results
     * are keyed by club id in a HashMap, so cursor order is not kept.
     */
    public static HashMap<Integer,Club> loadClubMapByLeagueId(int league_id){
        Cursor cursor = mainDB.query("teams",null,"leagueId=?",new String[]{String.valueOf(league_id)},null,null,null);
        HashMap<Integer,Club> clubMap = new HashMap<>();
        if (cursor.moveToFirst()){
            do {
                Club club = loadClub(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                clubMap.put(club.getId(),club);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return clubMap;
    }

    /**
     * Returns only the integer ids of the league's clubs, in cursor order, without the per-club
     * loadClub query.
     */
    public static ArrayList<Integer> loadClubListByLeagueId(int league_id){
        Cursor cursor = mainDB.query("teams",null,"leagueId=?",new String[]{String.valueOf(league_id)},null,null,null);
        ArrayList<Integer> clubMap = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                clubMap.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return clubMap;
    }

    /**
     * Selects clubs that will be in the league next season. Example for league 5: leagueId 5 with
     * nextLeagueId -1 is kept, leagueId 5 with nextLeagueId 6 is left out, and leagueId 6 with
     * nextLeagueId 5 is added.
     */
    public static HashMap<Integer,Club> loadNextSeasonClubMapByLeagueId(int league_id){
        // AND binds tighter than OR, and the parentheses make that grouping explicit; the same id
        // fills both placeholders.
        String selection = "(leagueId = ? AND nextLeagueId = -1) OR nextLeagueId = ?";
        String[] selectionArgs = {String.valueOf(league_id), String.valueOf(league_id)};
        
        Log.d("DBHelper", String.format("loadNextSeasonClubMapByLeagueId - leagueId: %d, selection: %s", 
            league_id, selection));
        
        Cursor cursor = mainDB.query("teams", null, selection, selectionArgs, null, null, null);
        HashMap<Integer,Club> clubMap = new HashMap<>();
        
        if (cursor.moveToFirst()) {
            do {
                // leagueId and nextLeagueId are read only for the log line; the Club itself comes
                // from a fresh loadClub query.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int leagueId = cursor.getInt(cursor.getColumnIndexOrThrow("leagueId"));
                int nextLeagueId = cursor.getInt(cursor.getColumnIndexOrThrow("nextLeagueId"));
                
                Log.d("DBHelper", String.format("Found club: id=%d, leagueId=%d, nextLeagueId=%d", 
                    id, leagueId, nextLeagueId));
                    
                Club club = loadClub(id);
                clubMap.put(club.getId(), club);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            Log.d("DBHelper", String.format("loadNextSeasonClubMapByLeagueId - No clubs found for leagueId: %d", league_id));
        }
        
        return clubMap;
    }

    /**
     * Matches the text column league_id, which is a different column from the integer leagueId
     * used by the int overload, and again loads each club with its own query.
     */
    public static HashMap<Integer,Club> loadClubMapByLeagueId(String league_id){
        Cursor cursor = mainDB.query("teams",null,"league_id=?",new String[]{league_id},null,null,null);
        HashMap<Integer, Club> clubMap = new HashMap<>();
        if (cursor.moveToFirst()){
            do {
                Club club = loadClub(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                clubMap.put(club.getId(),club);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return clubMap;
    }

    /**
     * Looks up the club by whichever name column the real-name option selects right now. The name
     * must exist: moveToFirst is not checked, so with no match getInt throws on the empty cursor.
     */
    public static Club loadSingleClub(String clubName){
        Cursor cursor;
        if (Option.getRealName() == 0) {
            cursor = mainDB.query("teams",null,"fake_name=?",new String[]{clubName},null,null,null);
        }else {
            cursor = mainDB.query("teams", null,"name=?",new String[]{clubName},null,null,null);
        }
        cursor.moveToFirst();
        Club club = loadClub(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        cursor.close();
        return club;
    }

    /**
     * Loads every club through loadClub, one extra query per row, keyed by id.
     */
    public static HashMap<Integer,Club> loadAllClubs(){
        Cursor cursor = mainDB.query("teams", null,null,null,null,null,null);
        HashMap<Integer,Club> clubMap = new HashMap<>();
        if (cursor.moveToFirst()){
            do {
                Club club = loadClub(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                clubMap.put(club.getId(),club);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return clubMap;
    }

    /**
     * Returns -1 when no row has that id; with duplicate ids the last row's value wins.
     */
    public static int loadClubNextLeagueId(int clubId){
        Cursor cursor = mainDB.query("teams", null, "id=?", new String[]{String.valueOf(clubId)}, null, null, null);
        int nextLeagueId = -1;
        if (cursor.moveToFirst()){
            do {
                int nextLeagueIdIndex = cursor.getColumnIndexOrThrow("nextLeagueId");
                if (nextLeagueIdIndex != -1) {
                    nextLeagueId = cursor.getInt(nextLeagueIdIndex);
                    Log.d("DBHelper", String.format("loadClubNextLeagueId - clubId: %d, nextLeagueId: %d", clubId, nextLeagueId));
                } else {
                    Log.e("DBHelper", "Column 'nextLeagueId' not found in teams table");
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return nextLeagueId;
    }

    /**
     * Flags are stored as 1 or 0, so the boolean becomes "1" or "0" and isOpen is fixed at "1".
     * This overload adds no country or isMainCompetition filter; the two-argument overload adds
     * both.
     */
    public static ArrayList<Integer> loadIsFinishedAndOpenMainCompetitions(boolean isFinished){
        Cursor cursor = mainDB.query("competitions",null,"isFinished=? AND isOpen=?",new String[]{String.valueOf(isFinished ? 1 : 0),"1"},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * Filters on country, the finished flag, isOpen 1 and isMainCompetition 1, and returns only
     * ids.
     */
    public static ArrayList<Integer> loadIsFinishedAndOpenMainCompetitions(boolean isFinished,int countryId){
        Cursor cursor = mainDB.query("competitions",null,"countryId=? AND isFinished=? AND isOpen=? AND isMainCompetition=1",new String[]{String.valueOf(countryId),String.valueOf(isFinished ? 1 : 0),"1"},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * Returns the ids of open competitions that are not finished (isOpen 1 and isFinished 0).
     */
    public static ArrayList<Integer> loadNotFinishedCompetitions(){
        Cursor cursor = mainDB.query("competitions",null,"isOpen=? AND isFinished=?",new String[]{"1","0"},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * Returns the ids of all competitions whose isOpen equals the given flag.
     */
    public static ArrayList<Integer> loadOpenOrNotCompetitions(boolean isOpen){
        Cursor cursor = mainDB.query("competitions",null,"isOpen=?",new String[]{String.valueOf(isOpen ? 1 : 0)},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * Returns ids of rows whose isChosen is 1.
     */
    public static ArrayList<Integer> loadChosenCompetitions(){
        Cursor cursor = mainDB.query("competitions",null,"isChosen=?",new String[]{"1"},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * All three of isAvailable, isNeedUpdate and isMainCompetition must be 1.
     */
    public static ArrayList<Integer> loadNeedUpdateRootCompetitions(){
        Cursor cursor = mainDB.query("competitions",null,"isAvailable=? AND isNeedUpdate=? AND isMainCompetition=?",new String[]{"1","1","1"},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * Returns ids of every competition with isOpen 1.
     */
    public static ArrayList<Integer> loadActiveCompetitions(){
        Cursor cursor = mainDB.query("competitions",null,"isOpen=?",new String[]{"1"},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * Fills full Competition objects straight from this cursor through the private
     * loadCompetition(Cursor, Competition), so there is no extra query per id.
     */
    public static ArrayList<Competition> loadAvailableCompetition(){
        Cursor cursor = mainDB.query("competitions",null,"isAvailable=?",new String[]{"1"},null,null,null);
        ArrayList<Competition> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                Competition competition = new Competition();
                loadCompetition(cursor,competition);
                competitions.add(competition);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * With no match the caller gets a Competition with its constructor defaults, not null;
     * loadMatchInfo then reads the matchType of that default object.
     */
    public static Competition loadCompetition(int id){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(id)},null,null,null);
        Competition competition = new Competition();
        if (cursor.moveToFirst()) {
            do {
                loadCompetition(cursor,competition);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competition;
    }

    /**
     * Returns the nameShort column, not name, or an empty string when the id has no row.
     */
    public static String loadCompetitionName(int id){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(id)},null,null,null);
        if (cursor.moveToFirst()){
            String name = cursor.getString(cursor.getColumnIndexOrThrow("nameShort"));
            cursor.close();
            return name;
        }else {
            cursor.close();
            return "";
        }
    }

    /**
     * Returns matchType, which callers compare with ConstantUtil.COMPETITION_TYPE values, or -1
     * when the id has no row.
     */
    public static int loadCompetitionType(int id){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(id)},null,null,null);
        if (cursor.moveToFirst()){
            int matchType = cursor.getInt(cursor.getColumnIndexOrThrow("matchType"));
            cursor.close();
            return matchType;
        }else {
            cursor.close();
            return -1;
        }
    }

    /**
     * Needs isAvailable, isNeedUpdate and isMainCompetition set to 1 and both isOpen and
     * isFinished set to 0.
     */
    public static ArrayList<Integer> loadNotOpenAndFinishedCompetitions(){
        Cursor cursor = mainDB.query("competitions",null,"isAvailable=? AND isNeedUpdate=? AND isMainCompetition=? AND isOpen=? AND isFinished=?",new String[]{"1","1","1","0","0"},null,null,null);
        ArrayList<Integer> competitions = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                competitions.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitions;
    }

    /**
     * League is passed to loadCompetition(Cursor, Competition), so it must be a Competition
     * subtype and gets exactly the competition columns.
     */
    public static League loadLeague(int leagueId){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(leagueId)},null,null,null);
        League league = new League();
        if (cursor.moveToFirst()) {
            do {
                loadCompetition(cursor,league);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return league;
    }

    /**
     * Refreshes the given League in place and returns the same object; with no matching row it
     * comes back unchanged.
     */
    public static League loadLeague(League league){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(league.getId())},null,null,null);
        if (cursor.moveToFirst()) {
            do {
                loadCompetition(cursor,league);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return league;
    }


    /**
     * Same as loadLeague but builds a Trophy, which the shared mapper also accepts as a
     * Competition.
     */
    public static Trophy loadTrophy(int id){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(id)},null,null,null);
        Trophy trophy = new Trophy();
        if (cursor.moveToFirst()) {
            do {
                loadCompetition(cursor,trophy);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return trophy;
    }

    /**
     * Refreshes the given Trophy in place and returns it; with no matching row it comes back
     * unchanged.
     */
    public static Trophy loadTrophy(Trophy trophy){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(trophy.getId())},null,null,null);
        if (cursor.moveToFirst()) {
            do {
                loadCompetition(cursor,trophy);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return trophy;
    }

    /**
     * Skips ids of 999999 and above and keys the rest by the league_id string. Two competitions
     * with the same league_id keep only the last, and text order applies, so "10" sorts before
     * "9". A null league_id would make TreeMap.put throw.
     */
    public static TreeMap<String, Competition> loadCompetitionsByCountry(int country){
        Cursor cursor = mainDB.query("competitions",null,"countryId=?",new String[]{String.valueOf(country)},null,null,null);
        TreeMap<String,Competition> competitionMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                if (id < 999999){
                    Competition competition = loadCompetition(id);
                    competitionMap.put(competition.getLeague_id(),competition);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return competitionMap;
    }

    /**
     * Country 0 drops both the country and matchType filters, so every competition (ids below
     * 999999) is loaded as a League, whatever its type.
     */
    public static TreeMap<String, League> loadLeaguesByCountry(int country){
        Cursor cursor;
        if (country != 0) {
            cursor = mainDB.query("competitions",null,"countryId=? AND matchType=0",new String[]{String.valueOf(country)},null,null,null);
        }else {
            cursor = mainDB.query("competitions",null,null,null,null,null,null);
        }
        TreeMap<String, League> leagueMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                if (id<999999){
                    League league = loadLeague(id);
                    leagueMap.put(league.getLeague_id(),league);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return leagueMap;
    }

    /**
     * Filters on the text column country_id; a null country reads every competition, loaded as
     * League objects keyed by league_id.
     */
    public static TreeMap<String, League> loadLeaguesByCountry(String country){
        Cursor cursor;
        if (country != null) {
            cursor = mainDB.query("competitions",null,"country_id=? AND matchType=0",new String[]{country},null,null,null);
        }else {
            cursor = mainDB.query("competitions",null,null,null,null,null,null);
        }
        TreeMap<String, League> leagueMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                if (id<999999){
                    League league = loadLeague(id);
                    leagueMap.put(league.getLeague_id(),league);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return leagueMap;
    }

    /**
     * The continent id is matched against countryId together with isMainCompetition 1. There is no
     * 999999 cap here, and trophies are keyed by their int id.
     */
    public static TreeMap<Integer, Trophy> loadContinentalTrophy(int continentId){
        Cursor cursor = mainDB.query("competitions",null,"countryId=? AND isMainCompetition=?",new String[]{String.valueOf(continentId),"1"},null,null,null);
        TreeMap<Integer, Trophy> trophyMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                Trophy trophy = loadTrophy(id);
                trophyMap.put(id,trophy);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return trophyMap;
    }

    /**
     * matchType 1 rows for the country; country 0 reads every competition, each loaded as a
     * Trophy.
     */
    public static TreeMap<Integer, Trophy> loadTrophyByCountry(int country) {
        Cursor cursor;
        if (country != 0) {
            cursor = mainDB.query("competitions",null,"countryId=? AND matchType=1",new String[]{String.valueOf(country)},null,null,null);
        }else {
            cursor = mainDB.query("competitions",null,null,null,null,null,null);
        }
        TreeMap<Integer, Trophy> leagueMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                if (id<999999){
                    Trophy trophy = loadTrophy(id);
                    leagueMap.put(id,trophy);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return leagueMap;
    }

    /**
     * Adds isOpen=1 to the country filter, but country 0 still reads every competition with no
     * open filter at all.
     */
    public static TreeMap<Integer, Trophy> loadOpenTrophyByCountry(int country) {
        Cursor cursor;
        if (country != 0) {
            cursor = mainDB.query("competitions",null,"countryId=? AND matchType=1 AND isOpen=1",new String[]{String.valueOf(country)},null,null,null);
        }else {
            cursor = mainDB.query("competitions",null,null,null,null,null,null);
        }
        TreeMap<Integer, Trophy> leagueMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                if (id<999999){
                    Trophy trophy = loadTrophy(id);
                    leagueMap.put(id,trophy);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return leagueMap;
    }


    public static boolean isRegionCompetitionsAllFinished(int regionId){
        return false;
    }

    /**
     * Returns false when the id has no row, the same result as a closed competition.
     */
    public static  boolean isCompetitionOpen(int id){
        Cursor cursor = mainDB.query("competitions",null,"id=?",new String[]{String.valueOf(id)},null,null,null);
        if (cursor.moveToFirst()){
            int i = cursor.getInt(cursor.getColumnIndexOrThrow("isOpen"));
            cursor.close();
            return i == 1;
        }else {
            cursor.close();
            return false;
        }
    }

    /**
     * Creates empty rounds 1 to n-1 first, the rounds of a single round robin of n teams; for
     * example, 20 teams gives rounds 1–19. Each row adds a MatchInfo with only its week set. A row
     * whose round lies outside that range gets a null map and throws on put.
     */
    public static TreeMap<Integer,TreeMap> loadSchedule(int leagueTeamsAmount){
        String[] selectionArgs = {String.valueOf(leagueTeamsAmount)};
        Cursor cursor = mainDB.query("schedule",null,"teams=?",selectionArgs,null,null,null);
        scheduleMap = new TreeMap<>();
        for (int round=1; round<=leagueTeamsAmount-1; round++){
            TreeMap<Integer,MatchInfo> matchInfoMap = new TreeMap<>();
            scheduleMap.put(round,matchInfoMap);
        }

        if (cursor.moveToFirst()) {
            do {
                int round = cursor.getInt(cursor.getColumnIndexOrThrow("round"));
                int match = cursor.getInt(cursor.getColumnIndexOrThrow("match"));
                TreeMap<Integer,MatchInfo> matchList = scheduleMap.get(round);
                MatchInfo matchInfo = new MatchInfo();
                int week = cursor.getInt(cursor.getColumnIndexOrThrow("week"));
                matchInfo.setWeek(week);
                matchList.put(match,matchInfo);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return scheduleMap;
    }

    /**
     * The id must exist: get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public static MatchInfo loadMatchInfo(Long matchId){
        Cursor cursor = mainDB.query("matches", null, "id=?", new String[]{String.valueOf(matchId)}, null, null, null);
        ArrayList<MatchInfo> matchInfoList = loadMatchInfo(cursor);
        return matchInfoList.get(0);
    }

    /**
     * A competitionId of -1 drops the competition filter and returns every match in that week.
     */
    public static ArrayList<MatchInfo> loadMatchInfoByWeekAndCompetition(int absoluteWeek, int competitionId) {
        Cursor cursor;
        if (competitionId != -1) {
            cursor = mainDB.query("matches", null, "week=? AND competitionId=?", new String[]{String.valueOf(absoluteWeek), String.valueOf(competitionId)}, null, null, null);
        } else {
            cursor = mainDB.query("matches", null, "week=?", new String[]{String.valueOf(absoluteWeek)}, null, null, null);
        }

        return loadMatchInfo(cursor);
    }

    /**
     * Returns every match of one competition in one season through the shared mapper.
     */
    public static ArrayList<MatchInfo> loadMatchInfoBySeasonAndCompetition(int season, int competitionId) {
        Cursor cursor = mainDB.query("matches", null, "season=? AND competitionId=?", new String[]{String.valueOf(season), String.valueOf(competitionId)}, null, null, null);
        return loadMatchInfo(cursor);
    }

    /**
     * Counts matches in weeks 0 to aimAbsoluteWeek inclusive, one query per week. Example: an aim
     * of 3 runs four queries for weeks 0, 1, 2 and 3.
     */
    public static int loadMatchInfoSizeByWeek(int aimAbsoluteWeek){
        int size = 0;
        for (int i = 0; i <= aimAbsoluteWeek;i++){
            Cursor cursor = mainDB.query("matches", null, "week=?", new String[]{String.valueOf(i)}, null, null, null);
            size+=cursor.getCount();
            cursor.close();
        }
        return size;
    }

    /**
     * For a trophy, every competition id in each stage of its JSON matchStage is queried, and an
     * empty stage list falls back to the trophy's own id. A league queries only its own id. Any
     * other type leaves the list empty, and competitionList.get(0) then throws. Example: stages
     * [[101,102],[103]] with season 2024 and team 7 run three queries whose first argument is 101,
     * 102 and then 103.
     */
    public static ArrayList<MatchInfo> loadMatchInfoBySeasonAndCompetitionAndTeam(int season, int competitionId, int teamId) {
        ArrayList<MatchInfo> matchInfoList = new ArrayList<>();
        
        StringBuilder selection = new StringBuilder("competitionId=?");
        List<String> selectionArgs = new ArrayList<>();

        ArrayList<String> competitionList = new ArrayList<>();
        //根据比赛类型收集需要查询的比赛id
        Competition competition = DBHelper.loadCompetition(competitionId);
        if (competition.getMatchType()== ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
            Trophy trophy = JSONHelper.loadTrophyById(competitionId);
            if (!trophy.getMatchStage().isEmpty()) {
                for (ArrayList<Integer> oneStageCompetitions : trophy.getMatchStage()) {
                    for (Integer comId : oneStageCompetitions) {
                        competitionList.add(String.valueOf(comId));
                    }
                }
            }else {
                competitionList.add(String.valueOf(competitionId));
            }
        } else if (competition.getMatchType()==ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
            competitionList.add(String.valueOf(competitionId));
        }
        // Fills slot 0 so the argument list lines up with the first placeholder before the
        // optional clauses are appended; the loop overwrites this slot for each id.
        selectionArgs.add(competitionList.get(0));

        // A value of -1 for season or teamId leaves that filter out.
        if (season != -1){
            selection.append(" AND season=?");
            selectionArgs.add(String.valueOf(season));
        }

        if (teamId != -1) {
            selection.append(" AND (homeClubId=? OR awayClubId=?)");
            selectionArgs.add(String.valueOf(teamId));
            selectionArgs.add(String.valueOf(teamId));
        }

        // 逐个比赛id查询并合并结果
        for (int i =0; i < competitionList.size(); i++) {
            // Only the competition argument changes from query to query; season and team arguments
            // stay in their slots.
            selectionArgs.set(0, competitionList.get(i));
            Cursor cursor = mainDB.query("matches", null,
                                    selection.toString(),
                                    selectionArgs.toArray(new String[0]),
                                    null, null, null);
            
            matchInfoList.addAll(loadMatchInfo(cursor));
        }
        
        return matchInfoList;
    }

    /**
     * Returns every match in which the team played at home or away, across all seasons and
     * competitions.
     */
    public static ArrayList<MatchInfo> loadMatchInfoByTeam(int teamId) {
        Cursor cursor = mainDB.query("matches", null, "homeClubId=? OR awayClubId=?", new String[]{String.valueOf(teamId), String.valueOf(teamId)}, null, null, null);
        return loadMatchInfo(cursor);
    }

    /**
     * All four filters apply; there is no -1 switch here.
     */
    public static ArrayList<MatchInfo> loadMatchInfoByCompetitionAndTeam(int season, int competitionId, int teamId) {
        Cursor cursor = mainDB.query("matches", null, "season=? AND competitionId=? AND (homeClubId=? OR awayClubId=?)", new String[]{String.valueOf(season), String.valueOf(competitionId), String.valueOf(teamId), String.valueOf(teamId)}, null, null, null);
        return loadMatchInfo(cursor);
    }

    /**
     * A teamId of -1 returns every match in the week; otherwise only the team's home and away
     * matches.
     */
    public static ArrayList<MatchInfo> loadMatchInfoByWeekAndTeam(int absoluteWeek, int teamId) {
        if (teamId==-1) {
            Cursor cursor = mainDB.query("matches", null, "week=?", new String[]{String.valueOf(absoluteWeek)}, null, null, null);
            return loadMatchInfo(cursor);
        }else {
            // 查询指定周次和球队的所有比赛
            Cursor cursor = mainDB.query("matches", null, 
                                    "week=? AND (homeClubId=? OR awayClubId=?)", 
                                    new String[]{String.valueOf(absoluteWeek), String.valueOf(teamId), String.valueOf(teamId)}, 
                                    null, null, null);
            return loadMatchInfo(cursor);
        }
    }

    /**
     * 根据比赛周次和比赛id读取比赛列表中玩家是否参与
     * @param weekStart 起始周次
     * @param endWeek 结束周次,可为空
     * @param competitionId 比赛id,可为空
     * @return 比赛信息列表
     */
    public static ArrayList<MatchInfo> loadSelfMatchInfo(Integer weekStart, Integer endWeek, Integer competitionId) {
        // Only rows whose stored playerRole is 0 or 1 are returned. The mapper does not copy this
        // column; it calls setPlayerRole on each MatchInfo instead.
        StringBuilder selection = new StringBuilder("playerRole IN (?, ?)");
        ArrayList<String> selectionArgs = new ArrayList<>();
        selectionArgs.add("0");
        selectionArgs.add("1");

        // 特殊处理第一个条件
        if (weekStart != null) {
            // BETWEEN includes both ends, so weekStart 10 and endWeek 12 cover weeks 10, 11 and
            // 12. When weekStart is null, endWeek is ignored.
            if (endWeek != null) {
                selection.append(" AND week BETWEEN ? AND ?");
                selectionArgs.add(weekStart.toString());
                selectionArgs.add(endWeek.toString());
            } else {
                selection.append(" AND week = ?");
                selectionArgs.add(weekStart.toString());
            }
        }

        if (competitionId != null) {
            selection.append(" AND competitionId = ?");
            selectionArgs.add(competitionId.toString());
        }

        // 查询比赛信息
        Cursor cursor = mainDB.query("matches", null, selection.toString(), selectionArgs.toArray(new String[0]), null, null, null);
        return loadMatchInfo(cursor);
    }

    /**
     * 根据比赛周次和球队id读取球队赛季比赛
     * @param weekStart 起始周次
     * @param endWeek 结束周次,可为空
     * @param teamId 球队id,可为空
     * @return 比赛信息列表
     */
    public static ArrayList<MatchInfo> loadClubSeasonMatchInfo(Integer weekStart, Integer endWeek, Integer teamId) {
        // Starts empty, so with both arguments null the selection stays empty, the query has no
        // WHERE clause and every match is returned.
        StringBuilder selection = new StringBuilder();
        ArrayList<String> selectionArgs = new ArrayList<>();

        // 特殊处理第一个条件
        if (weekStart != null) {
            if (endWeek != null) {
                selection.append("week BETWEEN ? AND ?");
                selectionArgs.add(weekStart.toString());
                selectionArgs.add(endWeek.toString());
            } else {
                selection.append("week = ?");
                selectionArgs.add(weekStart.toString());
            }
        }

        if (teamId != null) {
            // Adds AND only when a week clause already exists, so a team-only call starts the
            // selection with the team clause.
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append("(homeClubId = ? OR awayClubId = ?)");
            selectionArgs.add(teamId.toString());
            selectionArgs.add(teamId.toString());
        }

        // 查询比赛信息
        Cursor cursor = mainDB.query("matches", null, selection.toString(), selectionArgs.toArray(new String[0]), null, null, null);
        return loadMatchInfo(cursor);
    }

    /**
     * 根据球队id和当前周次读取后续比赛
     * @param teamId 球队id
     * @param currentWeek 当前周次
     * @return 比赛信息列表
     */
    public static ArrayList<MatchInfo> loadFutureMatchInfoByTeam(int teamId, int currentWeek) {
        // Returns the team's home and away matches from currentWeek onward, including matches in
        // the current week whether finished or not.
        StringBuilder selection = new StringBuilder("(homeClubId = ? OR awayClubId = ?)");
        ArrayList<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(teamId));
        selectionArgs.add(String.valueOf(teamId));

        selection.append(" AND week >= ?"); // 周次大于或等于当前周次
        selectionArgs.add(String.valueOf(currentWeek));

        Cursor cursor = mainDB.query("matches", null, 
                                     selection.toString(), 
                                     selectionArgs.toArray(new String[0]), 
                                     null, null, null);
        
        return loadMatchInfo(cursor); // 返回所有后续比赛
    }

    /**
     * 读取球员历史数据
     * @param playerId 球员id
     * @return 球员历史数据列表
     */
    public static ArrayList<PlayerHistory> loadSinglePlayerHistory(int playerId) {
        // Builds one PlayerHistory per statistics row of the player, with no merging, so rows for
        // several competitions or years become separate entries, and year and competition are not
        // carried over.
        ArrayList<PlayerHistory> playerHistoryList = new ArrayList<>();
        Cursor cursor = playerDB.query("statistics",null,"playerId=?",new String[]{String.valueOf(playerId)},null,null,null);
        if (cursor.moveToFirst()) {
            do {
                PlayerHistory playerHistory = new PlayerHistory();
                int appearance = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAppearance"));
                int goal = cursor.getInt(cursor.getColumnIndexOrThrow("seasonGoal"));
                int assist = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAssist"));
                playerHistory.setPlayerID(playerId);
                playerHistory.setAppearance(appearance);
                playerHistory.setGoal(goal);
                playerHistory.setAssist(assist);
                playerHistoryList.add(playerHistory);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return playerHistoryList;
    }

    //非联赛统计——进球
    public static TreeMap<Integer,Player> loadTop50GoalPlayer(ArrayList<String> clubPool){
        // Descending key order; key2 - key1 cannot overflow for keys of this size.
        TreeMap<Integer,Player> playerMap = new TreeMap<>(new Comparator<Integer>(){
            public int compare (Integer key1,Integer key2){
                return key2 - key1;
            }
        });
        // count rises only for rows that pass both the goal and club filters, and the loop stops
        // after 50 such rows. Rows are read in descending goal order, so the result holds the 50
        // qualifying rows with the most goals, ranked by the map's key order.
        int count=0;
        Cursor cursor = playerDB.query("statistics",null,null,null,null,null,"seasonGoal DESC");
        if (cursor.moveToFirst()) {
            do {
                int goal = cursor.getInt(cursor.getColumnIndexOrThrow("seasonGoal"));
                if (goal != 0){
                    String clubName = cursor.getString(cursor.getColumnIndexOrThrow("club_name"));
                    if (clubPool.contains(clubName)){
                        Player player = new Player();
                        count += 1;
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        int playerID = cursor.getInt(cursor.getColumnIndexOrThrow("playerID"));
                        int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                        int assist = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAssist"));
                        player.setName(name);
                        player.setPlayerId(playerID);
                        player.setMainPosition(position);
                        player.setClubName(clubName);
                        player.setGoal(goal);
                        player.setAssist(assist);
                        // Key = goals*100 + count. Example: 12 goals at count 3 gives 1203 and 12
                        // goals at count 7 gives 1207, and the descending order puts 1207 first.
                        // count never exceeds 50, so keys never collide.
                        playerMap.put(goal*100+count,player);
                    }
                }
            }while (count < 50 && cursor.moveToNext());
            cursor.close();
        }
        return playerMap;
    }

    //非联赛统计——助攻
    public static TreeMap<Integer,Player> loadTop50AssistPlayer(ArrayList<String> clubPool){
        TreeMap<Integer,Player> playerMap = new TreeMap<>(new Comparator<Integer>(){
            public int compare (Integer key1,Integer key2){
                return key2 - key1;
            }
        });
        int count=0;
        Cursor cursor = playerDB.query("statistics",null,null,null,null,null,"seasonAssist DESC");
        if (cursor.moveToFirst()) {
            do {
                int assist = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAssist"));
                if (assist!=0){
                    // As in the goal version, count rises only for rows that pass the club check,
                    // so the 50-row stop and the tie-breaker count pool rows only.
                    String clubName = cursor.getString(cursor.getColumnIndexOrThrow("club_name"));
                    if (clubPool.contains(clubName)){
                        Player player = new Player();
                        count+=1;
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        int playerID = cursor.getInt(cursor.getColumnIndexOrThrow("playerID"));
                        int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                        int goal = cursor.getInt(cursor.getColumnIndexOrThrow("seasonGoal"));
                        Log.d("PlayerStatisticsFrag",String.valueOf(name));
                        Log.d("PlayerStatisticsFrag",String.valueOf(assist));
                        player.setName(name);
                        player.setPlayerId(playerID);
                        player.setMainPosition(position);
                        player.setClubName(clubName);
                        player.setGoal(goal);
                        player.setAssist(assist);
                        // Key = assists*100 + count, ordered the same way as the goal version.
                        playerMap.put(assist*100+count,player);
                    }
                }
            }while (count < 50 && cursor.moveToNext());
            cursor.close();
        }
        return playerMap;
    }

    //数据结构：playerHistory = {playerId, 进球, 出场}
    public static TreeMap<Integer,int[]> loadTop50GoalPlayer(int year,int competitionId){
        // Ranks by goals first and then by fewer appearances.
        TreeMap<Integer,int[]> playerMap = new TreeMap<>(new Comparator<Integer>(){
            public int compare (Integer key1,Integer key2){
                return key2 - key1;
            }
        });
        int count=0;
        Cursor cursor = playerDB.query("statistics",null,"competitionId=? AND year=? AND seasonGoal != 0",new String[]{String.valueOf(competitionId),String.valueOf(year)},null,null,"seasonGoal DESC, seasonAppearance ASC");
        if (cursor.moveToFirst()) {
            do {
                int[] playerHistory = new int[3];
                playerHistory[0] =cursor.getInt(cursor.getColumnIndexOrThrow("playerId"));
                int goal = cursor.getInt(cursor.getColumnIndexOrThrow("seasonGoal"));
                playerHistory[1] = goal;
                int appearance = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAppearance"));
                playerHistory[2] = appearance;
                // Key = goal*10000000 + 100 - appearance. Example: 10 goals in 20 appearances
                // gives 100000080, and 10 goals in 25 gives 100000075, which comes after it. An
                // exact tie takes the next free key below; a tie at 100000080 gives 100000079.
                // The int holds these keys only while goals stay below 215.
                if(!playerMap.containsKey(goal*10000000+100-appearance)){
                    playerMap.put(goal*10000000+100-appearance,playerHistory);
                }else{
                    int key = goal*10000000+100-appearance;
                    while (playerMap.containsKey(key)) {
                        key--;
                    }
                    playerMap.put(key,playerHistory);
                }
            }while (++count < 50 && cursor.moveToNext());
            cursor.close();
        }
        return playerMap;
    }

    //查询时已筛选助攻不为0
    public static TreeMap<Integer,int[]> loadTop50AssistPlayer(int year,int competitionId){
        // Uses the same layout and key formula as the goal ranking, with assists in slot 1.
        TreeMap<Integer,int[]> playerMap = new TreeMap<>(new Comparator<Integer>(){
            public int compare (Integer key1,Integer key2){
                return key2 - key1;
            }
        });
        int count=0;
        Cursor cursor = playerDB.query("statistics",null,"competitionId=? AND year=? AND seasonAssist != 0",new String[]{String.valueOf(competitionId),String.valueOf(year)},null,null,"seasonAssist DESC, seasonAppearance ASC");
        if (cursor.moveToFirst()) {
            do {
                int[] playerHistory = new int[3];
                playerHistory[0] =cursor.getInt(cursor.getColumnIndexOrThrow("playerId"));
                int assist = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAssist"));
                playerHistory[1] = assist;
                int appearance = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAppearance"));
                playerHistory[2] = appearance;
                // Example: 4 assists in 30 appearances gives 40000070, ahead of 4 assists in 33
                // appearances at 40000067.
                if(!playerMap.containsKey(assist*10000000+100-appearance)){
                    playerMap.put(assist*10000000+100-appearance,playerHistory);
                }else{
                    int key = assist*10000000+100-appearance;
                    while (playerMap.containsKey(key)) {
                        key--;
                    }
                    playerMap.put(key,playerHistory);
                }
            }while (++count < 50 && cursor.moveToNext());
            cursor.close();
        }
        return playerMap;
    }

    //读取所有可能满足条件的event
    public static TreeMap<String, Event> loadEvent(ArrayList<String> oneOffEvent) {
        // Rebuilds the static eventMap with only id, weight and odds. Title, options and results
        // are read later, by id, through loadSpecificEvent and loadSpecificEventResult.
        Cursor cursor = eventDB.query("event",null,null,null,null,null,null);
        eventMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                // Skips ids that contain an upper-case F (contains is case-sensitive) and ids
                // already listed in oneOffEvent.
                if (!id.contains("F") && !oneOffEvent.contains(id)){
                    Event event = new Event();
                    event.setId(id);
                    int weight = cursor.getInt(cursor.getColumnIndexOrThrow("weight"));
                    event.setWeight(weight);
                    int odds = cursor.getInt(cursor.getColumnIndexOrThrow("odds"));
                    event.setOdds(odds);
                    eventMap.put(id,event);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return eventMap;
    }

    //读取指定event的标题，选项
    public static Event loadSpecificEvent(Event event) {
        // Fills the given event in place and returns it; with no row for its id it comes back
        // unchanged.
        String[] selectionArgs = {event.getId()};
        Cursor cursor = eventDB.query("event",null,"id=?",selectionArgs,null,null,null);
        if (cursor.moveToFirst()){
            int oneOff = cursor.getInt(cursor.getColumnIndexOrThrow("oneoff"));
            event.setOneoff(oneOff);
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            event.setTitle(title);
            // Always four entries in A–D order; a NULL option column comes back from getString as
            // a null entry.
            ArrayList<String> options = new ArrayList<>();
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionA")));
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionB")));
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionC")));
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionD")));
            event.setOptions(options);
            cursor.close();
        }
        return event;
    }

    //读取指定event的结果
    public static Event loadSpecificEventResult(Event event, String abcd) {
        String[] selectionArgs = {event.getId()};
        Cursor cursor = eventDB.query("event",null,"id=?",selectionArgs,null,null,null);
        if (cursor.moveToFirst()){
            // The column names are built from abcd, so "B" reads resultB, moneyB and so on through
            // mediaB. A suffix with no matching column makes getColumnIndexOrThrow throw.
            String result = cursor.getString(cursor.getColumnIndexOrThrow("result"+abcd));
            event.setResult(result);
            int money = cursor.getInt(cursor.getColumnIndexOrThrow("money"+abcd));
            event.setMoney(money);
            int health = cursor.getInt(cursor.getColumnIndexOrThrow("health"+abcd));
            event.setHealth(health);
            int happiness = cursor.getInt(cursor.getColumnIndexOrThrow("happiness"+abcd));
            event.setHappiness(happiness);
            int potential = cursor.getInt(cursor.getColumnIndexOrThrow("potential"+abcd));
            event.setPotential(potential);
            int stamina = cursor.getInt(cursor.getColumnIndexOrThrow("stamina"+abcd));
            event.setStamina(stamina);
            // Attribute order is attack, defense, speed, strength, dribble, pass, the same order
            // loadPlayerCoreInfo uses, so the arrays line up index by index.
            int[] playerAttributes = new int[6];
            playerAttributes[0]=cursor.getInt(cursor.getColumnIndexOrThrow("attack"+abcd));
            playerAttributes[1]=cursor.getInt(cursor.getColumnIndexOrThrow("defense"+abcd));
            playerAttributes[2]=cursor.getInt(cursor.getColumnIndexOrThrow("speed"+abcd));
            playerAttributes[3]=cursor.getInt(cursor.getColumnIndexOrThrow("strength"+abcd));
            playerAttributes[4]=cursor.getInt(cursor.getColumnIndexOrThrow("dribble"+abcd));
            playerAttributes[5]=cursor.getInt(cursor.getColumnIndexOrThrow("pass"+abcd));
            // Relation order is manager, coach, mate, fan, sponsor, media;
            // loadSpecificMediaEventResult uses the same order.
            int[] relationAttributes = new int[6];
            relationAttributes[0]=cursor.getInt(cursor.getColumnIndexOrThrow("manager"+abcd));
            relationAttributes[1]=cursor.getInt(cursor.getColumnIndexOrThrow("coach"+abcd));
            relationAttributes[2]=cursor.getInt(cursor.getColumnIndexOrThrow("mate"+abcd));
            relationAttributes[3]=cursor.getInt(cursor.getColumnIndexOrThrow("fan"+abcd));
            relationAttributes[4]=cursor.getInt(cursor.getColumnIndexOrThrow("sponsor"+abcd));
            relationAttributes[5]=cursor.getInt(cursor.getColumnIndexOrThrow("media"+abcd));
            event.setPlayerAttributes(playerAttributes);
            event.setRelationAttributes(relationAttributes);
            cursor.close();
        }
        return event;
    }

    //读取指定媒体事件
    public static MediaQuestion loadSpecificMediaEvent(int id){
        // The id is set only when a row is found; otherwise the caller gets a default
        // MediaQuestion.
        Cursor cursor = eventDB.query("media_event",null,"id=?",new String[]{String.valueOf(id)},null,null,null);
        MediaQuestion mediaQuestion = new MediaQuestion();
        if (cursor.moveToFirst()){
            mediaQuestion.setId(id);
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            mediaQuestion.setQuestion(title);
            ArrayList<String> options = new ArrayList<>();
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionA")));
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionB")));
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionC")));
            options.add(cursor.getString(cursor.getColumnIndexOrThrow("optionD")));
            mediaQuestion.setOptions(options);
            cursor.close();
        }
        return mediaQuestion;
    }

    //读取指定媒体事件结果
    public static MediaQuestion loadSpecificMediaEventResult(MediaQuestion mediaQuestion, String abcd){
        // Media results carry only the result text, happiness and the six relation values, read
        // with the same suffix rule as event results.
        String[] selectionArgs = {String.valueOf(mediaQuestion.getId())};
        Cursor cursor = eventDB.query("media_event",null,"id=?",selectionArgs,null,null,null);
        if (cursor.moveToFirst()){
            String result = cursor.getString(cursor.getColumnIndexOrThrow("result" + abcd));
            mediaQuestion.setResult(result);
            int happiness = cursor.getInt(cursor.getColumnIndexOrThrow("happiness" + abcd));
            mediaQuestion.setHappiness(happiness);
            int[] relationAttributes = new int[6];
            relationAttributes[0]=cursor.getInt(cursor.getColumnIndexOrThrow("manager"+abcd));
            relationAttributes[1]=cursor.getInt(cursor.getColumnIndexOrThrow("coach"+abcd));
            relationAttributes[2]=cursor.getInt(cursor.getColumnIndexOrThrow("mate"+abcd));
            relationAttributes[3]=cursor.getInt(cursor.getColumnIndexOrThrow("fan"+abcd));
            relationAttributes[4]=cursor.getInt(cursor.getColumnIndexOrThrow("sponsor"+abcd));
            relationAttributes[5]=cursor.getInt(cursor.getColumnIndexOrThrow("media"+abcd));
            mediaQuestion.setRelationAttributes(relationAttributes);
            cursor.close();
        }
        return mediaQuestion;
    }


    /**
     * A 0 in either precondition column matches any place or position. Example with place 3 and
     * position 2: a row with (0, 2) is kept, a row with (3, 0) is kept, and a row with (4, 2) is
     * dropped. The static childhoodEventMap is rebuilt on every call.
     */
    public static TreeMap<String, ChildhoodEvent> loadChildhoodEvent(int place,int position,ArrayList<String> oneOffEvent){
        Cursor cursor = eventDB.query("childhoodEvent",null,null,null,null,null,null);
        childhoodEventMap = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                if (!id.contains("F") && !oneOffEvent.contains(id)) {
                    int preconditionPlace = cursor.getInt(cursor.getColumnIndexOrThrow("precondition_place"));
                    int preconditionPosition = cursor.getInt(cursor.getColumnIndexOrThrow("precondition_position"));
                    if ((place == preconditionPlace || preconditionPlace == 0) && (preconditionPosition == 0 || position == preconditionPosition)) {
                        ChildhoodEvent childhoodEvent = new ChildhoodEvent();
                        childhoodEvent.setId(id);
                        childhoodEvent.setPreconditionPlace(preconditionPlace);
                        childhoodEvent.setPreconditionPosition(preconditionPosition);
                        int weight = cursor.getInt(cursor.getColumnIndexOrThrow("weight"));
                        childhoodEvent.setWeight(weight);
                        int odds = cursor.getInt(cursor.getColumnIndexOrThrow("odds"));
                        childhoodEvent.setOdds(odds);
                        childhoodEventMap.put(id,childhoodEvent);
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        return childhoodEventMap;
    }

    //读取指定event的标题，选项
    public static ChildhoodEvent loadSpecificChildhoodEvent(ChildhoodEvent childhoodEvent) {
        // Unlike loadSpecificEvent, the four options go into separate fields rather than a list.
        String[] selectionArgs = {childhoodEvent.getId()};
        Cursor cursor = eventDB.query("childhoodEvent",null,"id=?",selectionArgs,null,null,null);
        if (cursor.moveToFirst()){
            int oneOff = cursor.getInt(cursor.getColumnIndexOrThrow("oneoff"));
            childhoodEvent.setOneoff(oneOff);
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            childhoodEvent.setTitle(title);
            String optionA = cursor.getString(cursor.getColumnIndexOrThrow("optionA"));
            childhoodEvent.setOptionA(optionA);
            String optionB = cursor.getString(cursor.getColumnIndexOrThrow("optionB"));
            childhoodEvent.setOptionB(optionB);
            String optionC = cursor.getString(cursor.getColumnIndexOrThrow("optionC"));
            childhoodEvent.setOptionC(optionC);
            String optionD = cursor.getString(cursor.getColumnIndexOrThrow("optionD"));
            childhoodEvent.setOptionD(optionD);
            cursor.close();
        }
        return childhoodEvent;
    }

    //读取指定event的结果
    public static ChildhoodEvent loadSpecificChildhoodEventResult(ChildhoodEvent childhoodEvent, String abcd) {
        String[] selectionArgs = {childhoodEvent.getId()};
        Cursor cursor = eventDB.query("childhoodEvent",null,"id=?",selectionArgs,null,null,null);
        if (cursor.moveToFirst()){
            // Uses the same suffix rule as event results. Slot 0 comes from the shoot column,
            // while loadSpecificEventResult uses attack there; the other five slots keep the same
            // order.
            String result = cursor.getString(cursor.getColumnIndexOrThrow("result"+abcd));
            childhoodEvent.setResult(result);
            int money = cursor.getInt(cursor.getColumnIndexOrThrow("money"+abcd));
            childhoodEvent.setMoney(money);
            int potential = cursor.getInt(cursor.getColumnIndexOrThrow("potential"+abcd));
            childhoodEvent.setPotential(potential);
            int[] playerAttributes = new int[6];
            playerAttributes[0]=cursor.getInt(cursor.getColumnIndexOrThrow("shoot"+abcd));
            playerAttributes[1]=cursor.getInt(cursor.getColumnIndexOrThrow("defense"+abcd));
            playerAttributes[2]=cursor.getInt(cursor.getColumnIndexOrThrow("speed"+abcd));
            playerAttributes[3]=cursor.getInt(cursor.getColumnIndexOrThrow("strength"+abcd));
            playerAttributes[4]=cursor.getInt(cursor.getColumnIndexOrThrow("dribble"+abcd));
            playerAttributes[5]=cursor.getInt(cursor.getColumnIndexOrThrow("pass"+abcd));
            childhoodEvent.setPlayerAttributes(playerAttributes);
            // The childhood result also carries a position value for the chosen option.
            int position = cursor.getInt(cursor.getColumnIndexOrThrow("position" + abcd));
            childhoodEvent.setPosition(position);
            cursor.close();
        }
        return childhoodEvent;
    }

    public static int[] loadDefaultFormation(String formation){
        // A null or empty formation returns eleven zeros without a query, the same result as a
        // formation with no row.
        if (formation==null || formation.isEmpty()){
            return new int[11];
        }
        Cursor cursor = mainDB.query("defaultFormation",null,"formation=?",new String[]{formation},null,null,null);
        int[] defaultFormation = new int[11];
        if (cursor.moveToFirst()){
            // Columns are named "1" to "11", and column i goes into index i-1, so slot 0 holds
            // column "1".
            for (int i = 1;i <= 11;i++){
                defaultFormation[i-1] = cursor.getInt(cursor.getColumnIndexOrThrow(String.valueOf(i)));
            }
            cursor.close();
        }
        return defaultFormation;
    }



    /**
     * Fills sponsorMap only while it is empty and then returns the same cached map, which
     * updateSponsors can pass back for saving.
     */
    public static TreeMap<Integer, Sponsor> loadSponsor() {
        if(sponsorMap.isEmpty())  {
            Cursor cursor = mainDB.query("sponsor", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Sponsor sponsor = new Sponsor();
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    sponsor.setId(id);
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    sponsor.setName(name);
                    int level = cursor.getInt(cursor.getColumnIndexOrThrow("level"));
                    sponsor.setLevel(level);
                    int sponsorMoney = cursor.getInt(cursor.getColumnIndexOrThrow("sponsorMoney"));
                    sponsor.setSponsorMoney(sponsorMoney);
                    String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                    sponsor.setType(type);
                    int minCapacity = cursor.getInt(cursor.getColumnIndexOrThrow("minCapacity"));
                    sponsor.setMinCapacity(minCapacity);
                    String impact = cursor.getString(cursor.getColumnIndexOrThrow("impact"));
                    sponsor.setImpact(impact);
                    int impactNum = cursor.getInt(cursor.getColumnIndexOrThrow("impactNum"));
                    sponsor.setImpactNum(impactNum);
                    int sponsoredOrNot = cursor.getInt(cursor.getColumnIndexOrThrow("sponsoredOrNot"));
                    sponsor.setSponsoredOrNot(sponsoredOrNot);
                    int willingOrNot = cursor.getInt(cursor.getColumnIndexOrThrow("willingOrNot"));
                    sponsor.setWillingOrNot(willingOrNot);
                    sponsorMap.put(id,sponsor);
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
        return sponsorMap;
    }

    public static void updateSponsor(Sponsor sponsor) {
        // Writes only sponsoredOrNot and willingOrNot, matched on id, to the temp main database.
        // An id with no row changes nothing, and the count of changed rows is not returned.
        ContentValues values = new ContentValues();
        values.put("sponsoredOrNot",sponsor.getSponsoredOrNot());
        values.put("willingOrNot",sponsor.getWillingOrNot());
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(sponsor.getId())};
        DBHelper.getMainDB().update("sponsor", values, whereClause, whereArgs);
    }

    public static void updateSponsors(Map<Integer, Sponsor> sponsorMap) {
        // Runs one update per entry with no surrounding transaction; the map keys are ignored and
        // each sponsor's own id picks the row.
        for (Map.Entry<Integer, Sponsor> entry : sponsorMap.entrySet()) {
            updateSponsor(entry.getValue());
        }
    }

    //item数据库
    public static TreeMap<Integer, ShopItem> loadShopItem(String name) {
        Cursor cursor;
        // An empty name returns all items, any other name filters on it; a null name throws on
        // isEmpty.
        if (name.isEmpty()) {
            cursor = mainDB.query("items", null, null, null, null, null, null);
        }else {
            cursor = mainDB.query("items", null, "name=?", new String[]{name},null,null,null);
        }
        // The static map is replaced, not cleared, so earlier references still hold the previous
        // result.
        shopItemMap = new TreeMap<>();
        if ( cursor.moveToFirst()){
            do {
                ShopItem shopItem = new ShopItem();
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                shopItem.setId(id);
                String itemName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                shopItem.setName(itemName);
                int price = cursor.getInt(cursor.getColumnIndexOrThrow("price"));
                shopItem.setPrice(price);
                int happiness = cursor.getInt(cursor.getColumnIndexOrThrow("happiness"));
                shopItem.setHappiness(happiness);
                int vitality = cursor.getInt(cursor.getColumnIndexOrThrow("vitality"));
                shopItem.setVitality(vitality);
                int quota = cursor.getInt(cursor.getColumnIndexOrThrow("quota"));
                shopItem.setQuota(quota);
                shopItemMap.put(id,shopItem);
                Log.d("itemEffect0",vitality+"");
            } while (cursor.moveToNext());
            cursor.close();
        }
        return shopItemMap;
    }

    //loadTrait特质数据库
    public Map loadTrait() {
        // Reads every trait row keyed by id and returns it as a raw Map; nothing is cached.
        Cursor cursor = mainDB.query("trait", null, null, null, null, null, null);
        TreeMap<Integer, Trait> traitMap = new TreeMap<>();
        if (cursor.moveToFirst()) {
            do {
                Trait trait = new Trait();
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                trait.setId(id);
                String traitName = cursor.getString(cursor.getColumnIndexOrThrow("trait"));
                trait.setTrait(traitName);
                String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                trait.setDescription(description);
                int money = cursor.getInt(cursor.getColumnIndexOrThrow("money"));
                trait.setMoney(money);
                int stamina = cursor.getInt(cursor.getColumnIndexOrThrow("stamina"));
                trait.setStamina(stamina);
                traitMap.put(id,trait);
            }while (cursor.moveToNext());
            cursor.close();
        }
        return traitMap;
    }

    //loadTransferOffer 读取转会详情数据库
    public static TreeMap<Integer, TransferOffer> loadTransferOffer(int player_id) {
        // Reads every transfer row, with no filter on the player. player_id is stamped onto each
        // offer, and offers are keyed by offer_club_id, so two offers from the same club keep only
        // the last.
        Cursor cursor = eventDB.query("transfer", null, null, null, null, null, null);
        Log.d("transfer","DBHelper|loadTransferOffer count "+ cursor.getCount());
        TreeMap<Integer, TransferOffer> transferMap = new TreeMap<>();
        if (cursor.moveToFirst()) {
            do {
                TransferOffer transferOffer = new TransferOffer();
                //查询原俱乐部id/名字/转会费/谈判状态
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                transferOffer.setId(id);
                transferOffer.setPlayerID(player_id);
                int original_club_id = cursor.getInt(cursor.getColumnIndexOrThrow("original_club_id"));
                transferOffer.setOriginalClubID(original_club_id);
                String original_club = cursor.getString(cursor.getColumnIndexOrThrow("original_club"));
                transferOffer.setOriginalClub(original_club);
                int offer_club_id = cursor.getInt(cursor.getColumnIndexOrThrow("offer_club_id"));
                transferOffer.setOfferClubID(offer_club_id);
                String offer_club = cursor.getString(cursor.getColumnIndexOrThrow("offer_club"));
                transferOffer.setOfferClub(offer_club);
                int price = cursor.getInt(cursor.getColumnIndexOrThrow("price"));
                transferOffer.setTransferValue(price);
                int patient = cursor.getInt(cursor.getColumnIndexOrThrow("patient"));
                transferOffer.setPatient(patient);
                int submit_offer = cursor.getInt(cursor.getColumnIndexOrThrow("submit_offer"));
                transferOffer.setSubmitOffer(submit_offer==1);
                int offerType = cursor.getInt(cursor.getColumnIndexOrThrow("offer_type"));
                transferOffer.setOfferType(offerType);
                int negotiate_status = cursor.getInt(cursor.getColumnIndexOrThrow("negotiateStatus"));
                transferOffer.setNegotiateStatus(negotiate_status);
                int result = cursor.getInt(cursor.getColumnIndexOrThrow("result"));
                transferOffer.setResult(result);
                int contract_id = cursor.getInt(cursor.getColumnIndexOrThrow("contract_id"));
                transferOffer.setContractId(contract_id);
                transferMap.put(offer_club_id,transferOffer);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return transferMap;
    }

    public static TransferOffer loadSingleTransferOffer(int offer_id) {
        // The id is set before the query, so a missing row still yields an offer carrying that id
        // with everything else at defaults. offer_type is not read here.
        Cursor cursor = eventDB.query("transfer", null, "id=?", new String[]{String.valueOf(offer_id)}, null, null, null);
        TransferOffer transferOffer = new TransferOffer();
        transferOffer.setId(offer_id);
        if (cursor.moveToFirst()) {
            do {
                int player_id = cursor.getInt(cursor.getColumnIndexOrThrow("player_id"));
                transferOffer.setPlayerID(player_id);
                int original_club_id = cursor.getInt(cursor.getColumnIndexOrThrow("original_club_id"));
                transferOffer.setOriginalClubID(original_club_id);
                String original_club = cursor.getString(cursor.getColumnIndexOrThrow("original_club"));
                transferOffer.setOriginalClub(original_club);
                int offer_club_id = cursor.getInt(cursor.getColumnIndexOrThrow("offer_club_id"));
                transferOffer.setOfferClubID(offer_club_id);
                String offer_club = cursor.getString(cursor.getColumnIndexOrThrow("offer_club"));
                transferOffer.setOfferClub(offer_club);
                int price = cursor.getInt(cursor.getColumnIndexOrThrow("price"));
                transferOffer.setTransferValue(price);
                int patient = cursor.getInt(cursor.getColumnIndexOrThrow("patient"));
                transferOffer.setPatient(patient);
                int submit_offer = cursor.getInt(cursor.getColumnIndexOrThrow("submit_offer"));
                transferOffer.setSubmitOffer(submit_offer==1);
                int negotiate_status = cursor.getInt(cursor.getColumnIndexOrThrow("negotiateStatus"));
                transferOffer.setNegotiateStatus(negotiate_status);
                int result = cursor.getInt(cursor.getColumnIndexOrThrow("result"));
                transferOffer.setResult(result);
                int contract_id = cursor.getInt(cursor.getColumnIndexOrThrow("contract_id"));
                transferOffer.setContractId(contract_id);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return transferOffer;
    }

    //loadTransferContract  读取转会合同数据库
    public static Map<Integer, TransferContract> loadTransferContract(int player_id) {
        // Filters on player_id and keys contracts by their own id; the weekSalary column goes to
        // setWeekSalary through the local named yearSalary.
        Cursor cursor = eventDB.query("transferContract",null,"player_id=?",new String[]{String.valueOf(player_id)}, null, null, null);
        Log.d("transfer","DBHelper | WeekSalary count1 "+cursor.getCount());
        TreeMap<Integer, TransferContract> transferContractMap = new TreeMap<>();
        if (cursor.moveToFirst()) {
            do {
                TransferContract transferContract = new TransferContract();
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                transferContract.setId(id);
                transferContract.setPlayerId(player_id);
                int contract_year = cursor.getInt(cursor.getColumnIndexOrThrow("contract_year"));
                transferContract.setYear(contract_year);
                int yearSalary = cursor.getInt(cursor.getColumnIndexOrThrow("weekSalary"));
                transferContract.setWeekSalary(yearSalary);
                transferContractMap.put(id,transferContract);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return transferContractMap;
    }

    public static TransferContract loadSingleTransferContract(int id) {
        // Scans the whole transferContract table and matches the id in Java, reading week_salary
        // and contract_year from the matching row. With no match only the id is set.
        Cursor cursor = eventDB.query("transferContract", null, null, null, null, null, null);
        TransferContract transferContract = new TransferContract();
        transferContract.setId(id);
        if (cursor.moveToFirst()) {
            do {
                int transferID = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                if (transferID==id){
                    int weekSalary = cursor.getInt(cursor.getColumnIndexOrThrow("week_salary"));
                    int contract_year = cursor.getInt(cursor.getColumnIndexOrThrow("contract_year"));
                    transferContract.setYear(contract_year);
                    transferContract.setWeekSalary(weekSalary);
                    Log.d("transfer","DBHelper | WeekSalary getId "+transferContract.getId()+ " getWeekSalary "+transferContract.getWeekSalary());
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return transferContract;
    }

    //球员数据统计
    public static TreeMap<Integer,PlayerStatistics> loadPlayerStatistics(int playerId){
        // Runs one query per year from 2023 to Date.getAbsoluteYear() inclusive; an absolute year
        // of 2025 runs three queries and one before 2023 runs none. Each entry holds only playerId
        // and year, keyed by the statistics row id.
        TreeMap<Integer, PlayerStatistics> playerStatisticsMap = new TreeMap<>();
        //2023---现在
        for (int i = ConstantUtil.BASIC_YEAR;i<=Date.getAbsoluteYear();i++){
            Cursor cursor = playerDB.query("statistics",null,"playerId=? AND year=?",new String[]{String.valueOf(playerId),String.valueOf(i)},null,null,null);
            if (cursor.moveToFirst()){
                do {
                    PlayerStatistics playerStatistics = new PlayerStatistics(playerId,i);
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    playerStatisticsMap.put(id,playerStatistics);
                } while (cursor.moveToNext());
                cursor.close();
            }
            cursor.close();
        }
        return playerStatisticsMap;
    }

    /**
     * A value of -1 for teamId or competitionId drops that filter; each matching row becomes one
     * PlayerStatistics with its season counts and cards.
     */
    public static ArrayList<PlayerStatistics> loadPlayerStatistics(int playerId, int year, int teamId, int competitionId) {
        ArrayList<PlayerStatistics> playerStatisticsList = new ArrayList<>();
        String selection = "playerId=? AND year=?";
        ArrayList<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(playerId));
        selectionArgs.add(String.valueOf(year));

        if (teamId != -1) {
            selection += " AND teamId=?";
            selectionArgs.add(String.valueOf(teamId));
        }
        if (competitionId != -1) {
            selection += " AND competitionId=?";
            selectionArgs.add(String.valueOf(competitionId));
        }
        Cursor cursor = playerDB.query("statistics", null, selection, selectionArgs.toArray(new String[0]), null, null, null);

        if (cursor.moveToFirst()) {
            do {
                int competitionID = cursor.getInt(cursor.getColumnIndexOrThrow("competitionId"));
                int teamID = cursor.getInt(cursor.getColumnIndexOrThrow("teamId"));
                int appearance = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAppearance"));
                int goal = cursor.getInt(cursor.getColumnIndexOrThrow("seasonGoal"));
                int assist = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAssist"));
                int seasonYellowCard = cursor.getInt(cursor.getColumnIndexOrThrow("seasonYellowCard"));
                int seasonRedCard = cursor.getInt(cursor.getColumnIndexOrThrow("seasonRedCard"));
                PlayerStatistics playerStatistics = new PlayerStatistics(playerId,year,teamID,competitionID,appearance,goal,assist,seasonYellowCard,seasonRedCard);
                playerStatisticsList.add(playerStatistics);
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return playerStatisticsList;
    }

    /**
     * Same as the four-argument overload but for every player in the year, with playerId read from
     * each row.
     */
    public static ArrayList<PlayerStatistics> loadAllPlayerStatistics(int year, int teamId, int competitionId) {
        ArrayList<PlayerStatistics> playerStatisticsList = new ArrayList<>();
        String selection = "year=?";
        ArrayList<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(year));

        if (teamId != -1) {
            selection += " AND teamId=?";
            selectionArgs.add(String.valueOf(teamId));
        }
        if (competitionId != -1) {
            selection += " AND competitionId=?";
            selectionArgs.add(String.valueOf(competitionId));
        }
        Cursor cursor = playerDB.query("statistics", null, selection, selectionArgs.toArray(new String[0]), null, null, null);

        if (cursor.moveToFirst()) {
            do {
                int playerId= cursor.getInt(cursor.getColumnIndexOrThrow("playerId"));
                int competitionID = cursor.getInt(cursor.getColumnIndexOrThrow("competitionId"));
                int teamID = cursor.getInt(cursor.getColumnIndexOrThrow("teamId"));
                int appearance = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAppearance"));
                int goal = cursor.getInt(cursor.getColumnIndexOrThrow("seasonGoal"));
                int assist = cursor.getInt(cursor.getColumnIndexOrThrow("seasonAssist"));
                int seasonYellowCard = cursor.getInt(cursor.getColumnIndexOrThrow("seasonYellowCard"));
                int seasonRedCard = cursor.getInt(cursor.getColumnIndexOrThrow("seasonRedCard"));
                PlayerStatistics playerStatistics = new PlayerStatistics(playerId,year,teamID,competitionID,appearance,goal,assist,seasonYellowCard,seasonRedCard);
                playerStatisticsList.add(playerStatistics);
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return playerStatisticsList;
    }

    //读取指定球员伤停
    public static int loadPlayerSuspensionOfInjury(int playerId){
        // The suspension row is keyed by the player id in its id column; with no row the result is
        // 0.
        Cursor cursor = playerDB.query("suspension",null,"id=?",new String[]{String.valueOf(playerId)},null,null,null);
        if (cursor.getCount()>0 && cursor.moveToFirst()){
            int injury = cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfInjury"));
            cursor.close();
            return injury;
        }
        cursor.close();
        return 0;
    }

    //读取指定球员停赛累牌
    public static TreeMap<Integer,Integer> loadPlayerSuspensionOfCard(int playerId){
        // A player has two card slots, each a competition id with a count, and a slot id of 0
        // means empty. If both slots hold the same competition id the second slot's count
        // overwrites the first.
        Cursor cursor = playerDB.query("suspension",null,"id=?", new String[]{String.valueOf(playerId)}, null,null,null);
        if (cursor.getCount()>0 && cursor.moveToFirst()){
            TreeMap<Integer,Integer> suspension = new TreeMap<>();
            if (cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard1_id"))!=0){
                suspension.put(cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard1_id")),cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard1_times")));
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard2_id"))!=0){
                suspension.put(cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard2_id")),cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard2_times")));
            }
            cursor.close();
            return suspension;
        }
        cursor.close();
        return new TreeMap<>();
    }

    //读取所有球员停赛累牌
    public static TreeMap<Integer,TreeMap<Integer,Integer>> loadSuspensionsOfCard(int competitionId){
        // A competitionId of -1 reads every suspension row, so players with both slots empty get
        // an empty inner map. Otherwise only rows with that id in either slot are read, but their
        // other slot is still included.
        TreeMap<Integer,TreeMap<Integer,Integer>> totalSuspensions = new TreeMap<>();
        Cursor cursor;
        if (competitionId==-1) {
            cursor = playerDB.query("suspension",null,null,null, null,null,null);
        }else {
            cursor = playerDB.query("suspension",null,"suspensionCuzOfCard1_id=? OR suspensionCuzOfCard2_id=?",new String[]{String.valueOf(competitionId),String.valueOf(competitionId)}, null,null,null);
        }

        if (cursor.moveToFirst()){
            do {
                TreeMap<Integer,Integer> suspensions = new TreeMap<>();
                if (cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard1_id"))!=0){
                    suspensions.put(cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard1_id")),cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard1_times")));
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard2_id"))!=0){
                    suspensions.put(cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard2_id")),cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfCard2_times")));
                }
                totalSuspensions.put(cursor.getInt(cursor.getColumnIndexOrThrow("id")),suspensions);
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return totalSuspensions;
    }

    //读取所有球员停赛伤停
    public static TreeMap<Integer,Integer> loadSuspensionsOfInjury(){
        // Returns player id to games of injury suspension, for players with a value above 0 only.
        TreeMap<Integer,Integer> injuryPlayers = new TreeMap<>();
        Cursor cursor = playerDB.query("suspension",null,"suspensionCuzOfInjury>?", new String[]{String.valueOf(0)}, null,null,null);
        if (cursor.moveToFirst()){
            do {
                injuryPlayers.put(cursor.getInt(cursor.getColumnIndexOrThrow("id")),cursor.getInt(cursor.getColumnIndexOrThrow("suspensionCuzOfInjury")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return injuryPlayers;
    }

    /**
     * An id of -1 returns every option. The point column becomes value, fan is read as a float,
     * and isSelected becomes true only when it equals 1.
     */
    public static ArrayList<DifficultyOption> loadDifficultyOptions(int id){
        ArrayList<DifficultyOption> difficultyOptions = new ArrayList<>();
        Cursor cursor;
        if (id==-1) {
            cursor = eventDB.query("difficultyOption",null,null,null, null,null,null);
        }else {
            cursor = eventDB.query("difficultyOption",null,"id=?",new String[]{String.valueOf(id)}, null,null,null);
        }
        if (cursor.moveToFirst()){
            do {
                DifficultyOption difficultyOption = new DifficultyOption();
                difficultyOption.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                difficultyOption.setTag(cursor.getString(cursor.getColumnIndexOrThrow("tag")));
                difficultyOption.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                difficultyOption.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                difficultyOption.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("point")));
                difficultyOption.setPotentialModifier(cursor.getInt(cursor.getColumnIndexOrThrow("potential")));
                difficultyOption.setInjuryModifier(cursor.getInt(cursor.getColumnIndexOrThrow("injury")));
                difficultyOption.setFanTolerance(cursor.getFloat(cursor.getColumnIndexOrThrow("fan")));
                difficultyOption.setMoneyBonus(cursor.getInt(cursor.getColumnIndexOrThrow("money")));
                int i = cursor.getInt(cursor.getColumnIndexOrThrow("isSelected"));
                difficultyOption.setSelected(i == 1);
                difficultyOptions.add(difficultyOption);
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return difficultyOptions;
    }

    public static List<String> loadRandomFamilyNames(int countryCode,int playerGender) {
        List<String> randomFamilyNames = new ArrayList<>();
        // Gender 1 maps to "m", 2 to "f" and anything else to "b". The query always includes "b",
        // so gender 2 gives IN ('f','b') and every other value gives 'b' only.
        String gender = "b";
        if (playerGender ==1) {
            gender = "m";
        }else if (playerGender ==2) {
            gender = "f";
        }
        // The country id becomes a code through loadCountry; an id with no row passes whatever
        // code a default Country holds.
        Cursor cursor = mainDB.query("last_names", null, "nationality=? AND gender IN (?, ?)", new String[]{DBHelper.loadCountry(countryCode).getCode(), gender, "b"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                randomFamilyNames.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return randomFamilyNames;
    }

    public static List<String> loadRandomFirstNames(int countryCode,int playerGender) {
        List<String> randomFamilyNames = new ArrayList<>();
        String gender = "b";
        if (playerGender ==1) {
            gender = "m";
        }else if (playerGender ==2) {
            gender = "f";
        }
        // Same gender and country rules as loadRandomFamilyNames, reading first_names instead of
        // last_names.
        Cursor cursor = mainDB.query("first_names", null, "nationality=? AND gender IN (?, ?)", new String[]{DBHelper.loadCountry(countryCode).getCode(), gender, "b"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                randomFamilyNames.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return randomFamilyNames;
    }

    public static ArrayList<MatchInfo> loadMatchInfoBySeasonAndCompetitionAndRound(int season,int competitionId,int round) {
        // Narrows season and competition to one round and maps the rows through the shared match
        // mapper.
        Cursor cursor = mainDB.query("matches", null, "season=? AND competitionId=? AND round=?", new String[]{String.valueOf(season), String.valueOf(competitionId), String.valueOf(round)}, null, null, null);
        return loadMatchInfo(cursor);
    }

    /**
     * Reads the row at the cursor's current position and never moves or closes it, so callers do
     * the looping. Every flag becomes true only when it equals 1.
     */
    private static void loadCompetition(Cursor cursor, Competition competition) {
        competition.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        competition.setCountryId(cursor.getInt(cursor.getColumnIndexOrThrow("countryId")));
        competition.setCountry_id(cursor.getString(cursor.getColumnIndexOrThrow("country_id")));
        competition.setLeague_id(cursor.getString(cursor.getColumnIndexOrThrow("league_id")));
        competition.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        competition.setNameShort(cursor.getString(cursor.getColumnIndexOrThrow("nameShort")));
        competition.setMatchType(cursor.getInt(cursor.getColumnIndexOrThrow("matchType")));
        competition.setTeamType(cursor.getInt(cursor.getColumnIndexOrThrow("teamType")));
        competition.setLayer(cursor.getInt(cursor.getColumnIndexOrThrow("layer")));
        competition.setTeamAmount(cursor.getInt(cursor.getColumnIndexOrThrow("teamAmount")));
        competition.setYearOfCurrentSeason(cursor.getInt(cursor.getColumnIndexOrThrow("yearOfCurrentSeason")));
        competition.setUsePreSeasonList(cursor.getInt(cursor.getColumnIndexOrThrow("usePreSeasonList")));
        competition.setSeasonInterval(cursor.getInt(cursor.getColumnIndexOrThrow("seasonInterval")));
        boolean isMainCompetition = cursor.getInt(cursor.getColumnIndexOrThrow("isMainCompetition")) == 1;
        competition.setMainCompetition(isMainCompetition);
        boolean isFinished = cursor.getInt(cursor.getColumnIndexOrThrow("isFinished")) == 1;
        competition.setFinished(isFinished);
        boolean isOpen = cursor.getInt(cursor.getColumnIndexOrThrow("isOpen")) == 1;
        competition.setOpen(isOpen);
        boolean isAvailable = cursor.getInt(cursor.getColumnIndexOrThrow("isAvailable")) == 1;
        competition.setAvailable(isAvailable);
        boolean isChosen = cursor.getInt(cursor.getColumnIndexOrThrow("isChosen")) == 1;
        competition.setChosen(isChosen);
        boolean isIndependentCompetition = cursor.getInt(cursor.getColumnIndexOrThrow("isIndependentCompetition")) == 1;
        competition.setIndependentCompetition(isIndependentCompetition);
        boolean isNeedUpdate = cursor.getInt(cursor.getColumnIndexOrThrow("isNeedUpdate")) == 1;
        competition.setNeedUpdate(isNeedUpdate);
    }

    /**
     * Consumes the cursor and closes it when it has rows. Each row costs one loadCompetition
     * query, plus a JSONHelper trophy lookup for trophy matches, so N matches cost at least N
     * extra queries.
     */
    private static ArrayList<MatchInfo> loadMatchInfo(Cursor cursor) {
        ArrayList<MatchInfo> matchInfoList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                MatchInfo matchInfo = new MatchInfo();
                matchInfo.setMatchId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                matchInfo.setCompetitionId(cursor.getInt(cursor.getColumnIndexOrThrow("competitionId")));
                matchInfo.setWeek(cursor.getInt(cursor.getColumnIndexOrThrow("week")));
                matchInfo.setRound(cursor.getInt(cursor.getColumnIndexOrThrow("round")));
                matchInfo.setGroup(cursor.getInt(cursor.getColumnIndexOrThrow("group")));
                matchInfo.setHomeClubId(cursor.getInt(cursor.getColumnIndexOrThrow("homeClubId")));
                matchInfo.setAwayClubId(cursor.getInt(cursor.getColumnIndexOrThrow("awayClubId")));
                matchInfo.setHomeScore(cursor.getInt(cursor.getColumnIndexOrThrow("homeScore")));
                matchInfo.setAwayScore(cursor.getInt(cursor.getColumnIndexOrThrow("awayScore")));
                matchInfo.setHomeScorePenalty(cursor.getInt(cursor.getColumnIndexOrThrow("homeScorePenalty")));
                matchInfo.setAwayScorePenalty(cursor.getInt(cursor.getColumnIndexOrThrow("awayScorePenalty")));
                // An unknown competition id gives a default Competition, so the match gets
                // whatever matchType that object holds.
                Competition competition = DBHelper.loadCompetition(matchInfo.getCompetitionId());
                matchInfo.setMatchType(competition.getMatchType());
                // Extra time and penalty flags are set only for trophy matches; league matches
                // keep the MatchInfo defaults.
                if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
                    Trophy trophy = JSONHelper.loadTrophyById(matchInfo.getCompetitionId());
                    matchInfo.setExtraMatch(trophy.hasExtraMatch());
                    matchInfo.setPenalty(trophy.hasPenalty());
                }
                matchInfo.setPlayerRole();
                matchInfo.setFinish(cursor.getInt(cursor.getColumnIndexOrThrow("isFinished")) == 1);
                matchInfoList.add(matchInfo);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return matchInfoList;
    }

    /**
     * A non-zero clubId wins and returns the club's players. A clubId of 0 falls back to the
     * position filter, and 0 with a null position returns an empty map. Both branches key players
     * by playerID.
     */
    public TreeMap<Integer,Player> loadSpecificPositionPlayer(int clubId, String positionRequirements ){
        TreeMap<Integer,Player> playerMap = new TreeMap<>();
        if (clubId!=0) {
            String[] selectionArgs = {String.valueOf(clubId)};
            Cursor clubPlayerCursor = playerDB.query("player", null, "currentClubId=?", selectionArgs, null, null, null);
            if (clubPlayerCursor.moveToFirst()) {
                do {
                    Player player = new Player();
                    int playerID = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("playerID"));
                    String name = clubPlayerCursor.getString(clubPlayerCursor.getColumnIndexOrThrow("name"));
                    int position = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("position"));
                    int clubID = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("currentClubId"));
                    int capacity = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("capacity"));
                    player.setName(name);
                    player.setPlayerId(playerID);
                    player.setMainPosition(position);
                    player.setCurrentClubId(clubID);
                    player.setCapacity(capacity);
                    playerMap.put(playerID, player);
                } while (clubPlayerCursor.moveToNext());
                clubPlayerCursor.close();
            }
        }else if (positionRequirements!=null) {
            String[] selectionArgs = {positionRequirements};
            Cursor clubPlayerCursor = playerDB.query("player",null,"position=?",selectionArgs,null,null,null);
            if (clubPlayerCursor.moveToFirst()){
                do {
                    Player player=new Player();
                    int playerID = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("playerID"));
                    String name = clubPlayerCursor.getString(clubPlayerCursor.getColumnIndexOrThrow("name"));
                    int position = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("position"));
                    int clubID = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("currentClubId"));
                    int capacity = clubPlayerCursor.getInt(clubPlayerCursor.getColumnIndexOrThrow("ability"));
                    player.setPlayerId(playerID);
                    player.setName(name);
                    player.setMainPosition(position);
                    player.setCurrentClubId(clubID);
                    player.setCapacity(capacity);
                    playerMap.put(playerID,player);
                } while (clubPlayerCursor.moveToNext());
                clubPlayerCursor.close();
            }
        }
        return playerMap;
    }

    /**
     * Returns null when no row has that id, because the get on the mapped TreeMap finds no key.
     */
    public static Player loadPlayer(int playerId){
        Cursor cursor = playerDB.query("player",null,"playerID=?",new String[]{String.valueOf(playerId)},null,null,null);
        return loadPlayerCoreInfo(cursor).get(playerId);
    }

    /**
     * Returns a full-width question mark when the id has no row.
     */
    public static String loadPlayerName(int playerId){
        Cursor cursor = playerDB.query("player",null,"playerID=?",new String[]{String.valueOf(playerId)},null,null,null);
        if (cursor.moveToFirst()) {
            String playerName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            cursor.close();
            return playerName;
        }
        cursor.close();
        return "？";
    }

    /**
     * Consumes the cursor and closes it when it has rows. It expects the player table's columns
     * and sets name, id, position, club, national team, the six attributes and save, but not
     * capacity.
     */
    public static TreeMap<Integer,Player> loadPlayerCoreInfo(Cursor cursor) {
        TreeMap<Integer,Player> playerList = new TreeMap<>();
        if (cursor.moveToFirst()){
            do {
                Player player=new Player();
                int playerID = cursor.getInt(cursor.getColumnIndexOrThrow("playerID"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                int clubID = cursor.getInt(cursor.getColumnIndexOrThrow("currentClubId"));
                int[] playerAttributes=new int[7];
                playerAttributes[0]= cursor.getInt(cursor.getColumnIndexOrThrow("attack"));
                playerAttributes[1]= cursor.getInt(cursor.getColumnIndexOrThrow("defense"));
                playerAttributes[2]= cursor.getInt(cursor.getColumnIndexOrThrow("speed")) ;
                playerAttributes[3]= cursor.getInt(cursor.getColumnIndexOrThrow("strength")) ;
                playerAttributes[4]= cursor.getInt(cursor.getColumnIndexOrThrow("dribble"));
                playerAttributes[5]= cursor.getInt(cursor.getColumnIndexOrThrow("pass"));
                int save = cursor.getInt(cursor.getColumnIndexOrThrow("save"));
                player.setName(name);
                player.setPlayerId(playerID);
                player.setMainPosition(position);
                player.setCurrentClubId(clubID);
                player.setNationalTeamId(cursor.getInt(cursor.getColumnIndexOrThrow("nationalTeamId")));
                player.setPlayerAttributes(playerAttributes);
                player.setSave(save);
                playerList.put(playerID,player);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return playerList;
    }

    /**
     * Returns the row count only and builds no objects.
     */
    public static int loadClubPlayersSize(int clubId){
        Cursor cursor = playerDB.query("player",null,"currentClubId=?",new String[]{String.valueOf(clubId)},null,null,null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }

    /**
     * Returns every player whose currentClubId matches, mapped by loadPlayerCoreInfo.
     */
    public static TreeMap<Integer, Player> loadClubPlayers(int clubId) {
        TreeMap<Integer, Player> playerMap = new TreeMap<>();
        Cursor cursor = playerDB.query("player",null,"currentClubId=?",new String[]{String.valueOf(clubId)},null,null,null);
        return loadPlayerCoreInfo(cursor);
    }

    /**
     * The argument is matched against nationalTeamId even though the parameter is named clubId.
     */
    public static TreeMap<Integer, Player> loadNationTeamPlayers(int clubId) {
        TreeMap<Integer, Player> playerMap = new TreeMap<>();
        Cursor cursor = playerDB.query("player",null,"nationalTeamId=?",new String[]{String.valueOf(clubId)},null,null,null);
        return loadPlayerCoreInfo(cursor);
    }


    /**
     * Reads players by currentClubId and position through loadPlayerCoreInfo, so each Player
     * carries only the core fields set there.
     */
    public static TreeMap<Integer,Player> loadClubSamePositionPlayer(int clubId,int position){
        Cursor cursor = playerDB.query("player",null,"currentClubId=? AND position=?",new String[]{String.valueOf(clubId),String.valueOf(position)},null,null,null);
        return loadPlayerCoreInfo(cursor);
    }
}
