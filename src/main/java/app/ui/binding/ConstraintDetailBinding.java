/*
 * Inflates the constraint_detail layout and gathers thirteen text views and one image view under a
 * ConstraintLayout root into one holder. Both inflate overloads lead to bind. The short one passes
 * a null parent and no attach; the long one inflates without attaching and adds the root to the
 * parent only when asked. bind checks the views in a fixed order and stops at the first one that
 * is absent, so the object is built only when all fourteen are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Each field is public and final, set once by the constructor and never reassigned, so each one
 * keeps referring to the view found at bind time.
 */
public final class ConstraintDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textField1;

  @NonNull
  public final TextView textField2;

  @NonNull
  public final TextView textField3;

  @NonNull
  public final TextView textField4;

  @NonNull
  public final TextView textField5;

  @NonNull
  public final TextView textField6;

  @NonNull
  public final TextView textField7;

  @NonNull
  public final TextView textField8;

  @NonNull
  public final TextView textField9;

  @NonNull
  public final TextView textField10;

  @NonNull
  public final TextView textField11;

  @NonNull
  public final TextView textField12;

  @NonNull
  public final TextView textField13;

  @NonNull
  public final ImageView icon;

  /**
   * The constructor checks nothing, because NonNull marks are annotations only. Callers other than
   * bind must pass real views themselves.
   */
  public ConstraintDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textField1, @NonNull TextView textField2, @NonNull TextView textField3,
      @NonNull TextView textField4, @NonNull TextView textField5, @NonNull TextView textField6,
      @NonNull TextView textField7, @NonNull TextView textField8, @NonNull TextView textField9,
      @NonNull TextView textField10, @NonNull TextView textField11, @NonNull TextView textField12,
      @NonNull TextView textField13, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.textField1 = textField1;
    this.textField2 = textField2;
    this.textField3 = textField3;
    this.textField4 = textField4;
    this.textField5 = textField5;
    this.textField6 = textField6;
    this.textField7 = textField7;
    this.textField8 = textField8;
    this.textField9 = textField9;
    this.textField10 = textField10;
    this.textField11 = textField11;
    this.textField12 = textField12;
    this.textField13 = textField13;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater even when not attaching, so root layout params can be
    // built from it. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.constraint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path after it,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.textField1;
      // findChildViewById is generic, so its result is cast to the variable's declared type. A
      // view with this id but of another class throws ClassCastException instead of taking the
      // missing-id path.
      TextView textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      id = R.id.textField2;
      TextView textField2 = ViewBindings.findChildViewById(rootView, id);
      if (textField2 == null) {
        break missingId;
      }

      id = R.id.textField3;
      TextView textField3 = ViewBindings.findChildViewById(rootView, id);
      if (textField3 == null) {
        break missingId;
      }

      id = R.id.textField4;
      TextView textField4 = ViewBindings.findChildViewById(rootView, id);
      if (textField4 == null) {
        break missingId;
      }

      id = R.id.textField5;
      TextView textField5 = ViewBindings.findChildViewById(rootView, id);
      if (textField5 == null) {
        break missingId;
      }

      id = R.id.textField6;
      TextView textField6 = ViewBindings.findChildViewById(rootView, id);
      if (textField6 == null) {
        break missingId;
      }

      id = R.id.textField7;
      TextView textField7 = ViewBindings.findChildViewById(rootView, id);
      if (textField7 == null) {
        break missingId;
      }

      id = R.id.textField8;
      TextView textField8 = ViewBindings.findChildViewById(rootView, id);
      if (textField8 == null) {
        break missingId;
      }

      id = R.id.textField9;
      TextView textField9 = ViewBindings.findChildViewById(rootView, id);
      if (textField9 == null) {
        break missingId;
      }

      id = R.id.textField10;
      TextView textField10 = ViewBindings.findChildViewById(rootView, id);
      if (textField10 == null) {
        break missingId;
      }

      id = R.id.textField11;
      TextView textField11 = ViewBindings.findChildViewById(rootView, id);
      if (textField11 == null) {
        break missingId;
      }

      id = R.id.textField12;
      TextView textField12 = ViewBindings.findChildViewById(rootView, id);
      if (textField12 == null) {
        break missingId;
      }

      id = R.id.textField13;
      TextView textField13 = ViewBindings.findChildViewById(rootView, id);
      if (textField13 == null) {
        break missingId;
      }

      id = R.id.icon;
      // The image view is looked up last, so if a text field is also absent, the exception names
      // that text field and not icon.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // bind never checks the root's class, so a root that is not a ConstraintLayout passes every
      // lookup and then fails here with ClassCastException.
      return new ConstraintDetailBinding((ConstraintLayout) rootView, textField1, textField2,
          textField3, textField4, textField5, textField6, textField7, textField8, textField9,
          textField10, textField11, textField12, textField13, icon);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, the
    // message ends in id/textField7 when the seventh lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
