package app.squad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;

import lanvovan.footballerlifelite.Assist.SaveSlot;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveTransferTest {

    private static final String PREFS_XML = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n"
            + "<map>\n"
            + "    <string name=\"playerName\">张三</string>\n"
            + "    <int name=\"clubId\" value=\"39003\" />\n"
            + "    <int name=\"year\" value=\"2\" />\n"
            + "    <int name=\"week\" value=\"17\" />\n"
            + "    <long name=\"saveTimestamp\" value=\"1700000000000\" />\n"
            + "    <boolean name=\"retire\" value=\"false\" />\n"
            + "    <set name=\"completed_achievements\">\n"
            + "        <string>a1</string>\n"
            + "        <string>a2</string>\n"
            + "    </set>\n"
            + "</map>\n";

    @Test
    public void exportedSaveImportsBackIntoAnotherSlot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File save = SaveSlotManager.flsaveFile(activity, 1);
        save.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(save))) {
            zip.putNextEntry(new ZipEntry("metadata.json"));
            zip.write("{\"slotId\":1}".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("shared_preferences.xml"));
            zip.write(PREFS_XML.getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("databases/player1.db"));
            zip.write(new byte[]{1, 2, 3, 4});
        }
        assertTrue(SaveSlotManager.readSlot(activity, 3).isEmpty);

        String path = SaveTransfer.exportSave(activity, 1);
        assertNotNull(path);
        assertFalse(path.startsWith(activity.getFilesDir().getAbsolutePath()));
        assertTrue(SaveTransfer.importSave(activity, Uri.fromFile(new File(path)), 3));

        assertArrayEquals(Files.readAllBytes(save.toPath()),
                Files.readAllBytes(SaveSlotManager.flsaveFile(activity, 3).toPath()));
        SaveSlot slot = SaveSlotManager.readSlot(activity, 3);
        assertFalse(slot.isEmpty);
        assertEquals("张三", slot.playerName);
        assertEquals(39003, slot.clubId);
        assertEquals(2, slot.year);
        assertEquals(17, slot.week);
        assertEquals(1700000000000L, slot.saveTimestamp);
        assertEquals(2, activity.getSharedPreferences("data_slot3", Context.MODE_PRIVATE)
                .getStringSet("completed_achievements", null).size());
    }

    @Test
    public void fileThatIsNoSaveStillFillsTheSlotWithoutSaveData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("data_slot5", Context.MODE_PRIVATE).edit().putString("playerName", "旧").commit();
        File text = new File(activity.getCacheDir(), "note.txt");
        Files.write(text.toPath(), "not a save".getBytes("UTF-8"));

        assertTrue(SaveTransfer.importSave(activity, Uri.fromFile(text), 5));
        SaveSlot slot = SaveSlotManager.readSlot(activity, 5);
        assertFalse(slot.isEmpty);
        assertEquals(null, slot.playerName);
    }
}
