/*
 * Compound widget showing a title, a number and plus/minus buttons that move the number by a step,
 * clamped to the range from min to max. bind fills the labels and sets the point and the step.
 * setMax and setMin are separate calls, and both bounds default to 0, so increase does nothing
 * until max is raised above the point.
 */
package app.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import lanvovan.footballerlifelite.R;

public class CounterView extends LinearLayout {
    public Button increaseButton;
    public Button decreaseButton;
    public TextView pointText;
    public TextView titleText;
    public int max = 0;
    public int min = 0;
    public int point = 0;
    /**
     * Step size for both buttons, set by bind or setChange.
     */
    public int change = 1;

    public CounterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view attaches the layout's children here, which the findViewById
        // lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.counter_view, this);
        titleText = findViewById(R.id.title);
        pointText = findViewById(R.id.point);
        increaseButton = findViewById(R.id.increase_button);
        decreaseButton = findViewById(R.id.decrease_button);

        // 设置按钮点击事件
        increaseButton.setOnClickListener(increaseListener);
        decreaseButton.setOnClickListener(decreaseListener);
    }

    /**
     * Sets the label directly as well as the field, since setPoint alone leaves the shown text
     * unchanged.
     */
    public void bind(String title, int point,int change){
        titleText.setText(title);
        pointText.setText(String.valueOf(point));
        setPoint(point);
        setChange(change);
    }


    public View.OnClickListener increaseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clamps at max: point 8, change 5, max 10 gives 10, not 13; a press at or above max
            // does nothing.
            if(point<max){
                point = Math.min(point + change, max);
                pointText.setText(String.valueOf(point));

            }
        }
    };

    public View.OnClickListener decreaseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirror of increase: point 2, change 5, min 0 gives 0; a press at or below min does
            // nothing.
            if(point>min){
                point = Math.max(point - change, min);
                pointText.setText(String.valueOf(point));
            }
        }
    };

    public int getPoint() {
        return point;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Updates only the field; the label keeps its old text until bind or a button press.
     */
    public void setPoint(int point) {
        this.point = point;
    }
}
