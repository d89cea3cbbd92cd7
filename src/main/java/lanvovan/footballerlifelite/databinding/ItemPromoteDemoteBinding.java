/*
 * Binds the item_promote_demote layout: a LinearLayout root containing the demotionClub and
 * promotionClub containers and the timeView text. Callers get an instance from either inflate
 * overload or from bind on an existing view; every route checks the three children before
 * construction.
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

public final class ItemPromoteDemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout container rather than a single widget; bind fails with
   * ClassCastException if the view under this ID has another type.
   */
  @NonNull
  public final LinearLayout demotionClub;

  @NonNull
  public final LinearLayout promotionClub;

  @NonNull
  public final TextView timeView;

  private ItemPromoteDemoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout demotionClub, @NonNull LinearLayout promotionClub,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.demotionClub = demotionClub;
    this.promotionClub = promotionClub;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoteDemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoteDemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, supplies layout parameters for the root even though attachment is
    // deferred to addView below.
    View root = inflater.inflate(R.layout.item_promote_demote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoteDemoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.demotionClub;
      LinearLayout demotionClub = ViewBindings.findChildViewById(rootView, id);
      if (demotionClub == null) {
        break missingId;
      }

      id = R.id.promotionClub;
      LinearLayout promotionClub = ViewBindings.findChildViewById(rootView, id);
      if (promotionClub == null) {
        break missingId;
      }

      // The XML ID is time_view while the field is timeView; the exception for a missing view uses
      // the XML name.
      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new ItemPromoteDemoteBinding((LinearLayout) rootView, demotionClub, promotionClub,
          timeView);
    }
    // Example: a root holding demotionClub and promotionClub but no time_view reaches this line
    // with id equal to R.id.time_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
