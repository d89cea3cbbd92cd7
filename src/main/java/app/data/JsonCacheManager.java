/*
 * Holds the game's competition data (attendance lists, awards, team histories, leagues and
 * trophies) in static lists loaded from JSON, and writes changes back to disk. The constructor
 * reads five temp files into raw strings and parses them into lists with the shared gson.
 * getTrophyById and findLeagueById search those lists, fall back to GameDatabase, and keep results
 * in weak-reference caches keyed by id. The update methods edit the static lists and call
 * saveToFile, which writes to the temp name that resolveFileName maps to; promoteTempFiles, run by
 * saveAll, then copies each temp over its main file. All state is static and shared, and the lists
 * are null until a constructor has run.
 */
package app.data;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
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

import app.squad.MatchSettings;
import app.squad.PlayerConstants.CompetitionType;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonCacheManager {
	/**
	 * Loads every static list from disk, so each new instance replaces the data all callers see.
	 * The five reads share one try block: if one throws, the later reads are skipped and their raw
	 * strings keep whatever they held before, which is null on the first load. Gson's fromJson
	 * returns null for a null string, so that list is then null.
	 */
	public JsonCacheManager(Context context) {
		this.context = context;
		try {
			// Reads the temp files, not the main ones. saveToFile writes only to temp names, so
			// the temp copies hold the latest saved state whether or not promoteTempFiles has run
			// yet.
			attendancesJson = readFileAsString(JsonFileManager.databaseDir + "/" + JsonFileManager.attendances1TempFile);
			awardsJson = readFileAsString(JsonFileManager.databaseDir + "/" + JsonFileManager.awards1TempFile);
			teamHistoriesJson = readFileAsString(JsonFileManager.databaseDir + "/" + JsonFileManager.histories1TempFile);
			leaguesJson = readFileAsString(JsonFileManager.databaseDir + "/" + JsonFileManager.leagues1TempFile);
			trophiesJson = readFileAsString(JsonFileManager.databaseDir + "/" + JsonFileManager.trophies1TempFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Each TypeToken subclass keeps the generic element type at runtime, so Gson builds typed
		// lists such as List<CompetitionTeamAttendance> instead of lists of raw maps.
		Type attendanceType = new TypeToken<List<CompetitionTeamAttendance>>() {}.getType();
		Type awardType = new TypeToken<List<Award>>() {}.getType();
		Type historyType = new TypeToken<List<TeamHistory>>() {}.getType();
		Type leagueType = new TypeToken<List<League>>() {}.getType();
		Type trophyType = new TypeToken<List<Trophy>>() {}.getType();

		// Parses with the shared gson, so any TeamRange or GroupSelectionRule nested in the data
		// goes through the custom deserializers registered in the static block.
		attendances = gson.fromJson(attendancesJson, attendanceType);
		awards = gson.fromJson(awardsJson, awardType);
		teamHistories = gson.fromJson(teamHistoriesJson, historyType);
		leagues = gson.fromJson(leaguesJson, leagueType);
		trophies = gson.fromJson(trophiesJson, trophyType);
		Log.d("DBManager",String.format("JSONHelper[74] | leaguesCache is %s",
				(leagues == null) ? "null" : "not null"));
	}
	
	/**
	 * Upper bound on trophyPool's size; once the pool holds this many, recycleTrophy adds nothing
	 * more.
	 */
	public static final int MAX_POOL_SIZE = 50;
	/**
	 * Shared parser, used by the constructor. It differs from a plain Gson only by the two
	 * deserializers registered below. The save path builds its own serializeNulls Gson and does
	 * not use this instance.
	 */
	public static final Gson gson;

	static {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Competition.TeamRange.class, new TeamRangeDeserializer());
		builder.registerTypeAdapter(Competition.GroupSelectionRule.class, new GroupSelectionRuleDeserializer());
		gson = builder.create();
	}

    /**
     * These static lists are shared by every caller and instance. The find, update and save
     * methods iterate them directly, so calling any of those before a constructor has run throws.
     * Updates change these lists in place before saveToFile writes them.
     */
    public static List<CompetitionTeamAttendance> attendances;
    public static List<Award> awards;
    public static List<TeamHistory> teamHistories;
    public static List<League> leagues;
    public static List<Trophy> trophies;

    /**
     * Raw JSON text read by the constructor. getTrophyById and getMatchWeekRange parse it again on
     * each use. saveToFile never reassigns these strings, so they keep the content loaded at
     * construction even after later saves.
     */
    public static String attendancesJson;
    public static String awardsJson;
    public static String teamHistoriesJson;
    public static String leaguesJson;
    public static String trophiesJson;
    public static List<String> pendingNames = new ArrayList<>();

	/**
	 * Id-keyed caches that hold weak references, so an entry alone does not keep its object alive.
	 * An object still held by the trophies or leagues list stays reachable and so stays cached.
	 * The lookup methods drop collected entries one at a time; purgeClearedCaches drops them in
	 * bulk.
	 */
	public static final Map<Integer,WeakReference<Trophy>> trophyCache = new ConcurrentHashMap<>();
	/**
	 * Filled by recycleTrophy up to MAX_POOL_SIZE and emptied by clearAllCache.
	 */
	public static final Queue<Trophy> trophyPool = new ConcurrentLinkedQueue<>();
	public static final Map<Integer,WeakReference<League>> leagueCache = new ConcurrentHashMap<>();

    public Context context;

    /**
     * Returns a copy of the club ids recorded for the history id and year, so callers may change
     * the result freely. The first matching year entry found is used. updateSeasonHistory appends
     * a new entry on every call, so for a repeated year the earliest record is returned. Returns
     * an empty list when nothing matches.
     */
    public static ArrayList<Integer> getHistoryClubIds(int historyId, int year) {
        for (TeamHistory history : teamHistories) {
            if (history.getId() == historyId) {
                for (TeamHistory.yearList y : history.getRankList()) {
                    if (y.getYear() == year) {
                        List<Integer> list = y.getList();
                        return new ArrayList<>(list);
                    }
                }
            }
        }
        return new ArrayList<>();
    }
	
	/**
	 * Resolves a trophy in three steps. A live cache entry is returned as is. Otherwise the
	 * trophies list is scanned, and the match is synced with GameDatabase and overlaid with fields
	 * from the raw trophiesJson. If the list has no match, GameDatabase.loadTrophy supplies the
	 * trophy. Sync and overlay run only when the cache has no live entry, so later database
	 * changes appear only after clearTrophyCache or clearAllCache removes the entry.
	 */
	public static Trophy getTrophyById(int id){
		Trophy trophy = null;
		//检查缓存
		WeakReference<Trophy> weakRef = trophyCache.get(id);
		if (weakRef != null) {
			Trophy cached = weakRef.get();
			if (cached != null) return cached;
			trophyCache.remove(id);// 清理已回收的引用
		}
		for (Trophy a:trophies){
			if (a.getId() == id) {
				trophy = a;
				break;
			}
		}
		// A trophy missing from the list comes from the database alone, with no JSON overlay. It
		// is cached and returned only when the loaded object carries the requested id; otherwise
		// null is returned and nothing is cached.
		if (trophy == null) {
			Log.d("JSONHelper", "loadTrophyById | Trophy ID " + id + " not found in trophiesCache, reading from DB only");
			Trophy ret = GameDatabase.loadTrophy(id);
			if (ret.getId() == id) {
				trophyCache.put(id,new WeakReference<>(ret));
				return ret;
			}
			return null;
		}
		// This is the element of the shared trophies list, so the sync and the overlay below
		// change that element in place, and a later saveToFile of trophies writes the merged
		// values.
		GameDatabase.syncTrophy(trophy);

		// Parses the whole raw trophies text again on each call that reaches here. Only keys
		// present in the matching object are applied, so an absent key keeps the value syncTrophy
		// left. Every key read here is one that serializeTrophies writes.
		try {
			JSONArray trophiesArray = new JSONArray(trophiesJson);
			for (int i = 0; i < trophiesArray.length(); i++) {
				JSONObject obj = trophiesArray.getJSONObject(i);
				if (obj.getInt("id") == id) {
					if (obj.has("trophyType")) trophy.setTrophyType(obj.getString("trophyType"));
					if (obj.has("isGroupStage")) trophy.setGroupStage(obj.getBoolean("isGroupStage"));
					if (obj.has("numberOfGroups")) trophy.setNumberOfGroups(obj.getInt("numberOfGroups"));
					if (obj.has("teamsPerGroup")) trophy.setTeamsPerGroup(obj.getInt("teamsPerGroup"));
					if (obj.has("shuffleClub")) trophy.setShuffleClub(obj.getBoolean("shuffleClub"));
					if (obj.has("defaultTeamList")) {
						JSONArray list = obj.getJSONArray("defaultTeamList");
						ArrayList<Integer> defaultTeamList = new ArrayList<>();
						for (int j = 0; j < list.length(); j++) {
							defaultTeamList.add(list.getInt(j));
						}
						trophy.setDefaultTeamList(defaultTeamList);
					}
					// Each attend range may carry id, rank, perGroupCount and a
					// groupSelectionRule. Missing parts stay at the defaults of a freshly built
					// TeamRange or rule. The new list replaces the trophy's ranges rather than
					// merging with them.
					if (obj.has("attendTeamRange")) {
						JSONArray rangeArray = obj.getJSONArray("attendTeamRange");
						ArrayList<Competition.TeamRange> rangeList = new ArrayList<>();
						for (int j = 0; j < rangeArray.length(); j++) {
							JSONObject rangeObj = rangeArray.getJSONObject(j);
							Competition.TeamRange teamRange = new Competition.TeamRange();
							if (rangeObj.has("id")) teamRange.setId(rangeObj.getInt("id"));
							if (rangeObj.has("rank")) {
								JSONArray rankArray = rangeObj.getJSONArray("rank");
								int[] ranks = new int[rankArray.length()];
								for (int k = 0; k < rankArray.length(); k++) {
									ranks[k] = rankArray.getInt(k);
								}
								teamRange.setRank(ranks);
							}
							if (rangeObj.has("perGroupCount")) {
								JSONArray perGroupArray = rangeObj.getJSONArray("perGroupCount");
								int[] perGroup = new int[perGroupArray.length()];
								for (int k = 0; k < perGroupArray.length(); k++) {
									perGroup[k] = perGroupArray.getInt(k);
								}
								teamRange.setPerGroupCount(perGroup);
							}
							if (rangeObj.has("groupSelectionRule")) {
								JSONObject ruleObj = rangeObj.getJSONObject("groupSelectionRule");
								Competition.GroupSelectionRule rule = new Competition.GroupSelectionRule();
								if (ruleObj.has("fromRank")) rule.setFromRank(ruleObj.getInt("fromRank"));
								if (ruleObj.has("selectCount")) rule.setSelectCount(ruleObj.getInt("selectCount"));
								if (ruleObj.has("sortBy")) {
									JSONArray sortArray = ruleObj.getJSONArray("sortBy");
									String[] sortBy = new String[sortArray.length()];
									for (int k = 0; k < sortArray.length(); k++) {
										sortBy[k] = sortArray.getString(k);
									}
									rule.setSortBy(sortBy);
								}
								teamRange.setGroupSelectionRule(rule);
							}
							rangeList.add(teamRange);
						}
						trophy.setAttendTeamRange(rangeList);
					}
					// Exclude ranges are read for id and rank only; any other fields in those
					// objects are ignored, matching what serializeTrophies writes for them.
					if (obj.has("excludeTeamRange")) {
						JSONArray rangeArray = obj.getJSONArray("excludeTeamRange");
						ArrayList<Competition.TeamRange> rangeList = new ArrayList<>();
						for (int j = 0; j < rangeArray.length(); j++) {
							JSONObject rangeObj = rangeArray.getJSONObject(j);
							Competition.TeamRange teamRange = new Competition.TeamRange();
							if (rangeObj.has("id")) teamRange.setId(rangeObj.getInt("id"));
							if (rangeObj.has("rank")) {
								JSONArray rankArray = rangeObj.getJSONArray("rank");
								int[] ranks = new int[rankArray.length()];
								for (int k = 0; k < rankArray.length(); k++) {
									ranks[k] = rankArray.getInt(k);
								}
								teamRange.setRank(ranks);
							}
							rangeList.add(teamRange);
						}
						trophy.setExcludeTeamRange(rangeList);
					}
					if (obj.has("homeSelect")) trophy.setHomeSelect(obj.getString("homeSelect"));
					if (obj.has("doubleRound")) trophy.setDoubleRound(obj.getBoolean("doubleRound"));
					if (obj.has("extraMatch")) trophy.setExtraMatch(obj.getBoolean("extraMatch"));
					if (obj.has("penalty")) trophy.setPenalty(obj.getBoolean("penalty"));
					if (obj.has("isHostDirectIn")) trophy.setHostDirectIn(obj.getBoolean("isHostDirectIn"));
					if (obj.has("host")) {
						JSONArray hostArray = obj.getJSONArray("host");
						ArrayList<Integer> hostList = new ArrayList<>();
						for (int j = 0; j < hostArray.length(); j++) {
							hostList.add(hostArray.getInt(j));
						}
						trophy.setHost(hostList);
					}
					if (obj.has("teamsPerGroupEach")) {
						JSONArray teamsPerGroupEachArray = obj.getJSONArray("teamsPerGroupEach");
						int[] teamsPerGroupEach = new int[teamsPerGroupEachArray.length()];
						for (int j = 0; j < teamsPerGroupEachArray.length(); j++) {
							teamsPerGroupEach[j] = teamsPerGroupEachArray.getInt(j);
						}
						trophy.setTeamsPerGroupEach(teamsPerGroupEach);
					}
					if (obj.has("numberOfPromotedEach")) {
						JSONArray array = obj.getJSONArray("numberOfPromotedEach");
						int[] arr = new int[array.length()];
						for (int i1 = 0; i1 < array.length(); i1++) arr[i1] = array.getInt(i1);
						trophy.setNumberOfPromotedEach(arr);
					}
					// numberOfPromoted may be a single number or an array. A value of 2 sets
					// numberOfPromoted to 2. A value of [2, 1] sets numberOfPromotedEach to {2, 1}
					// and leaves numberOfPromoted unchanged. This runs after the
					// numberOfPromotedEach key, so an array here overrides that key's value. Other
					// value types are ignored.
					if (obj.has("numberOfPromoted")) {
						Object value = obj.get("numberOfPromoted");
						if (value instanceof Number) {
							trophy.setNumberOfPromoted(((Number) value).intValue());
						} else if (value instanceof JSONArray) {
							JSONArray array = (JSONArray) value;
							int[] arr = new int[array.length()];
							for (int i1 = 0; i1 < array.length(); i1++) arr[i1] = array.getInt(i1);
							trophy.setNumberOfPromotedEach(arr);
						}
					}
					// Only the first object carrying the id is applied.
					break;
				}
			}
		} catch (JSONException e) {
			// A malformed or mistyped entry stops the overlay at the point of failure. Fields set
			// before that point stay, and the trophy is still cached and returned.
			e.printStackTrace();
		}
		//存入缓存
		trophyCache.put(id, new WeakReference<>(trophy));
		return trophy;
	}

    /**
     * Trims an attendance list to the competition's size. Non-null positive ids are kept once
     * each, in first-seen order, and the list is cut to teamAmount. With useFakeId it is then
     * padded with negative ids. Example: teamAmount 4 and [7, 0, 7, 9] give [7, 9], then -3 and -4
     * are appended, giving [7, 9, -3, -4].
     */
    public static ArrayList<Integer> buildTeamList(int trophyId, List<Integer> attendList, boolean useFakeId) {
        int teamAmount = JsonCacheManager.resolveTeamAmount(trophyId, attendList);
        Set<Integer> attendSet = new LinkedHashSet<>();
        if (attendList != null) {
            for (Integer id : attendList) {
                if (id != null && id > 0) attendSet.add(id);
            }
        }
        ArrayList<Integer> finalList = new ArrayList<>(attendSet);
        // A non-positive teamAmount, which arises only for a null list with no configured amount,
        // turns off both the cut and the padding.
        if (teamAmount > 0 && finalList.size() > teamAmount) {
            finalList = new ArrayList<>(finalList.subList(0, teamAmount));
        }
        if (useFakeId) {
            // Each added id is the negative of its new one-based position. finalList holds only
            // positive ids before this loop, so the added ids differ from those ids and from each
            // other.
            while (teamAmount > 0 && finalList.size() < teamAmount) {
                finalList.add(-(finalList.size() + 1));
            }
        }
        return finalList;
    }

	/**
	 * Adds a trophy to the pool unless it is null or the pool already holds MAX_POOL_SIZE objects;
	 * in those cases the trophy is simply not kept.
	 */
	public static void recycleTrophy(Trophy trophy) {
		if (trophy != null && trophyPool.size() < MAX_POOL_SIZE) {
			trophyPool.offer(trophy);
		}
	}

	//保存参赛名单
	public static void saveAttendance(int trophyId, int currentYear, List<Integer> attendList) {
		// Stores the trimmed, fake-padded team list for one trophy and year. It replaces any
		// earlier list for that year and resets that year's groups to an empty list. When no
		// record has the trophy id, a new record with a single year entry is added. The whole
		// attendance list is saved on both paths.
		ArrayList<Integer> finalList = buildTeamList(trophyId, attendList, true);
		boolean updated = false;
		for (CompetitionTeamAttendance a : attendances) {
			if (a.getId() == trophyId) {
				// Creates the year list when it is absent, so the scan and the add below never see
				// null.
				if (a.getClubs() == null) a.setClubs(new ArrayList<>());
				for (CompetitionTeamAttendance.Clubs clubs : a.getClubs()) {
					if (clubs.getYear() == currentYear) {
						// Each store gets its own copy of finalList, so no two records share one
						// list object.
						clubs.setList(new ArrayList<>(finalList));
						clubs.setGroups(new ArrayList<>());
						updated = true;
						break;
					}
				}
				if (!updated) {
					CompetitionTeamAttendance.Clubs newClubs = new CompetitionTeamAttendance.Clubs();
					newClubs.setYear(currentYear);
					newClubs.setList(new ArrayList<>(finalList));
					newClubs.setGroups(new ArrayList<>());
					a.getClubs().add(newClubs);
				}
				// Saves and returns once the matching record is handled, so the new-record branch
				// below runs only when no record had this id.
				saveToFile(attendances, JsonFileManager.attendances1File);
				return;
			}
		}
		CompetitionTeamAttendance newT = new CompetitionTeamAttendance();
		newT.setId(trophyId);
		newT.setClubs(new ArrayList<>());
		CompetitionTeamAttendance.Clubs newClubs = new CompetitionTeamAttendance.Clubs();
		newClubs.setYear(currentYear);
		newClubs.setList(new ArrayList<>(finalList));
		newClubs.setGroups(new ArrayList<>());
		newT.getClubs().add(newClubs);
		attendances.add(newT);
		saveToFile(attendances, JsonFileManager.attendances1File);
	}
	
	//重置Trophy对象的所有字段
	public static void resetTrophy(Trophy trophy) {
		// Returns every field set here to its default value. fatherMatchId and nextMatchId go to
		// -1 and doubleRound goes to true, rather than zero or false. The three collections are
		// cleared in place rather than replaced, so any caller still holding those lists sees them
		// empty.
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
		trophy.setFatherMatchId(-1);
		trophy.setNextMatchId(-1);
		trophy.setTeamAmount(0);
		trophy.setUsePreSeasonList(0);
		trophy.setSeasonInterval(0);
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

		if (trophy.getMatchStage() != null) trophy.getMatchStage().clear();
		if (trophy.getPreMatchId() != null) trophy.getPreMatchId().clear();
		if (trophy.getRelativeMatchWeeks() != null) trophy.getRelativeMatchWeeks().clear();
	}
	
	/**
	 * Serializes a list and writes it as UTF-8 to the temp counterpart of fileName inside
	 * databaseDir, overwriting the whole file. Trophies go through serializeTrophies, leagues
	 * through serializeList, and everything else through a serializeNulls Gson; the last two give
	 * identical output. An IOException is logged and the write is abandoned, and the list in
	 * memory is left as it was.
	 */
	public static void saveToFile(List<?> list, String fileName) {
        try {
        	String json = "";
        	if (JsonFileManager.trophies1File.equals(fileName)) {
        		json = serializeTrophies(list);
            }else if (JsonFileManager.leagues1File.equals(fileName)) {
            	json = serializeList(list);
            }else json = new GsonBuilder().serializeNulls().create().toJson(list); // fallback

        	// Example: attendances1File maps to attendances1TempFile. Main files are therefore
        	// replaced only by promoteTempFiles, and names outside the mapping are written as
        	// given.
        	String target = resolveFileName(fileName);
            File file = new File(JsonFileManager.databaseDir + "/" + target);
            // Creates missing parent folders and the file first. FileOutputStream creates a
            // missing file itself but fails when its folder does not exist.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile(); // 创建空文件
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(json.getBytes(StandardCharsets.UTF_8));
            fos.close();
            Log.d("JSONHelper", target + " saved successfully.");
        } catch (IOException e) {
            Log.e("JSONHelper", "Failed to save " + fileName, e);
        }
    }

	/**
	 * Writes all five lists to their temp files, then promotes the temps to main files, so
	 * promotion copies this save. A failed save is only logged, and promotion still copies
	 * whatever temp file exists.
	 */
	public static void saveAll() {
		saveToFile(attendances,JsonFileManager.attendances1File);
		saveToFile(awards, JsonFileManager.awards1File);
		saveToFile(leagues, JsonFileManager.leagues1File);
		saveToFile(trophies, JsonFileManager.trophies1File);
		saveToFile(teamHistories,JsonFileManager.histories1File);
		promoteTempFiles();
	}
	
	/**
	 * Gson output that writes null fields as JSON null; used for the leagues file.
	 */
	public static String serializeList(List<?> list) {
		return new GsonBuilder().serializeNulls().create().toJson(list);
	}
	
	/**
	 * Writes each trophy as a hand-built object whose keys are the ones getTrophyById overlays and
	 * getMatchWeekRange reads. Elements that are not Trophy instances are skipped without notice.
	 * Scalar fields are always written, with null strings as JSON null. Array fields are written
	 * only when non-null, so a null list drops its key entirely.
	 */
	public static String serializeTrophies(List<?> trophiesList) {
		JsonArray jsonArray = new JsonArray();
		for (Object obj : trophiesList) {
			if (obj instanceof Trophy) {
				Trophy trophy = (Trophy) obj;
				JsonObject trophyObj = new JsonObject();
				trophyObj.addProperty("id", trophy.getId());
				trophyObj.addProperty("name", trophy.getName());
				trophyObj.addProperty("nameShort", trophy.getNameShort());
				trophyObj.addProperty("countryId", trophy.getCountryId());
				trophyObj.addProperty("country_id", trophy.getCountry_id());
				trophyObj.addProperty("league_id", trophy.getLeague_id());
				trophyObj.addProperty("matchType", trophy.getMatchType());
				trophyObj.addProperty("teamType", trophy.getTeamType());
				trophyObj.addProperty("layer", trophy.getLayer());
				trophyObj.addProperty("importance", trophy.getImportance());
				trophyObj.addProperty("fatherMatchId", trophy.getFatherMatchId());
				trophyObj.addProperty("nextMatchId", trophy.getNextMatchId());
				trophyObj.addProperty("teamAmount", trophy.getTeamAmount());
				trophyObj.addProperty("usePreSeasonList", trophy.getUsePreSeasonList());
				trophyObj.addProperty("seasonInterval", trophy.getSeasonInterval());
				// isDoubleRound and doubleRound both carry isDoubleRound(); the overlay in
				// getTrophyById reads doubleRound.
				trophyObj.addProperty("isDoubleRound", trophy.isDoubleRound());
				trophyObj.addProperty("isFinished", trophy.isFinished());
				trophyObj.addProperty("isOpen", trophy.isOpen());
				trophyObj.addProperty("isAvailable", trophy.isAvailable());
				trophyObj.addProperty("isChosen", trophy.isChosen());
				trophyObj.addProperty("isMainCompetition", trophy.isMainCompetition());
				trophyObj.addProperty("isIndependentCompetition", trophy.isIndependentCompetition());
				trophyObj.addProperty("doubleRound", trophy.isDoubleRound());
				trophyObj.addProperty("extraMatch", trophy.hasExtraMatch());
				trophyObj.addProperty("penalty", trophy.hasPenalty());
				trophyObj.addProperty("isGroupStage", trophy.isGroupStage());
				trophyObj.addProperty("isHostDirectIn", trophy.isHostDirectIn());
				trophyObj.addProperty("shuffleClub", trophy.isShuffleClub());
				trophyObj.addProperty("numberOfGroups", trophy.getNumberOfGroups());
				trophyObj.addProperty("teamsPerGroup", trophy.getTeamsPerGroup());
				trophyObj.addProperty("trophyType", trophy.getTrophyType());
				if (trophy.getHomeSelect() != null) trophyObj.addProperty("homeSelect", trophy.getHomeSelect());
				if (trophy.getTeamsPerGroupEach() != null) {
					JsonArray teamsPerGroupEachArray = new JsonArray();
					for (int v : trophy.getTeamsPerGroupEach()) {
						teamsPerGroupEachArray.add(v);
					}
					trophyObj.add("teamsPerGroupEach", teamsPerGroupEachArray);
				}
				if (trophy.getMatchStage() != null) {
					JsonArray matchStage = new JsonArray();
					for (ArrayList<Integer> list : trophy.getMatchStage()) {
						JsonArray innerArray = new JsonArray();
						for (Integer num : list) {
							innerArray.add(num);
						}
						matchStage.add(innerArray);
					}
					trophyObj.add("matchStage", matchStage);
				}
				if (trophy.getPreMatchId() != null) {
					JsonArray preMatchId = new JsonArray();
					for (Integer id : trophy.getPreMatchId()) {
						preMatchId.add(id);
					}
					trophyObj.add("preMatchId", preMatchId);
				}
				// Relative match weeks are stored under the key matchWeeks, which
				// getMatchWeekRange reads for the first and last week.
				if (trophy.getRelativeMatchWeeks() != null) {
					JsonArray matchWeeks = new JsonArray();
					for (Integer week : trophy.getRelativeMatchWeeks()) {
						matchWeeks.add(week);
					}
					trophyObj.add("matchWeeks", matchWeeks);
				}
				if (trophy.getMatchWeeksTest() != null) {
					JsonArray matchWeeksTest = new JsonArray();
					for (Integer week : trophy.getMatchWeeksTest()) {
						matchWeeksTest.add(week);
					}
					trophyObj.add("matchWeeksTest", matchWeeksTest);
				}
				if (trophy.getAttendTeamRange() != null) {
					JsonArray attendTeamRange = new JsonArray();
					for (Competition.TeamRange range : trophy.getAttendTeamRange()) {
						JsonObject rangeObj = new JsonObject();
						rangeObj.addProperty("id", range.getId());
						if (range.getRank() != null) {
							JsonArray rankArray = new JsonArray();
							for (int r : range.getRank()) {
								rankArray.add(r);
							}
							rangeObj.add("rank", rankArray);
						}
						if (range.getPerGroupCount() != null) {
							JsonArray perGroupCountArray = new JsonArray();
							for (int pgc : range.getPerGroupCount()) {
								perGroupCountArray.add(pgc);
							}
							rangeObj.add("perGroupCount", perGroupCountArray);
						}
						if (range.getGroupSelectionRule() != null) {
							Competition.GroupSelectionRule rule = range.getGroupSelectionRule();
							JsonObject ruleObj = new JsonObject();
							ruleObj.addProperty("fromRank", rule.getFromRank());
							ruleObj.addProperty("selectCount", rule.getSelectCount());
							if (rule.getSortBy() != null) {
								JsonArray sortByArray = new JsonArray();
								for (String sb : rule.getSortBy()) {
									sortByArray.add(sb);
								}
								ruleObj.add("sortBy", sortByArray);
							}
							rangeObj.add("groupSelectionRule", ruleObj);
						}
						attendTeamRange.add(rangeObj);
					}
					trophyObj.add("attendTeamRange", attendTeamRange);
				}
				if (trophy.getExcludeTeamRange() != null) {
					JsonArray excludeTeamRange = new JsonArray();
					for (Competition.TeamRange range : trophy.getExcludeTeamRange()) {
						JsonObject rangeObj = new JsonObject();
						rangeObj.addProperty("id", range.getId());
						if (range.getRank() != null) {
							JsonArray rankArray = new JsonArray();
							for (int r : range.getRank()) {
								rankArray.add(r);
							}
							rangeObj.add("rank", rankArray);
						}
						excludeTeamRange.add(rangeObj);
					}
					trophyObj.add("excludeTeamRange", excludeTeamRange);
				}
				// numberOfPromoted is always written as a number and numberOfPromotedEach as a
				// separate array, so reloading this output takes the Number branch in
				// getTrophyById.
				trophyObj.addProperty("numberOfPromoted", trophy.getNumberOfPromoted());
				if (trophy.getNumberOfPromotedEach() != null) {
					JsonArray arr = new JsonArray();
					for (int v : trophy.getNumberOfPromotedEach()) arr.add(v);
					trophyObj.add("numberOfPromotedEach", arr);
				}
				if (trophy.getDefaultTeamList() != null) {
					JsonArray defaultTeamList = new JsonArray();
					for (Integer id : trophy.getDefaultTeamList()) {
						defaultTeamList.add(id);
					}
					trophyObj.add("defaultTeamList", defaultTeamList);
				}
				if (trophy.getHost() != null) {
					JsonArray hostArray = new JsonArray();
					for (Integer id : trophy.getHost()) {
						hostArray.add(id);
					}
					trophyObj.add("host", hostArray);
				}
				jsonArray.add(trophyObj);
			}
		}
		// A fresh serializeNulls Gson keeps the JsonNull entries added for null strings; a default
		// Gson would drop those keys from the output.
		return new GsonBuilder().serializeNulls().create().toJson(jsonArray);
	}

    /**
     * Merges new club ids into one competition's attendance list for a year, then saves. For an
     * existing year entry, old and new positive ids are merged once each, in order, and padded
     * with negative ids up to the teamAmount that GameDatabase.loadTrophy reports. Example: old
     * [5, -2, 8], new [8, 3] and teamAmount 5 give [5, 8, 3, -4, -5].
     */
    public static void updateClubs(int leagueId, int year, List<Integer> clubsL) {
        boolean found = false;
        for (CompetitionTeamAttendance comp : attendances) {
            if (comp.getId() == leagueId) {
                found = true;
                boolean clubsFound = false;
                for (int i = 0; i < comp.getClubs().size(); i++) {
                    CompetitionTeamAttendance.Clubs clubs = comp.getClubs().get(i);
                    if (clubs.year == year) {
                        clubsFound = true;
                        Set<Integer> mergedSet = new LinkedHashSet<>();
                        for (Integer oldId : clubs.list) {
                            if (oldId > 0) mergedSet.add(oldId);
                        }
                        for (Integer newId : clubsL) {
                            if (newId > 0) mergedSet.add(newId);
                        }
                        // The target size comes from the database record, not from clubsL. A
                        // merged list shorter than that size is padded; a longer one is left as
                        // is.
                        Competition competition = GameDatabase.loadTrophy(leagueId);
                        while (mergedSet.size() < competition.getTeamAmount()) {
                            mergedSet.add(-(mergedSet.size() + 1));
                        }
                        // Refills the existing list object in place, so anything holding
                        // clubs.list sees the merged result.
                        clubs.list.clear();
                        clubs.list.addAll(mergedSet);
                        break;
                    }
                }
                if (!clubsFound) {
                    CompetitionTeamAttendance.Clubs newClubs = new CompetitionTeamAttendance.Clubs();
                    newClubs.year = year;
                    newClubs.list = new ArrayList<>(); 
                    // A new year entry keeps clubsL's positive ids as given, repeats included, and
                    // pads to clubsL's full length: [4, -1, 6] becomes [4, 6, -3].
                    for (Integer 新ID : clubsL) { 
                        if (新ID > 0) { 
                            newClubs.list.add(新ID); 
                        }
                    }
                    int targetSize = clubsL.size();
                    while (newClubs.list.size() < targetSize) {
                        int fakeId = -(newClubs.list.size() + 1); 
                        newClubs.list.add(fakeId);
                    }
                    comp.getClubs().add(newClubs);
                }
                break; 
            }
        }
        // When no record has this id, one is created with a single year entry, built the same way
        // as the new-year branch above.
        if (!found) {
            CompetitionTeamAttendance newComp = new CompetitionTeamAttendance();
            newComp.setId(leagueId);
            CompetitionTeamAttendance.Clubs clubs = new CompetitionTeamAttendance.Clubs();
            clubs.year = year;
            clubs.list = new ArrayList<>();
            for (Integer 新ID : clubsL) {
                if (新ID > 0) clubs.list.add(新ID);
            }
            int targetSize = clubsL.size();
            while (clubs.list.size() < targetSize) {
                int fakeId = -(clubs.list.size() + 1);
                clubs.list.add(fakeId);
            }
            newComp.setClubs(new ArrayList<>());
            newComp.getClubs().add(clubs);
            attendances.add(newComp);
        }
        // Saves on every path, even when the merge changed nothing.
        saveToFile(attendances, JsonFileManager.attendances1File);
    }
	
	/**
	 * Records a group draw for one competition and year, and folds every positive team id from the
	 * groups into the attendance list. groupsMap is a TreeMap, so groups are built in ascending
	 * group number. Each group's team list is copied, negative ids included. Example: old list [3,
	 * -2] with groups {1: [3, 7], 2: [9, -1]} gives the list [3, 7, 9].
	 */
	public static void updateGroups(int leagueId, int year, TreeMap<Integer, ArrayList<Integer>> groupsMap) {
        boolean found = false;
        for (CompetitionTeamAttendance comp : attendances) {
            if (comp.getId() == leagueId) {
                found = true;
                // Unlike updateClubs, this method creates a null year list rather than iterating
                // it.
                if (comp.getClubs() == null) {
                    comp.setClubs(new ArrayList<>());
                }
                boolean yearFound = false;
                for (CompetitionTeamAttendance.Clubs clubs : comp.getClubs()) {
                    if (clubs.getYear() == year) {
                        yearFound = true;
                        // Replaces the year's groups outright; earlier groups are not merged in.
                        ArrayList<CompetitionTeamAttendance.Group> groupList = new ArrayList<>();
                        for (Map.Entry<Integer, ArrayList<Integer>> entry : groupsMap.entrySet()) {
                            CompetitionTeamAttendance.Group group = new CompetitionTeamAttendance.Group();
                            group.group = entry.getKey();
                            group.teams = new ArrayList<>(entry.getValue()); // 复制为新的ArrayList
                            groupList.add(group);
                        }
                        clubs.setGroups(groupList);
                        ArrayList<Integer> allTeams = new ArrayList<>();
                        for (ArrayList<Integer> teams : groupsMap.values()) {
							for (Integer team : teams) {
								if (team > 0) {  // 只添加正数
									allTeams.add(team);
								}
							}
                        }
                        if (clubs.getList() != null) {
                            Set<Integer> mergedSet = new LinkedHashSet<>();
                            for (Integer oldId : clubs.getList()) {
                                if (oldId > 0) mergedSet.add(oldId);
                            }
                            for (Integer newId : allTeams) {
                                if (newId > 0) mergedSet.add(newId);
                            }
                            // The padded length is the larger of the old list's length and the
                            // number of positive team entries across all groups, so the list never
                            // gets shorter than it was.
                            int targetSize = Math.max(clubs.getList().size(), allTeams.size());
                            while (mergedSet.size() < targetSize) {
                                int fakeId = -(mergedSet.size() + 1);
                                mergedSet.add(fakeId);
                            }
                            clubs.getList().clear();
                            clubs.getList().addAll(mergedSet);
                        }
                        else {
                            // With no previous list, duplicates across groups leave the set
                            // smaller than the entry count, and negative ids make up the
                            // difference: [3, 3, 7] gives [3, 7, -3].
                            Set<Integer> uniqueTeams = new LinkedHashSet<>(allTeams);
                            int targetSize = allTeams.size();
                            while (uniqueTeams.size() < targetSize) {
                                uniqueTeams.add(-(uniqueTeams.size() + 1));;
                            }
                            clubs.setList(new ArrayList<>(uniqueTeams));
                        }
                        break;
                    }
                }
                // A new year entry gets its groups and list built the same way as the null-list
                // case above.
                if (!yearFound) {
                    CompetitionTeamAttendance.Clubs newClubs = new CompetitionTeamAttendance.Clubs();
                    newClubs.setYear(year);
                    ArrayList<CompetitionTeamAttendance.Group> groupList = new ArrayList<>();
                    for (Map.Entry<Integer, ArrayList<Integer>> entry : groupsMap.entrySet()) {
                        CompetitionTeamAttendance.Group group = new CompetitionTeamAttendance.Group();
                        group.group = entry.getKey();
                        group.teams = new ArrayList<>(entry.getValue());
                        groupList.add(group);
                    }
                    newClubs.setGroups(groupList);
                    ArrayList<Integer> allTeams = new ArrayList<>();
                    for (ArrayList<Integer> teams : groupsMap.values()) {
						for (Integer team : teams) {
							if (team > 0) {
								allTeams.add(team);
							}
						}
                    }
                    Set<Integer> uniqueTeams = new LinkedHashSet<>(allTeams);
                    int targetSize = allTeams.size();
                    while (uniqueTeams.size() < targetSize) {
                        uniqueTeams.add(-(uniqueTeams.size() + 1));
                    }
                    newClubs.setList(new ArrayList<>(uniqueTeams));
                    comp.getClubs().add(newClubs);
                }
                break;
            }
        }
        // When no record exists for the competition, one is created holding this single year
        // entry.
        if (!found) {
            CompetitionTeamAttendance newComp = new CompetitionTeamAttendance();
            newComp.setId(leagueId);
            CompetitionTeamAttendance.Clubs clubs = new CompetitionTeamAttendance.Clubs();
            clubs.setYear(year);
            ArrayList<CompetitionTeamAttendance.Group> groupList = new ArrayList<>();
            for (Map.Entry<Integer, ArrayList<Integer>> entry : groupsMap.entrySet()) {
                CompetitionTeamAttendance.Group group = new CompetitionTeamAttendance.Group();
                group.group = entry.getKey();
                group.teams = new ArrayList<>(entry.getValue());
                groupList.add(group);
            }
            clubs.setGroups(groupList);
            ArrayList<Integer> allTeams = new ArrayList<>();
            for (ArrayList<Integer> teams : groupsMap.values()) {
				for (Integer team : teams) {
					if (team > 0) {
						allTeams.add(team);
					}
				}
            }
            Set<Integer> uniqueTeams = new LinkedHashSet<>(allTeams);
            int targetSize = allTeams.size();
            while (uniqueTeams.size() < targetSize) {
                uniqueTeams.add(-(uniqueTeams.size() + 1));
            }
            clubs.setList(new ArrayList<>(uniqueTeams));
            newComp.setClubs(new ArrayList<>());
            newComp.getClubs().add(clubs);
            attendances.add(newComp);
        }
        saveToFile(attendances, JsonFileManager.attendances1File);
    }
	
	//更新赛季历史
	public static void updateSeasonHistory(int competitionId, int year) {
        // Works out a season's result order for a competition, appends it to that competition's
        // team history as a new year entry, and saves the histories. A league contributes every
        // club, in the ranking map's iteration order. A trophy contributes either a group ranking
        // or, from a single match, the winner followed by the other club. Every call appends, even
        // for a year already recorded.
        List<Integer> finalClubs = new ArrayList<>();
        Log.d("match", String.format("JSONHelper[273] | update season %d history of %d", year, competitionId));
        // findCompetition chooses a league or a trophy lookup from the type the database reports
        // for the id; the branches below then check the match type on the returned object.
        Competition competition = findCompetition(competitionId);
        if (competition.getMatchType() == CompetitionType.LEAGUE.code) {
            for (RankingStatistic rs : LeagueData.getLeagueDataByLeagueId(competitionId)
                    .getXLeagueData(competitionId).getXLeagueRankingY().values()) {
                finalClubs.add(rs.getClubId());
            }
        } 
        else if (competition.getMatchType() == CompetitionType.TROPHY.code) {
            int finalLevelTrophyId = competitionId; 
            // When the trophy has match stages, the first id of the last stage is used; with no
            // stages, the trophy itself is used. Example: stages [[12], [15, 16]] give 15.
            if (competition.getMatchStage() != null && !competition.getMatchStage().isEmpty()) {
                ArrayList<Integer> lastStage = competition.getMatchStage().get(competition.getMatchStage().size() - 1);
                finalLevelTrophyId = lastStage.get(0);
            }
            Trophy levelCompetition = getTrophyById(finalLevelTrophyId);
            if (levelCompetition != null && levelCompetition.isGroupStage()) {
                List<Integer> groupRankingList = getGroupRankingClubs(finalLevelTrophyId, year);
                if (!groupRankingList.isEmpty()) {
                    finalClubs.addAll(groupRankingList);
                }
            } else {
                // When the level trophy has no group stage, the first match returned for the year
                // is used. Home 4, away 9 and winner 9 record [9, 4]. No matches leave the list
                // empty.
                ArrayList<MatchInfo> matchInfoList = GameDatabase.getMatches(year, finalLevelTrophyId, -1);
                if (!matchInfoList.isEmpty()) {
                    MatchInfo finalMatch = matchInfoList.get(0);
                    finalClubs.add(finalMatch.getWinnerClubId());
                    if (finalMatch.getWinnerClubId() == finalMatch.getHomeClubId()) {
                        finalClubs.add(finalMatch.getAwayClubId());
                    } else {
                        finalClubs.add(finalMatch.getHomeClubId());
                    }
                }
            }
        }
        boolean found = false;
        TeamHistory targetHistory = null;
        // Only the first history with this id is used. A missing history is created with an empty
        // year list and added to the shared list.
        for (TeamHistory history : teamHistories) {
            if (history.getId() == competitionId) {
                targetHistory = history;
                found = true;
                break;
            }
        }
        if (!found) {
            TeamHistory newHistory = new TeamHistory();
            newHistory.setId(competitionId);
            newHistory.setRankList(new ArrayList<>());
            teamHistories.add(newHistory);
            targetHistory = newHistory;
        }
        TeamHistory.yearList newYearList = new TeamHistory.yearList();
        newYearList.year = year;
        newYearList.list = new ArrayList<>(finalClubs);
        targetHistory.getRankList().add(newYearList);
        saveToFile(teamHistories, JsonFileManager.histories1File);
    }
	
	/**
	 * Removes cache entries whose objects have been collected, for both trophies and leagues. Keys
	 * are gathered in a first pass and removed in a second; live entries are left alone.
	 */
	public static void purgeClearedCaches() {
        List<Integer> emptyTrophyKeys = new ArrayList<>();
        for (Map.Entry<Integer, WeakReference<Trophy>> entry : trophyCache.entrySet()) {
            if (entry.getValue().get() == null) {
                emptyTrophyKeys.add(entry.getKey());
            }
        }
        for (Integer key : emptyTrophyKeys) {
            trophyCache.remove(key);
        }
        
        List<Integer> emptyLeagueKeys = new ArrayList<>();
        for (Map.Entry<Integer, WeakReference<League>> entry : leagueCache.entrySet()) {
            if (entry.getValue().get() == null) {
                emptyLeagueKeys.add(entry.getKey());
            }
        }
        for (Integer key : emptyLeagueKeys) {
            leagueCache.remove(key);
        }
	}
	
	/**
	 * Empties the id caches, the pool and the five data lists in memory only; files are not
	 * touched. The lists are cleared in place rather than set to null. The getters therefore
	 * return the same, now empty, objects, and the lookups find nothing until a new instance
	 * reloads the data.
	 */
	public static void clearAllCache() {
        trophyCache.clear();
        leagueCache.clear();
        trophyPool.clear();
        if (attendances != null) attendances.clear();
        if (awards != null) awards.clear();
        if (teamHistories != null) teamHistories.clear();
        if (leagues != null) leagues.clear();
        if (trophies != null) trophies.clear();
        Log.d("JSONHelper", "clearAllCache | All JSON caches cleared");
    }

    /**
     * Drops the cached object for a competition according to its match type; any other type only
     * logs. The data lists are unchanged, so the next lookup rebuilds the entry from them.
     */
    public static void clearCompetitionCache(Competition competition) {
        if (competition.getMatchType() == CompetitionType.LEAGUE.code) {
            clearLeagueCache(competition.getId());
        } else if (competition.getMatchType() == CompetitionType.TROPHY.code) {
            clearTrophyCache(competition.getId());
        }
        Log.d("JSONHelper", "clearCompetitionCache | Removed cache for competitionId: " + competition.getId());
    }

    /**
     * Removing the entry makes the next findLeagueById sync that league with GameDatabase again.
     */
    public static void clearLeagueCache(int leagueId) {
        leagueCache.remove(leagueId);
        Log.d("JSONHelper", "clearLeagueCache | Removed cache for leagueId: " + leagueId);
    }

    /**
     * Removing the entry makes the next getTrophyById sync the trophy and apply the JSON overlay
     * again.
     */
    public static void clearTrophyCache(int trophyId) {
        trophyCache.remove(trophyId);
        Log.d("JSONHelper", "clearTrophyCache | Removed cache for trophyId: " + trophyId);
    }
	
	/**
	 * Copies each of the five temp files over its main file, byte for byte, through an 8 KB
	 * buffer. A missing temp is logged and skipped. The temp files stay in place, and they are
	 * what the constructor reads on the next load. One try wraps the whole loop, so an IOException
	 * on one file stops the copy of every file after it in the table.
	 */
	public static void promoteTempFiles() {
        try {
            // 将所有临时文件复制到主文件
			String[][] fileMappings = {
				{JsonFileManager.attendances1TempFile, JsonFileManager.attendances1File},
				{JsonFileManager.awards1TempFile, JsonFileManager.awards1File},
				{JsonFileManager.histories1TempFile, JsonFileManager.histories1File},
				{JsonFileManager.trophies1TempFile, JsonFileManager.trophies1File},
				{JsonFileManager.leagues1TempFile, JsonFileManager.leagues1File}
			};
            for (String[] mapping : fileMappings) {
                String tempFileName = mapping[0];
                String mainFileName = mapping[1];
                String tempFilePath = JsonFileManager.databaseDir + "/" + tempFileName;
                String mainFilePath = JsonFileManager.databaseDir + "/" + mainFileName;
                File tempFile = new File(tempFilePath);
                File mainFile = new File(mainFilePath);
                if (tempFile.exists()) {
                    // 先删除已存在的主文件
                    if (mainFile.exists()) {
                        mainFile.delete();
                        Log.d("JSONHelper", "Deleted existing main file: " + mainFileName);
                    }
                    FileInputStream fis = new FileInputStream(tempFile);
                    FileOutputStream fos = new FileOutputStream(mainFile);
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                    }
                    fis.close();
                    fos.close();
                    Log.d("JSONHelper", "Successfully copied " + tempFileName + " to " + mainFileName);
                } else {
                    Log.w("JSONHelper", "Temp file not found: " + tempFilePath);
                }
            }
        } catch (IOException e) {
            Log.e("JSONHelper", "Failed to copy temp files to main JSON files", e);
        }
    }
	
	/**
	 * Returns the one-based position of the current relative week within the league's relative
	 * match weeks. A stored week also matches when it equals the current week plus 52. Returns -1
	 * when no week matches or no league in the list has this id. Example: weeks [30, 34, 55] with
	 * current week 3 match 55, giving 3.
	 */
	public static int findMatchWeekIndex(int competitionId) {
        for (Competition league : leagues) {
            if (league.getId() == competitionId && league.getRelativeMatchWeeks() != null) {
                for (Integer week : league.getRelativeMatchWeeks()) {
                    if (Date.getRelativeWeek() == week || Date.getRelativeWeek() + 52 == week) {
                        // indexOf finds the first equal week, which is the one just matched,
                        // because the loop walks from the start.
                        return league.getRelativeMatchWeeks().indexOf(week) + 1; //周次索引从1开始
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Uses the trophy's configured teamAmount when it is positive. Otherwise it uses the attend
     * list's length, counting every entry, or 0 for a null list. Example: configured 0 and list
     * [5, 5, -1] give 3, even though buildTeamList keeps only the 5.
     */
    public static int resolveTeamAmount(int trophyId, List<Integer> attendList) {
        int teamAmount;
        Competition t = GameDatabase.loadTrophy(trophyId);
        if (t.getTeamAmount() > 0) {
            teamAmount = t.getTeamAmount();
        } else {
            teamAmount = (attendList == null) ? 0 : attendList.size();
        }
        return teamAmount;
    }
	
	/**
	 * Returns the live shared list, not a copy; changes made through it are written by the next
	 * saveToFile or saveAll.
	 */
	public static List<CompetitionTeamAttendance> getAttendances() {
		return attendances;
	}

	public static List<Award> getAwards() {
		return awards;
	}
	
	/**
	 * Builds a club order from the ranking map that FixtureAssist.updateRanking returns for the
	 * trophy's current season, in that map's iteration order. A trophy that cannot be found gives
	 * an empty list. Any exception is logged and the ids gathered so far are returned, so the
	 * result may be empty or partial.
	 */
	public static List<Integer> getGroupRankingClubs(int trophyId, int year) {
        List<Integer> clubIds = new ArrayList<>();
        try {
            Trophy trophy = getTrophyById(trophyId);
            if (trophy == null) {
                return clubIds;
            }
            Map<Integer, RankingStatistic> totalRanking = FixtureAssist.updateRanking(trophy, trophy.getYearOfCurrentSeason());
            for (Map.Entry<Integer, RankingStatistic> entry : totalRanking.entrySet()) {
                clubIds.add(entry.getValue().getClubId());
            }
        } catch (Exception e) {
            Log.e("JSONHelper", "Failed to get group ranking from live data", e);
        }
        return clubIds;
    }
	
	public static List<TeamHistory> getTeamHistories() {
		return teamHistories;
	}
	
	public static List<League> getLeagues() {
		return leagues;
	}
	
	// 主文件名映射到对应的临时文件名
	public static String resolveFileName(String fileName) {
        // Maps each of the five main file names to its temp name; any other name is returned
        // unchanged.
        if (fileName.equals(JsonFileManager.attendances1File)) {
            return JsonFileManager.attendances1TempFile;
        } else if (fileName.equals(JsonFileManager.awards1File)) {
            return JsonFileManager.awards1TempFile;
        } else if (fileName.equals(JsonFileManager.histories1File)) {
            return JsonFileManager.histories1TempFile;
        } else if (fileName.equals(JsonFileManager.trophies1File)) {
            return JsonFileManager.trophies1TempFile;
        } else if (fileName.equals(JsonFileManager.leagues1File)) {
            return JsonFileManager.leagues1TempFile;
        } else {
            return fileName;
        }
    }

	public static List<Trophy> getTrophies() {
		return trophies;
	}
	
	/**
	 * True when the trophy has an attend range list at all, even an empty one.
	 */
	public static boolean hasAttendRange(Trophy trophy) {
		Log.d("competition",String.format("JSONHelper[229] | trophy %d %s exist",trophy.getId(),
										  (trophy.getAttendTeamRange() != null) ? "is" : "not"));
		return trophy.getAttendTeamRange() != null;
	}
	
	/**
	 * Ids that getMatchWeekRange keeps on their regular match weeks even in test mode: 100 and the
	 * range 10001 to 10006 inclusive.
	 */
	public static boolean isSpecialCompetitionId(int id) {
		return id == 100 || (id >= 10001 && id <= 10006);
    }

	//构建赛事的所有阶段参赛队伍映射
	public static Map<Integer, List<Integer>> buildStageTeamMap(int baseTrophyId, int currentYear) {
		// Maps each competition id in the base trophy's match stages to its attendance list for
		// the year. Ids with no stored list, or an empty one, are left out, and an id repeated
		// across stages appears once. The HashMap keeps no stage order. A missing base trophy or
		// an empty stage list gives an empty map.
		Map<Integer, List<Integer>> stageTeamMap = new HashMap<>();
		final Trophy baseTrophy = getTrophyById(baseTrophyId);
		if (baseTrophy == null || baseTrophy.getMatchStage().isEmpty()) {
			return stageTeamMap;
		}
		for (ArrayList<Integer> stageCompetitionIds : baseTrophy.getMatchStage()) {
			for (int competitionId : stageCompetitionIds) {
				ArrayList<Integer> competitionTeamList = getAttendedClubs(competitionId, currentYear);
				if (!competitionTeamList.isEmpty()) {
					stageTeamMap.put(competitionId, competitionTeamList);
				}
			}
		}
		return stageTeamMap;
	}

	/**
	 * Returns a copy of the first stored list for the competition and year, or an empty list.
	 * Records whose year list is null are skipped.
	 */
	public static ArrayList<Integer> getAttendedClubs(int teamCompetitionId, int year) {
        for (CompetitionTeamAttendance attendance : attendances) {
            if (attendance.getId() == teamCompetitionId && attendance.getClubs() != null) {
                for (CompetitionTeamAttendance.Clubs clubs : attendance.getClubs()) {
                    if (clubs.getYear() == year) {
                        List<Integer> list = clubs.getList();
                        return new ArrayList<>(list);
                    }
                }
            }
        }
        return new ArrayList<>();
    }

	/**
	 * Linear search of the awards list; returns null when no award has the id.
	 */
	public static Award findAwardById(int awardId) {
        for (Award award : awards) {
            if (award.getId() == awardId) {
                return award;
            }
        }
        return null;
    }
	
	/**
	 * For the trophy with this id, collects clubs from each attend range's source competition. A
	 * league source adds every club of its ranking, in the map's order; a trophy source adds its
	 * winner list. Ranges are read only when usePreSeasonList is 0, so any other value gives an
	 * empty list for a found trophy. An unknown id also gives an empty list.
	 */
	public static ArrayList<Integer> findPreSeasonClubs(Integer stageTrophyId) {
        for (Trophy trophy : trophies) {
            if (trophy.getId() == stageTrophyId) {
                ArrayList<Integer> clubs = new ArrayList<>();
                for (Competition.TeamRange range : trophy.getAttendTeamRange()) {
                    if (trophy.getUsePreSeasonList() == 0) {
                        Competition preSeasonCom = GameDatabase.getCompetition(range.getId());
                        if (preSeasonCom.getMatchType() == CompetitionType.LEAGUE.code) {
                            // League data is looked up by the source's country id and then
                            // narrowed by its competition id, whereas updateSeasonHistory looks it
                            // up by league id.
                            for (RankingStatistic ranking : LeagueData.getLeagueData(preSeasonCom.getCountry_id())
								 .getXLeagueData(preSeasonCom.getId()).getXLeagueRankingY().values()) {
                                clubs.add(ranking.getClubId());
                            }
                        } else if (preSeasonCom.getMatchType() == CompetitionType.TROPHY.code) {
                            clubs.addAll(getTrophyById(preSeasonCom.getId()).getWinnerList());
                        }
                    }
                }
                return clubs;
            }
        }
        return new ArrayList<>();
    }
	
	/**
	 * Dispatches on the type GameDatabase reports for the id: leagues go to findLeagueById,
	 * trophies to getTrophyById, and any other type gives null.
	 */
	public static Competition findCompetition(int id) {
		int type = GameDatabase.getCompetitionType(id);
        if (type == CompetitionType.LEAGUE.code) {
            return findLeagueById(id);
        } 
        else if (type == CompetitionType.TROPHY.code) {
            return getTrophyById(id);
        }
        return null;
    }
	
	/**
	 * Returns {first, last} match week for a league or trophy, read from the raw JSON loaded at
	 * construction. Other match types and unknown ids leave {0, 0}. A parse error stops the search
	 * with whatever had been set. Example: matchWeeks [5, 9, 14] gives {5, 14}.
	 */
	public static int[] getMatchWeekRange(Competition competition) {
        int[] weekRange = new int[2];
        JSONArray trophiesArray = new JSONArray();
        try {
			if (competition.getMatchType() == CompetitionType.TROPHY.code)
				trophiesArray = new JSONArray(trophiesJson);
			else if (competition.getMatchType() == CompetitionType.LEAGUE.code)
				trophiesArray = new JSONArray(leaguesJson);
			
            for (int i = 0; i < trophiesArray.length(); i++) {
                JSONObject obj = trophiesArray.getJSONObject(i);
                // The loop does not stop at a match, so when ids repeat, the last matching object
                // wins.
                if (obj.getInt("id") == competition.getId()) {
					JSONArray matchWeeks;
                    // matchWeeksTest is used only when MatchSettings.useTestWeeks is on, the id is
                    // not one of isSpecialCompetitionId's ids, and the key exists. Otherwise
                    // matchWeeks must be present.
                    if (MatchSettings.useTestWeeks && !isSpecialCompetitionId(competition.getId())
						&& obj.has("matchWeeksTest")) {
						matchWeeks = obj.getJSONArray("matchWeeksTest");
                    } else {
                        matchWeeks = obj.getJSONArray("matchWeeks");
                    }
                    weekRange[0] = matchWeeks.getInt(0);
                    weekRange[1] = matchWeeks.getInt(matchWeeks.length() - 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weekRange;
    }

	/**
	 * Returns a new map from group number to a copy of that group's teams, for the trophy and
	 * year. Unlike the list getters, it returns null, not an empty map, when there is no record,
	 * no matching year or no groups, so callers must check for null. An empty groups list gives an
	 * empty map.
	 */
	public static Map<Integer, List<Integer>> getGroupTeams(int trophyId, int year) {
        for (CompetitionTeamAttendance attendance : attendances) {
            if (attendance.getId() == trophyId && attendance.getClubs() != null) {
                for (CompetitionTeamAttendance.Clubs clubs : attendance.getClubs()) {
                    if (clubs.getYear() == year && clubs.getGroups() != null) {
                        Map<Integer, List<Integer>> groups = new HashMap<>();
                        for (CompetitionTeamAttendance.Group group : clubs.getGroups()) {
                            List<Integer> teams = new ArrayList<>(group.getTeams());
                            groups.put(group.getGroup(), teams);
                        }
                        return groups;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads a whole file as UTF-8 text, with one FileChannel read into a buffer sized from the
     * channel. The size is cast to int, so the file must be smaller than Integer.MAX_VALUE bytes.
     * A missing file throws FileNotFoundException, which the constructor catches as an
     * IOException.
     */
    public static String readFileAsString(String filePath) throws IOException {
        File file = new File(filePath);
        FileInputStream fis = new FileInputStream(file);
        FileChannel channel = fis.getChannel();
        ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
        channel.read(buffer);
        buffer.flip();
        // Decodes the buffer's whole backing array, whose length is the file size taken above.
        String data = new String(buffer.array(), StandardCharsets.UTF_8);
        channel.close();
        fis.close();
        return data;
    }

	/**
	 * Follows the same three steps as getTrophyById, without a JSON overlay. A live cache entry is
	 * returned first. Next comes the leagues list, where a match is synced with GameDatabase and
	 * cached. Last comes GameDatabase.loadLeague, whose result is accepted only if its id matches.
	 * The sync runs only when the cache has no live entry.
	 */
	public static League findLeagueById(int id) {
		//检查缓存
		WeakReference<League> weakRef = leagueCache.get(id);
		if (weakRef != null) {
			League cached = weakRef.get();
			if (cached != null) return cached;
			leagueCache.remove(id);// 清理已回收的引用
		}
		for (League league : leagues) {
			if (league.getId() == id) {
				GameDatabase.syncLeague(league);
				leagueCache.put(id, new WeakReference<>(league));
				return league;
			}
		}
		League ret = GameDatabase.loadLeague(id);
		if (ret.getId() == id) {
			leagueCache.put(id, new WeakReference<>(ret));
			return ret;
		}
		return null;
	}

	/**
	 * Builds a TeamRange from its JSON object for the shared gson. id, rank and perGroupCount are
	 * read when present, and the two arrays only when the value really is a JSON array; other
	 * shapes are ignored. The nested groupSelectionRule goes back through the context, which hands
	 * it to GroupSelectionRuleDeserializer because both are registered on the same Gson.
	 */
	public static class TeamRangeDeserializer implements JsonDeserializer<Competition.TeamRange> {
		@Override
		public Competition.TeamRange deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			Competition.TeamRange teamRange = new Competition.TeamRange();
			JsonObject jsonObject = json.getAsJsonObject();

			if (jsonObject.has("id")) {
				teamRange.setId(jsonObject.get("id").getAsInt());
			}

			if (jsonObject.has("rank")) {
				JsonElement rankElement = jsonObject.get("rank");
				if (rankElement.isJsonArray()) {
					teamRange.setRank(context.deserialize(rankElement, int[].class));
				}
			}

			if (jsonObject.has("perGroupCount")) {
				JsonElement perGroupElement = jsonObject.get("perGroupCount");
				if (perGroupElement.isJsonArray()) {
					teamRange.setPerGroupCount(context.deserialize(perGroupElement, int[].class));
				}
			}

			if (jsonObject.has("groupSelectionRule")) {
				JsonElement ruleElement = jsonObject.get("groupSelectionRule");
				Log.d("JSON", "TeamRangeDeserializer | Found groupSelectionRule: " + ruleElement.toString());
				if (ruleElement.isJsonObject()) {
					JsonObject ruleJson = ruleElement.getAsJsonObject();
					Log.d("JSON", "TeamRangeDeserializer | groupSelectionRule has fromRank: " + ruleJson.has("fromRank") + ", selectCount: " + ruleJson.has("selectCount") + ", sortBy: " + ruleJson.has("sortBy"));
					Competition.GroupSelectionRule rule = context.deserialize(ruleElement, Competition.GroupSelectionRule.class);
					teamRange.setGroupSelectionRule(rule);
					Log.d("JSON", "TeamRangeDeserializer | Deserialized rule: fromRank=" + (rule != null ? rule.getFromRank() : "null"));
				}
			}

			return teamRange;
		}
	}

	/**
	 * Builds a GroupSelectionRule field by field. Absent keys keep the defaults of a new rule, and
	 * sortBy is read only when it is a JSON array.
	 */
	public static class GroupSelectionRuleDeserializer implements JsonDeserializer<Competition.GroupSelectionRule> {
		@Override
		public Competition.GroupSelectionRule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			Log.d("JSON", "GroupSelectionRuleDeserializer | Start deserializing");
			Competition.GroupSelectionRule rule = new Competition.GroupSelectionRule();
			JsonObject jsonObject = json.getAsJsonObject();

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
					String[] sortBy = context.deserialize(sortByElement, String[].class);
					rule.setSortBy(sortBy);
					Log.d("JSON", "GroupSelectionRuleDeserializer | Set sortBy: " + Arrays.toString(sortBy));
				}
			}

			// Logs the final values, reporting a sortBy length of 0 when sortBy is null.
			Log.d("JSON", "GroupSelectionRuleDeserializer | Final rule - fromRank: " + rule.getFromRank() + ", selectCount: " + rule.getSelectCount() + ", sortBy length: " + (rule.getSortBy() != null ? rule.getSortBy().length : 0));
			return rule;
		}
	}
}
