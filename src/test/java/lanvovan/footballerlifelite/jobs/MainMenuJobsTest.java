package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.R;

/** Jobs started from the main menu (MainActivity): quick game, new career, world cup, credits. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

    /** J7: three taps on the logo simulate weeks 1-5 at club 39003; the hub opens on week 6 of 2023. */
    @Test
    public void quickGameOpensHubAfterSimulatedWeeks() {
        MainGame game = Career.start();
        assertEquals("2023", text(game, R.id.year_view));
        assertEquals("6", text(game, R.id.week_view));
        assertTrue(text(game, R.id.status_view), text(game, R.id.status_view).contains("南江队"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
