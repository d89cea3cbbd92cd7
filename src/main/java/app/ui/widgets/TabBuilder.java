/*
 * Builds a horizontal row of equal-width text segments that marks progress up to a chosen index.
 * Segments before the index get the button colour, the chosen one keeps its shaped drawable, and
 * later ones get the background colour. All sizes are given in dp and turned into pixels by dpToPx
 * using the screen density.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import lanvovan.footballerlifelite.R;

public class TabBuilder {

    /**
     * Creates a segmented row of labels; segments before the selected index are highlighted
     */
    public static LinearLayout createSegmentedRow(Context context, String[] options, int selectedIndex) {
        // Null or empty options give back an empty layout, so callers always have something to
        // add.
        if (options == null || options.length == 0) {
            return new LinearLayout(context);
        }

        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // Add some margin
        int margin = dpToPx(context, 10);
        // These params replace the ones set just above, adding a 10 dp margin on the left, top and
        // right and none at the bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(margin, margin, margin, 0);
        rowLayout.setLayoutParams(layoutParams);

        for (int i = 0; i < options.length; i++) {
            TextView optionView = new TextView(context);
            // Zero width with weight 1 splits the row evenly among the segments, and every segment
            // is 36 dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    dpToPx(context, 36)
            );
            params.weight = 1.0f;
            optionView.setLayoutParams(params);

            // The first and last segments get end-shaped drawables. With a single option, that
            // option counts as first and gets the left shape.
            if (i == 0) {
                optionView.setBackgroundResource(R.drawable.segment_left);
            } else if (i == options.length - 1) {
                optionView.setBackgroundResource(R.drawable.segment_right);
            } else {
                optionView.setBackgroundResource(R.drawable.segment_middle);
            }

            // setBackgroundColor swaps the shaped drawable for a plain colour, so only the
            // selected segment keeps its shape. A selectedIndex below 0 colours every segment as
            // later; one at or past the length colours them all as earlier.
            if (i < selectedIndex) {
                optionView.setBackgroundColor(ContextCompat.getColor(context, R.color.buttonNormal));
                optionView.setTextColor(Color.WHITE);
            } else if (i == selectedIndex) {
                optionView.setTextColor(Color.WHITE);
            } else {
                optionView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
                optionView.setTextColor(Color.WHITE);
            }

            optionView.setText(options[i]);
            optionView.setTextSize(12);
            optionView.setGravity(Gravity.CENTER);
            optionView.setPadding(
                    dpToPx(context, 16),
                    0,
                    dpToPx(context, 24),
                    0
            );

            rowLayout.addView(optionView);
        }

        return rowLayout;
    }

    /**
     * Rounds to the nearest pixel; e.g. 10 dp at density 2.75 is 27.5, which rounds to 28 px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
