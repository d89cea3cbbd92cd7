package listeners;

import android.view.View;

import lanvovan.footballerlifelite.Activity.StatusActivity;

/** Click listener of the status screen's history button: hands the click to StatusActivity.onPlaceholderClick. */
public final class ViewClickListener implements View.OnClickListener {
    public ViewClickListener(int i) {
    }

    @Override
    public final void onClick(View view) {
        StatusActivity.onPlaceholderClick(view);
    }
}
