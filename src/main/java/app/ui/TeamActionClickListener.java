/*
 * View click handler that calls showRules on the held fragment for every click, ignoring the view
 * passed in.
 */
package app.ui;

import android.view.View;

public final class TeamActionClickListener implements View.OnClickListener {
    public final VisionTrainingFragment fragment;

    public TeamActionClickListener(VisionTrainingFragment visionTrainingFragment) {
        this.fragment = visionTrainingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showRules();
    }
}
