/*
 * View click handler that passes index 2 to the held fragment's selectNumber, whichever view
 * reports the click.
 */
package app.ui;

import android.view.View;

public final class ThirdModeClickListener implements View.OnClickListener {
    public final VisionTrainingFragment fragment;

    public ThirdModeClickListener(VisionTrainingFragment visionTrainingFragment) {
        this.fragment = visionTrainingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.selectNumber(2);
    }
}
