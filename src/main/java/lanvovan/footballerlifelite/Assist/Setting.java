/*
 * Holds global switches and counters as mutable static fields that the rest of the game reads and
 * changes. Every flag starts off, the auto-save slot starts at 1, and the velocity fields start at
 * 1, 0 and 1.
 */
package lanvovan.footballerlifelite.Assist;

public class Setting {
    public static boolean DEBUG_MODE = false;
    public static boolean SKIP_EVENT = false;
    public static boolean SKIP_MATCH = false;
    public static boolean OVERLOOK_UNFINISHED_MATCH = false;
    public static boolean AUTO_WEEK = false;
    public static boolean WRITE_ONLY_MAIN_PLAYER_STATISTICS = false;
    public static boolean SHOW_DECIMAL_PLACES = false;
    public static boolean SKIP_COUNTRY_CHECK = false;
    public static boolean IS_USE_MATCH_WEEKS_TEST = false;
    public static boolean IS_TRANSFER_WINDOW_OPEN = false;

    public static boolean AUTO_SAVE = false;
    public static int AUTO_SAVE_SLOT = 1;

    public static int MAX_VELOCITY = 1;
    public static int VELOCITY_BUFF_REMAIN = 0;
    public static int CURRENT_VELOCITY = 1;

}
