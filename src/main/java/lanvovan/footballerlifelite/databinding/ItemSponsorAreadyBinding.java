/*
 * Binds the item_sponsor_aready layout, whose root is a LinearLayout, to five typed child views:
 * three texts, an icon and a reject button. inflate builds the tree from the layout and passes it
 * to bind, which is the only path that creates an instance. bind resolves the children one at a
 * time in a fixed order and throws NullPointerException naming the first ID it cannot find. A
 * returned binding therefore holds every field non-null.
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

public final class ItemSponsorAreadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sponsorBuff;

  @NonNull
  public final ImageView sponsorIcon;

  @NonNull
  public final TextView sponsorMoney;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final MaterialButton sponsorReject;

  /**
   * Private, so instances come only from bind, after each view has been checked.
   */
  private ItemSponsorAreadyBinding(@NonNull LinearLayout rootView, @NonNull TextView sponsorBuff,
      @NonNull ImageView sponsorIcon, @NonNull TextView sponsorMoney, @NonNull TextView sponsorName,
      @NonNull MaterialButton sponsorReject) {
    this.rootView = rootView;
    this.sponsorBuff = sponsorBuff;
    this.sponsorIcon = sponsorIcon;
    this.sponsorMoney = sponsorMoney;
    this.sponsorName = sponsorName;
    this.sponsorReject = sponsorReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSponsorAreadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSponsorAreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can use its layout parameters. attachToRoot stays
    // false so the call returns the item root that bind expects.
    View root = inflater.inflate(R.layout.item_sponsor_aready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSponsorAreadyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    // Lookups run in field order, and id is updated before each one. For example, if sponsor_buff
    // is found but sponsor_icon is not, the break happens with id still holding R.id.sponsor_icon,
    // and that name ends the exception message.
    missingId: {
      id = R.id.sponsor_buff;
      TextView sponsorBuff = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBuff == null) {
        break missingId;
      }

      id = R.id.sponsor_icon;
      ImageView sponsorIcon = ViewBindings.findChildViewById(rootView, id);
      if (sponsorIcon == null) {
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

      id = R.id.sponsor_reject;
      MaterialButton sponsorReject = ViewBindings.findChildViewById(rootView, id);
      if (sponsorReject == null) {
        break missingId;
      }

      return new ItemSponsorAreadyBinding((LinearLayout) rootView, sponsorBuff, sponsorIcon,
          sponsorMoney, sponsorName, sponsorReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
