/*
 * Holds the same six fields as ItemCalenderBinding, bound to the item_calender_white_letter layout
 * instead. The two classes share id names but are unrelated types apart from ViewBinding, so a
 * method written for one does not accept the other. Both inflate overloads lead to bind, which
 * resolves each child by id in declaration order and only then calls the private constructor.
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

public final class ItemCalenderWhiteLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView competition;

  @NonNull
  public final TextView homeOrAway;

  @NonNull
  public final TextView result;

  @NonNull
  public final ImageTextView rival;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView week;

  /**
   * Private, so bind is the single place an instance is made, after all six views are found.
   */
  private ItemCalenderWhiteLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView competition, @NonNull TextView homeOrAway, @NonNull TextView result,
      @NonNull ImageTextView rival, @NonNull TextView round, @NonNull TextView week) {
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
  public static ItemCalenderWhiteLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalenderWhiteLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the view returned is the inflated
    // row, not the parent.
    View root = inflater.inflate(R.layout.item_calender_white_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalenderWhiteLetterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Any null lookup breaks out with id set to that view's id; e.g. a layout lacking round passes
    // competition through rival, then leaves with id equal to R.id.round.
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

      // rootView is cast unchecked; a root of another type fails with ClassCastException rather
      // than the missing-view message.
      return new ItemCalenderWhiteLetterBinding((LinearLayout) rootView, competition, homeOrAway,
          result, rival, round, week);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching lookup failures
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
