/*
 * Rolls competitions over to a new season and rebuilds their data in memory. It advances season
 * years and the open, finished, chosen and need-update flags in the "competitions" table, assigns
 * teams, and generates or reloads schedules and rankings. The results go into LeagueData,
 * TrophyData and GameData.calendar. createCompetitionsData starts a new season for everything, and
 * loadCompetitionsData rebuilds memory from stored rows; during play, competitionStageFinishCheck
 * and competitionFinishedThings handle finished stages, promotion, demotion and the next season.
 * Most writes are followed by a JSONHelper cache clear so the next load reflects them, and
 * Character.competitionList and MainGame.finishedCompetitions are shared static state.
 */
package lanvovan.footballerlifelite.Assist.Fixture;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.CompetitionTeamAttendance;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.WeekInfo;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;

public class FixtureAssist {
    
    /**
     * Listener for createCompetitionsData. League updates all arrive before any trophy update.
     * onComplete fires only after country rows and not-open competitions have also been updated.
     * Each progress value is a whole percentage of the current group only, so it restarts from low
     * values when the trophy phase begins.
     */
    public interface ProgressCallback {
        void onLeagueProgressUpdate(int progress, int currentCompetition, int totalCompetitions);
        void onLeagueComplete();
        void onTrophyProgressUpdate(int progress, int currentCompetition, int totalCompetitions);
        void onTrophyComplete();
        void onComplete();
    }


    /**
     * Runs the full season rollover without progress reporting.
     */
    public static void createCompetitionsData() {
        createCompetitionsData(null);
    }

    /**
     * Country ids go into a set, so each country's season year is advanced once however many
     * leagues and trophies it owns. Country rows are touched only after every league and trophy
     * has been rolled over. updateNotOpenCompetition runs last, after the chosen competitions have
     * moved on.
     */
    public static void createCompetitionsData(ProgressCallback callback) {
        HashSet<Integer> countryList = new HashSet<>();

        // 处理联赛数据
        int leagueCount = LeagueData.getLeagueData().size();
        int currentLeague = 0;
        for (XLeagueData xLeagueData : LeagueData.getLeagueData()) {
            createXLeagueData(xLeagueData);
            countryList.add(xLeagueData.getCountryId());
            currentLeague++;
            if (callback != null) {
                // The float cast keeps the division from truncating to zero. For example, the 3rd
                // of 8 leagues gives 3 / 8 * 100 = 37.5, reported as 37, and the last one gives
                // exactly 100. With an empty list the loop body never runs.
                int progress = (int) ((float) currentLeague / leagueCount * 100);
                callback.onLeagueProgressUpdate(progress, currentLeague, leagueCount);
            }
        }
        if (callback != null) {
            callback.onLeagueComplete();
        }

        // 处理杯赛数据
        int trophyCount = TrophyData.getTrophyData().size();
        int currentTrophy = 0;
        for (XTrophyData xTrophyData : TrophyData.getTrophyData()) {
            createXTrophyData(xTrophyData);
            countryList.add(xTrophyData.getCountryId());
            currentTrophy++;
            if (callback != null) {
                int progress = (int) ((float) currentTrophy / trophyCount * 100);
                callback.onTrophyProgressUpdate(progress, currentTrophy, trophyCount);
            }
        }
        if (callback != null) {
            callback.onTrophyComplete();
        }

        // Only country ids below 900 get their season year advanced and their season start week
        // recalculated; other ids collected from leagues and trophies are passed over.
        for (int countryId : countryList) {
            if (countryId < 900) {
                Country country = DBHelper.loadCountry(countryId);
                ContentValues values1 = new ContentValues();
                values1.put("yearOfCurrentSeason", country.getYearOfCurrentSeason() + 1);
                DBHelper.getMainDB().update("countries", values1, "id=?", new String[]{String.valueOf(country.getId())});

                // Recomputes and stores the country's relative season start week from the week
                // ranges of all competitions loaded for that country.
                setRelativeSeasonStartWeek(countryId);
                Log.i("createNewSchedule", String.format("FixtureAssist[104] | country %d update yearOfCurrentSeason %d", country.getId(), country.getYearOfCurrentSeason() + 1));
            }
        }

        // 更新未开放的赛事
        updateNotOpenCompetition();
        
        if (callback != null) {
            callback.onComplete();
        }
    }


    /**
     * Both in-memory containers are emptied first, so calling this twice does not duplicate
     * entries. Only main competitions among the chosen ones are loaded here; their stages are
     * reached through loadXTrophyData.
     */
    public static void loadCompetitionsData() {
        LeagueData.cleanupLeagueData();
        TrophyData.cleanupTrophyData();
        ArrayList<Integer> competitions = DBHelper.loadChosenCompetitions();
        for (int competitionId : competitions) {
            Competition competition = DBHelper.loadCompetition(competitionId);
            if (competition.isMainCompetition()) {
                // Match type 0 is handled as a league and 1 as a trophy. A league gets one
                // XLeagueDataY built from stored matches and finished results, not a fresh
                // schedule.
                if (competition.getMatchType() == 0) {
                    XLeagueData xLeagueData = new XLeagueData();
                    xLeagueData.setCountryId(competition.getCountryId());
                    xLeagueData.setRootCompetitionId(competitionId);
                    xLeagueData.addXLeagueDatumY(loadXLeagueYData(competitionId));
                    LeagueData.addXLeagueDatum(xLeagueData);
                } else if (competition.getMatchType() == 1) {
                    Trophy trophy = JSONHelper.loadTrophyById(competitionId);
                    XTrophyData xTrophyData = new XTrophyData();
                    xTrophyData.setCountryId(competition.getCountryId());
                    xTrophyData.setCountryID(competition.getCountry_id());
                    // The container is registered in TrophyData before loadXTrophyData fills it,
                    // so the object TrophyData holds is the one that receives the stage data.
                    xTrophyData.setRootCompetitionId(trophy.getRootCompetitionId());
                    TrophyData.addXTrophyDatum(xTrophyData);
                    loadXTrophyData(xTrophyData, competitionId);
                }
            }
        }
    }

    /**
     * Starts a new season for each division in the container. It advances the year by the season
     * interval, resets the flags, reloads the league, adds its weeks to the calendar, builds an
     * initial ranking and a shuffled round-robin schedule of its next-season clubs (its own clubs
     * not flagged to move plus those flagged to move into it), and stores them as that season's
     * attendance. isOpen is computed before the row is written. At that point
     * isCompetitionStageCanStart still sees the old row, and its league check reads attendance for
     * the old year plus the interval, which is the season being created.
     */
    public static void createXLeagueData(XLeagueData xLeagueData) {
        for (XLeagueDataY xLeagueDataY : xLeagueData.getXLeagueDatum()) {
            int competitionId = xLeagueDataY.getLeagueId();
            League league = DBHelper.loadLeague(competitionId);
            Log.d("competition", String.format("FixtureAssist[91] | create %d schedule", competitionId));
            ContentValues values1 = new ContentValues();
            values1.put("yearOfCurrentSeason", league.getYearOfCurrentSeason() + league.getSeasonInterval());
            values1.put("isFinished", 0);
            values1.put("isChosen", 1);
            values1.put("isNeedUpdate", 1);
            values1.put("isOpen", isCompetitionStageCanStart(league.getId()) ? 1 : 0);
            DBHelper.getMainDB().update("competitions", values1, "id=?", new String[]{String.valueOf(competitionId)});

            Log.i("createNewSchedule", String.format("FixtureAssist[123] | league %d update yearOfCurrentSeason %d", league.getId(), league.getYearOfCurrentSeason() + league.getSeasonInterval()));
            // Clearing the cache keeps the following loadLeagueById from returning the object
            // cached before the year and flags were written.
            JSONHelper.clearLeagueCache(competitionId);

            league = JSONHelper.loadLeagueById(competitionId);
            if (league != null) {
                FixtureAssist.addLeagueCalender(league);
            } else {
                Log.e("createNewSchedule", String.format("FixtureAssist[93] | empty league %d", competitionId));
            }

            Map<Integer, Club> clubMap = DBHelper.loadNextSeasonClubMapByLeagueId(competitionId);
            TreeMap<Integer, RankingStatistic> XLeagueRankingY = new TreeMap<>();
            TreeMap<Integer, ArrayList<Long>> XLeagueScheduleY = new TreeMap<>();
            ArrayList<Integer> XLeagueClubY = new ArrayList<>();
            // Initial ranking keys run 1, 2, 3 and so on, in the club map's iteration order.
            // updateRankingToData later replaces the map with keys derived from points and goal
            // difference.
            int j = 1;
            for (Club club : clubMap.values()) {
                RankingStatistic rs = new RankingStatistic();
                rs.initialize(club.getId());
                XLeagueRankingY.put(j, rs);
                XLeagueClubY.add(club.getId());
                j++;
            }

            // The competition is recorded as one the player takes part in when the player's club
            // or national team is among its clubs. The same test is repeated for every stage built
            // in this class.
            if (XLeagueClubY.contains(Character.currentClubId) || XLeagueClubY.contains(Character.nationalTeamId)) {
                Character.competitionList.add(competitionId);
            }

            XLeagueScheduleY.putAll(createNewLeagueSchedule(XLeagueClubY, league));
            // The attendance is saved under the reloaded league's year, which is the newly
            // advanced season year.
            xLeagueDataY.setXLeagueDataY(league.getCountry_id(), competitionId, XLeagueRankingY, XLeagueScheduleY);
            JSONHelper.updateAttendance(league.getId(), league.getYearOfCurrentSeason(), XLeagueClubY);
        }
    }

    /**
     * Rebuilds one division's in-memory data from stored state. It adds the calendar weeks, ranks
     * from the finished matches of the current season, and reads the schedule back from the
     * matches table. Returns null when the league cannot be loaded.
     */
    public static XLeagueDataY loadXLeagueYData(int competitionId) {
        TreeMap<Integer, RankingStatistic> XLeagueRankingY;
        TreeMap<Integer, ArrayList<Long>> XLeagueScheduleY;

        League league = JSONHelper.loadLeagueById(competitionId);
        if (league != null) {
            addLeagueCalender(league);
        } else {
            Log.e("createNewSchedule", "FixtureAssist[137] | empty league");
            return null;
        }

        XLeagueRankingY = FixtureAssist.updateRanking(league, league.getYearOfCurrentSeason());
        XLeagueScheduleY = FixtureAssist.loadLeagueSchedule(league.getId());

        return new XLeagueDataY(league.getCountry_id(), competitionId, XLeagueRankingY, XLeagueScheduleY);
    }

    /**
     * Only root trophies are processed: a trophy whose father id is not -1 returns without
     * changes, as does one that cannot be loaded. A root without stage groups is treated as a
     * single stage. Otherwise each chosen stage in every stage group gets its own XTrophyDatumY,
     * schedule read and calendar entries.
     */
    public static void loadXTrophyData(XTrophyData xTrophyData, int trophyId) {

        Trophy trophy = JSONHelper.loadTrophyById(trophyId);
        if (trophy == null) {
            return;
        }
        if (trophy.getFatherMatchId() != -1) {
            return;
        }

        xTrophyData.setRootCompetitionId(trophyId);
        xTrophyData.setCountryId(trophy.getCountryId());
        xTrophyData.setCountryID(trophy.getCountry_id());
        Country country = DBHelper.loadCountry(trophy.getCountryId());
        // When the loaded country's id is 0, the region falls back to the trophy's own country id;
        // otherwise the country's continent id is used.
        if (country.getId() != 0) {
            xTrophyData.setRegionId(country.getContinentId());
        } else {
            xTrophyData.setRegionId(trophy.getCountryId());
        }

        trophy = JSONHelper.loadTrophyById(trophyId);
        if (trophy != null) {
            ArrayList<ArrayList<Integer>> matchStages = trophy.getMatchStage();
            if (matchStages.isEmpty()) {
                TreeMap<Integer, RankingStatistic> XTrophyRankingY;
                TreeMap<Integer, ArrayList<Long>> XTrophyScheduleY;
                ArrayList<Integer> XTrophyClubY;
                XTrophyDatumY xTrophyDatumY;
                XTrophyRankingY = new TreeMap<>();
                XTrophyScheduleY = new TreeMap<>();
                XTrophyClubY = new ArrayList<>();

                ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(trophy.getId(), trophy.getYearOfCurrentSeason());
                if (teamList.contains(Character.currentClubId) || teamList.contains(Character.nationalTeamId)) {
                    Character.competitionList.add(trophyId);
                }

                XTrophyScheduleY.putAll(loadTrophyStageSchedule(trophy.getId()));
                xTrophyDatumY = new XTrophyDatumY(null, trophyId, XTrophyRankingY, XTrophyClubY);
                xTrophyData.addXTrophyDatumY(xTrophyDatumY);
                addTrophyStageCalender(JSONHelper.loadTrophyById(trophy.getId()));
            } else {
                for (ArrayList<Integer> matchStage : matchStages) {
                    for (int stageId : matchStage) {
                        Trophy trophyStage = JSONHelper.loadTrophyById(stageId);
                        // Stages that cannot be loaded or are not marked chosen are skipped. In
                        // this class createTrophy is what writes isChosen 1 for a stage during
                        // rollover.
                        if (trophyStage == null || !trophyStage.isChosen()) {
                            continue;
                        }

                        trophyStage = JSONHelper.loadTrophyById(stageId);

                        TreeMap<Integer, RankingStatistic> XTrophyRankingY;
                        TreeMap<Integer, ArrayList<Long>> XTrophyScheduleY;
                        ArrayList<Integer> XTrophyClubY;
                        XTrophyDatumY xTrophyDatumY;
                        XTrophyRankingY = new TreeMap<>();
                        XTrophyScheduleY = new TreeMap<>();
                        XTrophyClubY = new ArrayList<>();

                        if (JSONHelper.loadAttendanceTeamList(trophyStage.getId(), trophyStage.getYearOfCurrentSeason()).contains(Character.currentClubId) || JSONHelper.loadAttendanceTeamList(trophyStage.getId(), trophyStage.getYearOfCurrentSeason()).contains(Character.nationalTeamId)) {
                            Character.competitionList.add(stageId);
                        }

                        XTrophyScheduleY.putAll(loadTrophyStageSchedule(trophyStage.getId()));
                        xTrophyDatumY = new XTrophyDatumY(null, stageId, XTrophyRankingY, XTrophyClubY);
                        xTrophyData.addXTrophyDatumY(xTrophyDatumY);
                        addTrophyStageCalender(JSONHelper.loadTrophyById(stageId));
                    }
                }


            }
        } else {
            Log.w("createNewSchedule", "FixtureAssist[218] | empty trophy");
        }
    }

    /**
     * Passes the trophies that DBHelper.loadContinentalTrophy returns for this id to
     * createTrophyDatum, which rolls over the available, finished ones.
     */
    public static void createContinentTrophyDatum(int continentId) {
        Log.d("schedule", String.format("FixtureAssist[347] | create Continent %d Trophy Datum", continentId));
        TreeMap<Integer, Trophy> trophyMap = DBHelper.loadContinentalTrophy(continentId);

        createTrophyDatum(trophyMap);

    }

    /**
     * Starts a new season for a trophy container built around its root trophy. If the container
     * has no country id yet, it is copied from the root: ids below 900 also take the country's
     * continent as region, and other ids use the id itself as region. Each available stage in the
     * root's stage list is rolled over by createTrophy. The root is marked open when any of those
     * stages is open afterwards, and the root row is advanced only when the root has stage groups.
     */
    public static void createXTrophyData(XTrophyData xTrophyData) {

        ArrayList<XTrophyDatumY> newDatumList = new ArrayList<>();
        Trophy rootTrophy = JSONHelper.loadTrophyById(xTrophyData.getRootCompetitionId());
        if (xTrophyData.getCountryId() == 0) {
            if (rootTrophy.getCountryId() < 900) {
                Country country = DBHelper.loadCountry(rootTrophy.getCountryId());
                xTrophyData.setCountryId(rootTrophy.getCountryId());
                xTrophyData.setRegionId(country.getContinentId());
            } else {
                xTrophyData.setCountryId(rootTrophy.getCountryId());
                xTrophyData.setRegionId(rootTrophy.getCountryId());
            }
        }
        boolean isRootTrophyStart = false;

        for (int competitionId : rootTrophy.getMatchStageList()) {
            Trophy stageTrophy = JSONHelper.loadTrophyById(competitionId);

            if (stageTrophy.isAvailable()) {
                createTrophy(newDatumList, competitionId);
                // The stage is reloaded because createTrophy writes flags to the database, partly
                // through isCompetitionStageCanStart, and clears the cache. The stageTrophy object
                // read before the call would still show the old isOpen value.
                Trophy trophy = JSONHelper.loadTrophyById(competitionId);
                if (trophy.isOpen()) {
                    isRootTrophyStart = true;
                }
            }
        }


        if (!rootTrophy.getMatchStage().isEmpty()) {
            ContentValues values2 = new ContentValues();
            values2.put("yearOfCurrentSeason", rootTrophy.getYearOfCurrentSeason() + rootTrophy.getSeasonInterval());
            values2.put("isOpen", isRootTrophyStart);
            values2.put("isFinished", 0);
            values2.put("isChosen", 1);
            values2.put("isNeedUpdate", 1);
            DBHelper.getMainDB().update("competitions", values2, "id=?", new String[]{String.valueOf(rootTrophy.getId())});
        }

        Log.i("createNewSchedule", String.format("FixtureAssist[303] | trophy %d update yearOfCurrentSeason %d", rootTrophy.getId(), rootTrophy.getYearOfCurrentSeason() + rootTrophy.getSeasonInterval()));
        JSONHelper.clearTrophyCache(rootTrophy.getId());
        Log.d("schedule", "FixtureAssist[347] | create Trophy Datum finish");
    }


    /**
     * Each available, finished trophy is attached to the first container in TrophyData with the
     * same country id, or to a new container that is registered there. A trophy without stage
     * groups is rolled over directly by createTrophy. For a staged trophy every stage goes through
     * createTrophy, and the root row is advanced, and its sources flagged, only when isTrophyExist
     * is true after the loop. That flag is true when any stage was rolled over.
     */
    private static void createTrophyDatum(TreeMap<Integer, Trophy> trophyMap) {
        ArrayList<XTrophyDatumY> newDatumList = new ArrayList<>();
        for (Trophy fatherTrophy : trophyMap.values()) {
            if (!fatherTrophy.isAvailable() || !fatherTrophy.isFinished()) {
                continue;
            }
            XTrophyData xTrophyData = null;
            for (XTrophyData xTrophyData1 : TrophyData.getTrophyData()) {
                if (xTrophyData1.getCountryId() == fatherTrophy.getCountryId()) {
                    xTrophyData = xTrophyData1;
                    break;
                }
            }
            if (xTrophyData == null) {
                xTrophyData = new XTrophyData();
                xTrophyData.setCountryId(fatherTrophy.getCountryId());
                xTrophyData.setCountryID(fatherTrophy.getCountry_id());
                Country country = DBHelper.loadCountry(fatherTrophy.getCountryId());
                if (country.getId() != 0) {
                    xTrophyData.setRegionId(country.getContinentId());
                } else {
                    xTrophyData.setRegionId(fatherTrophy.getCountryId());
                }
                TrophyData.addXTrophyDatum(xTrophyData);
            }

            int competitionId = fatherTrophy.getId();
            fatherTrophy = JSONHelper.loadTrophyById(competitionId);
            if (fatherTrophy != null) {
                boolean isTrophyExist = false;
                ArrayList<ArrayList<Integer>> matchStages = fatherTrophy.getMatchStage();
                if (matchStages.isEmpty()) {
                    createTrophy(newDatumList, competitionId);
                } else {
                    for (ArrayList<Integer> matchStage : matchStages) {
                        for (int matchId : matchStage) {
                            isTrophyExist |= createTrophy(newDatumList, matchId);

                        }
                    }
                    if (isTrophyExist) {
                        checkAndMarkSourceCompetitionsAsNeedUpdate(fatherTrophy);

                        ContentValues values2 = new ContentValues();
                        values2.put("yearOfCurrentSeason", fatherTrophy.getYearOfCurrentSeason() + fatherTrophy.getSeasonInterval());
                        values2.put("isFinished", 0);
                        values2.put("isChosen", 1);
                        values2.put("isNeedUpdate", 1);
                        // isOpen is computed from the root row before this write, and the write
                        // also sets isFinished 0.
                        values2.put("isOpen", isCompetitionStageCanStart(fatherTrophy.getId()) ? 1 : 0);
                        DBHelper.getMainDB().update("competitions", values2, "id=?", new String[]{String.valueOf(fatherTrophy.getId())});

                        Log.i("createNewSchedule", String.format("FixtureAssist[344] | trophy %d update yearOfCurrentSeason %d", fatherTrophy.getId(), fatherTrophy.getYearOfCurrentSeason() + fatherTrophy.getSeasonInterval()));
                        JSONHelper.clearTrophyCache(fatherTrophy.getId());
                    }
                }
            } else {
                Log.w("createNewSchedule", "FixtureAssist[354] | empty trophy " + competitionId);
            }
        }
        Log.d("schedule", "FixtureAssist[347] | create Trophy Datum finish");
    }


    /**
     * Advances only the season year of competitions that are not open, are flagged as needing an
     * update and are not chosen. No schedule, team list or calendar entry is built for them. A
     * competition whose country name lookup returns an empty string is left untouched.
     */
    private static void updateNotOpenCompetition() {
        ArrayList<Integer> competitions = DBHelper.loadOpenOrNotCompetitions(false);
        for (int competitionId : competitions) {
            Competition competition = DBHelper.loadTrophy(competitionId);
            if (competition.isNeedUpdate() && !competition.isChosen()) {
                if (DBHelper.loadCountryName(competition.getCountryId()).isEmpty()) {
                    continue;
                }

                ContentValues values2 = new ContentValues();
                values2.put("yearOfCurrentSeason", competition.getYearOfCurrentSeason() + competition.getSeasonInterval());
                DBHelper.getMainDB().update("competitions", values2, "id=?", new String[]{String.valueOf(competition.getId())});

                Log.i("createNewSchedule", String.format("FixtureAssist[371] | trophy %d update yearOfCurrentSeason %d", competition.getId(), competition.getYearOfCurrentSeason() + competition.getSeasonInterval()));
                JSONHelper.clearTrophyCache(competition.getId());
            }
        }
    }


    /**
     * Shuffles by drawing random positions from a copy without replacement, so the caller's list
     * keeps its order. For example, with [A, B, C] a first draw of index 1 takes B and leaves [A,
     * C] for the next draw, so each team appears exactly once. The shuffled order then goes to
     * TournamentScheduler.generateRoundRobinSchedule.
     */
    private static TreeMap<Integer, ArrayList<Long>> createNewLeagueSchedule(ArrayList<Integer> teamsList, Competition league) {
        ArrayList<Integer> finalList = new ArrayList<>();
        ArrayList<Integer> initialList = teamsList;
        int teamsListSize = teamsList.size();
        ArrayList<Integer> middleList = new ArrayList<>(initialList);
        for (int i = 0; i < teamsListSize; i++) {
            int random = (int) (Math.random() * middleList.size());
            finalList.add(middleList.get(random));
            middleList.remove(random);
        }

        return TournamentScheduler.generateRoundRobinSchedule(finalList,league,1,1);

    }

    /**
     * Reads the schedule back from the matches table. Key i is the 0-based round index, and its
     * value holds the ids of matches stored for the league's i-th absolute match week. A week with
     * no stored matches gives an empty list rather than a missing key.
     */
    private static TreeMap<Integer, ArrayList<Long>> loadLeagueSchedule(int leagueId) {
        TreeMap<Integer, ArrayList<Long>> schedule = new TreeMap<>();
        League league = JSONHelper.loadLeagueById(leagueId);
        for (int i = 0; i < league.getAbsoluteMatchWeeks().size(); i++) {
            ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoByWeekAndCompetition(league.getAbsoluteMatchWeeks().get(i), league.getId());
            ArrayList<Long> matchIds = new ArrayList<>();
            for (MatchInfo matchInfo : matchInfos) {
                matchIds.add(matchInfo.getMatchId());
            }

            schedule.put(i, matchIds);
        }
        return schedule;
    }

    /**
     * Refreshes the in-memory ranking of one competition. A league is found through LeagueData by
     * its id. For a trophy, only a container whose root id equals this id is touched, and the
     * ranking is recomputed only for a group stage, so knockout data keeps the map it already has.
     */
    public static void updateRankingToData(int competitionId) {
        Competition competition = DBHelper.loadCompetition(competitionId);
        if (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
            XLeagueData xLeagueData = LeagueData.getLeagueDataByLeagueId(competition.getId());
            XLeagueDataY xLeagueDatumY = xLeagueData.getXLeagueData(competitionId);
            xLeagueDatumY.setXLeagueRankingY(updateRanking(competition, competition.getYearOfCurrentSeason()));
            // league_standings keeps each club's place in this table (the post-match interview reads it)
            int rank = 1;
            for (RankingStatistic rs : xLeagueDatumY.getXLeagueRankingY().values()) {
                DBHelper.getMainDB().execSQL("INSERT OR REPLACE INTO league_standings (competition_id, team_id, rank) VALUES (?,?,?)",
                        new Object[]{competitionId, rs.getClubId(), rank++});
            }
        } else if (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
            Trophy trophy = JSONHelper.loadTrophyById(competitionId);
            ArrayList<XTrophyData> xTrophyData = TrophyData.getTrophyDataByCountryId(competition.getCountryId());
            for (XTrophyData xTrophyData1 : xTrophyData) {
                if (xTrophyData1.getRootCompetitionId() == competitionId) {
                    XTrophyDatumY xTrophyDatumY = xTrophyData1.getXTrophyData(competitionId);
                    if (trophy.isGroupStage()) {
                        xTrophyDatumY.setXTrophyRankingY(updateRanking(trophy, trophy.getYearOfCurrentSeason()));
                    }

                }
            }
        }
    }


    /**
     * The comparator is plain ascending integer order, the same order a TreeMap uses by default.
     * Teams are placed by the packed keys built below.
     */
    public static TreeMap<Integer, RankingStatistic> updateRanking(Competition competition, int year) {
        TreeMap<Integer, RankingStatistic> rankMap = new TreeMap<>(new Comparator<Integer>() {

            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
        int i = 1;
        // The team source falls back in order. It takes the season's attendance list first. If
        // that is empty and getMatchStage() is not null, it gathers the attendance lists of the
        // ids in getMatchStageList(). Otherwise it uses the league's club list.
        ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(competition.getId(), year);
        if (teamList.isEmpty()) {
            if (competition.getMatchStage() != null) {
                for (int competitionId : competition.getMatchStageList()) {
                    teamList.addAll(JSONHelper.loadAttendanceTeamList(competitionId, year));
                }
            } else {
                teamList.addAll(DBHelper.loadClubListByLeagueId(competition.getId()));
            }
        }

        for (int teamId : teamList) {
            ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoByCompetitionAndTeam(year, competition.getId(), teamId);
            RankingStatistic rs = updateSingleTeamRankingStatistic(teamId, matchInfos);

            // The key packs points, goal difference shifted by 200, and read order into one
            // number. It is negated so the ascending map lists the best team first. Example: 10
            // points, goal difference +5 and read third gives 10*100000 + 205*100 + 3 = 1020503,
            // so the key is -1020503. A team with 9 points, goal difference 0, read first gives
            // -920001 and sorts after it. On equal points and goal difference, the team read later
            // has the larger packed value and comes first.
            int index = -(rs.getPoints() * 100000 + (rs.getGd() + 200) * 100 + i);
            rankMap.put(index, rs);
            i++;
        }
        return rankMap;
    }

    /**
     * Unfinished matches are ignored. A winner id equal to the team counts as a win, -1 as a draw,
     * and any other id as a loss. Goal difference moves by the absolute score gap, so a 3-1 win
     * adds 3 points and +2, while a 1-3 loss adds no points and -2.
     */
    public static RankingStatistic updateSingleTeamRankingStatistic(int teamId, ArrayList<MatchInfo> matchInfos) {
        RankingStatistic rs = new RankingStatistic();
        rs.setClubId(teamId);
        for (MatchInfo matchInfo : matchInfos) {
            if (matchInfo.isFinish()) {
                if (matchInfo.getWinnerClubId() == teamId) {
                    rs.setWin(rs.getWin() + 1);
                    rs.setPoints(rs.getPoints() + 3);
                    rs.setGd(rs.getGd() + Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()));
                } else if (matchInfo.getWinnerClubId() == -1) {
                    rs.setDraw(rs.getDraw() + 1);
                    rs.setPoints(rs.getPoints() + 1);
                } else {
                    rs.setLost(rs.getLost() + 1);
                    rs.setGd(rs.getGd() - Math.abs(matchInfo.getHomeScore() - matchInfo.getAwayScore()));
                }
            }
        }

        return rs;
    }

    /**
     * Writes one scheduled match row and returns its id. absoluteWeek is (season - 2023) * 52 plus
     * the relative week of the 0-based round. The id is the competition id followed by that week
     * in four digits and the sequence in two. Example: competition 15, season 2025, relative week
     * 10, sequence 3 gives 104 + 10 = 114, and the id is "15" + "0114" + "03" = 15011403.
     * Sequences above 99 or weeks above 9999 would change the digit layout.
     */
    public static Long generateMatchInfoToDB(int homeTeamId, int awayTeamId, Competition competition, int round, int group, int matchSequence) {
        int absoluteWeek = (competition.getYearOfCurrentSeason() - ConstantUtil.BASIC_YEAR) * 52 + competition.getRelativeMatchWeeks().get(round);
        int competitionId = competition.getId();
        long firstMatchId = Long.parseLong(String.valueOf(competitionId) + String.format(Locale.CHINESE, "%04d", absoluteWeek) + String.format(Locale.CHINESE, "%02d", matchSequence));


        ContentValues values = new ContentValues();
        values.put("id", firstMatchId);
        values.put("week", absoluteWeek);
        values.put("competitionId", competitionId);
        values.put("season", competition.getYearOfCurrentSeason());
        values.put("round", round + 1);
        values.put("homeClubId", homeTeamId);
        values.put("awayClubId", awayTeamId);
        values.put("homeScore", -1);
        values.put("awayScore", -1);
        // "group" is an SQL keyword, so the column name is quoted with backticks.
        values.put("`group`", group);

        // playerRole is 0 when the player's club or national team plays at home, 1 when it plays
        // away, and 2 otherwise. The home test is checked first.
        int playerRole = 2;
        if (homeTeamId == Character.currentClubId || homeTeamId == Character.nationalTeamId) {
            playerRole = 0;
        } else if (awayTeamId == Character.currentClubId || awayTeamId == Character.nationalTeamId) {
            playerRole = 1;
        }
        values.put("playerRole", playerRole);

        // SQLiteDatabase.replace inserts the row, or replaces an existing row that conflicts with
        // it on a unique key.
        DBHelper.getMainDB().replace("matches", null, values);
        return firstMatchId;
    }

    /**
     * Follows father ids up to the root competition. It then reports whether the root, or any
     * stage in its stage groups, is in Character.competitionList. The break only leaves the
     * current stage group; later groups are still scanned, which cannot change a true result.
     */
    public static boolean isSelfAttendCompetition(int competitionId) {
        Competition competition=JSONHelper.loadCompetitionById(competitionId);
        while(competition.getFatherMatchId() != -1){
            competition = JSONHelper.loadCompetitionById(competition.getFatherMatchId());
        }
        boolean isSelfAttendCompetition =Character.competitionList.contains(competition.getId());
        if(!isSelfAttendCompetition&&!competition.getMatchStage().isEmpty()){
            for(ArrayList<Integer> matchStages:competition.getMatchStage()){
                for(int matchStage:matchStages){
                    if(Character.competitionList.contains(matchStage)){
                        isSelfAttendCompetition=true;
                        break;
                    }
                }
            }
        }

        Log.d("competition",String.format("FixtureAssist[614] | %d is %s self attend",competitionId,isSelfAttendCompetition?"":"not"));
        return isSelfAttendCompetition;

    }

    // Returns whether the stage is finished; runs the finish handling when it has just finished
    public static boolean competitionStageFinishCheck(int competitionId){
        Log.d("competition", String.format("FixtureAssist[631] | week %d %d finish check",Date.getAbsoluteWeek(),competitionId));

        Competition competition=JSONHelper.loadCompetitionById(competitionId);

        // Only a stage not yet flagged finished is re-checked. isCompetitionStageFinished writes
        // the flags when every match is done, so the finish handling runs on that transition only,
        // and later calls return the stored flag.
        if(!competition.isFinished()){
            if(isCompetitionStageFinished(competition,competition.getYearOfCurrentSeason())){
                competitionFinishedThings(competitionId);
                return true;
            }
        }
        return competition.isFinished();

    }


    /**
     * Every stage in every stage group must be finished for its own current season.
     * isCompetitionStageFinished checks this and also writes the finished flags of stages it finds
     * complete. The method returns false at the first unfinished stage. A root without stages is
     * reported finished at once; its row is left as its own stage check wrote it, as the rollover
     * that check ran may already have reset the row for the next season.
     */
    public static boolean fullCompetitionFinishCheck(int competitionId){
        Log.d("competition", String.format("FixtureAssist[666] | %d fullCompetitionFinishCheck",competitionId));

        Competition competition=JSONHelper.loadCompetitionById(competitionId);

        if(competition.isFinished()){
            return true;
        }
        for(ArrayList<Integer> matchStages:competition.getMatchStage()){
            for(int matchStage:matchStages){
                Competition matchStageCompetition=DBHelper.loadCompetition(matchStage);
                if(!isCompetitionStageFinished(matchStageCompetition,matchStageCompetition.getYearOfCurrentSeason())){
                    return false;
                }
            }
        }

        // The contains check keeps a competition from appearing twice in
        // MainGame.finishedCompetitions when this runs again before the row is reread.
        if(competition.isSelfAttendance()&&!MainGame.finishedCompetitions.contains(competitionId)){
            MainGame.finishedCompetitions.add(competitionId);
            Log.d("competition",String.format("FixtureAssist[630] | %d is self attend",competition.getRootCompetitionId()));
        }
        ContentValues values = new ContentValues();
        values.put("isFinished", 1);
        if(!competition.getMatchStage().isEmpty()) DBHelper.getMainDB().update("competitions", values, "id=?", new String[]{String.valueOf(competitionId)});
        Log.d("competition", String.format("FixtureAssist[637] | %d is finish",competitionId));

        return true;
    }

    /**
     * Scans country ids 900 through 906 inclusive for competitions DBHelper returns with the
     * argument true. For each one that can start, it rolls over the trophies for that trophy's
     * country id through createContinentTrophyDatum. isCompetitionStageCanStart may write isOpen
     * for the trophy during the scan.
     */
    public static void continentCompetitionStartCheck(){
        for(int i=900;i<=906;i++){
            ArrayList<Integer> competitions = DBHelper.loadIsFinishedAndOpenMainCompetitions(true,i);
            for(int competitionId:competitions){

                if(isCompetitionStageCanStart(competitionId)){
                    Log.d("competition", String.format("FixtureAssist[689] | continent trophy %d is start",competitionId));
                    Trophy trophy=JSONHelper.loadTrophyById(competitionId);
                    TreeMap<Integer, Trophy> trophyMap=new TreeMap<>();
                    trophyMap.put(competitionId,trophy);
                    createContinentTrophyDatum(trophy.getCountryId());
                }
            }
        }

    }

    /**
     * Rolls one stage over to its next season and returns whether it did. A stage that cannot be
     * loaded, or that JSONHelper.isStageExist rejects, returns false with nothing written.
     * Otherwise the sources are flagged, the year advanced with the stage closed, and teams
     * assigned, with placeholder ids when none are known. A fresh schedule is generated, and the
     * datum, calendar weeks and attendance are recorded.
     */
    private static boolean createTrophy(ArrayList<XTrophyDatumY> newDatumList, int trophyId){
        Trophy stageTrophy = JSONHelper.loadTrophyById(trophyId);


        if (stageTrophy != null && JSONHelper.isStageExist(stageTrophy)) {
            checkAndMarkSourceCompetitionsAsNeedUpdate(stageTrophy);


            ContentValues values2 = new ContentValues();
            values2.put("yearOfCurrentSeason", stageTrophy.getYearOfCurrentSeason() + stageTrophy.getSeasonInterval());
            values2.put("isFinished", 0);
            values2.put("isOpen", 0);
            values2.put("isChosen", 1);
            values2.put("isNeedUpdate", 1);
            DBHelper.getMainDB().update("competitions", values2, "id=?", new String[]{String.valueOf(stageTrophy.getId())});

            Log.i("createNewSchedule", String.format("FixtureAssist[665] | trophy %d update yearOfCurrentSeason %d", stageTrophy.getId(), stageTrophy.getYearOfCurrentSeason() + stageTrophy.getSeasonInterval()));
            JSONHelper.clearTrophyCache(stageTrophy.getId());

            // Reloaded after clearing the cache, so the team list, schedule and attendance below
            // use the advanced season year and the closed state.
            stageTrophy = JSONHelper.loadTrophyById(trophyId);


            TreeMap<Integer, RankingStatistic> XTrophyRankingY = new TreeMap<>();
            ArrayList<Integer> XTrophyClubY;

            XTrophyClubY = createCompetitionTeam(stageTrophy);

            // Called so that isOpen 1 is written when the stage's entry conditions already hold
            // for the new season.
            isCompetitionStageCanStart(stageTrophy.getId());
            if (XTrophyClubY.contains(Character.currentClubId) || XTrophyClubY.contains(Character.nationalTeamId)) {
                Character.competitionList.add(trophyId);
            }

            // An empty match list makes a knockout stage get a newly generated bracket; group
            // stages ignore the list.
            createTrophyStageSchedule(XTrophyClubY, stageTrophy, new ArrayList<>());



            XTrophyDatumY newXtropyDatumY = new XTrophyDatumY(null, trophyId, XTrophyRankingY, XTrophyClubY);
            newDatumList.add(newXtropyDatumY);
            addTrophyStageCalender(stageTrophy);


            JSONHelper.updateAttendance(stageTrophy.getId(), stageTrophy.getYearOfCurrentSeason(), XTrophyClubY);
            return true;

        }
        return false;
    }

    /**
     * Re-prepares a stage for its current season without advancing the year; it is reached through
     * updateNextCompetitionStage. Unlike createTrophy, it reads the season's stored matches, so a
     * knockout stage that already has matches is updated from them instead of regenerated. Returns
     * false when the stage cannot be loaded or JSONHelper.isStageExist rejects it.
     */
    public static boolean updateTrophy(int trophyId) {
        Trophy stageTrophy = JSONHelper.loadTrophyById(trophyId);

        if (stageTrophy != null && JSONHelper.isStageExist(stageTrophy)) {
            ContentValues values2 = new ContentValues();
            values2.put("isFinished", 0);
            // isOpen is computed from the row as it stands before this write, which also resets
            // isFinished to 0.
            values2.put("isOpen", isCompetitionStageCanStart(stageTrophy.getId()) ? 1 : 0);


            DBHelper.getMainDB().update("competitions", values2, "id=?", new String[]{String.valueOf(stageTrophy.getId())});

            Log.i("createNewSchedule", String.format("FixtureAssist[778] | trophy %d update yearOfCurrentSeason %d", stageTrophy.getId(), stageTrophy.getYearOfCurrentSeason()));
            JSONHelper.clearTrophyCache(stageTrophy.getId());

            stageTrophy = JSONHelper.loadTrophyById(trophyId);


            TreeMap<Integer, RankingStatistic> XTrophyRankingY = new TreeMap<>();
            ArrayList<Integer> XTrophyClubY;

            XTrophyClubY = createCompetitionTeam(stageTrophy);

            if (XTrophyClubY.contains(Character.currentClubId) || XTrophyClubY.contains(Character.nationalTeamId)) {
                Character.competitionList.add(trophyId);
            }

            ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(stageTrophy.getYearOfCurrentSeason(), trophyId, -1);

            createTrophyStageSchedule(XTrophyClubY, stageTrophy, matchInfos);
            addTrophyStageCalender(stageTrophy);


            JSONHelper.updateAttendance(stageTrophy.getId(), stageTrophy.getYearOfCurrentSeason(), XTrophyClubY);
            return true;

        }
        return false;
    }

    /**
     * Re-prepares a league for its current season: it clears the flags, reopens the league if it
     * can start, assigns teams, generates a round-robin schedule from the attendance of
     * getSeasonListYear() when the season has no stored matches (their ids would be the same, so
     * a played season keeps its rows), adds calendar weeks and stores the attendance. The two
     * writes are separate for a reason. isCompetitionStageCanStart returns true at once for an
     * open row, so isOpen must be 0 and the cache cleared before it runs for the full check to
     * happen.
     */
    private static boolean updateLeague(int leagueId) {
        League league = JSONHelper.loadLeagueById(leagueId);
        if(league != null){
     
            ContentValues values2 = new ContentValues();
            values2.put("isFinished", 0);
            values2.put("isOpen", 0);

            DBHelper.getMainDB().update("competitions", values2, "id=?", new String[]{String.valueOf(league.getId())});

            Log.i("createNewSchedule", String.format("FixtureAssist[778] | league %d update yearOfCurrentSeason %d", league.getId(), league.getYearOfCurrentSeason() + league.getSeasonInterval()));
            JSONHelper.clearLeagueCache(league.getId());

            ContentValues values3 = new ContentValues();
            values3.put("isOpen", isCompetitionStageCanStart(league.getId()) ? 1 : 0);
            DBHelper.getMainDB().update("competitions", values3, "id=?", new String[]{String.valueOf(league.getId())});

            JSONHelper.clearLeagueCache(league.getId());
            league = JSONHelper.loadLeagueById(leagueId);

            TreeMap<Integer, RankingStatistic> XTrophyRankingY;
            ArrayList<Integer> XLeagueClubY;

            XTrophyRankingY = new TreeMap<>();
            XLeagueClubY = createCompetitionTeam(league);

            if (XLeagueClubY.contains(Character.currentClubId) || XLeagueClubY.contains(Character.nationalTeamId)) {
                Character.competitionList.add(leagueId);
            }

            ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(league.getYearOfCurrentSeason(), leagueId, -1);

            ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(leagueId, league.getSeasonListYear());

            if (matchInfos.isEmpty()) {
                createNewLeagueSchedule(teamList, league);
            }


            addLeagueCalender(league);

            JSONHelper.updateAttendance(league.getId(), league.getYearOfCurrentSeason(), XLeagueClubY);
            return true;
        }
        return false;

    }


    /**
     * A competition is in its final week when its range end equals the current relative week or
     * lies exactly 52 weeks after it. For example, an end week of 60 at relative week 8 gives 52
     * and counts.
     */
    public static boolean isFinalWeek(Competition competition) {
        int[] weekRange = JSONHelper.loadCompetitionWeekRange(competition);
        return (weekRange[1] - Date.getRelativeWeek() == 0 || weekRange[1] - Date.getRelativeWeek() == 52);
    }

    /**
     * A stage counts as finished when its row says so, or when it has at least one match this
     * season and all of them are finished. In the second case isOpen 1 and isFinished 1 are
     * written and the cache is cleared, so later calls take the early return. A season with no
     * stored matches is never finished.
     */
    public static boolean isCompetitionStageFinished(Competition competition, int season) {
        if (competition.isFinished()) {
            return true;

        } else {
            ArrayList<MatchInfo> matchInfoList =DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(season,competition.getId(),-1);

            if (matchInfoList.isEmpty()) {
                return false;
            } else {
                boolean isAllMatchFinished = true;
                for (MatchInfo matchInfo : matchInfoList) {
                    if (matchInfo.isFinish()) {
                        continue;
                    }
                    Log.d("competition", String.format("FixtureAssist[739] | week %d %d not finish", Date.getAbsoluteWeek(), competition.getId()));
                    isAllMatchFinished = false;
                    break;
                }
                if (isAllMatchFinished) {
                    ContentValues values = new ContentValues();
                    values.put("isOpen", 1);
                    values.put("isFinished", 1);
                    DBHelper.getMainDB().update("competitions", values, "id=?", new String[]{String.valueOf(competition.getId())});
                    Log.d("competition", String.format("FixtureAssist[810] | %d is finish", competition.getId()));
                    JSONHelper.clearTrophyCache(competition.getId());

                    return true;
                }else{
                    return false;
                }
            }

        }

    }

    /**
     * Handles a competition that has just finished. A league applies promotion and demotion for
     * each neighbouring competition that is open, then is re-prepared; a league whose clubs move
     * keeps its finished row instead, for the week-end renewal. Any competition with a next
     * stage renews that stage's attendance and re-prepares it if it can start. A stage then checks
     * whether its whole root is finished and, if so, repeats this handling for the root. A
     * competition without a father records its history and starts its next season, unless its
     * clubs move.
     */
    public static void competitionFinishedThings(int competitionId) {
        Log.d("competition", "FixtureAssist[785] | " + competitionId + " finished things");
        Competition competition = JSONHelper.loadCompetitionById(competitionId);
        boolean isClubMoving = false;
        if (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {

            League league = JSONHelper.loadLeagueById(competition.getId());
            XLeagueData xLeagueDatum = LeagueData.getLeagueDataByLeagueId(competitionId);
            XLeagueDataY xLeagueDatumY = xLeagueDatum.getXLeagueData(league.getId());

            // Promotion and demotion read the same in-memory ranking and only write nextLeagueId
            // for the clubs concerned, so their order does not affect each other.
            if (DBHelper.isCompetitionOpen(league.getUpperCompetition())) {
                isClubMoving = !promoteClub(xLeagueDatumY, league).isEmpty();

            }

            if (DBHelper.isCompetitionOpen(league.getLowerCompetition())) {
                isClubMoving |= !demoteClub(xLeagueDatumY, league).isEmpty();
            }
            // Clubs that move leave their flags for the season summary and wait, with the finished
            // row, for the week-end renewal (WeeklyPeriod.updateNewSeason): the division they move
            // to may finish later in the same week and flag its own movers only then.
            if (isClubMoving) {
                JSONHelper.clearLeagueCache(competitionId);
            } else {
                updateNextCompetitionStage(competition);
            }
        }


        if (competition.getNextMatchId() != -1) {

            AttendanceHelper.renewCompetitionAttendances(competition.getNextMatchId());
            Trophy trophy = JSONHelper.loadTrophyById(competition.getNextMatchId());
            if (trophy != null) {
                if (isCompetitionStageCanStart(trophy.getId())) {
                    updateNextCompetitionStage(trophy);
                }

            } else {
                Log.e("competition", "FixtureAssist[779] | Trophy is null");
            }


        }
        if (competition.getFatherMatchId() != -1) {
            if (fullCompetitionFinishCheck(competition.getRootCompetitionId())) {
                // The recursion moves to the root id; a competition whose father id is -1 takes
                // the history branch instead of recursing again.
                competitionFinishedThings(competition.getRootCompetitionId());
            }
        } else {
            JSONHelper.updateHistory(competition.getId(), competition.getYearOfCurrentSeason());
            if (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                if (!isClubMoving) FixtureAssist.createXLeagueData(LeagueData.getLeagueDataByLeagueId(competitionId));
            } else if (competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                FixtureAssist.createXTrophyData(TrophyData.getXTrophyDataByRootCompetitionId(competitionId));
            }

        }
    }

    /**
     * Opens a root trophy when at least one stage flagged as needing an update is already open or
     * can start now, then reloads its stage data with loadXTrophyData. Stages not flagged are
     * ignored. isCompetitionStageCanStart may open individual stages as it runs, even if the root
     * stays closed.
     */
    public static boolean isMainCompetitionCanStart(int competitionId) {
        boolean isMainCompetitionCanStart = false;
        Trophy trophy = JSONHelper.loadTrophyById(competitionId);
        for (int stageCompetitionId : trophy.getMatchStageList()) {
            Competition stageCompetition = DBHelper.loadCompetition(stageCompetitionId);
            if(stageCompetition.isNeedUpdate()){
                if(DBHelper.loadCompetition(stageCompetitionId).isOpen()){
                    isMainCompetitionCanStart = true;
                }else if(FixtureAssist.isCompetitionStageCanStart(stageCompetitionId)){
                    isMainCompetitionCanStart = true;
                }
            }
        }
        if(isMainCompetitionCanStart){
            ContentValues values = new ContentValues();
            values.put("isOpen", 1);
            DBHelper.getMainDB().update("competitions", values, "id=?", new String[]{String.valueOf(competitionId)});
            JSONHelper.clearTrophyCache(competitionId);
            loadXTrophyData(TrophyData.getXTrophyDataByRootCompetitionId(competitionId),competitionId);

            Log.d("competition", String.format("FixtureAssist[888] | %d can start",competitionId));
        }
        return isMainCompetitionCanStart;
    }


    /**
     * An already open competition returns true at once. A trophy stage needs attendance without
     * placeholder ids (createCompetitionTeam uses negative ones). The list is renewed when it is
     * empty or has any, and isOpen 1 is written when the stage can start. A league needs the next
     * season's attendance, or the next season's club map, to hold exactly getTeamAmount teams.
     * That branch writes nothing itself, so callers store the result.
     */
    public static boolean isCompetitionStageCanStart(int competitionId) {

        Competition competition = DBHelper.loadCompetition(competitionId);
        if (competition.isOpen()) {

            return true;
        }
        int matchType = DBHelper.loadCompetitionType(competitionId);
        if (matchType == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {

            Trophy trophyStage = JSONHelper.loadTrophyById(competitionId);
            boolean allPreCompetitionFinished = true;
            ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(trophyStage.getId(),trophyStage.getYearOfCurrentSeason());
            boolean hasNegative = teamList.stream()
                        .anyMatch(teamId -> teamId < 0);
            if (hasNegative || teamList.isEmpty()) {
                // Renewal may still give placeholders or an empty list; the stage then stays
                // closed, and a placeholder result also skips the size check below.
                teamList = AttendanceHelper.renewCompetitionAttendances(competitionId);
                hasNegative = teamList.stream().anyMatch(teamId -> teamId < 0);
                if(hasNegative||teamList.isEmpty()){
                    allPreCompetitionFinished = false;
                }
            }
            // A list of the right size goes straight to opening. With a wrong size and a pre-match
            // id of -1, the stage can still open once the source of every attendance range has
            // reached the required season. That source check is waived while
            // GameData.isAutoRunning is set. Without a -1 pre-match id, a size mismatch keeps it
            // closed.
            if (!hasNegative && teamList.size() != trophyStage.getTeamAmount()) {
                if (trophyStage.getPreMatchId().contains(-1)) {

                    ArrayList<Competition.TeamRange> teamCompList = trophyStage.getAttendTeamRange();
                    for (Competition.TeamRange teamRange : teamCompList) {
                        if(GameData.isAutoRunning){
                            allPreCompetitionFinished = true;
                        }else{
                            allPreCompetitionFinished = isCompetitionNeedSourceCompetitionYearFinished(trophyStage.getId(),teamRange.getId());
                        }

                        if(!allPreCompetitionFinished) break;
                    }
                } else {
                    Log.d("competition", String.format("FixtureAssist[868] | %d can't start, current attendance size is %d", competitionId, teamList.size()));
                    allPreCompetitionFinished = false;
                }
            }
            if (allPreCompetitionFinished) {

                ContentValues values = new ContentValues();
                values.put("isOpen", 1);
                DBHelper.getMainDB().update("competitions", values, "id=?", new String[]{String.valueOf(trophyStage.getId())});
                JSONHelper.clearTrophyCache(trophyStage.getId());
                Log.d("competition", String.format("FixtureAssist[926] | %d can start", competitionId));
                // National team squads are refreshed at the moment the stage opens, when the stage
                // allows player list changes.
                if(trophyStage.getCanChangePlayerList()){
                    trophyStage.updateAllNationalTeams();
                }
            }
            return allPreCompetitionFinished;
        } else if (matchType == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
            League league = DBHelper.loadLeague(competitionId);
            // createXLeagueData calls this before advancing the year, so the year checked is the
            // one about to begin.
            ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(competitionId, league.getYearOfCurrentSeason() + league.getSeasonInterval());
            if (teamList.isEmpty()) {
                Map<Integer, Club> clubMap = DBHelper.loadNextSeasonClubMapByLeagueId(competitionId);
                teamList = new ArrayList<>(clubMap.keySet());
            }
            if (teamList.size() == league.getTeamAmount()) {
                Log.d("competition", String.format("FixtureAssist[821] | %d is start", competitionId));
                if(league.getCanChangePlayerList()){
                    league.updateAllNationalTeams();
                }

                return true;

            }

        }
        Log.d("competition", String.format("FixtureAssist[825] | %d is not start", competitionId));
        return false;
    }

    /**
     * The cache is cleared first, so updateLeague or updateTrophy load the current row. Other
     * match types are ignored.
     */
    public static void updateNextCompetitionStage(Competition competition){
        if(competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()){
            JSONHelper.clearLeagueCache(competition.getId());
            updateLeague(competition.getId());
        }else if(competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
            JSONHelper.clearTrophyCache(competition.getId());
            updateTrophy(competition.getId());
        }
    }

    /**
     * Adds a league's match weeks and transfer-window weeks to GameData.calendar, keyed by
     * absolute week. The round is the week's 1-based position among match weeks, or -1 for a
     * transfer-only week. An existing WeekInfo just gains this league's entry.
     */
    private static void addLeagueCalender(League league) {
        ArrayList<Integer> matchWeeks = league.getAbsoluteMatchWeeks();
        ArrayList<Integer> winterTransferWeeks = league.getAbsoluteWinterTransferWeeks();
        ArrayList<Integer> summerTransferWeeks = league.getAbsoluteSummerTransferWeeks();
        Set<Integer> weeksSet = new HashSet<>(matchWeeks);
        weeksSet.addAll(summerTransferWeeks);
        weeksSet.addAll(winterTransferWeeks);
        for (int week : weeksSet) {
            int round;
            if (matchWeeks.contains(week)) {
                round = matchWeeks.indexOf(week) + 1;
            } else {
                round = -1;
            }

            boolean isTransferWindowOpen;
            if (winterTransferWeeks.contains(week) || summerTransferWeeks.contains(week)) {
                isTransferWindowOpen = true;
            } else {
                isTransferWindowOpen = false;
            }
            WeekInfo weekInfo;
            if (GameData.calendar.containsKey(week)) {
                weekInfo = GameData.calendar.get(week);
                weekInfo.addLeagueMap(league.getId(), round);
                if (isTransferWindowOpen) {
                    weekInfo.addTransferWindowList(league.getId());
                }
            } else {
                // A new WeekInfo gets year Date.getRelativeYear() + week / 52 and the week within
                // the year as week mod 52. For example, absolute week 110 gives a year offset of 2
                // and week 6. The third argument is 0 here and 1 for trophy stages.
                weekInfo = new WeekInfo(Date.getRelativeYear() + week / 52, week - week / 52 * 52, 0, league.getId(), round, isTransferWindowOpen);
            }
            GameData.calendar.put(week, weekInfo);
        }
    }

    /**
     * Adds each match week of a stage to GameData.calendar with its 1-based round number, using
     * the same year and week split as addLeagueCalender and no transfer window.
     * getAbsoluteMatchWeeks must have at least as many entries as getRelativeMatchWeeks, because
     * both are indexed by the same position.
     */
    public static void addTrophyStageCalender(Trophy trophyStage) {
        for (int i = 0; i < trophyStage.getRelativeMatchWeeks().size(); i++) {
            WeekInfo weekInfo;
            int week = trophyStage.getAbsoluteMatchWeeks().get(i);
            if (GameData.calendar.containsKey(week)) {
                weekInfo = GameData.calendar.get(week);
                weekInfo.addTrophyMap(trophyStage.getId(), i + 1);
            } else {
                weekInfo = new WeekInfo(Date.getRelativeYear() + week / 52, week - week / 52 * 52, 1, trophyStage.getId(), i + 1, false);
            }
            GameData.calendar.put(week, weekInfo);
        }
    }

    /**
     * 检查并标记源赛事为需要更新
     * 从 attendTeamRange 中提取源赛事ID（id > 0 的值），并更新 competitions 表的 isNeedUpdate 为 1
     * 
     * @param trophy 目标赛事对象
     */
    private static void checkAndMarkSourceCompetitionsAsNeedUpdate(Trophy trophy) {
        if (trophy == null) {
            return;
        }
        
        ArrayList<Competition.TeamRange> attendTeamRange = trophy.getAttendTeamRange();
        if (attendTeamRange == null || attendTeamRange.isEmpty()) {
            return;
        }
        
        // 收集所有有效的源赛事ID（id > 0）
        List<Integer> sourceCompetitionIds = new ArrayList<>();
        for (Competition.TeamRange teamRange : attendTeamRange) {
            int competitionId = teamRange.getId();
            if (competitionId > 0) {
                sourceCompetitionIds.add(competitionId);
                Log.d("competition", String.format("FixtureAssist | Found source competition %d from attendTeamRange", competitionId));
            }
        }
        
        // 更新所有源赛事的 isNeedUpdate 为 1
        if (!sourceCompetitionIds.isEmpty()) {
            for (Integer competitionId : sourceCompetitionIds) {
                ContentValues values = new ContentValues();
                values.put("isNeedUpdate", 1);
                // Clearing each source's cache keeps a later JSONHelper load from returning an
                // object held before isNeedUpdate was set.
                DBHelper.getMainDB().update("competitions", values, "id=?", new String[]{String.valueOf(competitionId)});
                JSONHelper.clearTrophyCache(competitionId);
            }
        }
    }

    /**
     * 检查参赛名单人数是否等于参赛队伍数且不含负数ID
     *
     * @param competition 赛事对象
     * @return 人数相符且没有负数ID时 true，否则 false
     */
    public static boolean isTrophyAttendanceFullOfTrueTeam(Competition competition) {
        // The size is checked first, so a list of the right length fails only if it holds a
        // negative id; with a team amount of 0, an empty list counts as full.
        ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(competition.getId(), competition.getYearOfCurrentSeason());
        if (teamList.size() != competition.getTeamAmount()) {
            return false;
        }
        for (int id : teamList) {
            if (id < 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * 加载赛事参赛名单；人数不符时重新生成名单，仍为空则用负数ID占位
     * 
     * @param competition 赛事对象
     * @return 处理后的参赛名单
     */
    public static ArrayList<Integer> createCompetitionTeam(Competition competition) {
        // If the stored list already has getTeamAmount entries, it is returned and the competition
        // is marked open. Otherwise attendances are renewed, and a renewed list of any non-zero
        // size is returned even when still short. With nothing renewed and a team amount of 4, the
        // result is [-1, -2, -3, -4]. These are the negative ids that isCompetitionStageCanStart
        // and isTrophyAttendanceFullOfTrueTeam reject.
        ArrayList<Integer> teamList = new ArrayList<>();
        teamList = JSONHelper.loadAttendanceTeamList(competition.getId(),competition.getYearOfCurrentSeason());
        if (teamList.size() == competition.getTeamAmount()) {
            if (!competition.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("isOpen", 1);
                DBHelper.getMainDB().update("competitions", values, "id=?", new String[]{String.valueOf(competition.getId())});
                JSONHelper.clearTrophyCache(competition.getId());
                Log.d("competition", String.format("FixtureAssist[888] | %d can start", competition.getId()));
            }
            return teamList;
        }

        teamList = AttendanceHelper.renewCompetitionAttendances(competition.getId());
        Log.d("competition", String.format("FixtureAssist[1005] | Trophy %d size %d, Team: ",competition.getId(), teamList.size())+teamList);
        if(teamList.isEmpty()){
            teamList = new ArrayList<>();
            for (int i = 1; i <= competition.getTeamAmount(); i++) {
                teamList.add(-i);
            }
            return teamList;
        }
        return teamList;
    }

    /**
     * Group stages get groups from the team list whatever matchInfos holds. A knockout stage is
     * updated from existing matches when any are given, and otherwise gets a new bracket.
     * createTrophy passes an empty list, and updateTrophy passes the season's stored matches.
     */
    public static void createTrophyStageSchedule(ArrayList<Integer> teamList,Trophy trophy,
                                                  ArrayList<MatchInfo> matchInfos){
        if(trophy.isGroupStage()){
            TournamentScheduler.generateGroupStageGroups(trophy.getId(),teamList);
        }else{
            if(!matchInfos.isEmpty()){
                TournamentScheduler.updateKnockoutStageSchedule(trophy.getId(),matchInfos);
            }else{
                TournamentScheduler.generateKnockoutStageSchedule(trophy.getId(),teamList);
            }
            
        }
        

    }

    /**
     * Builds the stage's schedule in the same shape as loadLeagueSchedule: a 0-based round index
     * mapped to the ids of matches stored for that absolute week.
     */
    private static TreeMap<Integer, ArrayList<Long>> loadTrophyStageSchedule(int trophyId) {
        TreeMap<Integer, ArrayList<Long>> schedule = new TreeMap<>();
        Trophy trophy = JSONHelper.loadTrophyById(trophyId);
        for (int i = 0; i < trophy.getAbsoluteMatchWeeks().size(); i++) {
            ArrayList<MatchInfo> matchInfos = DBHelper.loadMatchInfoByWeekAndCompetition(trophy.getAbsoluteMatchWeeks().get(i), trophy.getId());
            ArrayList<Long> matchIds = new ArrayList<>();
            for (MatchInfo matchInfo : matchInfos) {
                matchIds.add(matchInfo.getMatchId());
            }


            schedule.put(i, matchIds);
        }
        return schedule;

    }


    /**
     * Merges the week ranges of a country's competitions into one season span and stores end - 52
     * + 1 as the relative start week. The first range sets both bounds, as does any range read
     * while start equals end. A range starting within the 52 weeks that end at the current end can
     * lower the start, and can raise the end while staying under start + 52. Example: [30, 70]
     * then [20, 60] gives start 20 and end 70, stored as 19.
     */
    private static void setRelativeSeasonStartWeek(int countryId) {
        int seasonStartWeek = 0;
        int seasonEndWeek = 0;
        TreeMap<String,Competition> competitions = DBHelper.loadCompetitionsByCountry(countryId);
        for(Competition competition:competitions.values()){
            int[] weekRange = JSONHelper.loadCompetitionWeekRange(competition);
            if(seasonStartWeek == seasonEndWeek){
                seasonStartWeek = weekRange[0];
                seasonEndWeek = weekRange[1];
            }else if((weekRange[0]<=seasonEndWeek&&weekRange[0]>seasonEndWeek-52)){
                seasonStartWeek=Math.min(seasonStartWeek,weekRange[0]);
                if(weekRange[1]>seasonEndWeek&&weekRange[1]<seasonStartWeek+52){
                    seasonEndWeek=weekRange[1];
                }
            }else if(weekRange[1]>=seasonStartWeek+52&&weekRange[0]<=seasonEndWeek){
                // range reaches past a full season; leave the current range as is
            }else{
                Log.e("create schedule", "exceptional season split");
            }

        }

        ContentValues values = new ContentValues();
        values.put("relativeSeasonStartWeek", seasonEndWeek - 52 + 1);
        DBHelper.getMainDB().update("countries", values, "id=?", new String[]{String.valueOf(countryId)});


    }


    /**
     * updateRanking's keys are negated, so descending order visits last place first. The first
     * getDemotionAmount clubs get nextLeagueId set to the lower competition, and only the teams
     * table is written here.
     */
    public static ArrayList<Integer> demoteClub(XLeagueDataY xLeagueDatumY, League league) {
        ArrayList<Integer> demotedClubs = new ArrayList<>();
        int i = 1;
        for (RankingStatistic rs : xLeagueDatumY.getXLeagueRankingY().descendingMap().values()) {

            if (i <= league.getDemotionAmount()) {

                ContentValues values5 = new ContentValues();
                values5.put("nextLeagueId", league.getLowerCompetition());
                DBHelper.getMainDB().update("teams", values5, "id=?", new String[]{String.valueOf(rs.getClubId())});
                demotedClubs.add(rs.getClubId());

            }
            i++;


        }

        Log.d("competition schedule", "FixtureAssist[966] | trophy: " + league.getName() + " demotedClubs: " + demotedClubs);
        return demotedClubs;
    }

    /**
     * Ascending key order puts the leader first, so the top getPromotionAmount clubs get
     * nextLeagueId set to the upper competition. For example, with an amount of 2 and ranked clubs
     * A, B, C, clubs A and B are flagged, and the counter passes C without writing.
     */
    public static ArrayList<Integer> promoteClub(XLeagueDataY xLeagueDatumY, League league) {
        ArrayList<Integer> promotedClubs = new ArrayList<>();
        int i = 1;
        for (RankingStatistic rs : xLeagueDatumY.getXLeagueRankingY().values()) {
            if (i <= league.getPromotionAmount()) {

                ContentValues values5 = new ContentValues();
                values5.put("nextLeagueId", league.getUpperCompetition());
                DBHelper.getMainDB().update("teams", values5, "id=?", new String[]{String.valueOf(rs.getClubId())});
                promotedClubs.add(rs.getClubId());

            }
            i++;
        }

        Log.d("competition schedule", "FixtureAssist[981] | trophy: " + league.getName() + " promotedClubs: " + promotedClubs);
        return promotedClubs;
    }

    /**
     * 从统一的 JSON 数据源读取队伍的分组信息
     * @param targetCompetition 目标赛事
     * @param season 赛季
     * @return 分组映射：Key=组号，Value=该组的队伍列表
     */
    public static Map<Integer, List<Integer>> loadTeamToGroupMap(Competition targetCompetition, int season) {
        Map<Integer, List<Integer>> groupToTeamsMap = new HashMap<>();
        
        // 1. 只针对子赛事
        if (targetCompetition.isMainCompetition() && !targetCompetition.getMatchStage().isEmpty()) {
            // A main competition with stage groups has no groups of its own and gets an empty map.
            return groupToTeamsMap;
        }
        
        // 2. 优先从参赛名单缓存读取分组信息
        List<CompetitionTeamAttendance> attendances = JSONHelper.getAttendancesCache();
        
        // Only the first attendance record with this id is examined. Within it, the first entry
        // for the season with group data wins. Failing that, an entry's positive ids become group
        // 1.
        for (CompetitionTeamAttendance attendance : attendances) {
            if (attendance.getId() != targetCompetition.getId()) continue;
            
            // 确保数据有效
            if (attendance.getClubs() != null) {
                for (CompetitionTeamAttendance.Clubs clubs : attendance.getClubs()) {
                    if (clubs.getYear() != season) continue;
                    
                    // 解析分组数据
                    if (clubs.getGroups() != null && !clubs.getGroups().isEmpty()) {
                        for (CompetitionTeamAttendance.Group group : clubs.getGroups()) {
                            int groupId = group.getGroup();
                            if (!groupToTeamsMap.containsKey(groupId)) {
                                groupToTeamsMap.put(groupId, new ArrayList<>());
                            }
                            groupToTeamsMap.get(groupId).addAll(group.getTeams());
                        }
                        return groupToTeamsMap;  // 找到分组数据，直接返回
                    } else if (clubs.getList() != null && !clubs.getList().isEmpty()) {
                        // 没有精确分组，但参赛名单存在，作为单一组处理
                        List<Integer> filteredList = new ArrayList<>();
                        for (Integer teamId : clubs.getList()) {
                            if (teamId > 0) filteredList.add(teamId);
                        }
                        if (!filteredList.isEmpty()) {
                            groupToTeamsMap.put(1, filteredList);
                            return groupToTeamsMap;
                        }
                    }
                }
            }
            break;  // 找到目标赛事但没有有效数据，退出循环
        }
        
        // 3. 缓存中没有分组数据时，按参赛名单分组（回退方案）
        ArrayList<Integer> teamList = JSONHelper.loadAttendanceTeamList(targetCompetition.getId(), targetCompetition.getYearOfCurrentSeason());
        // When the cache gives nothing, the team source falls back from the season's attendance to
        // the default team list, then to the league's club list for league competitions.
        if (teamList.isEmpty() && targetCompetition.getDefaultTeamList() != null && !targetCompetition.getDefaultTeamList().isEmpty()) {
            teamList = new ArrayList<>(targetCompetition.getDefaultTeamList());
            Log.d("FixtureAssist", "Using defaultTeamList for grouping: " + teamList);
        }
        if (teamList.isEmpty()) {
            Competition competition = DBHelper.loadCompetition(targetCompetition.getId());
            if (competition != null && competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
                teamList = DBHelper.loadClubListByLeagueId(competition.getId());
                Log.d("FixtureAssist", "Using league default team list for grouping: " + teamList);
            }
        }
        
        // 4. 使用 teamsPerGroup 数组分配队伍到组（回退方案）
        int[] teamsPerGroupArray = targetCompetition.getActualTeamsPerGroup();
        // Teams are dealt in list order by each group's size. For example, sizes [4, 4, 3] with 10
        // teams give groups 1 and 2 four teams each and group 3 two; a group left with no teams is
        // not added.
        if (teamsPerGroupArray != null && teamsPerGroupArray.length > 0) {
            int currentTeamIndex = 0;
            for (int groupIndex = 0; groupIndex < teamsPerGroupArray.length && currentTeamIndex < teamList.size(); groupIndex++) {
                int groupId = groupIndex + 1;  // 组索引从1开始
                int teamsInGroup = teamsPerGroupArray[groupIndex];
                List<Integer> groupTeams = new ArrayList<>();
                
                for (int j = 0; j < teamsInGroup && currentTeamIndex < teamList.size(); j++, currentTeamIndex++) {
                    groupTeams.add(teamList.get(currentTeamIndex));
                }
                
                if (!groupTeams.isEmpty()) {
                    groupToTeamsMap.put(groupId, groupTeams);
                }
            }
        } else if (!targetCompetition.isGroupStage() && targetCompetition.getNumberOfGroups() > 1) {
            // 回退到原有的均匀分配逻辑
            int teamsPerGroup = targetCompetition.getTeamAmount() / targetCompetition.getNumberOfGroups();
            // Group number is index / teamsPerGroup + 1. For example, a team amount of 8 in 2
            // groups gives 4 per group, so the team at index 5 goes to group 2.
            for (int i = 0; i < teamList.size(); i++) {
                int teamId = teamList.get(i);
                int groupId = (i / teamsPerGroup) + 1;  // 组索引从1开始
                if (!groupToTeamsMap.containsKey(groupId)) {
                    groupToTeamsMap.put(groupId, new ArrayList<>());
                }
                groupToTeamsMap.get(groupId).add(teamId);
            }
        } else {
            // 其余情况同样按每组队伍数均匀分配
            int teamsPerGroup = targetCompetition.getTeamAmount() / targetCompetition.getNumberOfGroups();
            // Same even split: with a team amount of 12 in 3 groups, indexes 0-3 form group 1,
            // indexes 4-7 group 2 and indexes 8-11 group 3.
            for (int i = 0; i < teamList.size(); i++) {
                int teamId = teamList.get(i);
                int groupId = (i / teamsPerGroup) + 1;  // 组索引从1开始
                if (!groupToTeamsMap.containsKey(groupId)) {
                    groupToTeamsMap.put(groupId, new ArrayList<>());
                }
                groupToTeamsMap.get(groupId).add(teamId);
            }
        }
        
        return groupToTeamsMap;
    }

    
    /**
     * 检查目标赛事所需的源赛事赛季是否已完赛
     * 源赛事完赛以 isFinished 为判断依据
     */
    public static boolean isCompetitionNeedSourceCompetitionYearFinished(int aimCompetitionId, int sourceCompetitionId) {
        // The needed season is the target's year minus getUsePreSeasonList() season intervals, and
        // a result of 0 is replaced by Date.getAbsoluteYear(). Combinations that match no branch
        // below return false.
        Competition aimCompetition = DBHelper.loadCompetition(aimCompetitionId);
        Competition sourceCompetition = DBHelper.loadCompetition(sourceCompetitionId);
        boolean isAllSourceCompetitionFinished = false;
        
        if(sourceCompetition.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
            // 联赛情况
            int trophyUseSeason = aimCompetition.getYearOfCurrentSeason() - aimCompetition.getUsePreSeasonList() * aimCompetition.getSeasonInterval();
            // League source, using the previous season: the source's last finished season is its
            // year, minus one interval while it is unfinished. Example: target 2026, interval 1
            // needs 2025. A source at 2025 still running counts as 2024 and fails; once finished
            // it counts as 2025 and passes. Using the current season, the source only has to have
            // reached the year.
            if(trophyUseSeason == 0) {
                trophyUseSeason = Date.getAbsoluteYear();
            }
            if(aimCompetition.getUsePreSeasonList() == 1) {
                // 使用上一届的情况
                int lastFinishedSeason = sourceCompetition.getYearOfCurrentSeason()
                        - (sourceCompetition.isFinished() ? 0 : sourceCompetition.getSeasonInterval());

                if(lastFinishedSeason >= trophyUseSeason) {
                    return true;
                }
                
            } else if (aimCompetition.getUsePreSeasonList() == 0) {
                // 使用本届的情况
                if(sourceCompetition.getYearOfCurrentSeason() >= trophyUseSeason) {
                    return true;
                }
                
            }

        } else if(sourceCompetition.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
            // 杯赛情况


            int lastFinishedSeason = sourceCompetition.getYearOfCurrentSeason()
                    - (sourceCompetition.isFinished() ? 0 : sourceCompetition.getSeasonInterval());
            // Trophy sources always use the last-finished rule, whatever getUsePreSeasonList() is.
            int trophyUseSeason = aimCompetition.getYearOfCurrentSeason()
                    - (aimCompetition.getUsePreSeasonList() ) * aimCompetition.getSeasonInterval();
            if(trophyUseSeason == 0) {
                    trophyUseSeason = Date.getAbsoluteYear();
                }

            if(lastFinishedSeason >= trophyUseSeason) {
                return true;
            }
            
        }
        
        
        return isAllSourceCompetitionFinished;
    }
}
