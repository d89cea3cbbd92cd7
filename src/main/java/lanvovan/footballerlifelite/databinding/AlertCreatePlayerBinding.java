/*
 * Binds the views of the player creation dialog layout to typed fields, split into views that must
 * exist and views that only some variants of the layout provide. inflate builds the layout and
 * passes its root to bind, and bind can also be called on an existing tree. A missing required
 * view raises an exception that names its id. A missing optional view is simply stored as null, so
 * callers must null-check every field marked Nullable before using it.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding class for the layout 'alert_create_player.xml'
*/
public final class AlertCreatePlayerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final Spinner abilitySpinner;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final LinearLayout inputNameLayout;

  @Nullable
  public final LinearLayout inputNationLayout;

  @Nullable
  public final LinearLayout inputPositionLayout;

  /**
   * Declared as View, so through this field callers get only View methods; the lookup accepts
   * whatever view type carries this id.
   */
  @NonNull
  public final View nationSpinner;

  @Nullable
  public final Spinner positionSpinner;

  @Nullable
  public final LinearLayout startNationLayout;

  @Nullable
  public final Spinner startNationSpinner;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @Nullable
  public final TextView textView3;

  @Nullable
  public final TextView textView4;

  /**
   * Private, so instances come only from bind; the Nullable arguments are null exactly when the
   * matching view was absent from the inflated variant.
   */
  private AlertCreatePlayerBinding(@NonNull RelativeLayout rootView, @Nullable Spinner abilitySpinner,
      @NonNull EditText inputName, @NonNull LinearLayout inputNameLayout,
      @Nullable LinearLayout inputNationLayout, @Nullable LinearLayout inputPositionLayout,
      @NonNull View nationSpinner, @Nullable Spinner positionSpinner,
      @Nullable LinearLayout startNationLayout, @Nullable Spinner startNationSpinner,
      @NonNull TextView textView, @NonNull TextView textView2, @Nullable TextView textView3,
      @Nullable TextView textView4) {
    this.rootView = rootView;
    this.abilitySpinner = abilitySpinner;
    this.inputName = inputName;
    this.inputNameLayout = inputNameLayout;
    this.inputNationLayout = inputNationLayout;
    this.inputPositionLayout = inputPositionLayout;
    this.nationSpinner = nationSpinner;
    this.positionSpinner = positionSpinner;
    this.startNationLayout = startNationLayout;
    this.startNationSpinner = startNationSpinner;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCreatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCreatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.alert_create_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCreatePlayerBinding bind(@NonNull View rootView) {
    // Optional lookups also overwrite id, but they never break, so when the throw is reached id
    // always names a required view.
    int id;
    missingId: {
      // Views missing from some layout variants are optional
      id = R.id.ability_spinner;
      Spinner abilitySpinner = ViewBindings.findChildViewById(rootView, id);

      // input_name is the first required view; if it is absent, the error names input_name, even
      // though ability_spinner was looked up before it.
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

      id = R.id.input_position_layout;
      LinearLayout inputPositionLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nation_spinner;
      // nation_spinner is required, unlike the position and start nation spinners looked up around
      // it, whose absence is tolerated.
      View nationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nationSpinner == null) {
        break missingId;
      }

      id = R.id.position_spinner;
      Spinner positionSpinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.start_nation_layout;
      LinearLayout startNationLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.start_nation_spinner;
      Spinner startNationSpinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);

      // Every required local is non-null at this point; optional ones are passed as they were
      // found, possibly null.
      return new AlertCreatePlayerBinding((RelativeLayout) rootView, abilitySpinner, inputName,
          inputNameLayout, inputNationLayout, inputPositionLayout, nationSpinner, positionSpinner,
          startNationLayout, startNationSpinner, textView, textView2, textView3, textView4);
    }
    // Only a required lookup can lead here, so the message always names a view the layout must
    // contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
