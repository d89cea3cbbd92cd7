/*
 * Builds a dialog around an inflated card layout and exposes the card's title, content container
 * and buttons as public fields for subclasses and owners to fill in. The constructor sets the OK
 * and positive buttons to dismiss the dialog, and either does the same for the negative button or
 * hides it. Callers then add views, set the title and listeners, and call show. The click lambdas
 * read the dialog field when clicked, so a subclass that replaces that field changes which dialog
 * they dismiss.
 */
package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import lanvovan.footballerlifelite.R;

public class BaseAlert {

    public Activity activity;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public CardView card;
    public LinearLayout content;

    public Button positiveButton;
    public MaterialButton negativeButton;
    public TextView titleView;
    public MaterialButton okButton;

    /**
     * The flag decides the negative button: true gives it a dismiss listener, and false removes it
     * from the layout with GONE.
     */
    public BaseAlert(Activity activity, boolean createNegativeDeleteAlert) {
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        card = (CardView) inflater.inflate(R.layout.alert_card, null);
        content = card.findViewById(R.id.content);
        titleView = card.findViewById(R.id.title);
        okButton = card.findViewById(R.id.okButton);

        builder = new AlertDialog.Builder(activity);
        builder.setView(card);
        // Passing null text adds no built-in dialog button, so the card's own buttons are the only
        // controls. With setCancelable(false), back presses and taps outside the card do not close
        // it.
        builder.setPositiveButton(null, null);
        builder.setCancelable(false);
        dialog = builder.create();

        //standard positive and negative button
        positiveButton = card.findViewById(R.id.positive_button);
        negativeButton = card.findViewById(R.id.negative_button);

        okButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        if (createNegativeDeleteAlert){
            negativeButton.setOnClickListener(view -> {
                dialog.dismiss();
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }


    }

    /**
     * Does nothing if the dialog is already showing, so repeated calls do not stack. The
     * transparent window background lets the card's own shape show, and requireNonNull throws if
     * the dialog has no window.
     */
    public void show()
    {
        if (dialog != null && !dialog.isShowing()) {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            Log.d("EventAlert", "createAlert");
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public AlertDialog.Builder getBuilder() {
        return builder;
    }

    /**
     * Only the OK button is affected; the positive and negative buttons keep their own visibility.
     */
    public void setButtonVisibility(int visibility){
        okButton.setVisibility(visibility);
    }

    public void setNegativeListener(View.OnClickListener listener)
    {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * Replaces the default dismiss listener, so the caller's listener must dismiss the dialog
     * itself if the dialog should close.
     */
    public void setPositiveListener(View.OnClickListener listener)
    {
        positiveButton.setOnClickListener(listener);
    }

    public void addContentView(View content){

        // A scroll view is given full width and 62 percent of the screen height, so long content
        // scrolls inside the card. For example, a 2000 px screen gives (int)(2000 * 0.62) = 1240
        // px. Other views keep their own layout parameters.
        if(content instanceof ScrollView){
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            int targetHeight = (int)(screenHeight * 0.62f);

            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        targetHeight
                );
            } else {
                params.height = targetHeight;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            content.setLayoutParams(params);
        }

        this.content.addView(content);
    }

    public void setTitle(String title){
        this.titleView.setText(title);
    }

}
