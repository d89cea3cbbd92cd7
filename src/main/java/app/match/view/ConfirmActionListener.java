package app.match.view;

import android.view.View;

import popup.MediaQuestionAlert;

import lanvovan.footballerlifelite.R;

/**
 * Click handler for an alert. When option2 is selected it runs SubmitOfferClubItem.restartByCoach
 * on the item before dismissing; any other selection just dismisses.
 */
public class ConfirmActionListener implements View.OnClickListener {
    public final SubmitOfferClubItem item;
    public final MediaQuestionAlert alert;

    public ConfirmActionListener(SubmitOfferClubItem clubItem, MediaQuestionAlert alert) {
        this.item = clubItem;
        this.alert = alert;
    }

    @Override
    public void onClick(View view) {
        // Only the option2 id triggers the restart; the dialog is closed on both paths.
        if (this.alert.getSelectedOption() == R.id.transfer_event_correspondence_option2) {
            SubmitOfferClubItem.restartByCoach(this.item);
            this.alert.getDialog().dismiss();
            return;
        }
        this.alert.getDialog().dismiss();
    }
}
