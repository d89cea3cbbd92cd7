/*
 * Starts screens that no other screen opens and checks, through the text their views show, that
 * they render and respond. The start helper builds an activity through its full Robolectric
 * lifecycle. The texts helper walks a view tree depth first and collects every TextView's text,
 * and screenTexts applies it from the window's content root. The bottom-navigation test switches
 * tabs and drains the main looper after each switch, so the new fragment is attached before its
 * texts are read.
 */
package lanvovan.footballerlifelite.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Activity.ui.gallery.GalleryFragment;
import lanvovan.footballerlifelite.Activity.ui.slideshow.SlideshowFragment;
import lanvovan.footballerlifelite.R;

/** The screens nothing opens, started directly. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible in turn, so the returned
        // activity has its layout inflated and its fragments attached before any findViewById.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Subclasses such as Button and EditText match here too, so their labels appear in the
        // list.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // The walk goes depth first in child order, so texts come back in layout order. A null
            // view yields an empty list, because instanceof is false for null.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    static List<String> screenTexts(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void bottomNavigationTemplateSwitchesItsFragments() {
        BottomNavigationViewActivity activity = start(BottomNavigationViewActivity.class, new Intent());
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        // The menu has three items, and the test reaches the second and third through their ids.
        assertEquals(3, nav.getMenu().size());
        assertTrue(screenTexts(activity).contains("This is home fragment"));
        assertEquals("主页", activity.getSupportActionBar().getTitle());

        nav.setSelectedItemId(R.id.toMoment);
        // Idling the main looper runs any work the selection posted, so the dashboard fragment's
        // views exist before the texts are collected.
        ShadowLooper.idleMainLooper();
        assertTrue(screenTexts(activity).contains("This is dashboard fragment"));

        nav.setSelectedItemId(R.id.toMe);
        ShadowLooper.idleMainLooper();
        assertTrue(screenTexts(activity).contains("This is notifications fragment"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void galleryAndSlideshowTemplatesShowTheirText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set after setup, so it applies to views inflated from here on, which
        // includes the two fragments' layouts.
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GalleryFragment())
                .add(android.R.id.content, new SlideshowFragment())
                .commitNow();
        List<String> shown = screenTexts(host);
        assertTrue(shown.contains("This is gallery fragment"));
        assertTrue(shown.contains("This is slideshow fragment"));
    }

    @Test
    public void blankActivityOpens() {
        BlankActivity activity = start(BlankActivity.class, new Intent());
        assertFalse(activity.isFinishing());
        assertTrue(activity.entranceTrigger);
    }
}
