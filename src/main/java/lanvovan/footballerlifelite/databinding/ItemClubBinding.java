/*
 * Exposes the item_club row through final typed fields: a LinearLayout with a club name, a detail
 * text and an image. Creation always passes through bind. bind is called either directly on an
 * existing view or after inflate has built the layout and, if asked, added it to a parent. It
 * checks the three ids in turn and throws with the resolved resource name of the first missing
 * one.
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

public final class ItemClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clubDetail;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final ImageView imageView;

  private ItemClubBinding(@NonNull LinearLayout rootView, @NonNull TextView clubDetail,
      @NonNull TextView clubName, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.clubDetail = clubDetail;
    this.clubName = clubName;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the value returned here is always the row and never the
    // parent.
    View root = inflater.inflate(R.layout.item_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids mix naming styles, with clubDetail and imageView next to club_name. Each must
      // match the layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.clubDetail;
      TextView clubDetail = ViewBindings.findChildViewById(rootView, id);
      if (clubDetail == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching getRoot's declared type.
      return new ItemClubBinding((LinearLayout) rootView, clubDetail, clubName, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
