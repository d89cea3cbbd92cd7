/*
 * Binds a screen built from five TextViews and one LinearLayout under a LinearLayout root, giving
 * callers direct typed access without repeated view searches. inflate creates the tree, optionally
 * attaches it to a parent, and hands it to bind. bind resolves the children in declaration order
 * and either returns a fully populated instance or throws, naming the first id it could not find.
 * The fields are final, so one binding always refers to the same view objects.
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

public final class ActivitySummarizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView awayTeam;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView homeTeam;

  @NonNull
  public final LinearLayout statisticsLayout;

  private ActivitySummarizeBinding(@NonNull LinearLayout rootView, @NonNull TextView awayScore,
      @NonNull TextView awayTeam, @NonNull TextView date, @NonNull TextView homeScore,
      @NonNull TextView homeTeam, @NonNull LinearLayout statisticsLayout) {
    this.rootView = rootView;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.date = date;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.statisticsLayout = statisticsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummarizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummarizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be derived; attachment happens on the
    // next lines, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_summarize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummarizeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break the code below reports exactly the
    // id that failed; later ids are never looked up.
    missingId: {
      id = R.id.awayScore;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.awayTeam;
      TextView awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.homeScore;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.homeTeam;
      TextView homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      // The last required child; the return below runs only if this and all five TextViews were
      // found.
      id = R.id.statisticsLayout;
      LinearLayout statisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLayout == null) {
        break missingId;
      }

      return new ActivitySummarizeBinding((LinearLayout) rootView, awayScore, awayTeam, date,
          homeScore, homeTeam, statisticsLayout);
    }
    // Converts the numeric id into its resource name for the message. For example, a missing
    // homeScore with the other views present yields a name ending in id/homeScore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
