/*
 * Binds the activity_matchday layout, whose root must be a LinearLayout, to five typed view
 * fields. inflate builds the tree, and bind checks each required id in turn before the private
 * constructor runs. If a view is absent, bind throws a NullPointerException carrying the resource
 * name of the first one it could not find.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityMatchdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These five fields use the same id constants that ActivityMatchday2Binding looks up, but this
   * binding expects a LinearLayout root. A tree inflated from activity_matchday2 would pass all
   * five lookups and then fail the cast in bind.
   */
  @NonNull
  public final TextView competitionName;

  @NonNull
  public final MaterialButton matchDayBack;

  @NonNull
  public final MaterialButton matchDayStart;

  @NonNull
  public final LinearLayout matchView;

  @NonNull
  public final TextView week;

  private ActivityMatchdayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView competitionName, @NonNull MaterialButton matchDayBack,
      @NonNull MaterialButton matchDayStart, @NonNull LinearLayout matchView,
      @NonNull TextView week) {
    this.rootView = rootView;
    this.competitionName = competitionName;
    this.matchDayBack = matchDayBack;
    this.matchDayStart = matchDayStart;
    this.matchView = matchView;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_matchday, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchdayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the return, and id still names the view that was
    // not found.
    missingId: {
      id = R.id.competitionName;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.matchDayBack;
      MaterialButton matchDayBack = ViewBindings.findChildViewById(rootView, id);
      if (matchDayBack == null) {
        break missingId;
      }

      id = R.id.matchDayStart;
      MaterialButton matchDayStart = ViewBindings.findChildViewById(rootView, id);
      if (matchDayStart == null) {
        break missingId;
      }

      id = R.id.match_view;
      LinearLayout matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMatchdayBinding((LinearLayout) rootView, competitionName, matchDayBack,
          matchDayStart, matchView, week);
    }
    // getResourceName gives the package-qualified name of the missing id, for example one ending
    // in id/match_view if the fourth lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
