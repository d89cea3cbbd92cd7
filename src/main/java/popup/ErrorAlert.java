/*
 * Shows an error message in a base alert card as soon as it is constructed. Only the positive
 * button is shown, and it dismisses the dialog.
 */
package popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import lanvovan.footballerlifelite.R;

public class ErrorAlert extends BaseAlert {

    public ErrorAlert(Activity activity, String text) {
        super(activity, false);

        // Rebuilds the card, builder and dialog after the base constructor and replaces those
        // fields. okButton is not reassigned here, so it still refers to the card built by the
        // base constructor.
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        card = (CardView) inflater.inflate(R.layout.alert_card, null);
        content = card.findViewById(R.id.content);
        titleView = card.findViewById(R.id.title);

        builder = new AlertDialog.Builder(activity);
        builder.setView(card);
        builder.setPositiveButton(null, null);
        builder.setCancelable(false);
        dialog = builder.create();

        //standard positive and negative button
        positiveButton = card.findViewById(R.id.positive_button);
        negativeButton = card.findViewById(R.id.negative_button);

        negativeButton.setVisibility(View.GONE);
        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        setTitle("错误");

        TextView errorText = new TextView(activity);
        errorText.setText(text);
        errorText.setGravity(Gravity.CENTER);
        errorText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // A text view is not a scroll view, so addContentView appends it without resizing it.
        // show() then displays the dialog at once, so callers need not call it.
        addContentView(errorText);

        show();
    }
}
