/*
 * Compound row with a title, a number and two buttons that add or subtract one. The constructor
 * supplies the title and starting value. After that only the buttons or direct writes to the field
 * change the value, and the label is refreshed on each press.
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

public class ValueStepper extends LinearLayout {
    public Button incrementButton;
    public Button decrementButton;
    public TextView valueText;
    public TextView titleText;
    /**
     * Has no lower or upper bound: starting at 1, three decrement presses give -2.
     */
    public int value;

    public ValueStepper(Context context, @Nullable AttributeSet attrs,int default_val,String title) {
        super(context, attrs);
        // The layout must contain the four ids looked up below, since the text is set and
        // listeners attached right after the lookups.
        LayoutInflater.from(context).inflate(R.layout.value_stepper, this);
        incrementButton = findViewById(R.id.increment_button);
        decrementButton = findViewById(R.id.decrement_button);
        titleText = (TextView) findViewById(R.id.stat_description);
        valueText = (TextView) findViewById(R.id.stepper_value_text);

        titleText.setText(title);
        value = default_val;
        valueText.setText(String.valueOf(default_val));
        // 设置按钮点击事件
        incrementButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Increments the field, then redraws the label from it so the label and
                        // the field stay in step.
                        value++;
                        valueText.setText(String.valueOf(value));
                    }
                }
        );
        decrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as increment, with no floor, so the value can go negative.
                value--;
                valueText.setText(String.valueOf(value));
            }
        });
    }
}
