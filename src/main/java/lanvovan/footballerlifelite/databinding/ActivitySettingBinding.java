/*
 * Binds the views of the activity_setting layout to typed final fields, so calling code reaches
 * them without repeated id lookups. Control enters through either inflate overload, which inflates
 * R.layout.activity_setting and passes its root to bind, or goes straight to bind when a view
 * already exists. bind looks up each required child by id in a fixed order. Only when all 43 are
 * found does it hand them to the private constructor, which stores them once. If any lookup
 * returns null, bind stops at that view and throws with its resource name, so a binding is never
 * built with a view missing.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import lanvovan.footballerlifelite.R;

/**
 * Instances are only obtainable through bind, directly or via inflate, so every field is already
 * checked to be non-null when a caller first sees the object.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Holds the layout's top-level view as a LinearLayout; bind casts the passed view to this type,
   * and getRoot returns it so the activity can install the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field keeps the exact class written here, so callers can use type-specific methods
   * without casting; the field name matches the R.id constant bind used to find it.
   */
  @NonNull
  public final EditText attackInput;

  @NonNull
  public final Spinner autoSaveSlotSpinner;

  @NonNull
  public final SwitchMaterial autoSaveSwitch;

  @NonNull
  public final SeekBar breakupNewsProbabilitySeekBar;

  @NonNull
  public final TextView breakupNewsProbabilityText;

  /**
   * Declared as MaterialButton, so the layout view with id button2 must be a MaterialButton or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final TableLayout cardsTable;

  @NonNull
  public final SeekBar cheatingDiscoveryProbabilitySeekBar;

  @NonNull
  public final TextView cheatingDiscoveryProbabilityText;

  /**
   * Declared as the plain Button type, so any Button subclass in the layout satisfies the lookup,
   * including a MaterialButton.
   */
  @NonNull
  public final Button closeDebugModeBtn;

  @NonNull
  public final LinearLayout customMatchSpeedLayout;

  @NonNull
  public final Spinner customMatchSpeedSpinner;

  @NonNull
  public final EditText defenseInput;

  /**
   * Typed as the AndroidX LinearLayoutCompat rather than the platform LinearLayout, so the layout
   * must use that class or a subclass for this id.
   */
  @NonNull
  public final LinearLayoutCompat developerSetting;

  @NonNull
  public final TextView developerSettingsTitle;

  @NonNull
  public final MaterialButton exportSaveBtn;

  @NonNull
  public final MaterialButton fixDatabaseBtn;

  @NonNull
  public final MaterialButton getGirlfriendNow;

  @NonNull
  public final SeekBar girlfriendDisappearanceProbabilitySeekBar;

  @NonNull
  public final TextView girlfriendDisappearanceProbabilityText;

  @NonNull
  public final SeekBar girlfriendProbabilitySeekBar;

  @NonNull
  public final TextView girlfriendProbabilityText;

  @NonNull
  public final LinearLayoutCompat girlfriendSettingsLayout;

  @NonNull
  public final EditText injuryTimeInput;

  @NonNull
  public final SwitchMaterial isTransferWindowOpen;

  @NonNull
  public final Button jumpToYearWeekBtn;

  @NonNull
  public final TextView mainPositionOverallRating;

  @NonNull
  public final EditText passInput;

  @NonNull
  public final SwitchMaterial showDecimalPlaces;

  @NonNull
  public final EditText skillInput;

  @NonNull
  public final SwitchMaterial skipCountryCheck;

  @NonNull
  public final SwitchMaterial skipEvent;

  @NonNull
  public final SwitchMaterial skipMatch;

  @NonNull
  public final EditText speedInput;

  @NonNull
  public final EditText strengthInput;

  @NonNull
  public final Button updateCardsBtn;

  @NonNull
  public final Button updateInjuryTimeBtn;

  @NonNull
  public final Button updateSixDimBtn;

  @NonNull
  public final SwitchMaterial useMatchWeeksTest;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final EditText weekInput;

  @NonNull
  public final SwitchMaterial writeOnlyMainPlayerStats;

  @NonNull
  public final EditText yearInput;

  /**
   * Private so the null checks in bind cannot be bypassed; the parameter order must match the
   * argument list at the end of bind exactly, because adjacent parameters of the same type, such
   * as several EditText or SwitchMaterial, would be silently swapped if reordered.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull EditText attackInput,
      @NonNull Spinner autoSaveSlotSpinner, @NonNull SwitchMaterial autoSaveSwitch,
      @NonNull SeekBar breakupNewsProbabilitySeekBar,
      @NonNull TextView breakupNewsProbabilityText, @NonNull MaterialButton button2,
      @NonNull TableLayout cardsTable, @NonNull SeekBar cheatingDiscoveryProbabilitySeekBar,
      @NonNull TextView cheatingDiscoveryProbabilityText, @NonNull Button closeDebugModeBtn,
      @NonNull LinearLayout customMatchSpeedLayout, @NonNull Spinner customMatchSpeedSpinner,
      @NonNull EditText defenseInput, @NonNull LinearLayoutCompat developerSetting,
      @NonNull TextView developerSettingsTitle, @NonNull MaterialButton exportSaveBtn,
      @NonNull MaterialButton fixDatabaseBtn, @NonNull MaterialButton getGirlfriendNow,
      @NonNull SeekBar girlfriendDisappearanceProbabilitySeekBar,
      @NonNull TextView girlfriendDisappearanceProbabilityText,
      @NonNull SeekBar girlfriendProbabilitySeekBar, @NonNull TextView girlfriendProbabilityText,
      @NonNull LinearLayoutCompat girlfriendSettingsLayout, @NonNull EditText injuryTimeInput,
      @NonNull SwitchMaterial isTransferWindowOpen, @NonNull Button jumpToYearWeekBtn,
      @NonNull TextView mainPositionOverallRating, @NonNull EditText passInput,
      @NonNull SwitchMaterial showDecimalPlaces, @NonNull EditText skillInput,
      @NonNull SwitchMaterial skipCountryCheck, @NonNull SwitchMaterial skipEvent,
      @NonNull SwitchMaterial skipMatch, @NonNull EditText speedInput,
      @NonNull EditText strengthInput, @NonNull Button updateCardsBtn,
      @NonNull Button updateInjuryTimeBtn, @NonNull Button updateSixDimBtn,
      @NonNull SwitchMaterial useMatchWeeksTest, @NonNull TextView versionCode,
      @NonNull EditText weekInput, @NonNull SwitchMaterial writeOnlyMainPlayerStats,
      @NonNull EditText yearInput) {
    // Plain reference assignments only, with no listeners or state set up, so any behaviour
    // attached to these views is the caller's job after binding.
    this.rootView = rootView;
    this.attackInput = attackInput;
    this.autoSaveSlotSpinner = autoSaveSlotSpinner;
    this.autoSaveSwitch = autoSaveSwitch;
    this.breakupNewsProbabilitySeekBar = breakupNewsProbabilitySeekBar;
    this.breakupNewsProbabilityText = breakupNewsProbabilityText;
    this.button2 = button2;
    this.cardsTable = cardsTable;
    this.cheatingDiscoveryProbabilitySeekBar = cheatingDiscoveryProbabilitySeekBar;
    this.cheatingDiscoveryProbabilityText = cheatingDiscoveryProbabilityText;
    this.closeDebugModeBtn = closeDebugModeBtn;
    this.customMatchSpeedLayout = customMatchSpeedLayout;
    this.customMatchSpeedSpinner = customMatchSpeedSpinner;
    this.defenseInput = defenseInput;
    this.developerSetting = developerSetting;
    this.developerSettingsTitle = developerSettingsTitle;
    this.exportSaveBtn = exportSaveBtn;
    this.fixDatabaseBtn = fixDatabaseBtn;
    this.getGirlfriendNow = getGirlfriendNow;
    this.girlfriendDisappearanceProbabilitySeekBar = girlfriendDisappearanceProbabilitySeekBar;
    this.girlfriendDisappearanceProbabilityText = girlfriendDisappearanceProbabilityText;
    this.girlfriendProbabilitySeekBar = girlfriendProbabilitySeekBar;
    this.girlfriendProbabilityText = girlfriendProbabilityText;
    this.girlfriendSettingsLayout = girlfriendSettingsLayout;
    this.injuryTimeInput = injuryTimeInput;
    this.isTransferWindowOpen = isTransferWindowOpen;
    this.jumpToYearWeekBtn = jumpToYearWeekBtn;
    this.mainPositionOverallRating = mainPositionOverallRating;
    this.passInput = passInput;
    this.showDecimalPlaces = showDecimalPlaces;
    this.skillInput = skillInput;
    this.skipCountryCheck = skipCountryCheck;
    this.skipEvent = skipEvent;
    this.skipMatch = skipMatch;
    this.speedInput = speedInput;
    this.strengthInput = strengthInput;
    this.updateCardsBtn = updateCardsBtn;
    this.updateInjuryTimeBtn = updateInjuryTimeBtn;
    this.updateSixDimBtn = updateSixDimBtn;
    this.useMatchWeeksTest = useMatchWeeksTest;
    this.versionCode = versionCode;
    this.weekInput = weekInput;
    this.writeOnlyMainPlayerStats = writeOnlyMainPlayerStats;
    this.yearInput = yearInput;
  }

  /**
   * Returns the same LinearLayout every call; the covariant return type lets callers skip a cast
   * from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and stays
   * detached, which suits passing it straight to setContentView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it
   * and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent instead of the layout root when attaching, and bind needs the layout's own
    // LinearLayout root; the parent is still passed so the root receives layout params suited to
    // it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attachment happens manually after inflation, so the returned binding wraps the new root in
    // both cases; for example, with a FrameLayout parent and true, the LinearLayout is added as
    // its last child and the binding still points at that LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated activity_setting root: it is cast to LinearLayout at the end, so
   * passing a different container throws a ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported after the block.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw at its
    // end; falling out of the block normally is impossible, since its last statement returns.
    missingId: {
      // Lookups run in alphabetical order of field name, so the first missing view in that order
      // is the one reported; if both passInput and yearInput were absent, the error would name
      // only passInput.
      id = R.id.attackInput;
      // findChildViewById returns a generic type inferred from the variable, so a view with the
      // right id but an incompatible class fails with a ClassCastException at this assignment
      // instead of reaching the null check below.
      EditText attackInput = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is not present under rootView, for example in a layout variant
      // that omits this view; the break skips every later lookup.
      if (attackInput == null) {
        break missingId;
      }

      id = R.id.autoSaveSlotSpinner;
      Spinner autoSaveSlotSpinner = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveSlotSpinner == null) {
        break missingId;
      }

      id = R.id.autoSaveSwitch;
      SwitchMaterial autoSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveSwitch == null) {
        break missingId;
      }

      id = R.id.breakupNewsProbabilitySeekBar;
      SeekBar breakupNewsProbabilitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (breakupNewsProbabilitySeekBar == null) {
        break missingId;
      }

      id = R.id.breakupNewsProbabilityText;
      TextView breakupNewsProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (breakupNewsProbabilityText == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.cardsTable;
      TableLayout cardsTable = ViewBindings.findChildViewById(rootView, id);
      if (cardsTable == null) {
        break missingId;
      }

      // Same pattern as each earlier step: record the id, look it up, and break on null, so id
      // always holds the constant of the view that was last attempted.
      id = R.id.cheatingDiscoveryProbabilitySeekBar;
      SeekBar cheatingDiscoveryProbabilitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cheatingDiscoveryProbabilitySeekBar == null) {
        break missingId;
      }

      id = R.id.cheatingDiscoveryProbabilityText;
      TextView cheatingDiscoveryProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (cheatingDiscoveryProbabilityText == null) {
        break missingId;
      }

      id = R.id.closeDebugModeBtn;
      Button closeDebugModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDebugModeBtn == null) {
        break missingId;
      }

      id = R.id.customMatchSpeedLayout;
      LinearLayout customMatchSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (customMatchSpeedLayout == null) {
        break missingId;
      }

      id = R.id.customMatchSpeedSpinner;
      Spinner customMatchSpeedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customMatchSpeedSpinner == null) {
        break missingId;
      }

      id = R.id.defenseInput;
      EditText defenseInput = ViewBindings.findChildViewById(rootView, id);
      if (defenseInput == null) {
        break missingId;
      }

      id = R.id.developerSetting;
      LinearLayoutCompat developerSetting = ViewBindings.findChildViewById(rootView, id);
      if (developerSetting == null) {
        break missingId;
      }

      id = R.id.developerSettingsTitle;
      TextView developerSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsTitle == null) {
        break missingId;
      }

      id = R.id.exportSaveBtn;
      MaterialButton exportSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportSaveBtn == null) {
        break missingId;
      }

      id = R.id.fixDatabaseBtn;
      MaterialButton fixDatabaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fixDatabaseBtn == null) {
        break missingId;
      }

      id = R.id.getGirlfriendNow;
      MaterialButton getGirlfriendNow = ViewBindings.findChildViewById(rootView, id);
      if (getGirlfriendNow == null) {
        break missingId;
      }

      // Long field names here are lookup-only; the search cost comes from walking the view tree
      // for each id, and every lookup is a separate search starting from rootView.
      id = R.id.girlfriendDisappearanceProbabilitySeekBar;
      SeekBar girlfriendDisappearanceProbabilitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (girlfriendDisappearanceProbabilitySeekBar == null) {
        break missingId;
      }

      id = R.id.girlfriendDisappearanceProbabilityText;
      TextView girlfriendDisappearanceProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (girlfriendDisappearanceProbabilityText == null) {
        break missingId;
      }

      id = R.id.girlfriendProbabilitySeekBar;
      SeekBar girlfriendProbabilitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (girlfriendProbabilitySeekBar == null) {
        break missingId;
      }

      id = R.id.girlfriendProbabilityText;
      TextView girlfriendProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (girlfriendProbabilityText == null) {
        break missingId;
      }

      id = R.id.girlfriendSettingsLayout;
      LinearLayoutCompat girlfriendSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (girlfriendSettingsLayout == null) {
        break missingId;
      }

      id = R.id.injuryTimeInput;
      EditText injuryTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (injuryTimeInput == null) {
        break missingId;
      }

      id = R.id.isTransferWindowOpen;
      SwitchMaterial isTransferWindowOpen = ViewBindings.findChildViewById(rootView, id);
      if (isTransferWindowOpen == null) {
        break missingId;
      }

      id = R.id.jumpToYearWeekBtn;
      Button jumpToYearWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpToYearWeekBtn == null) {
        break missingId;
      }

      // A TextView lookup also accepts any TextView subclass with this id, such as a Button,
      // because only the static type is checked by the implicit cast.
      id = R.id.mainPositionOverallRating;
      TextView mainPositionOverallRating = ViewBindings.findChildViewById(rootView, id);
      if (mainPositionOverallRating == null) {
        break missingId;
      }

      id = R.id.passInput;
      EditText passInput = ViewBindings.findChildViewById(rootView, id);
      if (passInput == null) {
        break missingId;
      }

      id = R.id.showDecimalPlaces;
      SwitchMaterial showDecimalPlaces = ViewBindings.findChildViewById(rootView, id);
      if (showDecimalPlaces == null) {
        break missingId;
      }

      id = R.id.skillInput;
      EditText skillInput = ViewBindings.findChildViewById(rootView, id);
      if (skillInput == null) {
        break missingId;
      }

      id = R.id.skipCountryCheck;
      SwitchMaterial skipCountryCheck = ViewBindings.findChildViewById(rootView, id);
      if (skipCountryCheck == null) {
        break missingId;
      }

      id = R.id.skipEvent;
      SwitchMaterial skipEvent = ViewBindings.findChildViewById(rootView, id);
      if (skipEvent == null) {
        break missingId;
      }

      id = R.id.skipMatch;
      SwitchMaterial skipMatch = ViewBindings.findChildViewById(rootView, id);
      if (skipMatch == null) {
        break missingId;
      }

      id = R.id.speedInput;
      EditText speedInput = ViewBindings.findChildViewById(rootView, id);
      if (speedInput == null) {
        break missingId;
      }

      // Reaching this point means the 34 lookups before it succeeded; each later step still has to
      // pass before anything is built.
      id = R.id.strengthInput;
      EditText strengthInput = ViewBindings.findChildViewById(rootView, id);
      if (strengthInput == null) {
        break missingId;
      }

      id = R.id.updateCardsBtn;
      Button updateCardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateCardsBtn == null) {
        break missingId;
      }

      id = R.id.updateInjuryTimeBtn;
      Button updateInjuryTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateInjuryTimeBtn == null) {
        break missingId;
      }

      id = R.id.updateSixDimBtn;
      Button updateSixDimBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateSixDimBtn == null) {
        break missingId;
      }

      id = R.id.useMatchWeeksTest;
      SwitchMaterial useMatchWeeksTest = ViewBindings.findChildViewById(rootView, id);
      if (useMatchWeeksTest == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.weekInput;
      EditText weekInput = ViewBindings.findChildViewById(rootView, id);
      if (weekInput == null) {
        break missingId;
      }

      id = R.id.writeOnlyMainPlayerStats;
      SwitchMaterial writeOnlyMainPlayerStats = ViewBindings.findChildViewById(rootView, id);
      if (writeOnlyMainPlayerStats == null) {
        break missingId;
      }

      // Last lookup; only when it passes does control reach the constructor call, so a binding
      // exists only if all 43 views were found.
      id = R.id.yearInput;
      EditText yearInput = ViewBindings.findChildViewById(rootView, id);
      if (yearInput == null) {
        break missingId;
      }

      // The cast to LinearLayout happens here, after every child is confirmed, so a wrong root
      // type is reported as a ClassCastException rather than as a missing view.
      return new ActivitySettingBinding((LinearLayout) rootView, attackInput, autoSaveSlotSpinner,
          autoSaveSwitch, breakupNewsProbabilitySeekBar, breakupNewsProbabilityText, button2,
          cardsTable, cheatingDiscoveryProbabilitySeekBar, cheatingDiscoveryProbabilityText,
          closeDebugModeBtn, customMatchSpeedLayout, customMatchSpeedSpinner, defenseInput,
          developerSetting, developerSettingsTitle, exportSaveBtn, fixDatabaseBtn, getGirlfriendNow,
          girlfriendDisappearanceProbabilitySeekBar, girlfriendDisappearanceProbabilityText,
          girlfriendProbabilitySeekBar, girlfriendProbabilityText, girlfriendSettingsLayout,
          injuryTimeInput, isTransferWindowOpen, jumpToYearWeekBtn, mainPositionOverallRating,
          passInput, showDecimalPlaces, skillInput, skipCountryCheck, skipEvent, skipMatch,
          speedInput, strengthInput, updateCardsBtn, updateInjuryTimeBtn, updateSixDimBtn,
          useMatchWeeksTest, versionCode, weekInput, writeOnlyMainPlayerStats, yearInput);
    }
    // Reached only through a break; getResourceName turns the numeric id recorded by the failed
    // step into its full resource name in package:type/entry form, and throws
    // Resources.NotFoundException if the id has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a missing view fails at binding time with a readable
    // name instead of later at first use; inflate callers receive the same exception, since they
    // call bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
