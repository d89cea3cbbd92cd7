/*
 * Parses award, league, competition and trophy data held as JSON text into Award, Competition,
 * League and Trophy objects. The constructor reads four asset files into static strings. Every
 * static loader parses one of those strings again on each call, so an instance must be constructed
 * before any loader is used. The Competition, League and Trophy loaders start from an object
 * returned by DBHelper and add the week lists and links found in the JSON entry whose id matches.
 * Lookups scan the array in order, and a JSONException is logged and turned into an empty or
 * partial list, null, -1 or a default array instead of being thrown.
 */
package lanvovan.footballerlifelite.Database;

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

public class JSONHelper2 {
    /**
     * Stored at construction; none of the static loaders read it.
     */
    Context context;

    public JSONHelper2(Context context){
        this.context = context;
        // Assets are read in the order attendances, awards, leagues, trophies. A missing or
        // unreadable asset aborts construction with an unchecked exception, and any strings
        // already assigned stay in place.
        try {
            this.attendancesJsonString = loadJSONFromAsset(context, JSONManager.ATTENDANCES_1);
            this.awardJsonString = loadJSONFromAsset(context, JSONManager.AWARDS_1);
            this.leagueJsonString = loadJSONFromAsset(context, JSONManager.LEAGUES_1);
            this.trophyJsonString = loadJSONFromAsset(context, JSONManager.TROPHIES_1);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so one construction fills them for every caller. A later construction reads all four
     * assets again and overwrites them.
     */
    static String attendancesJsonString;
    static String awardJsonString;
    static String leagueJsonString;
    static String trophyJsonString;

    /**
     * Builds one Award per array element in file order, reading only the top-level fields; history
     * is not parsed here. A JSONException ends the loop, so the list keeps the awards parsed
     * before the bad entry. For example, three good entries followed by one with no ageMin give a
     * list of three.
     */
    public static List<Award> loadAwardsFromJSON(Context context) {
        List<Award> list = new ArrayList<>();
        try {

            JSONArray jsonArray = new JSONArray(awardJsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Award award = new Award();
                award.setId(jsonObject.getInt("id"));
                award.setName(jsonObject.getString("name"));
                award.setAgeMin(jsonObject.getInt("ageMin"));
                award.setAgeMax(jsonObject.getInt("ageMax"));
                award.setImportance(jsonObject.getInt("importance"));
                list.add(award);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns the first entry whose id matches, with its history list. A missing history array, or
     * a history entry without year, playerId or clubId, throws a JSONException, which is logged
     * and gives null, the same result as an unknown id.
     */
    public static Award loadAwardById(Context context, int id) {
        try {
            JSONArray jsonArray = new JSONArray(awardJsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getInt("id") == id) {
                    Award award = new Award();
                    award.setId(jsonObject.getInt("id"));
                    award.setName(jsonObject.getString("name"));
                    award.setAgeMin(jsonObject.getInt("ageMin"));
                    award.setAgeMax(jsonObject.getInt("ageMax"));
                    award.setImportance(jsonObject.getInt("importance"));

                    // Parsing histories
                    ArrayList<History> historyList = new ArrayList<>();
                    JSONArray historyArray = jsonObject.getJSONArray("history");
                    for (int j = 0; j < historyArray.length(); j++) {
                        JSONObject historyObject = historyArray.getJSONObject(j);
                        History history = new History();
                        history.setYear(historyObject.getInt("year"));
                        // week is optional; when it is absent, setWeek is not called and the
                        // History keeps its default.
                        if (historyObject.has("week")) {
                            history.setWeek(historyObject.getInt("week"));
                        }


                        history.setPlayerId(historyObject.getInt("playerId"));
                        history.setClubId(historyObject.getInt("clubId"));

                        historyList.add(history);
                    }
                    award.setHistories(historyList);

                    return award;
                }




            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null; // Return null if the award ID is not found
    }

    /**
     * Returns the 1-based position in the league's matchWeeks of the first entry equal to the
     * current relative week, or to that week plus 52. Example: matchWeeks [40, 46, 60] with
     * relative week 8 gives 8+52 = 60 at index 2, so the result is 3. The result is -1 when the
     * league is absent, has no matchWeeks, has no matching entry, or parsing fails.
     */
    public static int getAlreadyMatchRounds(int leagueId) {
        try {
            JSONArray jsonArray = new JSONArray(leagueJsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getInt("id") == leagueId) {
                    if (jsonObject.has("matchWeeks")) {
                        JSONArray matchWeeksArray = jsonObject.getJSONArray("matchWeeks");
                        for (int j = 0; j < matchWeeksArray.length(); j++) {
                            if (Date.getRelativeWeek() == matchWeeksArray.getInt(j) ||
                                    (Date.getRelativeWeek()+52) == matchWeeksArray.getInt(j) ) {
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

    /**
     * matchWeeks is required here: without it getJSONArray throws and the method returns null. The
     * weeks are appended in file order to the competition loaded by DBHelper.
     */
    public static Competition loadCompetitionById(int id) {
        try {
            // Load the competition details from the Database
            Competition competition = DBHelper.loadCompetition(id);

            JSONArray jsonArray = new JSONArray(leagueJsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject.getInt("id") == id) {
                    // Parse matchWeeks
                    JSONArray matchWeeksArray = jsonObject.getJSONArray("matchWeeks");
                    for (int j = 0; j < matchWeeksArray.length(); j++) {
                        competition.addMatchWeeks(matchWeeksArray.getInt(j));
                    }

                    // Parse fatherMatch and nextMatch if they exist
                    if (jsonObject.has("fatherMatch")) {
                        competition.setFatherMatchId(jsonObject.getInt("fatherMatch"));
                        competition.setNextMatchId(jsonObject.getInt("nextMatchId"));
                    }
                    return competition;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;  // Return null if competition not found or in case of error
    }

    /**
     * The three week arrays are optional and become empty lists when absent. upperCompetition,
     * lowerCompetition, promotionAmount and demotionAmount are required; if one is missing, the
     * method throws internally and returns null even though the id matched.
     */
    public static League loadLeagueById(int id) {
        try {
            // Load the league details from the Database
            League league = DBHelper.loadLeague(id);

            JSONArray jsonArray = new JSONArray(leagueJsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject.getInt("id") == id) {
                    // Populate league object with the data from JSON

                    league.setId(jsonObject.getInt("id"));

                    // Parsing arrays
                    ArrayList<Integer> matchWeeks = new ArrayList<>();
                    ArrayList<Integer> winterTransferWeeks = new ArrayList<>();
                    ArrayList<Integer> summerTransferWeeks = new ArrayList<>();

                    if (jsonObject.has("matchWeeks")) {
                        JSONArray matchWeeksArray = jsonObject.getJSONArray("matchWeeks");
                        for (int j = 0; j < matchWeeksArray.length(); j++) {
                            matchWeeks.add(matchWeeksArray.getInt(j));
                        }
                    }

                    if (jsonObject.has("winterTransferWeeks")) {
                        JSONArray matchWeeksArray = jsonObject.getJSONArray("winterTransferWeeks");
                        for (int j = 0; j < matchWeeksArray.length(); j++) {
                            winterTransferWeeks.add(matchWeeksArray.getInt(j));
                        }
                    }

                    if (jsonObject.has("summerTransferWeeks")) {
                        JSONArray matchWeeksArray = jsonObject.getJSONArray("summerTransferWeeks");
                        for (int j = 0; j < matchWeeksArray.length(); j++) {
                            summerTransferWeeks.add(matchWeeksArray.getInt(j));
                        }
                    }

                    league.setMatchWeeks(matchWeeks);
                    league.setWinterTransferWeeks(winterTransferWeeks);
                    league.setSummerTransferWeeks(summerTransferWeeks);

                    league.setUpperCompetition(jsonObject.getInt("upperCompetition"));
                    league.setLowerCompetition(jsonObject.getInt("lowerCompetition"));
                    league.setPromotionAmount(jsonObject.getInt("promotionAmount"));
                    league.setDemotionAmount(jsonObject.getInt("demotionAmount"));

                    return league;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;  // Return null if league not found or in case of error
    }

    /**
     * matchWeeks is required and is appended through addMatchWeeks. When matchFixture exists,
     * fatherMatch, nextMatchId and the first fixture's homeSelect, doubleRound, extraMatch and
     * penalty are all required. An empty fixture array throws on getJSONObject(0), which gives
     * null.
     */
    public static Trophy loadTrophyById(int id) {
        try {
            // Load the trophy details from the Database
            Trophy trophy = DBHelper.loadTrophy(id);

            JSONArray jsonArray = new JSONArray(leagueJsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject.getInt("id") == id) {

                    // Parse matchStage if it exists
                    if (jsonObject.has("matchStage")) {
                        JSONArray matchStageArray = jsonObject.getJSONArray("matchStage");
                    }

                    // Parse matchWeeks
                    JSONArray matchWeeksArray = jsonObject.getJSONArray("matchWeeks");
                    for (int j = 0; j < matchWeeksArray.length(); j++) {
                        trophy.addMatchWeeks(matchWeeksArray.getInt(j));
                    }

                    // Parse matchFixtureArray if it exists
                    if (jsonObject.has("matchFixture")) {
                        JSONArray matchFixtureArray = jsonObject.getJSONArray("matchFixture");
                        trophy.setFatherMatchId(jsonObject.getInt("fatherMatch"));
                        trophy.setNextMatchId(jsonObject.getInt("nextMatchId"));

                        JSONObject matchFixture = matchFixtureArray.getJSONObject(0); // Assuming there will always be at least one element in the array.
                        trophy.setHomeSelect(matchFixture.getString("homeSelect"));
                        trophy.setDoubleRound(matchFixture.getBoolean("doubleRound"));
                        trophy.setExtraMatch(matchFixture.getBoolean("extraMatch"));
                        trophy.setPenalty(matchFixture.getBoolean("penalty"));
                    }

                    return trophy;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;  // Return null if trophy not found or in case of error
    }

    /**
     * Returns {first, last} of the matching entry's matchWeeks, so [5, 9, 13] gives {5, 13}. The
     * loop does not stop at a match, so when ids repeat, the last matching entry wins. With no
     * match the result stays {0, 0}. An empty matchWeeks throws on getInt(0) and leaves the
     * earlier value.
     */
    public static int[] loadCompetitionWeekRange(Competition competition) {
        int[] matchWeeks = new int[2];
        try {
            JSONArray jsonArray = new JSONArray(leagueJsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);


                if (jsonObject.getInt("id") == competition.getId()) {

                    int[] ids = new int[2];
                    JSONArray matchWeeksArray = jsonObject.getJSONArray("matchWeeks");
                    ids[0] = matchWeeksArray.getInt(0);
                    ids[1] = matchWeeksArray.getInt(matchWeeksArray.length() - 1);
                    matchWeeks = ids;

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();;
        }

        return matchWeeks;
    }

    /**
     * Collects the matching entry's defaultTeamList ids in file order and returns that list on
     * every path. The list is empty when the id or defaultTeamList is absent. A JSONException
     * partway through leaves only the ids added before it.
     */
    public static ArrayList<Integer> loadTrophyTeamList(Integer trophyId){

        ArrayList<Integer> list = new ArrayList<Integer>();
        Trophy trophy = loadTrophyById(trophyId);

        try {
            JSONArray jsonArray = new JSONArray(leagueJsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject.getInt("id") == trophyId) {

                    if (jsonObject.has("defaultTeamList")) {
                        JSONArray teamListArray = jsonObject.getJSONArray("defaultTeamList");
                        boolean checkTeamExist = true;

                        for (int j = 0; j < teamListArray.length(); j++) {
                            list.add((int) teamListArray.getInt(j));
                            String checkingTeamName;
                            // Every id is looked up even after one fails the check, so one empty
                            // team name anywhere in the list clears checkTeamExist.
                            checkingTeamName = DBHelper.loadTeamName(teamListArray.getInt(j));

                            if (checkingTeamName.isEmpty()){
                                checkTeamExist = false;
                            }
                        }

                        if (checkTeamExist){
                            if (jsonObject.has("totalTeam")) {
                                int totalTeam = jsonObject.getInt("totalTeam");

                                if (totalTeam == list.size()) {
                                    return list;
                                } else {
                                    if (jsonObject.has("variableTeamList")) {
                                        JSONArray variableTeamListArray = jsonObject.getJSONArray("variableTeamList");

                                        for (int j = 0; j < variableTeamListArray.length(); j++) {
                                            JSONObject variableTeamObject = variableTeamListArray.getJSONObject(j);
                                            int teamId = variableTeamObject.getInt("id");

                                            JSONArray rankArray = variableTeamObject.getJSONArray("rank");
                                            int rank1 = rankArray.getInt(0);
                                            int rank2 = rankArray.getInt(1);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();;
        }

        return list;
    }

    public static boolean isStageExist(Trophy trophyStage){
        boolean checkTrophyStage = true;

        return checkTrophyStage;
    }

    public static ArrayList<Integer> loadAttendanceTeams(int clubId){

        ArrayList<Integer> list = new ArrayList<Integer>();

        try {
            JSONArray jsonArray = new JSONArray(leagueJsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject.getInt("id") == clubId) {
                    JSONArray teamListArray = jsonObject.getJSONArray("clubs");
                    for (int j = 0; j < teamListArray.length(); j++) {
                        jsonArray.getJSONObject(i);
                        jsonObject.has("totalTeam");
                    }
                }
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return null;
    }

    /**
     * Reads a whole asset into a string. The stream is read in chunks until its end, and the
     * bytes are decoded as UTF-8. An IOException from opening or reading
     * propagates to the constructor.
     */
    private static String loadJSONFromAsset(Context context, String fileName) throws IOException {
        InputStream inputStream = context.getAssets().open(fileName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
        inputStream.close();
        return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    }



}
