/*
 * Gives typed, final references to every required view of the create-profile layout, so a screen
 * can reach them without looking each one up. The two inflate overloads build the view tree from
 * R.layout.activity_create_profile, optionally add it to a parent, and always finish by handing
 * the root to bind. bind looks up each required child by ID in a fixed order and builds the
 * binding only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first ID that was missing. The root itself must be a RelativeLayout, because bind casts it
 * before passing it to the private constructor.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Instances can only be created through bind, directly or via inflate, because the constructor is
 * private; each one reflects the view tree as it stood when bind ran.
 */
public final class ActivityCreateProfileBinding implements ViewBinding {
  /**
   * The same view object that bind received, kept so getRoot can return it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is assigned exactly once from a lookup that bind has already checked
   * for null, so callers can use them without null checks.
   */
  @NonNull
  public final Spinner abilitySpinner;

  /**
   * The stat views come in triples, a ...Number TextView with ...Plus and ...Subtract buttons; the
   * binding only exposes them, and all counting and limits are left to the code that uses it.
   */
  @NonNull
  public final TextView attackNumber;

  @NonNull
  public final Button attackPlus;

  @NonNull
  public final Button attackSubtract;

  @NonNull
  public final TextView defenseNumber;

  @NonNull
  public final Button defensePlus;

  @NonNull
  public final Button defenseSubtract;

  /**
   * The only EditText here; reading or validating its text is entirely up to the caller.
   */
  @NonNull
  public final EditText inputName;

  @NonNull
  public final LinearLayout inputNameLayout;

  @NonNull
  public final LinearLayout inputNationLayout;

  @NonNull
  public final LinearLayout inputPositionLayout;

  @NonNull
  public final Spinner nationSpinner;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView passNumber;

  @NonNull
  public final Button passPlus;

  @NonNull
  public final Button passSubtract;

  @NonNull
  public final Spinner positionSpinner;

  @NonNull
  public final TextView potentialNumber;

  @NonNull
  public final Button potentialPlus;

  @NonNull
  public final Button potentialSubtract;

  @NonNull
  public final Button randomDistribute;

  /**
   * Like the other TextViews, its text is never set in this class.
   */
  @NonNull
  public final TextView remainPoint;

  @NonNull
  public final TextView skillNumber;

  @NonNull
  public final Button skillPlus;

  @NonNull
  public final Button skillSubtract;

  @NonNull
  public final TextView speedNumber;

  @NonNull
  public final Button speedPlus;

  @NonNull
  public final Button speedSubtract;

  @NonNull
  public final TextView staminaNumber;

  @NonNull
  public final Button staminaPlus;

  @NonNull
  public final Button staminaSubtract;

  @NonNull
  public final LinearLayout startNationLayout;

  @NonNull
  public final Spinner startNationSpinner;

  @NonNull
  public final TextView strengthNumber;

  @NonNull
  public final Button strengthPlus;

  @NonNull
  public final Button strengthSubtract;

  @NonNull
  public final LinearLayout talent;

  /**
   * These generic IDs are required just like the named ones, so removing any of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Receives views that bind has already resolved and null-checked; the argument order at the call
   * in bind must match this parameter list exactly, since many neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ActivityCreateProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner abilitySpinner, @NonNull TextView attackNumber, @NonNull Button attackPlus,
      @NonNull Button attackSubtract, @NonNull TextView defenseNumber, @NonNull Button defensePlus,
      @NonNull Button defenseSubtract, @NonNull EditText inputName,
      @NonNull LinearLayout inputNameLayout, @NonNull LinearLayout inputNationLayout,
      @NonNull LinearLayout inputPositionLayout, @NonNull Spinner nationSpinner,
      @NonNull Button next, @NonNull TextView passNumber, @NonNull Button passPlus,
      @NonNull Button passSubtract, @NonNull Spinner positionSpinner,
      @NonNull TextView potentialNumber, @NonNull Button potentialPlus,
      @NonNull Button potentialSubtract, @NonNull Button randomDistribute,
      @NonNull TextView remainPoint, @NonNull TextView skillNumber, @NonNull Button skillPlus,
      @NonNull Button skillSubtract, @NonNull TextView speedNumber, @NonNull Button speedPlus,
      @NonNull Button speedSubtract, @NonNull TextView staminaNumber, @NonNull Button staminaPlus,
      @NonNull Button staminaSubtract, @NonNull LinearLayout startNationLayout,
      @NonNull Spinner startNationSpinner, @NonNull TextView strengthNumber,
      @NonNull Button strengthPlus, @NonNull Button strengthSubtract, @NonNull LinearLayout talent,
      @NonNull TextView textView, @NonNull TextView textView11, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.abilitySpinner = abilitySpinner;
    this.attackNumber = attackNumber;
    this.attackPlus = attackPlus;
    this.attackSubtract = attackSubtract;
    this.defenseNumber = defenseNumber;
    this.defensePlus = defensePlus;
    this.defenseSubtract = defenseSubtract;
    this.inputName = inputName;
    this.inputNameLayout = inputNameLayout;
    this.inputNationLayout = inputNationLayout;
    this.inputPositionLayout = inputPositionLayout;
    this.nationSpinner = nationSpinner;
    this.next = next;
    this.passNumber = passNumber;
    this.passPlus = passPlus;
    this.passSubtract = passSubtract;
    this.positionSpinner = positionSpinner;
    this.potentialNumber = potentialNumber;
    this.potentialPlus = potentialPlus;
    this.potentialSubtract = potentialSubtract;
    this.randomDistribute = randomDistribute;
    this.remainPoint = remainPoint;
    this.skillNumber = skillNumber;
    this.skillPlus = skillPlus;
    this.skillSubtract = skillSubtract;
    this.speedNumber = speedNumber;
    this.speedPlus = speedPlus;
    this.speedSubtract = speedSubtract;
    this.staminaNumber = staminaNumber;
    this.staminaPlus = staminaPlus;
    this.staminaSubtract = staminaSubtract;
    this.startNationLayout = startNationLayout;
    this.startNationSpinner = startNationSpinner;
    this.strengthNumber = strengthNumber;
    this.strengthPlus = strengthPlus;
    this.strengthSubtract = strengthSubtract;
    this.talent = talent;
    this.textView = textView;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout parameters from a parent and is
   * left detached for the caller to place.
   */
  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching, so that bind receives the
    // layout's own root rather than the parent; the parent is still passed so its layout
    // parameters are applied to the root.
    View root = inflater.inflate(R.layout.activity_create_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs even when the root was attached above, so a layout with a missing view fails here after
    // it is already in the parent.
    return bind(root);
  }

  /**
   * Looks up 42 views in the order written, stopping at the first one that is absent; for example,
   * if ability_spinner is found but attackNumber is not, the break leaves id at R.id.attackNumber
   * and the error names that entry.
   */
  @NonNull
  public static ActivityCreateProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its ID in id for the error below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call without needing a flag.
    missingId: {
      id = R.id.ability_spinner;
      // findChildViewById searches the views under rootView rather than rootView itself, and its
      // generic result is cast to the declared type, so a view with the right ID but a different
      // class fails with ClassCastException instead of a break.
      Spinner abilitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (abilitySpinner == null) {
        break missingId;
      }

      id = R.id.attackNumber;
      TextView attackNumber = ViewBindings.findChildViewById(rootView, id);
      if (attackNumber == null) {
        break missingId;
      }

      id = R.id.attackPlus;
      Button attackPlus = ViewBindings.findChildViewById(rootView, id);
      if (attackPlus == null) {
        break missingId;
      }

      id = R.id.attackSubtract;
      Button attackSubtract = ViewBindings.findChildViewById(rootView, id);
      if (attackSubtract == null) {
        break missingId;
      }

      id = R.id.defenseNumber;
      TextView defenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (defenseNumber == null) {
        break missingId;
      }

      id = R.id.defensePlus;
      Button defensePlus = ViewBindings.findChildViewById(rootView, id);
      if (defensePlus == null) {
        break missingId;
      }

      id = R.id.defenseSubtract;
      Button defenseSubtract = ViewBindings.findChildViewById(rootView, id);
      if (defenseSubtract == null) {
        break missingId;
      }

      // Assigning id before each lookup is what lets the shared error path report the right name,
      // so a new lookup must set id first too.
      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_name_layout;
      LinearLayout inputNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputNameLayout == null) {
        break missingId;
      }

      id = R.id.input_nation_layout;
      LinearLayout inputNationLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputNationLayout == null) {
        break missingId;
      }

      id = R.id.input_position_layout;
      LinearLayout inputPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPositionLayout == null) {
        break missingId;
      }

      id = R.id.nation_spinner;
      Spinner nationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nationSpinner == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.passNumber;
      TextView passNumber = ViewBindings.findChildViewById(rootView, id);
      if (passNumber == null) {
        break missingId;
      }

      id = R.id.passPlus;
      Button passPlus = ViewBindings.findChildViewById(rootView, id);
      if (passPlus == null) {
        break missingId;
      }

      id = R.id.passSubtract;
      Button passSubtract = ViewBindings.findChildViewById(rootView, id);
      if (passSubtract == null) {
        break missingId;
      }

      // Each of the four Spinners is only located here; adapters and selection listeners are not
      // attached by this class.
      id = R.id.position_spinner;
      Spinner positionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (positionSpinner == null) {
        break missingId;
      }

      id = R.id.potentialNumber;
      TextView potentialNumber = ViewBindings.findChildViewById(rootView, id);
      if (potentialNumber == null) {
        break missingId;
      }

      id = R.id.potentialPlus;
      Button potentialPlus = ViewBindings.findChildViewById(rootView, id);
      if (potentialPlus == null) {
        break missingId;
      }

      id = R.id.potentialSubtract;
      Button potentialSubtract = ViewBindings.findChildViewById(rootView, id);
      if (potentialSubtract == null) {
        break missingId;
      }

      // Button IDs follow the layout's own names, so renaming an ID in the layout means changing
      // the matching R.id reference here.
      id = R.id.random_distribute;
      Button randomDistribute = ViewBindings.findChildViewById(rootView, id);
      if (randomDistribute == null) {
        break missingId;
      }

      id = R.id.remainPoint;
      TextView remainPoint = ViewBindings.findChildViewById(rootView, id);
      if (remainPoint == null) {
        break missingId;
      }

      id = R.id.skillNumber;
      TextView skillNumber = ViewBindings.findChildViewById(rootView, id);
      if (skillNumber == null) {
        break missingId;
      }

      id = R.id.skillPlus;
      Button skillPlus = ViewBindings.findChildViewById(rootView, id);
      if (skillPlus == null) {
        break missingId;
      }

      id = R.id.skillSubtract;
      Button skillSubtract = ViewBindings.findChildViewById(rootView, id);
      if (skillSubtract == null) {
        break missingId;
      }

      id = R.id.speedNumber;
      TextView speedNumber = ViewBindings.findChildViewById(rootView, id);
      if (speedNumber == null) {
        break missingId;
      }

      id = R.id.speedPlus;
      Button speedPlus = ViewBindings.findChildViewById(rootView, id);
      if (speedPlus == null) {
        break missingId;
      }

      id = R.id.speedSubtract;
      Button speedSubtract = ViewBindings.findChildViewById(rootView, id);
      if (speedSubtract == null) {
        break missingId;
      }

      id = R.id.staminaNumber;
      TextView staminaNumber = ViewBindings.findChildViewById(rootView, id);
      if (staminaNumber == null) {
        break missingId;
      }

      id = R.id.staminaPlus;
      Button staminaPlus = ViewBindings.findChildViewById(rootView, id);
      if (staminaPlus == null) {
        break missingId;
      }

      id = R.id.staminaSubtract;
      Button staminaSubtract = ViewBindings.findChildViewById(rootView, id);
      if (staminaSubtract == null) {
        break missingId;
      }

      // The layout and the spinner inside it are separate required lookups, so both IDs must exist
      // even if only one is used.
      id = R.id.start_nation_layout;
      LinearLayout startNationLayout = ViewBindings.findChildViewById(rootView, id);
      if (startNationLayout == null) {
        break missingId;
      }

      id = R.id.start_nation_spinner;
      Spinner startNationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (startNationSpinner == null) {
        break missingId;
      }

      id = R.id.strengthNumber;
      TextView strengthNumber = ViewBindings.findChildViewById(rootView, id);
      if (strengthNumber == null) {
        break missingId;
      }

      id = R.id.strengthPlus;
      Button strengthPlus = ViewBindings.findChildViewById(rootView, id);
      if (strengthPlus == null) {
        break missingId;
      }

      id = R.id.strengthSubtract;
      Button strengthSubtract = ViewBindings.findChildViewById(rootView, id);
      if (strengthSubtract == null) {
        break missingId;
      }

      id = R.id.talent;
      LinearLayout talent = ViewBindings.findChildViewById(rootView, id);
      if (talent == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds can control reach the constructor call
      // below.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded; the cast throws ClassCastException if the
      // inflated or supplied root is not a RelativeLayout.
      return new ActivityCreateProfileBinding((RelativeLayout) rootView, abilitySpinner,
          attackNumber, attackPlus, attackSubtract, defenseNumber, defensePlus, defenseSubtract,
          inputName, inputNameLayout, inputNationLayout, inputPositionLayout, nationSpinner, next,
          passNumber, passPlus, passSubtract, positionSpinner, potentialNumber, potentialPlus,
          potentialSubtract, randomDistribute, remainPoint, skillNumber, skillPlus, skillSubtract,
          speedNumber, speedPlus, speedSubtract, staminaNumber, staminaPlus, staminaSubtract,
          startNationLayout, startNationSpinner, strengthNumber, strengthPlus, strengthSubtract,
          talent, textView, textView11, textView2, textView3, textView4);
    }
    // Reached only through a break, so id always holds the first missing ID; getResourceName turns
    // that integer into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, so callers that catch this type see the same
    // failure no matter which view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
