package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
