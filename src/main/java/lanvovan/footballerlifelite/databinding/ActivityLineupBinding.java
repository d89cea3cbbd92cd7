/*
 * Binds the views of the activity_lineup layout to typed fields so callers can reach them without
 * doing their own lookups. Callers either use an inflate overload, which ends in bind, or pass an
 * already inflated root straight to bind. bind looks up each required child id in a fixed order
 * and wraps the two player_match_statistics children in ItemPlayerMatchStatisticsBinding. Only
 * after every lookup succeeds does it call the private constructor, so an instance never exists
 * with a missing field. The fields are final and set once, so an instance keeps pointing at the
 * same view objects for its whole life.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityLineupBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the view it receives to LinearLayout,
   * so the layout's root has to be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final LinearLayout awayStart;

  @NonNull
  public final LinearLayout awaySub;

  @NonNull
  public final TextView awayTeam;

  @NonNull
  public final TextView awayTeamTitle;

  @NonNull
  public final TextView awayWinRate;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView competitionName;

  @NonNull
  public final TextView drawRate;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView homeTeam;

  @NonNull
  public final TextView homeTeamTitle;

  @NonNull
  public final TextView homeWinRate;

  @NonNull
  public final MaterialButton matchDayBack;

  @NonNull
  public final MaterialButton matchDayStart;

  @NonNull
  public final LinearLayout matchView;

  /**
   * Holds a nested binding for the included statistics view, not the View itself, so that view's
   * own children are reached through this object.
   */
  @NonNull
  public final ItemPlayerMatchStatisticsBinding playerMatchStatistics1;

  @NonNull
  public final ItemPlayerMatchStatisticsBinding playerMatchStatistics2;

  @NonNull
  public final MaterialButton quickMatch;

  @NonNull
  public final CardView resultCardView;

  @NonNull
  public final LinearLayoutCompat supportRateView;

  @NonNull
  public final LinearLayout teamStart;

  @NonNull
  public final LinearLayout teamSub;

  @NonNull
  public final TextView week;

  /**
   * Private so the only way in is bind, which has already checked every argument against null
   * before calling here.
   */
  private ActivityLineupBinding(@NonNull LinearLayout rootView, @NonNull TextView awayScore,
      @NonNull LinearLayout awayStart, @NonNull LinearLayout awaySub, @NonNull TextView awayTeam,
      @NonNull TextView awayTeamTitle, @NonNull TextView awayWinRate,
      @NonNull LinearLayout commentLayout, @NonNull TextView competitionName,
      @NonNull TextView drawRate, @NonNull TextView homeScore, @NonNull TextView homeTeam,
      @NonNull TextView homeTeamTitle, @NonNull TextView homeWinRate,
      @NonNull MaterialButton matchDayBack, @NonNull MaterialButton matchDayStart,
      @NonNull LinearLayout matchView,
      @NonNull ItemPlayerMatchStatisticsBinding playerMatchStatistics1,
      @NonNull ItemPlayerMatchStatisticsBinding playerMatchStatistics2,
      @NonNull MaterialButton quickMatch, @NonNull CardView resultCardView,
      @NonNull LinearLayoutCompat supportRateView, @NonNull LinearLayout teamStart,
      @NonNull LinearLayout teamSub, @NonNull TextView week) {
    this.rootView = rootView;
    this.awayScore = awayScore;
    this.awayStart = awayStart;
    this.awaySub = awaySub;
    this.awayTeam = awayTeam;
    this.awayTeamTitle = awayTeamTitle;
    this.awayWinRate = awayWinRate;
    this.commentLayout = commentLayout;
    this.competitionName = competitionName;
    this.drawRate = drawRate;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.homeTeamTitle = homeTeamTitle;
    this.homeWinRate = homeWinRate;
    this.matchDayBack = matchDayBack;
    this.matchDayStart = matchDayStart;
    this.matchView = matchView;
    this.playerMatchStatistics1 = playerMatchStatistics1;
    this.playerMatchStatistics2 = playerMatchStatistics2;
    this.quickMatch = quickMatch;
    this.resultCardView = resultCardView;
    this.supportRateView = supportRateView;
    this.teamStart = teamStart;
    this.teamSub = teamSub;
    this.week = week;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout to match the cast done in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is left detached and its layout
   * params are not built for any container.
   */
  @NonNull
  public static ActivityLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the new root rather than the parent, while a
   * non-null parent still lets the root's layout params be built for that parent. The attach, if
   * asked for, is then done by hand with addView, so a true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in the order written and stops at the first one that is absent, so
   * when several views are missing only the earliest in this sequence is reported. A view of
   * another class under one of these ids fails with a ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityLineupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Some ids keep underscores (away_score, home_score, match_view, player_match_statistics1)
      // while their fields are camelCase, so search by the id name when renaming a view in the
      // layout.
      id = R.id.away_score;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.awayStart;
      LinearLayout awayStart = ViewBindings.findChildViewById(rootView, id);
      if (awayStart == null) {
        break missingId;
      }

      id = R.id.awaySub;
      LinearLayout awaySub = ViewBindings.findChildViewById(rootView, id);
      if (awaySub == null) {
        break missingId;
      }

      id = R.id.awayTeam;
      TextView awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.awayTeamTitle;
      TextView awayTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamTitle == null) {
        break missingId;
      }

      id = R.id.awayWinRate;
      TextView awayWinRate = ViewBindings.findChildViewById(rootView, id);
      if (awayWinRate == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.competitionName;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.drawRate;
      TextView drawRate = ViewBindings.findChildViewById(rootView, id);
      if (drawRate == null) {
        break missingId;
      }

      id = R.id.home_score;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.homeTeam;
      TextView homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.homeTeamTitle;
      TextView homeTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamTitle == null) {
        break missingId;
      }

      id = R.id.homeWinRate;
      TextView homeWinRate = ViewBindings.findChildViewById(rootView, id);
      if (homeWinRate == null) {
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

      // The included view is first looked up as a plain View, so a missing include breaks out with
      // this id, and only a found view is passed to ItemPlayerMatchStatisticsBinding.bind.
      id = R.id.player_match_statistics1;
      View playerMatchStatistics1 = ViewBindings.findChildViewById(rootView, id);
      if (playerMatchStatistics1 == null) {
        break missingId;
      }
      // From here on the statistics values are bindings, not views, which is what the constructor
      // expects.
      ItemPlayerMatchStatisticsBinding binding_playerMatchStatistics1 = ItemPlayerMatchStatisticsBinding.bind(playerMatchStatistics1);

      id = R.id.player_match_statistics2;
      View playerMatchStatistics2 = ViewBindings.findChildViewById(rootView, id);
      if (playerMatchStatistics2 == null) {
        break missingId;
      }
      ItemPlayerMatchStatisticsBinding binding_playerMatchStatistics2 = ItemPlayerMatchStatisticsBinding.bind(playerMatchStatistics2);

      id = R.id.quickMatch;
      MaterialButton quickMatch = ViewBindings.findChildViewById(rootView, id);
      if (quickMatch == null) {
        break missingId;
      }

      id = R.id.resultCardView;
      CardView resultCardView = ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
        break missingId;
      }

      id = R.id.supportRateView;
      LinearLayoutCompat supportRateView = ViewBindings.findChildViewById(rootView, id);
      if (supportRateView == null) {
        break missingId;
      }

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

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityLineupBinding((LinearLayout) rootView, awayScore, awayStart, awaySub,
          awayTeam, awayTeamTitle, awayWinRate, commentLayout, competitionName, drawRate, homeScore,
          homeTeam, homeTeamTitle, homeWinRate, matchDayBack, matchDayStart, matchView,
          binding_playerMatchStatistics1, binding_playerMatchStatistics2, quickMatch,
          resultCardView, supportRateView, teamStart, teamSub, week);
    }
    // id still holds the lookup that failed. For example, if away_score is found but awayStart is
    // absent, getResourceName gives a package:type/entry name ending in id/awayStart, and the
    // message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers of bind and inflate are not forced to handle
    // it, and a mismatch between layout and binding shows up at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
