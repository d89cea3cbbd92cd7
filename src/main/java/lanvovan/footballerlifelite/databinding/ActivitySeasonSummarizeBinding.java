/*
 * Binds the season summary layout to typed view references, so callers reach each widget through a
 * field instead of looking it up by id. Callers get an instance from an inflate overload or from
 * bind. The inflate overloads build the tree from R.layout.activity_season_summarize and hand its
 * root to bind, while bind also accepts a tree that is already inflated. bind checks all eighteen
 * required children in a fixed order and builds the object only when every one is present, so each
 * field of an instance is non-null and fixed for its lifetime.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class ActivitySeasonSummarizeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts the passed
   * view to ConstraintLayout after all child lookups succeed, so a layout with a different root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout awardPanel;

  @NonNull
  public final TextView bestAssister;

  @NonNull
  public final TextView bestScorer;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView championTeam;

  @NonNull
  public final TextView checkLeagueRank;

  @NonNull
  public final TextView competitionName;

  @NonNull
  public final TextView finalRank;

  /**
   * This field uses the app's GradientTransparentImageView type. The generic result of
   * findChildViewById is assigned to it in bind, so the view with id imageView must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final MaterialButton newSeason;

  @NonNull
  public final LinearLayout promotionAndDemotion;

  @NonNull
  public final MaterialButton retire;

  @NonNull
  public final TextView seasonAppearance;

  @NonNull
  public final TextView seasonAssist;

  @NonNull
  public final TextView seasonBestNewPlayer;

  @NonNull
  public final TextView seasonGoal;

  @NonNull
  public final TextView seasonMVP;

  @NonNull
  public final TextView week;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there. References are stored as given, with no further checks.
   */
  private ActivitySeasonSummarizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout awardPanel, @NonNull TextView bestAssister, @NonNull TextView bestScorer,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView championTeam,
      @NonNull TextView checkLeagueRank, @NonNull TextView competitionName,
      @NonNull TextView finalRank, @NonNull GradientTransparentImageView imageView,
      @NonNull MaterialButton newSeason, @NonNull LinearLayout promotionAndDemotion,
      @NonNull MaterialButton retire, @NonNull TextView seasonAppearance,
      @NonNull TextView seasonAssist, @NonNull TextView seasonBestNewPlayer,
      @NonNull TextView seasonGoal, @NonNull TextView seasonMVP, @NonNull TextView week) {
    this.rootView = rootView;
    this.awardPanel = awardPanel;
    this.bestAssister = bestAssister;
    this.bestScorer = bestScorer;
    this.buttonsLayout = buttonsLayout;
    this.championTeam = championTeam;
    this.checkLeagueRank = checkLeagueRank;
    this.competitionName = competitionName;
    this.finalRank = finalRank;
    this.imageView = imageView;
    this.newSeason = newSeason;
    this.promotionAndDemotion = promotionAndDemotion;
    this.retire = retire;
    this.seasonAppearance = seasonAppearance;
    this.seasonAssist = seasonAssist;
    this.seasonBestNewPlayer = seasonBestNewPlayer;
    this.seasonGoal = seasonGoal;
    this.seasonMVP = seasonMVP;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller places getRoot() itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivitySeasonSummarizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeasonSummarizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, but attaching is always false
    // here and is done by the addView below instead. attachToParent true therefore needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_season_summarize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeasonSummarizeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is written before each lookup, so when a lookup returns null and the block is left, id
    // still holds that view's id. The checks run in this order, so if both bestScorer and week are
    // missing, only bestScorer is reported.
    missingId: {
      id = R.id.awardPanel;
      LinearLayout awardPanel = ViewBindings.findChildViewById(rootView, id);
      if (awardPanel == null) {
        break missingId;
      }

      id = R.id.bestAssister;
      TextView bestAssister = ViewBindings.findChildViewById(rootView, id);
      if (bestAssister == null) {
        break missingId;
      }

      id = R.id.bestScorer;
      TextView bestScorer = ViewBindings.findChildViewById(rootView, id);
      if (bestScorer == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.championTeam;
      TextView championTeam = ViewBindings.findChildViewById(rootView, id);
      if (championTeam == null) {
        break missingId;
      }

      id = R.id.checkLeagueRank;
      TextView checkLeagueRank = ViewBindings.findChildViewById(rootView, id);
      if (checkLeagueRank == null) {
        break missingId;
      }

      id = R.id.competitionName;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.finalRank;
      TextView finalRank = ViewBindings.findChildViewById(rootView, id);
      if (finalRank == null) {
        break missingId;
      }

      id = R.id.imageView;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.newSeason;
      MaterialButton newSeason = ViewBindings.findChildViewById(rootView, id);
      if (newSeason == null) {
        break missingId;
      }

      id = R.id.promotionAndDemotion;
      LinearLayout promotionAndDemotion = ViewBindings.findChildViewById(rootView, id);
      if (promotionAndDemotion == null) {
        break missingId;
      }

      id = R.id.retire;
      MaterialButton retire = ViewBindings.findChildViewById(rootView, id);
      if (retire == null) {
        break missingId;
      }

      id = R.id.seasonAppearance;
      TextView seasonAppearance = ViewBindings.findChildViewById(rootView, id);
      if (seasonAppearance == null) {
        break missingId;
      }

      id = R.id.seasonAssist;
      TextView seasonAssist = ViewBindings.findChildViewById(rootView, id);
      if (seasonAssist == null) {
        break missingId;
      }

      id = R.id.seasonBestNewPlayer;
      TextView seasonBestNewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seasonBestNewPlayer == null) {
        break missingId;
      }

      id = R.id.seasonGoal;
      TextView seasonGoal = ViewBindings.findChildViewById(rootView, id);
      if (seasonGoal == null) {
        break missingId;
      }

      id = R.id.seasonMVP;
      TextView seasonMVP = ViewBindings.findChildViewById(rootView, id);
      if (seasonMVP == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; any null exits the block earlier.
      return new ActivitySeasonSummarizeBinding((ConstraintLayout) rootView, awardPanel,
          bestAssister, bestScorer, buttonsLayout, championTeam, checkLeagueRank, competitionName,
          finalRank, imageView, newSeason, promotionAndDemotion, retire, seasonAppearance,
          seasonAssist, seasonBestNewPlayer, seasonGoal, seasonMVP, week);
    }
    // Turns the numeric id into its resource name, in Android's package:id/name form ending in
    // id/week for the week view, so the message names the missing view. Throwing here means a
    // partly bound object is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
