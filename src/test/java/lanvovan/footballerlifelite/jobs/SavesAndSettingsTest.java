/*
 * Drives the app's save and settings screens end to end under Robolectric. Each test starts or
 * resumes a career, clicks through the main menu, the in-game drawer and SettingActivity, and
 * checks the slot files, shared preferences, toasts and views that result. The helpers chain
 * together: saveInGame picks and confirms a slot from the drawer, continueFromMenu returns to
 * MainActivity and opens its save list, and loadFromList builds MainGame from the intent that list
 * sent. Robolectric only records started intents, so each step builds the next activity from
 * getNextStartedActivity. Settings live in static fields shared by all tests, so tearDown resets
 * them after each test.
 */
package lanvovan.footballerlifelite.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import lanvovan.footballerlifelite.Activity.MainActivity;
import lanvovan.footballerlifelite.Activity.MainGame;
import lanvovan.footballerlifelite.Database.DBHelper;
import app.squad.SaveSlotManager;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Activity.SettingActivity;
import lanvovan.footballerlifelite.Assist.PreferenceHelper;
import lanvovan.footballerlifelite.Assist.Setting;
import lanvovan.footballerlifelite.R;

/** Saves and settings: the main menu's save list, the in-game drawer's save/load, and SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class SavesAndSettingsTest {

    /**
     * Runs every task queued on the main looper now, so posted clicks, dialogs and callbacks take
     * effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of the save list shown last (one per slot, item_save or item_save_empty). */
    static ViewGroup saveRows() {
        // The last dialog shown is taken, so callers must open the save list just before calling
        // this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if that dialog was dismissed, rather than reading rows from a stale list.
        assertTrue(dialog.isShowing());
        ViewGroup detail = dialog.findViewById(R.id.detail_view);
        // The rows sit two levels under detail_view. Child i is slot i + 1, and importFromList
        // treats the last child as the import entry.
        return (ViewGroup) ((ViewGroup) detail.getChildAt(0)).getChildAt(0);
    }

    /** Idles the main looper until the worker thread the game started has posted its toast; returns its text. */
    static String awaitToast(String start) throws InterruptedException {
        // The deadline is two minutes, and the loop polls every 20 ms. It idles the main looper
        // each time so a toast posted from another thread reaches ShadowToast.
        long end = System.currentTimeMillis() + 120_000;
        // String.valueOf turns a missing toast (null) into the text "null", so startsWith does not
        // throw before the first toast appears.
        while (!String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(start) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // After the deadline this assertion fails, with the last toast's text as its message.
        assertTrue(toast, toast.startsWith(start));
        return toast;
    }

    /** Saves the running career through the drawer's nav_save into the picked slot (1..10). */
    static void saveInGame(MainGame game, int slot) {
        ((NavigationView) game.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_save, 0);
        // Idling lets the save list dialog appear before saveRows reads it.
        idle();
        // The row index is slot - 1, so slot 1 is child 0. Clicking the row picks it, and
        // confirm_button in the dialog that follows completes the save.
        saveRows().getChildAt(slot - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    /** Back to the main menu and Continue: the save list of the menu MainGame's back button opens. */
    private static MainActivity continueFromMenu(MainGame game) {
        // back_to_main only records an intent. The menu is built from that intent, so it receives
        // whatever extras the game put in it.
        game.findViewById(R.id.back_to_main).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.button3).performClick();
        // The idle lets the list dialog that button3 opens show before the caller reads its rows.
        idle();
        return main;
    }

    /** Loads a slot from the menu's save list and opens MainGame with the intent the menu sent. */
    private static MainGame loadFromList(MainActivity main, int slot) {
        // Clicks loadButton inside the row (child slot - 1), whereas saveInGame clicks the row
        // itself.
        saveRows().getChildAt(slot - 1).findViewById(R.id.loadButton).performClick();
        idle();
        MainGame game = Robolectric.buildActivity(MainGame.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // This second idle runs tasks posted during MainGame's setup before the caller reads its
        // views.
        idle();
        return game;
    }

    /** J2: a career saved and continued from the main menu keeps its club, date and money. */
    @Test
    public void continueLoadsTheSavedCareer() throws Exception {
        MainGame game = Career.start();
        saveInGame(game, 1);
        // The views are read after the save, so they hold the values the slot must restore.
        String status = text(game, R.id.status_view);
        String year = text(game, R.id.year_view);
        String week = text(game, R.id.week_view);
        // Money is changed after saving, so the career in memory no longer matches the saved one.
        Character.money = 1;
        app.data.GameDatabase.bind(null, null, null, null); // as after a restart: no database open

        MainGame loaded = loadFromList(continueFromMenu(game), 1);
        assertEquals(status, text(loaded, R.id.status_view));
        assertEquals(year, text(loaded, R.id.year_view));
        assertEquals(week, text(loaded, R.id.week_view));
    }

    /** J2: a trophy's home choice and test weeks, read from the trophy file, are still there once a save has rewritten it. */
    @Test
    public void aSaveKeepsTheTrophysHomeChoiceAndTestWeeks() throws Exception {
        MainGame game = Career.start();
        File file = new File(lanvovan.footballerlifelite.Database.JSONManager.DB_PATH, "Trophies1temp.json");
        org.json.JSONArray trophies = new org.json.JSONArray(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
        // The trophy id is kept so the same trophy can be reloaded by id after the save.
        int id = trophies.getJSONObject(0).getInt("id");
        trophies.getJSONObject(0).put("homeSelect", "HIGHER_RANK").put("matchWeeksTest", new org.json.JSONArray("[2,4,6,8]"));
        java.nio.file.Files.write(file.toPath(), trophies.toString().getBytes("UTF-8"));
        // A new JSONHelper is built after the write, so the game reads the edited file before it
        // saves.
        new lanvovan.footballerlifelite.Database.JSONHelper(game);

        saveInGame(game, 1);
        // Rebuilding JSONHelper and clearing this trophy's cache entry makes loadTrophyById read
        // the data as the save left it, rather than return an earlier Trophy.
        new lanvovan.footballerlifelite.Database.JSONHelper(game);
        lanvovan.footballerlifelite.Database.JSONHelper.clearTrophyCache(id);
        lanvovan.footballerlifelite.Subject.Trophy trophy = lanvovan.footballerlifelite.Database.JSONHelper.loadTrophyById(id);
        assertEquals("HIGHER_RANK", trophy.getHomeSelect());
        assertEquals(java.util.Arrays.asList(2, 4, 6, 8), trophy.getMatchWeeksTest());
    }

    /** J3: a slot deleted from the save list, after the confirmation, is empty and the list shows it so. */
    @Test
    public void deletedSlotStaysEmpty() throws Exception {
        MainGame game = Career.start();
        saveInGame(game, 3);
        MainActivity main = continueFromMenu(game);
        // This dialog is kept so the test can check below that the delete closes it. saveRows then
        // reads the list shown afresh.
        Dialog list = ShadowDialog.getLatestDialog();
        // Child 2 is slot 3's row. Its deleteButton asks for confirmation in an AlertDialog, whose
        // positive button deletes.
        saveRows().getChildAt(2).findViewById(R.id.deleteButton).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The slot data must be empty. The row for slot 3 in the list shown after the delete must
        // carry the empty-slot text.
        assertTrue(SaveSlotManager.readSlot(main, 3).isEmpty);
        assertFalse(list.isShowing());
        assertEquals("空存档位 3", ((TextView) saveRows().getChildAt(2).findViewById(R.id.emptySlotText)).getText().toString());
    }

    /** Import from the save list: the document picker returns the file, the slot picker takes the slot (1..10). */
    private static void importFromList(MainActivity main, File file, int slot) {
        ViewGroup rows = saveRows();
        // The last row of the save list is the import entry, and its click must start an
        // ACTION_OPEN_DOCUMENT picker.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // receiveResult hands the menu a file Uri, as if the player had picked that file in the
        // document picker.
        shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        androidx.appcompat.app.AlertDialog slots = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Positions in the slot list start at 0, so slot 4 is position 3.
        slots.getListView().performItemClick(null, slot - 1, slot - 1);
        // idleFor moves the main looper clock on by one second, so tasks posted with a delay of up
        // to a second also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The player's answer on the all-files-access page (MANAGE_EXTERNAL_STORAGE, the permission export asks for). */
    private static void allFilesAccess(android.app.Activity activity, int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package. Later
        // all-files-access checks then see the given mode: MODE_IGNORED for refused, MODE_ALLOWED
        // for granted.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    /** J4 + J5: a slot exported to external storage and imported into another slot loads the same career; a file that is no save meets the corrupt-save alert. */
    @Test
    public void exportedSlotImportsIntoAnotherSlot() throws Exception {
        MainGame game = Career.start();
        saveInGame(game, 1);
        String status = text(game, R.id.status_view);
        MainActivity main = continueFromMenu(game);
        // With access refused, the export button must open the all-files-access settings page
        // instead of writing a file.
        allFilesAccess(main, AppOpsManager.MODE_IGNORED);
        saveRows().getChildAt(0).findViewById(R.id.exportButton).performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        allFilesAccess(main, AppOpsManager.MODE_ALLOWED);
        saveRows().getChildAt(0).findViewById(R.id.exportButton).performClick();
        // Once access is allowed, the same click writes the export. Its toast carries the file
        // path after a fixed prefix, which is cut off to get the File.
        File exported = new File(ShadowToast.getTextOfLatestToast().replace("存档已导出到：", ""));
        assertTrue(exported.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));

        importFromList(main, exported, 4);
        // The export was imported into slot 4, so row index 3 must show the player's name.
        assertEquals(Character.name, ((TextView) saveRows().getChildAt(3).findViewById(R.id.playerName)).getText().toString());
        // Money is overwritten so the status can only match if the imported slot is really loaded.
        Character.money = 1;
        assertEquals(status, text(loadFromList(main, 4), R.id.status_view));

        // A plain text file is imported next. Loading slot 5 afterwards must start no activity and
        // must show the corrupt-save alert in detail_view.
        File text = new File(main.getCacheDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "not a save".getBytes("UTF-8"));
        // button3 opens the menu's save list again for this second import.
        main.findViewById(R.id.button3).performClick();
        idle();
        importFromList(main, text, 5);
        saveRows().getChildAt(4).findViewById(R.id.loadButton).performClick();
        idle();
        // A null next-started intent shows that MainGame was not launched.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        TextView alert = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.detail_view)).getChildAt(0);
        assertEquals("存档已损坏！无法解压存档文件。", alert.getText().toString());
    }

    /** J6: the in-game drawer saves the running career into a picked slot and loads it back; the weekly auto-save fills its slot. */
    @Test
    public void inGameSaveAndLoad() throws Exception {
        // Settings are changed from the main menu before the career starts. The switch turns
        // auto-save on, and spinner position 4 picks slot 5, the slot read below.
        SettingActivity settings = openSettings(Robolectric.buildActivity(MainActivity.class).setup().get());
        settings.findViewById(R.id.autoSaveSwitch).performClick();
        ((Spinner) settings.findViewById(R.id.autoSaveSlotSpinner)).setSelection(4);
        idle();
        MainGame game = Career.start();
        // Starting the career must already have auto-saved into slot 5, with the current club and
        // the week shown.
        lanvovan.footballerlifelite.Assist.SaveSlot auto = SaveSlotManager.readSlot(game, 5);
        assertEquals(Character.currentClubId, auto.clubId);
        assertEquals(text(game, R.id.week_view), String.valueOf(auto.week));
        String status = text(game, R.id.status_view);
        String week = text(game, R.id.week_view);
        NavigationView nav = game.findViewById(R.id.nav_view);

        saveInGame(game, 2);
        assertEquals(Character.currentClubId, SaveSlotManager.readSlot(game, 2).clubId);
        // This attack value, read after saving slot 2, is what loading slot 2 must bring back.
        int attack = DBHelper.loadPlayer(Character.playerId).getAttack();

        SettingActivity debug = debugSettings(game);
        // The debug section sets attack to 99 on the running career, so a later load can be told
        // apart.
        type(debug, R.id.attackInput, "99");
        debug.findViewById(R.id.updateSixDimBtn).performClick();
        Character.money = 1;
        // Once the career has been saved, nav_save first shows an AlertDialog. The negative button
        // leads to the slot list, and the positive one (used below) writes straight into slot 2.
        nav.getMenu().performIdentifierAction(R.id.nav_save, 0);
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        saveRows().getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // data_slot3 stores attack as a float. 99 × 100 is 9900, compared within 1 to absorb float
        // rounding.
        assertEquals(9900, game.getSharedPreferences("data_slot3", 0).getFloat("attack", 0) * 100, 1);

        nav.getMenu().performIdentifierAction(R.id.nav_load, 0);
        idle();
        saveRows().getChildAt(0).findViewById(R.id.loadButton).performClick();
        // The load finishes off the main thread and posts a toast, which is awaited before the
        // views are compared.
        awaitToast("存档2 已加载");
        assertEquals(status, text(game, R.id.status_view));
        assertEquals(week, text(game, R.id.week_view));
        // Attack is back to its value from before the debug change, so the load restored the
        // player's stats as well.
        assertEquals(attack, DBHelper.loadPlayer(Character.playerId).getAttack());

        Character.money = 7;
        nav.getMenu().performIdentifierAction(R.id.nav_save, 0);
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Money 7, written through the positive button, must land in data_slot2 as a float,
        // compared exactly.
        assertEquals(7, game.getSharedPreferences("data_slot2", 0).getFloat("money", 0), 0);
    }

    @After
    public void tearDown() throws Exception {
        // Each test ends with the settings statics reset, so one test's auto-save or debug mode
        // does not carry into the next.
        restartProcess();
    }

    /** A new process: the settings held in static fields are gone, the files stay. */
    private static void restartProcess() throws Exception {
        // PreferenceHelper keeps its SharedPreferences in a private static field. Setting it to
        // null by reflection drops that cached instance, as a new process would.
        java.lang.reflect.Field prefs = PreferenceHelper.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // After this reset, settingSurvivesRestart shows that building MainActivity reads the
        // stored settings back into these fields.
        Setting.AUTO_SAVE = false;
        Setting.AUTO_SAVE_SLOT = 1;
        Setting.DEBUG_MODE = false;
    }

    private static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.setting_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setting_button only records an intent, so the test checks it targets SettingActivity
        // before building that activity from it.
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** J10: auto-save and its slot survive a restart; five taps open the debug section; back returns to the menu. */
    @Test
    public void settingSurvivesRestart() throws Exception {
        // Resets first, so this test starts from reset statics whatever test ran before.
        restartProcess();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity settings = openSettings(first.get());
        settings.findViewById(R.id.autoSaveSwitch).performClick();
        ((Spinner) settings.findViewById(R.id.autoSaveSlotSpinner)).setSelection(3);
        idle();
        View debug = settings.findViewById(R.id.developerSetting);
        assertEquals(View.GONE, debug.getVisibility());
        // Five taps on versionCode reveal the developer section. That must also turn DEBUG_MODE on
        // in a way that survives the restart below.
        for (int i = 0; i < 5; i++) settings.findViewById(R.id.versionCode).performClick();
        assertEquals(View.VISIBLE, debug.getVisibility());
        // button2 is the back button. It starts MainActivity and finishes SettingActivity.
        settings.findViewById(R.id.button2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The first menu is destroyed before the restart, so only stored files can carry the
        // settings over.
        first.pause().stop().destroy();

        restartProcess();
        // Building MainActivity on its own must load all three settings back into Setting.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Setting.AUTO_SAVE);
        assertEquals(4, Setting.AUTO_SAVE_SLOT);
        assertTrue(Setting.DEBUG_MODE);
        SettingActivity again = openSettings(main);
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.autoSaveSwitch)).isChecked());
        assertEquals(3, ((Spinner) again.findViewById(R.id.autoSaveSlotSpinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, again.findViewById(R.id.developerSetting).getVisibility());
    }

    /** SettingActivity from the drawer's nav_setting, its debug section opened by five taps on the version label. */
    private static SettingActivity debugSettings(MainGame game) {
        ((NavigationView) game.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        // Settings opened from the drawer also hide the debug section until the five taps. The
        // idle lets the reveal finish before the caller uses it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 5; i++) settings.findViewById(R.id.versionCode).performClick();
        idle();
        return settings;
    }

    /**
     * Only sets the EditText's text. Nothing is applied until the test clicks the matching button.
     */
    private static void type(android.app.Activity activity, int id, String value) {
        ((android.widget.EditText) activity.findViewById(id)).setText(value);
    }

    /** J10 from the drawer: the debug section acts on the running career, and back returns to MainGame. */
    @Test
    public void debugControlsActOnTheCareer() throws Exception {
        MainGame game = Career.start();
        saveInGame(game, 1);
        SettingActivity settings = debugSettings(game);

        type(settings, R.id.attackInput, "99");
        settings.findViewById(R.id.updateSixDimBtn).performClick();
        // Attack 99 is read back from Character as 99.0, showing that the debug update acts on the
        // running career's static state.
        assertEquals(99.0, Character.getSelfAttack(), 0);
        type(settings, R.id.injuryTimeInput, "3");
        settings.findViewById(R.id.updateInjuryTimeBtn).performClick();
        assertEquals(3, Character.suspensionCuzOfInjury);
        settings.findViewById(R.id.exportSaveBtn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("存档已导出到："));
        // The jump target is one week past the current relative week. The jump runs until its
        // completion toast, which awaitToast waits for.
        int week = lanvovan.footballerlifelite.Subject.Date.getRelativeWeek() + 1;
        type(settings, R.id.weekInput, String.valueOf(week));
        settings.findViewById(R.id.jumpToYearWeekBtn).performClick();
        awaitToast("自动运行完成");
        assertEquals(week, lanvovan.footballerlifelite.Subject.Date.getRelativeWeek());
        // The repair button asks for confirmation first. Its positive button starts the repair,
        // and the test awaits the success toast.
        settings.findViewById(R.id.fixDatabaseBtn).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("数据库修复成功");

        // Back from settings opened in game must lead to MainGame, which must still show the week
        // jumped to.
        settings.findViewById(R.id.button2).performClick();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainGame.class.getName(), back.getComponent().getClassName());
        MainGame again = Robolectric.buildActivity(MainGame.class, back).setup().get();
        idle();
        assertEquals(String.valueOf(week), text(again, R.id.week_view));
    }
}
