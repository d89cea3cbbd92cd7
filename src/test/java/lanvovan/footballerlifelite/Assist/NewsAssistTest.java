/*
 * Files news through NewsAssist into the static GameData.news map, then renders that map into a
 * plain LinearLayout through WeeklyPeriod.refreshStatus. The first test files three kinds of news
 * in a row and expects the last one filed to be the map's first entry and the first row shown. The
 * second test files a cup result for the player's club, a loss and then a win, and checks
 * pendingCupChampionAlert after each.
 */
package lanvovan.footballerlifelite.Assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssistTest;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.News;

/** A transfer's news item: filed as the newest, dated this week, and shown first in the hub's message list. */
@RunWith(RobolectricTestRunner.class)
public class NewsAssistTest {

    @Test
    public void transferNewsIsFiledNewestAndShownFirst() {
        FixtureAssistTest.freshGame();
        // The static news map is emptied, so the count below covers only the three items filed
        // here.
        GameData.news.clear();
        // Date is static. With year 1 and week 7 set here, the filed item is expected to read year
        // 2024 and week 7.
        Date.year = 1;
        Date.week = 7;
        NewsAssist news = new NewsAssist();
        news.setMatchNews("南江队 2:1 北川队");
        news.setEventNews("接受采访");
        news.setTransferNews("官宣！张三加盟南江队");

        assertEquals(3, GameData.news.size());
        // firstEntry is the newest filing, so the map's key order puts later items first.
        News filed = GameData.news.firstEntry().getValue();
        assertEquals("转会", filed.getCategory());
        assertEquals("官宣！张三加盟南江队", filed.getNews());
        assertEquals(2024, filed.getYear());
        assertEquals(7, filed.getWeek());

        // A bare Activity provides the context the rows are inflated with; none of the hub's own
        // layout is needed.
        Activity hub = Robolectric.setupActivity(Activity.class);
        LinearLayout messages = new LinearLayout(hub);
        WeeklyPeriod.refreshStatus(hub, messages);
        // There is one row per news item: the transfer, filed last, at index 0, and the match
        // news, filed first, at index 2.
        assertEquals(3, messages.getChildCount());
        assertEquals("转会", ((TextView) messages.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        assertEquals("官宣！张三加盟南江队", ((TextView) messages.getChildAt(0).findViewById(R.id.message_view)).getText().toString());
        assertEquals("2024年7周", ((TextView) messages.getChildAt(0).findViewById(R.id.time_view)).getText().toString());
        assertEquals("比赛", ((TextView) messages.getChildAt(2).findViewById(R.id.name_view)).getText().toString());
    }

    /** A knockout cup match (联赛杯 130930) of the player's club: a loss is filed as news but raises no cup alert, a win does. */
    @Test
    public void cupKnockoutLossRaisesNoCupAlert() {
        FixtureAssistTest.freshGame();
        // The first two clubs of league 130931 in the shipped data act as the player's club and
        // its opponent.
        Character.currentClubId = DBHelper.loadClubListByLeagueId(130931).get(0);
        int opponent = DBHelper.loadClubListByLeagueId(130931).get(1);
        MatchInfo match = new MatchInfo();
        match.setMatchId(1L);
        match.setMatchType(ConstantUtil.COMPETITION_TYPE.TROPHY.getValue());
        match.setCompetitionId(130930);
        match.setHomeClubId(Character.currentClubId);
        match.setAwayClubId(opponent);
        // Only the away score is set before the first call, and the test expects this to count as
        // a loss for the home side, the player's club.
        match.setAwayScore(1);
        new NewsAssist().addCupMatchNews(match);
        assertTrue(GameData.news.firstEntry().getValue().getTitle().contains("止步"));
        assertFalse(GameData.pendingCupChampionAlert);

        // The same match object is reused with a new id and a home score of 2 against 1, which is
        // now a win for the player's club.
        match.setMatchId(2L);
        match.setHomeScore(2);
        new NewsAssist().addCupMatchNews(match);
        assertTrue(GameData.pendingCupChampionAlert);
    }
}
