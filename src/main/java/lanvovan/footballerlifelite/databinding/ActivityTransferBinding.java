/*
 * Binds the views of the transfer screen layout to typed fields, so callers can reach them without
 * their own id lookups. An instance comes either from inflate, which builds the layout and hands
 * its root to bind, or from bind called on a tree that is already inflated. bind looks up every
 * child in a fixed order and either returns an instance with all fields set or throws naming the
 * first id it could not find. All fields are final, so an instance keeps the views found at bind
 * time.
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

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

/**
 * A view binding class for the layout 'activity_transfer.xml'
*/
public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  public final MaterialButton addOtherLeagueOffer;

  @NonNull
  public final MaterialButton addSameLeagueOffer;

  @NonNull
  public final LinearLayout offerTeam;

  @NonNull
  public final MaterialButton renewContract;

  @NonNull
  public final TextView standardValue;

  @NonNull
  public final MaterialButton transferBack;

  @NonNull
  public final MaterialButton transferNews;

  @NonNull
  public final TextView transferWindowSwift;

  @NonNull
  public final LinearLayout willedTeam;

  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to LinearLayout, so a root
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so every instance comes from bind, which checks beforehand that no argument is null.
   */
  private ActivityTransferBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addOtherLeagueOffer, @NonNull MaterialButton addSameLeagueOffer,
      @NonNull LinearLayout offerTeam, @NonNull MaterialButton renewContract,
      @NonNull TextView standardValue, @NonNull MaterialButton transferBack,
      @NonNull MaterialButton transferNews, @NonNull TextView transferWindowSwift,
      @NonNull LinearLayout willedTeam) {
    this.rootView = rootView;
    this.addOtherLeagueOffer = addOtherLeagueOffer;
    this.addSameLeagueOffer = addSameLeagueOffer;
    this.offerTeam = offerTeam;
    this.renewContract = renewContract;
    this.standardValue = standardValue;
    this.transferBack = transferBack;
    this.transferNews = transferNews;
    this.transferWindowSwift = transferWindowSwift;
    this.willedTeam = willedTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it; attaching
    // is always left false here and done below instead, so attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, which the error message below depends on.
    int id;
    // Any lookup that returns null breaks out of this labeled block and skips the constructor;
    // running to the end of the block always returns.
    missingId: {
      id = R.id.add_other_league_offer;
      MaterialButton addOtherLeagueOffer = ViewBindings.findChildViewById(rootView, id);
      if (addOtherLeagueOffer == null) {
        break missingId;
      }

      id = R.id.add_same_league_offer;
      MaterialButton addSameLeagueOffer = ViewBindings.findChildViewById(rootView, id);
      if (addSameLeagueOffer == null) {
        break missingId;
      }

      id = R.id.offer_team;
      LinearLayout offerTeam = ViewBindings.findChildViewById(rootView, id);
      if (offerTeam == null) {
        break missingId;
      }

      id = R.id.renewContract;
      MaterialButton renewContract = ViewBindings.findChildViewById(rootView, id);
      if (renewContract == null) {
        break missingId;
      }

      id = R.id.standard_value;
      TextView standardValue = ViewBindings.findChildViewById(rootView, id);
      if (standardValue == null) {
        break missingId;
      }

      id = R.id.transferBack;
      MaterialButton transferBack = ViewBindings.findChildViewById(rootView, id);
      if (transferBack == null) {
        break missingId;
      }

      id = R.id.transfer_news;
      MaterialButton transferNews = ViewBindings.findChildViewById(rootView, id);
      if (transferNews == null) {
        break missingId;
      }

      id = R.id.transfer_window_swift;
      TextView transferWindowSwift = ViewBindings.findChildViewById(rootView, id);
      if (transferWindowSwift == null) {
        break missingId;
      }

      id = R.id.willed_team;
      LinearLayout willedTeam = ViewBindings.findChildViewById(rootView, id);
      if (willedTeam == null) {
        break missingId;
      }

      return new ActivityTransferBinding((LinearLayout) rootView, addOtherLeagueOffer,
          addSameLeagueOffer, offerTeam, renewContract, standardValue, transferBack, transferNews,
          transferWindowSwift, willedTeam);
    }
    // For example, if offer_team is absent, id still holds R.id.offer_team, and the message ends
    // with that id's full resource name in Android's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
