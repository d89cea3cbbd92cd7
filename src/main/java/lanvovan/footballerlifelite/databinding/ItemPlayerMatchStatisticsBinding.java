/*
 * Gives typed access to the item_player_match_statistics layout: a LinearLayout root, seven text
 * views and a statusIcon LinearLayout, each held in a final field. inflate(inflater) delegates to
 * the three-argument overload, which inflates, optionally attaches and then delegates to bind.
 * bind is the only caller of the private constructor and produces an instance only after all eight
 * children are found under the root.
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

public final class ItemPlayerMatchStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assist;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView color;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final LinearLayout statusIcon;

  /**
   * Stores the references as given; bind has already established that none is null, so no check is
   * repeated here.
   */
  private ItemPlayerMatchStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assist, @NonNull TextView capacity, @NonNull TextView color,
      @NonNull TextView goal, @NonNull TextView point, @NonNull TextView position,
      @NonNull TextView sponsorName, @NonNull LinearLayout statusIcon) {
    this.rootView = rootView;
    this.assist = assist;
    this.capacity = capacity;
    this.color = color;
    this.goal = goal;
    this.point = point;
    this.position = position;
    this.sponsorName = sponsorName;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerMatchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerMatchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would make inflate return parent instead of the new root,
    // so the root is added by hand and bind gets the row itself.
    View root = inflater.inflate(R.layout.item_player_match_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is assist, capacity, color, goal, point, position, sponsorName, statusIcon; any
   * missing view skips the rest, and the exception names the earliest missing one.
   */
  @NonNull
  public static ItemPlayerMatchStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.assist;
      TextView assist = ViewBindings.findChildViewById(rootView, id);
      if (assist == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.sponsorName;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      LinearLayout statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor; swapping two TextView arguments compiles but
      // binds each field to the wrong view.
      return new ItemPlayerMatchStatisticsBinding((LinearLayout) rootView, assist, capacity, color,
          goal, point, position, sponsorName, statusIcon);
    }
    // Reached only through break missingId, never after the return, so id always names a view that
    // was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
