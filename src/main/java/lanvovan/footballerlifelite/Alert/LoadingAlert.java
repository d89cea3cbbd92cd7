/*
 * Progress dialog (alert_loading): a headline, an indeterminate progress bar and a process text.
 * It cannot be cancelled by the user; the caller dismisses it.
 */
package lanvovan.footballerlifelite.Alert;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import lanvovan.footballerlifelite.R;

public class LoadingAlert {

    /**
     * The activity that inflates the card and owns the dialog.
     */
    public Activity activity;
    /**
     * Created in the constructor, so show(), isShowing() and dismiss() work right after
     * construction.
     */
    public AlertDialog alertDialog;
    public CardView cardView;
    public TextView headline;
    public ProgressBar progressBar;
    public TextView processTextView;

    /**
     * Builds the dialog but does not show it; the caller must call show(). The default texts can
     * be replaced through setHeadline and getProcessTextView.
     */
    public LoadingAlert(Activity activity) {
        this.activity = activity;

        cardView = (CardView) activity.getLayoutInflater().inflate(R.layout.alert_loading, null);
        headline = cardView.findViewById(R.id.loading_headline);
        progressBar = cardView.findViewById(R.id.loadingProgressBar);
        processTextView = cardView.findViewById(R.id.process);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(cardView);
        builder.setCancelable(false);
        alertDialog = builder.create();

        setHeadline("加载中");
        progressBar.setIndeterminate(true);
        processTextView.setText("请稍候...");
    }

    public void dismiss() {
        // Acts only while the dialog is showing, so calling it twice, or before show(), does
        // nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            Log.d("LoadingAlert", "dismiss");
        }
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public TextView getProcessTextView() {
        return processTextView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public boolean isShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void setHeadline(String title) {
        headline.setText(title);
    }

    public void show() {
        // A transparent window background lets only the card's own shape show; the window is
        // null-checked before use.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
        Log.d("LoadingAlert", "show");
    }
}
