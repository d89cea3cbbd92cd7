/*
 * Holds typed references to the views of the item_choose_country layout, so callers can reach each
 * tri-state checkbox, panel and list without repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads or hand an existing root to bind. Both paths end in bind,
 * which looks up all thirteen child views by id and passes them, with the root, to the private
 * constructor. Every field is final and set once. The root must be a LinearLayout, because bind
 * casts it to one before building the binding.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;
import lanvovan.footballerlifelite.ui.TriStateCheckBox;

public final class ItemChooseCountryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayoutCompat competitionList;

  @NonNull
  public final TriStateCheckBox countryCheckBox;

  @NonNull
  public final ImageTextView countryInfo;

  @NonNull
  public final TriStateCheckBox independentCheckBox;

  @NonNull
  public final LinearLayout independentList;

  @NonNull
  public final LinearLayout independentPanel;

  @NonNull
  public final TriStateCheckBox leagueCheckBox;

  @NonNull
  public final LinearLayout leagueList;

  @NonNull
  public final LinearLayout leaguePanel;

  @NonNull
  public final TriStateCheckBox trophyCheckBox;

  @NonNull
  public final LinearLayout trophyList;

  @NonNull
  public final LinearLayout trophyPanel;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ItemChooseCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull LinearLayoutCompat competitionList, @NonNull TriStateCheckBox countryCheckBox,
      @NonNull ImageTextView countryInfo, @NonNull TriStateCheckBox independentCheckBox,
      @NonNull LinearLayout independentList, @NonNull LinearLayout independentPanel,
      @NonNull TriStateCheckBox leagueCheckBox, @NonNull LinearLayout leagueList,
      @NonNull LinearLayout leaguePanel, @NonNull TriStateCheckBox trophyCheckBox,
      @NonNull LinearLayout trophyList, @NonNull LinearLayout trophyPanel) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.competitionList = competitionList;
    this.countryCheckBox = countryCheckBox;
    this.countryInfo = countryInfo;
    this.independentCheckBox = independentCheckBox;
    this.independentList = independentList;
    this.independentPanel = independentPanel;
    this.leagueCheckBox = leagueCheckBox;
    this.leagueList = leagueList;
    this.leaguePanel = leaguePanel;
    this.trophyCheckBox = trophyCheckBox;
    this.trophyList = trophyList;
    this.trophyPanel = trophyPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent still supplies layout
    // parameters during inflation, the add is done separately below, and bind runs on the row
    // itself either way.
    View root = inflater.inflate(R.layout.item_choose_country, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go through ViewBindings.findChildViewById, which searches beneath rootView rather
    // than the root itself, and they run in field order. If both arrowIcon and trophyPanel were
    // absent, only arrowIcon would be reported.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.competitionList;
      LinearLayoutCompat competitionList = ViewBindings.findChildViewById(rootView, id);
      if (competitionList == null) {
        break missingId;
      }

      id = R.id.countryCheckBox;
      TriStateCheckBox countryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (countryCheckBox == null) {
        break missingId;
      }

      id = R.id.countryInfo;
      ImageTextView countryInfo = ViewBindings.findChildViewById(rootView, id);
      if (countryInfo == null) {
        break missingId;
      }

      id = R.id.independentCheckBox;
      TriStateCheckBox independentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (independentCheckBox == null) {
        break missingId;
      }

      id = R.id.independentList;
      LinearLayout independentList = ViewBindings.findChildViewById(rootView, id);
      if (independentList == null) {
        break missingId;
      }

      id = R.id.independentPanel;
      LinearLayout independentPanel = ViewBindings.findChildViewById(rootView, id);
      if (independentPanel == null) {
        break missingId;
      }

      id = R.id.leagueCheckBox;
      TriStateCheckBox leagueCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (leagueCheckBox == null) {
        break missingId;
      }

      id = R.id.leagueList;
      LinearLayout leagueList = ViewBindings.findChildViewById(rootView, id);
      if (leagueList == null) {
        break missingId;
      }

      id = R.id.leaguePanel;
      LinearLayout leaguePanel = ViewBindings.findChildViewById(rootView, id);
      if (leaguePanel == null) {
        break missingId;
      }

      id = R.id.trophyCheckBox;
      TriStateCheckBox trophyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trophyCheckBox == null) {
        break missingId;
      }

      id = R.id.trophyList;
      LinearLayout trophyList = ViewBindings.findChildViewById(rootView, id);
      if (trophyList == null) {
        break missingId;
      }

      id = R.id.trophyPanel;
      LinearLayout trophyPanel = ViewBindings.findChildViewById(rootView, id);
      if (trophyPanel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The unchecked cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemChooseCountryBinding((LinearLayout) rootView, arrowIcon, competitionList,
          countryCheckBox, countryInfo, independentCheckBox, independentList, independentPanel,
          leagueCheckBox, leagueList, leaguePanel, trophyCheckBox, trophyList, trophyPanel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example one ending in id/trophyPanel when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means that callers of bind and inflate always receive a
    // fully populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
