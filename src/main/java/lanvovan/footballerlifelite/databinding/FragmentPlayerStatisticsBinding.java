/*
 * Binds the player-statistics layout: a ScrollView, a LinearLayout and a Material TabLayout, all
 * found under a LinearLayout root. Either inflate overload parses
 * R.layout.fragment_player_statistics and defers to bind. bind checks the three children in
 * declaration order and, rather than returning a partial binding, throws with the resource name of
 * the first missing id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import lanvovan.footballerlifelite.R;

public final class FragmentPlayerStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView playerStatisticsScrollView;

  @NonNull
  public final LinearLayout playerView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentPlayerStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView playerStatisticsScrollView, @NonNull LinearLayout playerView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.playerStatisticsScrollView = playerStatisticsScrollView;
    this.playerView = playerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The view stays unattached, and its root layout
    // params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachment is
    // done by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_player_statistics, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playerStatisticsScrollView;
      ScrollView playerStatisticsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playerStatisticsScrollView == null) {
        break missingId;
      }

      id = R.id.playerView;
      LinearLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The generic lookup is assigned to a TabLayout variable. A view with this id but of another
      // class therefore throws ClassCastException here instead of breaking to the missing-id path.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Building the binding needs the root itself to be a LinearLayout; otherwise this cast
      // throws.
      return new FragmentPlayerStatisticsBinding((LinearLayout) rootView,
          playerStatisticsScrollView, playerView, tabLayout);
    }
    // Only reached via break, with id left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
