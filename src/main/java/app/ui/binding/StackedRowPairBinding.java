/*
 * Binds the stacked_row_pair layout: a root LinearLayout with two label TextViews and two
 * LinearLayout rows. inflate produces the tree and hands it to bind. bind resolves the four
 * children in order and throws a NullPointerException naming the first missing id, or returns the
 * filled binding.
 */
package app.ui.binding;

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

public final class StackedRowPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout rowTwo;

  public StackedRowPairBinding(@NonNull LinearLayout rootView, @NonNull TextView labelOne,
      @NonNull LinearLayout rowOne, @NonNull TextView labelTwo, @NonNull LinearLayout rowTwo) {
    this.rootView = rootView;
    this.labelOne = labelOne;
    this.rowOne = rowOne;
    this.labelTwo = labelTwo;
    this.rowTwo = rowTwo;
  }

  /**
   * Gives the root typed as LinearLayout. getRoot returns the same object typed as View, as the
   * ViewBinding interface declares.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StackedRowPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Otherwise
   * parent may be null and only shapes the layout parameters.
   */
  @NonNull
  public static StackedRowPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stacked_row_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackedRowPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.row_one_label;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two_label;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a LinearLayout.
      return new StackedRowPairBinding((LinearLayout) rootView, labelOne, rowOne, labelTwo, rowTwo);
    }
    // Converts the numeric id into its resource name, so the exception message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
