/*
 * Holds typed references to the views of the item_choose_team layout: a LinearLayout root with
 * seven TextViews, one plain View and one ImageView. Callers either call inflate, which inflates
 * the layout and then calls bind, or pass a root they inflated themselves to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. A binding is returned only when all eight lookups
 * succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemChooseTeamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView value;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView badge;

  /**
   * Stores the views exactly as passed, with no lookup or null check; bind is the path that checks
   * each view exists before calling this.
   */
  public ItemChooseTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView value, @NonNull View divider,
      @NonNull TextView caption, @NonNull TextView label, @NonNull ImageView iconView,
      @NonNull TextView badge) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
    this.divider = divider;
    this.caption = caption;
    this.label = label;
    this.iconView = iconView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemChooseTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent, which bind then casts to LinearLayout; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.item_choose_team, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id; success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.club_name;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.competition_label;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.contract_style;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // A numeric resource id is used here instead of an R.id constant; on failure the message
      // still shows its name via getResourceName.
      id = 2131362337;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.status;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.teamFlag;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.week_salary;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new ItemChooseTeamBinding((LinearLayout) rootView, title, subtitle, value, divider, caption,
          label, iconView, badge);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
