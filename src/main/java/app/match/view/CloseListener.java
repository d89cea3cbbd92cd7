package app.match.view;

import android.view.View;

import popup.MediaQuestionAlert;

/**
 * Click handler that only closes the MediaQuestionAlert's dialog, whichever view was clicked; it
 * makes no other change.
 */
public class CloseListener implements View.OnClickListener {
    public final SubmitOfferClubItem item;
    public final MediaQuestionAlert alert;

    public CloseListener(SubmitOfferClubItem item, MediaQuestionAlert alert) {
        this.item = item;
        this.alert = alert;
    }

    @Override
    public void onClick(View v) {
        this.alert.getDialog().dismiss();
    }
}
