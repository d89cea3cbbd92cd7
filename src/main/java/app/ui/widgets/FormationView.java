/*
 * Custom view that draws a football pitch as rounded, translucent boxes, one per basic position,
 * each labelled with its name and a capacity number. Measuring keeps a fixed width-to-height
 * ratio. Every size change rebuilds the box rectangles, indexed by position ordinal. Drawing walks
 * all positions and paints each one that has a rectangle. Capacities live in a map that starts at
 * 60 for every position; each setter updates it and calls invalidate to trigger a redraw.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import lanvovan.footballerlifelite.Subject.Position.Position.BasicPositions;

public class FormationView extends View {
    /**
     * Width divided by height; e.g. a width of 393 px gives a height of 393 / 0.6695 ≈ 587, which
     * matches the fallback size in onMeasure.
     */
    public static final float ASPECT_RATIO = 0.66950595f; // Forhold mellem bredde og højde

    /**
     * Entries stay null until the first onSizeChanged with a positive size; onDraw skips null
     * entries.
     */
    public RectF[] positionRects;
    public Paint boxPaint;
    public Paint basePaint;
    public Paint labelPaint;
    public Paint valuePaint;
    /**
     * Semi-transparent blue (alpha 100 of 255), used as the fill for every box.
     */
    public int highlightColor = Color.argb(100, 0, 100, 255);
    public Map<BasicPositions, Integer> capacities = new HashMap<>();


    /**
     * Every constructor runs initPaints, so the paints, the rectangle array and the default
     * capacities exist before any measure or draw.
     */
    public FormationView(Context context) {
        super(context);
        initPaints();
    }

    public FormationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public FormationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Works inside an inner rectangle: 5% pitch padding on each side, then a further 6% inset on
     * the left, top and bottom and 5% on the right. The side columns hold wing, midfield and back
     * boxes in thirds. The centre column stacks CF, AM, DM, CB and GK from top to bottom, and CM
     * sits in the middle.
     */
    public final void layoutPositions(int width, int height) {
        // Outer field bounds with 5% padding on each side
        float fieldStart = width * 0.05f;
        float fieldTop = height * 0.05f;
        float fieldEnd = width * 0.95f;
        float fieldBottom = height * 0.95f;
        float fieldWidth = fieldEnd - fieldStart;

        // Inner area used for the position boxes
        float innerStart = fieldWidth * 0.06f + fieldStart;
        float verticalInset = (fieldBottom - fieldTop) * 0.06f;
        float innerTop = fieldTop + verticalInset;
        float innerEnd = fieldEnd - fieldWidth * 0.05f;
        float innerBottom = fieldBottom - verticalInset;
        float innerHeight = innerBottom - innerTop;

        // Calculate grid cell sizes
        float cellHeight = innerHeight / 3f; // Divide height into 3 rows
        float cellWidth = (innerEnd - innerStart) / 5f; // Divide width into 5 columns
        // Two and four sixths give upperLine and lowerLine at one and two thirds of the inner
        // height, the same lines as the cellHeight rows.
        float sixthHeight = innerHeight / 6f;

        // Side columns are 1.5 cells wide
        float sideWidth = 1.5f * cellWidth;
        float sideEnd = innerStart + sideWidth;
        float upperLine = sixthHeight * 2f + innerTop;
        float lowerLine = sixthHeight * 4f + innerTop;
        float sideStart = innerEnd - sideWidth;

        // LW (Left Wing)
        positionRects[BasicPositions.LW.ordinal()] = new RectF(
                innerStart,
                innerTop,
                sideEnd,
                upperLine
        );

        // LM (Left Midfield)
        positionRects[BasicPositions.LM.ordinal()] = new RectF(
                innerStart,
                upperLine,
                sideEnd,
                lowerLine
        );

        // LB (Left Back)
        positionRects[BasicPositions.LB.ordinal()] = new RectF(
                innerStart,
                lowerLine,
                sideEnd,
                innerBottom
        );

        // RW (Right Wing)
        positionRects[BasicPositions.RW.ordinal()] = new RectF(
                sideStart,
                innerTop,
                innerEnd,
                upperLine
        );

        // RM (Right Midfield)
        positionRects[BasicPositions.RM.ordinal()] = new RectF(
                sideStart,
                upperLine,
                innerEnd,
                lowerLine
        );

        // RB (Right Back)
        positionRects[BasicPositions.RB.ordinal()] = new RectF(
                sideStart,
                lowerLine,
                innerEnd,
                innerBottom
        );

        // One sixteenth of the inner height. AM and DM extend this far on each side of the upper
        // and lower lines, so each is one eighth tall. CF ends where AM begins, and CB begins
        // where DM ends.
        float extension = innerHeight / 8f / 2f;
        float amTop = upperLine - extension;

        // AM (Attacking Midfield)
        positionRects[BasicPositions.AM.ordinal()] = new RectF(
                sideEnd,
                amTop,  // Start slightly above the upper line
                sideStart,
                upperLine + extension   // End slightly below the upper line
        );

        // CF (Center Forward)
        positionRects[BasicPositions.CF.ordinal()] = new RectF(
                sideEnd,
                innerTop,
                sideStart,
                amTop // End where AM starts
        );

        float dmBottom = lowerLine + extension;

        // DM (Defensive Midfield)
        positionRects[BasicPositions.DM.ordinal()] = new RectF(
                sideEnd,
                lowerLine - extension,  // Start slightly above the lower line
                sideStart,
                dmBottom   // End slightly below the lower line
        );

        // CB runs down to 90% of the inner height and GK fills the last 10%.
        float cbBottom = innerHeight * 0.9f + innerTop;

        // CB (Center Back)
        positionRects[BasicPositions.CB.ordinal()] = new RectF(
                sideEnd,
                dmBottom,
                sideStart,
                cbBottom
        );

        // GK (Goal Keeper)
        positionRects[BasicPositions.GK.ordinal()] = new RectF(
                sideEnd,
                cbBottom,
                sideStart,
                innerBottom
        );

        // CM (Center Midfield)
        positionRects[BasicPositions.CM.ordinal()] = new RectF(
                innerStart + cellWidth,  // Start one column after left
                innerTop + cellHeight,   // Middle row
                innerEnd - cellWidth,    // End one column before right
                cellHeight * 2f + innerTop
        );
    }

    /**
     * Restores 60 for every position, including any dropped by setAllPositionCapacities, then asks
     * for a redraw.
     */
    public void resetCapacities() {
        for (BasicPositions pos : BasicPositions.values()) {
            capacities.put(pos, 60);
        }
        invalidate();
    }

    /**
     * Falls back to 60 when the map has no entry. onDraw, in contrast, draws no number for such a
     * position.
     */
    public int getCapacity(BasicPositions position) {
        Integer capacity = capacities.get(position);
        return capacity != null ? capacity : 60;
    }

    /**
     * Text sizes are raw pixels, not dp, so the labels appear smaller on denser screens.
     */
    public final void initPaints() {
        basePaint = new Paint();
        basePaint.setColor(Color.TRANSPARENT);

        boxPaint = new Paint();
        boxPaint.setColor(highlightColor);
        boxPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(40);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        valuePaint = new Paint(); // Nyt maling objekt
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(50); // Større tekst
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Sized to the enum's value count, so any ordinal is a valid index.
        positionRects = new RectF[BasicPositions.values().length];

        // Initialiser capacities
        for (BasicPositions pos : BasicPositions.values()) {
            capacities.put(pos, 60); // Standardværdi
        }
    }

    /**
     * Any int is stored and drawn as it is.
     */
    public void setCapacity(BasicPositions position, int capacity) {
        capacities.put(position, capacity);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (positionRects == null) return;

        for (BasicPositions position : BasicPositions.values()) {
            if (positionRects[position.ordinal()] != null) {
                // Tegn position box
                boxPaint.setColor(highlightColor);
                // boxPaint takes highlightColor again on every draw, so a change to highlightColor
                // shows at the next invalidate.
                RectF rect = positionRects[position.ordinal()];
                canvas.drawRoundRect(rect, 10, 10, boxPaint);

                // Centrer tekst
                float centerX = (rect.left + rect.right) / 2;
                // Text offsets move baselines: the name's baseline is 40 px below the centre and
                // the value's 20 px above it.
                float centerY = (rect.top + rect.bottom) / 2;

                // Tegn positionsnavn under midten
                canvas.drawText(position.name(), centerX, centerY + 40, labelPaint);

                // Tegn værdi over midten
                Integer capacity = capacities.get(position);
                if (capacity != null) {
                    canvas.drawText(String.valueOf(capacity), centerX, centerY - 20, valuePaint);
                }
            }
        }
    }

    /**
     * With both sides exact, the side that is too long for the ratio is shrunk so the view fits
     * the given box; e.g. 600 x 600 has a ratio of 1.0 > 0.6695, so the width becomes (int)(600 ×
     * 0.6695) = 401. With one exact side, the other follows from the ratio and any AT_MOST limit
     * is ignored. With neither exact, a fixed 393 x 587 is used.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth, measuredHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
            measuredHeight = heightSize;

            float desiredRatio = ASPECT_RATIO;
            float actualRatio = (float) measuredWidth / measuredHeight;

            if (actualRatio > desiredRatio) {
                measuredWidth = (int) (measuredHeight * desiredRatio);
            } else if (actualRatio < desiredRatio) {
                measuredHeight = (int) (measuredWidth / desiredRatio);
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
            measuredHeight = (int) (widthSize / ASPECT_RATIO);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
            measuredWidth = (int) (heightSize * ASPECT_RATIO);
        } else {
            measuredWidth = 393;
            measuredHeight = 587;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The rectangles depend on the final size, so they are rebuilt on each change; a zero width or
     * height keeps the earlier rectangles.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            layoutPositions(w, h);
        }
    }

    /**
     * Replaces the whole map, so positions missing from newCapacities show no number until they
     * are set again.
     */
    public void setAllPositionCapacities(Map<BasicPositions, Integer> newCapacities) {
        capacities.clear();
        capacities.putAll(newCapacities);
        invalidate();
    }
}
