/*
 * Handles the answer to event type 2 by setting the shared static Character.captain flag. Choosing
 * the first option makes the player captain and shows a short achievement toast; any other checked
 * option clears the flag.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import lanvovan.footballerlifelite.Subject.Character;

/**
 * 队长事件的处理者
 */
public class CaptainEventProcessor implements EventProcessor {
    @Override
    public void process(Context context, String[] chosenEvent,RadioGroup rgAnswer, int checkedId,
                        RadioButton r1,RadioButton r2,RadioButton r3,RadioButton r4,LinearLayout ll_play_result) {
        if (rgAnswer.findViewById(checkedId) == r1) {
            Character.captain = true;
            Toast.makeText(context,"获得成就：担任队长",Toast.LENGTH_SHORT).show();
        } else {
            Character.captain = false;
        }
    }
}
