/*
 * Runs MatchAssist.autoMatches, the quick play of matches the player is not in, together with the
 * card-suspension, shootout and card-pick helpers, on a fresh game. freshGameWithLeague registers
 * league 130931 and builds its season, and the first test adds the cup and generated squads on
 * top. Results are read back from the database rather than from the MatchInfo objects passed in.
 * The last two tests need no database: they build elevens of bare Player objects and call the
 * shootout and card helpers directly.
 */
package lanvovan.footballerlifelite.Match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssistTest;
import lanvovan.footballerlifelite.Assist.CreatePlayer;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;

/** The other clubs' matches (MatchAssist.autoMatches): stored results, cup ties that always end with a winner, the standings they make. */
@RunWith(RobolectricTestRunner.class)
public class AutoMatchTest {
    /**
     * The shipped cup's root competition id.
     */
    static final int CUP = 130930;

    @Test
    public void quickMatchesStoreResultsAndCupTiesAlwaysHaveAWinner() {
        // the chosen league and cup as ChooseLeagueActivity registers them, the season start, then the squads
        freshGameWithLeague();
        XTrophyData cup = new XTrophyData();
        cup.setCountryId(39);
        cup.setRootCompetitionId(CUP);
        // The cup gets an empty holder and is registered with TrophyData before createXTrophyData,
        // as a league is registered with LeagueData.
        cup.addXTrophyDatumY(new XTrophyDatumY("CHN", CUP, new TreeMap<>(), new ArrayList<>()));
        TrophyData.addXTrophyDatum(cup);
        FixtureAssist.createXTrophyData(cup);
        // Squads are created last, after both competitions are scheduled.
        new CreatePlayer().createPlayer();

        // the cup's first round played ten times over, each time as the week's other matches are
        int played = 0;
        for (int time = 0; time < 10; time++) {
            ContentValues unplayed = new ContentValues();
            // Every score and penalty column is set back to −1 and isFinished to 0, so round 1 is
            // unplayed again before each of the ten runs.
            for (String column : new String[]{"homeScore", "awayScore", "homeScorePenalty", "awayScorePenalty"}) unplayed.put(column, -1);
            unplayed.put("isFinished", 0);
            // There is no season filter here, so all of the cup's round 1 rows are reset.
            DBHelper.getMainDB().update("matches", unplayed, "competitionId=? AND round=1", new String[]{String.valueOf(CUP)});
            ArrayList<MatchInfo> round = DBHelper.loadMatchInfoBySeasonAndCompetitionAndRound(2023, CUP, 1);
            // Sixteen entrants give eight first-round ties.
            assertEquals(8, round.size());
            MatchAssist.autoMatches(null, round, null);
            for (MatchInfo m : round) {
                MatchInfo stored = DBHelper.loadMatchInfo(m.getMatchId());
                assertTrue(stored.isFinish());
                int winner = stored.getWinnerClubId();
                assertTrue("a cup tie ends with a winner: " + stored.getHomeScore() + ":" + stored.getAwayScore()
                                + " (" + stored.getHomeScorePenalty() + ":" + stored.getAwayScorePenalty() + ")",
                        winner == stored.getHomeClubId() || winner == stored.getAwayClubId());
                // A tie decided in normal play keeps its penalty column at −1; only level scores
                // go to penalties.
                if (stored.getHomeScore() != stored.getAwayScore()) assertEquals(-1, stored.getHomeScorePenalty());
                played++;
            }
        }
        // Ten runs of eight ties give 80 checked results.
        assertEquals(80, played);

        // a league round: every club's line holds its one stored result
        ArrayList<MatchInfo> week = DBHelper.loadMatchInfoBySeasonAndCompetitionAndRound(2023, 130931, 1);
        // The ten clubs play five matches in round 1.
        assertEquals(5, week.size());
        MatchAssist.autoMatches(null, week, null);
        int points = 0, difference = 0, draws = 0;
        for (RankingStatistic line : FixtureAssist.updateRanking(DBHelper.loadCompetition(130931), 2023).values()) {
            points += line.getPoints();
            difference += line.getGd();
        }
        for (MatchInfo m : week) {
            MatchInfo stored = DBHelper.loadMatchInfo(m.getMatchId());
            assertTrue(stored.isFinish() && stored.getHomeScore() >= 0);
            if (stored.getHomeScore() == stored.getAwayScore()) draws++;
        }
        // Each decided match adds 3 points to the table and each draw 1 + 1 = 2. For example, one
        // draw gives 3 × 4 + 2 = 14.
        assertEquals(3 * (5 - draws) + 2 * draws, points);
        // Every goal counts +1 for one club and −1 for the other, so the goal differences sum to
        // 0.
        assertEquals(0, difference);
    }

    @Test
    public void oneYellowCardIsNoSuspensionTwoAre() {
        freshGameWithLeague();
        new CreatePlayer().createPlayer();

        MatchInfo match = DBHelper.loadMatchInfoBySeasonAndCompetitionAndRound(2023, 130931, 1).get(0);
        ArrayList<Integer> squad = new ArrayList<>(DBHelper.loadClubPlayers(match.getHomeClubId()).keySet());
        // Two players from the home club's squad, taken in the map's key order.
        int booked = squad.get(0), sentOff = squad.get(1);
        TreeMap<Integer, PlayerMatchStatistics> statistics = new TreeMap<>();
        statistics.put(booked, new PlayerMatchStatistics(booked, 0));
        statistics.get(booked).setYellowCard(1);
        statistics.put(sentOff, new PlayerMatchStatistics(sentOff, 0));
        statistics.get(sentOff).setYellowCard(2);
        // One yellow card is expected to create no suspension, and two yellow cards create one
        // entry.
        MatchAssist.writePlayerStatisticsToDB(match, statistics);

        assertTrue(DBHelper.loadPlayerSuspensionOfCard(booked).isEmpty());
        assertEquals(1, DBHelper.loadPlayerSuspensionOfCard(sentOff).size());
    }

    /** A shootout between two elevens (MatchAssist.penaltyMatch, as AutoMatch's quick match plays it) ends with a winner. */
    @Test(timeout = 30000)
    public void penaltyShootoutEndsWithAWinner() {
        TreeMap<Integer, Player> home = new TreeMap<>(), away = new TreeMap<>();
        for (int i = 0; i < 11; i++) {
            Player h = new Player(), a = new Player();
            h.setPlayerId(100 + i); a.setPlayerId(200 + i);
            // Position 0 for the first player on each side and 11 for the rest. Attack and save
            // are 60 throughout, so neither side is stronger.
            h.setMainPosition(i == 0 ? 0 : 11); a.setMainPosition(i == 0 ? 0 : 11);
            h.setAttack(60); a.setAttack(60);
            h.setSave(60); a.setSave(60);
            home.put(i, h); away.put(i, a);
        }
        // The first array in the returned list holds the two totals compared below. The test's
        // 30-second timeout bounds a shootout that keeps finishing level.
        int[] total = MatchAssist.penaltyMatch(home, away).get(0);
        assertTrue(total[0] + ":" + total[1], total[0] != total[1]);
    }

    /** A card roll (MatchAssist.cardPlayerChoose, once a minute for each side) cards the player it picks, and nobody in an empty lineup. */
    @Test
    public void aCardGoesToThePickedPlayerOnThePitch() {
        TreeMap<Integer, Player> eleven = new TreeMap<>();
        for (int i = 0; i < 11; i++) {
            Player p = new Player();
            p.setPlayerId(100 + i);
            eleven.put(i, p);
        }
        for (int minute = 0; minute < 2000; minute++) {
            android.util.Pair<Integer, Integer> card = MatchAssist.cardPlayerChoose(eleven);
            // first is 0 exactly when second is −1: a roll with no card names no player, and any
            // card names one.
            assertEquals("card " + card.first + " for player " + card.second, card.first == 0, card.second == -1);
            // An empty lineup always gets a first value of 0, on every one of the 2000 rolls.
            assertEquals(0, (int) MatchAssist.cardPlayerChoose(new TreeMap<>()).first);
        }
    }

    /** A fresh game with the Chinese league 130931 chosen and its season made. */
    static void freshGameWithLeague() {
        FixtureAssistTest.freshGame();
        XLeagueData league = new XLeagueData();
        league.setCountryId(39);
        league.setRootCompetitionId(130931);
        league.addXLeagueDatumY(new XLeagueDataY("CHN", 130931, new TreeMap<>(), new TreeMap<>()));
        LeagueData.addXLeagueDatum(league);
        // The same registration as FixtureAssistTest.newSeason, but for one league and without
        // clearing LeagueData first.
        FixtureAssist.createXLeagueData(league);
    }
}
