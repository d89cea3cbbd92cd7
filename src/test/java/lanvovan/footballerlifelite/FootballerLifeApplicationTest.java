/*
 * Checks that FootballerLifeApplication is the running application class and that its font scale
 * depends on screen width: 0.88 at 320dp and 1.08 at 600dp. Each test sets the device size through
 * Robolectric qualifiers.
 */
package lanvovan.footballerlifelite;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FootballerLifeApplicationTest {
    private float startedFontScale() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(FootballerLifeApplication.class, app.getClass());
        return app.getResources().getConfiguration().fontScale;
    }

    @Test
    @Config(qualifiers = "sw320dp-w320dp-h560dp")
    public void smallPhoneGetsSmallerText() {
        assertEquals(0.88f, startedFontScale(), 0.001f);
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void tabletGetsLargerText() {
        assertEquals(1.08f, startedFontScale(), 0.001f);
    }
}
