package holder;

import android.app.Activity;
import android.view.View;

import lanvovan.footballerlifelite.Subject.Character;

/** The ability panel of a screen (the view under one id) and the career player's match attributes it shows. */
public class AbilityHolder {
    public final Activity activity;
    public final int viewId;

    public AbilityHolder(Activity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    public View getView() {
        return activity.findViewById(viewId);
    }

    /** The player's match attributes, stored x100 as Character keeps them. */
    public int[] getAbilityData() {
        return Character.getPlayerAttributes();
    }
}
