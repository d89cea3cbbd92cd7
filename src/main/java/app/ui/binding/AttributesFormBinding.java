/*
 * Wires the views of the attributes_form layout into one object of typed, final references, so
 * callers reach them without their own findViewById calls. Both inflate methods end in bind, and
 * bind can also be called on a view tree the caller already has. bind looks up the 21 required
 * child views in a fixed order and throws on the first one it cannot find, so a returned binding
 * never holds an unset field. getRoot hands back the same root view that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import lanvovan.footballerlifelite.ui.AttributeAdjuster;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class AttributesFormBinding implements ViewBinding {
  /**
   * The top of the bound tree; bind fills it by casting the view it was given, so that view itself
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AttributeAdjuster firstAdjuster;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final AttributeAdjuster secondAdjuster;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final AttributeAdjuster thirdAdjuster;

  @NonNull
  public final GradientTransparentImageView backgroundImage;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageTextView iconText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AttributeAdjuster fourthAdjuster;

  @NonNull
  public final AttributeAdjuster fifthAdjuster;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final AttributeAdjuster sixthAdjuster;

  @NonNull
  public final AttributeAdjuster seventhAdjuster;

  @NonNull
  public final AttributeAdjuster eighthAdjuster;

  @NonNull
  public final AttributeAdjuster ninthAdjuster;

  @NonNull
  public final TextView footerLabel;

  public AttributesFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttributeAdjuster firstAdjuster, @NonNull MaterialButton saveButton,
      @NonNull LinearLayout firstContainer, @NonNull AttributeAdjuster secondAdjuster,
      @NonNull LinearLayout secondContainer, @NonNull Spinner spinner,
      @NonNull AttributeAdjuster thirdAdjuster,
      @NonNull GradientTransparentImageView backgroundImage, @NonNull EditText nameEdit,
      @NonNull TextView nameLabel, @NonNull ImageTextView iconText,
      @NonNull MaterialButton cancelButton, @NonNull AttributeAdjuster fourthAdjuster,
      @NonNull AttributeAdjuster fifthAdjuster, @NonNull MaterialButton resetButton,
      @NonNull TextView valueLabel, @NonNull AttributeAdjuster sixthAdjuster,
      @NonNull AttributeAdjuster seventhAdjuster, @NonNull AttributeAdjuster eighthAdjuster,
      @NonNull AttributeAdjuster ninthAdjuster, @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.firstAdjuster = firstAdjuster;
    this.saveButton = saveButton;
    this.firstContainer = firstContainer;
    this.secondAdjuster = secondAdjuster;
    this.secondContainer = secondContainer;
    this.spinner = spinner;
    this.thirdAdjuster = thirdAdjuster;
    this.backgroundImage = backgroundImage;
    this.nameEdit = nameEdit;
    this.nameLabel = nameLabel;
    this.iconText = iconText;
    this.cancelButton = cancelButton;
    this.fourthAdjuster = fourthAdjuster;
    this.fifthAdjuster = fifthAdjuster;
    this.resetButton = resetButton;
    this.valueLabel = valueLabel;
    this.sixthAdjuster = sixthAdjuster;
    this.seventhAdjuster = seventhAdjuster;
    this.eighthAdjuster = eighthAdjuster;
    this.ninthAdjuster = ninthAdjuster;
    this.footerLabel = footerLabel;
  }

  /**
   * Returns the same rootView instance that bind received, typed as ConstraintLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned tree is detached and its root layout
   * params are not resolved against any container.
   */
  @NonNull
  public static AttributesFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static AttributesFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's own attach flag false lets the inflater build
    // layout params from the parent's type, while the adding stays in this method's hands.
    View root = inflater.inflate(R.layout.attributes_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AttributesFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with one
    // break; reaching the end of the block means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the first absent view
      // is reported even if several are gone.
      id = R.id.firstAdjuster;
      // findChildViewById searches among rootView's descendants and returns null when none has the
      // id; a view with the id but another type fails this assignment with a ClassCastException
      // instead of reaching the null check.
      AttributeAdjuster firstAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (firstAdjuster == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondAdjuster;
      AttributeAdjuster secondAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (secondAdjuster == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.thirdAdjuster;
      AttributeAdjuster thirdAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (thirdAdjuster == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.iconText;
      ImageTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fourthAdjuster;
      AttributeAdjuster fourthAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (fourthAdjuster == null) {
        break missingId;
      }

      id = R.id.fifthAdjuster;
      AttributeAdjuster fifthAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (fifthAdjuster == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.sixthAdjuster;
      AttributeAdjuster sixthAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (sixthAdjuster == null) {
        break missingId;
      }

      id = R.id.seventhAdjuster;
      AttributeAdjuster seventhAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (seventhAdjuster == null) {
        break missingId;
      }

      id = R.id.eighthAdjuster;
      AttributeAdjuster eighthAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (eighthAdjuster == null) {
        break missingId;
      }

      id = R.id.ninthAdjuster;
      AttributeAdjuster ninthAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (ninthAdjuster == null) {
        break missingId;
      }

      // Last of the 21 lookups; a newly required view needs its own step here plus a field, a
      // constructor parameter and an argument in the call below.
      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, for
      // example when bind is given a view from another layout.
      return new AttributesFormBinding((ConstraintLayout) rootView, firstAdjuster, saveButton,
          firstContainer, secondAdjuster, secondContainer, spinner, thirdAdjuster, backgroundImage,
          nameEdit, nameLabel, iconText, cancelButton, fourthAdjuster, fifthAdjuster, resetButton,
          valueLabel, sixthAdjuster, seventhAdjuster, eighthAdjuster, ninthAdjuster, footerLabel);
    }
    // Reached only through a break, so id names the missing view: if nameEdit is absent, the first
    // eight lookups pass, id is R.id.nameEdit, and getResourceName yields a name ending in
    // id/nameEdit.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface here as an unchecked NullPointerException at bind time rather than as
    // a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
