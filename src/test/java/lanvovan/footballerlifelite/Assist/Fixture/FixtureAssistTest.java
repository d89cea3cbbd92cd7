package lanvovan.footballerlifelite.Assist.Fixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.RankingStatistic;

/** Season building on the seeded first division 130931 (clubs 39001–39010, 18 match weeks, two legs). */
@RunWith(RobolectricTestRunner.class)
public class FixtureAssistTest {
    private static final int LEAGUE = 130931;
    private League league;

    @Before
    public void freshInstall() {
        DBHelper.closeDatabase();
        DBManager.fileInitialize();
        GameDatabase.openDatabases(RuntimeEnvironment.getApplication());
        DBHelper.getMainDB().delete("matches", "competitionId=?", new String[]{String.valueOf(LEAGUE)});
        league = new League();
        league.setId(LEAGUE);
        league.setYearOfCurrentSeason(2023);
        league.setDoubleRound(true);
        league.setMatchWeeks(new ArrayList<>(Arrays.asList(4, 6, 8, 10, 12, 14, 16, 18, 20, 28, 30, 32, 34, 36, 38, 40, 42, 44)));
    }

    @Test
    public void aResultUpdatesBothClubsStandings() {
        long id = FixtureAssist.generateMatchInfoToDB(39001, 39002, league, 0, 1, 1);
        RankingStatistic before = FixtureAssist.updateSingleTeamRankingStatistic(39001,
                DBHelper.loadMatchInfoByCompetitionAndTeam(2023, LEAGUE, 39001));
        assertEquals(0, before.getPoints());

        ContentValues result = new ContentValues();
        result.put("homeScore", 3);
        result.put("awayScore", 1);
        result.put("isFinished", 1);
        DBHelper.getMainDB().update("matches", result, "id=?", new String[]{String.valueOf(id)});

        RankingStatistic home = FixtureAssist.updateSingleTeamRankingStatistic(39001,
                DBHelper.loadMatchInfoByCompetitionAndTeam(2023, LEAGUE, 39001));
        RankingStatistic away = FixtureAssist.updateSingleTeamRankingStatistic(39002,
                DBHelper.loadMatchInfoByCompetitionAndTeam(2023, LEAGUE, 39002));
        // a stored row without a shootout must read back as such (penalty columns -1), or the win counts as a draw
        assertEquals("3-1 home win", 3, home.getPoints());
        assertEquals(1, home.getWin());
        assertEquals(2, home.getGd());
        assertEquals(0, away.getPoints());
        assertEquals(1, away.getLost());
        assertEquals(-2, away.getGd());
    }

    @Test
    public void everyClubMeetsEveryOtherHomeAndAwayOncePerWeek() {
        ArrayList<Integer> clubs = new ArrayList<>();
        for (int clubId = 39001; clubId <= 39010; clubId++) {
            clubs.add(clubId);
        }
        TournamentScheduler.generateRoundRobinSchedule(clubs, league, 1, 1);

        HashSet<String> pairings = new HashSet<>();
        HashSet<String> clubWeeks = new HashSet<>();
        int matches = 0;
        Cursor cursor = DBHelper.getMainDB().rawQuery(
                "SELECT homeClubId, awayClubId, week FROM matches WHERE competitionId=? AND season=?",
                new String[]{String.valueOf(LEAGUE), "2023"});
        while (cursor.moveToNext()) {
            int home = cursor.getInt(0);
            int away = cursor.getInt(1);
            int week = cursor.getInt(2);
            matches++;
            assertTrue(home + "-" + away + " twice", pairings.add(home + "-" + away));
            assertTrue(home + " twice in week " + week, clubWeeks.add(home + "@" + week));
            assertTrue(away + " twice in week " + week, clubWeeks.add(away + "@" + week));
        }
        cursor.close();
        assertEquals(90, matches);
        for (int home : clubs) {
            for (int away : clubs) {
                if (home != away) {
                    assertTrue(home + " never hosts " + away, pairings.contains(home + "-" + away));
                }
            }
        }
    }
}
