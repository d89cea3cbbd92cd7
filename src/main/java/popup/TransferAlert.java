/*
 * Shows a transfer offer in a base alert, with the current and offering clubs taken from the offer
 * and no negative button. The caller must call show.
 */
package popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.TransferOffer;

public class TransferAlert extends BaseAlert {

    public Activity activity;

    public LinearLayout transferLayout;

    public TransferAlert(Activity activity, TransferOffer offer) {
        super(activity, false);
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        transferLayout = (LinearLayout) inflater.inflate(R.layout.alert_transfer, null);

        TextView original = transferLayout.findViewById(R.id.currentClub);
        TextView offerClubView = transferLayout.findViewById(R.id.offerClub);

        original.setText(offer.getOriginalClub());
        offerClubView.setText(offer.getOfferClub());

        addContentView(transferLayout);

        // Offer type 1 gives the loan title; any other type gives the transfer title.
        if (offer.getOfferType() == 1) setTitle("租借");
        else setTitle("转会");
    }
}
