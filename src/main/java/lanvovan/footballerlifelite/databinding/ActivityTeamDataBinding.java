/*
 * Binds a small screen made of an ImageView, a TextView and a LinearLayout list container under a
 * LinearLayout root. inflate builds the tree and delegates to bind, which looks up the three
 * children in order. bind returns an instance only when all three exist and throws otherwise, so
 * callers can use the fields without null checks.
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

public final class ActivityTeamDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clubImage;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final LinearLayout playerList;

  private ActivityTeamDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView clubImage,
      @NonNull TextView clubName, @NonNull LinearLayout playerList) {
    this.rootView = rootView;
    this.clubImage = clubImage;
    this.clubName = clubName;
    this.playerList = playerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_team_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this id is missing, bind stops here and the error names club_image without checking
      // club_name or player_list.
      id = R.id.club_image;
      ImageView clubImage = ViewBindings.findChildViewById(rootView, id);
      if (clubImage == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.player_list;
      LinearLayout playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      // The root cast happens only after the three lookups succeed, so a non-LinearLayout root
      // fails with a ClassCastException, not the message below.
      return new ActivityTeamDataBinding((LinearLayout) rootView, clubImage, clubName, playerList);
    }
    // id still holds the failed lookup's value, which is turned into a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
