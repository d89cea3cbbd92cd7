package app.data;

import lanvovan.footballerlifelite.Database.DBHelper;

/**
 * Clears the data read into memory by an earlier career before a new one starts.
 */
public class RuntimeCache {
    public static void reset() {
        DBHelper.clearCaches();
    }
}
