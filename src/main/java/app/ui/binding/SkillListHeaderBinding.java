package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Binds the skill_list_header layout: a root LinearLayout holding two TextViews, two ImageViews
 * and two nested LinearLayouts. inflate creates the tree, adds it to parent only on request, and
 * calls bind. bind fetches the six children by id in order. It returns a binding when all of them
 * exist and otherwise throws a NullPointerException with the resource name of the first absent id.
 */
public final class SkillListHeaderBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.leftText. Several field names here differ from their layout ids, so bind is
   * where to check which view each field receives.
   */
  @androidx.annotation.NonNull
  public final TextView col1;

  @androidx.annotation.NonNull
  public final ImageView leftImg;

  /**
   * Filled from R.id.leftRow.
   */
  @androidx.annotation.NonNull
  public final LinearLayout row1;

  @androidx.annotation.NonNull
  public final TextView rowTitle;

  @androidx.annotation.NonNull
  public final ImageView rowTitleImg;

  /**
   * Filled from R.id.rowTitleLayout, not from an id named row2.
   */
  @androidx.annotation.NonNull
  public final LinearLayout row2;

  /**
   * Stores the views as given; nothing here checks that they belong to one tree.
   */
  public SkillListHeaderBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView col1, @androidx.annotation.NonNull ImageView leftImg,
      @androidx.annotation.NonNull LinearLayout row1, @androidx.annotation.NonNull TextView rowTitle,
      @androidx.annotation.NonNull ImageView rowTitleImg, @androidx.annotation.NonNull LinearLayout row2) {
    this.rootView = rootView;
    this.col1 = col1;
    this.leftImg = leftImg;
    this.row1 = row1;
    this.rowTitle = rowTitle;
    this.rowTitleImg = rowTitleImg;
    this.row2 = row2;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SkillListHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SkillListHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skill_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SkillListHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view ID looked up last, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.leftText;
      TextView col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.leftRow;
      // Nested layouts are looked up like any other child. The cast to LinearLayout happens on
      // assignment, so a different view type under leftRow throws ClassCastException.
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.rowTitleImg;
      ImageView rowTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleImg == null) {
        break missingId;
      }

      id = R.id.rowTitleLayout;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      return new SkillListHeaderBinding((LinearLayout) rootView, col1, leftImg, row1, rowTitle,
          rowTitleImg, row2);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
