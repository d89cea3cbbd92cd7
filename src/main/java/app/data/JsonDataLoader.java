/*
 * Loads four JSON asset files into shared static strings. Each lookup then re-parses leaguesJson
 * or awardsJson from scratch and scans its top-level array for the object whose "id" matches. The
 * constructor must run before any lookup, because the lookups read those static fields.
 * Competition, League and Trophy lookups start from an object obtained through GameDatabase and
 * fill in schedule and fixture data from the matching entry. Award lookups build new objects
 * entirely from JSON. Most lookups print JSON errors and return null, -1, an empty or partly
 * filled result instead of throwing.
 */
package app.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanvovan.footballerlifelite.Subject.Award;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.History;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.Trophy;

public class JsonDataLoader {
    /**
     * The constructor fills all four strings and each static lookup re-parses one of them. Lookups
     * made before any instance exists read fields that are still null, and a later instance
     * replaces the text for every caller.
     */
    static public String attendancesJson;
    static public String awardsJson;
    static public String leaguesJson;
    static public String trophiesJson;

    public Context context;

    /**
     * Reads the four assets named in JsonFileManager in the order written. An IOException from any
     * of them is rethrown unchecked, so a missing asset fails construction, while fields read
     * before the failure keep their new text.
     */
    public JsonDataLoader(Context context) {
        this.context = context;
        try {
            attendancesJson = readAsset(context, JsonFileManager.attendances1File);
            awardsJson = readAsset(context, JsonFileManager.awards1File);
            leaguesJson = readAsset(context, JsonFileManager.leagues1File);
            trophiesJson = readAsset(context, JsonFileManager.trophies1File);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * Gives the 1-based position of the current relative week within the matching league's
     * matchWeeks. For matchWeeks [33, 35, 38] and relative week 35 the loop hits j = 1 and returns
     * 2; for relative week 3 and a stored 55 the +52 test matches instead. Returns -1 when no
     * entry has the id, it has no matchWeeks, no week matches, or parsing fails.
     */
    public static int findMatchWeekIndex(int a_compId)
    {
        try {
            JSONArray leaguesArray = new JSONArray(leaguesJson);
            for (int i = 0; i < leaguesArray.length(); i++) {
                JSONObject league = leaguesArray.getJSONObject(i);
                if (league.getInt("id") == a_compId) {
                    if (league.has("matchWeeks")) {
                        JSONArray matchWeeks = league.getJSONArray("matchWeeks");
                        for (int j = 0; j < matchWeeks.length(); j++) {
                            // match weeks may be stored relative to the following year
                            if (Date.getRelativeWeek() == matchWeeks.getInt(j) || Date.getRelativeWeek() + 52 == matchWeeks.getInt(j)) {
                                return j + 1;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isAvailable(Trophy trophy) {
        return true;
    }
    public static ArrayList<Integer> getClubIds(int a_competitionId) {
        ArrayList<Integer> clubList = new ArrayList<>();
        try {
            JSONArray leagueList = new JSONArray(leaguesJson);
            for (int i = 0; i < leagueList.length(); i++) {
                JSONObject leagueObj = leagueList.getJSONObject(i);
                if(leagueObj.getInt("id") == a_competitionId) {
                    JSONArray clubArray = leagueObj.getJSONArray("clubs");
                    for (int j = 0; j < clubArray.length(); j++) {
                        JSONObject clubObj = leagueList.getJSONObject(i);
                        if (leagueObj.has("totalTeam"))
                        {

                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return null;
    }
    public static Award getAward(Context a_context, int awardId)
    {
        Award award = null;
        try {
            JSONArray awardArray = new JSONArray(awardsJson);


            for (int i = 0; i < awardArray.length(); i++) {
                JSONObject t = awardArray.getJSONObject(i);
                if(t.getInt("id") == awardId)
                {
                    award = new Award();
                    award.setId(t.getInt("id"));
                    award.setName(t.getString("name"));
                    award.setAgeMin(t.getInt("ageMin"));
                    award.setAgeMax(t.getInt("ageMax"));
                    award.setImportance(t.getInt("importance"));

                    ArrayList<History> histories = new ArrayList<>();
                    JSONArray historiesArray = t.getJSONArray("history");
                    for (int j = 0; j < historiesArray.length(); j++) {
                        JSONObject hisObj = historiesArray.getJSONObject(j);
                        History history = new History();
                        history.setYear(hisObj.getInt("year"));
                        // week is optional per history entry; when absent, setWeek is skipped and
                        // the History keeps its own default.
                        if (hisObj.has("week")) {
                            history.setWeek(hisObj.getInt("week"));
                        }
                        history.setPlayerId(hisObj.getInt("playerId"));
                        history.setClubId(hisObj.getInt("clubId"));
                        histories.add(history);
                    }

                    award.setHistories(histories);
                    return award;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when no entry has the id. If a required field is missing after the Award was
        // created, the exception is printed and the partly filled Award is returned.
        return award;
    }

    /**
     * Builds one summary Award per entry, in array order, without histories. A JSON error stops
     * the loop, and the awards built so far are returned.
     */
    public static List<Award> getAwards(Context a_context)
    {
        List<Award> awards = new ArrayList<>();
        try {
            JSONArray awardsArray = new JSONArray(awardsJson);
            for (int i = 0; i < awardsArray.length(); i++) {
                JSONObject t = awardsArray.getJSONObject(i);
                Award award = new Award();
                award.setId(t.getInt("id"));
                award.setName(t.getString("name"));
                award.setAgeMin(t.getInt("ageMin"));
                award.setAgeMax(t.getInt("ageMax"));
                award.setImportance(t.getInt("importance"));
                awards.add(award);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return awards;
    }


    /**
     * Starts from the Competition held by GameDatabase and adds every matchWeeks value of the
     * matching entry to it; fatherMatch and nextMatchId are copied only together. matchWeeks is
     * required here, so an entry without it, or with fatherMatch but no nextMatchId, throws and
     * the method returns null after printing.
     */
    public static Competition getCompetition(int compId)
    {
        Competition competition = null;
        try {
            competition = GameDatabase.getCompetition(compId);

            JSONArray leagueArray = new JSONArray(leaguesJson);


            for (int i = 0; i < leagueArray.length(); i++) {
                JSONObject t = leagueArray.getJSONObject(i);
                if(t.getInt("id") == compId)
                {
                    JSONArray matchWeeks = t.getJSONArray("matchWeeks");
                    for (int j = 0; j < matchWeeks.length(); j++) {
                        competition.addMatchWeeks(matchWeeks.getInt(j));
                    }
                    if(t.has("fatherMatch")) {
                        competition.setFatherMatchId(t.getInt("fatherMatch"));
                        competition.setNextMatchId(t.getInt("nextMatchId"));
                    }
                    return competition;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null also when no entry has the id, even though a Competition was already fetched from
        // GameDatabase.
        return null;
    }

    /**
     * Returns {first, last} of the matching entry's matchWeeks as stored, so [5, 9, 40] gives {5,
     * 40}. The loop does not stop at a match, so a later entry with the same id wins. With no
     * match, or an empty matchWeeks whose getInt(0) throws, the result is {0, 0}.
     */
    public static int[] getMatchWeekRange(Competition a_competition)
    {
        int[] competitionMatchWeeks = new int[2];
        try {
            JSONArray leagueArray = new JSONArray(leaguesJson);
            for (int i = 0; i < leagueArray.length(); i++) {
                JSONObject t = leagueArray.getJSONObject(i);
                if(t.getInt("id") == a_competition.getId())
                {
                    // first and last match week
                    competitionMatchWeeks = new int[2];
                    JSONArray matchWeeks = t.getJSONArray("matchWeeks");
                    competitionMatchWeeks[0] = matchWeeks.getInt(0);
                    competitionMatchWeeks[1] = matchWeeks.getInt(matchWeeks.length()-1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return competitionMatchWeeks;
    }

    /**
     * Copies the asset into memory 4096 bytes at a time and decodes UTF-8 only once all bytes are
     * collected. That way a multi-byte character split across two reads is still decoded
     * correctly.
     */
    public static String readAsset(Context context, String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = is.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        is.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
    /**
     * Fills the League held by GameDatabase from the matching leaguesJson entry: the id, then
     * three week lists, then the upper and lower competition ids and the promotion and demotion
     * amounts.
     */
    public static League getLeague(int a_id)
    {

        League league = null;
        try {
             league = GameDatabase.getLeague(a_id);
            JSONArray leagueArray = new JSONArray(leaguesJson);


            for (int i = 0; i < leagueArray.length(); i++) {
                JSONObject t = leagueArray.getJSONObject(i);
                if(t.getInt("id") == a_id)
                {

                    league.setId(t.getInt("id"));
                    ArrayList<Integer> matchWeeks = new ArrayList<>();
                    ArrayList<Integer> winterTransferWeeks = new ArrayList<>();
                    ArrayList<Integer> summerTransferWeeks = new ArrayList<>();

                    // Each week list is optional; when its key is absent, the empty list is still
                    // passed to the setter.
                    if(t.has("matchWeeks")) {
                        JSONArray leaguematchWeeks = t.getJSONArray("matchWeeks");
                        for (int j = 0; j < leaguematchWeeks.length(); j++) {
                            matchWeeks.add(leaguematchWeeks.getInt(j));
                        }
                    }

                    if(t.has("winterTransferWeeks")) {
                        JSONArray winterWeeks = t.getJSONArray("winterTransferWeeks");
                        for (int j = 0; j < winterWeeks.length(); j++) {
                            winterTransferWeeks.add(winterWeeks.getInt(j));
                        }
                    }
                    if(t.has("summerTransferWeeks")) {
                        JSONArray summerWeeks = t.getJSONArray("summerTransferWeeks");
                        for (int j = 0; j < summerWeeks.length(); j++) {
                            summerTransferWeeks.add(summerWeeks.getInt(j));
                        }
                    }
                    league.setMatchWeeks(matchWeeks);
                    league.setWinterTransferWeeks(winterTransferWeeks);
                    league.setSummerTransferWeeks(summerTransferWeeks);

                    // These four keys are required. A missing one throws and the method returns
                    // null, while the lists already set on league stay set.
                    int upper = t.getInt("upperCompetition");
                    int lower = t.getInt("lowerCompetition");
                    int promotion = t.getInt("promotionAmount");
                    int demotion = t.getInt("demotionAmount");
                    league.setUpperCompetition(upper);
                    league.setLowerCompetition(lower);
                    league.setPromotionAmount(promotion);
                    league.setDemotionAmount(demotion);

                    return league;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Looks the id up in leaguesJson and fills the Trophy held by GameDatabase. Every matchWeeks
     * value is added, and when matchFixture is present the fatherMatch and nextMatchId keys and
     * the fixture rules are copied as well.
     */
    public static Trophy getTrophy (int id) {
        Trophy trophy = null;
        try {
            trophy = GameDatabase.getTrophy(id);
            JSONArray trophyArray = new JSONArray(leaguesJson);


            for (int i = 0; i < trophyArray.length(); i++) {
                JSONObject t = trophyArray.getJSONObject(i);
                if(t.getInt("id") == id)
                {
                    if(t.has("matchStage")) {
                        JSONArray matchStage = t.getJSONArray("matchStage");
                        for (int j = 0; j < matchStage.length(); j++) {
                        }
                    }

                    // matchWeeks is required; without it the JSONException is printed and null is
                    // returned.
                    JSONArray matchWeeks = t.getJSONArray("matchWeeks");
                    for (int j = 0; j < matchWeeks.length(); j++) {
                       trophy.addMatchWeeks(matchWeeks.getInt(j));
                    }
                    if(t.has("matchFixture")) {
                        JSONArray matchFixture = t.getJSONArray("matchFixture");
                        trophy.setFatherMatchId(t.getInt("fatherMatch"));
                        trophy.setNextMatchId(t.getInt("nextMatchId"));
                        // Only the first fixture object is read. homeSelect is kept as a string
                        // and the other three as booleans, and all four are required once
                        // matchFixture exists.
                        JSONObject matchFixtureJSONObject = matchFixture.getJSONObject(0);
                        trophy.setHomeSelect(matchFixtureJSONObject.getString("homeSelect"));
                        trophy.setDoubleRound(matchFixtureJSONObject.getBoolean("doubleRound"));
                        trophy.setExtraMatch(matchFixtureJSONObject.getBoolean("extraMatch"));
                        trophy.setPenalty(matchFixtureJSONObject.getBoolean("penalty"));
                    }
                    return trophy;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Collects the competition's defaultTeamList ids in stored order. When the id or the key is
     * missing, the list comes back empty. Example: defaultTeamList [4, 7, 9] with totalTeam 3 and
     * clubs found for all three returns [4, 7, 9] at the early return.
     */
    public static ArrayList<Integer> getDefaultTeamList(Integer competitionId) {
        ArrayList<Integer> finalClubs = new ArrayList<>();
        getTrophy(competitionId);
        try {
        JSONArray leaguesArray = new JSONArray(leaguesJson);
            for (int i = 0; i < leaguesArray.length(); i++) {
                JSONObject leagueObject = leaguesArray.getJSONObject(i);
                if (leagueObject.getInt("id") == competitionId) {
                    if (leagueObject.has("defaultTeamList")) {
                        // ready stays true only if GameDatabase.getClubs returns a non-empty
                        // result for every listed id; each id is added to finalClubs either way.
                        boolean ready = true;
                        JSONArray defaultTeamList = leagueObject.getJSONArray("defaultTeamList");
                        for (int j = 0; j < defaultTeamList.length(); j++) {
                           finalClubs.add(defaultTeamList.getInt(j));
                            if(GameDatabase.getClubs(defaultTeamList.getInt(j)).isEmpty())
                                ready = false;
                        }
                        if (ready && leagueObject.has("totalTeam")) {

                            if(leagueObject.getInt("totalTeam") == finalClubs.size()) {
                                return finalClubs;
                            }

                            if (leagueObject.has("variableTeamList")) {
                                JSONArray variableTeamList = leagueObject.getJSONArray("variableTeamList");
                                for (int j = 0; j < variableTeamList.length(); j++) {
                                    JSONObject variableTeamListJSONObject = variableTeamList.getJSONObject(j);

                                    int id  = variableTeamListJSONObject.getInt("id");
                                    JSONArray rank = variableTeamListJSONObject.getJSONArray("rank");
                                    int min  = rank.getInt(0);
                                    int max  = rank.getInt(1);

                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSON error, the ids collected before it are returned.
        return finalClubs;
    }
}
