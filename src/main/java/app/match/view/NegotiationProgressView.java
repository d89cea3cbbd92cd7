/*
 * Draws a horizontal track with four evenly spaced step dots, filling the track and dots up to the
 * current progress and coloring them by a status code. setProgress clamps its input to 0..4, and
 * setStatus stores the code. Both setters, like reset, call invalidate so that onDraw repaints
 * from the two fields. The Paint objects built in initPaints are kept as fields, while onDraw
 * creates its own Paints on every pass.
 */
package app.match.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;


import androidx.core.content.ContextCompat;
import lanvovan.footballerlifelite.R;

public class NegotiationProgressView extends View {

    /**
     * Number of dots; stepWidth divides the track into STEP_COUNT - 1 gaps, so this must stay
     * above 1.
     */
    public static final int STEP_COUNT = 4;
    /**
     * Inset of the first and last dot centers from the view's left and right edges, in canvas
     * pixels.
     */
    public static final float MARGIN = 6f;
    public static final float RADIUS = 6f;
    public static final float SHADOW_RADIUS = 4f;

    /**
     * Number of reached steps, kept in 0..STEP_COUNT by setProgress; as a public field it can also
     * be written past the clamp.
     */
    public int progress = 0;
    /**
     * 2 and 1 each pick a single-color scheme; any other value uses the neutral active and pending
     * inactive pair.
     */
    public int status = 0;

    // Paints
    public Paint linePaint, trackPaint, shadowPaint, outlinePaint, glowPaint;

    public NegotiationProgressView(Context context) {
        super(context);
        initPaints();
    }

    public NegotiationProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public NegotiationProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Called from every constructor. Switches the view to a software layer, which the shadow
     * layers used on filled dots rely on, then builds five Paint objects.
     */
    public final void initPaints() {
        // Enable software rendering for shadows
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Glow paint
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setColor(0x30000000);
        glowPaint.setMaskFilter(new BlurMaskFilter(SHADOW_RADIUS, BlurMaskFilter.Blur.NORMAL));

        // Shadow paint
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setShadowLayer(SHADOW_RADIUS, 0, 2, 0x40000000);

        // Track paint
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeWidth(6f);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // Outline paint
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2.5f);

        // Line paint
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(6f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Blend a color toward white by the given factor
     */
    public final int darken(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                Math.min(255, (int) (r + (255 - r) * factor)),
                Math.min(255, (int) (g + (255 - g) * factor)),
                Math.min(255, (int) (b + (255 - b) * factor)));
    }

    public void reset() {
        progress = 0;
        status = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        Log.d("NegotiationProgress", new StringBuilder("onDraw - width: ").append(width).append(", height: ").append(height)
                .append(", progress: ").append(progress).append(", status: ").append(status).toString());

        // Skip if dimensions are invalid
        if (width <= 0 || height <= 0) {
            Log.w("NegotiationProgress", "Invalid dimensions, skipping draw");
            return;
        }

        float centerY = height / 2f;
        float lineStartX = MARGIN;
        float lineEndX = width - MARGIN;
        // Width 312: the track runs 6 to 306 and stepWidth is 300 / 3 = 100, putting the dots at
        // 6, 106, 206 and 306.
        float stepWidth = (lineEndX - lineStartX) / (STEP_COUNT - 1);

        // Colors based on status
        int activeColor;
        int inactiveColor;
        // Status 2 and status 1 draw track and dots in one color; only the default case uses a
        // different inactive color.
        if (status == 2) {
            activeColor = ContextCompat.getColor(getContext(),R.color.purple_500);
            inactiveColor = ContextCompat.getColor(getContext(),R.color.purple_500);
        } else if (status == 1) {
            activeColor = ContextCompat.getColor(getContext(),R.color.neutral);
            inactiveColor = ContextCompat.getColor(getContext(),R.color.neutral);
        } else {
            activeColor = ContextCompat.getColor(getContext(),R.color.neutral);
            inactiveColor = ContextCompat.getColor(getContext(),R.color.negotiation_pending);
        }

        // Background track
        Paint pBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        pBackground.setStyle(Paint.Style.FILL);
        pBackground.setStrokeWidth(6f);
        pBackground.setStrokeCap(Paint.Cap.ROUND);
        pBackground.setColor(inactiveColor);
        canvas.drawLine(lineStartX, centerY, lineEndX, centerY, pBackground);

        // Active track
        if (progress > 0) {
            Paint pActive = new Paint(Paint.ANTI_ALIAS_FLAG);
            pActive.setStyle(Paint.Style.FILL);
            pActive.setStrokeWidth(6f);
            pActive.setStrokeCap(Paint.Cap.ROUND);
            pActive.setColor(activeColor);

            // The active line ends at the last reached dot: in the 312 example, progress 1 gives a
            // zero-length line at 6, progress 2 ends at 106, and 4 runs to lineEndX.
            float activeEndX = progress >= STEP_COUNT ?
                    lineEndX :
                    (progress - 1) * stepWidth + lineStartX;
            canvas.drawLine(lineStartX, centerY, activeEndX, centerY, pActive);
        }

        // Draw step points
        for (int i = 0; i < STEP_COUNT; i++) {
            float cx = MARGIN + i * stepWidth;

            // Dots with index below progress are filled and shadowed; the rest are outlined, so
            // progress 0 shows four outlines.
            if (i < progress) {
                // Active step - filled circle
                Paint pFillActive = new Paint(Paint.ANTI_ALIAS_FLAG);
                pFillActive.setStyle(Paint.Style.FILL);
                pFillActive.setColor(activeColor);
                pFillActive.setShadowLayer(SHADOW_RADIUS, 0, 2, 0x40000000);
                canvas.drawCircle(cx, centerY, RADIUS, pFillActive);
            } else {
                // Inactive step - outlined circle
                Paint pFillInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
                pFillInactive.setStyle(Paint.Style.STROKE);
                pFillInactive.setStrokeWidth(2.5f);
                pFillInactive.setColor(inactiveColor);
                canvas.drawCircle(cx, centerY, RADIUS, pFillInactive);
            }
        }
    }

    /**
     * Set the progress (0-4)
     */
    public void setProgress(int progress) {
        // setProgress(7) stores 4 and setProgress(-2) stores 0.
        this.progress = Math.max(0, Math.min(progress, STEP_COUNT));
        invalidate();
    }

    /**
     * Set the status
     */
    public void setStatus(int status) {
        // Not range-checked; unknown codes fall through to the default colors in onDraw.
        this.status = status;
        invalidate();
    }
}
