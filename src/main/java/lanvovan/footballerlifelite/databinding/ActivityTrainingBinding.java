/*
 * Binds a screen of seven paired controls under a LinearLayout root: each pair is a TextView next
 * to a SeekBar, for attack, defense, pass, skill, speed, stamina and strength. It also exposes a
 * MaterialButton, two further TextViews and a LinearLayout. inflate builds the tree and passes it
 * to bind, which resolves all eighteen children in a fixed order. bind throws on the first one
 * absent, so any instance it returns has every field set. The fields are final, so a binding keeps
 * pointing at the same views even if the tree is later detached.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attackPoints;

  @NonNull
  public final SeekBar attackSeekBar;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextView consumeVitality;

  @NonNull
  public final TextView defensePoints;

  @NonNull
  public final SeekBar defenseSeekBar;

  @NonNull
  public final TextView passPoints;

  @NonNull
  public final SeekBar passSeekBar;

  @NonNull
  public final TextView remainTrainingPoint;

  @NonNull
  public final TextView skillPoints;

  @NonNull
  public final SeekBar skillSeekBar;

  @NonNull
  public final TextView speedPoints;

  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final TextView staminaPoints;

  @NonNull
  public final SeekBar staminaSeekBar;

  @NonNull
  public final TextView strengthPoints;

  @NonNull
  public final SeekBar strengthSeekBar;

  @NonNull
  public final LinearLayout trainingChange;

  /**
   * Private: instances come only from bind, once every lookup has returned a view. Parameter order
   * matches both the lookup order in bind and the argument order in the return statement;
   * reordering one without the others would silently swap same-typed fields such as two SeekBars.
   */
  private ActivityTrainingBinding(@NonNull LinearLayout rootView, @NonNull TextView attackPoints,
      @NonNull SeekBar attackSeekBar, @NonNull MaterialButton back,
      @NonNull TextView consumeVitality, @NonNull TextView defensePoints,
      @NonNull SeekBar defenseSeekBar, @NonNull TextView passPoints, @NonNull SeekBar passSeekBar,
      @NonNull TextView remainTrainingPoint, @NonNull TextView skillPoints,
      @NonNull SeekBar skillSeekBar, @NonNull TextView speedPoints, @NonNull SeekBar speedSeekBar,
      @NonNull TextView staminaPoints, @NonNull SeekBar staminaSeekBar,
      @NonNull TextView strengthPoints, @NonNull SeekBar strengthSeekBar,
      @NonNull LinearLayout trainingChange) {
    this.rootView = rootView;
    this.attackPoints = attackPoints;
    this.attackSeekBar = attackSeekBar;
    this.back = back;
    this.consumeVitality = consumeVitality;
    this.defensePoints = defensePoints;
    this.defenseSeekBar = defenseSeekBar;
    this.passPoints = passPoints;
    this.passSeekBar = passSeekBar;
    this.remainTrainingPoint = remainTrainingPoint;
    this.skillPoints = skillPoints;
    this.skillSeekBar = skillSeekBar;
    this.speedPoints = speedPoints;
    this.speedSeekBar = speedSeekBar;
    this.staminaPoints = staminaPoints;
    this.staminaSeekBar = staminaSeekBar;
    this.strengthPoints = strengthPoints;
    this.strengthSeekBar = strengthSeekBar;
    this.trainingChange = trainingChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the root's layout params are not resolved until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the returned root is the LinearLayout
    // itself and not the parent. When attachToParent is true, the root is added explicitly below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id still set to the failing view;
    // nothing after that point is searched. The only exit without an exception is the return at
    // the end.
    missingId: {
      id = R.id.attack_points;
      TextView attackPoints = ViewBindings.findChildViewById(rootView, id);
      if (attackPoints == null) {
        break missingId;
      }

      // Each SeekBar is fetched right after its points TextView. If attack_points exists but this
      // SeekBar does not, the error names attack_seekBar.
      id = R.id.attack_seekBar;
      SeekBar attackSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (attackSeekBar == null) {
        break missingId;
      }

      // A view with this id that is not a MaterialButton fails the assignment cast with a
      // ClassCastException rather than taking the missing-view path.
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.consume_vitality;
      TextView consumeVitality = ViewBindings.findChildViewById(rootView, id);
      if (consumeVitality == null) {
        break missingId;
      }

      id = R.id.defense_points;
      TextView defensePoints = ViewBindings.findChildViewById(rootView, id);
      if (defensePoints == null) {
        break missingId;
      }

      id = R.id.defense_seekBar;
      SeekBar defenseSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (defenseSeekBar == null) {
        break missingId;
      }

      id = R.id.pass_points;
      TextView passPoints = ViewBindings.findChildViewById(rootView, id);
      if (passPoints == null) {
        break missingId;
      }

      id = R.id.pass_seekBar;
      SeekBar passSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (passSeekBar == null) {
        break missingId;
      }

      id = R.id.remain_training_point;
      TextView remainTrainingPoint = ViewBindings.findChildViewById(rootView, id);
      if (remainTrainingPoint == null) {
        break missingId;
      }

      id = R.id.skill_points;
      TextView skillPoints = ViewBindings.findChildViewById(rootView, id);
      if (skillPoints == null) {
        break missingId;
      }

      id = R.id.skill_seekBar;
      SeekBar skillSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (skillSeekBar == null) {
        break missingId;
      }

      id = R.id.speed_points;
      TextView speedPoints = ViewBindings.findChildViewById(rootView, id);
      if (speedPoints == null) {
        break missingId;
      }

      id = R.id.speed_seekBar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.stamina_points;
      TextView staminaPoints = ViewBindings.findChildViewById(rootView, id);
      if (staminaPoints == null) {
        break missingId;
      }

      id = R.id.stamina_seekBar;
      SeekBar staminaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (staminaSeekBar == null) {
        break missingId;
      }

      id = R.id.strength_points;
      TextView strengthPoints = ViewBindings.findChildViewById(rootView, id);
      if (strengthPoints == null) {
        break missingId;
      }

      id = R.id.strength_seekBar;
      SeekBar strengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strengthSeekBar == null) {
        break missingId;
      }

      // The final lookup; reaching the return means all eighteen children exist under rootView.
      id = R.id.training_change;
      LinearLayout trainingChange = ViewBindings.findChildViewById(rootView, id);
      if (trainingChange == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // LinearLayout surfaces as a ClassCastException rather than a missing-view error.
      return new ActivityTrainingBinding((LinearLayout) rootView, attackPoints, attackSeekBar, back,
          consumeVitality, defensePoints, defenseSeekBar, passPoints, passSeekBar,
          remainTrainingPoint, skillPoints, skillSeekBar, speedPoints, speedSeekBar, staminaPoints,
          staminaSeekBar, strengthPoints, strengthSeekBar, trainingChange);
    }
    // If both back and defense_points were missing, the message would name only back, since it is
    // looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
