/*
 * Reads the default display's size, either as a pixel count or into a caller's Rect, and reports
 * failure instead of throwing.
 */
package util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    public static int getScreenArea(Context context) {
        try {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // For a 1080 by 2340 display this returns 2527200; any exception gives 0.
            return displayMetrics.widthPixels * displayMetrics.heightPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean getScreenRect(Context context, Rect rect) {
        boolean result = false;

        try {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // The caller's Rect is filled in place; the return value only says whether that
            // worked.
            windowManager.getDefaultDisplay().getRectSize(rect);
            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }
}
