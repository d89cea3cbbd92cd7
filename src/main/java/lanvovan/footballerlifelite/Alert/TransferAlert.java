/*
 * Builds a dialog body that names the player's current club and the club making a transfer offer,
 * both read from the TransferOffer when the alert is constructed.
 */
package lanvovan.footballerlifelite.Alert;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.TransferOffer;

public class TransferAlert extends EventAlert {

    Activity activity;
    LinearLayout linearLayout;


    public TransferAlert(Activity activity, TransferOffer transferOffer) {
        super(activity, false);
        this.activity = activity;
        linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.alert_transfer,null); //获得一个新的布局
        TextView origin = linearLayout.findViewById(R.id.origin_club);
        TextView newClub = linearLayout.findViewById(R.id.new_club);

        origin.setText(transferOffer.getOriginalClub());
        newClub.setText(transferOffer.getOfferClub());

        // Sets the filled layout as the detail view; nothing here builds or shows the dialog.
        setDetailView(linearLayout);
    }

}
