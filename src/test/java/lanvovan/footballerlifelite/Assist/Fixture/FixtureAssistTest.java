/*
 * Builds a new season for two shipped leagues, TOP and SECOND, then checks the generated fixtures,
 * the standings computed from stored results, and promotion and relegation between the two.
 * freshGame reloads the shipped data in a fixed sequence and is public static, so other test
 * classes start from the same state. newSeason clears the registered leagues and registers each
 * league with an empty XLeagueDataY holder. FixtureAssist.createXLeagueData then fills that holder
 * and writes the matches. The holders are kept in leagues so the tests can read the schedule and
 * ranking back.
 */
package lanvovan.footballerlifelite.Assist.Fixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Assist.Initialize;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Database.JSONManager;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

/** A new season of the shipped leagues: round robin, standings from written results, promotion and relegation. */
@RunWith(RobolectricTestRunner.class)
public class FixtureAssistTest {
    /**
     * The root competition ids of the two leagues; the promotion test treats TOP as the league
     * above SECOND.
     */
    static final int TOP = 130931, SECOND = 130932;

    /** The shipped data as a new career has it (CreateProfileActivity's order). */
    public static void freshGame() {
        Context context = RuntimeEnvironment.getApplication();
        // Static helpers keep connections and caches between tests, so they are closed and cleared
        // here before the shipped data is loaded again.
        DBHelper.closeDatabase();
        new Initialize().initialize();
        JSONHelper.clearAllCache();
        new AssetHelper(context);
        JSONManager.copyJsons();
        GameDatabase.openDatabases(context);
        new JSONHelper(context);
    }

    /**
     * One holder per league id. These are the same objects handed to createXLeagueData, so the
     * schedule and ranking it fills are read back from here.
     */
    private final Map<Integer, XLeagueDataY> leagues = new HashMap<>();

    @Before
    public void newSeason() {
        freshGame();
        // Empties the statically registered league data, so the two leagues added below are the
        // only ones registered.
        LeagueData.cleanupLeagueData();
        for (int id : new int[]{TOP, SECOND}) {
            // as ChooseLeagueActivity registers a chosen league, then the season start
            XLeagueData data = new XLeagueData();
            data.setCountryId(39);
            data.setRootCompetitionId(id);
            // Both TreeMaps start empty and are filled later with the league's schedule and
            // ranking.
            XLeagueDataY league = new XLeagueDataY("CHN", id, new TreeMap<>(), new TreeMap<>());
            data.addXLeagueDatumY(league);
            LeagueData.addXLeagueDatum(data);
            FixtureAssist.createXLeagueData(data);
            leagues.put(id, league);
        }
    }

    @Test
    public void everyClubMeetsEveryOtherHomeAndAwayOnceAWeek() {
        League league = JSONHelper.loadLeagueById(TOP);
        // The shipped data begins in 2023, which the query below hard-codes as the season.
        assertEquals(2023, league.getYearOfCurrentSeason());
        List<Integer> clubs = DBHelper.loadClubListByLeagueId(TOP);
        assertEquals(10, clubs.size());
        Map<String, Integer> weekOfPair = new HashMap<>();
        Map<Integer, HashSet<Integer>> clubsOfWeek = new HashMap<>();
        try (Cursor c = DBHelper.getMainDB().rawQuery("SELECT homeClubId, awayClubId, week FROM matches WHERE competitionId=? AND season=2023",
                new String[]{String.valueOf(TOP)})) {
            while (c.moveToNext()) {
                int home = c.getInt(0), away = c.getInt(1), week = c.getInt(2);
                assertTrue(clubs.contains(home) && clubs.contains(away) && home != away);
                // Map.put returns the previous value, so null means this home-and-away order is
                // new. Keys look like "5>7".
                assertEquals("pair played twice the same way round", null, weekOfPair.put(home + ">" + away, week));
                HashSet<Integer> playing = clubsOfWeek.computeIfAbsent(week, w -> new HashSet<>());
                // add returns false for a club already in the week's set, so both clubs must be
                // new to that week.
                assertTrue("a club plays twice in week " + week, playing.add(home) && playing.add(away));
            }
        }
        // Ten clubs each hosting the nine others give 10 × 9 = 90 ordered pairs.
        assertEquals(90, weekOfPair.size());
        for (int home : clubs) for (int away : clubs) {
            // home < away visits each unordered pair of clubs once.
            if (home < away) {
                int first = weekOfPair.get(home + ">" + away), second = weekOfPair.get(away + ">" + home);
                // one leg in each half of the season
                assertTrue((first <= 20) != (second <= 20));
            }
        }
        // The 18 match weeks fall on every second week: 4 to 20 in the first half and 28 to 44 in
        // the second. That gives nine rounds each, as ten clubs need.
        assertEquals(new HashSet<>(Arrays.asList(4, 6, 8, 10, 12, 14, 16, 18, 20, 28, 30, 32, 34, 36, 38, 40, 42, 44)), clubsOfWeek.keySet());
        // All ten clubs play in each of those weeks, so each round has five matches.
        for (HashSet<Integer> playing : clubsOfWeek.values()) assertEquals(10, playing.size());
        TreeMap<Integer, ArrayList<Long>> schedule = leagues.get(TOP).getXLeagueScheduleY();
        // The schedule in the league holder matches this: 18 rounds of five match ids each.
        assertEquals(18, schedule.size());
        for (ArrayList<Long> round : schedule.values()) assertEquals(5, round.size());
    }

    @Test
    public void resultsRankClubsByPointsThenGoalDifferenceAndMoveTheEnds() {
        // round 1: 3-0, 2-0, 1-0, 0-0, 1-1
        ArrayList<Long> round = leagues.get(TOP).getXLeagueScheduleY().get(1);
        // Three home wins by different margins give goal differences of +3, +2 and +1 at the top
        // and −1, −2 and −3 at the bottom. The two draws leave four clubs on 1 point with a
        // difference of 0.
        int[][] scores = {{3, 0}, {2, 0}, {1, 0}, {0, 0}, {1, 1}};
        MatchInfo[] played = new MatchInfo[5];
        for (int i = 0; i < 5; i++) {
            played[i] = DBHelper.loadMatchInfo(round.get(i));
            played[i].setHomeScore(scores[i][0]);
            played[i].setAwayScore(scores[i][1]);
            played[i].setFinish(true);
            // The table below is rebuilt from these stored results, not from the MatchInfo
            // objects.
            MatchAssist.writeResultToDB(played[i]);
        }
        FixtureAssist.updateRankingToData(TOP);
        // The ranking map's values come in table order, so index 0 is first place.
        ArrayList<RankingStatistic> table = new ArrayList<>(leagues.get(TOP).getXLeagueRankingY().values());
        assertEquals(10, table.size());
        // A win gives 3 points and a draw 1, so there are three clubs on 3, four on 1 and three on
        // 0. Goal difference splits equal points, so among the winners +3 ranks above +2, which
        // ranks above +1.
        int[] points = {3, 3, 3, 1, 1, 1, 1, 0, 0, 0};
        int[] difference = {3, 2, 1, 0, 0, 0, 0, -1, -2, -3};
        for (int i = 0; i < 10; i++) {
            assertEquals("points of place " + (i + 1), points[i], table.get(i).getPoints());
            assertEquals("goal difference of place " + (i + 1), difference[i], table.get(i).getGd());
            // the later rounds are unplayed and count for nothing
            assertEquals(1, table.get(i).getWin() + table.get(i).getDraw() + table.get(i).getLost());
        }
        assertEquals(played[0].getHomeClubId(), table.get(0).getClubId());
        // The 3–0 winner tops the table, and its opponent, at −3, is last.
        assertEquals(played[0].getAwayClubId(), table.get(9).getClubId());

        List<Integer> demoted = FixtureAssist.demoteClub(leagues.get(TOP), JSONHelper.loadLeagueById(TOP));
        // Relegation takes the bottom two in table order: the clubs beaten 3–0 and 2–0.
        assertEquals(Arrays.asList(played[0].getAwayClubId(), played[1].getAwayClubId()), demoted);
        // SECOND has no results, so the test only requires promotion to take the first two lines
        // of its table, in table order.
        FixtureAssist.updateRankingToData(SECOND);
        ArrayList<RankingStatistic> second = new ArrayList<>(leagues.get(SECOND).getXLeagueRankingY().values());
        List<Integer> promoted = FixtureAssist.promoteClub(leagues.get(SECOND), JSONHelper.loadLeagueById(SECOND));
        assertEquals(Arrays.asList(second.get(0).getClubId(), second.get(1).getClubId()), promoted);
        // The top league has no league above it, so it promotes nobody.
        assertTrue(FixtureAssist.promoteClub(leagues.get(TOP), JSONHelper.loadLeagueById(TOP)).isEmpty());

        // the new season moves them
        WeeklyPeriod.updateNewSeason(new HashSet<>(Arrays.asList(TOP, SECOND)));
        List<Integer> top = DBHelper.loadClubListByLeagueId(TOP);
        // TOP still has ten clubs, with two in and two out.
        assertEquals(10, top.size());
        assertTrue(top.containsAll(promoted));
        for (int club : demoted) {
            assertFalse(top.contains(club));
            assertEquals(SECOND, DBHelper.loadClub(club).getLeagueId());
            // After the season change, each relegated club belongs to SECOND and its next-league
            // id reads −1.
            assertEquals(-1, DBHelper.loadClubNextLeagueId(club));
        }
        // No club is both promoted and relegated.
        assertNotEquals(promoted.get(0), demoted.get(0));
    }
}
