/*
 * Holds the item_sponsor_willing layout's LinearLayout root together with an accept button, an
 * image and three texts for sponsor money, name and type. The three-argument inflate always ends
 * in bind, and bind can also be called on its own for a tree inflated elsewhere. Each child is
 * found by ID under the root. The first one that is absent aborts with a NullPointerException
 * carrying its resource name, so callers never receive a partial binding.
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

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ItemSponsorWillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView sponsorMoney;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final TextView sponsorType;

  private ItemSponsorWillingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton accept,
      @NonNull ImageView imageView6, @NonNull TextView sponsorMoney, @NonNull TextView sponsorName,
      @NonNull TextView sponsorType) {
    this.rootView = rootView;
    this.accept = accept;
    this.imageView6 = imageView6;
    this.sponsorMoney = sponsorMoney;
    this.sponsorName = sponsorName;
    this.sponsorType = sponsorType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSponsorWillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSponsorWillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because inflate would otherwise
    // return the parent instead of the item root. addView then attaches the item, so
    // attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.item_sponsor_willing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSponsorWillingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.sponsor_money;
      TextView sponsorMoney = ViewBindings.findChildViewById(rootView, id);
      if (sponsorMoney == null) {
        break missingId;
      }

      id = R.id.sponsorName;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.sponsorType;
      TextView sponsorType = ViewBindings.findChildViewById(rootView, id);
      if (sponsorType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new ItemSponsorWillingBinding((LinearLayout) rootView, accept, imageView6,
          sponsorMoney, sponsorName, sponsorType);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // shows which view, such as id/sponsorType, was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
