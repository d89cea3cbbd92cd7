/*
 * Base dialog of the game: a card (alert_event) with a headline, a detail area and confirm/cancel
 * buttons. Both buttons dismiss the dialog until a caller sets its own listener; the cancel button
 * shows only when the constructor is asked for it. The dialog is built from the builder on first
 * use, so changes made through getBuilder() before createAlert() are kept.
 */
package lanvovan.footballerlifelite.Alert;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public class EventAlert {

    public Activity activity;
    public AlertDialog.Builder builder;
    public AlertDialog alertDialog;
    public CardView cardView;
    public LinearLayout detailView;
    public TextView headline;
    public MaterialButton confirmButton;
    public MaterialButton cancelButton;

    public EventAlert(Activity activity, boolean showCancelButton) {
        this.activity = activity;

        cardView = (CardView) activity.getLayoutInflater().inflate(R.layout.alert_event, null);
        detailView = cardView.findViewById(R.id.detail_view);
        headline = cardView.findViewById(R.id.headline);
        confirmButton = cardView.findViewById(R.id.confirm_button);
        cancelButton = cardView.findViewById(R.id.cancel_button);

        builder = new AlertDialog.Builder(activity);
        builder.setView(cardView);
        builder.setCancelable(false);

        confirmButton.setOnClickListener(view -> getAlertDialog().dismiss());
        if (showCancelButton) {
            cancelButton.setOnClickListener(view -> getAlertDialog().dismiss());
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /** Builds the dialog if needed and shows it on a transparent window background. */
    public void createAlert() {
        AlertDialog dialog = getAlertDialog();
        if (!dialog.isShowing()) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            Log.d("EventAlert", "createAlert");
        }
    }

    public AlertDialog getAlertDialog() {
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        return alertDialog;
    }

    public AlertDialog.Builder getBuilder() {
        return builder;
    }

    public void setButtonVisibility(int visibility) {
        confirmButton.setVisibility(visibility);
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmOnClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /** Adds a view to the detail area; a ScrollView is given 62% of the screen height. */
    public void setDetailView(View view) {
        if (view instanceof ScrollView) {
            int targetHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.62f);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);
            } else {
                params.height = targetHeight;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.setLayoutParams(params);
        }
        detailView.addView(view);
    }

    public void setHeadline(String title) {
        headline.setText(title);
    }
}
