package holder;

import android.app.Activity;

/** Finds a screen's ability panel by its view id. */
public class ViewFinder {
    public static AbilityHolder findHolder(Activity activity, int viewId) {
        return new AbilityHolder(activity, viewId);
    }
}
