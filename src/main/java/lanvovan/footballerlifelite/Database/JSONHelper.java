/*
 * Keeps the game's competition data (attendances, awards, team histories, leagues and trophies) as
 * JSON files under JSONManager.DB_PATH. The files are parsed into static lists when a JSONHelper
 * is constructed, and static methods then read and change those lists. League and trophy lookups
 * merge the parsed JSON entry with DBHelper's loaders, fill in extra trophy settings from the raw
 * JSON text, and keep the result in weak-reference maps keyed by id. Attendance and history
 * updates change the in-memory lists and write them straight to the temporary files; saveJsons
 * writes every list and then copies each temporary file over its main file. A JSONHelper must be
 * constructed before any static lookup runs.
 */
package lanvovan.footballerlifelite.Database;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.Subject.Award;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.CompetitionTeamAttendance;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.TeamHistory;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

/**
 * All state is static, so every instance shares it, and each construction reloads and replaces the
 * parsed lists. The static lookups iterate those lists and have nothing to iterate until a
 * constructor has filled them.
 */
public class JSONHelper {
    /**
     * Stored by the constructor; no other code here reads it.
     */
    Context context;
    /**
     * Raw text read from the temporary JSON files at construction. The trophy and league strings
     * are parsed again by loadTrophyById and loadCompetitionWeekRange. saveJson writes files but
     * never updates these strings, so those two methods keep seeing the text from the last
     * construction.
     */
    static String attendancesJsonString,awardJsonString,historyJsonString,leagueJsonString,trophyJsonString;
    private static List<String> JSON_STRING_LIST = new ArrayList<>();
    
    /**
     * Maps a trophy id to the merged Trophy that loadTrophyById last built. The reference is weak,
     * so an entry only returns its object while some caller still holds it strongly; after garbage
     * collection the next lookup rebuilds the trophy. While it is held, every lookup returns the
     * same shared instance.
     */
    private static final Map<Integer, WeakReference<Trophy>> trophyWeakCache = new ConcurrentHashMap<>();
    /**
     * Bounded by MAX_POOL_SIZE in releaseTrophy and emptied by clearAllCache. A
     * ConcurrentLinkedQueue is used so that offers from several threads need no lock.
     */
    private static final Queue<Trophy> TROPHY_OBJECT_POOL = new ConcurrentLinkedQueue<>();
    /**
     * Upper limit that releaseTrophy checks before it offers another Trophy to the pool.
     */
    private static final int MAX_POOL_SIZE = 50;
    
    /**
     * Same weak, id-keyed memo as trophyWeakCache, holding the League objects built by
     * loadLeagueById. Entries whose referent has been collected are removed lazily on lookup or in
     * bulk by cleanupWeakCache.
     */
    private static final Map<Integer, WeakReference<League>> leagueWeakCache = new ConcurrentHashMap<>();
    
    // Cache for parsed JSON data
    private static List<CompetitionTeamAttendance> attendancesCache;
    /**
     * These lists are live and shared. Lookups scan them linearly, the update methods change them
     * in place, and saveJsons serialises them, so any change made through a getter is also what
     * gets written to disk.
     */
    private static List<Award> awardsCache;
    private static List<TeamHistory> historiesCache;
    private static List<League> leaguesCache;
    private static List<Trophy> trophiesCache;

    /**
     * Reads all five temporary files and then parses each into its typed list with the shared
     * Gson, which has custom deserializers for TeamRange and GroupSelectionRule. Reading comes
     * first because every parse needs its string.
     */
    public JSONHelper(Context context){
        this.context=context;
        try {
            // The paths point at the *_TEMP files, the same files saveJson writes. Text saved
            // earlier is therefore what a new construction loads.
            attendancesJsonString=loadJSONFromDatabase(JSONManager.DB_PATH+"/"+JSONManager.ATTENDANCES_1_TEMP);
            awardJsonString=loadJSONFromDatabase(JSONManager.DB_PATH+"/"+JSONManager.AWARDS_1_TEMP);
            historyJsonString=loadJSONFromDatabase(JSONManager.DB_PATH+"/"+JSONManager.HISTORIES_1_TEMP);
            leagueJsonString=loadJSONFromDatabase(JSONManager.DB_PATH+"/"+JSONManager.LEAGUES_1_TEMP);
            trophyJsonString=loadJSONFromDatabase(JSONManager.DB_PATH+"/"+JSONManager.TROPHIES_1_TEMP);
        } catch (IOException e) {
            // One IOException ends the whole try block, so the files after the failing one are not
            // read. Their static strings keep the value from an earlier construction, or stay null
            // on the first run, and Gson's fromJson returns null for a null string.
            e.printStackTrace();
        }

        // Parse JSON into memory cache for faster access
        attendancesCache = gson.fromJson(attendancesJsonString, new TypeToken<List<CompetitionTeamAttendance>>(){}.getType());
        // Each list replaces the previous static reference rather than being merged into it. Lists
        // handed out earlier by the getters keep pointing at the old data.
        awardsCache = gson.fromJson(awardJsonString, new TypeToken<List<Award>>(){}.getType());
        historiesCache = gson.fromJson(historyJsonString, new TypeToken<List<TeamHistory>>(){}.getType());
        leaguesCache = gson.fromJson(leagueJsonString, new TypeToken<List<League>>(){}.getType());
        trophiesCache = gson.fromJson(trophyJsonString, new TypeToken<List<Trophy>>(){}.getType());
        
        // Logs only whether the league list parsed to something non-null, as a quick check that
        // the leagues file was read.
        Log.d("DBManager", String.format("JSONHelper[74] | leaguesCache is %s",
                leaguesCache==null?"null":"not null"));
    }
    /**
     * Linear scan of the parsed awards that returns the first entry with a matching id, or null
     * when there is none. It returns the cached object itself, not a copy.
     */
    public static Award loadAwardById(int id){
        for(Award award:awardsCache){
            if(award.getId()==id){
                return award;
            }
        }
        return null;
    }
    /**
     * Finds the league with this id that has match weeks, and returns the 1-based position in that
     * list of the current relative week. A week also matches when it equals the current week plus
     * 52. It returns -1 when no league or week matches.
     */
    public static int getAlreadyMatchRounds(int leagueId){
        for(Competition competition:leaguesCache){
            if(competition.getId()==leagueId&&competition.getRelativeMatchWeeks()!=null){
                for(int week:competition.getRelativeMatchWeeks()){
                    // Example: with weeks [40,44,48,53,57] and Date.getRelativeWeek() returning 5,
                    // no week equals 5, but 57 equals 5+52. indexOf gives 4, so the method returns
                    // round 5.
                    if(Date.getRelativeWeek()==week||Date.getRelativeWeek()+52==week){
                        // indexOf looks up the value again. It gives the loop position unless the
                        // same week appears twice, in which case the earlier position is used.
                        return competition.getRelativeMatchWeeks().indexOf(week)+1;
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Dispatches on the competition type that DBHelper reports for this id. A league id goes to
     * loadLeagueById and a trophy id to loadTrophyById, so callers get the same weak-cached
     * instances. Any other type value returns null.
     */
    public static Competition loadCompetitionById(int competitionId){
        int matchType=DBHelper.loadCompetitionType(competitionId);
        if(matchType==ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()){
            return loadLeagueById(competitionId);
        }else if(matchType==ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
            return loadTrophyById(competitionId);
        }
        return null;
    }

    /**
     * Returns a live weakly-cached League if one exists. Otherwise it builds one with
     * DBHelper.loadLeague from the parsed JSON entry, and if there is no JSON entry it falls back
     * to DBHelper.loadLeague by id. Either result is cached before it is returned.
     */
    public static League loadLeagueById(int leagueId){
        WeakReference<League> weakRef = leagueWeakCache.get(leagueId);
        if (weakRef != null) {
            League cachedLeague = weakRef.get();
            if (cachedLeague != null) {
                return cachedLeague;
            } else {
                // The referent has been collected, so the dead entry is dropped here before a new
                // League is built and stored under the same key.
                leagueWeakCache.remove(leagueId);
            }
        }
        
        for(League league:leaguesCache){
            if(league.getId()==leagueId){
                // The JSON entry is passed to DBHelper.loadLeague and the returned object is what
                // gets cached and returned. Whether that is the same instance as the list entry
                // depends on DBHelper.
                League loadedLeague = DBHelper.loadLeague(league);
                leagueWeakCache.put(leagueId, new WeakReference<>(loadedLeague));
                return loadedLeague;
            }
        }
        
        // Used only when no JSON entry exists. The id check below also turns a DB result for a
        // different id into a null return, and such a result is not cached.
        League leagueFromDB = DBHelper.loadLeague(leagueId);
        if (leagueFromDB != null && leagueFromDB.getId() == leagueId) {
            leagueWeakCache.put(leagueId, new WeakReference<>(leagueFromDB));
            return leagueFromDB;
        }
        return null;
    }

    /**
     * Drops the memoised trophy so the next loadTrophyById rebuilds it from JSON and DB. Callers
     * that still hold the old instance keep it unchanged.
     */
    public static void clearTrophyCache(int trophyId) {
        trophyWeakCache.remove(trophyId);
        Log.d("JSONHelper", "clearTrophyCache | Removed cache for trophyId: " + trophyId);
    }

    /**
     * Drops the memoised league so the next loadLeagueById builds a fresh one. References that
     * callers already hold are not affected.
     */
    public static void clearLeagueCache(int leagueId) {
        leagueWeakCache.remove(leagueId);
        Log.d("JSONHelper", "clearLeagueCache | Removed cache for leagueId: " + leagueId);
    }

    /**
     * Builds a trophy in three layers: the parsed JSON entry, then DBHelper.loadTrophy on top of
     * it, then every extended setting present in the raw trophy JSON text written over the result.
     * The merged object is weakly cached by id. If there is no JSON entry, only the DB copy is
     * used.
     */
    public static Trophy loadTrophyById(int trophyId){
        WeakReference<Trophy> weakRef = trophyWeakCache.get(trophyId);
        if (weakRef != null) {
            Trophy cachedTrophy = weakRef.get();
            if (cachedTrophy != null) {
                return cachedTrophy;
            } else {
                trophyWeakCache.remove(trophyId);
            }
        }

        Trophy baseTrophy = null;

        // The first trophy with this id in the parsed list becomes the base. A later duplicate id
        // is never considered.
        for(Trophy trophy:trophiesCache){
            if(trophy.getId()==trophyId){
                baseTrophy = trophy;
                break;
            }
        }

        if(baseTrophy != null) {
            // The DB layer runs before the raw-JSON overlay, so any extended setting present in
            // the JSON replaces what the DB load produced. A key that is absent leaves the DB
            // value in place.
            Trophy loadedTrophy = DBHelper.loadTrophy(baseTrophy);

            try {
                // The whole raw trophy array is parsed again with org.json on every cache miss.
                // This is the text read at construction, not anything saveJson wrote later.
                JSONArray jsonArray = new JSONArray(trophyJsonString);
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only the first JSON object with this id is applied; the break at the end of
                    // this block stops the scan.
                    if(jsonObject.getInt("id") == trophyId) {

                        // Each setting is copied only when its key exists, so a missing key never
                        // clears a value set by DBHelper.loadTrophy.
                        if(jsonObject.has("trophyType")) {
                            loadedTrophy.setTrophyType(jsonObject.getString("trophyType"));
                        }
                        if(jsonObject.has("isGroupStage")) {
                            loadedTrophy.setGroupStage(jsonObject.getBoolean("isGroupStage"));
                        }
                        if(jsonObject.has("numberOfGroups")) {
                            loadedTrophy.setNumberOfGroups(jsonObject.getInt("numberOfGroups"));
                        }
                        if(jsonObject.has("teamsPerGroup")) {
                            loadedTrophy.setTeamsPerGroup(jsonObject.getInt("teamsPerGroup"));
                        }
                        if(jsonObject.has("shuffleClub")) {
                            loadedTrophy.setShuffleClub(jsonObject.getBoolean("shuffleClub"));
                        }

                        // Team ids are copied into a new ArrayList, which replaces the trophy's
                        // list as a whole.
                        if(jsonObject.has("defaultTeamList")) {
                            JSONArray defaultTeamArray = jsonObject.getJSONArray("defaultTeamList");
                            ArrayList<Integer> defaultTeamList = new ArrayList<>();
                            for(int j = 0; j < defaultTeamArray.length(); j++) {
                                defaultTeamList.add(defaultTeamArray.getInt(j));
                            }
                            loadedTrophy.setDefaultTeamList(defaultTeamList);
                        }

                        // Each range object becomes a fresh TeamRange with id, rank, perGroupCount
                        // and an optional groupSelectionRule. These are the same fields
                        // TeamRangeDeserializer reads, so the overlay and the Gson parse agree on
                        // shape.
                        if(jsonObject.has("attendTeamRange")) {
                            JSONArray attendTeamRangeArray = jsonObject.getJSONArray("attendTeamRange");
                            ArrayList<Competition.TeamRange> attendTeamRange = new ArrayList<>();
                            for(int j = 0; j < attendTeamRangeArray.length(); j++) {
                                JSONObject rangeObj = attendTeamRangeArray.getJSONObject(j);
                                Competition.TeamRange teamRange = new Competition.TeamRange();
                                if(rangeObj.has("id")) {
                                    teamRange.setId(rangeObj.getInt("id"));
                                }
                                if(rangeObj.has("rank")) {
                                    JSONArray rankArray = rangeObj.getJSONArray("rank");
                                    int[] rank = new int[rankArray.length()];
                                    for(int k = 0; k < rankArray.length(); k++) {
                                        rank[k] = rankArray.getInt(k);
                                    }
                                    teamRange.setRank(rank);
                                }
                                if(rangeObj.has("perGroupCount")) {
                                    JSONArray perGroupCountArray = rangeObj.getJSONArray("perGroupCount");
                                    int[] perGroupCount = new int[perGroupCountArray.length()];
                                    for(int k = 0; k < perGroupCountArray.length(); k++) {
                                        perGroupCount[k] = perGroupCountArray.getInt(k);
                                    }
                                    teamRange.setPerGroupCount(perGroupCount);
                                }
                                // The rule is built field by field; any of fromRank, selectCount
                                // and sortBy may be missing and then keeps the new object's
                                // default.
                                if(rangeObj.has("groupSelectionRule")) {
                                    JSONObject ruleObj = rangeObj.getJSONObject("groupSelectionRule");
                                    Competition.GroupSelectionRule rule = new Competition.GroupSelectionRule();
                                    if(ruleObj.has("fromRank")) {
                                        rule.setFromRank(ruleObj.getInt("fromRank"));
                                    }
                                    if(ruleObj.has("selectCount")) {
                                        rule.setSelectCount(ruleObj.getInt("selectCount"));
                                    }
                                    if(ruleObj.has("sortBy")) {
                                        JSONArray sortByArray = ruleObj.getJSONArray("sortBy");
                                        String[] sortBy = new String[sortByArray.length()];
                                        for(int k = 0; k < sortByArray.length(); k++) {
                                            sortBy[k] = sortByArray.getString(k);
                                        }
                                        rule.setSortBy(sortBy);
                                    }
                                    teamRange.setGroupSelectionRule(rule);
                                }
                                attendTeamRange.add(teamRange);
                            }
                            loadedTrophy.setAttendTeamRange(attendTeamRange);
                        }

                        // Exclusion ranges read only id and rank; any other keys in these objects
                        // are ignored. serializeTrophiesCache writes back only the same two keys.
                        if(jsonObject.has("excludeTeamRange")) {
                            JSONArray excludeTeamRangeArray = jsonObject.getJSONArray("excludeTeamRange");
                            ArrayList<Competition.TeamRange> excludeTeamRange = new ArrayList<>();
                            for(int j = 0; j < excludeTeamRangeArray.length(); j++) {
                                JSONObject rangeObj = excludeTeamRangeArray.getJSONObject(j);
                                Competition.TeamRange excludeRange = new Competition.TeamRange();
                                if(rangeObj.has("id")) {
                                    excludeRange.setId(rangeObj.getInt("id"));
                                }
                                if(rangeObj.has("rank")) {
                                    JSONArray rankArray = rangeObj.getJSONArray("rank");
                                    int[] rank = new int[rankArray.length()];
                                    for(int k = 0; k < rankArray.length(); k++) {
                                        rank[k] = rankArray.getInt(k);
                                    }
                                    excludeRange.setRank(rank);
                                }
                                excludeTeamRange.add(excludeRange);
                            }
                            loadedTrophy.setExcludeTeamRange(excludeTeamRange);
                        }

                        if(jsonObject.has("homeSelect")) {
                            loadedTrophy.setHomeSelect(jsonObject.getString("homeSelect"));
                        }
                        if(jsonObject.has("doubleRound")) {
                            loadedTrophy.setDoubleRound(jsonObject.getBoolean("doubleRound"));
                        }
                        if(jsonObject.has("extraMatch")) {
                            loadedTrophy.setExtraMatch(jsonObject.getBoolean("extraMatch"));
                        }
                        if(jsonObject.has("penalty")) {
                            loadedTrophy.setPenalty(jsonObject.getBoolean("penalty"));
                        }
                        if(jsonObject.has("isHostDirectIn")) {
                            loadedTrophy.setHostDirectIn(jsonObject.getBoolean("isHostDirectIn"));
                        }
                        if(jsonObject.has("host")) {
                            JSONArray hostArray = jsonObject.getJSONArray("host");
                            ArrayList<Integer> host = new ArrayList<>();
                            for(int j = 0; j < hostArray.length(); j++) {
                                host.add(hostArray.getInt(j));
                            }
                            loadedTrophy.setHost(host);
                        }
                        if(jsonObject.has("teamsPerGroupEach")) {
                            JSONArray teamsPerGroupEachArray = jsonObject.getJSONArray("teamsPerGroupEach");
                            int[] teamsPerGroupEach = new int[teamsPerGroupEachArray.length()];
                            for(int j = 0; j < teamsPerGroupEachArray.length(); j++) {
                                teamsPerGroupEach[j] = teamsPerGroupEachArray.getInt(j);
                            }
                            loadedTrophy.setTeamsPerGroupEach(teamsPerGroupEach);
                        }
                        if(jsonObject.has("numberOfPromotedEach")) {
                            JSONArray numberOfPromotedEachArray = jsonObject.getJSONArray("numberOfPromotedEach");
                            int[] numberOfPromotedEach = new int[numberOfPromotedEachArray.length()];
                            for(int j = 0; j < numberOfPromotedEachArray.length(); j++) {
                                numberOfPromotedEach[j] = numberOfPromotedEachArray.getInt(j);
                            }
                            loadedTrophy.setNumberOfPromotedEach(numberOfPromotedEach);
                        }
                        // numberOfPromoted takes two shapes. A number sets the scalar, while an
                        // array such as [2,1] is stored through setNumberOfPromotedEach as {2,1}.
                        // Because this runs after the numberOfPromotedEach key, the array form
                        // wins when both keys are present.
                        if(jsonObject.has("numberOfPromoted")) {
                            Object numberOfPromoted = jsonObject.get("numberOfPromoted");
                            if(numberOfPromoted instanceof Number) {
                                loadedTrophy.setNumberOfPromoted(((Number) numberOfPromoted).intValue());
                            } else if(numberOfPromoted instanceof JSONArray) {
                                JSONArray array = (JSONArray) numberOfPromoted;
                                int[] intArray = new int[array.length()];
                                for(int j = 0; j < array.length(); j++) {
                                    intArray[j] = array.getInt(j);
                                }
                                loadedTrophy.setNumberOfPromotedEach(intArray);
                            }
                        }
                        // Ends the scan once the matching object has been applied.
                        break;
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops the overlay part-way. Settings applied before the error stay,
                // and the trophy is still cached and returned with the rest taken from the DB.
                e.printStackTrace();
            }
            
            // The cache holds the merged object, so later callers get the same instance, with any
            // changes they make to it, until it is collected or cleared.
            trophyWeakCache.put(trophyId, new WeakReference<>(loadedTrophy));
            return loadedTrophy;
        } else {
            // This path has no JSON base and no JSON overlay, so a trophy that exists only in the
            // DB comes back with just what DBHelper.loadTrophy sets.
            Log.d("JSONHelper", "loadTrophyById | Trophy ID " + trophyId + " not found in trophiesCache, reading from DB only");
            // The id check below also turns a DB result for a different id into a null return, and
            // such a result is not cached.
            Trophy trophyFromDB = DBHelper.loadTrophy(trophyId);
            if (trophyFromDB != null && trophyFromDB.getId() == trophyId) {
                trophyWeakCache.put(trophyId, new WeakReference<>(trophyFromDB));
                return trophyFromDB;
            }
            return null;
        }
    }

    /**
     * Puts every Trophy field back to a fixed default so the object can hold different data.
     * Scalars go to zero or false and reference settings go to null, with the exceptions noted
     * below.
     */
    private static void resetTrophy(Trophy trophy) {
        trophy.setId(0);
        trophy.setName(null);
        trophy.setNameShort(null);
        trophy.setCountryId(0);
        trophy.setCountry_id(null);
        trophy.setLeague_id(null);
        trophy.setMatchType(0);
        trophy.setTeamType(0);
        trophy.setLayer(0);
        trophy.setImportance(0);
        trophy.setYearOfCurrentSeason(0);
        // The parent and next match links use -1 rather than zero as their empty value.
        trophy.setFatherMatchId(-1);
        trophy.setNextMatchId(-1);
        trophy.setTeamAmount(0);
        trophy.setUsePreSeasonList(0);
        trophy.setSeasonInterval(0);
        // doubleRound is the one flag reset to true instead of false.
        trophy.setDoubleRound(true);
        trophy.setFinished(false);
        trophy.setOpen(false);
        trophy.setAvailable(false);
        trophy.setChosen(false);
        trophy.setMainCompetition(false);
        trophy.setIndependentCompetition(false);
        trophy.setTrophyType(null);
        trophy.setGroupStage(false);
        trophy.setNumberOfGroups(0);
        trophy.setTeamsPerGroup(0);
        trophy.setNumberOfPromoted(0);
        trophy.setShuffleClub(false);
        trophy.setDefaultTeamList(null);
        trophy.setAttendTeamRange(null);
        trophy.setExcludeTeamRange(null);
        trophy.setHomeSelect(null);
        trophy.setExtraMatch(false);
        trophy.setPenalty(false);
        trophy.setHostDirectIn(false);
        trophy.setHost(null);
        trophy.setTeamsPerGroupEach(null);
        trophy.setNumberOfPromotedEach(null);

        // These three collections are emptied in place rather than set to null, so the list
        // objects are kept and anyone holding them sees them empty.
        if (trophy.getMatchStage() != null) {
            trophy.getMatchStage().clear();
        }
        if (trophy.getPreMatchId() != null) {
            trophy.getPreMatchId().clear();
        }
        if (trophy.getRelativeMatchWeeks() != null) {
            trophy.getRelativeMatchWeeks().clear();
        }
    }

    /**
     * Offers the trophy to the pool while it holds fewer than MAX_POOL_SIZE entries. Null
     * trophies, and offers made when the pool is full, are ignored.
     */
    public static void releaseTrophy(Trophy trophy) {
        // ConcurrentLinkedQueue.size walks the whole queue, so this check costs time proportional
        // to the pool size, which is at most 50.
        if (trophy != null && TROPHY_OBJECT_POOL.size() < MAX_POOL_SIZE) {
            TROPHY_OBJECT_POOL.offer(trophy);
        }
    }

    /**
     * Sweeps both weak maps and removes every entry whose referent has been collected. The lookups
     * do the same for a single key, so this only keeps unused ids from piling up.
     */
    public static void cleanupWeakCache() {
        // Keys are collected first and removed in a second pass, so the map is not changed while
        // the entry set is being walked.
        List<Integer> trophyKeysToRemove = new ArrayList<>();
        for (Map.Entry<Integer, WeakReference<Trophy>> entry : trophyWeakCache.entrySet()) {
            if (entry.getValue().get() == null) {
                trophyKeysToRemove.add(entry.getKey());
            }
        }
        for (Integer key : trophyKeysToRemove) {
            trophyWeakCache.remove(key);
        }
        
        List<Integer> leagueKeysToRemove = new ArrayList<>();
        for (Map.Entry<Integer, WeakReference<League>> entry : leagueWeakCache.entrySet()) {
            if (entry.getValue().get() == null) {
                leagueKeysToRemove.add(entry.getKey());
            }
        }
        for (Integer key : leagueKeysToRemove) {
            leagueWeakCache.remove(key);
        }
    }

    /**
     * Empties the weak maps, the pool and all five parsed lists. The lists are cleared in place
     * rather than replaced, so references from the getters see them empty too.
     */
    public static void clearAllCache() {
        trophyWeakCache.clear();
        leagueWeakCache.clear();
        TROPHY_OBJECT_POOL.clear();
        
        // Clear JSON caches
        if (attendancesCache != null) attendancesCache.clear();
        // After this, lookups scan empty lists: awards give null, attendance and history lookups
        // give empty results, and league and trophy loads fall back to the DB. A saveJsons run now
        // would write empty arrays. Only a new JSONHelper reloads the data.
        if (awardsCache != null) awardsCache.clear();
        if (historiesCache != null) historiesCache.clear();
        if (leaguesCache != null) leaguesCache.clear();
        if (trophiesCache != null) trophiesCache.clear();
        
        Log.d("JSONHelper", "clearAllCache | All JSON caches cleared");
    }
    /**
     * Returns {first, last} of the competition's matchWeeks array, taken from the raw text of the
     * trophy or league file according to its match type. Example: matchWeeks [5,9,13,40] gives
     * {5,40}.
     */
    public static int[] loadCompetitionWeekRange(Competition competition){
        int[] range=new int[2];
        // Starting from an empty array means any other match type skips the loop and returns the
        // initial {0,0}.
        JSONArray jsonArray=new JSONArray();
        try {
            if(competition.getMatchType()==ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) jsonArray = new JSONArray(trophyJsonString);
            else if(competition.getMatchType()==ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) jsonArray= new JSONArray(leagueJsonString);
            for(int i = 0;i<jsonArray.length();++i){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                // The loop does not break, so if an id appears twice the last matching object sets
                // the range.
                if(jsonObject.getInt("id")==competition.getId()){
                    JSONArray matchWeeksArray;
                    // In debug mode a matchWeeksTest array, when present, is used instead of
                    // matchWeeks. A missing matchWeeks key, or an empty array, throws
                    // JSONException, which the catch block logs before the range is returned.
                    if(Setting.DEBUG_MODE&&jsonObject.has("matchWeeksTest")){
                        matchWeeksArray=jsonObject.getJSONArray("matchWeeksTest");
                    }else{
                        matchWeeksArray=jsonObject.getJSONArray("matchWeeks");
                    }
                    range=new int[]{matchWeeksArray.getInt(0), matchWeeksArray.getInt(matchWeeksArray.length()-1)};
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is {0,0} when no object matches, and otherwise whatever range was last
        // assigned before any exception.
        return range;
    }

    /**
     * Looks up the trophy in the parsed list and gathers club ids from each attend range when
     * usePreSeasonList is 0. For a league range, the ids come from that league's ranking map, in
     * the map's key order; for a trophy range, from that trophy's winner list. Otherwise, and when
     * the trophy is not found, the result is an empty list.
     */
    public static ArrayList<Integer> loadClubListByTrophyId(Integer trophyId){
        for(Trophy trophy:trophiesCache){
            if(trophy.getId()==trophyId){

                ArrayList<Integer> clubList=new ArrayList<>();
                ArrayList<Competition.TeamRange> teamCompList=trophy.getAttendTeamRange();
                for(Competition.TeamRange teamRange:teamCompList){
                    if(trophy.getUsePreSeasonList()==0){
                        // The range id is resolved through DBHelper.loadCompetition, so its type
                        // is the one stored in the DB.
                        Competition competition = DBHelper.loadCompetition(teamRange.getId());
                        if(competition.getMatchType()==ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()){
                            // The league's data is reached through its country id in LeagueData,
                            // then its own id within that country.
                            XLeagueDataY xLeagueDatumY = LeagueData.getLeagueData(competition.getCountry_id()).getXLeagueData(competition.getId());
                            TreeMap<Integer, RankingStatistic> xLeagueRankingY=xLeagueDatumY.getXLeagueRankingY();
                            for(RankingStatistic rs:xLeagueRankingY.values()){
                                clubList.add(rs.getClubId());
                            }

                        }else if(competition.getMatchType()==ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
                            clubList.addAll(loadTrophyById(competition.getId()).getWinnerList());

                        }
                    }
                }
                return clubList;
            }
        }
        return new ArrayList<>();
    }
    /**
     * Returns a copy of the club list stored for this trophy and year, taken from the first
     * matching trophy entry and year entry, or a new empty list. Because it is a copy, callers can
     * change it without touching the cache.
     */
    public static ArrayList<Integer> loadAttendanceTeamList(int trophyId,int year){
        
        for(CompetitionTeamAttendance competitionTeamAttendance:attendancesCache){
            if(competitionTeamAttendance.getId()==trophyId){
                if(competitionTeamAttendance.getClubs()!=null){
                    for(CompetitionTeamAttendance.Clubs clubs:competitionTeamAttendance.getClubs()){
                        if(clubs.getYear()==year){
                            
                            List<Integer> teamList = clubs.getList();
                            // The copy also keeps callers' changes away from the list that
                            // updateAttendance edits in place.
                            return new ArrayList<>(teamList);
                        }
                    }
                }
            }
        }
        return new ArrayList<>();
    }
    
    /**
     * Returns a copy of the team list recorded for this competition and season in the histories
     * cache, or an empty list. It uses the first year entry that matches, so a later duplicate
     * entry for the same season is never returned.
     */
    public static ArrayList<Integer> loadTeamHistories(int trophyId,int year){
        
        for(TeamHistory teamHistory:historiesCache){
            if(teamHistory.getId() == trophyId){
                for(TeamHistory.yearList yearEntry:teamHistory.getRankList()){
                    if(yearEntry.getYear() == year){
                        
                        List<Integer> teamList = yearEntry.getList();
                        return new ArrayList<>(teamList);
                    }
                }
            }
        }
        return new ArrayList<>();
    }
    
    /**
     * Load group teams from the cached attendance data (attendance.clubs.groups)
     *
     * @param competitionId Competition ID
     * @param year Season year
     * @return Map of group number to list of team IDs, or null if not found
     */
    public static Map<Integer, List<Integer>> loadGroupTeamsMap(int competitionId, int year) {
        // Unlike the list loaders, this returns null rather than an empty value when nothing
        // matches, and also when the matching year entry has no groups, so callers must
        // null-check. A year entry without groups stops the search at that entry only; the scan
        // continues with the remaining entries.
        for (CompetitionTeamAttendance competitionTeamAttendance : attendancesCache) {
            if (competitionTeamAttendance.getId() == competitionId && competitionTeamAttendance.getClubs() != null) {
                for (CompetitionTeamAttendance.Clubs clubs : competitionTeamAttendance.getClubs()) {
                    if (clubs.getYear() == year && clubs.getGroups() != null) {
                        Map<Integer, List<Integer>> groupTeamsMap = new HashMap<>();
                        for (CompetitionTeamAttendance.Group group : clubs.getGroups()) {
                            // HashMap keeps no group order, so callers that need groups in order
                            // must sort the keys. Each team list is a copy, and a repeated group
                            // number keeps only the last group's teams.
                            groupTeamsMap.put(group.getGroup(), new ArrayList<>(group.getTeams()));
                        }
                        return groupTeamsMap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Treats a stage as existing exactly when its attendTeamRange is set. An empty range list
     * still counts as existing.
     */
    public static boolean isStageExist(Trophy trophyStage){
        Log.d("competition", String.format("JSONHelper[229] | trophy %d %s exist",
                trophyStage.getId(),trophyStage.getAttendTeamRange()!=null?"is":"not"));
        if(trophyStage.getAttendTeamRange()==null) return false;
        return true;
    }
    /**
     * Takes a full path, despite its parameter name, and returns the whole file decoded as UTF-8.
     * A missing file throws FileNotFoundException, which the constructor catches.
     */
    private static String loadJSONFromDatabase(String fileName) throws IOException {
        File file = new File(fileName);
        FileInputStream fis = new FileInputStream(file);
        FileChannel fileChannel = fis.getChannel();
        // The buffer is sized to the file length, so the string below is built from the whole
        // backing array.
        ByteBuffer buffer = ByteBuffer.allocate((int) fileChannel.size());
        // After the read, flip is called through a Buffer cast. That binds the call to
        // Buffer.flip, which exists on every Java version, rather than the ByteBuffer.flip added
        // in Java 9 that older runtimes lack.
        fileChannel.read(buffer);
        ((Buffer) buffer).flip();
        String content = new String(buffer.array(), StandardCharsets.UTF_8);
        fileChannel.close();
        fis.close();
        return content;
    }
    /**
     * Static fields are initialised when the class loads, before any constructor runs, so the
     * constructor can use this field even though it is declared later in the file. The adapters
     * make Gson build TeamRange and GroupSelectionRule through the deserializers below instead of
     * by reflection.
     */
    private static final Gson gson= new GsonBuilder()
            .registerTypeAdapter(Competition.TeamRange.class, new TeamRangeDeserializer())
            .registerTypeAdapter(Competition.GroupSelectionRule.class, new GroupSelectionRuleDeserializer())
            .create();

    /**
     * Builds a TeamRange from a JSON object by hand, reading only id, rank, perGroupCount and
     * groupSelectionRule; every other key is ignored. The element must be a JSON object, or
     * getAsJsonObject throws.
     */
    private static class TeamRangeDeserializer implements JsonDeserializer<Competition.TeamRange> {
        @Override
        public Competition.TeamRange deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            
            Competition.TeamRange teamRange = new Competition.TeamRange();
            JsonObject jsonObject = json.getAsJsonObject();
            
            // getAsInt throws when id is not a number; the exception escapes Gson's fromJson call
            // in the constructor.
            if (jsonObject.has("id")) {
                teamRange.setId(jsonObject.get("id").getAsInt());
            }
            
            if (jsonObject.has("rank")) {
                JsonElement rankElement = jsonObject.get("rank");
                // A rank or perGroupCount that is not an array is skipped silently and keeps the
                // new object's default.
                if (rankElement.isJsonArray()) {
                    int[] rankArray = context.deserialize(rankElement, int[].class);
                    teamRange.setRank(rankArray);
                }
            }
            
            if (jsonObject.has("perGroupCount")) {
                JsonElement perGroupCountElement = jsonObject.get("perGroupCount");
                if (perGroupCountElement.isJsonArray()) {
                    int[] perGroupCountArray = context.deserialize(perGroupCountElement, int[].class);
                    teamRange.setPerGroupCount(perGroupCountArray);
                }
            }
            
            if (jsonObject.has("groupSelectionRule")) {
                JsonElement ruleElement = jsonObject.get("groupSelectionRule");
                Log.d("JSON", "TeamRangeDeserializer | Found groupSelectionRule: " + ruleElement.toString());
                if (ruleElement.isJsonObject()) {
                    JsonObject ruleObj = ruleElement.getAsJsonObject();
                    Log.d("JSON", "TeamRangeDeserializer | groupSelectionRule has fromRank: " + ruleObj.has("fromRank") +
                          ", selectCount: " + ruleObj.has("selectCount") + ", sortBy: " + ruleObj.has("sortBy"));
                    // context.deserialize goes through the Gson instance's registered adapters, so
                    // the rule is built by GroupSelectionRuleDeserializer.
                    Competition.GroupSelectionRule rule = context.deserialize(ruleElement, Competition.GroupSelectionRule.class);
                    teamRange.setGroupSelectionRule(rule);
                    Log.d("JSON", "TeamRangeDeserializer | Deserialized rule: fromRank=" + 
                          (rule != null ? rule.getFromRank() : "null"));
                }
            }
            
            return teamRange;
        }
    }

    /**
     * Builds a GroupSelectionRule from fromRank, selectCount and sortBy, leaving each at its
     * default when the key is missing. A non-array sortBy is ignored. The log lines trace each
     * value as it is set.
     */
    private static class GroupSelectionRuleDeserializer implements JsonDeserializer<Competition.GroupSelectionRule> {
        @Override
        public Competition.GroupSelectionRule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Log.d("JSON", "GroupSelectionRuleDeserializer | Start deserializing");
            Competition.GroupSelectionRule rule = new Competition.GroupSelectionRule();
            JsonObject jsonObject = json.getAsJsonObject();
            
            // getAsInt throws on a non-numeric value, and a JSON null also fails here, since has()
            // is true for a key whose value is null.
            if (jsonObject.has("fromRank")) {
                rule.setFromRank(jsonObject.get("fromRank").getAsInt());
                Log.d("JSON", "GroupSelectionRuleDeserializer | Set fromRank: " + jsonObject.get("fromRank").getAsInt());
            }
            if (jsonObject.has("selectCount")) {
                rule.setSelectCount(jsonObject.get("selectCount").getAsInt());
                Log.d("JSON", "GroupSelectionRuleDeserializer | Set selectCount: " + jsonObject.get("selectCount").getAsInt());
            }
            if (jsonObject.has("sortBy")) {
                JsonElement sortByElement = jsonObject.get("sortBy");
                if (sortByElement.isJsonArray()) {
                    String[] sortByArray = context.deserialize(sortByElement, String[].class);
                    rule.setSortBy(sortByArray);
                    Log.d("JSON", "GroupSelectionRuleDeserializer | Set sortBy: " + Arrays.toString(sortByArray));
                }
            }
            
            Log.d("JSON", "GroupSelectionRuleDeserializer | Final rule - fromRank: " + rule.getFromRank() + 
                  ", selectCount: " + rule.getSelectCount() + ", sortBy length: " + 
                  (rule.getSortBy() != null ? rule.getSortBy().length : 0));
            return rule;
        }
    }
    /**
     * Merges a team list into the attendance record for one trophy and year, creating the year
     * entry or the trophy entry when missing, then writes the attendance file. Positive ids are
     * real teams. Zero and negatives are dropped and the list is padded back out with fresh
     * negative placeholders, each numbered by the list size at the time it is added.
     */
    public static void updateAttendance(int trophyId, int year, List<Integer> teamList){
        List<CompetitionTeamAttendance> attendances = attendancesCache;
        boolean foundTrophy = false;

        for(CompetitionTeamAttendance attendance : attendances){
            if(attendance.getId() != trophyId) continue;

            boolean found = false;
            // This assumes the trophy entry already has a clubs list; updateAttendanceGroups, by
            // contrast, creates one when it is null.
            for(int i = 0; i < attendance.getClubs().size(); i++){
                CompetitionTeamAttendance.Clubs existingEntry = attendance.getClubs().get(i);
                if(existingEntry.year != year) continue;

                
                // LinkedHashSet keeps the order in which ids are first seen and drops duplicates.
                // Existing teams therefore keep their places, and new teams are added after them.
                Set<Integer> teamSet = new LinkedHashSet<>();
                for(Integer teamId : existingEntry.list){
                    if(teamId > 0){
                        teamSet.add(teamId);
                    }
                }

                
                // An incoming id already in the entry is not added again, so calling this twice
                // with the same list changes nothing.
                for(Integer teamId : teamList){
                    if(teamId > 0){
                        teamSet.add(teamId);
                    }
                }

                
                // The padding target is the trophy's teamAmount as read from the DB, not from the
                // parsed list.
                Trophy trophy=DBHelper.loadTrophy(trophyId);
                // Example: existing [12,-2,7], incoming [7,30], teamAmount 5. The set holds
                // {12,7,30}, then -4 and -5 are added, giving [12,7,30,-4,-5]. Each placeholder
                // grows in size with the set, so it never repeats a value already there. If the
                // set already reaches teamAmount, nothing is added or trimmed.
                while(teamSet.size()<trophy.getTeamAmount()){
                    int negativeNum=-(teamSet.size()+1);
                    teamSet.add(negativeNum);
                }

                
                // The existing list object is refilled in place rather than replaced, so anyone
                // holding it sees the merged contents.
                existingEntry.list.clear();
                existingEntry.list.addAll(teamSet);
                found = true;
                break;
            }

            if(!found){
                CompetitionTeamAttendance.Clubs updatedEntry = new CompetitionTeamAttendance.Clubs();
                updatedEntry.year = year;
                updatedEntry.list = new ArrayList<>();

                
                // A new year entry is a plain list, so duplicate positive ids are kept rather than
                // removed.
                for(Integer teamId : teamList){
                    if(teamId > 0){
                        updatedEntry.list.add(teamId);
                    }
                }

                
                // Here the target is the incoming list's size, not teamAmount. Example:
                // [4,-1,9,-3] keeps [4,9] and pads it to [4,9,-3,-4], renumbering the original
                // placeholders.
                int targetSize = teamList.size();
                while(updatedEntry.list.size() < targetSize){
                    int negativeNum = -(updatedEntry.list.size() + 1);
                    updatedEntry.list.add(negativeNum);
                }

                attendance.getClubs().add(updatedEntry);
            }
            foundTrophy = true;
            break;
        }

        // No entry has this trophy id, so a new attendance entry is added with a single year,
        // built the same way as a new year entry.
        if(!foundTrophy){
            CompetitionTeamAttendance newAttendance = new CompetitionTeamAttendance();
            newAttendance.setId(trophyId);

            CompetitionTeamAttendance.Clubs newEntry = new CompetitionTeamAttendance.Clubs();
            newEntry.year = year;
            newEntry.list = new ArrayList<>();

            
            for(Integer teamId : teamList){
                if(teamId > 0){
                    newEntry.list.add(teamId);
                }
            }

            
            int targetSize = teamList.size();
            while(newEntry.list.size() < targetSize){
                int negativeNum = -(newEntry.list.size() + 1);
                newEntry.list.add(negativeNum);
            }

            newAttendance.setClubs(new ArrayList<>());
            newAttendance.getClubs().add(newEntry);
            attendances.add(newAttendance);
        }

        // The file name is passed as ATTENDANCES_1 and saveJson maps it to the temporary file.
        // Only saveJsons later copies that file over the main one.
        saveJson(attendancesCache, JSONManager.ATTENDANCES_1);
    }

    /**
     * Collects attendance lists for every sub-stage id in the father trophy's matchStage rows for
     * one year. Stages with no recorded teams are left out. The map is a HashMap, so stage order
     * is not kept.
     */
    public static Map<Integer, List<Integer>> loadAllSubStageAttendance(int fatherTrophyId, int year) {
        Map<Integer, List<Integer>> subStageAttendanceMap = new HashMap<>();
        Trophy fatherTrophy = loadTrophyById(fatherTrophyId);

        // An unknown father or an empty stage list gives an empty map, never null.
        if (fatherTrophy == null || fatherTrophy.getMatchStage().isEmpty()) {
            return subStageAttendanceMap; 
        }

        
        // Each id is looked up in the attendance cache; a stage id that appears in two rows is
        // simply looked up again and stored under the same key.
        for (ArrayList<Integer> stageRow : fatherTrophy.getMatchStage()) {
            for (Integer subTrophyId : stageRow) {
                List<Integer> teamList = loadAttendanceTeamList(subTrophyId, year);
                if (!teamList.isEmpty()) {
                    subStageAttendanceMap.put(subTrophyId, teamList);
                }
            }
        }

        return subStageAttendanceMap;
    }

    /**
     * Stores a group draw for one trophy and year, replacing any earlier groups, and merges the
     * grouped teams into the flat club list with the same padding rule as updateAttendance. It
     * creates the year or trophy entry when missing and writes the attendance file.
     */
    public static void updateAttendanceGroups(int trophyId, int year, TreeMap<Integer, ArrayList<Integer>> groups) {
        List<CompetitionTeamAttendance> attendances = attendancesCache;
        boolean foundTrophy = false;

        for(CompetitionTeamAttendance attendance : attendances) {
            if (attendance.getId() != trophyId) continue;

            boolean foundYear = false;
            if (attendance.getClubs() != null) {
                for (CompetitionTeamAttendance.Clubs clubs : attendance.getClubs()) {
                    if (clubs.getYear() == year) {
                        
                        // The groups come from a TreeMap, so they are stored in ascending group
                        // number. Each team list is copied, so later changes to the caller's map
                        // do not reach the cache.
                        List<CompetitionTeamAttendance.Group> groupList = new ArrayList<>();
                        for (Map.Entry<Integer, ArrayList<Integer>> entry : groups.entrySet()) {
                            CompetitionTeamAttendance.Group group = new CompetitionTeamAttendance.Group();
                            group.group = entry.getKey();
                            group.teams = new ArrayList<>(entry.getValue());
                            groupList.add(group);
                        }
                        clubs.setGroups(groupList);
                        
                        
                        // Teams are flattened in group order and only positive ids are kept;
                        // placeholders inside groups never reach the flat list.
                        List<Integer> allTeamsList = new ArrayList<>();
                        for (ArrayList<Integer> teamList : groups.values()) {
                            for (Integer teamId : teamList) {
                                if (teamId > 0) {
                                    allTeamsList.add(teamId);
                                }
                            }
                        }
                        
                        
                        // Example: list [3,-2,-3,-4], groups {1:[3,8],2:[5,-1]}. The flattened
                        // list is [3,8,5], the set becomes {3,8,5}, the target is max(4,3)=4, so
                        // -4 is added, giving [3,8,5,-4].
                        if (clubs.getList() != null) {
                            Set<Integer> teamSet = new LinkedHashSet<>();
                            for (Integer teamId : clubs.getList()) {
                                if (teamId > 0) {
                                    teamSet.add(teamId);
                                }
                            }
                            teamSet.addAll(allTeamsList);
                            
                            // Taking the larger size means merging groups never shortens an
                            // existing list; the list is only padded.
                            int targetSize = Math.max(clubs.getList().size(), allTeamsList.size());
                            while (teamSet.size() < targetSize) {
                                int negativeNum = -(teamSet.size() + 1);
                                teamSet.add(negativeNum);
                            }
                            
                            clubs.getList().clear();
                            clubs.getList().addAll(teamSet);
                        } else {
                            
                            // The set drops a team listed in two groups, and the padding puts back
                            // one placeholder in its place. Example: flattened [6,6,2] becomes
                            // {6,2}, padded to [6,2,-3].
                            Set<Integer> teamSet = new LinkedHashSet<>(allTeamsList);
                            int targetSize = allTeamsList.size();
                            while (teamSet.size() < targetSize) {
                                int negativeNum = -(teamSet.size() + 1);
                                teamSet.add(negativeNum);
                            }
                            clubs.setList(new ArrayList<>(teamSet));
                        }
                        
                        foundYear = true;
                        break;
                    }
                }
            } else {
                // A missing clubs list is created empty, so the code below always has a list to
                // add the new year entry to.
                attendance.setClubs(new ArrayList<>());
            }

            // The year is not present (or the clubs list was just created), so a new year entry is
            // built from the groups alone, with no earlier list to merge into.
            if (!foundYear) {
                
                CompetitionTeamAttendance.Clubs clubs = new CompetitionTeamAttendance.Clubs();
                clubs.setYear(year);
                
                List<CompetitionTeamAttendance.Group> groupList = new ArrayList<>();
                for (Map.Entry<Integer, ArrayList<Integer>> entry : groups.entrySet()) {
                    CompetitionTeamAttendance.Group group = new CompetitionTeamAttendance.Group();
                    group.group = entry.getKey();
                    group.teams = new ArrayList<>(entry.getValue());
                    groupList.add(group);
                }
                clubs.setGroups(groupList);
                
                
                List<Integer> allTeamsList = new ArrayList<>();
                for (ArrayList<Integer> teamList : groups.values()) {
                    for (Integer teamId : teamList) {
                        if (teamId > 0) {
                            allTeamsList.add(teamId);
                        }
                    }
                }
                
                Set<Integer> teamSet = new LinkedHashSet<>(allTeamsList);
                int targetSize = allTeamsList.size();
                while (teamSet.size() < targetSize) {
                    int negativeNum = -(teamSet.size() + 1);
                    teamSet.add(negativeNum);
                }
                clubs.setList(new ArrayList<>(teamSet));
                
                attendance.getClubs().add(clubs);
            }
            foundTrophy = true;
            break;
        }

        // No entry has this trophy id, so a new attendance entry is created with a single year
        // holding both the groups and the flattened list.
        if (!foundTrophy) {
            
            CompetitionTeamAttendance newAttendance = new CompetitionTeamAttendance();
            newAttendance.setId(trophyId);

            CompetitionTeamAttendance.Clubs clubs = new CompetitionTeamAttendance.Clubs();
            clubs.setYear(year);
            
            List<CompetitionTeamAttendance.Group> groupList = new ArrayList<>();
            for (Map.Entry<Integer, ArrayList<Integer>> entry : groups.entrySet()) {
                CompetitionTeamAttendance.Group group = new CompetitionTeamAttendance.Group();
                group.group = entry.getKey();
                group.teams = new ArrayList<>(entry.getValue());
                groupList.add(group);
            }
            clubs.setGroups(groupList);
            
            
            List<Integer> allTeamsList = new ArrayList<>();
            for (ArrayList<Integer> teamList : groups.values()) {
                for (Integer teamId : teamList) {
                    if (teamId > 0) {
                        allTeamsList.add(teamId);
                    }
                }
            }
            
            Set<Integer> teamSet = new LinkedHashSet<>(allTeamsList);
            int targetSize = allTeamsList.size();
            while (teamSet.size() < targetSize) {
                int negativeNum = -(teamSet.size() + 1);
                teamSet.add(negativeNum);
            }
            clubs.setList(new ArrayList<>(teamSet));

            newAttendance.setClubs(new ArrayList<>());
            newAttendance.getClubs().add(clubs);
            attendances.add(newAttendance);
        }

        // As in updateAttendance, only the temporary file is written here.
        saveJson(attendancesCache, JSONManager.ATTENDANCES_1);
    }

    /**
     * Records the final standings of a competition for one season in the histories cache and
     * writes the histories file. A league records every club in its ranking map's key order. A
     * trophy records the group ranking of its last stage, or, for a knockout last stage, the
     * winner and loser of that stage's first stored match.
     */
    public static void updateHistory(int competitionId,int season){
        Log.d("match", String.format("JSONHelper[273] | update season %d history of %d",season,competitionId));
        List<Integer> teamList=new ArrayList<>();

        Competition competition=loadCompetitionById(competitionId);
        
        // loadCompetitionById returns null for an unknown type, and getMatchType is called on it
        // without a check, so the id must resolve to a league or trophy.
        if(competition.getMatchType()==ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()){
            XLeagueData xLeagueData=LeagueData.getLeagueDataByLeagueId(competitionId);
            XLeagueDataY xLeagueDatumY = xLeagueData.getXLeagueData(competitionId);

            for(RankingStatistic ranking: xLeagueDatumY.getXLeagueRankingY().values()){
                teamList.add(ranking.getClubId());
            }
        }else if(competition.getMatchType()==ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
            
            // A trophy without stages is treated as its own last stage.
            int lastStageId = competitionId;
            if(competition.getMatchStage() != null && !competition.getMatchStage().isEmpty()){
                
                // The last stage is the first id in the last matchStage row. Example:
                // [[101,102],[103]] gives 103.
                lastStageId = competition.getMatchStage().get(competition.getMatchStage().size() - 1).get(0);
            }
            
            Trophy lastStageTrophy = loadTrophyById(lastStageId);
            
            // getGroupRankingFromLiveData returns an empty list on failure, and the history then
            // gets an empty list for this season.
            if(lastStageTrophy != null && lastStageTrophy.isGroupStage()){
                
                List<Integer> groupTeams = getGroupRankingFromLiveData(lastStageId, season);
                if(!groupTeams.isEmpty()){
                    teamList.addAll(groupTeams);
                }
            } else {
                
                
                // Passing -1 as the team argument asks DBHelper for the stage's matches for this
                // season; what -1 selects is decided in DBHelper.
                ArrayList<MatchInfo> matchInfos=DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(season,lastStageId,-1);
                
                if(!matchInfos.isEmpty()){
                    // Only the last match written is used, taken as the deciding match (a stage's
                    // rounds are written in order, the final last). Example: home 10, away 20,
                    // winner 20 gives [20,10].
                    MatchInfo matchInfo = matchInfos.get(matchInfos.size() - 1);
                    teamList.add(matchInfo.getWinnerClubId());
                    // When the winner equals the home club the away club is the runner-up, and
                    // otherwise the home club is. A drawn winner id that matches neither club
                    // therefore puts the home club second.
                    if(matchInfo.getWinnerClubId()==matchInfo.getHomeClubId()){
                        teamList.add(matchInfo.getAwayClubId());
                    }else{
                        teamList.add(matchInfo.getHomeClubId());
                    }
                }
            }
        }

        List<TeamHistory> histories = historiesCache;
        TeamHistory targetHistory = null;
         
        for (TeamHistory history : histories) {
            if (history.getId() == competitionId) {
                targetHistory = history; 
                break;
            }
        }
         
        // A competition with no history yet gets a new entry with an empty rank list, added to the
        // shared cache.
        if (targetHistory == null) {
            targetHistory = new TeamHistory();
            targetHistory.setId(competitionId);
            targetHistory.setRankList(new ArrayList<>());
            histories.add(targetHistory);
        }
         
        // A new year entry is always appended and an existing one for this season is not replaced.
        // loadTeamHistories returns the first entry for a year, so an earlier entry keeps being
        // read.
        TeamHistory.yearList list = new TeamHistory.yearList();
        list.year = season;
        list.list = new ArrayList<>(teamList);
        targetHistory.getRankList().add(list);

        // As with attendances, only the temporary histories file is written.
        saveJson(historiesCache,JSONManager.HISTORIES_1);
    }
    
    /**
     * 获取分组赛阶段的排名（由 FixtureAssist.updateRanking 按当前赛季计算）
     */
    private static List<Integer> getGroupRankingFromLiveData(int competitionId, int season) {
        // Ranks a group-stage trophy with FixtureAssist.updateRanking and returns the club ids in
        // the order the ranking map iterates. It never returns null: any exception is logged, and
        // whatever was collected so far, usually nothing, is returned.
        List<Integer> rankingList = new ArrayList<>();
        
        try {
            Trophy trophy = loadTrophyById(competitionId);
            if (trophy == null) {
                return rankingList;
            }
            
            
            // The ranking is computed for the trophy's own yearOfCurrentSeason, as loaded through
            // loadTrophyById.
            TreeMap<Integer, RankingStatistic> rankingMap = FixtureAssist.updateRanking(trophy, trophy.getYearOfCurrentSeason());
            
            
            // Iterating the TreeMap visits keys in ascending order, which gives the order of the
            // returned ids.
            for (Map.Entry<Integer, RankingStatistic> entry : rankingMap.entrySet()) {
                RankingStatistic rs = entry.getValue();
                rankingList.add(rs.getClubId());
            }
            
        } catch (Exception e) {
            // Catching Exception also absorbs runtime errors from the ranking code, so
            // updateHistory carries on and records an empty list.
            Log.e("JSONHelper", "Failed to get group ranking from live data", e);
        }
        
        return rankingList;
    }
    
    /**
     * 保存所有 JSON 快取到檔案
     */
    public static void saveJsons() {
        // All five caches are written to their temporary files first; the main files are replaced
        // only afterwards by copyTempToMainJson.
        saveJson(attendancesCache, JSONManager.ATTENDANCES_1);
        saveJson(awardsCache, JSONManager.AWARDS_1);
        saveJson(leaguesCache, JSONManager.LEAGUES_1);
        saveJson(trophiesCache, JSONManager.TROPHIES_1);
        saveJson(historiesCache, JSONManager.HISTORIES_1);
        // The copy runs even if one of the saves failed and only logged. In that case the older
        // temporary file for that kind is what gets copied.
        copyTempToMainJson();
    }
    
    /**
     * 使用 Gson 將指定的 cache 序列化為 JSON 並保存到臨時檔案
     */
    public static void saveJson(List<?> cache, String fileName) {
        // Serialises a cache and writes it, pretty-printed, to the temporary file for the given
        // main file name, truncating any earlier contents. An IOException is logged and not
        // rethrown, so callers cannot tell that the write failed.
        try {
            String json;
            // Callers must pass the main file name, because both the serializer choice and
            // getTempFileName compare against the main names.
            if (JSONManager.TROPHIES_1.equals(fileName)) {
                
                json = serializeTrophiesCache(cache);
            } else if (JSONManager.LEAGUES_1.equals(fileName)) {
                
                json = serializeLeaguesCache(cache);
            } else {
                
                // This Gson has no custom adapters and writes fields by reflection, unlike the
                // shared instance used for reading.
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .create();
                json = gson.toJson(cache);
            }
            
            // A name that is not one of the five main names maps to itself, so the write goes
            // directly to that file under DB_PATH.
            String tempFileName = getTempFileName(fileName);
            File file = new File(JSONManager.DB_PATH + "/" + tempFileName);
            // Parent directories are created when missing, so the first save works on a fresh
            // install; createNewFile is not strictly needed, since FileOutputStream also creates
            // the file.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            
            // The stream is opened in overwrite mode, so the file holds exactly this JSON
            // afterwards.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(json.getBytes(StandardCharsets.UTF_8));
            fos.close();
            
            Log.d("JSONHelper", tempFileName + " saved successfully.");
        } catch (IOException e) {
            Log.e("JSONHelper", "Failed to save " + fileName, e);
        }
    }
    
    /**
     * 序列化 Trophy 快取
     */
    private static String serializeTrophiesCache(List<?> cache) {
        // Writes trophies as hand-built JSON so that the key names match what loadTrophyById reads
        // back, such as isGroupStage, isHostDirectIn and matchWeeks. List-valued settings are
        // written only when non-null, and elements that are not Trophy instances are skipped.
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        
        for (Object obj : cache) {
            if (obj instanceof Trophy) {
                Trophy trophy = (Trophy) obj;
                com.google.gson.JsonObject trophyJson = new com.google.gson.JsonObject();
                
                trophyJson.addProperty("id", trophy.getId());
                trophyJson.addProperty("name", trophy.getName());
                trophyJson.addProperty("nameShort", trophy.getNameShort());
                trophyJson.addProperty("countryId", trophy.getCountryId());
                trophyJson.addProperty("country_id", trophy.getCountry_id());
                trophyJson.addProperty("league_id", trophy.getLeague_id());
                trophyJson.addProperty("matchType", trophy.getMatchType());
                trophyJson.addProperty("teamType", trophy.getTeamType());
                trophyJson.addProperty("layer", trophy.getLayer());
                trophyJson.addProperty("importance", trophy.getImportance());
                trophyJson.addProperty("fatherMatchId", trophy.getFatherMatchId());
                trophyJson.addProperty("nextMatchId", trophy.getNextMatchId());
                trophyJson.addProperty("teamAmount", trophy.getTeamAmount());
                trophyJson.addProperty("usePreSeasonList", trophy.getUsePreSeasonList());
                trophyJson.addProperty("seasonInterval", trophy.getSeasonInterval());
                // Double-round status is written under both isDoubleRound and doubleRound from the
                // same getter; loadTrophyById reads the doubleRound key.
                trophyJson.addProperty("isDoubleRound", trophy.isDoubleRound());
                trophyJson.addProperty("isFinished", trophy.isFinished());
                trophyJson.addProperty("isOpen", trophy.isOpen());
                trophyJson.addProperty("isAvailable", trophy.isAvailable());
                trophyJson.addProperty("isChosen", trophy.isChosen());
                trophyJson.addProperty("isMainCompetition", trophy.isMainCompetition());
                trophyJson.addProperty("isIndependentCompetition", trophy.isIndependentCompetition());
                trophyJson.addProperty("doubleRound", trophy.isDoubleRound());
                trophyJson.addProperty("extraMatch", trophy.hasExtraMatch());
                trophyJson.addProperty("penalty", trophy.hasPenalty());
                trophyJson.addProperty("isGroupStage", trophy.isGroupStage());
                trophyJson.addProperty("isHostDirectIn", trophy.isHostDirectIn());
                trophyJson.addProperty("shuffleClub", trophy.isShuffleClub());
                trophyJson.addProperty("numberOfGroups", trophy.getNumberOfGroups());
                trophyJson.addProperty("teamsPerGroup", trophy.getTeamsPerGroup());
                trophyJson.addProperty("trophyType", trophy.getTrophyType());
                if (trophy.getHomeSelect() != null) trophyJson.addProperty("homeSelect", trophy.getHomeSelect());
                
                
                
                // A null list is left out entirely rather than written as null, so on reload
                // loadTrophyById leaves the DB value in place for that key.
                if (trophy.getTeamsPerGroupEach() != null) {
                    com.google.gson.JsonArray teamsPerGroupEachArray = new com.google.gson.JsonArray();
                    for (int num : trophy.getTeamsPerGroupEach()) {
                        teamsPerGroupEachArray.add(num);
                    }
                    trophyJson.add("teamsPerGroupEach", teamsPerGroupEachArray);
                }
                
                
                if (trophy.getMatchStage() != null) {
                    com.google.gson.JsonArray matchStageArray = new com.google.gson.JsonArray();
                    for (ArrayList<Integer> stage : trophy.getMatchStage()) {
                        com.google.gson.JsonArray stageArray = new com.google.gson.JsonArray();
                        for (Integer id : stage) {
                            stageArray.add(id);
                        }
                        matchStageArray.add(stageArray);
                    }
                    trophyJson.add("matchStage", matchStageArray);
                }
                
                
                if (trophy.getPreMatchId() != null) {
                    com.google.gson.JsonArray preMatchArray = new com.google.gson.JsonArray();
                    for (Integer id : trophy.getPreMatchId()) {
                        preMatchArray.add(id);
                    }
                    trophyJson.add("preMatchId", preMatchArray);
                }
                
                
                // relativeMatchWeeks is written under the matchWeeks key, which
                // loadCompetitionWeekRange reads as the first and last week.
                if (trophy.getRelativeMatchWeeks() != null) {
                    com.google.gson.JsonArray matchWeeksArray = new com.google.gson.JsonArray();
                    for (Integer week : trophy.getRelativeMatchWeeks()) {
                        matchWeeksArray.add(week);
                    }
                    trophyJson.add("matchWeeks", matchWeeksArray);
                }
                if (trophy.getMatchWeeksTest() != null) {
                    com.google.gson.JsonArray matchWeeksTestArray = new com.google.gson.JsonArray();
                    for (Integer week : trophy.getMatchWeeksTest()) {
                        matchWeeksTestArray.add(week);
                    }
                    trophyJson.add("matchWeeksTest", matchWeeksTestArray);
                }
                
                
                // Range objects mirror TeamRangeDeserializer: id is always written, while rank,
                // perGroupCount and groupSelectionRule are written only when set.
                if (trophy.getAttendTeamRange() != null) {
                    com.google.gson.JsonArray attendTeamRangeArray = new com.google.gson.JsonArray();
                    for (Competition.TeamRange range : trophy.getAttendTeamRange()) {
                        com.google.gson.JsonObject rangeObj = new com.google.gson.JsonObject();
                        rangeObj.addProperty("id", range.getId());
                        
                        
                        if (range.getRank() != null) {
                            com.google.gson.JsonArray rankArray = new com.google.gson.JsonArray();
                            for (int rankValue : range.getRank()) {
                                rankArray.add(rankValue);
                            }
                            rangeObj.add("rank", rankArray);
                        }
                        
                        
                        if (range.getPerGroupCount() != null) {
                            com.google.gson.JsonArray perGroupCountArray = new com.google.gson.JsonArray();
                            for (int count : range.getPerGroupCount()) {
                                perGroupCountArray.add(count);
                            }
                            rangeObj.add("perGroupCount", perGroupCountArray);
                        }
                        
                        
                        if (range.getGroupSelectionRule() != null) {
                            Competition.GroupSelectionRule rule = range.getGroupSelectionRule();
                            com.google.gson.JsonObject ruleObj = new com.google.gson.JsonObject();
                            ruleObj.addProperty("fromRank", rule.getFromRank());
                            ruleObj.addProperty("selectCount", rule.getSelectCount());
                            
                            if (rule.getSortBy() != null) {
                                com.google.gson.JsonArray sortByArray = new com.google.gson.JsonArray();
                                for (String sortField : rule.getSortBy()) {
                                    sortByArray.add(sortField);
                                }
                                ruleObj.add("sortBy", sortByArray);
                            }
                            rangeObj.add("groupSelectionRule", ruleObj);
                        }
                        attendTeamRangeArray.add(rangeObj);
                    }
                    trophyJson.add("attendTeamRange", attendTeamRangeArray);
                }
                
                
                // Exclusion ranges keep only id and rank, matching what loadTrophyById reads for
                // them.
                if (trophy.getExcludeTeamRange() != null) {
                    com.google.gson.JsonArray excludeTeamRangeArray = new com.google.gson.JsonArray();
                    for (Competition.TeamRange range : trophy.getExcludeTeamRange()) {
                        com.google.gson.JsonObject rangeObj = new com.google.gson.JsonObject();
                        rangeObj.addProperty("id", range.getId());
                        
                        if (range.getRank() != null) {
                            com.google.gson.JsonArray rankArray = new com.google.gson.JsonArray();
                            for (int rankValue : range.getRank()) {
                                rankArray.add(rankValue);
                            }
                            rangeObj.add("rank", rankArray);
                        }
                        excludeTeamRangeArray.add(rangeObj);
                    }
                    trophyJson.add("excludeTeamRange", excludeTeamRangeArray);
                }
                
                
                
                // The scalar is always written as a number, so on reload the array branch for
                // numberOfPromoted does not apply; per-stage values come only from
                // numberOfPromotedEach.
                trophyJson.addProperty("numberOfPromoted", trophy.getNumberOfPromoted());
                if (trophy.getNumberOfPromotedEach() != null) {
                    com.google.gson.JsonArray promotedEachArray = new com.google.gson.JsonArray();
                    for (int num : trophy.getNumberOfPromotedEach()) {
                        promotedEachArray.add(num);
                    }
                    trophyJson.add("numberOfPromotedEach", promotedEachArray);
                }
                
                if (trophy.getDefaultTeamList() != null) {
                    com.google.gson.JsonArray defaultTeamArray = new com.google.gson.JsonArray();
                    for (Integer teamId : trophy.getDefaultTeamList()) {
                        defaultTeamArray.add(teamId);
                    }
                    trophyJson.add("defaultTeamList", defaultTeamArray);
                }
                
                
                
                if (trophy.getHost() != null) {
                    com.google.gson.JsonArray hostArray = new com.google.gson.JsonArray();
                    for (Integer hostId : trophy.getHost()) {
                        hostArray.add(hostId);
                    }
                    trophyJson.add("host", hostArray);
                }
                
                jsonArray.add(trophyJson);
            }
        }
        
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        // The tree is converted to text with pretty printing, the same style saveJson uses for the
        // other caches.
        return gson.toJson(jsonArray);
    }
    
    /**
     * 序列化 League 快取
     */
    private static String serializeLeaguesCache(List<?> cache) {
        
        // Leagues are written by plain Gson reflection with pretty printing, with no custom key
        // mapping.
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        return gson.toJson(cache);
    }
    
    /**
     * 根据主文件名获取对应的临时文件名
     */
    private static String getTempFileName(String fileName) {
        // Maps each of the five main file names to its temporary counterpart, comparing with
        // equals.
        if (fileName.equals(JSONManager.ATTENDANCES_1)) {
            return JSONManager.ATTENDANCES_1_TEMP;
        } else if (fileName.equals(JSONManager.AWARDS_1)) {
            return JSONManager.AWARDS_1_TEMP;
        } else if (fileName.equals(JSONManager.HISTORIES_1)) {
            return JSONManager.HISTORIES_1_TEMP;
        } else if (fileName.equals(JSONManager.TROPHIES_1)) {
            return JSONManager.TROPHIES_1_TEMP;
        } else if (fileName.equals(JSONManager.LEAGUES_1)) {
            return JSONManager.LEAGUES_1_TEMP;
        }
        // Unknown names pass through unchanged rather than failing.
        return fileName;
    }
    
    /**
     * 將臨時文件內容拷貝到主文件
     */
    private static void copyTempToMainJson() {
        // For each of the five kinds, replaces the main file with a byte-for-byte copy of its
        // temporary file. A missing temporary file is logged and skipped, leaving that main file
        // as it was.
        try {
            
            String[][] filePairs = {
                {JSONManager.ATTENDANCES_1_TEMP, JSONManager.ATTENDANCES_1},
                {JSONManager.AWARDS_1_TEMP, JSONManager.AWARDS_1},
                {JSONManager.HISTORIES_1_TEMP, JSONManager.HISTORIES_1},
                {JSONManager.TROPHIES_1_TEMP, JSONManager.TROPHIES_1},
                {JSONManager.LEAGUES_1_TEMP, JSONManager.LEAGUES_1}
            };
            
            for (String[] filePair : filePairs) {
                String tempFilePath = JSONManager.DB_PATH + "/" + filePair[0];
                String mainFilePath = JSONManager.DB_PATH + "/" + filePair[1];
                
                File tempFile = new File(tempFilePath);
                File mainFile = new File(mainFilePath);
                
                // Because the try block wraps the whole loop, one IOException stops the pairs that
                // come after it, and those main files keep their old contents.
                if (tempFile.exists()) {
                    
                    // The main file is deleted before it is reopened for writing; FileOutputStream
                    // would truncate it anyway, so the result is the same either way.
                    if (mainFile.exists()) {
                        mainFile.delete();
                        Log.d("JSONHelper", "Deleted existing main file: " + filePair[1]);
                    }
                    
                    
                    FileInputStream fis = new FileInputStream(tempFile);
                    FileOutputStream fos = new FileOutputStream(mainFile);
                    
                    // The copy streams through an 8 KB buffer, writing only the bytes each read
                    // returned, so no file is ever held in memory whole.
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                    }
                    
                    fis.close();
                    fos.close();
                    
                    Log.d("JSONHelper", "Successfully copied " + filePair[0] + " to " + filePair[1]);
                } else {
                    // This is only a warning, so a kind that has never been saved does not stop
                    // the other copies.
                    Log.w("JSONHelper", "Temp file not found: " + tempFilePath);
                }
            }
        } catch (IOException e) {
            // The error is logged and not rethrown, so saveJsons returns normally even when some
            // main files were not updated.
            Log.e("JSONHelper", "Failed to copy temp files to main JSON files", e);
        }
    }
    
    // 提供 cache 存取
    public static List<CompetitionTeamAttendance> getAttendancesCache() { return attendancesCache; }
    /**
     * The getters return the live static lists, not copies. Changes made through them are seen by
     * every lookup and are written by the next save. After a new construction, a list obtained
     * earlier is no longer the one in use.
     */
    public static List<Award> getAwardsCache() { return awardsCache; }
    public static List<TeamHistory> getHistoriesCache() { return historiesCache; }
    public static List<League> getLeaguesCache() { return leaguesCache; }
    public static List<Trophy> getTrophiesCache() { return trophiesCache; }
}
