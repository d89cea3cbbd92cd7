/*
 * Binds the item_calender layout to a root LinearLayout with five TextViews and one ImageTextView,
 * the same field set and ids that ItemCalenderWhiteLetterBinding uses for a different layout.
 * Inflation and lookup both run through bind, which checks competition, homeOrAway, result, rival,
 * round and week in that order and throws for the first one absent. A returned binding carries no
 * null references, so callers can write to every field directly.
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
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class ItemCalenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView competition;

  @NonNull
  public final TextView homeOrAway;

  @NonNull
  public final TextView result;

  /**
   * Typed as ImageTextView, so the view at R.id.rival in this layout must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageTextView rival;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView week;

  private ItemCalenderBinding(@NonNull LinearLayout rootView, @NonNull TextView competition,
      @NonNull TextView homeOrAway, @NonNull TextView result, @NonNull ImageTextView rival,
      @NonNull TextView round, @NonNull TextView week) {
    this.rootView = rootView;
    this.competition = competition;
    this.homeOrAway = homeOrAway;
    this.result = result;
    this.rival = rival;
    this.round = round;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here; attach stays false so the
    // returned view is the row's own root.
    View root = inflater.inflate(R.layout.item_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalenderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.competition;
      TextView competition = ViewBindings.findChildViewById(rootView, id);
      if (competition == null) {
        break missingId;
      }

      id = R.id.homeOrAway;
      TextView homeOrAway = ViewBindings.findChildViewById(rootView, id);
      if (homeOrAway == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.rival;
      ImageTextView rival = ViewBindings.findChildViewById(rootView, id);
      if (rival == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      return new ItemCalenderBinding((LinearLayout) rootView, competition, homeOrAway, result,
          rival, round, week);
    }
    // Reached only through a break, so id is the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
