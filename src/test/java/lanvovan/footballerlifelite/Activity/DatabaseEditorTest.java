/*
 * Robolectric tests that drive the database editor screens through their clicks: each test starts
 * DatabaseEditorActivity under a temporary external-storage root, creates .wtdb files with
 * createDatabaseFile, then works its dialogs, the player and team list editors and their detail
 * forms. Results are checked on disk, either by unzipping one database entry from the .wtdb with
 * readFromWtdb and querying it, or through WtdbMetadata. idle() runs posted work so dialogs and
 * broadcasts take effect, layout() measures lists so their rows exist before getChildAt, and
 * latestAlert() picks up the dialog the last click opened. Player rows inserted through
 * GameDatabase.getPlayerDB() are what the list editors show and what their save buttons write into
 * the .wtdb.
 */
package lanvovan.footballerlifelite.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.data.GameDatabase;
import core.WtdbMetadata;
import lanvovan.footballerlifelite.Database.DBManager;
import lanvovan.footballerlifelite.R;

/** J11 database editor: list/delete/metadata, player and team editing saved to the .wtdb file, and the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseEditorTest {
    /**
     * The Robolectric application, used to send broadcasts, reach system services and find the
     * cache folder.
     */
    private Application app;
    /**
     * The editors' database folder, taken from their constant once the storage root is set.
     */
    private File dir;

    @Before
    public void prepare() {
        app = RuntimeEnvironment.getApplication();
        // one storage root for every test: the editors keep their folder in static constants
        ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("java.io.tmpdir"), "database-editor-test").toPath());
        // The folder is read from the editor's constant instead of being built here, and the next
        // assert checks that both editors share it, so a file one creates is the one the other
        // opens.
        dir = new File(DatabaseEditorActivity.databaseDirectory);
        assertEquals(dir.getPath(), PlayerListEditorActivity.DATABASE_DIRECTORY);
        // Cleared so no test sees files left by an earlier one; deleteTree also copes with a
        // folder that does not exist yet.
        deleteTree(dir);
        // the game's databases, as after the first career start
        GameDatabase.openDatabases(app);
    }

    @Test
    public void listsDeletesAndEditsYearWeek() throws Exception {
        DatabaseEditorActivity editor = Robolectric.setupActivity(DatabaseEditorActivity.class);
        // Setting up the activity alone has already written the default database into the empty
        // folder.
        assertTrue("folder seeded with the default player database", new File(dir, "player.db").isFile());
        ListView list = editor.findViewById(R.id.list_databases);
        // Only the default row exists before any custom file is created.
        assertEquals(1, list.getAdapter().getCount());

        // A name given as "alpha.db" comes back below as the row "alpha.wtdb", so the file is
        // stored with the .wtdb extension, and year 2024 with week 3 becomes the subtitle checked
        // a few lines on.
        assertTrue(editor.createDatabaseFile("alpha.db", 2024, 3));
        assertTrue(editor.createDatabaseFile("beta.db", 2025, 9));
        // The list is asked to reload with this broadcast, and idle() delivers it before the rows
        // are counted: default, alpha and beta make 3.
        app.sendBroadcast(new Intent("lanvovan.footballerlifelite.REFRESH_DATABASE_LIST"));
        idle();
        assertEquals(3, list.getAdapter().getCount());
        View alpha = row(list, "alpha.wtdb");
        assertEquals("2024年3周", ((TextView) alpha.findViewById(R.id.item_subtitle)).getText().toString());

        // year/week icon: change it and see the file and the row change
        alpha.findViewById(R.id.item_icon).performClick();
        AlertDialog timeDialog = latestAlert();
        // The dialog's fields are collected depth-first from its decor view, so index 0 is the
        // year and index 1 the week.
        List<EditText> inputs = editTexts(timeDialog.getWindow().getDecorView());
        inputs.get(0).setText("2031");
        inputs.get(1).setText("12");
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reading the metadata back from the file shows the new values were written, not only
        // displayed.
        WtdbMetadata.WtdbMetadataInfo info = WtdbMetadata.readWtdbMetadata(new File(dir, "alpha.wtdb"));
        assertEquals(2031, info.year);
        assertEquals(12, info.week);
        // The row is looked up again because the adapter rebuilt its views after the change.
        assertEquals("2031年12周", ((TextView) row(list, "alpha.wtdb").findViewById(R.id.item_subtitle)).getText().toString());

        // delete a row after confirming
        row(list, "beta.wtdb").findViewById(R.id.btn_delete_database).performClick();
        // Deletion waits for the positive button of a confirmation dialog.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(dir, "beta.wtdb").exists());
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(new File(dir, "alpha.wtdb").exists());
        // The default row hides its delete button, so it cannot be removed.
        assertEquals(View.GONE, row(list, "默认数据库").findViewById(R.id.btn_delete_database).getVisibility());
    }

    @Test
    public void gatedActionsWithoutUnlockShowUnlockDialogAndStartNothing() throws Exception {
        DatabaseEditorActivity editor = Robolectric.setupActivity(DatabaseEditorActivity.class);
        assertTrue(editor.createDatabaseFile("gamma.db", 2024, 1));
        app.sendBroadcast(new Intent("lanvovan.footballerlifelite.REFRESH_DATABASE_LIST"));
        idle();
        ListView list = editor.findViewById(R.id.list_databases);

        // without all-files access the code asks for it first
        ShadowEnvironment.addExternalDir("sdcard");
        // MODE_ERRORED denies the access, so the create button starts the system settings screen
        // for all-files access instead.
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
        editor.findViewById(R.id.btn_create_database).performClick();
        Intent asked = shadowOf(editor).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
        // Access is granted again so the remaining clicks get past the storage check to the
        // licence check.
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);

        // The three licensed entry points: create, edit the default database and edit a custom
        // one.
        View[] gated = {editor.findViewById(R.id.btn_create_database),
                row(list, "默认数据库").findViewById(R.id.btn_edit_database),
                row(list, "gamma.wtdb").findViewById(R.id.btn_edit_database)};
        for (View button : gated) {
            // Cleared so latestAlert cannot return the dialog opened by the previous button.
            ShadowDialog.reset();
            button.performClick();
            idle();
            AlertDialog shown = latestAlert();
            assertTrue(shown.isShowing());
            assertNotNull("the unlock dialog shows the device code", shown.findViewById(R.id.tv_device_code));
            // Null means the click started no activity while locked.
            assertNull(shadowOf(editor).getNextStartedActivity());
        }
        // Still default plus gamma: the locked create button added no file.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void freshInstallNewPlayersOpenTheContractTabAndGetTheirOwnIds() throws Exception {
        // a fresh install: no career has opened, or even prepared, the game's databases
        GameDatabase.bind(null, null, null, null);
        deleteTree(new File(DBManager.DB_PATH));
        DatabaseEditorActivity editor = Robolectric.setupActivity(DatabaseEditorActivity.class);
        editor.createTempPlayerDb(); // what editing the default database runs after an unlock
        // pick reads the chooser that createTempPlayerDb left showing and takes item 0, the player
        // list.
        PlayerListEditorActivity playerList = Robolectric.buildActivity(PlayerListEditorActivity.class, pick(editor, 0)).setup().get();
        RecyclerView recycler = playerList.findViewById(R.id.player_list);
        for (String name : new String[]{"新人甲", "新人乙"}) {
            playerList.findViewById(R.id.new_player_button).performClick();
            Intent started = shadowOf(playerList).getNextStartedActivity();
            PlayerDetailEditActivity form = Robolectric.buildActivity(PlayerDetailEditActivity.class, started).setup().get();
            // The form is switched to its second page before the name is typed and committed.
            form.viewPager.setCurrentItem(1, false);
            idle();
            form.editName.inputField.setText(name);
            form.findViewById(R.id.commitButton).performClick();
            // The latest toast is the failure message, so a refused commit explains itself.
            assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());
            // back to the list, which reloads and is laid out again
            shadowOf(playerList).receiveResult(started, Activity.RESULT_OK, shadowOf(form).getResultIntent());
            layout(recycler);
        }
        // Two commits leave two rows in the player table.
        assertEquals(2, count(GameDatabase.getPlayerDB(), "player"));
        // a listed player saved again (PLAYER_SAVED) reloads the list of two, laid out again
        recycler.getChildAt(0).performClick();
        Robolectric.buildActivity(PlayerDetailEditActivity.class, shadowOf(playerList).getNextStartedActivity()).setup().get()
                .findViewById(R.id.saveButton).performClick();
        idle();
        layout(recycler);
        assertEquals(2, recycler.getChildCount());

        // a custom database opened next lists and saves its own players, not the default's
        assertTrue(editor.createDatabaseFile("alpha.db", 2024, 1));
        // chooseEditor loads alpha.wtdb first, so the list opened next reads alpha's players, of
        // which there are none.
        PlayerListEditorActivity alpha = Robolectric.buildActivity(PlayerListEditorActivity.class, chooseEditor(editor, "alpha.wtdb", 0)).setup().get();
        assertEquals(0, alpha.playerAdapter.getItemCount());
        alpha.findViewById(R.id.save_button).performClick();
        idle();
        // Saving still writes player_save.db into the .wtdb, holding zero players.
        assertEquals("0", readFromWtdb(new File(dir, "alpha.wtdb"), "player_save.db", "SELECT COUNT(*) FROM player"));
    }

    @Test
    public void editedPlayerIsSavedIntoTheWtdbFile() throws Exception {
        DatabaseEditorActivity editor = Robolectric.setupActivity(DatabaseEditorActivity.class);
        assertTrue(editor.createDatabaseFile("players.db", 2024, 1));
        // chooseEditor loads players.wtdb as the current player database, so the row inserted
        // below goes into it.
        Intent listIntent = chooseEditor(editor, "players.wtdb", 0);
        assertEquals(PlayerListEditorActivity.class.getName(), listIntent.getComponent().getClassName());

        ContentValues row = new ContentValues();
        row.put("playerID", 3900101);
        row.put("name", "旧名字");
        row.put("bornYear", 2000);
        row.put("nation", 39);
        row.put("position", 9);
        GameDatabase.getPlayerDB().insert("player", null, row);

        PlayerListEditorActivity playerList = Robolectric.buildActivity(PlayerListEditorActivity.class, listIntent).setup().get();
        idle();

        // a new player without a name is refused
        playerList.findViewById(R.id.new_player_button).performClick();
        Intent newIntent = shadowOf(playerList).getNextStartedActivity();
        assertTrue(newIntent.getBooleanExtra("is_new_player", false));
        PlayerDetailEditActivity newPlayer = Robolectric.buildActivity(PlayerDetailEditActivity.class, newIntent).setup().get();
        idle();
        newPlayer.editName.inputField.setText("");
        newPlayer.findViewById(R.id.commitButton).performClick();
        assertEquals("请输入球员姓名", ShadowToast.getTextOfLatestToast());
        // The refused commit leaves the table at the one inserted row.
        assertEquals(1, count(GameDatabase.getPlayerDB(), "player"));

        // edit the listed player and save the database
        RecyclerView recycler = playerList.findViewById(R.id.player_list);
        // Layout gives the RecyclerView a child view to click.
        layout(recycler);
        assertEquals(1, recycler.getAdapter().getItemCount());
        recycler.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(playerList).getNextStartedActivity();
        // The list opens the detail form with the clicked row's playerID as the player_id extra.
        assertEquals(3900101, detailIntent.getIntExtra("player_id", -1));
        PlayerDetailEditActivity detail = Robolectric.buildActivity(PlayerDetailEditActivity.class, detailIntent).setup().get();
        idle();
        assertEquals("旧名字", detail.editName.inputField.getText().toString());
        assertEquals("2000", detail.editBornYear.inputField.getText().toString());
        detail.editName.inputField.setText("新名字");
        detail.editHeight.inputField.setText("188");
        detail.findViewById(R.id.saveButton).performClick();
        idle();
        assertTrue(detail.isFinishing());

        // The list's save button packs the edited database into players.wtdb, which is then read
        // back from the zip.
        playerList.findViewById(R.id.save_button).performClick();
        idle();
        assertEquals("新名字", readFromWtdb(new File(dir, "players.wtdb"), "player_save.db",
                "SELECT name FROM player WHERE playerID=3900101"));
        assertEquals("188", readFromWtdb(new File(dir, "players.wtdb"), "player_save.db",
                "SELECT height FROM player WHERE playerID=3900101"));
        // The same intent opened again shows the saved height, so the form reloads it from the
        // database.
        detail = Robolectric.buildActivity(PlayerDetailEditActivity.class, detailIntent).setup().get();
        idle();
        assertEquals("188", detail.editHeight.inputField.getText().toString());
    }

    @Test
    public void editedTeamIsSavedIntoTheWtdbFile() throws Exception {
        DatabaseEditorActivity editor = Robolectric.setupActivity(DatabaseEditorActivity.class);
        assertTrue(editor.createDatabaseFile("teams.db", 2030, 7));
        // Item 1 of the chooser opens the team list editor.
        Intent listIntent = chooseEditor(editor, "teams.wtdb", 1);
        assertEquals(TeamListEditorActivity.class.getName(), listIntent.getComponent().getClassName());

        TeamListEditorActivity teamList = Robolectric.buildActivity(TeamListEditorActivity.class, listIntent).setup().get();
        idle();
        EditText search = teamList.findViewById(R.id.team_name_edit);
        // A name search limited to clubs must find exactly one team, id 39003.
        search.setText("南江");
        teamList.findViewById(R.id.checkbox_club).performClick();
        teamList.findViewById(R.id.search_button).performClick();
        idle();
        RecyclerView recycler = teamList.findViewById(R.id.recycler_view);
        layout(recycler);
        assertEquals(1, recycler.getAdapter().getItemCount());
        recycler.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(teamList).getNextStartedActivity();
        assertEquals(39003, detailIntent.getIntExtra("team_id", -1));

        TeamDetailEditActivity detail = Robolectric.buildActivity(TeamDetailEditActivity.class, detailIntent).setup().get();
        idle();
        EditText name = detail.findViewById(R.id.name_edit);
        assertEquals("南江队", name.getText().toString());
        name.setText("南江新城");
        ((EditText) detail.findViewById(R.id.training_edit)).setText("9");
        detail.findViewById(R.id.btn_confirm).performClick();
        idle();

        // Saving from the team list writes team_save.db into the file.
        teamList.findViewById(R.id.btn_save_list).performClick();
        idle();
        File wtdb = new File(dir, "teams.wtdb");
        assertEquals("南江新城", readFromWtdb(wtdb, "team_save.db", "SELECT name FROM teams WHERE id=39003"));
        assertEquals("9", readFromWtdb(wtdb, "team_save.db", "SELECT training_level FROM teams WHERE id=39003"));
        // The year and week set at creation (2030, week 7) survive the save.
        assertEquals("2030年7周", WtdbMetadata.readWtdbMetadata(wtdb).formatLabel());
    }

    /** What the code runs after an unlock for a custom row: load it, then pick "edit players" (0) or "edit teams" (1). */
    private Intent chooseEditor(DatabaseEditorActivity editor, String wtdbName, int which) {
        // The false argument is passed through to showEditChooser unchanged, and the chooser it
        // opens is handed to pick.
        editor.showEditChooser(wtdbName, false);
        Intent next = pick(editor, which);
        // Every editor started from a custom row carries its file name as database_name.
        assertEquals(wtdbName, next.getStringExtra("database_name"));
        return next;
    }

    /** Picks "edit players" (0) or "edit teams" (1) in the chooser the editor shows and returns what it starts. */
    private Intent pick(DatabaseEditorActivity editor, int which) {
        idle();
        AlertDialog chooser = latestAlert();
        ListView items = chooser.getListView();
        // The chooser's list has no child rows until it is laid out.
        layout(items);
        // The position is passed as the item id as well.
        items.performItemClick(items.getChildAt(which), which, which);
        idle();
        return shadowOf(editor).getNextStartedActivity();
    }

    private void setAllFilesAccess(int mode) {
        // The package is registered for its uid so the app-op mode set next is tied to this app's
        // uid and package.
        int uid = app.getApplicationInfo().uid;
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), mode);
    }

    private static void idle() {
        // Runs everything posted to the main looper, including work delayed by up to a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void layout(View view) {
        // A fixed 1080x1920 measure and layout make list views create the rows that tests look up
        // with getChildAt.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The cast fails if the latest dialog is not an androidx AlertDialog.
        return (AlertDialog) dialog;
    }

    /** The list row whose title is the given text. */
    private static View row(ListView list, String title) {
        // Only rows attached after layout are searched; a title not among them fails the test.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.item_title)).getText().toString())) return child;
        }
        throw new AssertionError("no row " + title);
    }

    private static List<EditText> editTexts(View root) {
        // Collected depth-first, so fields come back in layout order.
        List<EditText> found = new ArrayList<>();
        if (root instanceof EditText) found.add((EditText) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(editTexts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    private static int count(SQLiteDatabase db, String table) {
        // The table name is joined into the SQL, so callers pass only fixed table names.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Unpacks one database of a .wtdb file and reads one value. */
    private String readFromWtdb(File wtdb, String entry, String sql) throws Exception {
        // The entry is copied to a cache file named after it, which a later read of the same entry
        // overwrites.
        File out = new File(app.getCacheDir(), "read_" + entry);
        try (ZipFile zip = new ZipFile(wtdb); InputStream in = zip.getInputStream(zip.getEntry(entry));
             FileOutputStream fos = new FileOutputStream(out)) {
            in.transferTo(fos);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(out.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, null)) {
            // An empty result fails the test instead of reading a missing row.
            assertTrue(c.moveToFirst());
            return c.getString(0);
        } finally {
            db.close();
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        // Children are removed first because File.delete does not remove a folder that still has
        // files in it.
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
