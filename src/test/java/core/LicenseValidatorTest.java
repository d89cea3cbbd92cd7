/*
 * Robolectric tests of the licence gate, each starting locked. The setup fixes ANDROID_ID, resets
 * saved licences, opens the databases, picks career mode and clears dialog tracking. Each test
 * drives real activities and dialogs and runs the main looper before asserting, so posted work has
 * finished. unlockDialog recognises the unlock dialog by its device code view, which lets the
 * tests tell it apart from other dialogs. Gated paths must show it and leave state unchanged,
 * while ungated paths must finish without it.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Activity.CompetitionSummarizeActivity;
import lanvovan.footballerlifelite.Activity.CreateProfileActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;

/** The licence gate: a wrong code leaves the game locked, and each gated action stops at the unlock dialog. */
@RunWith(RobolectricTestRunner.class)
public class LicenseValidatorTest {
    private Application app;

    @Before
    public void locked() {
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID makes every run see the same device identity when
        // getDeviceBindingCode is compared with the dialog.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        LicenseValidator.resetAllLicenses(app);
        GameDatabase.openDatabases(app);
        GameData.gameMode = GameData.GAME_MODE_CAREER;
        // Clears the latest tracked dialog so unlockDialog cannot pick up one left by an earlier
        // test.
        ShadowDialog.reset();
    }

    @Test
    public void wrongCodeLeavesTheGameLocked() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // While locked, the call with true returns false and shows the unlock dialog.
        assertFalse(LicenseValidator.requireUnlock(activity, true));
        Dialog dialog = unlockDialog();
        TextView deviceCode = dialog.findViewById(R.id.tv_device_code);
        assertEquals(LicenseValidator.getDeviceBindingCode(app), deviceCode.getText().toString());

        ((EditText) dialog.findViewById(R.id.code)).setText(deviceCode.getText());
        dialog.findViewById(R.id.positive_button).performClick();
        idle();
        assertEquals("解锁码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(LicenseValidator.isFullVersionUnlocked(app));
        assertNull(LicenseValidator.getSavedLicenseCode(app));
        assertFalse(LicenseValidator.requireUnlock(activity, true));
        // With the second argument false, the call returns true even while locked.
        assertTrue(LicenseValidator.requireUnlock(activity, false));
    }

    @Test
    public void customDatabaseOnTheProfileScreenNeedsTheUnlock() throws Exception {
        // A temporary directory stands in for external storage, holding one .wtdb file so the
        // spinner lists two entries. The file is created only if missing, so reruns work.
        File root = new File(System.getProperty("java.io.tmpdir"), "license-gate-test");
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        File wtdb = new File(root, "footballerlife_files/wtdb/mine.wtdb");
        wtdb.getParentFile().mkdirs();
        assertTrue(wtdb.isFile() || wtdb.createNewFile());

        CreateProfileActivity profile = Robolectric.setupActivity(CreateProfileActivity.class);
        Spinner spinner = profile.findViewById(R.id.database_spinner);
        assertEquals(2, spinner.getAdapter().getCount());
        // Choosing the custom database at position 1 must show the unlock dialog and reset the
        // spinner to 0 with an empty path and index 0.
        spinner.setSelection(1);
        idle();
        assertNotNull(unlockDialog());
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals("", profile.selectedDatabasePath);
        assertEquals(0, profile.selectedDatabaseIndex);
    }

    @Test
    public void seasonSummaryCannotBeFinishedFromWeek104InCareerMode() {
        // the intent LeagueStatisticsActivity sends back to the summary
        Date.year = 2;
        Date.week = 0;
        CompetitionSummarizeActivity summary = Robolectric.setupActivity(CompetitionSummarizeActivity.class);
        // The summary already shows the dialog on resume. Resetting afterwards lets the finish
        // click's own dialog be checked, and finish stays enabled.
        assertNotNull("shown on resume", unlockDialog());
        ShadowDialog.reset();
        summary.findViewById(R.id.finish).performClick();
        idle();
        assertNotNull(unlockDialog());
        assertTrue(summary.findViewById(R.id.finish).isEnabled());

        // before week 104, and in world-cup mode, the summary finishes without the gate
        Date.year = 1;
        Date.week = 51;
        assertFinishes();
        // Year 3 is past the gate, so world-cup mode alone lets the summary finish.
        Date.year = 3;
        GameData.gameMode = GameData.GAME_MODE_WORLD_CUP;
        assertFinishes();
    }

    /**
     * A disabled finish button shows the click went through. The latest dialog is read without a
     * null check, so some dialog is expected, and it must lack the device code view.
     */
    private void assertFinishes() {
        ShadowDialog.reset();
        CompetitionSummarizeActivity summary = Robolectric.setupActivity(CompetitionSummarizeActivity.class);
        summary.findViewById(R.id.finish).performClick();
        idle();
        assertFalse(summary.findViewById(R.id.finish).isEnabled());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_device_code));
    }

    private static Dialog unlockDialog() {
        // Idling first lets a dialog posted to the main looper be shown before it is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull("the unlock dialog shows the device binding code", dialog.findViewById(R.id.tv_device_code));
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
