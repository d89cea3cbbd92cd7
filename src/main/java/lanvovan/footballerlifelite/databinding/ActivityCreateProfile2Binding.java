/*
 * Holds typed references to the views of the activity_create_profile2 layout, among them six
 * AttributeAdjuster views, three Spinners, an EditText and several MaterialButtons. Callers get an
 * instance either from inflate, which creates the hierarchy under an optional parent and then
 * binds it, or from bind on an existing hierarchy. bind searches for twenty views by id in one
 * fixed order, keeps each result in a local, and calls the private constructor only after all of
 * them are non-null. A single missing view stops the search and raises a NullPointerException
 * carrying that view's resource name, so the fields of a returned binding are never null.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * All fields are final and point into rootView's hierarchy, so inflating the layout again requires
 * a new binding rather than updating this one.
 */
public final class ActivityCreateProfile2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AttributeAdjuster is the project's own view class; the layout must declare
   * R.id.attack_adjuster as that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AttributeAdjuster attackAdjuster;

  @NonNull
  public final AttributeAdjuster defenseAdjuster;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final Spinner nationSpinner;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final AttributeAdjuster passAdjuster;

  @NonNull
  public final LinearLayout positionProficiencyLayout;

  @NonNull
  public final Spinner positionSpinner;

  @NonNull
  public final TextView proficiencyLevelText;

  @NonNull
  public final MaterialButton proficiencyMinusButton;

  @NonNull
  public final MaterialButton proficiencyPlusButton;

  @NonNull
  public final MaterialButton randomDistribute;

  /**
   * Bound to R.id.remainPoint, which, unlike most ids in this layout, is camel case.
   */
  @NonNull
  public final TextView remainPoint;

  @NonNull
  public final AttributeAdjuster skillAdjuster;

  @NonNull
  public final AttributeAdjuster speedAdjuster;

  /**
   * Separate from nationSpinner: this one is bound to R.id.start_nation_spinner, while
   * nationSpinner comes from R.id.nation_spinner.
   */
  @NonNull
  public final Spinner startNationSpinner;

  @NonNull
  public final AttributeAdjuster strengthAdjuster;

  @NonNull
  public final TextView week;

  /**
   * Parameter order matches the argument list built in bind; since many parameters share a type
   * (six AttributeAdjusters, three Spinners, four MaterialButtons, three TextViews), swapping two
   * of the same type would still compile and bind the wrong view to a field.
   */
  private ActivityCreateProfile2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AttributeAdjuster attackAdjuster, @NonNull AttributeAdjuster defenseAdjuster,
      @NonNull FrameLayout fragmentContainer, @NonNull GradientTransparentImageView imageView,
      @NonNull EditText inputName, @NonNull Spinner nationSpinner, @NonNull MaterialButton next,
      @NonNull AttributeAdjuster passAdjuster, @NonNull LinearLayout positionProficiencyLayout,
      @NonNull Spinner positionSpinner, @NonNull TextView proficiencyLevelText,
      @NonNull MaterialButton proficiencyMinusButton,
      @NonNull MaterialButton proficiencyPlusButton, @NonNull MaterialButton randomDistribute,
      @NonNull TextView remainPoint, @NonNull AttributeAdjuster skillAdjuster,
      @NonNull AttributeAdjuster speedAdjuster, @NonNull Spinner startNationSpinner,
      @NonNull AttributeAdjuster strengthAdjuster, @NonNull TextView week) {
    this.rootView = rootView;
    this.attackAdjuster = attackAdjuster;
    this.defenseAdjuster = defenseAdjuster;
    this.fragmentContainer = fragmentContainer;
    this.imageView = imageView;
    this.inputName = inputName;
    this.nationSpinner = nationSpinner;
    this.next = next;
    this.passAdjuster = passAdjuster;
    this.positionProficiencyLayout = positionProficiencyLayout;
    this.positionSpinner = positionSpinner;
    this.proficiencyLevelText = proficiencyLevelText;
    this.proficiencyMinusButton = proficiencyMinusButton;
    this.proficiencyPlusButton = proficiencyPlusButton;
    this.randomDistribute = randomDistribute;
    this.remainPoint = remainPoint;
    this.skillAdjuster = skillAdjuster;
    this.speedAdjuster = speedAdjuster;
    this.startNationSpinner = startNationSpinner;
    this.strengthAdjuster = strengthAdjuster;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach stays false so the call returns the
    // inflated ConstraintLayout, which is then added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_profile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any of the twenty ids fails
    // immediately rather than when the view is first touched.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout and must contain every id below; the
   * views are searched among its descendants, at any depth beneath it.
   */
  @NonNull
  public static ActivityCreateProfile2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookup order follows the field order, attack_adjuster through week; if both
      // attack_adjuster and week were missing, only attack_adjuster would be reported.
      id = R.id.attack_adjuster;
      AttributeAdjuster attackAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (attackAdjuster == null) {
        break missingId;
      }

      id = R.id.defense_adjuster;
      AttributeAdjuster defenseAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (defenseAdjuster == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.nation_spinner;
      Spinner nationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nationSpinner == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pass_adjuster;
      AttributeAdjuster passAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (passAdjuster == null) {
        break missingId;
      }

      id = R.id.position_proficiency_layout;
      LinearLayout positionProficiencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionProficiencyLayout == null) {
        break missingId;
      }

      id = R.id.position_spinner;
      Spinner positionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (positionSpinner == null) {
        break missingId;
      }

      id = R.id.proficiency_level_text;
      TextView proficiencyLevelText = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyLevelText == null) {
        break missingId;
      }

      id = R.id.proficiency_minus_button;
      MaterialButton proficiencyMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyMinusButton == null) {
        break missingId;
      }

      id = R.id.proficiency_plus_button;
      MaterialButton proficiencyPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (proficiencyPlusButton == null) {
        break missingId;
      }

      id = R.id.random_distribute;
      MaterialButton randomDistribute = ViewBindings.findChildViewById(rootView, id);
      if (randomDistribute == null) {
        break missingId;
      }

      id = R.id.remainPoint;
      TextView remainPoint = ViewBindings.findChildViewById(rootView, id);
      if (remainPoint == null) {
        break missingId;
      }

      id = R.id.skill_adjuster;
      AttributeAdjuster skillAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (skillAdjuster == null) {
        break missingId;
      }

      id = R.id.speed_adjuster;
      AttributeAdjuster speedAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (speedAdjuster == null) {
        break missingId;
      }

      id = R.id.start_nation_spinner;
      Spinner startNationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (startNationSpinner == null) {
        break missingId;
      }

      id = R.id.strength_adjuster;
      AttributeAdjuster strengthAdjuster = ViewBindings.findChildViewById(rootView, id);
      if (strengthAdjuster == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Only reached when all twenty locals are non-null; the root cast throws a
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityCreateProfile2Binding((ConstraintLayout) rootView, attackAdjuster,
          defenseAdjuster, fragmentContainer, imageView, inputName, nationSpinner, next,
          passAdjuster, positionProficiencyLayout, positionSpinner, proficiencyLevelText,
          proficiencyMinusButton, proficiencyPlusButton, randomDistribute, remainPoint,
          skillAdjuster, speedAdjuster, startNationSpinner, strengthAdjuster, week);
    }
    // getResourceName gives the package-qualified name, such as
    // lanvovan.footballerlifelite:id/position_spinner for a missing position_spinner, which ties
    // the error back to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
