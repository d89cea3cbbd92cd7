package lanvovan.footballerlifelite.Assist;

/**
 * What the save lists show of one save slot (1..SaveSlotManager.SLOT_COUNT), read from the slot's
 * SharedPreferences "data_slotN" and its file files/saves/slot_N.flsave.
 */
public class SaveSlot {
    public int slotId;
    public boolean isEmpty = true;
    public String playerName;
    /** The player's club when saved. */
    public int clubId;
    public String gameVersion;
    public long saveTimestamp;
    public int year;
    public int week;

    public SaveSlot(int slotId) {
        this.slotId = slotId;
    }
}
