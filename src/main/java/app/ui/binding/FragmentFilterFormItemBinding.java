/*
 * Binds the fragment_filter_form_item layout: a CardView root holding three MaterialButtons, a
 * LinearLayout and a TextView. inflate loads the layout and passes it to bind, which requires all
 * five children and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

/** Binding del layout fragment_filter_form_item. */
public final class FragmentFilterFormItemBinding implements ViewBinding {
  /**
   * getRoot returns this with its CardView type. The cast in bind makes a CardView root a
   * precondition.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView label;

  public FragmentFilterFormItemBinding(@NonNull CardView rootView, @NonNull MaterialButton button,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull LinearLayout layout, @NonNull TextView label) {
    this.root = rootView;
    this.button = button;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.layout = layout;
    this.label = label;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFilterFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params, for the caller to attach later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the binding controls attachment itself; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterFormItemBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds the id that was not found.
    int id;
    // Each lookup sets id before the null check, so the break leaves id on the view that is
    // missing. Example: if legFilter is absent, the three buttons are found, id becomes
    // R.id.legFilter, and aerialAbility is never looked up.
    missingId: {
      id = R.id.blood_group_button_A;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.blood_group_button_B;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.blood_group_button_AB;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.legFilter;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.aerialAbility;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded.
      return new FragmentFilterFormItemBinding((CardView) rootView, button, secondButton, thirdButton, layout,
          label);
    }
    // The message carries the id's package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
