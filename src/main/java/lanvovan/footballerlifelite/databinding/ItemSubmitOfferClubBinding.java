/*
 * Binds the item_submit_offer_club layout to seven child views under a LinearLayout root: agree
 * and negotiate buttons, an image, and texts for club name, contract value, negotiation situation
 * and offer type. inflate creates the view tree and always hands it to bind, which is the only
 * code that calls the private constructor. bind checks the children in a fixed order, and the
 * first missing one ends the attempt with a NullPointerException naming its ID. Any binding a
 * caller receives has all seven references set.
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

public final class ItemSubmitOfferClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton agree;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView contractValue;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton negotiate;

  @NonNull
  public final TextView negotiationSituation;

  @NonNull
  public final TextView offerType;

  /**
   * The parameter order matches the order in which bind resolves the views. The constructor only
   * stores the references; it does not check them.
   */
  private ItemSubmitOfferClubBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton agree,
      @NonNull TextView clubName, @NonNull TextView contractValue, @NonNull ImageView imageView,
      @NonNull MaterialButton negotiate, @NonNull TextView negotiationSituation,
      @NonNull TextView offerType) {
    this.rootView = rootView;
    this.agree = agree;
    this.clubName = clubName;
    this.contractValue = contractValue;
    this.imageView = imageView;
    this.negotiate = negotiate;
    this.negotiationSituation = negotiationSituation;
    this.offerType = offerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmitOfferClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmitOfferClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the item the parent's layout
    // parameters but returns the item itself. The attachToParent branch then adds it, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_submit_offer_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmitOfferClubBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    // id is reassigned before each of the seven lookups, so after a break it names the view that
    // failed. For example, if agree, club_name and contract_value resolve but imageView does not,
    // the message ends with the name of R.id.imageView, and the later IDs are never checked.
    missingId: {
      id = R.id.agree;
      MaterialButton agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.contract_value;
      TextView contractValue = ViewBindings.findChildViewById(rootView, id);
      if (contractValue == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.negotiate;
      MaterialButton negotiate = ViewBindings.findChildViewById(rootView, id);
      if (negotiate == null) {
        break missingId;
      }

      id = R.id.negotiation_situation;
      TextView negotiationSituation = ViewBindings.findChildViewById(rootView, id);
      if (negotiationSituation == null) {
        break missingId;
      }

      id = R.id.offer_type;
      TextView offerType = ViewBindings.findChildViewById(rootView, id);
      if (offerType == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type raises ClassCastException.
      return new ItemSubmitOfferClubBinding((LinearLayout) rootView, agree, clubName, contractValue,
          imageView, negotiate, negotiationSituation, offerType);
    }
    // Runs only after a break, with id holding the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
