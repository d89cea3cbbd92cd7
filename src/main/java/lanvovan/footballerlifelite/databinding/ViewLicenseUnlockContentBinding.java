/*
 * Holds typed references to the views of the view_license_unlock_content layout, whose root is a
 * LinearLayout. Callers either inflate the layout, optionally adding it to a parent, or bind a
 * root they already have. Both paths end in bind, which finds the binding code text, the
 * goToIfdianButton and the unlock code input, and stops with the missing view's resource name if
 * any of them is absent.
 */
package lanvovan.footballerlifelite.databinding;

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

public final class ViewLicenseUnlockContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindingCodeText;

  @NonNull
  public final MaterialButton goToIfdianButton;

  @NonNull
  public final EditText unlockCodeInput;

  private ViewLicenseUnlockContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindingCodeText, @NonNull MaterialButton goToIfdianButton,
      @NonNull EditText unlockCodeInput) {
    this.rootView = rootView;
    this.bindingCodeText = bindingCodeText;
    this.goToIfdianButton = goToIfdianButton;
    this.unlockCodeInput = unlockCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLicenseUnlockContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLicenseUnlockContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters and the root is
    // added by hand below; attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_license_unlock_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLicenseUnlockContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.binding_code_text;
      TextView bindingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (bindingCodeText == null) {
        break missingId;
      }

      id = R.id.go_to_ifdian_button;
      MaterialButton goToIfdianButton = ViewBindings.findChildViewById(rootView, id);
      if (goToIfdianButton == null) {
        break missingId;
      }

      id = R.id.unlock_code_input;
      EditText unlockCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (unlockCodeInput == null) {
        break missingId;
      }

      // The cast expects the view passed to bind to be the layout's LinearLayout root; any other
      // view type throws ClassCastException here, after all three children were found.
      return new ViewLicenseUnlockContentBinding((LinearLayout) rootView, bindingCodeText,
          goToIfdianButton, unlockCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
