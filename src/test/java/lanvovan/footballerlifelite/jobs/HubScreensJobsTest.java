/*
 * Checks the career hub's side screens, each opened from a MainGame built by Career.start, or for
 * one test by Career.newCareer. Small helpers click a view or a drawer item, idle the main looper,
 * then build and set up the activity that was started, using its recorded intent. Each test then
 * compares the new screen's views with the game's static state (Character, GameData, Buff) or with
 * database queries. Several tests change that state or the database before opening a screen, so
 * the screen reads the planted value. Screens that load on AsyncTasks are waited on through
 * awaitTasks.
 */
package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Activity.AchievementActivity;
import lanvovan.footballerlifelite.Activity.CalenderActivity;
import lanvovan.footballerlifelite.Activity.CharacterActivity;
import lanvovan.footballerlifelite.Activity.ClubHomePageActivity;
import lanvovan.footballerlifelite.Activity.HonorRoomActivity;
import lanvovan.footballerlifelite.Activity.LeagueStatisticsActivity;
import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Activity.MediaActivity;
import lanvovan.footballerlifelite.Activity.RelationActivity;
import lanvovan.footballerlifelite.Activity.ShopActivity;
import lanvovan.footballerlifelite.Activity.SponsorActivity;
import lanvovan.footballerlifelite.Assist.Buff;
import lanvovan.footballerlifelite.Assist.NewsAssist;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Sponsor;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/** The career hub's side screens (J23–J32), each opened from MainGame on a quick-game career. */
@RunWith(RobolectricTestRunner.class)
public class HubScreensJobsTest {

    /**
     * Runs everything already posted to the main looper. It does not wait for background threads.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the given one started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Unlike Career.follow this does not wait: the start must already be recorded, so callers
        // idle first. getNextStartedActivity removes the intent it returns, so each start can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the new screen run the work it posted during create and resume before the caller
        // inspects it.
        idle();
        return next;
    }

    /**
     * The idle between the click and follow lets a start posted by the click handler be recorded
     * before its intent is read.
     */
    static <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        idle();
        return follow(from, type);
    }

    static <T extends Activity> T drawer(MainGame game, int item, Class<T> type) {
        NavigationView nav = game.findViewById(R.id.nav_view);
        // Runs the menu item's action as a selection would. With flags 0 the item's listener gets
        // the event, and any activity it starts is then recorded on the hub.
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
        return follow(game, type);
    }

    /**
     * Depth-first, parent before children, so the list follows the view tree's order. Tests rely
     * on this when they pick an element by index, such as the summary cells below. The out list is
     * filled and returned, so a call can start from a new, empty list.
     */
    static <V extends View> List<V> find(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /** Waits for the screens' AsyncTasks, then runs what they posted. */
    static void awaitTasks() throws InterruptedException {
        // AsyncTask's shared pool is a ThreadPoolExecutor. The cast is what gives access to its
        // active count and queue.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        // Each round waits until no task runs or waits, then idles so the results the tasks posted
        // run on the main thread. Three rounds also cover tasks started by those results, up to
        // two levels further.
        for (int i = 0; i < 3; i++) {
            while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) Thread.sleep(20);
            idle();
        }
    }

    /**
     * The view must be a TextView or one of its subclasses, or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The decor view is the top of the window's tree, so find over it reaches every view of the
     * screen.
     */
    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** J23: the profile shows the player's name and club, a tap on its stats labels leaves the injury weeks alone; honour opens the honours room. */
    @Test
    public void profileAndHonours() {
        MainGame game = Career.start();
        assertEquals(Character.name, text(game, R.id.name_view));
        CharacterActivity profile = click(game, R.id.name_view, CharacterActivity.class);
        assertEquals(Character.name, text(profile, R.id.nameview));
        assertEquals(Character.currentClub.getName(), ((ImageTextView) profile.findViewById(R.id.clubLogo)).getTextView().getText().toString());
        // A non-null view shows that the profile's attribute fragment was created and has built
        // its layout.
        assertNotNull(profile.attributeFragment.getView());
        // The injury weeks are read just before the tap, so the check compares against the value
        // the hub left.
        int injury = Character.suspensionCuzOfInjury;
        profile.findViewById(R.id.text_team_stats).performClick();
        assertEquals(injury, Character.suspensionCuzOfInjury);
        HonorRoomActivity honours = click(profile, R.id.荣耀室, HonorRoomActivity.class);
        List<TextView> summary = find(honours.findViewById(R.id.summaryLayout), TextView.class, new ArrayList<>());
        // Within the summary layout, the first TextView is the titles cell and the third is the
        // transfers cell. Each shows a label, a newline and a count; with no titles won the text
        // ends in "\n0".
        assertEquals("冠军\n" + Character.competitionWinner.size(), summary.get(0).getText().toString());
        assertEquals("转会\n" + Character.transferRecords.size(), summary.get(2).getText().toString());
    }

    /** J24: a met candidate is dated, confessed to (becoming the girlfriend) and broken up with. */
    @Test
    public void relationships() {
        MainGame game = Career.start();
        // A new Girlfriend is planted in the candidate list, so the relation screen has someone to
        // date.
        Girlfriend candidate = new Girlfriend();
        GameData.girlfriendCandidates.add(candidate); // met as WeeklyPeriod's weekly partner search does
        RelationActivity relation = click(game, R.id.relation_button, RelationActivity.class);
        double stamina = Character.getCurrentStamina();
        relation.findViewById(R.id.btn_date).performClick();
        // One date costs 20 stamina, for example 80 to 60, and moves the candidate's trait
        // progress to 20. The delta 0.001 absorbs double rounding.
        assertEquals(stamina - 20, Character.getCurrentStamina(), 0.001);
        assertEquals(20, candidate.getTraitProgress());
        // The confession is accepted after a single date. The idle runs what the screen posted
        // before GameData.girlfriend is checked.
        relation.findViewById(R.id.btn_confess).performClick();
        idle();
        assertEquals(candidate, GameData.girlfriend);
        assertTrue(text(relation, R.id.tv_name).endsWith("（正式女友）"));
        // Index 6 of the relation attributes is the media relation, read before the breakup so its
        // rise can be checked.
        int media = Character.getRelationAttributes()[6];
        relation.findViewById(R.id.btn_breakup).performClick();
        idle();
        // The breakup asks for confirmation in a dialog. The latest shown dialog is the one the
        // breakup button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        assertNull(GameData.girlfriend);
        // At the cap the value does not rise: 9700 becomes min(10000, 10200) = 10000.
        assertEquals(Math.min(10000, media + 500), Character.getRelationAttributes()[6]);   // the media relation rises 5 points (500 on its 0-10000 scale)
        assertTrue(GameData.girlfriendCandidates.contains(candidate));
        // After the breakup she is a candidate again, and the name is shown without the girlfriend
        // suffix.
        assertEquals(candidate.getName(), text(relation, R.id.tv_name));
    }

    /** J25: an offer from the sponsor list is signed and moves to its category; its money is a buff. */
    @Test
    public void sponsorSigned() {
        MainGame game = Career.start();
        // The test changes and then checks this object, so it relies on the sponsor screen showing
        // the same instance that loadSponsor returns.
        Sponsor offer = DBHelper.loadSponsor().get(1);
        offer.setWillingOrNot(1); // an offer as WeeklyPeriod.updateSponsor makes it
        SponsorActivity sponsors = click(game, R.id.sponsor_button, SponsorActivity.class);
        // findViewById returns the first match, so the planted offer must be the first row of the
        // screen.
        assertEquals(offer.getName(), text(sponsors, R.id.sponsor_name));
        sponsors.findViewById(R.id.signButton).performClick();
        assertEquals(1, offer.getSponsoredOrNot());
        // No TextView left in the offer list carries the signed sponsor's name.
        for (TextView row : find(sponsors.offerContainer, TextView.class, new ArrayList<>())) {
            assertFalse(row.getText().toString().equals(offer.getName()));
        }
        // The signed sponsor now appears in the shoe category's container.
        assertEquals(offer.getName(), ((TextView) sponsors.shoeContainer.findViewById(R.id.sponsor_name)).getText().toString());
        // The money buff is keyed by the sponsor's id as a string, and it holds the sponsor's
        // money as an Integer.
        assertEquals(Integer.valueOf(offer.getSponsorMoney()), Buff.moneyBuff.get(String.valueOf(offer.getId())));
    }

    /** J25: an offer the quick game's simulated weeks announce is on the sponsor screen and is signed there. */
    @Test
    public void quickGameSponsorOfferSigned() {
        MainGame game = null;
        boolean announced = false;
        // A fresh quick-game career is started up to ten times until one shows the offer
        // announcement. The |= keeps announced true once any match is found, and only dialogs
        // still showing count.
        for (int i = 0; !announced && i < 10; i++) {   // the weeks make an offer at random
            game = Career.start();
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                for (TextView line : find(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
                    announced |= dialog.isShowing() && line.getText().toString().startsWith("有赞助商想要赞助你");
                }
            }
        }
        assertTrue(announced);
        SponsorActivity sponsors = click(game, R.id.sponsor_button, SponsorActivity.class);
        // The first sign button in the offer list; it is null when the screen lists no offer.
        View sign = sponsors.offerContainer.findViewById(R.id.signButton);
        assertNotNull("no offer on the sponsor screen", sign);
        sign.performClick();
        // Passes if any sponsor on the screen is now signed, not only the one the dialog
        // announced.
        assertTrue(sponsors.sponsors.values().stream().anyMatch(sponsor -> sponsor.getSponsoredOrNot() == 1));
    }

    /** J26: a buy spends in-game money for happiness and stamina and lowers the quota; too little money is refused. */
    @Test
    public void shopBuyAndRefusal() {
        MainGame game = Career.start();
        ShopActivity shop = drawer(game, R.id.nav_shop, ShopActivity.class);
        RecyclerView list = find(root(shop), RecyclerView.class, new ArrayList<>()).get(0);
        // The RecyclerView gets no layout from a window here, so it is measured and laid out by
        // hand. Only then does it create and bind its rows, and the first row can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.getChildAt(0);
        double money = Character.money, happiness = Character.happiness;
        // A known stamina of 50 lets the +5 from the item be checked exactly.
        Character.setCurrentStamina(50);
        first.findViewById(R.id.buyButton).performClick();
        // The first item costs 50 and gives +1 happiness and +5 stamina: stamina goes from 50 to
        // 55.
        assertEquals(money - 50, Character.money, 0.001);
        assertEquals(happiness + 1, Character.happiness, 0.001);
        assertEquals(55, Character.getCurrentStamina(), 0.001);
        // The row's effect text ends with the quota left after one purchase, which is 29.
        assertTrue(((TextView) first.findViewById(R.id.item_effect)).getText().toString().endsWith("限额: 29"));
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
        // 10 is below the item's price of 50. The buy is refused with a toast, and both the money
        // and the quota stay unchanged.
        Character.money = 10;
        first.findViewById(R.id.buyButton).performClick();
        assertEquals("金钱不足", ShadowToast.getTextOfLatestToast());
        assertEquals(10, Character.money, 0.001);
        assertTrue(((TextView) first.findViewById(R.id.item_effect)).getText().toString().endsWith("限额: 29"));
    }

    /** J27: the media screen lists the news of the player's matches, with the fans' comments. */
    @Test
    public void media() {
        MainGame game = Career.start();
        // A home score of -1 marks an unplayed match, so this finds a match that was already
        // simulated.
        MatchInfo played = GameDatabase.getMatches(-1, Character.currentClub.getLeagueId(), Character.currentClubId).stream()
                .filter(match -> match.getHomeScore() != -1).findFirst().get();
        // Creates the news for that match, so the media screen has exactly one item to list.
        new NewsAssist().createMediaNews(played); // as the player's match settlement does
        MediaActivity media = click(game, R.id.media_button, MediaActivity.class);
        assertEquals(1, ((LinearLayout) media.findViewById(R.id.media_container)).getChildCount());
        // The news created above is stored under key 1 of the media news map.
        assertEquals(GameData.mediaNewsMap.get(1).getNews(), text(media, R.id.mediaItemNews));
        LinearLayout comments = media.findViewById(R.id.mediaItemCommentsContainer);
        assertEquals(1, comments.getChildCount());
        // Each fan comment starts with "@".
        assertTrue(((TextView) comments.getChildAt(0)).getText().toString().startsWith("@"));
    }

    /** J28: the calendar lists the club's matches under its header row, the played ones with their score. */
    @Test
    public void calendar() {
        MainGame game = Career.start();
        CalenderActivity calendar = drawer(game, R.id.nav_matchCalender, CalenderActivity.class);
        List<MatchInfo> matches = GameDatabase.getMatches(-1, Character.currentClub.getLeagueId(), Character.currentClubId);
        LinearLayout list = calendar.findViewById(R.id.layout_calenderlist);
        // The list holds one header row plus one row per match of the club, so 30 matches give 31
        // children.
        assertEquals(1 + matches.size(), list.getChildCount());
        // The match with the lowest absolute week. The assertion after this requires it to have
        // been played during the weeks the quick game simulated.
        MatchInfo first = matches.stream().min((a, b) -> a.getAbsoluteWeek() - b.getAbsoluteWeek()).get();
        assertTrue(first.getHomeScore() != -1); // played before the hub opened
        // Child 1 is the first row after the header, so the list must be in week order. The score
        // reads home, " : ", away, for example "2 : 1".
        assertEquals(first.getHomeScore() + " : " + first.getAwayScore(),
                ((TextView) list.getChildAt(1).findViewById(R.id.text_matchresult)).getText().toString());
    }

    /** J29 + J30: the league's four tabs build their pages, on the league the club plays in; a club of the table opens its page. */
    @Test
    public void leagueStatisticsToClubPage() throws Exception {
        // Built through the menu, so this club's second-tier league is shown rather than the quick
        // game's default.
        MainGame game = Career.newCareer(39013); // 东湖队, a 乙级 club
        LeagueStatisticsActivity league = drawer(game, R.id.nav_league, LeagueStatisticsActivity.class);
        assertEquals(130932, league.initialCompetitionId); // 乙级, not 甲级 130931 or 联赛杯 130930
        TabLayout tabs = league.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Selecting each tab, from the last to the first, makes the pager create that tab's
        // fragment. The pager tags each fragment "f" followed by its item id, and the tests look
        // fragments up by that tag.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            idle();
            assertNotNull(league.getSupportFragmentManager().findFragmentByTag("f" + league.fragmentAdapter.getItemId(i)).getView());
        }
        Fragment ranking = league.getSupportFragmentManager().findFragmentByTag("f" + league.fragmentAdapter.getItemId(0));
        List<ImageTextView> rows = find(ranking.getView(), ImageTextView.class, new ArrayList<>());
        // Only the table's club cells have click listeners. The header cell has none and is
        // dropped, leaving one row per club of the league.
        rows.removeIf(row -> !row.hasOnClickListeners()); // the header row's cell
        assertEquals(DBHelper.loadClubMapByLeagueId(Character.currentClub.getLeagueId()).size(), rows.size());
        ImageTextView club = rows.stream().filter(row -> row.getTeamId() == Character.currentClubId).findFirst().get();
        // The click on the player's club row is handled by the league activity, so the club page's
        // intent is recorded on it and followed from there.
        club.performClick();
        idle();
        ClubHomePageActivity page = follow(league, ClubHomePageActivity.class);
        assertEquals(Character.currentClub.getName(), text(page, R.id.club_name));
    }

    /** J29: the schedule tab, moved from round to round, marks only the player's club in its reused rows. */
    @Test
    public void scheduleRoundsMarkOnlyTheClub() throws Exception {
        MainGame game = Career.start();
        LeagueStatisticsActivity league = drawer(game, R.id.nav_league, LeagueStatisticsActivity.class);
        ((TabLayout) league.findViewById(R.id.tabLayout)).getTabAt(1).select();
        awaitTasks();
        View page = league.getSupportFragmentManager().findFragmentByTag("f" + league.fragmentAdapter.getItemId(1)).getView();
        RecyclerView list = page.findViewById(R.id.scheduleLayout);
        android.widget.Spinner rounds = page.findViewById(R.id.stageSpinner);   // a league's rounds
        // marked counts the player's club cells across all six rounds.
        int teal = league.getResources().getColor(R.color.teal_700), marked = 0;
        for (int round = 0; round < 6; round++) {
            // setSelection alone does not call the listener here, so the listener is invoked
            // directly with the round as position and id.
            rounds.setSelection(round);
            rounds.getOnItemSelectedListener().onItemSelected(rounds, null, round, round);   // as the user's pick does
            awaitTasks();
            // The list has no window, so it is measured and laid out by hand. The tall 5000-pixel
            // height lets it bind a whole round's rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 5000);
            for (ImageTextView team : find(list, ImageTextView.class, new ArrayList<>())) {
                boolean club = team.getTeamId() == Character.currentClubId;
                marked += club ? 1 : 0;
                // A team's text is teal only when it is the player's club; the check fails both
                // for a missed mark and for a stale mark left in a reused row.
                assertEquals(team.getTeamId() + " in round " + (round + 1), club, team.getTextView().getCurrentTextColor() == teal);
                // Typeface.defaultFromStyle returns a shared cached instance, so == checks that
                // the cell uses the default bold face.
                assertEquals(team.getTeamId() + " in round " + (round + 1), club, team.getTextView().getTypeface() == android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
            }
        }
        // Six rounds with one marked cell each give 6, so the club appears once in each of the
        // rounds checked.
        assertEquals(6, marked);
    }

    /** J29: the league screen, recreated (as on a rotation) on its schedule tab, builds that tab again with its matches. */
    @Test
    public void scheduleRecreatedListsMatches() throws Exception {
        MainGame game = Career.start();
        ((NavigationView) game.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_league, 0);
        idle();
        org.robolectric.android.controller.ActivityController<LeagueStatisticsActivity> controller =
                Robolectric.buildActivity(LeagueStatisticsActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        awaitTasks();
        // Destroys the activity and builds a new one from its saved state, as a rotation does. The
        // league is then read again from the controller.
        controller.recreate();
        awaitTasks();
        LeagueStatisticsActivity league = controller.get();
        View page = league.getSupportFragmentManager().findFragmentByTag("f" + league.fragmentAdapter.getItemId(1)).getView();
        // A non-empty adapter shows that the rebuilt schedule tab loaded its matches again.
        assertTrue(((RecyclerView) page.findViewById(R.id.scheduleLayout)).getAdapter().getItemCount() > 0);
    }

    /** J29: the team tab lists the league's clubs, most goals first, each with the goals of its played matches. */
    @Test
    public void teamStatisticsListClubsByGoals() {
        MainGame game = Career.start();
        LeagueStatisticsActivity league = drawer(game, R.id.nav_league, LeagueStatisticsActivity.class);
        ((TabLayout) league.findViewById(R.id.tabLayout)).getTabAt(3).select();
        idle();
        // Tab 3 builds its rows synchronously, so one idle is enough before reading them.
        LinearLayout rows = league.getSupportFragmentManager().findFragmentByTag("f" + league.fragmentAdapter.getItemId(3)).getView().findViewById(R.id.teamView);
        int leagueId = Character.currentClub.getLeagueId(), goals = 0, previous = Integer.MAX_VALUE;
        assertEquals(DBHelper.loadClubMapByLeagueId(leagueId).size(), rows.getChildCount());
        // Adds up the club's goals in its played matches, taking the home score when the club is
        // at home and the away score otherwise. For example, a 2-1 home game and a 0-3 away game
        // give 2 + 0 = 2.
        for (MatchInfo match : GameDatabase.getMatches(-1, leagueId, Character.currentClubId)) {
            if (match.getHomeScore() != -1) goals += match.getHomeClubId() == Character.currentClubId ? match.getHomeScore() : match.getAwayScore();
        }
        boolean own = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            int shown = Integer.parseInt(((TextView) rows.getChildAt(i).findViewById(R.id.statistics)).getText().toString());
            // previous starts at Integer.MAX_VALUE, so the first row always passes. Each later row
            // must not show more goals than the row above it.
            assertTrue(shown <= previous);
            previous = shown;
            // contentEquals compares the name with the displayed CharSequence, whatever its type,
            // without turning it into a String first.
            if (Character.currentClub.getName().contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.team)).getText())) {
                own = true;
                assertEquals(goals, shown);
            }
        }
        assertTrue(own);
    }

    /** J29: the scorers' table holds the season's top scorers, not the first 50 rows stored. */
    @Test
    public void playerStatisticsHoldTheTopScorers() {
        Career.start();
        int leagueId = Character.currentClub.getLeagueId(), year = DBHelper.loadCompetition(leagueId).getYearOfCurrentSeason();
        // Inserts 60 scorers with made-up ids 990001 to 990060, scoring 1 to 60 goals, for the
        // player's club in the current season. That is more rows than the 50 the query keeps.
        for (int i = 1; i <= 60; i++) {
            android.content.ContentValues row = new android.content.ContentValues();
            row.put("playerId", 990000 + i);
            row.put("year", year);
            row.put("teamId", Character.currentClubId);
            row.put("competitionId", leagueId);
            row.put("seasonAppearance", 10);
            row.put("seasonGoal", i);
            DBHelper.getPlayerDB().insert("statistics", null, row);
        }
        java.util.TreeMap<Integer, int[]> top = DBHelper.loadTop50GoalPlayer(year, leagueId);
        assertEquals(50, top.size());
        // The map's first entry must hold 60 goals, the most inserted, so the query has to rank
        // players by goals and not simply take the first rows stored.
        assertEquals(60, top.firstEntry().getValue()[1]);
    }

    /** J30: the drawer's club page shows the player's club squad, the player among them. */
    @Test
    public void clubPage() {
        MainGame game = Career.start();
        ClubHomePageActivity page = drawer(game, R.id.nav_clubStatistics, ClubHomePageActivity.class);
        assertEquals(Character.currentClub.getName(), text(page, R.id.club_name));
        boolean self = false;
        for (TextView name : find(page.findViewById(R.id.player_list), TextView.class, new ArrayList<>())) {
            // Only TextViews with the player_name id count, so the player's name shown elsewhere
            // on the page does not match.
            self |= name.getId() == R.id.player_name && name.getText().toString().equals(Character.name);
        }
        assertTrue(self);
    }

    /** J31: achievements are listed by category. */
    @Test
    public void achievements() {
        MainGame game = Career.start();
        AchievementActivity achievements = drawer(game, R.id.nav_achievement, AchievementActivity.class);
        LinearLayout list = achievements.findViewById(R.id.layout_achievelist);
        assertFalse(GameData.achievementMap.isEmpty());
        // Each category adds a header row, so the list has more children than there are
        // achievements; for example, 10 achievements in 3 categories give 13.
        assertTrue(list.getChildCount() > GameData.achievementMap.size());
    }

    /** J31: an achievement's category from the data heads its group. */
    @Test
    public void achievementCategoryShows() {
        MainGame game = Career.start();
        AchievementActivity achievements = drawer(game, R.id.nav_achievement, AchievementActivity.class);
        List<TextView> lines = find(achievements.findViewById(R.id.layout_achievelist), TextView.class, new ArrayList<>());
        // At least one line reads exactly the category name, which shows that the category heads
        // its group.
        assertTrue(lines.stream().anyMatch(line -> "生涯".contentEquals(line.getText())));   // 第一个赛季's in achievements.json
    }

    /** J32: back to the menu opens MainActivity and finishes the hub. */
    @Test
    public void backToMenu() {
        MainGame game = Career.start();
        click(game, R.id.back_to_main, MainActivity.class);
        // isFinishing is true once the hub has called finish on the way back to the menu.
        assertTrue(game.isFinishing());
    }
}
