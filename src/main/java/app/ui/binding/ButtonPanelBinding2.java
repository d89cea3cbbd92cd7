/*
 * Holds typed references to the LinearLayout root of the button_panel layout and its five required
 * children: three MaterialButtons, a GradientTransparentImageView and a TextView. Both inflate
 * overloads build the tree from R.layout.button_panel, optionally add it to a parent, and then
 * pass it to bind. bind finds each child by id and either constructs the holder or throws, naming
 * the first id it could not find. The instance keeps only final references, so it stays tied to
 * the one view tree it was bound to.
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

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class ButtonPanelBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.first_button; buttonTwo and buttonThree are found by R.id.button2 and
   * R.id.button3, so the ids do not follow the field names.
   */
  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final MaterialButton buttonThree;

  /**
   * Found by R.id.tap_anywhere, not by an id matching the field name.
   */
  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final TextView titleView;

  public ButtonPanelBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonOne,
      @NonNull MaterialButton buttonTwo, @NonNull MaterialButton buttonThree,
      @NonNull GradientTransparentImageView imageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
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
  public static ButtonPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout params for the
    // root, and the add happens separately below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.first_button;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.tap_anywhere;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast only holds when the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new ButtonPanelBinding2((LinearLayout) rootView, buttonOne, buttonTwo,
          buttonThree, imageView, titleView);
    }
    // At the break, id still holds the lookup that failed. For example, if button2 is absent, the
    // message carries the resource name of R.id.button2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
