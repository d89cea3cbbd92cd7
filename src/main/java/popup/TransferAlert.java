package popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.TransferOffer;

public class TransferAlert extends BaseAlert {

    public Activity activity3;

    public LinearLayout content2;

    public TransferAlert(Activity activity, TransferOffer offer) {
        super(activity, false);
        this.activity3 = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        content2 = (LinearLayout) inflater.inflate(R.layout.alert_transfer, null);

        TextView original = content2.findViewById(R.id.currentClub);
        TextView offerClubView = content2.findViewById(R.id.offerClub);

        original.setText(offer.getOriginalClub());
        offerClubView.setText(offer.getOfferClub());

        addContentView(content2);

        if (offer.getOfferType() == 1) setTitle("租借");
        else setTitle("转会");
    }
}
