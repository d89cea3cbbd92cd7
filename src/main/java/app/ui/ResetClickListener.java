/*
 * View click handler that calls confirmMarks on the held fragment for every click, ignoring the
 * view passed in.
 */
package app.ui;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final VisionTrainingFragment fragment;

    public ResetClickListener(VisionTrainingFragment visionTrainingFragment) {
        this.fragment = visionTrainingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.confirmMarks();
    }
}
