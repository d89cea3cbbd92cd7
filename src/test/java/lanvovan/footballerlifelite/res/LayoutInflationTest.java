/*
 * Inflates each layout resource under the app theme inside a FragmentActivity, and collects every
 * failure instead of stopping at the first. File names in src/main/res/layout are mapped to
 * R.layout fields by reflection, so a file with no matching field also counts as a failure.
 */
package lanvovan.footballerlifelite.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.R;

/** Every layout of src/main/res/layout inflates under the app theme, in an Activity (for the fragment tags). */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is set on the activity so theme attributes used in the layouts resolve
        // during inflation.
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = context.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        // The path is relative, so the test needs the module directory as its working directory.
        // list() gives null when the folder is absent.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            // Strips the suffix to get the field name, so main.xml maps to R.layout.main.
            String name = file.replace(".xml", "");
            try {
                // Each layout gets a fresh parent and is attached with attachToRoot true, so merge
                // roots can inflate and earlier views don't stay in the parent.
                FrameLayout parent = new FrameLayout(context);
                inflater.inflate(R.layout.class.getField(name).getInt(null), parent, true);
            } catch (Exception | LinkageError e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // Guards against passing on an empty folder, where no layout would have been checked.
        assertTrue(files.length > 0);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
