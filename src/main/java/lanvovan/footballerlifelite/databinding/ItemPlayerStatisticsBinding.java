/*
 * Maps the item_player_statistics layout to a LinearLayout root, five text views and the teamImage
 * image view. Either inflate overload ends in bind, which looks up the six children in turn and
 * only then calls the private constructor, so no partially bound instance can exist.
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

public final class ItemPlayerStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final TextView statistics;

  @NonNull
  public final TextView team;

  @NonNull
  public final ImageView teamImage;

  private ItemPlayerStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView capacity,
      @NonNull TextView rank, @NonNull TextView sponsorName, @NonNull TextView statistics,
      @NonNull TextView team, @NonNull ImageView teamImage) {
    this.rootView = rootView;
    this.capacity = capacity;
    this.rank = rank;
    this.sponsorName = sponsorName;
    this.statistics = statistics;
    this.team = team;
    this.teamImage = teamImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row; the caller must add getRoot() to a parent itself, and with no parent
   * given the root's XML layout parameters are not applied.
   */
  @NonNull
  public static ItemPlayerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_player_statistics, parent, false);
    // Attachment happens only after inflation succeeds; with attachToParent true, parent must not
    // be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before calling findChildViewById, so when the block is left early, id
   * names the view that failed; if rank is missing, capacity was found and statistics, team and
   * teamImage are never looked up.
   */
  @NonNull
  public static ItemPlayerStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.sponsorName;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.statistics;
      TextView statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.teamImage;
      ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemPlayerStatisticsBinding((LinearLayout) rootView, capacity, rank, sponsorName,
          statistics, team, teamImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
