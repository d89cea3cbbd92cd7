/*
 * Error dialog: headline "错误", the given text centred, and a confirm button that dismisses it.
 * It is shown as soon as it is constructed.
 */
package lanvovan.footballerlifelite.Alert;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorAlert extends EventAlert {

    public ErrorAlert(Activity activity, String text) {
        super(activity, false);
        setHeadline("错误");

        TextView errorText = new TextView(activity);
        errorText.setText(text);
        errorText.setGravity(Gravity.CENTER);
        errorText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setDetailView(errorText);

        createAlert();
    }
}
