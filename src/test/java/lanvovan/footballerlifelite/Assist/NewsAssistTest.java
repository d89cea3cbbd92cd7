package lanvovan.footballerlifelite.Assist;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssistTest;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.News;

/** A transfer's news item: filed as the newest, dated this week, and shown first in the hub's message list. */
@RunWith(RobolectricTestRunner.class)
public class NewsAssistTest {

    @Test
    public void transferNewsIsFiledNewestAndShownFirst() {
        FixtureAssistTest.freshGame();
        GameData.news.clear();
        Date.year = 1;
        Date.week = 7;
        NewsAssist news = new NewsAssist();
        news.setMatchNews("南江队 2:1 北川队");
        news.setEventNews("接受采访");
        news.setTransferNews("官宣！张三加盟南江队");

        assertEquals(3, GameData.news.size());
        News filed = GameData.news.firstEntry().getValue();
        assertEquals("转会", filed.getCategory());
        assertEquals("官宣！张三加盟南江队", filed.getNews());
        assertEquals(2024, filed.getYear());
        assertEquals(7, filed.getWeek());

        Activity hub = Robolectric.setupActivity(Activity.class);
        LinearLayout messages = new LinearLayout(hub);
        WeeklyPeriod.refreshStatus(hub, messages);
        assertEquals(3, messages.getChildCount());
        assertEquals("转会", ((TextView) messages.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        assertEquals("官宣！张三加盟南江队", ((TextView) messages.getChildAt(0).findViewById(R.id.message_view)).getText().toString());
        assertEquals("2024年7周", ((TextView) messages.getChildAt(0).findViewById(R.id.time_view)).getText().toString());
        assertEquals("比赛", ((TextView) messages.getChildAt(2).findViewById(R.id.name_view)).getText().toString());
    }
}
