/*
 * Draws a football pitch scaled from a 680 x 1050 coordinate space to the view's size, with each
 * player as a circle and an optional ball. Every setter stores its input in a field and calls
 * invalidate, and onDraw repaints from those fields alone. onDraw maps a pitch point to pixels
 * with sx = width / 680 and sy = height / 1050. It labels players by their 1-based list position
 * and shows slot names unless vision-training mode is on.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.squad.PlayerPositioner;

/**
 * Pitch that shows placed players (pitch coordinates 680 x 1050, as PlayerPositioner gives them)
 * and the ball. Each player is numbered by its place in the list from 1; setPositionNumbers puts a
 * number inside a player's circle. In vision-training mode the slot names are hidden.
 */
public class FormationPlayerView extends View {

    /**
     * onDraw divides the view size by these, so changing them rescales every player, the ball and
     * the centre circle.
     */
    public static final float FIELD_WIDTH = 680f;
    public static final float FIELD_HEIGHT = 1050f;

    private final List<PlayerPositioner.PlacedPlayer> players = new ArrayList<>();
    /**
     * Keys are 1-based list positions, so key 1 labels players.get(0); a key with no matching
     * player is never drawn.
     */
    private final Map<Integer, Integer> positionNumbers = new HashMap<>();
    /**
     * -1 means no ball, since onDraw draws it only when both coordinates are above zero.
     */
    private float ballX = -1;
    private float ballY = -1;
    private boolean visionTrainingMode;
    private boolean showPositionDivisions = true;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FormationPlayerView(Context context) {
        super(context);
        init();
    }

    public FormationPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        playerPaint.setColor(Color.rgb(25, 90, 200));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ballPaint.setColor(Color.rgb(255, 200, 0));
        setBackgroundColor(Color.rgb(40, 140, 60));
    }

    /** Shows these players and the ball (pitch coordinates; a ball at 0,0 or below is hidden). */
    public void setPlayers(List<PlayerPositioner.PlacedPlayer> placed, float ballX, float ballY) {
        // addAll copies the element references, so later changes to the caller's list do not reach
        // the drawing until the next call.
        players.clear();
        players.addAll(placed);
        this.ballX = ballX;
        this.ballY = ballY;
        invalidate();
    }

    public void setVisionTrainingMode(boolean enabled) {
        visionTrainingMode = enabled;
        invalidate();
    }

    /** Numbers to show, keyed by player place (1 = first in the list). */
    public void setPositionNumbers(Map<Integer, Integer> numbers) {
        positionNumbers.clear();
        // Passing null clears every number instead of failing.
        if (numbers != null) positionNumbers.putAll(numbers);
        invalidate();
    }

    public void setShowPositionDivisions(boolean show) {
        showPositionDivisions = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Before layout the size is 0, which would give zero scale factors, so nothing is drawn.
        if (w <= 0 || h <= 0) return;
        float sx = w / FIELD_WIDTH;
        float sy = h / FIELD_HEIGHT;

        // The 2-pixel inset keeps the 3-pixel stroke of the border from being clipped at the
        // view's edges.
        canvas.drawRect(2, 2, w - 2, h - 2, linePaint);
        canvas.drawLine(0, h / 2, w, h / 2, linePaint);
        // The radius is scaled by sx only, so the circle stays round and follows the width when
        // the view's aspect differs from 680:1050.
        canvas.drawCircle(w / 2, h / 2, 91.5f * sx, linePaint);
        if (showPositionDivisions) {
            // i = 1 and 2 draw lines at one and two thirds of each axis, splitting the pitch into
            // nine zones.
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(w * i / 3, 0, w * i / 3, h, linePaint);
                canvas.drawLine(0, h * i / 3, w, h * i / 3, linePaint);
            }
        }

        // For a 340 x 525 view, sx = sy = 0.5, so radius = 22 * 0.5 + 8 = 19 px. The min keeps
        // circles sized to the narrower axis, and the +8 keeps them visible on small views. Text
        // size equals the radius.
        float radius = 22f * Math.min(sx, sy) + 8f;
        textPaint.setTextSize(radius);
        for (int i = 0; i < players.size(); i++) {
            PlayerPositioner.PlacedPlayer p = players.get(i);
            float cx = p.x * sx;
            float cy = p.y * sy;
            canvas.drawCircle(cx, cy, radius, playerPaint);
            Integer number = positionNumbers.get(i + 1);
            if (number != null) {
                // Text is drawn from its baseline, so moving it down by a third of the radius
                // centres the digits in the circle.
                canvas.drawText(String.valueOf(number), cx, cy + radius / 3, textPaint);
            }
            if (!visionTrainingMode && p.slotName != null) {
                // The name's baseline sits two radii below the centre, one radius under the
                // circle's bottom edge.
                canvas.drawText(p.slotName, cx, cy + radius * 2, textPaint);
            }
        }
        if (ballX > 0 && ballY > 0) {
            canvas.drawCircle(ballX * sx, ballY * sy, radius / 2, ballPaint);
        }
    }
}
