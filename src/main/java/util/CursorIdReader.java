package util;

import android.database.Cursor;

/** Collects one column of a query result row by row. */
public class CursorIdReader {

    /** Adds the current row's value of column to ids and moves on; false once past the last row. */
    public static boolean readInto(Cursor cursor, String column, java.util.List<String> ids) {
        ids.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
        return cursor.moveToNext();
    }
}
