/*
 * The common callback for one answered choice, taking the context, the string data, the group and
 * checked id, four buttons and a layout, so that ChoiceRegistry can map each type to one
 * implementation.
 */
package app.awards;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public interface RadioChoiceHandler {
   void handle(Context context, String[] date, RadioGroup group, int checkedId, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, LinearLayout linearLayout);
}
