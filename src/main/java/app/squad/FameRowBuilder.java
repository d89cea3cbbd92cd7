/*
 * Turns the checked radio button into a choice of 1 to 4, or 0 if none of the four buttons
 * matches. It adds that choice's fame change to the global Character.fame, capped at 100, and
 * appends a dated news row with the chosen text; the constructor does all of this.
 */
package app.squad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;

public class FameRowBuilder {
	
	public Date date = new Date();

    public FameRowBuilder(Context context, RadioGroup group, LinearLayout layout, int checkedId, String[] strings, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4) {

        int choice = 0;
        if (group.findViewById(checkedId) == rb1) {
            choice = 1;
        }
        if (group.findViewById(checkedId) == rb2) {
            choice = 2;
        }
        if (group.findViewById(checkedId) == rb3) {
            choice = 3;
        }
        if (group.findViewById(checkedId) == rb4) {
            choice = 4;
        }

        addNewsRow(context, layout, choice, strings);
    }

    public final void addNewsRow(Context context, LinearLayout layout, int choice, String[] strings) {
        // Text and fame deltas sit at fixed offsets: choice 2 parses strings[15] as the delta and
        // shows strings[7]; a non-integer entry makes parseInt throw before fame changes.
        Character.fame += Integer.parseInt(strings[choice + 13]);
        if (Character.fame > 100) {
        		Character.fame = 100;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so its layout params come from layout.addView below.
        @SuppressLint("InflateParams") FrameLayout addView = (FrameLayout) inflater.inflate(R.layout.ui_row_picture_news, null);

        TextView textView = addView.findViewById(R.id.text_row_news);
        textView.setText(Date.year + "年" + Date.week + "周  " + strings[choice + 5]);

        layout.addView(addView);
    }
}
