/*
 * Launches the app's launcher activity under Robolectric with native graphics, runs what it posted
 * to the main looper, then measures, lays out and draws its whole window into a bitmap. The result
 * is saved as a PNG.
 */
package lanvovan.footballerlifelite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (mvn -Pstart test): Robolectric creates the Application from the manifest, then the
 * launcher Activity is started as Android does; once it settles the screen is written to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // The launcher is loaded by name. asSubclass throws a ClassCastException if the class is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName("lanvovan.footballerlifelite.Activity.MainActivity").asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured w360dp-h640dp screen at xhdpi's density factor of 2
        // (360 × 2, 640 × 2). The exact specs make the drawing match that screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots under the working directory. If the folder already exists,
        // mkdirs returns false, and that result is ignored.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("started " + activity.getClass().getName() + ", screenshot " + out.getAbsolutePath());
    }
}
