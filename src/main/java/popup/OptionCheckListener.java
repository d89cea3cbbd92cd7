/*
 * Radio-group listener that copies each newly checked button's id into its owner alert's
 * selectedOption, which the confirm listener later reads.
 */
package popup;

import android.widget.RadioGroup;

public final class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {
        public final MediaQuestionAlert owner;

        public OptionCheckListener(MediaQuestionAlert owner) {
            this.owner = owner;
        }

        @Override
        public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            owner.selectedOption = checkedId;
        }
    }
