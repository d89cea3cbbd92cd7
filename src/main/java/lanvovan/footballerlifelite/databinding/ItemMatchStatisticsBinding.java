/*
 * Holds typed references to the views of the item_match_statistics layout: a LinearLayout root,
 * the statistic_item text, and a text plus a progress bar for each of the home and away sides.
 * Both inflate overloads end in bind, which looks up every child by ID and throws if any is
 * absent, so a returned instance always has all five child references set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemMatchStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayStatistic;

  @NonNull
  public final ProgressBar awayStatisticBar;

  @NonNull
  public final TextView homeStatistic;

  @NonNull
  public final ProgressBar homeStatisticBar;

  @NonNull
  public final TextView statisticItem;

  private ItemMatchStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awayStatistic, @NonNull ProgressBar awayStatisticBar,
      @NonNull TextView homeStatistic, @NonNull ProgressBar homeStatisticBar,
      @NonNull TextView statisticItem) {
    this.rootView = rootView;
    this.awayStatistic = awayStatistic;
    this.awayStatisticBar = awayStatisticBar;
    this.homeStatistic = homeStatistic;
    this.homeStatisticBar = homeStatisticBar;
    this.statisticItem = statisticItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView itself, so the root still gets layout
   * parameters from parent while attachment stays under this method's control. Passing
   * attachToParent true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ItemMatchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five children in declaration order and stops at the first one missing; if
   * away_statistic_bar and statistic_item were both absent, only away_statistic_bar would be named
   * in the exception.
   */
  @NonNull
  public static ItemMatchStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.away_statistic;
      TextView awayStatistic = ViewBindings.findChildViewById(rootView, id);
      if (awayStatistic == null) {
        break missingId;
      }

      id = R.id.away_statistic_bar;
      ProgressBar awayStatisticBar = ViewBindings.findChildViewById(rootView, id);
      if (awayStatisticBar == null) {
        break missingId;
      }

      id = R.id.home_statistic;
      TextView homeStatistic = ViewBindings.findChildViewById(rootView, id);
      if (homeStatistic == null) {
        break missingId;
      }

      id = R.id.home_statistic_bar;
      ProgressBar homeStatisticBar = ViewBindings.findChildViewById(rootView, id);
      if (homeStatisticBar == null) {
        break missingId;
      }

      id = R.id.statistic_item;
      TextView statisticItem = ViewBindings.findChildViewById(rootView, id);
      if (statisticItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even after every
      // child was found.
      return new ItemMatchStatisticsBinding((LinearLayout) rootView, awayStatistic,
          awayStatisticBar, homeStatistic, homeStatisticBar, statisticItem);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
