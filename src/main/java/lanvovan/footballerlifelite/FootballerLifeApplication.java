/*
 * Sets the app-wide font scale from the device's smallest screen width, at startup and again on
 * each configuration change. applyFontScale maps that width to one of five scale steps and writes
 * the result into the resources configuration only when it differs noticeably from the current
 * scale.
 */
package lanvovan.footballerlifelite;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 处理大屏幕设备和小屏幕手机的字号差异。
 *
 * 这里统一在应用资源配置层做轻量缩放：小屏手机略降字号，
 * 常规手机保持默认，大屏设备略微放大。
 */
public class FootballerLifeApplication extends Application {
    public static final float MIN_FONT_SCALE = 0.88f;
    public static final float MAX_FONT_SCALE = 1.08f;

    @Override
    public void onCreate() {
        super.onCreate();
        applyFontScale(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyFontScale(this);
    }

    public static void applyFontScale(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int smallestWidthDp = configuration.smallestScreenWidthDp;
        // When the configuration reports no width, it is derived from pixels: a 1080×2400 screen
        // at density 2.625 gives round(1080 / 2.625) = 411 dp. Density is floored at 1 so the
        // division never uses zero.
        if (smallestWidthDp <= 0) {
            smallestWidthDp = Math.round(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    / Math.max(displayMetrics.density, 1f));
        }

        float targetScale = 1f;
        // Under 360 dp gives 0.88, under 392 gives 0.94, under 480 gives 1, under 600 gives 1.04
        // and anything wider gives 1.08; for example, 411 dp keeps 1.
        if (smallestWidthDp < 360) {
            targetScale = MIN_FONT_SCALE;
        } else if (smallestWidthDp < 392) {
            targetScale = 0.94f;
        } else if (smallestWidthDp < 480) {
            targetScale = 1f;
        } else if (smallestWidthDp < 600) {
            targetScale = 1.04f;
        } else {
            targetScale = MAX_FONT_SCALE;
        }

        targetScale = Math.max(MIN_FONT_SCALE, Math.min(MAX_FONT_SCALE, targetScale));
        // Skipping nearly equal values avoids rewriting the configuration each time a
        // configuration change calls this again.
        if (Math.abs(configuration.fontScale - targetScale) < 0.01f) {
            return;
        }

        // The step replaces the configuration's existing fontScale rather than multiplying it.
        configuration.fontScale = targetScale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
