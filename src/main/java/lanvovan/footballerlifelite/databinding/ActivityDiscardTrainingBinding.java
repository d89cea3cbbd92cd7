/*
 * Binds the views of the activity_discard_training layout to typed final fields, so callers can
 * reach them without repeated lookups. A caller either passes a LayoutInflater to inflate, which
 * builds the view tree and hands it to bind, or passes an existing tree straight to bind. bind
 * checks every required child in a fixed order and calls the private constructor only after all
 * are found, so no binding ever holds a null field. The first absent id stops the whole bind with
 * a NullPointerException that names that id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ActivityDiscardTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attractTraining;

  @NonNull
  public final Button combineTraining;

  @NonNull
  public final TextView controlTraining;

  @NonNull
  public final TextView crossTraining;

  @NonNull
  public final TextView defendTraining;

  @NonNull
  public final TextView headballTraining;

  @NonNull
  public final TextView longPassTraining;

  @NonNull
  public final TextView longShootTraining;

  @NonNull
  public final TextView passTraining;

  @NonNull
  public final TextView shootTraining;

  @NonNull
  public final TextView shortPassTraining;

  @NonNull
  public final Button skillTraining;

  @NonNull
  public final TextView speedTraining;

  @NonNull
  public final TextView tackleTraining;

  @NonNull
  public final TextView vitalityTraining;

  private ActivityDiscardTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attractTraining, @NonNull Button combineTraining,
      @NonNull TextView controlTraining, @NonNull TextView crossTraining,
      @NonNull TextView defendTraining, @NonNull TextView headballTraining,
      @NonNull TextView longPassTraining, @NonNull TextView longShootTraining,
      @NonNull TextView passTraining, @NonNull TextView shootTraining,
      @NonNull TextView shortPassTraining, @NonNull Button skillTraining,
      @NonNull TextView speedTraining, @NonNull TextView tackleTraining,
      @NonNull TextView vitalityTraining) {
    this.rootView = rootView;
    this.attractTraining = attractTraining;
    this.combineTraining = combineTraining;
    this.controlTraining = controlTraining;
    this.crossTraining = crossTraining;
    this.defendTraining = defendTraining;
    this.headballTraining = headballTraining;
    this.longPassTraining = longPassTraining;
    this.longShootTraining = longShootTraining;
    this.passTraining = passTraining;
    this.shootTraining = shootTraining;
    this.shortPassTraining = shortPassTraining;
    this.skillTraining = skillTraining;
    this.speedTraining = speedTraining;
    this.tackleTraining = tackleTraining;
    this.vitalityTraining = vitalityTraining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscardTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a tree that is attached nowhere; with a null parent, the inflater has no
    // parent to build layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscardTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params, and the call
    // returns the inflated layout rather than the parent; attaching, if requested, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_discard_training, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the @Nullable only covers the
      // case where nothing is attached.
      parent.addView(root);
    }
    // Binding runs after the optional attach, and the lookups search only below root, so attaching
    // does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityDiscardTrainingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed; it is
    // declared outside the block so the throw below can read it.
    int id;
    // A labeled block used as a jump target: any break skips the constructor call and falls
    // through to the exception.
    missingId: {
      id = R.id.attract_training;
      TextView attractTraining = ViewBindings.findChildViewById(rootView, id);
      if (attractTraining == null) {
        break missingId;
      }

      // Lookups run in field-name order and stop at the first miss, so when several ids are absent
      // only the earliest one in this sequence is reported.
      id = R.id.combineTraining;
      Button combineTraining = ViewBindings.findChildViewById(rootView, id);
      if (combineTraining == null) {
        break missingId;
      }

      id = R.id.control_training;
      TextView controlTraining = ViewBindings.findChildViewById(rootView, id);
      if (controlTraining == null) {
        break missingId;
      }

      id = R.id.cross_training;
      TextView crossTraining = ViewBindings.findChildViewById(rootView, id);
      if (crossTraining == null) {
        break missingId;
      }

      id = R.id.defend_training;
      TextView defendTraining = ViewBindings.findChildViewById(rootView, id);
      if (defendTraining == null) {
        break missingId;
      }

      id = R.id.headball_training;
      TextView headballTraining = ViewBindings.findChildViewById(rootView, id);
      if (headballTraining == null) {
        break missingId;
      }

      id = R.id.long_pass_training;
      TextView longPassTraining = ViewBindings.findChildViewById(rootView, id);
      if (longPassTraining == null) {
        break missingId;
      }

      id = R.id.long_shoot_training;
      TextView longShootTraining = ViewBindings.findChildViewById(rootView, id);
      if (longShootTraining == null) {
        break missingId;
      }

      id = R.id.pass_training;
      TextView passTraining = ViewBindings.findChildViewById(rootView, id);
      if (passTraining == null) {
        break missingId;
      }

      id = R.id.shoot_training;
      TextView shootTraining = ViewBindings.findChildViewById(rootView, id);
      if (shootTraining == null) {
        break missingId;
      }

      id = R.id.short_pass_training;
      TextView shortPassTraining = ViewBindings.findChildViewById(rootView, id);
      if (shortPassTraining == null) {
        break missingId;
      }

      id = R.id.skillTraining;
      // If the view under this id is a TextView rather than a Button, the generic result is cast
      // on assignment and a ClassCastException is thrown instead of the missing-id error.
      Button skillTraining = ViewBindings.findChildViewById(rootView, id);
      if (skillTraining == null) {
        break missingId;
      }

      id = R.id.speed_training;
      TextView speedTraining = ViewBindings.findChildViewById(rootView, id);
      if (speedTraining == null) {
        break missingId;
      }

      id = R.id.tackle_training;
      TextView tackleTraining = ViewBindings.findChildViewById(rootView, id);
      if (tackleTraining == null) {
        break missingId;
      }

      id = R.id.vitality_training;
      TextView vitalityTraining = ViewBindings.findChildViewById(rootView, id);
      if (vitalityTraining == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast of rootView to LinearLayout
      // comes last, so a wrong root type only shows up after every child was found.
      return new ActivityDiscardTrainingBinding((LinearLayout) rootView, attractTraining,
          combineTraining, controlTraining, crossTraining, defendTraining, headballTraining,
          longPassTraining, longShootTraining, passTraining, shootTraining, shortPassTraining,
          skillTraining, speedTraining, tackleTraining, vitalityTraining);
    }
    // Turns the numeric id into its resource name; for example, a string ending in
    // id/long_pass_training when that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, matching the null that findChildViewById returned, with
    // the resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
