package lanvovan.footballerlifelite.Assist.Fixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.XTrophyData;

/** The shipped cup's single-leg knockout: a bracket of 16, and the winners (on penalties too) drawn into the next round. */
@RunWith(RobolectricTestRunner.class)
public class TournamentSchedulerTest {
    static final int CUP = 130930;

    @Test
    public void knockoutRoundsHalveAndWinnersFillTheNextRound() {
        FixtureAssistTest.freshGame();
        // as ChooseLeagueActivity registers a chosen cup, then the season start
        XTrophyData cup = new XTrophyData();
        cup.setCountryId(39);
        cup.setRootCompetitionId(CUP);
        FixtureAssist.createXTrophyData(cup);

        TreeMap<Integer, ArrayList<MatchInfo>> rounds = rounds();
        assertEquals(4, rounds.size());
        int[] weeks = {9, 19, 31, 43};
        Set<Integer> entrants = new HashSet<>();
        for (int r = 1; r <= 4; r++) {
            assertEquals(16 >> r, rounds.get(r).size());
            for (MatchInfo m : rounds.get(r)) {
                assertEquals(weeks[r - 1], m.getAbsoluteWeek());
                if (r == 1) {
                    assertTrue(entrants.add(m.getHomeClubId()) && entrants.add(m.getAwayClubId()));
                } else {
                    assertTrue("later rounds wait for winners", m.getHomeClubId() < 0 && m.getAwayClubId() < 0);
                }
            }
        }
        assertEquals(new HashSet<>(JSONHelper.loadAttendanceTeamList(CUP, 2023)), entrants);

        // round 1: a draw the away side wins on penalties, a draw the home side wins, then plain wins
        Set<Integer> winners = new HashSet<>();
        ArrayList<MatchInfo> first = rounds.get(1);
        for (int i = 0; i < first.size(); i++) {
            MatchInfo m = first.get(i);
            int home = i == 0 ? 1 : i == 1 ? 2 : i % 2 == 0 ? 2 : 0;
            int away = i == 0 ? 1 : i == 1 ? 2 : i % 2 == 0 ? 0 : 1;
            m.setHomeScore(home);
            m.setAwayScore(away);
            if (i < 2) {
                m.setHomeScorePenalty(i == 0 ? 3 : 5);
                m.setAwayScorePenalty(i == 0 ? 4 : 3);
            }
            m.setFinish(true);
            MatchAssist.writeResultToDB(m);
            winners.add(i == 0 || (i > 1 && i % 2 == 1) ? m.getAwayClubId() : m.getHomeClubId());
        }
        // what WeeklyPeriod runs for a single-leg knockout once a round is played
        TournamentScheduler.updateKnockoutStageSchedule(CUP, DBHelper.loadMatchInfoBySeasonAndCompetition(2023, CUP));

        rounds = rounds();
        Set<Integer> second = new HashSet<>();
        for (MatchInfo m : rounds.get(2)) {
            assertTrue(second.add(m.getHomeClubId()) && second.add(m.getAwayClubId()));
        }
        assertEquals(winners, second);
        for (int r = 3; r <= 4; r++) for (MatchInfo m : rounds.get(r)) assertTrue(m.getHomeClubId() < 0);
    }

    private static TreeMap<Integer, ArrayList<MatchInfo>> rounds() {
        TreeMap<Integer, ArrayList<MatchInfo>> rounds = new TreeMap<>();
        for (MatchInfo m : DBHelper.loadMatchInfoBySeasonAndCompetition(2023, CUP)) {
            rounds.computeIfAbsent(m.getRound(), r -> new ArrayList<>()).add(m);
        }
        return rounds;
    }
}
