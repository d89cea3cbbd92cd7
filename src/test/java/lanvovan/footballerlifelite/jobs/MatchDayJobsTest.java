package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import lanvovan.footballerlifelite.Activity.CompetitionSummarizeActivity;
import lanvovan.footballerlifelite.Activity.LeagueStatisticsActivity;
import lanvovan.footballerlifelite.Activity.LineupActivity;
import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.Activity.MatchdayActivity;
import lanvovan.footballerlifelite.Activity.MixedInterviewActivity;
import lanvovan.footballerlifelite.Activity.SelfMatchSettlementActivity;
import lanvovan.footballerlifelite.Activity.SummarizeActivity;
import lanvovan.footballerlifelite.Activity.TacticalMeetingActivity;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.WeeklyPeriod;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Fragment.MatchDataFragment;
import lanvovan.footballerlifelite.Fragment.MatchEventFragment;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Thread.MatchHandler;

/** Match day (J15-J18) on a quick-game career: from the hub's next step through the match and back; a season's promotion and relegation on a new career in both divisions. */
@RunWith(RobolectricTestRunner.class)
public class MatchDayJobsTest {
    private static final int LEAGUE = 130931, SECOND = 130932;

    @Before
    public void stadiumSound() {
        // the cheer sound is a looping asset; Robolectric's media player needs its length to play it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, built with the intent it sent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Games played by the player's club in the league table. */
    static int played() {
        RankingStatistic row = null;
        for (RankingStatistic r : LeagueData.getLeagueDataByLeagueId(LEAGUE).getXLeagueData(LEAGUE).getXLeagueRankingY().values()) {
            if (r.getClubId() == Character.currentClubId) row = r;
        }
        return row == null ? 0 : row.getWin() + row.getDraw() + row.getLost();
    }

    static int appearances() {
        int n = 0;
        for (PlayerStatistics s : DBHelper.loadPlayerStatistics(Character.playerId,
                DBHelper.loadCompetition(LEAGUE).getYearOfCurrentSeason(), -1, LEAGUE)) n += s.getSeasonAppearance();
        return n;
    }

    /** MainGame's next step through match day, the tactical meeting and the line-ups. */
    static LineupActivity toLineup(MainGame game) {
        assertNotNull("the quick game stops at a week with the club's match", GameData.selfNextMatchInfo);
        game.findViewById(R.id.careerStart).performClick();
        MatchdayActivity matchday = next(game, MatchdayActivity.class);
        assertTrue(((ViewGroup) matchday.findViewById(R.id.matchday_match_container)).getChildCount() > 1);
        matchday.findViewById(R.id.matchday_next).performClick();
        TacticalMeetingActivity meeting = next(matchday, TacticalMeetingActivity.class);
        meeting.findViewById(R.id.continue_button).performClick();
        return next(meeting, LineupActivity.class);
    }

    /** The score shown equals the saved match row; the table and the player's statistics moved on. */
    static Intent checkResult(SummarizeActivity summary, long matchId, int playedBefore, int appearances) {
        MatchInfo saved = DBHelper.loadMatchInfo(matchId);
        assertTrue(saved.isFinish());
        assertEquals(String.valueOf(saved.getHomeScore()), text(summary, R.id.textView_HomeClubScore));
        assertEquals(String.valueOf(saved.getAwayScore()), text(summary, R.id.textView_AwayClubScore));
        // continue → settlement (saved) → confirm → line-ups with ratings → next
        summary.summarizeBack(withText(summary.getWindow().getDecorView(), "继续"));
        SelfMatchSettlementActivity settlement = next(summary, SelfMatchSettlementActivity.class);
        assertEquals("the splash ad at every fifth own match", GameData.matchCount % 5 == 0, settlement.showAd);
        settlement.findViewById(R.id.confirm_button).performClick();
        idle();
        LineupActivity ratings = next(settlement, LineupActivity.class);
        ratings.findViewById(R.id.next).performClick();
        idle();
        Intent after = shadowOf(ratings).getNextStartedActivity();
        assertNotNull(after);
        assertEquals(playedBefore + 1, played());
        assertEquals(appearances, appearances());
        return after;
    }

    @Test
    public void liveMatchIsPlayedEventByEventAndSettled() throws Exception {
        MainGame game = Career.start();
        long matchId = GameData.selfNextMatchInfo.getMatchId();
        int playedBefore = played();
        int appearancesBefore = appearances();
        LineupActivity lineup = toLineup(game);
        lineup.findViewById(R.id.next).performClick();
        MatchActivity match = next(lineup, MatchActivity.class);
        assertEquals(4, match.tabLayout.getTabCount());

        // the speed button offers the reward ad; watching it on the ad stand-in gives the faster speed
        match.speedButton.performClick();
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.confirm_button).performClick();
        idle();
        assertFalse(offer.isShowing());
        assertEquals("X4", match.speedButton.getText().toString());

        String tactic = match.homeTacticButton.getText().toString();
        match.homeTacticButton.performClick();
        assertFalse(tactic.equals(match.homeTacticButton.getText().toString()));

        match.playButton.performClick();
        match.playButton.performClick();
        assertEquals(-1, MatchActivity.playState);
        assertEquals("恢复", match.playButton.getText().toString());
        match.playButton.performClick();
        assertEquals(1, MatchActivity.playState);
        match.tabLayout.getTabAt(1).select();
        long end = System.currentTimeMillis() + 180_000;
        while (MatchActivity.playState != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            if (MatchActivity.playState == -1) match.playButton.performClick(); // second half
        }
        assertEquals("full time", 2, MatchActivity.playState);
        assertEquals("90'", match.timeText.getText().toString());
        match.tabLayout.getTabAt(0).select();
        idle();
        MatchEventFragment events = (MatchEventFragment) match.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue("events shown", events.getEventLayout().getChildCount() > 0);

        match.playButton.performClick();
        SummarizeActivity summary = next(match, SummarizeActivity.class);
        checkResult(summary, matchId, playedBefore, appearancesBefore + 1);
    }

    /** A home shot saved in the live match: the away keeper (position 0) gets the save's 0.2 rating points. */
    @Test
    public void aSaveRaisesTheSavingKeepersRating() throws Exception {
        LineupActivity lineup = toLineup(Career.start());
        lineup.findViewById(R.id.next).performClick();
        MatchActivity match = next(lineup, MatchActivity.class);
        MatchHandler handler = match.matchController;
        Player keeper = handler.getAwayOnMatchPlayerMap().get(0);
        Player shooter = handler.getHomeOnMatchPlayerMap().lastEntry().getValue();
        PlayerMatchStatistics rating = handler.getAwayPlayerStatistics().get(keeper.getPlayerId());
        double before = rating.getPoint();
        handler.describeAction("save", shooter, true);
        assertEquals(before + 0.2, rating.getPoint(), 0.001);
    }

    /** MatchAssist.match plays one possession of the live match's home line-up through to its end. */
    @Test
    public void onePossessionOfTheLineUpPlaysToItsEnd() throws Exception {
        LineupActivity lineup = toLineup(Career.start());
        lineup.findViewById(R.id.next).performClick();
        MatchAssist.match(next(lineup, MatchActivity.class).matchController.getHomeOnMatchPlayerMap());
    }

    /** The match screen, recreated (as on a rotation) while it holds the statistics page, rebuilds that page. */
    @Test
    public void matchScreenRecreatedKeepsItsStatisticsPage() {
        LineupActivity lineup = toLineup(Career.start());
        lineup.findViewById(R.id.next).performClick();
        idle();
        ActivityController<MatchActivity> match =
                Robolectric.buildActivity(MatchActivity.class, shadowOf(lineup).getNextStartedActivity()).setup();
        match.get().tabLayout.getTabAt(1).select();
        idle();
        match.recreate();
        idle();
        assertTrue(match.get().getSupportFragmentManager().findFragmentByTag("f1") instanceof MatchDataFragment);
    }

    /** Line-ups → quick match: the engine simulates the match on its thread and the summary opens. */
    static SummarizeActivity quickMatch(LineupActivity lineup) throws Exception {
        View quick = lineup.findViewById(R.id.quickmatch);
        assertEquals(View.VISIBLE, quick.getVisibility());
        quick.performClick();
        long end = System.currentTimeMillis() + 60_000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(lineup).peekNextStartedActivity();
        }
        return next(lineup, SummarizeActivity.class);
    }

    @Test
    public void quickMatchSimulatesTheResultAndSettles() throws Exception {
        MainGame game = Career.start();
        long matchId = GameData.selfNextMatchInfo.getMatchId();
        int playedBefore = played();
        int appearancesBefore = appearances();
        SummarizeActivity summary = quickMatch(toLineup(game));
        GameData.matchCount = 4; // four own matches settled before: this is the fifth, settled after the splash ad
        // the quick simulation gives a score only, no player statistics: the appearance count stays
        checkResult(summary, matchId, playedBefore, appearancesBefore);
    }

    @Test
    public void interviewAnswersFileNewsAndMoveRelations() throws Exception {
        SummarizeActivity summary = quickMatch(toLineup(Career.start()));
        summary.findViewById(R.id.custom_summarize_interview).performClick();
        MixedInterviewActivity interview = next(summary, MixedInterviewActivity.class);
        // the rank questions go by the club's place in the league table after this round
        java.lang.reflect.Field rank = MixedInterviewActivity.class.getDeclaredField("teamRank");
        rank.setAccessible(true);
        assertEquals(clubs(LeagueData.getLeagueDataByLeagueId(LEAGUE).getXLeagueData(LEAGUE).getXLeagueRankingY())
                .indexOf(Character.currentClubId) + 1, rank.getInt(interview));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.dismiss();
        int newsBefore = GameData.news.size();
        double mediaBefore = Character.getMediaRelation();
        ViewGroup cards = interview.findViewById(R.id.card_container);
        withText(cards, "开始采访").performClick();
        // the sharper second answer on each question while the clock runs, until one is filed as news
        for (int step = 0; step < 100 && GameData.news.size() == newsBefore; step++) {
            for (int i = 0; i < cards.getChildCount(); i++) {
                View card = cards.getChildAt(i);
                View open = card.findViewById(R.id.open_area);
                if (open != null && open.isEnabled()) {
                    open.performClick();
                    card.findViewById(R.id.option_b).performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("an answer is filed as news", GameData.news.size() > newsBefore);
        assertTrue(Character.getMediaRelation() > mediaBefore);
        interview.findViewById(R.id.close_button).performClick();
        assertTrue(interview.isFinishing());
    }

    @Test
    public void seasonSummaryAfterTheLastMatchDay() throws Exception {
        ActivityController<MainGame> hub = Career.startController();
        int lastWeek = 0;
        for (int week = Date.getAbsoluteWeek(); week < 52; week++) {
            for (MatchInfo m : DBHelper.loadMatchInfoByWeekAndTeam(week, Character.currentClubId)) {
                if (m.getCompetitionId() == LEAGUE) lastWeek = week;
            }
        }
        // the rest of the season run by the weekly simulation the quick game uses for its first weeks
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeeklyPeriod.finishCompetitionForWeek(main, LEAGUE, Date.getAbsoluteWeek());
        Competition league = DBHelper.loadCompetition(LEAGUE);
        main.runWeeklyMatches(lastWeek + 1, new ProgressDialog(main));
        // the final table as the game held it before the season rolled over (kept as the season's history)
        java.util.List<Integer> table = JSONHelper.loadTeamHistories(LEAGUE, league.getYearOfCurrentSeason());
        assertEquals(league.getYearOfCurrentSeason() + 1, DBHelper.loadCompetition(LEAGUE).getYearOfCurrentSeason());
        MainGame game = hub.newIntent(new Intent(main, MainGame.class).putExtra("class", "MainActivity-loadGame")).get();
        idle();
        assertTrue(text(game, R.id.careerStart).endsWith("赛季总结"));
        game.findViewById(R.id.careerStart).performClick();
        CompetitionSummarizeActivity season = next(game, CompetitionSummarizeActivity.class);
        assertEquals(String.valueOf(table.indexOf(Character.currentClubId) + 1), text(season, R.id.rank));
        assertEquals(DBHelper.loadTeamName(table.get(0)), text(season, R.id.league_value));
        // the league's current table, which "查看排名" and the drawer show under the new season's label, stays
        // the new season's; the finished season's match rows stay
        assertEquals(0, played());
        assertEquals(table, clubs(FixtureAssist.updateRanking(league, league.getYearOfCurrentSeason())));
        assertTrue(((ViewGroup) season.findViewById(R.id.upperLowerCompetitionLayout)).getChildCount() > 0);
        season.findViewById(R.id.checkRanklist).performClick();
        idle();
        assertEquals(LeagueStatisticsActivity.class.getName(), shadowOf(season).getNextStartedActivity().getComponent().getClassName());

        // from week 104 on, finishing the summary needs the full version: without it the unlock dialog blocks
        int year = Date.year;
        Date.year = 2;
        season.findViewById(R.id.finish).performClick();
        idle();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        assertNotNull(withText(unlock.getWindow().getDecorView(), "功能解锁"));
        assertTrue("not finished", season.findViewById(R.id.finish).isEnabled());
        unlock.dismiss();
        Date.year = year;

        season.findViewById(R.id.finish).performClick();
        idle();
        AlertDialog back = (AlertDialog) ShadowDialog.getLatestDialog();
        back.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent toHub = shadowOf(season).getNextStartedActivity();
        assertEquals(MainGame.class.getName(), toHub.getComponent().getClassName());
        hub.newIntent(toHub);
        idle();
        assertTrue(MainGame.finishedCompetitions.isEmpty());
        // the next season's fixtures are in place
        int next = Date.getAbsoluteYear() + 1;
        assertEquals(next, DBHelper.loadCompetition(LEAGUE).getYearOfCurrentSeason());
        assertFalse(DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(next, LEAGUE, Character.currentClubId).isEmpty());
        assertFalse(text(game, R.id.careerStart).endsWith("赛季总结"));

        // saved and loaded through the drawer; the new season then runs as in a career never reloaded
        SavesAndSettingsTest.saveInGame(game, 1);
        ((NavigationView) game.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_load, 0);
        idle();
        SavesAndSettingsTest.saveRows().getChildAt(0).findViewById(R.id.loadButton).performClick();
        assertEquals("存档1 已加载", SavesAndSettingsTest.awaitToast("存档1 已加载"));
        java.util.List<Integer> weeks = new java.util.ArrayList<>();
        for (MatchInfo m : DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(next, LEAGUE, Character.currentClubId)) weeks.add(m.getAbsoluteWeek());
        main.runWeeklyMatches(java.util.Collections.min(weeks) - 1, new ProgressDialog(main));
        hub.newIntent(new Intent(main, MainGame.class).putExtra("class", "SelfWeekSettlementActivity"));
        idle();
        long matchId = GameData.selfNextMatchInfo.getMatchId();
        int playedBefore = played(), appearancesBefore = appearances();
        Intent after = checkResult(quickMatch(toLineup(game)), matchId, playedBefore, appearancesBefore);
        assertFalse("a season summary after the new season's first league match",
                CompetitionSummarizeActivity.class.getName().equals(after.getComponent().getClassName()));
        // the new season's end check still rolls the league over to the season after it
        main.runWeeklyMatches(java.util.Collections.max(weeks) + 1, new ProgressDialog(main));
        assertEquals(next + 1, DBHelper.loadCompetition(LEAGUE).getYearOfCurrentSeason());
        assertFalse(DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(next + 1, LEAGUE, Character.currentClubId).isEmpty());
    }

    /**
     * A career in both divisions (a new career, 全选: 甲级, 乙级 and the 联赛杯), its weeks run through the game's week
     * steps with the club's own match simulated: at each season's end 甲级's last two and 乙级's first two (Leagues.json)
     * play the next season in the other division, the player's club included, and no move stays flagged for the next
     * season's summary.
     */
    @Test
    public void promotedAndRelegatedClubsPlayTheNextSeasonInTheirNewDivision() throws Exception {
        MainGame game = Career.newCareer(39013); // 东湖队, a 乙级 club
        for (int season = Date.getAbsoluteYear(); season <= 2024; season++) {
            // the club's own match, the rest of the week (as the hub's next step), the week's end and the next week's
            // start; until both divisions' last week (44) and the week after it have ended
            while (Date.getAbsoluteWeek() < 52 * (season - 2023) + 46) {
                MatchAssist.autoMatches(game, DBHelper.loadMatchInfoByWeekAndTeam(Date.getAbsoluteWeek(), Character.currentClubId), null);
                WeeklyPeriod.weekPeriodNextStep(game);
                WeeklyPeriod.weekEnd();
                WeeklyPeriod.weekStart(game);
            }
            java.util.List<Integer> top = clubs(FixtureAssist.updateRanking(DBHelper.loadCompetition(LEAGUE), season));
            java.util.List<Integer> second = clubs(FixtureAssist.updateRanking(DBHelper.loadCompetition(SECOND), season));
            java.util.Set<Integer> nextTop = new java.util.HashSet<>(top.subList(0, 8)), nextSecond = new java.util.HashSet<>(second.subList(2, 10));
            nextTop.addAll(second.subList(0, 2));
            nextSecond.addAll(top.subList(8, 10));
            division(LEAGUE, season + 1, nextTop);
            division(SECOND, season + 1, nextSecond);
            int own = nextTop.contains(Character.currentClubId) ? LEAGUE : SECOND;
            assertEquals(own, Character.currentClub.getLeagueId());
            assertTrue(Character.competitionList.contains(own));
            assertFalse(Character.competitionList.contains(LEAGUE + SECOND - own));
        }
    }

    /** The division's season: these ten clubs, 18 matches each; their teams rows name the division, no move left flagged. */
    static void division(int league, int season, java.util.Set<Integer> clubs) {
        for (int club : clubs) {
            assertEquals(league + " " + season + " matches of " + club, 18, DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(season, league, club).size());
            assertEquals(-1, DBHelper.loadClubNextLeagueId(club));
        }
        assertEquals(90, DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(season, league, -1).size());
        assertEquals(clubs, new java.util.HashSet<>(DBHelper.loadClubListByLeagueId(league)));
    }

    static java.util.List<Integer> clubs(java.util.Map<Integer, RankingStatistic> table) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (RankingStatistic r : table.values()) out.add(r.getClubId());
        return out;
    }

    static RankingStatistic row(java.util.Map<Integer, RankingStatistic> table, int club) {
        for (RankingStatistic r : table.values()) if (r.getClubId() == club) return r;
        throw new AssertionError("club " + club + " not in the table");
    }

    @Test
    public void aHeavyDefeatGivesANegativeScoreDifferenceReward() {
        MatchInfo match = new MatchInfo();
        match.setHomeClubId(Character.currentClubId);
        match.setAwayClubId(Character.currentClubId + 1);
        match.setPlayerRole();   // the player's club at home
        match.setHomeScore(0);
        match.setAwayScore(4);
        GameData.selfNextMatchInfo = match;
        SelfMatchSettlementActivity settlement = Robolectric.buildActivity(SelfMatchSettlementActivity.class).get();
        settlement.playerStatistics = new PlayerMatchStatistics(Character.playerId, 0);
        assertEquals(-40, settlement.getRewardForResult(R.string.score_diff));
    }

    @Test
    public void savedResultsBuildTheTable() {
        Career.start();
        Competition league = DBHelper.loadCompetition(LEAGUE);
        int season = league.getYearOfCurrentSeason();
        MatchInfo win = null, draw = null;
        for (MatchInfo m : DBHelper.loadMatchInfoByWeekAndTeam(Date.getAbsoluteWeek() + 2, -1)) {
            if (m.getCompetitionId() != LEAGUE) continue;
            if (win == null) win = m; else if (draw == null) draw = m;
        }
        java.util.Map<Integer, RankingStatistic> before = FixtureAssist.updateRanking(league, season);
        RankingStatistic home = row(before, win.getHomeClubId()), away = row(before, win.getAwayClubId());
        RankingStatistic drawHome = row(before, draw.getHomeClubId());
        int[] was = {home.getPoints(), home.getWin(), home.getGd(), away.getPoints(), away.getLost(), away.getGd(), drawHome.getPoints(), drawHome.getDraw()};
        win.setHomeScore(3); win.setAwayScore(1); win.setFinish(true);
        draw.setHomeScore(2); draw.setAwayScore(2); draw.setFinish(true);
        MatchAssist.writeResultToDB(win);
        MatchAssist.writeResultToDB(draw);

        java.util.Map<Integer, RankingStatistic> after = FixtureAssist.updateRanking(league, season);
        home = row(after, win.getHomeClubId());
        away = row(after, win.getAwayClubId());
        drawHome = row(after, draw.getHomeClubId());
        assertEquals(was[0] + 3, home.getPoints());
        assertEquals(was[1] + 1, home.getWin());
        assertEquals(was[2] + 2, home.getGd());
        assertEquals(was[3], away.getPoints());
        assertEquals(was[4] + 1, away.getLost());
        assertEquals(was[5] - 2, away.getGd());
        assertEquals(was[6] + 1, drawHome.getPoints());
        assertEquals(was[7] + 1, drawHome.getDraw());
        // the table lists the most points first
        int last = Integer.MAX_VALUE;
        for (RankingStatistic r : after.values()) {
            assertTrue(r.getPoints() <= last);
            last = r.getPoints();
        }
    }

    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
