/*
 * Holds typed references to the views of the activity_contract layout, whose root is a
 * LinearLayout. The inflate methods create the hierarchy and hand it to bind, which looks up seven
 * child views by id and builds the object only when all are present, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Fields map to snake_case ids in the layout, for example baseClauseLayout to
 * R.id.base_clause_layout and teamName to R.id.team_name; back is a plain Button here, unlike the
 * MaterialButton bound to the same id on the club home page.
 */
public final class ActivityContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final LinearLayout baseClauseLayout;

  @NonNull
  public final TextView contractLength;

  @NonNull
  public final TextView contractSalary;

  @NonNull
  public final LinearLayout dataClauseLayout;

  @NonNull
  public final LinearLayout specialClauseLayout;

  @NonNull
  public final TextView teamName;

  private ActivityContractBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull LinearLayout baseClauseLayout, @NonNull TextView contractLength,
      @NonNull TextView contractSalary, @NonNull LinearLayout dataClauseLayout,
      @NonNull LinearLayout specialClauseLayout, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.back = back;
    this.baseClauseLayout = baseClauseLayout;
    this.contractLength = contractLength;
    this.contractSalary = contractSalary;
    this.dataClauseLayout = dataClauseLayout;
    this.specialClauseLayout = specialClauseLayout;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from the parent
    // while still returning the inflated LinearLayout itself; it is added to the parent afterwards
    // only when asked.
    View root = inflater.inflate(R.layout.activity_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from back to team_name; the first null leaves that id in id and skips the
   * constructor, so later views are never searched.
   */
  @NonNull
  public static ActivityContractBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.base_clause_layout;
      LinearLayout baseClauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseClauseLayout == null) {
        break missingId;
      }

      id = R.id.contract_length;
      TextView contractLength = ViewBindings.findChildViewById(rootView, id);
      if (contractLength == null) {
        break missingId;
      }

      id = R.id.contract_salary;
      TextView contractSalary = ViewBindings.findChildViewById(rootView, id);
      if (contractSalary == null) {
        break missingId;
      }

      id = R.id.data_clause_layout;
      LinearLayout dataClauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataClauseLayout == null) {
        break missingId;
      }

      id = R.id.special_clause_layout;
      LinearLayout specialClauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialClauseLayout == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching the type getRoot returns.
      return new ActivityContractBinding((LinearLayout) rootView, back, baseClauseLayout,
          contractLength, contractSalary, dataClauseLayout, specialClauseLayout, teamName);
    }
    // For a missing contract_salary view the message reads Missing required view with ID:
    // lanvovan.footballerlifelite:id/contract_salary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
