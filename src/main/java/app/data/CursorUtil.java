/*
 * Reads the int in column columnName+n, throwing if no such column exists.
 */
package app.data;

import android.database.Cursor;

public final class CursorUtil {
  public static int getIntColumn(String columnName,String n, Cursor cursor){
    return cursor.getInt(cursor.getColumnIndexOrThrow(columnName+n));
  }
}
