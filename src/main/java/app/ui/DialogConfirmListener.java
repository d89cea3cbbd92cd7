/*
 * Dialog click handler that calls finishTraining on the held fragment and ignores the button
 * index, so any button it is attached to ends training.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final VisionTrainingFragment fragment;

    public DialogConfirmListener(VisionTrainingFragment visionTrainingFragment) {
        this.fragment = visionTrainingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.finishTraining();
    }
}
