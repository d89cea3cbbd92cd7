/*
 * Click handler that only closes the MediaQuestionAlert's dialog, whichever view was clicked; the
 * item and alert are fixed at construction.
 */
package app.match.view;

import android.view.View;

import popup.MediaQuestionAlert;

public class DismissOnlyListener implements View.OnClickListener {
    public final SubmitOfferClubItem item;
    public final MediaQuestionAlert alert;

    public DismissOnlyListener(SubmitOfferClubItem item, MediaQuestionAlert alert) {
        this.item = item;
        this.alert = alert;
    }

    @Override
    public void onClick(View v) {
        this.alert.getDialog().dismiss();
    }
}
