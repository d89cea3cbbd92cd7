/*
 * Binds the item_choose_league_country layout to typed final fields: a LinearLayout row holding a
 * cancel button, a country label and a league spinner. Both inflate overloads funnel into bind.
 * bind resolves the three children by id and builds the instance through the private constructor,
 * or throws naming the first absent view.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ItemChooseLeagueCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView country;

  @NonNull
  public final Spinner leagueSpinner;

  private ItemChooseLeagueCountryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancel, @NonNull TextView country, @NonNull Spinner leagueSpinner) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.country = country;
    this.leagueSpinner = leagueSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseLeagueCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseLeagueCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only contributes layout parameters, and the
    // explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.item_choose_league_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseLeagueCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run cancel, country, league_spinner in that order, so that is the order in which a
    // missing id would be reported.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.league_spinner;
      Spinner leagueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (leagueSpinner == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a LinearLayout fails
      // here with a ClassCastException.
      return new ItemChooseLeagueCountryBinding((LinearLayout) rootView, cancel, country,
          leagueSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
