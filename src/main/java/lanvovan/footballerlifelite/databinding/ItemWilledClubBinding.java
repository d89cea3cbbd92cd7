/*
 * Wraps the item_willed_club layout, a LinearLayout with two TextViews for club and league names.
 * inflate builds the tree and passes it to bind. bind resolves the views by ID in order and throws
 * NullPointerException naming the first one it cannot find.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemWilledClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView leagueName;

  private ItemWilledClubBinding(@NonNull LinearLayout rootView, @NonNull TextView clubName,
      @NonNull TextView leagueName) {
    this.rootView = rootView;
    this.clubName = clubName;
    this.leagueName = leagueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWilledClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWilledClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives inflation its layout parameters, but the item is attached only through
    // addView below. Asking to attach without a parent therefore fails there.
    View root = inflater.inflate(R.layout.item_willed_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWilledClubBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      // Reached only when club_name was found. When this lookup fails, id still holds
      // R.id.league_name, and that is the name in the message.
      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      return new ItemWilledClubBinding((LinearLayout) rootView, clubName, leagueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
