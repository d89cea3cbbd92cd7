package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Activity.ChildhoodExperienceActivity;
import lanvovan.footballerlifelite.Activity.ChildhoodExperienceChooseActivity;
import lanvovan.footballerlifelite.Activity.ChooseDifficultyActivity;
import lanvovan.footballerlifelite.Activity.ChooseLeagueActivity;
import lanvovan.footballerlifelite.Activity.ChooseTeamActivity;
import lanvovan.footballerlifelite.Activity.CreateProfileActivity;
import lanvovan.footballerlifelite.Activity.FamilyBackgroundActivity;
import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Activity.YouthQuickActivity;
import lanvovan.footballerlifelite.R;

/**
 * Test fixture: starts a career as a player does, through MainActivity's quick game (three taps on the logo),
 * waits for its background thread, and opens MainGame with the intent MainActivity sent.
 */
public final class Career {
    private static final AtomicReference<Throwable> threadFailure = new AtomicReference<>();
    private static java.nio.channels.FileLock gameFilesLock;

    private Career() {
    }

    /** The MainGame activity of a fresh quick-game career (club 39003, weeks 1-5 simulated). */
    public static MainGame start() {
        return startController().get();
    }

    /** The same, as its Robolectric controller (for pause/resume/recreate). */
    public static ActivityController<MainGame> startController() {
        lockGameFiles();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 3; i++) main.findViewById(R.id.logo).performClick();
        ActivityController<MainGame> game = Robolectric.buildActivity(MainGame.class, nextStarted(main, MainGame.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /**
     * The MainGame of a new career made through the menu with all leagues chosen (China: 甲级, 乙级, 联赛杯) at the
     * given club, the youth years skipped; waits until the hub shows its first match.
     */
    public static MainGame newCareer(int clubId) throws InterruptedException {
        ChooseTeamActivity team = toClubChoice(toDifficulty());
        team.selectClub(GameDatabase.getClub(clubId), 1000, null); // what its card does (the cards are a random four)
        return toHub(team);
    }

    /** From the menu's new-game button to the profile screen, the game files locked. */
    static CreateProfileActivity toProfile() {
        lockGameFiles();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        return follow(main, CreateProfileActivity.class);
    }

    /** From the menu through a named, randomly filled profile to the difficulty screen. */
    static ChooseDifficultyActivity toDifficulty() {
        CreateProfileActivity profile = toProfile();
        ((EditText) profile.findViewById(R.id.name_input)).setText("李雷");
        profile.findViewById(R.id.random_button).performClick();
        profile.findViewById(R.id.btn_confirm).performClick();
        return follow(profile, ChooseDifficultyActivity.class);
    }

    /** From the difficulty screen (its option as chosen) with all leagues chosen, through the family and childhood to 18, to the club choice. */
    static ChooseTeamActivity toClubChoice(ChooseDifficultyActivity difficulty) {
        difficulty.findViewById(R.id.bt_next).performClick();
        ChooseLeagueActivity league = follow(difficulty, ChooseLeagueActivity.class);
        ((CheckBox) league.findViewById(R.id.select_all_checkbox)).setChecked(true);
        league.findViewById(R.id.btn_confirm_league).performClick();
        FamilyBackgroundActivity family = follow(league, FamilyBackgroundActivity.class);
        family.findViewById(R.id.next).performClick();
        ChildhoodExperienceActivity childhood = follow(family, ChildhoodExperienceActivity.class);
        ViewGroup options = childhood.findViewById(R.id.optionsContainer_childhoodexperience);
        childhood.findViewById(R.id.optionBtnD_childhoodexperience).performClick(); // "/" on the first event: no choice
        assertEquals("12", text(childhood, R.id.header_age_playerinfo_childhoodexperience));
        for (int age = 12; age < 18; age++) childhood.findViewById(R.id.optionBtnA_childhoodexperience).performClick();
        options.getChildAt(options.getChildCount() - 1).performClick();
        return follow(childhood, ChooseTeamActivity.class);
    }

    /** From the chosen club through the quick youth years to the hub, once it shows its first match. */
    static MainGame toHub(ChooseTeamActivity team) throws InterruptedException {
        ChildhoodExperienceChooseActivity youth = follow(team, ChildhoodExperienceChooseActivity.class);
        youth.findViewById(R.id.bt_quick).performClick();
        YouthQuickActivity quick = follow(youth, YouthQuickActivity.class);
        quick.findViewById(R.id.save_button).performClick();
        MainGame game = follow(quick, MainGame.class);
        // the hub runs the weeks before the first match on a worker thread, then shows that match
        awaitText(game, R.id.matchInfo, "VS");
        return game;
    }

    static void awaitText(Activity activity, int id, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (!text(activity, id).contains(part) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(text(activity, id), text(activity, id).contains(part));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        return Robolectric.buildActivity(next, nextStarted(from, next)).setup().get();
    }

    /**
     * Idles the main looper until {@code from} starts an activity (background threads included, up to two minutes)
     * and returns the intent, checked to open {@code expected}. Fails at once if a background thread dies.
     */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        watchThreads();
        long end = System.currentTimeMillis() + 120_000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next != null) {
                    assertEquals(expected.getName(), next.getComponent().getClassName());
                    return next;
                }
                Throwable failure = threadFailure.getAndSet(null);
                if (failure != null) throw new AssertionError("background thread died", failure);
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    private static synchronized void watchThreads() {
        threadFailure.set(null);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            threadFailure.set(e);
        });
    }

    /**
     * The game keeps its files under the fixed /data/data/... folder, which test runs in other worktrees share: one
     * test JVM at a time holds this lock until it exits.
     */
    public static synchronized void lockGameFiles() {
        if (gameFilesLock != null) return;
        try {
            java.io.File file = new java.io.File("/data/data/lanvovan.footballerlifelite.lock");
            file.getParentFile().mkdirs();
            gameFilesLock = new java.io.RandomAccessFile(file, "rw").getChannel().lock();
        } catch (java.nio.channels.OverlappingFileLockException e) {
            // already held by this JVM (another sandbox's copy of this class took it)
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
