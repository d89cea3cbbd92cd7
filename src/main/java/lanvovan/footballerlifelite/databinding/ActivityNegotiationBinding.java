/*
 * Binds the activity_negotiation layout, whose root must be a LinearLayout, to fourteen typed
 * fields: buttons, spinners, text views and linear layouts. inflate builds the tree and passes the
 * root to bind, which checks each required id in a fixed order and builds the binding only when
 * all are present. Every field is final and non-null afterwards, so callers can reach any control
 * without further checks. A layout missing an id fails at bind time with a NullPointerException
 * rather than later.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ActivityNegotiationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  /**
   * The base, data and special clause each have a LinearLayout field and a Spinner field bound
   * from separate ids, so both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout baseClauseLayout;

  @NonNull
  public final Spinner baseClauseSpinner;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Spinner contractLengthSpinner;

  @NonNull
  public final Spinner contractSalarySpinner;

  @NonNull
  public final LinearLayout dataClauseLayout;

  @NonNull
  public final Spinner dataClauseSpinner;

  @NonNull
  public final TextView opposeFeeling;

  @NonNull
  public final Button renewOffer;

  @NonNull
  public final LinearLayout specialClauseLayout;

  @NonNull
  public final Spinner specialClauseSpinner;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final LinearLayout transferCommunication;

  /**
   * Private; bind is the only caller and passes the views in the same order the fields are
   * declared.
   */
  private ActivityNegotiationBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull LinearLayout baseClauseLayout, @NonNull Spinner baseClauseSpinner,
      @NonNull Button confirm, @NonNull Spinner contractLengthSpinner,
      @NonNull Spinner contractSalarySpinner, @NonNull LinearLayout dataClauseLayout,
      @NonNull Spinner dataClauseSpinner, @NonNull TextView opposeFeeling,
      @NonNull Button renewOffer, @NonNull LinearLayout specialClauseLayout,
      @NonNull Spinner specialClauseSpinner, @NonNull TextView teamName,
      @NonNull LinearLayout transferCommunication) {
    this.rootView = rootView;
    this.back = back;
    this.baseClauseLayout = baseClauseLayout;
    this.baseClauseSpinner = baseClauseSpinner;
    this.confirm = confirm;
    this.contractLengthSpinner = contractLengthSpinner;
    this.contractSalarySpinner = contractSalarySpinner;
    this.dataClauseLayout = dataClauseLayout;
    this.dataClauseSpinner = dataClauseSpinner;
    this.opposeFeeling = opposeFeeling;
    this.renewOffer = renewOffer;
    this.specialClauseLayout = specialClauseLayout;
    this.specialClauseSpinner = specialClauseSpinner;
    this.teamName = teamName;
    this.transferCommunication = transferCommunication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNegotiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNegotiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater produce layout parameters for the root, while the false
    // flag keeps the root detached until the check below.
    View root = inflater.inflate(R.layout.activity_negotiation, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNegotiationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so a break from this labeled block carries the failing id out
    // to the error code below.
    missingId: {
      // Order matters for the report: back is checked first and transfer_communication last. If
      // only special_clause_spinner is absent, eleven lookups succeed and the message names
      // special_clause_spinner.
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

      id = R.id.base_clause_spinner;
      Spinner baseClauseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (baseClauseSpinner == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.contract_length_spinner;
      Spinner contractLengthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contractLengthSpinner == null) {
        break missingId;
      }

      id = R.id.contract_salary_spinner;
      Spinner contractSalarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (contractSalarySpinner == null) {
        break missingId;
      }

      id = R.id.data_clause_layout;
      LinearLayout dataClauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataClauseLayout == null) {
        break missingId;
      }

      id = R.id.data_clause_spinner;
      Spinner dataClauseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dataClauseSpinner == null) {
        break missingId;
      }

      id = R.id.oppose_feeling;
      TextView opposeFeeling = ViewBindings.findChildViewById(rootView, id);
      if (opposeFeeling == null) {
        break missingId;
      }

      id = R.id.renew_offer;
      Button renewOffer = ViewBindings.findChildViewById(rootView, id);
      if (renewOffer == null) {
        break missingId;
      }

      id = R.id.special_clause_layout;
      LinearLayout specialClauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialClauseLayout == null) {
        break missingId;
      }

      id = R.id.special_clause_spinner;
      Spinner specialClauseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (specialClauseSpinner == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.transfer_communication;
      LinearLayout transferCommunication = ViewBindings.findChildViewById(rootView, id);
      if (transferCommunication == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityNegotiationBinding((LinearLayout) rootView, back, baseClauseLayout,
          baseClauseSpinner, confirm, contractLengthSpinner, contractSalarySpinner, dataClauseLayout,
          dataClauseSpinner, opposeFeeling, renewOffer, specialClauseLayout, specialClauseSpinner,
          teamName, transferCommunication);
    }
    // Converts the failing id to its resource name, for example one ending in id/team_name, so the
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
