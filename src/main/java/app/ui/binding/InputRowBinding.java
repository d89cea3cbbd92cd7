/*
 * Binds the input_row layout to a label, an action button and a text field under a LinearLayout
 * root. Either inflate method calls bind, which checks the three children in order and throws on
 * the first missing one, so callers get either a fully set binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final EditText inputEdit;

  /**
   * Each child parameter has a distinct type here, so the compiler catches misordered arguments.
   */
  public InputRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull MaterialButton actionButton, @NonNull EditText inputEdit) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.inputEdit = inputEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below does the attaching, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      // An inputEdit id placed on a view that is not an EditText fails with ClassCastException at
      // this assignment, before the null check.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      return new InputRowBinding((LinearLayout) rootView, labelText, actionButton, inputEdit);
    }
    // Only the first missing id is named; with labelText absent, the other two are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
