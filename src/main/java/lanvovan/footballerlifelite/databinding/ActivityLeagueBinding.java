/*
 * Binds the activity_league layout, whose root is a LinearLayout, to three Buttons (info, ranking,
 * schedule), three LinearLayouts and a ScrollView. inflate produces the view tree and forwards it
 * to bind. bind looks up each child in a fixed order and constructs the binding only when all are
 * found. The first absent id ends the bind with a NullPointerException naming that resource.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ActivityLeagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button info;

  @NonNull
  public final LinearLayout leagueTitle;

  @NonNull
  public final LinearLayout mainScreen;

  @NonNull
  public final LinearLayout rankLayout;

  /**
   * Typed ScrollView; bind assigns the view under R.id.rankScroll to this type, so a view of
   * another class there throws a ClassCastException.
   */
  @NonNull
  public final ScrollView rankScroll;

  @NonNull
  public final Button ranking;

  @NonNull
  public final Button schedule;

  /**
   * Only bind calls this, after checking every argument, which keeps every field non-null.
   */
  private ActivityLeagueBinding(@NonNull LinearLayout rootView, @NonNull Button info,
      @NonNull LinearLayout leagueTitle, @NonNull LinearLayout mainScreen,
      @NonNull LinearLayout rankLayout, @NonNull ScrollView rankScroll, @NonNull Button ranking,
      @NonNull Button schedule) {
    this.rootView = rootView;
    this.info = info;
    this.leagueTitle = leagueTitle;
    this.mainScreen = mainScreen;
    this.rankLayout = rankLayout;
    this.rankScroll = rankScroll;
    this.ranking = ranking;
    this.schedule = schedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own root view; parent only
    // contributes layout params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_league, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueBinding bind(@NonNull View rootView) {
    int id;
    // The break target for every failed lookup; id keeps the resource of the failure for the
    // message after the block.
    missingId: {
      id = R.id.info;
      Button info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.league_title;
      LinearLayout leagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueTitle == null) {
        break missingId;
      }

      // Lookups follow field-name order, so when several ids are absent, the one reported is the
      // earliest of info, league_title, mainScreen, rankLayout, rankScroll, ranking, schedule.
      id = R.id.mainScreen;
      LinearLayout mainScreen = ViewBindings.findChildViewById(rootView, id);
      if (mainScreen == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rankScroll;
      ScrollView rankScroll = ViewBindings.findChildViewById(rootView, id);
      if (rankScroll == null) {
        break missingId;
      }

      id = R.id.ranking;
      Button ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.schedule;
      Button schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new ActivityLeagueBinding((LinearLayout) rootView, info, leagueTitle, mainScreen,
          rankLayout, rankScroll, ranking, schedule);
    }
    // For a missing schedule button the name ends in id/schedule; getResourceName turns the
    // numeric id into that readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
