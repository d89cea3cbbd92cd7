/*
 * Shows an attribute label with a number that the plus and minus buttons raise or lower by one.
 * The constructor inflates item_button_plus_subtract, fills the label and the starting number, and
 * wires both buttons. Because of its extra arguments, the row is built in code rather than from
 * XML.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lanvovan.footballerlifelite.R;

public class ButtonPlusSubtractItem extends LinearLayout {
    Button buttonPlus;
    Button buttonSubtract;
    TextView attribute;
    TextView figure;
    /**
     * Holds the current count and is kept in step with the figure text. It has no bounds, so it
     * can go below zero.
     */
    int number;


    public ButtonPlusSubtractItem(Context context, @Nullable AttributeSet attrs, int initialNumber, String attribute) {
        super(context, attrs);
        inflate(context, R.layout.item_button_plus_subtract, this);
        buttonPlus = findViewById(R.id.buttonPlus);
        buttonSubtract = findViewById(R.id.buttonSubtract);
        this.attribute = findViewById(R.id.attribute);
        figure = findViewById(R.id.figure);

        this.attribute.setText(attribute);
        this.number = initialNumber;
        this.figure.setText(String.valueOf(number));

        buttonPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                number ++;
                figure.setText(String.valueOf(number));
            }
        });

        buttonSubtract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                number --;
                figure.setText(String.valueOf(number));
            }
        });
    }

}
