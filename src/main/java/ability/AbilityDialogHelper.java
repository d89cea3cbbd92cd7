/*
 * Builds the ability panel from its view binding and makes it the activity's content: one
 * label-and-number row per match attribute, scaled down from the profile's values, then a
 * potential row read from Character.potential. The root takes holder.viewId, and isAbilityHandled
 * reports whether the holder's view exists and is on screen.
 */
package ability;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import holder.AbilityHolder;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.databinding.ActivityDistributeAbilityBinding;

/** Shows the ability panel (activity_distribute_ability) as the screen's content: one row per match attribute, then the potential. */
public class AbilityDialogHelper {

    public static void showAbilityPanel(Activity activity, AbilityHolder holder, AbilityProfile profile) {
        ActivityDistributeAbilityBinding panel = ActivityDistributeAbilityBinding.inflate(activity.getLayoutInflater());
        panel.getRoot().setId(holder.viewId);
        // Stops at the shorter of the label table and the profile array, so surplus entries on
        // either side get no row.
        for (int i = 0; i < ConstantUtil.MATCH_ATTRIBUTES_STRING_ID.length && i < profile.values.length; i++) {
            // Integer division drops the hundredths: a stored 7350 shows as 73.
            panel.baseInfo.addView(row(activity, activity.getText(ConstantUtil.MATCH_ATTRIBUTES_STRING_ID[i]), profile.values[i] / 100));
        }
        panel.potentialDistribution.addView(row(activity, activity.getText(R.string.potential), (int) Character.potential));
        activity.setContentView(panel.getRoot());
    }

    /** The panel keeps the back key while it is shown. */
    public static boolean isAbilityHandled(AbilityHolder holder, AbilityProfile profile) {
        View view = holder.getView();
        return view != null && view.isShown();
    }

    public static TextView row(Activity activity, CharSequence label, int value) {
        TextView row = new TextView(activity);
        row.setText(label + "  " + value);
        return row;
    }
}
