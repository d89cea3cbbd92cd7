/*
 * Export copies a slot's file byte for byte to a new timestamped file under external storage.
 * Import reads the whole picked document into memory, writes it over the slot's file, then
 * rebuilds the slot's preferences from the same bytes. Both methods report through a Toast and
 * signal failure with null or false.
 */
package app.squad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Moves a save slot's .flsave file out to external storage and back in. The file holds the slot's
 * databases, JSON data and preferences (shared_preferences.xml); on import the preferences are
 * also written to the slot's SharedPreferences so the save list shows the slot at once. Whether
 * the imported file really is a save is found out when the slot is loaded.
 */
public class SaveTransfer {
    private static final String TAG = "SaveTransfer";
    /**
     * Resolved against the external storage root, giving <root>/footballerlife_files/saves.
     */
    public static final String EXPORT_DIR = "footballerlife_files/saves";
    /**
     * The zip entry name is matched exactly, so an entry stored inside a folder would not be
     * found.
     */
    private static final String PREFS_ENTRY = "shared_preferences.xml";

    /** Copies the slot's save file to external storage; returns its path, or null if it failed. */
    public static String exportSave(Activity activity, int slot) {
        File source = SaveSlotManager.flsaveFile(activity, slot);
        // Export needs the slot's .flsave file; a slot that has only preferences cannot be
        // exported.
        if (!source.exists()) {
            Toast.makeText(activity, "存档" + slot + " 没有可导出的存档文件", Toast.LENGTH_SHORT).show();
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), EXPORT_DIR);
        // Locale.US keeps the digits ASCII; two exports of one slot within the same second get the
        // same name, and the later one overwrites the earlier.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date());
        File target = new File(dir, "slot_" + slot + "_" + stamp + ".flsave");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
        } catch (IOException e) {
            Log.e(TAG, "export failed", e);
            Toast.makeText(activity, "导出失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(activity, "存档已导出到：" + target.getAbsolutePath(), Toast.LENGTH_LONG).show();
        return target.getAbsolutePath();
    }

    /** Copies the picked document into the slot (replacing what was there); false if it could not be read. */
    public static boolean importSave(Activity activity, Uri uri, int slot) {
        byte[] data;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The content resolver can return null for a provider that yields no stream, so that
            // case is turned into an IOException.
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            // The whole file is held in memory so the same bytes can be written to the slot and
            // then parsed for preferences.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            copy(in, buffer);
            data = buffer.toByteArray();
            File target = SaveSlotManager.flsaveFile(activity, slot);
            File dir = target.getParentFile();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(data);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "import failed", e);
            Toast.makeText(activity, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }

        SharedPreferences.Editor editor = activity
                .getSharedPreferences(SaveSlotManager.prefsName(slot), Context.MODE_PRIVATE).edit();
        // Clearing first removes the keys of whatever save was in the slot, so none of them
        // outlive the import.
        editor.clear();
        try {
            // On a parse failure, the values put before it are still committed and the import
            // still counts as a success.
            readPreferences(data, editor);
        } catch (Exception e) {
            Log.w(TAG, "imported file has no readable preferences", e);
        }
        // commit writes synchronously, so readSlot sees the new values as soon as this method
        // returns; its boolean result is not checked.
        editor.commit();
        Toast.makeText(activity, "已导入到存档" + slot, Toast.LENGTH_SHORT).show();
        return true;
    }

    /** Puts the values of the save's shared_preferences.xml (Android's preferences file format) into editor. */
    private static void readPreferences(byte[] flsave, SharedPreferences.Editor editor) throws Exception {
        // The .flsave bytes are read as a zip archive, and entries other than the preferences file
        // are skipped.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(flsave))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!PREFS_ENTRY.equals(entry.getName())) {
                    continue;
                }
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(zip, "UTF-8");
                String setName = null;
                Set<String> set = null;
                // For example, <int name="year" value="2" /> leads to putInt("year", 2), while a
                // <string> inside a <set> is added to that set instead of being stored on its own.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        String tag = parser.getName();
                        String name = parser.getAttributeValue(null, "name");
                        String value = parser.getAttributeValue(null, "value");
                        if ("set".equals(tag)) {
                            setName = name;
                            set = new HashSet<>();
                        } else if ("string".equals(tag)) {
                            // nextText consumes the element's text and its end tag, so the END_TAG
                            // branch below never sees a string's end.
                            String text = parser.nextText();
                            if (set != null) set.add(text);
                            else editor.putString(name, text);
                        } else if ("int".equals(tag)) {
                            // A missing or malformed value attribute throws here; importSave
                            // catches and logs it.
                            editor.putInt(name, Integer.parseInt(value));
                        } else if ("long".equals(tag)) {
                            editor.putLong(name, Long.parseLong(value));
                        } else if ("float".equals(tag)) {
                            editor.putFloat(name, Float.parseFloat(value));
                        } else if ("boolean".equals(tag)) {
                            editor.putBoolean(name, Boolean.parseBoolean(value));
                        }
                    } else if (event == XmlPullParser.END_TAG && "set".equals(parser.getName()) && set != null) {
                        // The set is stored under the name from its start tag, and only once its
                        // end tag is reached.
                        editor.putStringSet(setName, set);
                        set = null;
                    }
                }
                // Only the first matching entry is read; if there is none, the editor keeps only
                // the earlier clear.
                return;
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Stops when read returns 0 or -1; neither stream is closed here, since the callers own
        // them.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
