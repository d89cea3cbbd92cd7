/*
 * Binds the team-statistics layout and exposes two required LinearLayouts, teamStart and teamSub,
 * found under a LinearLayout root. inflate parses R.layout.fragment_match_team_statistics and
 * always hands the result to bind. Both inflate paths and a direct bind on an existing view
 * therefore go through the same checks.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class FragmentMatchTeamStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout teamStart;

  @NonNull
  public final LinearLayout teamSub;

  private FragmentMatchTeamStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout teamStart, @NonNull LinearLayout teamSub) {
    this.rootView = rootView;
    this.teamStart = teamStart;
    this.teamSub = teamSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. With attachToParent true, addView then
    // appends the view as the parent's last child.
    View root = inflater.inflate(R.layout.fragment_match_team_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchTeamStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // If teamStart is missing, the block exits with id still set to R.id.teamStart and teamSub is
    // never searched.
    missingId: {
      id = R.id.teamStart;
      LinearLayout teamStart = ViewBindings.findChildViewById(rootView, id);
      if (teamStart == null) {
        break missingId;
      }

      id = R.id.teamSub;
      LinearLayout teamSub = ViewBindings.findChildViewById(rootView, id);
      if (teamSub == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root itself cannot stand in for either
      // child, and it must be a LinearLayout for this cast.
      return new FragmentMatchTeamStatisticsBinding((LinearLayout) rootView, teamStart, teamSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
