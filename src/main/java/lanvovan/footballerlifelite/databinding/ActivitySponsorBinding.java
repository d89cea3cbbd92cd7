/*
 * Binds a screen whose LinearLayout root holds one TextView and seven LinearLayout sections, each
 * exposed as a final public field. inflate builds the tree and passes it to bind, which resolves
 * the eight children in a fixed order. bind throws on the first child that is absent, so any
 * instance it returns has every field set. getRoot returns the same root that was handed to bind.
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

public final class ActivitySponsorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alreadySponsor;

  @NonNull
  public final LinearLayout beverageSponsor;

  @NonNull
  public final LinearLayout eEquipmentSponsor;

  @NonNull
  public final LinearLayout otherSponsor;

  @NonNull
  public final LinearLayout shoeSponsor;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout vehicleSponsor;

  @NonNull
  public final LinearLayout willingSponsor;

  /**
   * Private constructor: the only caller is bind, after all eight lookups have succeeded.
   */
  private ActivitySponsorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alreadySponsor, @NonNull LinearLayout beverageSponsor,
      @NonNull LinearLayout eEquipmentSponsor, @NonNull LinearLayout otherSponsor,
      @NonNull LinearLayout shoeSponsor, @NonNull TextView textView9,
      @NonNull LinearLayout vehicleSponsor, @NonNull LinearLayout willingSponsor) {
    this.rootView = rootView;
    this.alreadySponsor = alreadySponsor;
    this.beverageSponsor = beverageSponsor;
    this.eEquipmentSponsor = eEquipmentSponsor;
    this.otherSponsor = otherSponsor;
    this.shoeSponsor = shoeSponsor;
    this.textView9 = textView9;
    this.vehicleSponsor = vehicleSponsor;
    this.willingSponsor = willingSponsor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that builds a detached tree; the caller is responsible for placing
    // getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned root is the layout itself. When
    // attachToParent is true it is added to parent afterwards, and a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponsorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. Because id
    // is reassigned before each lookup, it always names the view that was not found. Only the
    // return inside the block exits without an exception.
    missingId: {
      id = R.id.alreadySponsor;
      LinearLayout alreadySponsor = ViewBindings.findChildViewById(rootView, id);
      if (alreadySponsor == null) {
        break missingId;
      }

      // Resource ids here mix camelCase and snake_case, while field names are all camelCase; the
      // resource id, not the field name, appears in any error message.
      id = R.id.beverage_sponsor;
      LinearLayout beverageSponsor = ViewBindings.findChildViewById(rootView, id);
      if (beverageSponsor == null) {
        break missingId;
      }

      id = R.id.e_equipment_sponsor;
      LinearLayout eEquipmentSponsor = ViewBindings.findChildViewById(rootView, id);
      if (eEquipmentSponsor == null) {
        break missingId;
      }

      id = R.id.other_sponsor;
      LinearLayout otherSponsor = ViewBindings.findChildViewById(rootView, id);
      if (otherSponsor == null) {
        break missingId;
      }

      id = R.id.shoe_sponsor;
      LinearLayout shoeSponsor = ViewBindings.findChildViewById(rootView, id);
      if (shoeSponsor == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.vehicle_sponsor;
      LinearLayout vehicleSponsor = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSponsor == null) {
        break missingId;
      }

      id = R.id.willingSponsor;
      LinearLayout willingSponsor = ViewBindings.findChildViewById(rootView, id);
      if (willingSponsor == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // LinearLayout surfaces as a ClassCastException rather than a missing-view error.
      return new ActivitySponsorBinding((LinearLayout) rootView, alreadySponsor, beverageSponsor,
          eEquipmentSponsor, otherSponsor, shoeSponsor, textView9, vehicleSponsor, willingSponsor);
    }
    // If both shoe_sponsor and vehicle_sponsor were absent, the message would name only
    // shoe_sponsor, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
