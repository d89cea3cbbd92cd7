/*
 * Binds the league-selection screen to typed fields. These are the layouts for the chosen league,
 * country and country league, an image, the initial-country Spinner, the next button, the
 * select-all CheckBox and the week text. inflate builds R.layout.activity_choose_league detached,
 * optionally adds it to a parent, and hands the root to bind. bind resolves the eight ids in order
 * and constructs the binding only when every one is found; otherwise it throws naming the first
 * missing id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/**
 * getRoot returns the ConstraintLayout root. All public fields are views found beneath it and keep
 * the same references for the binding's lifetime.
 */
public final class ActivityChooseLeagueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chosenLeagueLayout;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final LinearLayout countryLeagueLayout;

  @NonNull
  public final GradientTransparentImageView imageView;

  /**
   * The widget types are enforced at lookup. A view under initial_country_spinner that is not a
   * Spinner, or one under select_all_checkbox that is not a CheckBox, fails with
   * ClassCastException.
   */
  @NonNull
  public final Spinner initialCountrySpinner;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final CheckBox selectAllCheckbox;

  @NonNull
  public final TextView week;

  private ActivityChooseLeagueBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chosenLeagueLayout, @NonNull LinearLayout countryLayout,
      @NonNull LinearLayout countryLeagueLayout, @NonNull GradientTransparentImageView imageView,
      @NonNull Spinner initialCountrySpinner, @NonNull MaterialButton next,
      @NonNull CheckBox selectAllCheckbox, @NonNull TextView week) {
    this.rootView = rootView;
    this.chosenLeagueLayout = chosenLeagueLayout;
    this.countryLayout = countryLayout;
    this.countryLeagueLayout = countryLeagueLayout;
    this.imageView = imageView;
    this.initialCountrySpinner = initialCountrySpinner;
    this.next = next;
    this.selectAllCheckbox = selectAllCheckbox;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always the layout's own root view. A parent passed here
    // only shapes layout params unless attachToParent is also true.
    View root = inflater.inflate(R.layout.activity_choose_league, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLeagueBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported below.
    int id;
    // Keeping id outside the labelled block lets the code after it report exactly the lookup that
    // failed.
    missingId: {
      // Ids are snake_case resource names. A missing select_all_checkbox is reported as
      // ":id/select_all_checkbox", not as the field name.
      id = R.id.chosen_league_layout;
      LinearLayout chosenLeagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (chosenLeagueLayout == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_league_layout;
      LinearLayout countryLeagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLeagueLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.initial_country_spinner;
      Spinner initialCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (initialCountrySpinner == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.select_all_checkbox;
      CheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Runs only after all eight views were found. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityChooseLeagueBinding((ConstraintLayout) rootView, chosenLeagueLayout,
          countryLayout, countryLeagueLayout, imageView, initialCountrySpinner, next,
          selectAllCheckbox, week);
    }
    // getResourceName maps the failing numeric id back to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
