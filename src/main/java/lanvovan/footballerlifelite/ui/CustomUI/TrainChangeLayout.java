/*
 * A custom row view that inflates a label, a number and plus/minus buttons, and lets the user step
 * an integer up or down. Callers use initialize for the text, starting value and step, and
 * setMax/setMin for the bounds. Each click updates point and redraws the number, and getPoint
 * reads the result.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lanvovan.footballerlifelite.R;

public class TrainChangeLayout extends LinearLayout {
    TextView textView;
    TextView number;
    Button plusButton;
    Button subtractButton;
    /**
     * Both bounds start at 0, so until setMax is called the plus button does nothing while point
     * is 0 or above.
     */
    private int max = 0;
    private int min = 0;
    private int point = 0;
    private int change = 1;

    public TrainChangeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_training_change, this);
        textView = findViewById(R.id.training_item);
        number = findViewById(R.id.number);
        plusButton = findViewById(R.id.plus_button);
        subtractButton = findViewById(R.id.subtract_button);
        plusButton.setOnClickListener(plus);
        subtractButton.setOnClickListener(subtract);
    }

    public void initialize(String traitText, int traitPoint, int change) {
        textView.setText(traitText);
        number.setText(String.valueOf(traitPoint));
        setPoint(traitPoint);
        setChange(change);
    }

    View.OnClickListener plus = new OnClickListener() {
        public void onClick(View v) {
            // Steps only while point is strictly below max and never past it, so with point 5,
            // change 1 and max 10 a click gives 6.
            if (point < max) {
                point = Math.min(point + change, max);
                number.setText(String.valueOf(point));
            }
        }
    };

    View.OnClickListener subtract = new OnClickListener() {
        public void onClick(View v) {
            if (point > min) {
                point = Math.max(point - change, min);
                number.setText(String.valueOf(point));
            }
        }
    };

    public int getPoint() {
        return point;
    }

    /**
     * Stores the value only and leaves the number text as it was, so initialize sets that text
     * itself.
     */
    public void setPoint(int point) {
        this.point = point;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
