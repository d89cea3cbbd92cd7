/*
 * Holds typed references to every view of the childhood-experience layout so callers can reach
 * them without their own id lookups. Either inflate overload builds
 * R.layout.activity_childhood_experience and hands its root to bind. bind finds all twenty child
 * views by id and passes them to the private constructor; it can also be called directly on a root
 * that already exists. Every field is final and set once, and a missing view stops construction
 * with an exception instead of leaving a null field.
 */
package lanvovan.footballerlifelite.databinding;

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

/**
 * Implements ViewBinding, so getRoot is the view an activity or parent hosts. The public fields
 * are views found below that root, never the root itself.
 */
public final class ActivityChildhoodExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView attackAttribute;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView defenseAttribute;

  @NonNull
  public final TextView headline;

  /**
   * optionA through optionD must really be MaterialButtons in the layout. Another widget type
   * under one of these ids fails in bind with a ClassCastException at the typed assignment, not
   * with the missing-view error.
   */
  @NonNull
  public final MaterialButton optionA;

  @NonNull
  public final MaterialButton optionB;

  @NonNull
  public final MaterialButton optionC;

  @NonNull
  public final MaterialButton optionD;

  @NonNull
  public final LinearLayout optionView;

  @NonNull
  public final TextView passAttribute;

  @NonNull
  public final TextView physiqueAttribute;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView potential;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView skillAttribute;

  @NonNull
  public final TextView speedAttribute;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final TextView stabilityAttribute;

  @NonNull
  public final TextView strengthAttribute;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The argument order must match bind's final call exactly, since many parameters share
   * the type TextView and a swap would still compile.
   */
  private ActivityChildhoodExperienceBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView attackAttribute, @NonNull TextView capacity,
      @NonNull TextView defenseAttribute, @NonNull TextView headline,
      @NonNull MaterialButton optionA, @NonNull MaterialButton optionB,
      @NonNull MaterialButton optionC, @NonNull MaterialButton optionD,
      @NonNull LinearLayout optionView, @NonNull TextView passAttribute,
      @NonNull TextView physiqueAttribute, @NonNull TextView position, @NonNull TextView potential,
      @NonNull TextView result, @NonNull TextView skillAttribute, @NonNull TextView speedAttribute,
      @NonNull TextView sponsorName, @NonNull TextView stabilityAttribute,
      @NonNull TextView strengthAttribute) {
    this.rootView = rootView;
    this.age = age;
    this.attackAttribute = attackAttribute;
    this.capacity = capacity;
    this.defenseAttribute = defenseAttribute;
    this.headline = headline;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.optionView = optionView;
    this.passAttribute = passAttribute;
    this.physiqueAttribute = physiqueAttribute;
    this.position = position;
    this.potential = potential;
    this.result = result;
    this.skillAttribute = skillAttribute;
    this.speedAttribute = speedAttribute;
    this.sponsorName = sponsorName;
    this.stabilityAttribute = stabilityAttribute;
    this.strengthAttribute = strengthAttribute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no parent layout params and stays detached
   * until the caller uses it, for example as an activity's content view.
   */
  @NonNull
  public static ActivityChildhoodExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildhoodExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. That way the
    // inflater returns the layout root itself rather than the parent, and a non-null parent only
    // supplies layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_childhood_experience, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing view tree whose root is a LinearLayout containing these ids, not only on
   * one made by inflate.
   */
  @NonNull
  public static ActivityChildhoodExperienceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported below.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the last id
    // tried, which is the missing one.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both age and result are
      // absent, only age is reported.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.attackAttribute;
      TextView attackAttribute = ViewBindings.findChildViewById(rootView, id);
      if (attackAttribute == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.defenseAttribute;
      TextView defenseAttribute = ViewBindings.findChildViewById(rootView, id);
      if (defenseAttribute == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.optionA;
      MaterialButton optionA = ViewBindings.findChildViewById(rootView, id);
      if (optionA == null) {
        break missingId;
      }

      id = R.id.optionB;
      MaterialButton optionB = ViewBindings.findChildViewById(rootView, id);
      if (optionB == null) {
        break missingId;
      }

      id = R.id.optionC;
      MaterialButton optionC = ViewBindings.findChildViewById(rootView, id);
      if (optionC == null) {
        break missingId;
      }

      id = R.id.optionD;
      MaterialButton optionD = ViewBindings.findChildViewById(rootView, id);
      if (optionD == null) {
        break missingId;
      }

      id = R.id.optionView;
      LinearLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.passAttribute;
      TextView passAttribute = ViewBindings.findChildViewById(rootView, id);
      if (passAttribute == null) {
        break missingId;
      }

      id = R.id.physiqueAttribute;
      TextView physiqueAttribute = ViewBindings.findChildViewById(rootView, id);
      if (physiqueAttribute == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.potential;
      TextView potential = ViewBindings.findChildViewById(rootView, id);
      if (potential == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.skillAttribute;
      TextView skillAttribute = ViewBindings.findChildViewById(rootView, id);
      if (skillAttribute == null) {
        break missingId;
      }

      id = R.id.speedAttribute;
      TextView speedAttribute = ViewBindings.findChildViewById(rootView, id);
      if (speedAttribute == null) {
        break missingId;
      }

      id = R.id.sponsorName;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.stabilityAttribute;
      TextView stabilityAttribute = ViewBindings.findChildViewById(rootView, id);
      if (stabilityAttribute == null) {
        break missingId;
      }

      id = R.id.strengthAttribute;
      TextView strengthAttribute = ViewBindings.findChildViewById(rootView, id);
      if (strengthAttribute == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast assumes the root is a
      // LinearLayout; a root of another type throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityChildhoodExperienceBinding((LinearLayout) rootView, age, attackAttribute,
          capacity, defenseAttribute, headline, optionA, optionB, optionC, optionD, optionView,
          passAttribute, physiqueAttribute, position, potential, result, skillAttribute,
          speedAttribute, sponsorName, stabilityAttribute, strengthAttribute);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing strengthAttribute gives a message ending in ":id/strengthAttribute".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
