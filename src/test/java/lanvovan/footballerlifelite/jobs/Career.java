package lanvovan.footballerlifelite.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.R;

/**
 * Test fixture: starts a career as a player does, through MainActivity's quick game (three taps on the logo),
 * waits for its background thread, and opens MainGame with the intent MainActivity sent.
 */
public final class Career {
    private Career() {
    }

    /** The MainGame activity of a fresh quick-game career (club 39003, weeks run to week 5). */
    public static MainGame start() {
        return startController().get();
    }

    /** The same, as its Robolectric controller (for pause/resume/recreate). */
    public static ActivityController<MainGame> startController() {
        ActivityController<MainGame> game = Robolectric.buildActivity(MainGame.class, quickGameIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Taps the logo three times and returns the intent MainActivity starts once its thread is done. */
    public static Intent quickGameIntent() {
        lockGameFiles();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failure.set(e));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 0; i < 3; i++) main.findViewById(R.id.logo).performClick();
            long end = System.currentTimeMillis() + 120_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next != null) return next;
                if (failure.get() != null) throw new AssertionError("quick game thread died", failure.get());
                Thread.sleep(20);
            }
            throw new AssertionError("quick game started no activity");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    private static java.nio.channels.FileLock gameFilesLock;

    /**
     * The game keeps its files under the fixed /data/data/... folder, which test runs in other worktrees share: one
     * test JVM at a time holds this lock until it exits.
     */
    private static synchronized void lockGameFiles() {
        if (gameFilesLock != null) return;
        try {
            java.io.File file = new java.io.File("/data/data/lanvovan.footballerlifelite.lock");
            gameFilesLock = new java.io.RandomAccessFile(file, "rw").getChannel().lock();
        } catch (java.nio.channels.OverlappingFileLockException e) {
            // already held by this JVM (another sandbox's copy of this class took it)
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
