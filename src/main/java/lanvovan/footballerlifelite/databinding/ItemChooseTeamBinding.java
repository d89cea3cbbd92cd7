/*
 * Gives typed access to the seven child views of the item_choose_team row: club and league names,
 * contract style, status, weekly salary, a flag image and a divider. inflate creates the row and
 * hands it to bind, while bind alone can wrap a row inflated elsewhere. bind looks up each child
 * by id in a fixed order. It either returns a complete binding or throws for the first id it
 * cannot find.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemChooseTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView contractStyle;

  /**
   * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView teamFlag;

  @NonNull
  public final TextView weekSalary;

  private ItemChooseTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView clubName,
      @NonNull TextView contractStyle, @NonNull View divider3, @NonNull TextView leagueName,
      @NonNull TextView status, @NonNull ImageView teamFlag, @NonNull TextView weekSalary) {
    this.rootView = rootView;
    this.clubName = clubName;
    this.contractStyle = contractStyle;
    this.divider3 = divider3;
    this.leagueName = leagueName;
    this.status = status;
    this.teamFlag = teamFlag;
    this.weekSalary = weekSalary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being forwarded. This keeps the
    // value passed to bind as the row itself, never the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.item_choose_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTeamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the order club_name, contract_style, divider3, league_name, status, teamFlag,
    // week_salary. If, say, status and week_salary are both absent, the exception names status.
    missingId: {
      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.contract_style;
      TextView contractStyle = ViewBindings.findChildViewById(rootView, id);
      if (contractStyle == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.teamFlag;
      ImageView teamFlag = ViewBindings.findChildViewById(rootView, id);
      if (teamFlag == null) {
        break missingId;
      }

      id = R.id.week_salary;
      TextView weekSalary = ViewBindings.findChildViewById(rootView, id);
      if (weekSalary == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new ItemChooseTeamBinding((LinearLayout) rootView, clubName, contractStyle, divider3,
          leagueName, status, teamFlag, weekSalary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
