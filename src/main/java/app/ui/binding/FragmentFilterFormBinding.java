/*
 * Binds the fragment_filter_form layout, which may lack some of its views. Besides the
 * RelativeLayout root it holds thirteen children: five are required and eight are nullable. bind
 * looks all of them up in field order, stores null for an absent optional view and throws for an
 * absent required one. inflate loads the layout and delegates to bind.
 */
package app.ui.binding;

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

/** Binding del layout fragment_filter_form; las vistas @Nullable pueden faltar en el layout. */
public final class FragmentFilterFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @Nullable
  public final Spinner spinner;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout layout;

  @Nullable
  public final LinearLayout rowA;

  @Nullable
  public final LinearLayout rowB;

  /**
   * Typed as plain View, so any view class under playingTimeText satisfies this required lookup.
   */
  @NonNull
  public final View divider;

  @Nullable
  public final Spinner spinnerB;

  @Nullable
  public final LinearLayout rowC;

  @Nullable
  public final Spinner spinnerC;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @Nullable
  public final TextView labelC;

  @Nullable
  public final TextView labelD;

  public FragmentFilterFormBinding(@NonNull RelativeLayout rootView, @Nullable Spinner spinner,
      @NonNull EditText input, @NonNull LinearLayout layout, @Nullable LinearLayout rowA,
      @Nullable LinearLayout rowB, @NonNull View divider, @Nullable Spinner spinnerB,
      @Nullable LinearLayout rowC, @Nullable Spinner spinnerC, @NonNull TextView labelA,
      @NonNull TextView labelB, @Nullable TextView labelC, @Nullable TextView labelD) {
    this.root = rootView;
    this.spinner = spinner;
    this.input = input;
    this.layout = layout;
    this.rowA = rowA;
    this.rowB = rowB;
    this.divider = divider;
    this.spinnerB = spinnerB;
    this.rowC = rowC;
    this.spinnerC = spinnerC;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFilterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent needs it non-null, and the
    // view is added before bind checks the required children.
    View root = inflater.inflate(R.layout.fragment_filter_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterFormBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds the id that was not found.
    int id;
    // Optional lookups assign id too but never break, so their result is kept even when null.
    // Every break directly follows a required lookup's assignment, so at the throw id always names
    // a required view. Example: with neither clubSelectorSpinner nor playerSearchEditText present,
    // spinner becomes null, id becomes R.id.playerSearchEditText, and that view is reported.
    missingId: {
      id = R.id.clubSelectorSpinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerSearchEditText;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.playingTimeLayout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // rowA and rowB are optional; the next required lookup overwrites id before any break can
      // use these values.
      id = R.id.playerProgression;
      LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playTimeSeekBarStartLinearLayout;
      LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playingTimeText;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.playTimeSeekBarStart;
      Spinner spinnerB = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playTimeSeekBarEndLinearLayout;
      LinearLayout rowC = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clubSpinner;
      Spinner spinnerC = ViewBindings.findChildViewById(rootView, id);

      id = R.id.addClubButton;
      TextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.allSeasonsText;
      TextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.apps;
      TextView labelC = ViewBindings.findChildViewById(rootView, id);

      id = R.id.collegeSpinner;
      TextView labelD = ViewBindings.findChildViewById(rootView, id);

      // Reached once all five required views are found. The eight optional fields may still be
      // null here, and the root must be a RelativeLayout for the cast.
      return new FragmentFilterFormBinding((RelativeLayout) rootView, spinner, input, layout, rowA, rowB,
          divider, spinnerB, rowC, spinnerC, labelA, labelB, labelC, labelD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
