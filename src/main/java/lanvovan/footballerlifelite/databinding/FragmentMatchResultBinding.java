/*
 * Binds the match-result layout. inflate parses R.layout.fragment_match_result, and bind collects
 * seven TextViews from under the root into public final fields: both team names, both scores, the
 * note, selfGoal and selfAssist. The private constructor is reached only after every lookup has
 * succeeded, so each field stays non-null for the life of the binding.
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

import lanvovan.footballerlifelite.R;

public final class FragmentMatchResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView awayTeam;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView homeTeam;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView selfAssist;

  @NonNull
  public final TextView selfGoal;

  private FragmentMatchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView awayScore,
      @NonNull TextView awayTeam, @NonNull TextView homeScore, @NonNull TextView homeTeam,
      @NonNull TextView note, @NonNull TextView selfAssist, @NonNull TextView selfGoal) {
    this.rootView = rootView;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.note = note;
    this.selfAssist = selfAssist;
    this.selfGoal = selfGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root params are not resolved against any container and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so its layout params are produced; attachToRoot stays false, and
    // attaching happens through the explicit addView.
    View root = inflater.inflate(R.layout.fragment_match_result, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. Because id is written before each
    // search, a layout that lacks both note and self_goal reports only note.
    missingId: {
      id = R.id.away_score;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.away_team;
      TextView awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.home_score;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.home_team;
      TextView homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.self_assist;
      TextView selfAssist = ViewBindings.findChildViewById(rootView, id);
      if (selfAssist == null) {
        break missingId;
      }

      id = R.id.self_goal;
      TextView selfGoal = ViewBindings.findChildViewById(rootView, id);
      if (selfGoal == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentMatchResultBinding((LinearLayout) rootView, awayScore, awayTeam, homeScore,
          homeTeam, note, selfAssist, selfGoal);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text. A
    // missing view always ends in a NullPointerException and never in a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
