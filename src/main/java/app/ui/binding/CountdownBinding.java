/*
 * Gives typed access to a FrameLayout root and eight required children, including two
 * MaterialButtons and a CountdownArcView. The inflate overloads create the tree from one fixed
 * layout resource and pass it to bind. bind looks the children up in ascending id order and either
 * builds the binding or throws, naming the first absent id. Fields are final and set once, so a
 * binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.CountdownArcView;

public final class CountdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CountdownArcView countdownView;

  /**
   * Parameter order is buttonLayout, the two buttons, leftLayout, subtitle, arc view, separator
   * and title. This matches the lookup order in bind rather than the field order. Several
   * parameters share a type, so swapped arguments compile without complaint.
   */
  public CountdownBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton,
      @NonNull LinearLayout leftLayout, @NonNull TextView subtitleText,
      @NonNull CountdownArcView countdownView, @NonNull View separatorView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.leftLayout = leftLayout;
    this.subtitleText = subtitleText;
    this.countdownView = countdownView;
    this.separatorView = separatorView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout passed to the constructor. This is the view to add to a
    // hierarchy when inflate was called with attachToParent false.
    return rootView;
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated tree detached; parent only informs its layout params, and attaching
    // happens in the next step when requested.
    View root = inflater.inflate(2131558592, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131362097;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131362902;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131362903;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = 2131362911;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131363043;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363414;
      // findChildViewById is generic, so the result is checked against CountdownArcView at this
      // assignment. A view of another class under this id fails with ClassCastException rather
      // than the missing-view message.
      CountdownArcView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = 2131363415;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131363416;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CountdownBinding((FrameLayout) rootView, buttonLayout, negativeButton,
          positiveButton, leftLayout, subtitleText, countdownView, separatorView, titleText);
    }
    // After a break, id is the id of the lookup that returned null. For example, if every view up
    // to the arc view is found but the separator is not, id is 2131363415 and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
