/*
 * Walks the main menu's jobs end to end with Robolectric: quick game, a new career, the world-cup
 * mode, the difficulty, family and profile screens, and the credits. Each test starts MainActivity
 * or enters through one of Career's helpers, clicks through the screens, follows each started
 * intent with Career.follow, and asserts on the views and on the static Character state those
 * screens fill in. Two local helpers read a TextView's text by id and find a difficulty option
 * view by its option name.
 */
package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static lanvovan.footballerlifelite.jobs.Career.follow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Activity.ChooseDifficultyActivity;
import lanvovan.footballerlifelite.Activity.ChooseLeagueActivity;
import lanvovan.footballerlifelite.Activity.ChooseTeamActivity;
import lanvovan.footballerlifelite.Activity.CreateProfileActivity;
import lanvovan.footballerlifelite.Activity.CreditsActivity;
import lanvovan.footballerlifelite.Activity.FamilyBackgroundActivity;
import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Activity.WorldCupCreateProfileActivity;
import lanvovan.footballerlifelite.Activity.WorldCupModeActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.ui.DifficultyOptionView;

/** Jobs started from the main menu (MainActivity): quick game, new career, world cup, credits. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

    /** J7: three taps on the logo simulate weeks 1-5 at club 39003; the hub opens on week 6 of 2023 with its league match. */
    @Test
    public void quickGameOpensHubAfterSimulatedWeeks() {
        MainGame game = Career.start();
        assertEquals("2023", text(game, R.id.year_view));
        assertEquals("6", text(game, R.id.week_view));
        assertTrue(text(game, R.id.status_view), text(game, R.id.status_view).contains("南江队"));
        assertTrue(text(game, R.id.matchInfo), text(game, R.id.matchInfo).contains("南江队"));
    }

    /** J1: profile (name, nation, random fill), difficulty (money option), leagues, family, childhood to 18, club card, quick youth, then the hub. */
    @Test
    public void newCareerReachesHubAtChosenClub() throws InterruptedException {
        CreateProfileActivity profile = Career.toProfile();
        ((EditText) profile.findViewById(R.id.name_input)).setText("李雷");
        profile.findViewById(R.id.team_name).performClick();
        ListView nations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < nations.getCount(); i++) {
            // Clicks the list row holding 日本 (Japan); performItemClick fires the dialog's item
            // listener just as a tap would.
            if ("日本".equals(nations.getItemAtPosition(i))) nations.performItemClick(null, i, i);
        }
        profile.findViewById(R.id.random_button).performClick();
        profile.findViewById(R.id.btn_confirm).performClick();
        ChooseDifficultyActivity difficulty = follow(profile, ChooseDifficultyActivity.class);
        // 家境殷实 (well-off family) is the money option. It is found by name, not by position in the
        // container.
        findOption(difficulty.findViewById(R.id.option_container), "家境殷实").performClick();
        ChooseTeamActivity team = Career.toClubChoice(difficulty);
        View card = ((ViewGroup) team.findViewById(R.id.choose_team_layout)).getChildAt(0);
        String club = ((TextView) card.findViewById(R.id.club_name)).getText().toString();
        // The first club card's weekly salary is read before clicking it, for the money and
        // contract checks below.
        int salary = Integer.parseInt(((TextView) card.findViewById(R.id.week_salary)).getText().toString());
        assertTrue(salary > 0);
        card.performClick();
        MainGame game = Career.toHub(team);
        assertEquals("2023", text(game, R.id.year_view));
        // Week 4, because weeks 1 to 3 were played on the way to the hub.
        assertEquals("4", text(game, R.id.week_view));
        assertTrue(text(game, R.id.status_view).contains(club));
        // For example, a salary of 800 gives 10000 + 3 × 800 = 12400.
        assertTrue(text(game, R.id.status_view).contains("金钱:" + (10000 + 3 * salary))); // 5000, the chosen +5000, weeks 1-3's salary
        assertTrue(text(game, R.id.matchInfo).contains(club));
        assertEquals(salary, Character.contract.getWeekSalary());
        assertEquals(club, Character.currentClub.getName());
        // Picking 日本 on the profile is expected to leave nationId at 40.
        assertEquals(40, Character.nationId);
    }

    /** J1: the difficulty option chosen in a group replaces its default: the game keeps one chosen option per group. */
    @Test
    public void chosenDifficultyReplacesTheDefault() {
        ChooseDifficultyActivity difficulty = Career.toDifficulty();
        findOption(difficulty.findViewById(R.id.option_container), "天赋异禀").performClick();
        difficulty.findViewById(R.id.bt_next).performClick();
        // After picking 天赋异禀, exactly one selected option may carry the tag potential. A default
        // left selected beside it would make the count 2.
        assertEquals(1, GameDatabase.getDifficultyOptions(-1).stream()
                .filter(option -> option.isSelected() && "potential".equals(option.getTag())).count());
    }

    /** J1: the family screen, recreated (as on a rotation), keeps its family and applies its bonus once. */
    @Test
    public void familyRecreatedKeepsItsBonus() {
        ChooseDifficultyActivity difficulty = Career.toDifficulty();
        difficulty.findViewById(R.id.bt_next).performClick();
        ChooseLeagueActivity league = follow(difficulty, ChooseLeagueActivity.class);
        ((CheckBox) league.findViewById(R.id.select_all_checkbox)).setChecked(true);
        league.findViewById(R.id.btn_confirm_league).performClick();
        ActivityController<FamilyBackgroundActivity> family =
                Robolectric.buildActivity(FamilyBackgroundActivity.class, Career.nextStarted(league, FamilyBackgroundActivity.class)).setup();
        String origin = text(family.get(), R.id.tvOrigin);
        int traits = Character.trait.size();
        family.recreate();
        assertEquals(origin, text(family.get(), R.id.tvOrigin));
        // An unchanged trait count shows that the family bonus was not applied a second time on
        // recreation.
        assertEquals(traits, Character.trait.size());
    }

    /** J1: the main position changed twice on the profile: only the last one keeps level 3, and neither change costs points. */
    @Test
    public void mainPositionChangedTwiceKeepsOnlyTheLast() {
        CreateProfileActivity profile = Career.toProfile();
        shadowOf(Looper.getMainLooper()).idle();
        String points = text(profile, R.id.remaining_points);
        Spinner positions = profile.findViewById(R.id.positionSpinner); // listed from the last position back
        int last = positions.getCount() - 1;
        // The next two positions after the current one, wrapping with modulo. Since the spinner
        // lists positions from the last back, position p sits at index last − p. With 4 positions
        // and mainPosition 3: first is 0 and second is 1, at indexes 3 and 2.
        int first = (Character.mainPosition + 1) % positions.getCount();
        int second = (Character.mainPosition + 2) % positions.getCount();
        positions.setSelection(last - first);
        shadowOf(Looper.getMainLooper()).idle();
        positions.setSelection(last - second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, Character.mainPosition);
        // Level 3 is stored as 300, and the position left behind must fall back to 0.
        assertEquals(300, Character.positionProficiency[second]);
        assertEquals(0, Character.positionProficiency[first]);
        assertEquals(points, text(profile, R.id.remaining_points));
    }

    /** J1: confirming the profile without a name keeps the player on it with a prompt. */
    @Test
    public void newCareerNeedsName() {
        CreateProfileActivity profile = Career.toProfile();
        profile.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        // With no name, the screen shows a toast and starts no activity.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** J8: the world-cup profile leads into the world-cup mode: the hub opens on the nation's first world-cup match. */
    @Test
    public void worldCupModeReachesFirstMatch() throws InterruptedException {
        Career.lockGameFiles();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.world_cup_button).performClick();
        WorldCupCreateProfileActivity profile = follow(main, WorldCupCreateProfileActivity.class);
        ((EditText) profile.findViewById(R.id.name_input)).setText("韩梅梅");
        profile.findViewById(R.id.random_button).performClick();
        profile.findViewById(R.id.btn_confirm).performClick();
        WorldCupModeActivity mode = follow(profile, WorldCupModeActivity.class);
        MainGame game = follow(mode, MainGame.class);
        // Waits until the match line shows VS before reading the hub, because that text arrives
        // later than the hub opens.
        Career.awaitText(game, R.id.matchInfo, "VS");
        assertEquals("世界杯", text(game, R.id.matchName));
        assertTrue(text(game, R.id.matchInfo).contains("中国"));
        assertEquals("8", text(game, R.id.week_view));
        assertEquals("韩梅梅", text(game, R.id.name_view));
    }

    /** J9: the credits list opens from the menu and its back button closes it. */
    @Test
    public void creditsListAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.credits_button).performClick();
        CreditsActivity credits = follow(main, CreditsActivity.class);
        assertEquals("制作人员名单", text(credits, R.id.textView3));
        ViewGroup list = credits.findViewById(R.id.achievementList);
        assertEquals(main.getString(R.string.app_name), ((TextView) list.getChildAt(0)).getText().toString());
        // Row 0 is the app name, and the row count equals the length of the credits array.
        assertEquals(credits.getResources().getStringArray(R.array.credits).length, list.getChildCount());
        credits.findViewById(R.id.back).performClick();
        assertTrue(credits.isFinishing());
    }

    /**
     * Searches depth-first for the DifficultyOptionView whose option name equals name. The loop
     * condition doubles as the ViewGroup check, so leaf views end the recursion; returns null when
     * nothing matches.
     */
    private static View findOption(View view, String name) {
        if (view instanceof DifficultyOptionView && name.equals(((DifficultyOptionView) view).getDifficultyOption().getName())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findOption(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The id must name a TextView; any other view type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
