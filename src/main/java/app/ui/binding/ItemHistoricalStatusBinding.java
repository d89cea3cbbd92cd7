/*
 * Gives typed access to the views of the item_historical_status layout: five TextViews, an
 * ImageButton and three LinearLayouts besides the root. inflate inflates the layout without
 * attaching it, adds it to a parent on request, then hands the root to bind; bind also works on a
 * root inflated elsewhere. Children are looked up one at a time in a fixed order, and the first
 * one not found aborts bind with a NullPointerException naming its resource id. rightLayout is not
 * looked up at all but refers to the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemHistoricalStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fifthText;

  /**
   * Parameter order differs from field declaration order, and several parameters share a type
   * (five TextViews, two LinearLayouts). A swapped argument in bind would still compile, so any
   * reordering must keep this list and the call in bind matched.
   */
  public ItemHistoricalStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull LinearLayout container,
      @NonNull ImageButton actionButton, @NonNull TextView fourthText,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.container = container;
    this.actionButton = actionButton;
    this.fourthText = fourthText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoricalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoricalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; the parent is
    // attached by addView below instead.
    View root = inflater.inflate(R.layout.item_historical_status, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoricalStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The lookup order decides which id is reported when several views are missing: only the first
    // missing one in this sequence is named.
    missingId: {
      // Raw numeric ids are used for most lookups; they resolve only against this app's resources,
      // and the failure path turns them back into names.
      id = 2131361948;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131361957;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362180;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362316;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362363;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362469;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.row_background;
      // leftLayout is the view with id row_background.
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // rightLayout is the root cast to LinearLayout, so it and rootView are the same object. This
      // step cannot report a missing id and leaves id unchanged; a root that is not a LinearLayout
      // throws ClassCastException here, before fifthText is looked up.
      LinearLayout rightLayout = (LinearLayout) rootView;

      id = 2131363167;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The same rootView is passed both as the root and as rightLayout.
      return new ItemHistoricalStatusBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          container, actionButton, fourthText, leftLayout, rightLayout, fifthText);
    }
    // Reached only after a break; id is the first required view that was not found, and
    // getResourceName throws Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
