/*
 * Handles clicks on a transfer event alert and acts on the selection only on the first click.
 * Choosing option2 shows the event's result and resets the offer's negotiate status to 0 in memory
 * and in the transfer table. It then notifies the item's update listener. Choosing option3 closes
 * the dialog.
 */
package app.match.view;

import android.content.ContentValues;
import android.view.View;

import app.data.GameDatabase;
import popup.MediaQuestionAlert;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Event.Event;

public class NegotiateStatusListener implements View.OnClickListener {
    /**
     * Set on the first click and never cleared, so every later click just closes the dialog.
     */
    public boolean clicked;
    public final MediaQuestionAlert alert;
    public final Event event;
    public final SubmitOfferClubItem item;

    public NegotiateStatusListener(SubmitOfferClubItem item, MediaQuestionAlert alert, Event event) {
        this.item = item;
        this.alert = alert;
        this.event = event;
        this.clicked = false;
    }

    @Override
    public void onClick(View v) {
        if (!this.clicked) {
            this.clicked = true;
            // With neither option selected, the first click only sets clicked and leaves the
            // dialog open; the next click dismisses it.
            if (this.alert.getSelectedOption() == R.id.transfer_event_correspondence_option2) {
                this.alert.showResult(this.event);
                this.item.offer.setNegotiateStatus(0);
                ContentValues values = new ContentValues();
                values.put("id", this.item.offer.getId());
                values.put("negotiateStatus", 0);
                // Updates the row keyed by the offer id; the id column is rewritten with the same
                // value.
                GameDatabase.getWritableDatabase().update("transfer", values, "id=?", new String[]{String.valueOf(this.item.offer.getId())});
                SubmitOfferClubItem.OnUpdateListener listener = this.item.listener;
                if (listener != null) {
                    listener.onUpdate();
                }
            } else if (this.alert.getSelectedOption() == R.id.transfer_event_correspondence_option3) {
                this.alert.getDialog().dismiss();
            }
        } else {
            this.alert.getDialog().dismiss();
        }
    }
}
