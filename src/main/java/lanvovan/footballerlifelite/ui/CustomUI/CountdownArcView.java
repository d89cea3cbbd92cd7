/*
 * Draws a red outline arc that starts at 12 o'clock and sweeps clockwise through the fraction of a
 * full circle held in progress. onSizeChanged fits the arc's rectangle inside the view, and
 * setProgress clamps the value and schedules a redraw.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CountdownArcView extends View {
    public Paint paint;
    public RectF bounds;
    public float progress = 1f; // 默认倒计时完整

    public CountdownArcView(Context context) {
        super(context);
        initPaint();
    }
    public CountdownArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public CountdownArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is in pixels; the 2px inset in onSizeChanged is half of it, so the stroke's
        // outer edge stays inside the view.
        paint.setStrokeWidth(4);
        paint.setColor(Color.RED);

        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, progress 0.25 gives a 90 degree sweep from the top (-90) to 3 o'clock.
        float sweep = progress * 360;
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float padding = 2f;
        bounds.set(padding, padding, w - padding, h - padding);
    }

    public void setProgress(float progress) {
        // The value is clamped to 0..1, so 1.5 draws a full ring and -0.2 draws nothing.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate(); // 触发重绘
    }

}
