/*
 * Robolectric tests for career screens that the tests start directly, each on a quick-game career
 * built in quickGame before every test. That setup closes the previous career, creates the game
 * databases, fills the static Character fields, registers a Chinese league and its competitions,
 * then generates the squad and the player. Each test starts one activity with start(type,
 * intent(type)) and compares the strings its views show with values from that career, using text()
 * for one view and texts() for a whole subtree. Because the career lives in static state and
 * GameDatabase, a test sees only what quickGame and its own calls put there.
 */
package lanvovan.footballerlifelite.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.data.DataInitializer;
import app.data.GameDatabase;
import app.data.RuntimeCache;
import app.squad.NewsFormatters;
import app.ui.RelationPanel;
import app.ui.TransferPanel;
import lanvovan.footballerlifelite.Assist.AchievementAssist;
import lanvovan.footballerlifelite.Assist.Buff;
import lanvovan.footballerlifelite.Assist.CreatePlayer;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Assist.Initialize;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Database.JSONManager;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Contract;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.NewsTemplate;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;

/** The screens nothing opens, started directly on a career set up as MainActivity's quick game sets it up. */
@RunWith(RobolectricTestRunner.class)
public class OrphanCareerScreensTest {

    @Before
    public void quickGame() {
        // A bare activity gives the setup calls a Context.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        DBHelper.closeDatabase(); // the previous test's career
        JSONHelper.clearAllCache();
        NewsFormatters.reset(context);
        new Initialize().initialize();
        new AssetHelper(context);
        RuntimeCache.reset();
        DataInitializer.initialize();
        JSONManager.copyJsons();
        new GameDatabase(0).createDatabases(context);
        new JSONHelper(context);
        Character.age = 18;
        // Born in the current year minus 18, so the player is 18 this season.
        Character.bornYear = Date.getAbsoluteYear() - Character.age;
        Character.nationId = 39;
        Character.money = 5000.0;
        Character.maxStamina = 100.0;
        Character.mainPosition = 7;
        Character.potential = 100.0;
        // Seven values; the ability screen shows 9000 as 90.
        Character.setPlayerAttributes(new int[]{9000, 9000, 9000, 9000, 9000, 9000, 1000});
        Character.positionProficiency = new int[]{0, 0, 0, 0, 0, 300, 0, 300, 200, 200, 200, 0};
        Character.currentClubId = 39003;
        Character.motherClubId = 39003;
        // Read from the databases created just above.
        Character.currentClub = GameDatabase.getClub(Character.currentClubId);
        Contract contract = new Contract();
        // Five years at 3000 a week, the same values statusShowsTheContract stores and checks.
        contract.setContractLength(5);
        contract.setWeekSalary(3000);
        Character.contract = contract;
        Character.leagueCountry = "CHN";
        LeagueData.cleanupLeagueData();
        // the league chosen as ChooseLeagueActivity records it
        XLeagueData leagueData = new XLeagueData();
        leagueData.setCountryId(39);
        leagueData.setCountryID("CHN");
        leagueData.setRootCompetitionId(130931);
        // The league is registered with empty maps.
        leagueData.addXLeagueDatumY(new XLeagueDataY("CHN", 130931, new TreeMap<>(), new TreeMap<>()));
        LeagueData.addXLeagueDatum(leagueData);
        // 130931 is the root competition set on the league above, so the fixtures built next cover
        // it.
        Character.competitionList.add(130931);
        FixtureAssist.createCompetitionsData();
        Buff.initialize();
        new AchievementAssist().initialize(context);
        CreatePlayer squadGenerator = new CreatePlayer();
        // The squads are generated first, then the player's own entry.
        squadGenerator.createPlayer();
        squadGenerator.createSelf();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the returned screen has already drawn its
        // data.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static List<String> texts(View view) {
        // Text views are collected depth-first, so the order matches the layout.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newsCenterListsPublishedNewsAndOpensTheDetail() {
        NewsTemplate news = new NewsTemplate();
        news.setTitle("南江队签下新援");
        news.setContent("转会正文");
        // Publishing is what makes the item appear in the news centre below.
        NewsFormatters.publishNews(news);

        NewsCenterActivity center = start(NewsCenterActivity.class, intent(NewsCenterActivity.class));
        ListView list = center.findViewById(R.id.news_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1 条未读", text(center, R.id.news_unread_count));

        // A fresh row view is built for position 0 so the click has a view to pass.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());

        NewsDetailActivity detail = start(NewsDetailActivity.class, opened);
        assertEquals("南江队签下新援", text(detail, R.id.news_title));
        assertEquals("转会正文", text(detail, R.id.news_body));
        // Opening the detail marks the item read, which the restarted centre reports a few lines
        // on.
        assertTrue(news.isRead());
        detail.findViewById(R.id.news_favorite).performClick();
        assertTrue(news.isFavorite());

        center = start(NewsCenterActivity.class, intent(NewsCenterActivity.class));
        assertEquals("全部已读", text(center, R.id.news_unread_count));

        // The first of the club's matches in league 130931's current season.
        MatchInfo match = GameDatabase.getMatches(JSONHelper.loadLeagueById(130931).getYearOfCurrentSeason(), 130931, Character.currentClubId).get(0);
        NewsTemplate preview = new NewsTemplate();
        preview.setTitle("赛前");
        preview.setMatchId(match.getMatchId());
        NewsFormatters.publishNews(preview);
        // A news item with a match id opens with the match card showing both club names.
        detail = start(NewsDetailActivity.class, intent(NewsDetailActivity.class).putExtra("news_id", preview.getId()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_match_card).getVisibility());
        assertEquals(match.getHomeClubName() + " vs " + match.getAwayClubName(), text(detail, R.id.news_score));
    }

    @Test
    public void mailScreenOpensAndGoesBackToTheHub() {
        MailActivity mail = start(MailActivity.class, intent(MailActivity.class));
        assertNotNull(mail.findViewById(R.id.message_list));
        mail.onBackPressed();
        // Going back starts MainGame and names the screen it came from in the "class" extra.
        Intent back = shadowOf(mail).getNextStartedActivity();
        assertEquals(MainGame.class.getName(), back.getComponent().getClassName());
        assertEquals("MailActivity", back.getStringExtra("class"));
    }

    @Test
    public void cityVisitCostsMoneyOncePerWeek() {
        CityActivity city = start(CityActivity.class, intent(CityActivity.class));
        assertEquals("金钱：5000元", text(city, R.id.city_money));
        city.findViewById(R.id.iv_cafe).performClick();
        // The cafe costs 50: 5000 becomes 4950, and a dialog opens.
        assertEquals("金钱：4950元", text(city, R.id.city_money));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        city.findViewById(R.id.iv_cinema).performClick();
        // A second outing in the same week leaves the money unchanged.
        assertEquals("金钱：4950元", text(city, R.id.city_money));
    }

    @Test
    public void statusShowsTheContract() {
        // 52 * 5 = 260 weeks from this week, shown as 5 years; the salary is 3000 a week.
        GameDatabase.insertContract(Character.playerId, 3000, 52 * 5, Date.getAbsoluteWeek(), Date.getAbsoluteWeek() + 52 * 5, 0, Character.currentClubId);
        StatusActivity status = start(StatusActivity.class, intent(StatusActivity.class));
        // The screen posts some of its work, so the looper is run before the values are read.
        ShadowLooper.idleMainLooper();
        assertEquals("3000", text(status, R.id.status_week_salary_value));
        assertEquals("5年", text(status, R.id.status_contract_years_value));
        assertTrue(texts(status.findViewById(R.id.status_club_logo_img)).contains(Character.currentClub.getName()));
    }

    @Test
    public void preSeasonMeetingListsTheSquadAndNamesCaptains() {
        PreSeasonMeetingActivity meeting = start(PreSeasonMeetingActivity.class, intent(PreSeasonMeetingActivity.class));
        assertEquals("赛季展望", text(meeting, R.id.pre_season_meeting_title));
        ViewGroup players = meeting.findViewById(R.id.lineup_list);
        assertTrue(players.getChildCount() >= 11);
        // One row for each player in the club, and the generated squad has at least 11.
        assertEquals(Character.currentClub.getPlayers().size(), players.getChildCount());
        meeting.findViewById(R.id.btn_next).performClick();
        assertEquals("球队职责", text(meeting, R.id.pre_season_meeting_title));
        // The title is passed as the message so a failure shows what was displayed.
        assertTrue(text(meeting, R.id.content_title), text(meeting, R.id.content_title).startsWith("第一队长"));
        assertTrue(meeting.findViewById(R.id.btnFinished).isEnabled());
    }

    @Test
    public void matchFormationPlacesBothTeams() {
        MatchFormationActivity formation = start(MatchFormationActivity.class, intent(MatchFormationActivity.class));
        assertTrue(text(formation, R.id.sectorStatusText).startsWith("比赛状态："));
        assertTrue(text(formation, R.id.formationParamsText).startsWith("阵型参数："));
    }

    @Test
    public void distributeAbilityShowsTheAttributes() {
        DistributeAbilityActivity ability = start(DistributeAbilityActivity.class, intent(DistributeAbilityActivity.class));
        List<String> shown = texts(ability.findViewById(R.id.baseInfo));
        assertEquals(6, shown.size());
        // The first attribute, 9000, is shown as 90.
        assertEquals("进攻  90", shown.get(0));
        assertTrue(ability.shouldInterceptBack());
    }

    @Test
    public void hubPanelsShowRelationsAndTransfers() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        RelationPanel relations = new RelationPanel(context);
        relations.refreshRelations();
        // The relation is shown as its value cast to an int.
        assertEquals(String.valueOf((int) Character.getManagerRelation()), relations.managerRelationText.getText().toString());
        relations.relationButton.performClick();
        assertEquals(RelationActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());

        TransferPanel transfers = new TransferPanel(context);
        transfers.refreshTransfers();
        assertFalse(transfers.playerValueText.getText().toString().isEmpty());
        // A new career has no pending offers.
        assertEquals("0", transfers.pendingOffersText.getText().toString());
        transfers.transferButton.performClick();
        assertEquals(TransferActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
