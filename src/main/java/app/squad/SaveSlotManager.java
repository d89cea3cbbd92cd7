/*
 * Builds the slot list from two sources for each slot: a SharedPreferences file named data_slotN
 * and a file saves/slot_N.flsave in the app's files folder.
 */
package app.squad;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Assist.SaveSlot;

/** Reads the ten save slots of the main menu and the in-game save dialogs. */
public class SaveSlotManager {
    /**
     * Slots are numbered 1 to 10, not 0 to 9.
     */
    public static final int SLOT_COUNT = 10;

    public static String prefsName(int slot) {
        return "data_slot" + slot;
    }

    public static File flsaveFile(Context context, int slot) {
        // For slot 3 this is <filesDir>/saves/slot_3.flsave; the folder is not created here.
        return new File(new File(context.getFilesDir(), "saves"), "slot_" + slot + ".flsave");
    }

    public static List<SaveSlot> loadAllSlots(Context context) {
        List<SaveSlot> slots = new ArrayList<>();
        for (int i = 1; i <= SLOT_COUNT; i++) {
            slots.add(readSlot(context, i));
        }
        return slots;
    }

    /** A slot is empty when it has neither saved preferences nor a save file. */
    public static SaveSlot readSlot(Context context, int slot) {
        SaveSlot saveSlot = new SaveSlot(slot);
        SharedPreferences prefs = context.getSharedPreferences(prefsName(slot), Context.MODE_PRIVATE);
        // Either source alone makes the slot non-empty, so a slot with only the file shows null
        // names and zero numbers from the defaults below.
        saveSlot.isEmpty = prefs.getAll().isEmpty() && !flsaveFile(context, slot).exists();
        if (saveSlot.isEmpty) {
            return saveSlot;
        }
        saveSlot.playerName = prefs.getString("playerName", null);
        saveSlot.clubId = prefs.getInt("clubId", 0);
        saveSlot.gameVersion = prefs.getString("gameVersion", null);
        saveSlot.saveTimestamp = prefs.getLong("saveTimestamp", 0L);
        saveSlot.year = prefs.getInt("year", 0);
        saveSlot.week = prefs.getInt("week", 0);
        return saveSlot;
    }
}
