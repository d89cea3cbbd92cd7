/*
 * Click handler for the penalty request button: it keeps the map, activity, layouts and callback
 * captured when the prompt was built. It passes them, with the clicked view, to
 * PenaltyAssist.resolveTakerChoice.
 */
package app.squad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.TreeMap;

public final class PenaltyClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so every click acts on the same prompt and callback.
     */
    public final TreeMap map;
    public final Activity activity;
    public final LinearLayout eventContainer;
    public final LinearLayout promptLayout;
    public final PenaltyAssist.PenaltyCallback callback;

    public PenaltyClickListener(TreeMap map, Activity activity, LinearLayout eventContainer, LinearLayout promptLayout, PenaltyAssist.PenaltyCallback callback) {
        this.map = map;
        this.activity = activity;
        this.eventContainer = eventContainer;
        this.promptLayout = promptLayout;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        PenaltyAssist.resolveTakerChoice(map, activity, eventContainer, promptLayout, callback, view);
    }
}
