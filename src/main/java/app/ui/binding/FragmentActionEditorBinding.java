/*
 * Holds typed references to the ConstraintLayout root of the fragment_action_editor layout and
 * eight of its children, one of them a custom GradientTransparentImageView. inflate loads the
 * layout and passes the root to bind. bind looks the children up by id in declaration order, then
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/** Binding del layout fragment_action_editor. */
public final class FragmentActionEditorBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, which matches the cast in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LinearLayout layoutC;

  @NonNull
  public final GradientTransparentImageView gradientImage;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView label;

  /**
   * Assigns every reference as given and does no null checks of its own.
   */
  public FragmentActionEditorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutB, @NonNull LinearLayout layoutC,
      @NonNull GradientTransparentImageView gradientImage, @NonNull Spinner spinner,
      @NonNull MaterialButton button, @NonNull CheckBox checkBox, @NonNull TextView label) {
    this.root = rootView;
    this.layout = layout;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.gradientImage = gradientImage;
    this.spinner = spinner;
    this.button = button;
    this.checkBox = checkBox;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentActionEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params,
    // while the binding decides on attachment itself. parent must be non-null when attachToParent
    // is true, and the root is added before bind checks its children.
    View root = inflater.inflate(R.layout.fragment_action_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionEditorBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null. Example: if skipButton is missing,
    // the five views before it are found, id is set to R.id.skipButton, and the break leaves the
    // block. cancel and gatherMessage are never looked up.
    missingId: {
      id = R.id.answerEditTextLayout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.backgroundPoster;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout layoutC = ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = R.id.boxToolbarImageView;
      // The generic lookup casts to the declared type, so a view of a different class under this
      // id fails with ClassCastException rather than the missing-view error.
      GradientTransparentImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = R.id.cardRemoveButton;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.gatherMessage;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root must be a ConstraintLayout
      // for this cast.
      return new FragmentActionEditorBinding((ConstraintLayout) rootView, layout, layoutB, layoutC,
          gradientImage, spinner, button, checkBox, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
