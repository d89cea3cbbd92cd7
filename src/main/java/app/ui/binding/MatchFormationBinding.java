/*
 * Binds a ScrollView-rooted form holding a MatchFormationView, two material buttons, two seek
 * bars, a switch, four text views and a linear layout. inflate builds the hierarchy and delegates
 * to bind, which fetches the eleven children in a fixed order. If one is missing, bind stops there
 * and throws with that ID's resource name. Otherwise it returns a binding whose public fields give
 * direct access to each view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.MatchFormationView;

public final class MatchFormationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MatchFormationView formationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final SeekBar minSeekBar;

  @NonNull
  public final SeekBar maxSeekBar;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Fields are assigned exactly as passed, with no lookup or null check of the constructor's own.
   */
  public MatchFormationBinding(@NonNull ScrollView rootView, @NonNull MaterialButton actionButton,
      @NonNull MatchFormationView formationView, @NonNull TextView titleText,
      @NonNull MaterialButton confirmButton, @NonNull SeekBar minSeekBar,
      @NonNull SeekBar maxSeekBar, @NonNull SwitchCompat enableSwitch, @NonNull TextView infoText,
      @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull LinearLayout optionsLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.formationView = formationView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.minSeekBar = minSeekBar;
    this.maxSeekBar = maxSeekBar;
    this.enableSwitch = enableSwitch;
    this.infoText = infoText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.optionsLayout = optionsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MatchFormationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView attaches the root
    // afterwards, and only on request, which needs a non-null parent.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchFormationBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so every break leaves it pointing at the view that was not
    // found.
    int id;
    missingId: {
      id = 2131362163;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362444;
      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to. A view with this ID but of another class throws ClassCastException instead of
      // returning null.
      MatchFormationView formationView = ViewBindings.findChildViewById(rootView, id);
      if (formationView == null) {
        break missingId;
      }

      id = 2131362697;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363066;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131363169;
      SeekBar toggleInjurySelection = ViewBindings.findChildViewById(rootView, id);
      if (toggleInjurySelection == null) {
        break missingId;
      }

      id = 2131363170;
      SeekBar toggleShowAll = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowAll == null) {
        break missingId;
      }

      id = 2131363309;
      SwitchCompat switchInjured = ViewBindings.findChildViewById(rootView, id);
      if (switchInjured == null) {
        break missingId;
      }

      id = 2131363321;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = 2131363393;
      TextView txtSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSelected == null) {
        break missingId;
      }

      id = 2131363394;
      TextView txtInjuredQty = ViewBindings.findChildViewById(rootView, id);
      if (txtInjuredQty == null) {
        break missingId;
      }

      id = 2131363556;
      LinearLayout extraActionsListener = ViewBindings.findChildViewById(rootView, id);
      if (extraActionsListener == null) {
        break missingId;
      }

      // Arguments map by position: toggleInjurySelection becomes minSeekBar, toggleShowAll
      // maxSeekBar, switchInjured enableSwitch, txtHint infoText, txtSelected valueText,
      // txtInjuredQty labelText and extraActionsListener optionsLayout. The cast to ScrollView
      // runs only after all eleven lookups succeed.
      return new MatchFormationBinding((ScrollView) rootView, actionButton, formationView,
          titleText, confirmButton, toggleInjurySelection, toggleShowAll, switchInjured,
          txtHint, txtSelected, txtInjuredQty, extraActionsListener);
    }
    // When several views are absent, only the earliest in lookup order is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
