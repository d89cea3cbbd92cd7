/*
 * Handles every event that has no dedicated processor. It builds the fixed media text for the
 * event number held in chosenEvent[0] and passes that text to Media for display in the result
 * layout.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import lanvovan.footballerlifelite.Subject.Media;

public class DefaultEventProcessor implements EventProcessor {
    @Override
    public void process(Context context, String[] chosenEvent,RadioGroup rgAnswer, int checkedId,
                        RadioButton r1,RadioButton r2,RadioButton r3,RadioButton r4,LinearLayout ll_play_result) {
        FixedMediaEvent fixedMediaEvent = new FixedMediaEvent();
        String[] mediaText;
        Media media = new Media();

        mediaText = fixedMediaEvent.FixedMediaEvent(Integer.parseInt(chosenEvent[0]));
        // FixedMediaEvent fills text only for number 0, so for -1, -2 or any other number slot 1
        // is null and nothing is shown.
        if (mediaText[1] != null){
            media.mediaEvent(context, ll_play_result, mediaText);
        }

    }
}
