package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.SettingActivity;
import lanvovan.footballerlifelite.Assist.PreferenceHelper;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.R;

/** Saves and settings: the main menu's save list, the in-game drawer's save/load, and SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class SavesAndSettingsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new process: the settings held in static fields are gone, the files stay. */
    private static void restartProcess() throws Exception {
        java.lang.reflect.Field prefs = PreferenceHelper.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Setting.AUTO_SAVE = false;
        Setting.AUTO_SAVE_SLOT = 1;
        Setting.DEBUG_MODE = false;
    }

    private static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.setting_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** J10: auto-save and its slot survive a restart; five taps open the debug section; back returns to the menu. */
    @Test
    public void settingSurvivesRestart() throws Exception {
        restartProcess();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity settings = openSettings(first.get());
        settings.findViewById(R.id.autoSaveSwitch).performClick();
        ((Spinner) settings.findViewById(R.id.autoSaveSlotSpinner)).setSelection(3);
        idle();
        View debug = settings.findViewById(R.id.developerSetting);
        assertEquals(View.GONE, debug.getVisibility());
        for (int i = 0; i < 5; i++) settings.findViewById(R.id.versionCode).performClick();
        assertEquals(View.VISIBLE, debug.getVisibility());
        settings.findViewById(R.id.button2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        first.pause().stop().destroy();

        restartProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Setting.AUTO_SAVE);
        assertEquals(4, Setting.AUTO_SAVE_SLOT);
        assertTrue(Setting.DEBUG_MODE);
        SettingActivity again = openSettings(main);
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.autoSaveSwitch)).isChecked());
        assertEquals(3, ((Spinner) again.findViewById(R.id.autoSaveSlotSpinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, again.findViewById(R.id.developerSetting).getVisibility());
    }
}
