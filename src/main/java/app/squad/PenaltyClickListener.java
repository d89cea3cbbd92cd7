package app.squad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.TreeMap;

public final class PenaltyClickListener implements View.OnClickListener {
    public final TreeMap map;
    public final Activity activity;
    public final LinearLayout layout;
    public final LinearLayout layout1;
    public final PenaltyAssist.PenaltyCallback callback;

    public PenaltyClickListener(TreeMap map, Activity activity, LinearLayout layout, LinearLayout layout1, PenaltyAssist.PenaltyCallback callback) {
        this.map = map;
        this.activity = activity;
        this.layout = layout;
        this.layout1 = layout1;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        PenaltyAssist.resolveTakerChoice(map, activity, layout, layout1, callback, view);
    }
}
