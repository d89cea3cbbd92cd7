/*
 * Holds typed references to the views of the alert_loading_competitions layout: a card with a
 * headline, plus league and trophy loading rows that each have a label, a process text and a
 * progress bar. Callers get an instance only through inflate or bind. inflate builds the view tree
 * and hands it to bind, which finds every required child by ID and either returns a filled binding
 * or throws, naming the first ID it could not find. Once built, the fields never change and point
 * into the same view tree that getRoot returns.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class AlertLoadingCompetitionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to CardView, so a layout whose root is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView leagueLoadingLabel;

  @NonNull
  public final TextView leagueLoadingProcess;

  @NonNull
  public final ProgressBar leagueLoadingProgressBar;

  @NonNull
  public final TextView loadingHeadline;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView trophyLoadingLabel;

  @NonNull
  public final TextView trophyLoadingProcess;

  @NonNull
  public final ProgressBar trophyLoadingProgressBar;

  /**
   * Only bind calls this, and only after all eight child views are found, so every field is
   * non-null from the start.
   */
  private AlertLoadingCompetitionsBinding(@NonNull CardView rootView,
      @NonNull TextView leagueLoadingLabel, @NonNull TextView leagueLoadingProcess,
      @NonNull ProgressBar leagueLoadingProgressBar, @NonNull TextView loadingHeadline,
      @NonNull LinearLayout loadingLayout, @NonNull TextView trophyLoadingLabel,
      @NonNull TextView trophyLoadingProcess, @NonNull ProgressBar trophyLoadingProgressBar) {
    this.rootView = rootView;
    this.leagueLoadingLabel = leagueLoadingLabel;
    this.leagueLoadingProcess = leagueLoadingProcess;
    this.leagueLoadingProgressBar = leagueLoadingProgressBar;
    this.loadingHeadline = loadingHeadline;
    this.loadingLayout = loadingLayout;
    this.trophyLoadingLabel = trophyLoadingLabel;
    this.trophyLoadingProcess = trophyLoadingProcess;
    this.trophyLoadingProgressBar = trophyLoadingProgressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLoadingCompetitionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters.
   * Attaching, when asked, is done by addView, which needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static AlertLoadingCompetitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_loading_competitions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLoadingCompetitionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding exactly the
    // view that was missing. Lookups run in a fixed order, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.league_loading_label;
      TextView leagueLoadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (leagueLoadingLabel == null) {
        break missingId;
      }

      id = R.id.league_loading_process;
      TextView leagueLoadingProcess = ViewBindings.findChildViewById(rootView, id);
      if (leagueLoadingProcess == null) {
        break missingId;
      }

      id = R.id.league_loading_progress_bar;
      ProgressBar leagueLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (leagueLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_headline;
      TextView loadingHeadline = ViewBindings.findChildViewById(rootView, id);
      if (loadingHeadline == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.trophy_loading_label;
      TextView trophyLoadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (trophyLoadingLabel == null) {
        break missingId;
      }

      id = R.id.trophy_loading_process;
      TextView trophyLoadingProcess = ViewBindings.findChildViewById(rootView, id);
      if (trophyLoadingProcess == null) {
        break missingId;
      }

      id = R.id.trophy_loading_progress_bar;
      ProgressBar trophyLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (trophyLoadingProgressBar == null) {
        break missingId;
      }

      return new AlertLoadingCompetitionsBinding((CardView) rootView, leagueLoadingLabel,
          leagueLoadingProcess, leagueLoadingProgressBar, loadingHeadline, loadingLayout,
          trophyLoadingLabel, trophyLoadingProcess, trophyLoadingProgressBar);
    }
    // For example, if both league text views are found but the league progress bar is not, id is
    // still R.id.league_loading_progress_bar and the message ends in
    // "id/league_loading_progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
