package util;

import android.content.ContentValues;

/** Puts two integer columns into a row's values. */
public class ContentHelper {

    public static void putIntPair(int firstValue, ContentValues values, String firstKey, int secondValue, String secondKey) {
        values.put(firstKey, firstValue);
        values.put(secondKey, secondValue);
    }
}
