/*
 * Common call shape for event handlers: the event array, the answer group with its checked id,
 * four option buttons and the result layout.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public interface EventProcessor {
    void process(Context context,String[] chosenEvent,RadioGroup rgAnswer, int checkedId
            ,RadioButton r1,RadioButton r2,RadioButton r3,RadioButton r4,LinearLayout ll_play_result);
}
