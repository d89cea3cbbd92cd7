/*
 * Shows a non-cancelable progress dialog built from its own loading card, starting in
 * indeterminate mode with a waiting message. To show percentages, callers call resetProgress and
 * then feed values to setProgress; setIndeterminate switches back. dismiss and isShowing both
 * check that the dialog exists and is on screen.
 */
package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import lanvovan.footballerlifelite.R;

public class LoadingAlert {

    public Activity activity;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public CardView card;
    public LinearLayout content;

    public TextView titleView;
    public ProgressBar progressBar;
    public TextView messageView;

    public LoadingAlert(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        card = (CardView) inflater.inflate(R.layout.loading_card, null);
        content = card.findViewById(R.id.content);
        titleView = card.findViewById(R.id.alertTitle);
        progressBar = card.findViewById(R.id.progressBar);
        messageView = card.findViewById(R.id.progressText);

        builder = new AlertDialog.Builder(activity);
        builder.setView(card);
        builder.setPositiveButton(null, null);
        builder.setCancelable(false);
        dialog = builder.create();

        setTitle("加载中");
        progressBar.setIndeterminate(true);
        messageView.setText("请稍候...");

    }

    /**
     * Dismisses and logs only when the dialog is showing, so extra calls have no effect.
     */
    public void dismiss()
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            Log.d("LoadingAlert", "dismiss");
        }
    }

    public AlertDialog getDialog()
    {
        return dialog;
    }

    public TextView getMessageView()
    {
        return messageView;
    }

    public ProgressBar getProgressBar()
    {
        return progressBar;
    }

    public boolean isShowing()
    {
        return dialog != null && dialog.isShowing();
    }

    public void addContentView(View content){
        this.content.addView(content);
    }

    /**
     * Switches to determinate mode with a 0 to 100 range; setProgress does nothing until this has
     * been called.
     */
    public void resetProgress()
    {
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        messageView.setText("0%");
    }

    public void setTitle(String title){
        this.titleView.setText(title);
    }

    public void setIndeterminate()
    {
        progressBar.setIndeterminate(true);
        messageView.setText("请稍候...");
    }

    public void setProgress(int value)
    {
        // While the bar is indeterminate, values are ignored and the waiting text stays. Otherwise
        // setProgress(40) moves the bar to 40 of 100 and shows "40%".
        if(progressBar.isIndeterminate()) return;

        progressBar.setProgress(value);
        messageView.setText(value + "%");
    }

    public void show()
    {
        // Unlike BaseAlert.show, this does not check whether the dialog is already showing. The
        // transparent background is set only when a window exists.
        if(dialog.getWindow() != null)
        {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        Log.d("LoadingAlert", "show");
    }

}
