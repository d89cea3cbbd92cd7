/*
 * Displays its image with the lower part fading to transparent, changing only the bitmap on
 * screen, not the source. Each constructor registers a one-shot global-layout listener that calls
 * applyGradient after the first layout. applyGradient turns the current drawable into a bitmap,
 * copies it, scales its alpha by a vertical gradient and sets the result as the image. Because the
 * listener removes itself, images set later are not faded unless applyGradient is called again.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 继承ImageView，实现显示时动态应用渐变透明效果（不改磁盘）。
 */
public class GradientTransparentImageView extends AppCompatImageView {

    public GradientTransparentImageView(Context context) {
        super(context);
        registerLayoutListener();
    }

    public GradientTransparentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    public GradientTransparentImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        registerLayoutListener();
    }

    private void registerLayoutListener() {
        // The listener is removed before applyGradient because setImageBitmap can trigger another
        // layout, and a listener that stayed registered would fade the already-faded bitmap again
        // on each pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("GradientImage", "===== onGlobalLayout START =====");
                Log.d("GradientImage", "Drawable: " + getDrawable());

                // 先移除监听器
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.d("GradientImage", "Listener removed");

                // 再调用applyGradient
                applyGradient();

                Log.d("GradientImage", "===== onGlobalLayout END =====\n");
            }
        });
    }

    public final void applyGradient() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // 把Drawable转成Bitmap
        Bitmap originalBitmap = toBitmap(drawable);

        // 对Bitmap应用透明渐变蒙版
        Bitmap modifiedBitmap = applyFadeMask(originalBitmap);

        // 显示新的Bitmap
        setImageBitmap(modifiedBitmap);
    }

    /**
     * A BitmapDrawable returns its own bitmap, so applyFadeMask works on a copy. Any other
     * drawable is drawn at its intrinsic size, which must be positive because createBitmap rejects
     * zero or negative sizes.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Log.d("ImageSize", "GradientTransparentImageView | Creating bitmap: " + width + "x" + height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public final Bitmap applyFadeMask(Bitmap source) {
        if (source == null) return null;

        // A mutable copy lets the canvas draw on it while the source bitmap stays untouched.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);

        int height = result.getHeight();
        int gradientStart = 0;
        int gradientEnd = gradientStart + height;

        // Under DST_IN only alpha matters. With CLAMP, the gradient's first colour fills
        // everything before 0.50, so for a 200-pixel-tall image rows 0–100 stay opaque, rows
        // 100–190 fade out, and rows 190–200 are fully transparent.
        int[] colors = {0xFFFFFFFF, 0x00FFFFFF, 0x00FFFFFF};
        float[] positions = {0.50f, 0.95f, 1.0f};  // 50%开始渐隐，95%完全透明


        LinearGradient gradient = new LinearGradient(
                0, gradientStart,
                0, gradientEnd,
                colors,
                positions,
                Shader.TileMode.CLAMP
        );

        Paint paint = new Paint();
        paint.setShader(gradient);
        // DST_IN keeps the existing pixels and multiplies their alpha by the paint's alpha at each
        // point.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawRect(0, gradientStart, result.getWidth(), gradientEnd, paint);

        return result;
    }
}
