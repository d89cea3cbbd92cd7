/*
 * Applies a player's answer to an event. The constructor finds which of four radio buttons matches
 * the checked id, giving 1 to 4, or 0 if none matches. update then adds that option's fame change
 * to Character.fame and appends a dated message view to the given layout.
 */
package lanvovan.footballerlifelite.Assist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;

public class Option {
    Date date;

    public Option(Context context, RadioGroup radioGroup, LinearLayout linearLayout, int radioButtonId, String[] event, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4){
        date = new Date();
        int chooseOptionNumbers=0;
        if ( radioGroup.findViewById(radioButtonId) == radioButton1 ) {
            chooseOptionNumbers = 1;
        }
        if ( radioGroup.findViewById(radioButtonId) == radioButton2 ) {
            chooseOptionNumbers = 2;
        }
        if ( radioGroup.findViewById(radioButtonId) == radioButton3 ) {
            chooseOptionNumbers = 3;
        }
        if ( radioGroup.findViewById(radioButtonId) == radioButton4 ) {
            chooseOptionNumbers = 4;
        }
        update(context,linearLayout,chooseOptionNumbers,event);
    }

    private void update(Context context, LinearLayout linearLayout, int chooseOptionNumbers, String[] event){
        // The fame column is 13 + choice, so option 2 reads event[15]. Fame is capped at 100 but
        // has no lower bound.
        Character.fame += Integer.parseInt(event[8+chooseOptionNumbers+4+1]);
        if(Character.fame>100){
            Character.fame=100;
        }
        FrameLayout LinearLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_game_main_massage, null);
        TextView textView = LinearLayout.findViewById(R.id.messageText);
        // The message is event[5 + choice], for example event[7] for option 2, prefixed with the
        // static Date.year and Date.week.
        textView.setText(Date.year + "年" + Date.week + "周  " + event[5 + chooseOptionNumbers]);
        linearLayout.addView(LinearLayout);
    }

}
