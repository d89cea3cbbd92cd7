package lanvovan.footballerlifelite.Assist.Fixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.XTrophyData;

/** The shipped cup's single-leg knockout: a bracket of 16, and the winners (on penalties too) drawn into the next round, the final into the history. */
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

        // each round: a draw the away side wins on penalties, a draw the home side wins on them, then plain wins;
        // after it, what WeeklyPeriod runs for a single-leg knockout
        Set<Integer> winners = entrants;
        MatchInfo last = null;
        for (int r = 1; r <= 4; r++) {
            Set<Integer> playing = new HashSet<>();
            for (MatchInfo m : rounds.get(r)) assertTrue(playing.add(m.getHomeClubId()) && playing.add(m.getAwayClubId()));
            assertEquals("round " + r + " holds the winners of the round before", winners, playing);
            winners = new HashSet<>();
            for (int i = 0; i < rounds.get(r).size(); i++) {
                last = rounds.get(r).get(i);
                boolean awayWins = i == 0 || (i > 1 && i % 2 == 1);
                int home = i < 2 ? 1 : awayWins ? 0 : 2;
                last.setHomeScore(home);
                last.setAwayScore(i < 2 ? 1 : awayWins ? 1 : 0);
                if (i < 2) {
                    last.setHomeScorePenalty(i == 0 ? 3 : 5);
                    last.setAwayScorePenalty(i == 0 ? 4 : 3);
                }
                last.setFinish(true);
                MatchAssist.writeResultToDB(last);
                winners.add(awayWins ? last.getAwayClubId() : last.getHomeClubId());
            }
            TournamentScheduler.updateKnockoutStageSchedule(CUP, DBHelper.loadMatchInfoBySeasonAndCompetition(2023, CUP));
            rounds = rounds();
        }
        // the final's winner and loser go into the cup's history
        JSONHelper.updateHistory(CUP, 2023);
        assertEquals(Arrays.asList(last.getAwayClubId(), last.getHomeClubId()), JSONHelper.loadTeamHistories(CUP, 2023));
    }

    @Test
    public void aPlayedOutCupIsNoLongerAmongTheUnfinishedCompetitions() {
        FixtureAssistTest.freshGame();
        XTrophyData cup = new XTrophyData();
        cup.setCountryId(39);
        cup.setRootCompetitionId(CUP);
        FixtureAssist.createXTrophyData(cup);
        // every round won by the home side, then the next round drawn as WeeklyPeriod does
        for (int r = 1; r <= 4; r++) {
            for (MatchInfo m : rounds().get(r)) {
                m.setHomeScore(1);
                m.setAwayScore(0);
                m.setFinish(true);
                MatchAssist.writeResultToDB(m);
            }
            TournamentScheduler.updateKnockoutStageSchedule(CUP, DBHelper.loadMatchInfoBySeasonAndCompetition(2023, CUP));
        }
        // the check that marks it finished leaves it open
        assertTrue(FixtureAssist.isCompetitionStageFinished(DBHelper.loadCompetition(CUP), 2023));
        assertFalse(DBHelper.loadNotFinishedCompetitions().contains(CUP));
    }

    private static TreeMap<Integer, ArrayList<MatchInfo>> rounds() {
        TreeMap<Integer, ArrayList<MatchInfo>> rounds = new TreeMap<>();
        for (MatchInfo m : DBHelper.loadMatchInfoBySeasonAndCompetition(2023, CUP)) {
            rounds.computeIfAbsent(m.getRound(), r -> new ArrayList<>()).add(m);
        }
        return rounds;
    }
}
