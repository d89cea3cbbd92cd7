/*
 * A checkbox with three states, UNCHECKED, INDETERMINATE and CHECKED, that hides the platform box
 * and draws its own square, tick or bar from the state field. A touch release goes straight to the
 * click listener instead of the normal checkbox toggle, so the listener picks the next state
 * through setState. toggle() instead steps through the fixed cycle UNCHECKED, INDETERMINATE,
 * CHECKED.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

public class TriStateCheckBox extends AppCompatCheckBox {
    public Paint strokePaint;
    public State state = State.UNCHECKED;
    public boolean cyclingEnabled = true;
    public boolean toggling = false;



    public enum State {
        UNCHECKED(0),
        INDETERMINATE(1),
        CHECKED(2);

        public final int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown value falls back to UNCHECKED instead of throwing.
         */
        public static State fromValue(int value) {
            for (State state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return UNCHECKED;
        }

        /**
         * Returns a new array on each call, in cycle order.
         */
        public static State[] allStates() {
            return new State[]{UNCHECKED, INDETERMINATE, CHECKED};
        }
    }

    public TriStateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TriStateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public TriStateCheckBox(Context context) {
        super(context, null);
        initPaint();
    }

    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);  // 黑色描边
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);  // 描边宽度
        // The transparent button drawable removes the standard check mark, so drawState's drawing
        // is the only indicator.
        setButtonDrawable(android.R.color.transparent);
    }

    /**
     * Draws a 20 dp square at the left padding, centered vertically. At density 2 and a height of
     * 100 px, the side is 40 px and the square spans y 30 to 70. UNCHECKED leaves only the gray
     * outline; CHECKED adds a two-stroke tick, and INDETERMINATE adds a thick horizontal bar
     * across the middle.
     */
    public final void drawState(Canvas canvas) {
        float density = getContext().getResources().getDisplayMetrics().density;
        float size = 20 * density;
        float left = getPaddingLeft();
        float top = (getHeight() - size) / 2;
        float right = left + size;
        float bottom = top + size;

        strokePaint.setStyle(Paint.Style.STROKE);  // 设置描边风格
        strokePaint.setColor(Color.GRAY);
        canvas.drawRect(left, top, right, bottom, strokePaint);  // 仅绘制描边

        switch (state) {
            case CHECKED:
                strokePaint.setColor(Color.BLUE);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(3 * density);
                float checkOffset = 4 * density;
                canvas.drawLine(left + checkOffset, top + size / 2, left + size / 3, bottom - checkOffset, strokePaint);
                canvas.drawLine(left + size / 3, bottom - checkOffset, right - checkOffset, top + checkOffset, strokePaint);
                break;

            case INDETERMINATE:
                strokePaint.setColor(Color.BLUE);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                strokePaint.setStrokeWidth(6 * density);
                float lineOffset = 4 * density;
                canvas.drawLine(left + lineOffset,
                        (top + bottom) / 2,
                        right - lineOffset,
                        (top + bottom) / 2,
                        strokePaint);
                break;
        }
    }

    public final State nextState(State current) {
        switch (current) {
            case UNCHECKED:
                return State.INDETERMINATE;
            case INDETERMINATE:
                return State.CHECKED;
            case CHECKED:
                return State.UNCHECKED;
            default:
                return State.UNCHECKED;
        }
    }

    public State getState() {
        return state;
    }

    @Override
    public void toggle() {
        // The toggling flag makes a nested toggle() during setState return without effect.
        if (toggling) return;

        toggling = true;
        setState(nextState(state));
        toggling = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawState(canvas);
    }

    /**
     * isChecked() is true only for CHECKED, so code using the standard checkbox API reads
     * INDETERMINATE as unchecked. setChecked may also fire a checked-change listener.
     */
    public void setState(State newState) {
        this.state = newState;
        setChecked(newState == State.CHECKED);
        invalidate();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is consumed, and only ACTION_UP does anything. callOnClick runs the
        // click listener without performClick, so the base class never toggles the state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                super.callOnClick();  // 调用父类的点击事件处理
                return true;
        }
        return true;
    }
}
