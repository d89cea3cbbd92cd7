/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: eight
 * MaterialButtons, five nested LinearLayouts and three TextViews. Both inflate methods build the
 * view tree from a fixed layout resource and hand the root to bind. bind looks up each required
 * child by ID and stops at the first one it cannot find, raising a NullPointerException that names
 * it. Callers reach the views through the public final fields, and getRoot returns the top-level
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances never change: each field is set once by the constructor and is never re-read from the
 * view tree, so a child swapped out at runtime would not show up here.
 */
public final class ControlPanelBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MaterialButton eighthButton;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout fifthLayout;

  /**
   * Stores each reference as given, without checking it; bind is the path that guarantees every
   * argument is a non-null view found under rootView.
   */
  public ControlPanelBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialButton fourthButton, @NonNull LinearLayout firstLayout,
      @NonNull TextView firstText, @NonNull MaterialButton fifthButton,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull MaterialButton sixthButton, @NonNull LinearLayout fourthLayout,
      @NonNull MaterialButton seventhButton, @NonNull TextView secondText,
      @NonNull MaterialButton eighthButton, @NonNull TextView thirdText,
      @NonNull LinearLayout fifthLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.fifthButton = fifthButton;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.sixthButton = sixthButton;
    this.fourthLayout = fourthLayout;
    this.seventhButton = seventhButton;
    this.secondText = secondText;
    this.eighthButton = eighthButton;
    this.thirdText = thirdText;
    this.fifthLayout = fifthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent's layout parameters apply
    // to root, while inflate still returns the inflated view itself rather than the parent.
    // Attaching is done separately below, and that step dereferences parent, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558488, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child surfaces as an exception only after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ControlPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup failed.
    int id;
    // The lookups run in a fixed order and break out on the first null. For example, if
    // firstButton and secondButton are found but thirdButton is not, id is left at the third ID
    // and the later lookups never run.
    missingId: {
      id = 2131361909;
      // findChildViewById searches the children of rootView and returns its result typed by the
      // assignment target. A view with this ID but of another class therefore throws
      // ClassCastException here instead of breaking out.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131361910;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131361913;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131361914;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = 2131361919;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131361920;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362246;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = 2131362247;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362278;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362495;
      MaterialButton sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = 2131362882;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363074;
      MaterialButton seventhButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhButton == null) {
        break missingId;
      }

      id = 2131363268;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363448;
      MaterialButton eighthButton = ViewBindings.findChildViewById(rootView, id);
      if (eighthButton == null) {
        break missingId;
      }

      id = 2131363454;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363584;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ControlPanelBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, firstLayout, firstText, fifthButton, secondLayout, thirdLayout,
          sixthButton, fourthLayout, seventhButton, secondText, eighthButton, thirdText,
          fifthLayout);
    }
    // getResourceName turns the failing numeric ID into its full resource name, so the message
    // identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
