/*
 * Static facade the app screens read and write the game world through. It holds the four opened
 * databases (b = OD1temp.db, c = event1temp.db, d = player1temp.db, e = team1temp.db; screens set
 * these by reflection when they swap in a save or an editor copy) and hands every query to
 * lanvovan.footballerlifelite.Database.DBHelper, which keeps the same handles: the lanvovan screens
 * and the app screens work on one set of opened databases. The combined handle (database, db, ...)
 * is b with the event, player and team files attached, so one handle reaches every table.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Subject.ChildhoodEvent;
import lanvovan.footballerlifelite.Subject.Coach;
import lanvovan.footballerlifelite.Subject.Commenter;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.DifficultyOption;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Media;
import lanvovan.footballerlifelite.Subject.NationTeam;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.ShopItem;
import lanvovan.footballerlifelite.Subject.Sponsor;
import lanvovan.footballerlifelite.Subject.TransferOffer;
import lanvovan.footballerlifelite.Subject.Trophy;

/**
 * Nearly every member is static; the constructor keeps nothing and the three instance methods
 * below only forward to openDatabases, so an instance carries no state of its own.
 */
public class GameDatabase {
    /** main (OD1temp.db), event, player and team databases; MainActivity and the editors set them by reflection. */
    public static SQLiteDatabase b;
    /**
     * c, d and e follow b's order (event, player, team). Several queries below read d or e
     * directly rather than the combined handle, so they see whatever those fields hold even before
     * getDatabase rebinds.
     */
    public static SQLiteDatabase c;
    public static SQLiteDatabase d;
    public static SQLiteDatabase e;

    /** The combined handle: b with the other three files attached. */
    public static SQLiteDatabase database;
    /**
     * bind sets all six of these names to the same main handle; getDatabase compares b with
     * database to notice when b was replaced without going through bind.
     */
    public static SQLiteDatabase db;
    public static SQLiteDatabase gameDb;
    public static SQLiteDatabase statisticsDatabase;
    public static SQLiteDatabase matchDatabase;
    public static SQLiteDatabase instance;
    /**
     * bind sets these two from the player and team handles, not from main.
     */
    public static SQLiteDatabase playerDatabase;
    public static SQLiteDatabase teamDatabase;

    /**
     * The argument is ignored.
     */
    public GameDatabase(int unused) {
    }

    // ----- opening -----

    /** Prepares the files (from the assets on a first run) and opens them. */
    public static void openDatabases(Context context) {
        new DBHelper().loadDatabases(context);
    }

    /**
     * initialize, createDatabases and init are interchangeable instance forms of openDatabases.
     */
    public void initialize(Context context) {
        openDatabases(context);
    }

    public void createDatabases(Context context) {
        openDatabases(context);
    }

    public void init(Context context) {
        openDatabases(context);
    }

    /**
     * Only forwards to DBHelper.loadBasicResources; no flag is stored here.
     */
    public static void markInitialized() {
        DBHelper.loadBasicResources();
    }

    /** Opens the four given files (a restored save) in place of the open ones. */
    public static void switchDatabases(String mainPath, String eventPath, String playerPath, String teamPath) {
        // openOrCreateDatabase creates an empty file for a path that does not exist, so a wrong
        // path opens an empty database instead of failing. All four are opened before bind runs,
        // so if one open throws, the current handles stay unchanged.
        bind(SQLiteDatabase.openOrCreateDatabase(mainPath, null), SQLiteDatabase.openOrCreateDatabase(eventPath, null),
                SQLiteDatabase.openOrCreateDatabase(playerPath, null), SQLiteDatabase.openOrCreateDatabase(teamPath, null));
    }

    /** Sets the handles here and in DBHelper, and attaches the other three files to the main one. */
    public static void bind(SQLiteDatabase main, SQLiteDatabase event, SQLiteDatabase player, SQLiteDatabase team) {
        // The four raw fields take the new handles before anything else, even when main is null or
        // closed.
        b = main;
        c = event;
        d = player;
        e = team;
        // Attaching needs an open main handle; with a null or closed main the other three stay
        // unattached, yet every alias below is still set to main.
        if (main != null && main.isOpen()) {
            attach(main, "event", event);
            attach(main, "player", player);
            attach(main, "team", team);
        }
        // Pointing every alias at main makes b == database true afterwards, which is the condition
        // getDatabase uses to skip rebinding.
        database = db = gameDb = statisticsDatabase = matchDatabase = instance = main;
        playerDatabase = player;
        teamDatabase = team;
        // DBHelper receives main, event and player; the team handle is not passed to it here.
        DBHelper.setDatabases(main, event, player);
    }

    private static void attach(SQLiteDatabase main, String name, SQLiteDatabase other) {
        // A null handle is skipped, so bind can run with any of the three files absent.
        if (other == null) return;
        Cursor cursor = main.rawQuery("PRAGMA database_list", null);
        while (cursor.moveToNext()) {
            if (name.equals(cursor.getString(1))) {
                cursor.close();
                return;
            }
        }
        cursor.close();
        // The file path goes in as a bound argument while the schema name is concatenated; bind
        // only passes the fixed names event, player and team.
        main.execSQL("ATTACH DATABASE ? AS " + name, new Object[]{other.getPath()});
    }

    /** Copies into the first database every table of the others that it lacks. */
    public static void mergeDatabases(String targetPath, String... sourcePaths) {
        // Example: target holds player, source A has player and team, source B has team and event.
        // A contributes team, B contributes only event, since team is in main by then. Tables the
        // target already has keep their rows untouched.
        SQLiteDatabase target = SQLiteDatabase.openOrCreateDatabase(targetPath, null);
        try {
            for (String source : sourcePaths) {
                target.execSQL("ATTACH DATABASE ? AS src", new Object[]{source});
                // sqlite_ internal tables are left out. The NOT IN list covers every object name
                // in main, indexes and views included, and only type='table' entries are copied,
                // so the sources' indexes, views and triggers are not brought over.
                Cursor cursor = target.rawQuery("SELECT name, sql FROM src.sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name NOT IN (SELECT name FROM main.sqlite_master)", null);
                while (cursor.moveToNext()) {
                    // Runs the source's own CREATE statement; with no schema prefix in it, the
                    // table lands in main with the same definition, and the INSERT then copies
                    // every row column for column.
                    target.execSQL(cursor.getString(1));
                    target.execSQL("INSERT INTO main.\"" + cursor.getString(0) + "\" SELECT * FROM src.\"" + cursor.getString(0) + "\"");
                }
                cursor.close();
                // Detaching frees the src alias for the next source path.
                target.execSQL("DETACH DATABASE src");
            }
        } finally {
            // The merge uses its own handle opened from the path, closed here even when a
            // statement throws.
            target.close();
        }
    }

    // ----- handles -----

    public static SQLiteDatabase getDatabase() {
        // Rebinds when b no longer equals database, as after b is set directly by reflection: an
        // editor sets b to its copy, and the next call attaches the current c, d and e to it and
        // points every alias and DBHelper at it. With b and database both null nothing happens and
        // null comes back; with only b null, bind sets every alias to null.
        if (b != database) bind(b, c, d, e);
        return b;
    }

    public static SQLiteDatabase getInstance() {
        // Tests b first, so a null b yields null without the rebind that would null every alias.
        return b == null ? null : getDatabase();
    }

    public static SQLiteDatabase getSession() {
        return getInstance();
    }

    public static SQLiteDatabase getCompetitionDatabase() {
        return getDatabase();
    }

    public static SQLiteDatabase getWritableDb() {
        return getDatabase();
    }

    public static SQLiteDatabase getMainDB() {
        // Returns b as it stands, without getDatabase's rebind check, so after a direct swap of b
        // the aliases and attachments may still belong to the earlier main handle.
        return b;
    }

    public static SQLiteDatabase getMainDatabase() {
        return b;
    }

    public static SQLiteDatabase getPlayerDB() {
        // These three return d, the player file's own handle, not the combined one.
        return d;
    }

    public static SQLiteDatabase getPlayerDatabase() {
        return d;
    }

    public static SQLiteDatabase getPlayerDb() {
        return d;
    }

    public static SQLiteDatabase getTeamDB() {
        // All three, getEditDatabase included, return e, the team file's handle.
        return e;
    }

    public static SQLiteDatabase getTeamDatabase() {
        return e;
    }

    public static SQLiteDatabase getEditDatabase() {
        return e;
    }

    // ----- countries and national teams -----

    public static Country getCountry(int id) {
        return DBHelper.loadCountry(id);
    }

    public static Country getCountry(String code) {
        return DBHelper.loadCountry(code);
    }

    public static Country getCountryById(int id) {
        return DBHelper.loadCountry(id);
    }

    public static Country getCountryByCode(String code) {
        return DBHelper.loadCountry(code);
    }

    public static String getCountryName(int id) {
        return DBHelper.loadCountryName(id);
    }

    /** Country name for ids below 900, continent name for 900 and up. */
    public static String getRegionName(int id) {
        // Example: 899 is looked up as a country, 900 as a continent.
        return id >= 900 ? DBHelper.loadContinentName(id) : DBHelper.loadCountryName(id);
    }

    public static TreeMap<Integer, Country> loadCountries() {
        return DBHelper.loadCountries();
    }

    public static TreeMap<Integer, Country> getCountries() {
        return DBHelper.loadCountries();
    }

    public static ArrayList<Integer> findCountryIds(String name) {
        // Searches b, the main file, matching the text anywhere in the chinese or code column; %
        // and _ in the argument keep their LIKE wildcard meaning, since they are not escaped.
        return queryIds(b, "SELECT id FROM countries WHERE chinese LIKE ? OR code LIKE ?", "%" + name + "%", "%" + name + "%");
    }

    public static NationTeam getNationById(int id) {
        return DBHelper.loadNationTeam(id);
    }

    public static NationTeam getNationalTeam(int id) {
        return DBHelper.loadNationTeam(id);
    }

    public static NationTeam findNationalTeam(int id) {
        return DBHelper.loadNationTeam(id);
    }

    public static List<String> getFirstNames(int countryId, int gender) {
        return DBHelper.loadRandomFirstNames(countryId, gender);
    }

    public static List<String> getLastNames(int countryId, int gender) {
        return DBHelper.loadRandomFamilyNames(countryId, gender);
    }

    // ----- clubs -----

    /** A club (id above 300) or national team as the ClubBudget the screens use; reserveBudget is the league id. */
    public static ClubBudget getClub(int id) {
        // Ids above 300 load a club, 300 and below a national team: 301 is a club, 300 a national
        // team. The fields both kinds share are copied first.
        ClubBase team = id > 300 ? DBHelper.loadClub(id) : DBHelper.loadNationTeam(id);
        ClubBudget club = new ClubBudget();
        club.setId(team.getId());
        club.setName(team.getName());
        club.setClubRate(team.getClubRate());
        club.setTrainingLevel(team.getTrainingLevel());
        club.setFormation(team.getFormation());
        // Only a Club has a league and youth level; for a national team these fields keep whatever
        // a new ClubBudget holds.
        if (team instanceof Club) {
            club.setLeagueId(((Club) team).getLeagueId());
            club.setYouthLevel(((Club) team).getYouthLevel());
            club.setReserveBudget(club.getLeagueId());
            // sponsorIncome likewise holds the youth level, not an income.
            club.setSponsorIncome(club.getYouthLevel());
        }
        return club;
    }

    public static ClubBudget getClubById(int id) {
        return getClub(id);
    }

    public static ClubBudget findClub(int id) {
        return getClub(id);
    }

    public static ClubBudget loadClub(int id) {
        return getClub(id);
    }

    public static ClubBudget getTeam(int id) {
        return getClub(id);
    }

    public static ClubBudget getTeamById(int id) {
        return getClub(id);
    }

    public static String getClubName(int id) {
        return DBHelper.loadTeamName(id);
    }

    public static String getClubNameById(int id) {
        return DBHelper.loadTeamName(id);
    }

    /**
     * One getClub call, and so one load, per id; a repeated id overwrites its own entry, and the
     * TreeMap orders clubs by ascending id.
     */
    private static TreeMap<Integer, ClubBudget> clubs(Iterable<Integer> ids) {
        TreeMap<Integer, ClubBudget> map = new TreeMap<>();
        for (Integer id : ids) {
            map.put(id, getClub(id));
        }
        return map;
    }

    public static HashMap<Integer, ClubBudget> getClubsByLeague(int leagueId) {
        // Copying into a HashMap drops the TreeMap's id ordering.
        return new HashMap<>(clubs(DBHelper.loadClubListByLeagueId(leagueId)));
    }

    public static HashMap<Integer, ClubBudget> getClubsByGroup(int leagueId) {
        return getClubsByLeague(leagueId);
    }

    public static HashMap<Integer, ClubBudget> getLeagueClubs(int leagueId) {
        return getClubsByLeague(leagueId);
    }

    public static TreeMap<Integer, ClubBudget> getAllClubs() {
        // Only the ids from loadAllClubs are used: each club is loaded again through getClub to
        // get its ClubBudget form.
        return clubs(DBHelper.loadAllClubs().keySet());
    }

    public static HashMap<Integer, ClubBudget> getClubBudgets() {
        return new HashMap<>(getAllClubs());
    }

    public static ArrayList<Integer> getTeamIdsByLeague(int leagueId) {
        return DBHelper.loadClubListByLeagueId(leagueId);
    }

    public static ArrayList<Integer> findTeamIds(String name) {
        // Searches e, the team file, in both the name and fake_name columns, with the same
        // unescaped LIKE pattern as findCountryIds.
        return queryIds(e, "SELECT id FROM teams WHERE name LIKE ? OR fake_name LIKE ?", "%" + name + "%", "%" + name + "%");
    }

    /** Ids of the competitions the player chose to play in. */
    public static ArrayList<Integer> getAvailableClubIds() {
        return DBHelper.loadChosenCompetitions();
    }

    /** The id of the league the club plays in (teams.leagueId), 0 when the club has none. */
    public static int getStanding(int clubId) {
        // Goes through the combined handle, where an unqualified table name resolves in main first
        // and then in attached schemas in attach order (event, player, team), so the team file's
        // teams table is read only when main has none. A club with no row gives 0.
        Cursor cursor = getDatabase().rawQuery("SELECT leagueId FROM teams WHERE id=?", new String[]{String.valueOf(clubId)});
        int leagueId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return leagueId;
    }

    /** There is no coach table: a club's coach plays its formation, at its level. */
    public static Coach loadCoach(ClubBase club) {
        // A null club yields null instead of a coach.
        if (club == null) return null;
        Coach coach = new Coach();
        coach.setId(club.getCoachId());
        coach.setClubId(club.getId());
        // The coach gets an empty name and the club's rate for both attack and defense.
        coach.setName("");
        coach.setPreferredFormation(club.getFormation());
        coach.setAttack(club.getClubRate());
        coach.setDefense(club.getClubRate());
        return coach;
    }

    public static Coach findCoachByClub(ClubBase club) {
        return loadCoach(club);
    }

    public static Coach getCoachOfClub(ClubBase club) {
        return loadCoach(club);
    }

    public static Coach getClubCoach(ClubBase club) {
        return loadCoach(club);
    }

    public static Coach findCoachByClubId(int clubId) {
        // getClub copies no coach id, so the coach's id here is whatever a new ClubBudget holds.
        return loadCoach(getClub(clubId));
    }

    // ----- competitions -----

    public static Competition getCompetition(int id) {
        return DBHelper.loadCompetition(id);
    }

    public static Competition getCompetitionById(int id) {
        return DBHelper.loadCompetition(id);
    }

    public static Competition findCompetition(int id) {
        return DBHelper.loadCompetition(id);
    }

    public static String getCompetitionName(int id) {
        return DBHelper.loadCompetitionName(id);
    }

    public static String getLeagueName(int id) {
        return DBHelper.loadCompetitionName(id);
    }

    public static String leagueNameOf(int id) {
        return DBHelper.loadCompetitionName(id);
    }

    public static String getStageName(int id) {
        return DBHelper.loadCompetitionName(id);
    }

    /**
     * Returns the competition name for the id, as getStageName and the methods above do; no number
     * is formatted.
     */
    public static String formatBudget(int leagueId) {
        return DBHelper.loadCompetitionName(leagueId);
    }

    /** True when a competitions row has that id. */
    public static boolean isValidCompetition(int id) {
        // The load runs before the id > 0 test, so ids of zero or below still reach DBHelper; the
        // result is true only when the loaded competition's id equals a positive argument.
        return DBHelper.loadCompetition(id).getId() == id && id > 0;
    }

    public static League getLeague(int id) {
        return DBHelper.loadLeague(id);
    }

    public static ArrayList<Integer> getCompetitionIds() {
        return DBHelper.loadActiveCompetitions();
    }

    public static ArrayList<Competition> getMainCompetitions() {
        return DBHelper.loadAvailableCompetition();
    }

    /** Every league, keyed name_id; country null means all countries. */
    public static TreeMap<String, League> getLeagues(String countryCode) {
        TreeMap<String, League> leagues = new TreeMap<>();
        // The countryCode text is bound against country_id, and null drops that condition. Only
        // matchType=0 rows count as leagues, read from b directly.
        Cursor cursor = countryCode == null
                ? b.rawQuery("SELECT id FROM competitions WHERE matchType=0", null)
                : b.rawQuery("SELECT id FROM competitions WHERE matchType=0 AND country_id=?", new String[]{countryCode});
        while (cursor.moveToNext()) {
            League league = DBHelper.loadLeague(cursor.getInt(0));
            // Appending the id keeps two leagues of the same name apart. Keys sort as strings,
            // name first, so within one name League_12 comes before League_9.
            leagues.put(league.getName() + "_" + league.getId(), league);
        }
        cursor.close();
        return leagues;
    }

    public static TreeMap<String, League> getAvailableLeagues(String countryCode) {
        return getLeagues(countryCode);
    }

    public static TreeMap<String, League> getLeaguesByCountry(int countryId) {
        return DBHelper.loadLeaguesByCountry(countryId);
    }

    public static TreeMap<Integer, Trophy> getTrophiesByCountry(int countryId) {
        return DBHelper.loadTrophyByCountry(countryId);
    }

    // ----- matches -----

    public static MatchInfo getMatchInfo(long id) {
        return DBHelper.loadMatchInfo(id);
    }

    public static ArrayList<MatchInfo> getMatchesOfWeek(int week, int competitionId) {
        return DBHelper.loadMatchInfoByWeekAndCompetition(week, competitionId);
    }

    public static ArrayList<MatchInfo> getScheduleMatches(int week, int competitionId) {
        return DBHelper.loadMatchInfoByWeekAndCompetition(week, competitionId);
    }

    public static ArrayList<MatchInfo> getMatchInfos(int season, int competitionId) {
        return DBHelper.loadMatchInfoBySeasonAndCompetition(season, competitionId);
    }

    public static ArrayList<MatchInfo> getMatchInfoList(int season, int competitionId, int teamId) {
        return DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(season, competitionId, teamId);
    }

    public static ArrayList<MatchInfo> getMatches(int season, int competitionId, int teamId) {
        return DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(season, competitionId, teamId);
    }

    public static ArrayList<MatchInfo> getTrophyMatches(int season, int competitionId, int teamId) {
        return DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(season, competitionId, teamId);
    }

    public static ArrayList<MatchInfo> findMatchesBySeason(int season, int competitionId, int teamId) {
        // Unlike getMatches, this goes to loadMatchInfoByCompetitionAndTeam, passing the season
        // along.
        return DBHelper.loadMatchInfoByCompetitionAndTeam(season, competitionId, teamId);
    }

    public static ArrayList<MatchInfo> getNationalTeamMatches(int teamId) {
        return DBHelper.loadMatchInfoByTeam(teamId);
    }

    // ----- players -----

    public static Player getPlayer(int id) {
        return DBHelper.loadPlayer(id);
    }

    public static Player getPlayerById(int id) {
        return DBHelper.loadPlayer(id);
    }

    public static Player findPlayer(int id) {
        return DBHelper.loadPlayer(id);
    }

    public static Player getNationalClubLink(int id) {
        // Returns the player with that id, as getPlayer does.
        return DBHelper.loadPlayer(id);
    }

    public static String getPlayerName(int id) {
        return DBHelper.loadPlayerName(id);
    }

    public static double getCapacityById(int id) {
        // Reads d directly; a player without a row gives 0.
        Cursor cursor = d.rawQuery("SELECT capacity FROM player WHERE playerID=?", new String[]{String.valueOf(id)});
        double capacity = cursor.moveToFirst() ? cursor.getDouble(0) : 0;
        cursor.close();
        return capacity;
    }

    public static TreeMap<Integer, Player> getClubPlayers(int clubId) {
        return DBHelper.loadClubPlayers(clubId);
    }

    public static TreeMap<Integer, Player> getPlayersByClub(int clubId) {
        return DBHelper.loadClubPlayers(clubId);
    }

    public static TreeMap<Integer, Player> getSquadPlayers(int clubId) {
        return DBHelper.loadClubPlayers(clubId);
    }

    public static TreeMap<Integer, Player> getCandidatePlayers(int clubId) {
        return DBHelper.loadClubPlayers(clubId);
    }

    /** Players at that position whose capacity rounds down to the given value. */
    public static ArrayList<Player> getPlayersByPositionAndCapacity(int position, int capacity) {
        // CAST AS INTEGER truncates, so capacities from 74.0 to 74.99 all match 74. The list
        // follows the returned map's ascending key order.
        return new ArrayList<>(DBHelper.loadPlayerCoreInfo(d.query("player", null, "position=? AND CAST(capacity AS INTEGER)=?",
                new String[]{String.valueOf(position), String.valueOf(capacity)}, null, null, null)).values());
    }

    public static ArrayList<Integer> getLeagueClubIds(int leagueId) {
        return DBHelper.loadClubListByLeagueId(leagueId);
    }

    public static TreeMap<Integer, Player> getNationTeamPlayers(int nationId) {
        return DBHelper.loadNationTeamPlayers(nationId);
    }

    /** Players whose parent club is this one (not loaned out elsewhere). */
    public static TreeMap<Integer, Player> loadOwnPlayers(int clubId) {
        // A player matches by parent club, or by playing here while not on loan. One with
        // motherClubId 5 on loan at club 8 still appears for club 5 through the first condition,
        // and also in loadRentedPlayers(8).
        return DBHelper.loadPlayerCoreInfo(d.query("player", null, "motherClubId=? OR (currentClubId=? AND isRent=0)",
                new String[]{String.valueOf(clubId), String.valueOf(clubId)}, null, null, null));
    }

    /** Players on loan at this club. */
    public static TreeMap<Integer, Player> loadRentedPlayers(int clubId) {
        // The motherClubId test leaves out a player marked on loan at his own parent club.
        return DBHelper.loadPlayerCoreInfo(d.query("player", null, "currentClubId=? AND isRent=1 AND motherClubId<>?",
                new String[]{String.valueOf(clubId), String.valueOf(clubId)}, null, null, null));
    }

    public static TreeMap<Integer, Player> parsePlayers(Cursor cursor) {
        return DBHelper.loadPlayerCoreInfo(cursor);
    }

    public static TreeMap<Integer, Player> readPlayers(Cursor cursor) {
        return DBHelper.loadPlayerCoreInfo(cursor);
    }

    public static int[] parseFormation(String formation) {
        return DBHelper.loadDefaultFormation(formation);
    }

    public static int[] getFormationPositions(String formation) {
        return DBHelper.loadDefaultFormation(formation);
    }

    public static TreeMap<Integer, Integer> getPlayerPositionScores(int playerId) {
        // This and getPlayerTags both return the card suspension map from
        // loadPlayerSuspensionOfCard.
        return DBHelper.loadPlayerSuspensionOfCard(playerId);
    }

    public static TreeMap<Integer, Integer> getPlayerTags(int playerId) {
        return DBHelper.loadPlayerSuspensionOfCard(playerId);
    }

    public static int getPlayerStatus(int playerId) {
        // getPlayerStatus and getInjuryWeeks both return the injury suspension value from
        // loadPlayerSuspensionOfInjury.
        return DBHelper.loadPlayerSuspensionOfInjury(playerId);
    }

    public static int getInjuryWeeks(int playerId) {
        return DBHelper.loadPlayerSuspensionOfInjury(playerId);
    }

    // ----- statistics -----

    public static ArrayList<PlayerStatistics> getPlayerStatistics(int playerId, int year, int teamId, int competitionId) {
        return DBHelper.loadPlayerStatistics(playerId, year, teamId, competitionId);
    }

    public static ArrayList<PlayerStatistics> getPlayerSeasonStats(int playerId, int year, int teamId, int competitionId) {
        return DBHelper.loadPlayerStatistics(playerId, year, teamId, competitionId);
    }

    public static ArrayList<PlayerStatistics> getClubStatistics(int year, int teamId, int competitionId) {
        return DBHelper.loadAllPlayerStatistics(year, teamId, competitionId);
    }

    public static TreeMap<Integer, int[]> getTopScorers(int year, int competitionId) {
        return DBHelper.loadTop50GoalPlayer(year, competitionId);
    }

    public static TreeMap<Integer, int[]> getTopAssists(int year, int competitionId) {
        return DBHelper.loadTop50AssistPlayer(year, competitionId);
    }

    // ----- contracts and transfers -----

    public static TreeMap<Integer, TransferOffer> getTransferOffers(int playerId) {
        return DBHelper.loadTransferOffer(playerId);
    }

    /** Counts the offers for the player, submitted ones or the others. */
    public static int countOffers(int playerId, boolean submitted) {
        // Loads every offer and counts those whose submit flag equals the argument, so the counts
        // for true and false add up to all of the player's offers.
        int count = 0;
        for (TransferOffer offer : DBHelper.loadTransferOffer(playerId).values()) {
            if (offer.isSubmitOffer() == submitted) count++;
        }
        return count;
    }

    public static int getContractCount(int playerId) {
        // Counts every contract row of the player, of any type, through the combined handle.
        Cursor cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM contract WHERE playerId=?", new String[]{String.valueOf(playerId)});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /** Weeks left on the player's main contract, 0 without one. */
    public static int getContractWeeksLeft(int playerId) {
        // type=0 is the main contract; only the first matching row is read.
        Cursor cursor = getDatabase().rawQuery("SELECT endWeek FROM contract WHERE playerId=? AND type=0", new String[]{String.valueOf(playerId)});
        // Ended contracts clamp to 0: endWeek 520 at absolute week 500 gives 20, at week 530 gives
        // 0.
        int left = cursor.moveToFirst() ? Math.max(0, cursor.getInt(0) - lanvovan.footballerlifelite.Subject.Date.getAbsoluteWeek()) : 0;
        cursor.close();
        return left;
    }

    /** Writes the contract row (id playerId*100+1 for a main contract, +2 for a loan) and links it to the player. */
    public static void insertContract(int playerId, int weekSalary, int contractLength, int startWeek, int endWeek, int type, int clubId) {
        // Player 42 gets 4201 for type 0 and 4202 for type 1; other types shift the suffix
        // further. One player and type always map to one id, and a playerId above 21474836
        // overflows int.
        int id = playerId * 100 + type + 1;
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("playerId", playerId);
        values.put("clubId", clubId);
        values.put("type", type);
        values.put("weekSalary", weekSalary);
        values.put("contractLength", contractLength);
        values.put("startWeek", startWeek);
        values.put("endWeek", endWeek);
        // remainingWeeks is the full span at signing, not counted from the current week: start
        // 500, end 656 gives 156.
        values.put("remainingWeeks", endWeek - startWeek);
        // REPLACE means signing again with the same player and type overwrites the earlier row
        // instead of adding one.
        getDatabase().insertWithOnConflict("contract", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        ContentValues player = new ContentValues();
        // Type 0 links mainContractId, any other type links loanContractId; the wage and length
        // overwrite the player's current ones either way.
        player.put(type == 0 ? "mainContractId" : "loanContractId", id);
        player.put("weekWage", weekSalary);
        player.put("contractLength", contractLength);
        // The player row is updated on d, while the contract went through the combined handle;
        // with no player row nothing changes and no error is raised.
        d.update("player", player, "playerID=?", new String[]{String.valueOf(playerId)});
    }

    // ----- events, options and shop -----

    public static ChildhoodEvent loadChildhoodEvent(ChildhoodEvent event) {
        return DBHelper.loadSpecificChildhoodEvent(event);
    }

    public static TreeMap<String, ChildhoodEvent> getChildhoodEvents(int place, int position, ArrayList<String> usedIds) {
        return DBHelper.loadChildhoodEvent(place, position, usedIds);
    }

    public static ChildhoodEvent applyChildhoodChoice(ChildhoodEvent event, String choice) {
        return DBHelper.loadSpecificChildhoodEventResult(event, choice);
    }

    public static ArrayList<DifficultyOption> getDifficultyOptions(int id) {
        return DBHelper.loadDifficultyOptions(id);
    }

    public static ArrayList<DifficultyOption> loadOptions(int id) {
        return DBHelper.loadDifficultyOptions(id);
    }

    public static TreeMap<Integer, Media> getMediaMap() {
        return DBHelper.loadMedia();
    }

    public static TreeMap<Integer, Sponsor> getSponsors() {
        return DBHelper.loadSponsor();
    }

    public static TreeMap<Integer, Sponsor> loadSponsors() {
        return DBHelper.loadSponsor();
    }

    public static TreeMap<Integer, ShopItem> loadShopItems(String name) {
        return DBHelper.loadShopItem(name);
    }

    // ----- editors -----

    /** Reads the player's columns that loadPlayerCoreInfo leaves out. */
    public static void fillPlayerDetails(SQLiteDatabase source, int playerId, Player player) {
        // Reads from the given handle rather than d, so an editor can fill a player from its own
        // copy. With no row the player's fields stay as they were; a missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        Cursor cursor = source.query("player", null, "playerID=?", new String[]{String.valueOf(playerId)}, null, null, null);
        if (cursor.moveToFirst()) {
            player.setBornYear(cursor.getInt(cursor.getColumnIndexOrThrow("bornYear")));
            player.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
            player.setWeight(cursor.getInt(cursor.getColumnIndexOrThrow("weight")));
            player.setPotential(cursor.getInt(cursor.getColumnIndexOrThrow("potential")));
            player.setMotherClubId(cursor.getInt(cursor.getColumnIndexOrThrow("motherClubId")));
            player.setNation(cursor.getInt(cursor.getColumnIndexOrThrow("nation")));
            player.setVision(cursor.getInt(cursor.getColumnIndexOrThrow("vision")));
            player.setComposure(cursor.getInt(cursor.getColumnIndexOrThrow("composure")));
            player.setCapacity(cursor.getDouble(cursor.getColumnIndexOrThrow("capacity")));
            player.setIsRent(cursor.getInt(cursor.getColumnIndexOrThrow("isRent")));
            player.setContractLength(cursor.getInt(cursor.getColumnIndexOrThrow("contractLength")));
        }
        cursor.close();
        // Starts as 12 zeros, one per PROFICIENCY_COLUMNS entry; without a proficiency row these
        // zeros are still set on the player, replacing what it held.
        int[] proficiency = new int[12];
        Cursor prof = source.query("playerPositionProficiency", null, "playerId=?", new String[]{String.valueOf(playerId)}, null, null, null);
        if (prof.moveToFirst()) {
            for (int i = 0; i < PROFICIENCY_COLUMNS.length; i++) {
                proficiency[i] = prof.getInt(prof.getColumnIndexOrThrow(PROFICIENCY_COLUMNS[i]));
            }
        }
        prof.close();
        player.setPositionProficiency(proficiency);
    }

    /**
     * Adds the player's row (the columns fillPlayerDetails and loadPlayerCoreInfo read) when the target has none; an
     * existing row stays as it is, since the player editor list calls this for every player it shows, read through
     * loadPlayerCoreInfo only (a replaced row would lose birth year, nation, height and contract).
     */
    public static void savePlayer(SQLiteDatabase target, int playerId, Player player) {
        // Writes the columns fillPlayerDetails and loadPlayerCoreInfo read plus the attribute
        // scores, with isEdit set to 1 on the row it adds.
        ContentValues values = new ContentValues();
        values.put("playerID", playerId);
        values.put("name", player.getName());
        values.put("position", player.getMainPosition());
        values.put("currentClubId", player.getCurrentClubId());
        values.put("motherClubId", player.getMotherClubId());
        values.put("nationalTeamId", player.getNationalTeamId());
        values.put("nation", player.getNation());
        values.put("bornYear", player.getBornYear());
        values.put("height", player.getHeight());
        values.put("weight", player.getWeight());
        values.put("capacity", player.getCapacity());
        values.put("isRent", player.getIsRent());
        values.put("contractLength", player.getContractLength());
        values.put("potential", player.getPotential());
        values.put("attack", player.getAttack());
        values.put("defense", player.getDefense());
        values.put("speed", player.getSpeed());
        values.put("strength", player.getStrength());
        values.put("dribble", player.getDribble());
        values.put("pass", player.getPass());
        values.put("save", player.getSave());
        values.put("vision", player.getVision());
        values.put("composure", player.getComposure());
        values.put("isEdit", 1);
        target.insertWithOnConflict("player", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // The proficiency write runs even when the player row was kept, and it replaces the
        // proficiency row, so stored proficiencies are overwritten by what the player object
        // holds.
        if (player.getPositionProficiency() != null) {
            savePositionProficiency(target, playerId, player.getPositionProficiency());
        }
    }

    /**
     * The column order fixes the meaning of each index in a proficiency array: 0 is GK, 11 is CF.
     * fillPlayerDetails and savePositionProficiency both index through it, so they stay in step.
     */
    private static final String[] PROFICIENCY_COLUMNS = {"GK", "LB", "CB", "RB", "DM", "LM", "CM", "RM", "AM", "LW", "RW", "CF"};

    public static void savePositionProficiency(SQLiteDatabase target, Object playerId, int[] proficiency) {
        ContentValues values = new ContentValues();
        // playerId is stored as its String.valueOf text, so Integer 42 becomes the text 42; the
        // column's affinity decides how SQLite keeps it.
        values.put("playerId", String.valueOf(playerId));
        // A shorter array leaves the later columns out; since REPLACE deletes the old row before
        // inserting, those columns fall back to their defaults instead of keeping old values.
        for (int i = 0; i < PROFICIENCY_COLUMNS.length && i < proficiency.length; i++) {
            values.put(PROFICIENCY_COLUMNS[i], proficiency[i]);
        }
        target.insertWithOnConflict("playerPositionProficiency", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // ----- helpers -----

    private static ArrayList<Integer> queryIds(SQLiteDatabase source, String sql, String... args) {
        // Reads column 0 of each row as an int, in the order the query returns them, and closes
        // the cursor before returning.
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor cursor = source.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }
}
