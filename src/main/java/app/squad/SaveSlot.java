package app.squad;

/**
 * What the save lists show of one save slot (1..SaveSlotManager.SLOT_COUNT), read from the slot's
 * SharedPreferences "data_slotN" and its file files/saves/slot_N.flsave.
 */
public class SaveSlot {
    public int slot;
    public boolean isEmpty = true;
    public String playerName;
    public String clubName;
    /** The player's club when saved. */
    public int clubId;
    /** The team whose badge the list shows: the club, or the national team in world-cup mode. */
    public int displayTeamId;
    public String gameVersion;
    public long saveTimestamp;
    public int year;
    public int week;

    public SaveSlot(int slot) {
        this.slot = slot;
    }
}
