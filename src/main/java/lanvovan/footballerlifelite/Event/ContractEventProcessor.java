/*
 * Applies the answer to event type 4 to the shared Character.contract. The first option sets a
 * contract length of 5 and the third a length of 2. The second and fourth options leave the
 * contract as it was.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import lanvovan.footballerlifelite.Subject.Character;

public class ContractEventProcessor implements EventProcessor {
    @Override
    public void process(Context context, String[] chosenEvent,RadioGroup rgAnswer, int checkedId,
                        RadioButton r1,RadioButton r2,RadioButton r3,RadioButton r4,LinearLayout ll_play_result) {
        if (rgAnswer.findViewById(checkedId) == r1) {
            Character.contract.setContractLength(5);
        } else if (rgAnswer.findViewById(checkedId) == r3) {
            Character.contract.setContractLength(2);
        }
    }
}
