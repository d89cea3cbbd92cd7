/*
 * Dispatches a player's answer entirely in its constructor. The event number in chosenEvent[0]
 * picks a processor from EventProcessorFactory, which then receives every argument unchanged.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import lanvovan.footballerlifelite.Subject.Media;

public class EventSwitch {
    FixedMediaEvent fixedMediaEvent;
    Media media;
    public EventSwitch(Context context, String[] chosenEvent,RadioGroup rgAnswer, int checkedId
            ,RadioButton r1,RadioButton r2,RadioButton r3,RadioButton r4,LinearLayout ll_play_result){
        // parseInt throws NumberFormatException when slot 0 is null or not numeric.
        EventProcessor eventProcessor = EventProcessorFactory.getProcessor(Integer.parseInt(chosenEvent[0]));
        eventProcessor.process(context,chosenEvent,rgAnswer,checkedId,r1,r2,r3,r4,ll_play_result);

    }
}
