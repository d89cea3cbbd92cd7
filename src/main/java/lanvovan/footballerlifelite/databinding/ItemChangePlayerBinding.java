/*
 * Gives typed access to the item_change_player layout, which holds two parallel groups, down and
 * up, each a LinearLayout with a TextView and an ImageView. Both inflate overloads build the tree
 * and pass it to bind; bind resolves the down group first, then the up group, and returns a
 * binding only if all six are present. The ids here are camelCase, unlike the snake_case ids the
 * move variant uses, so the two bindings look up different resources.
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

public final class ItemChangePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downPlayer;

  @NonNull
  public final ImageView downPlayerIcon;

  @NonNull
  public final LinearLayout downPlayerLayout;

  @NonNull
  public final TextView upPlayer;

  @NonNull
  public final ImageView upPlayerIcon;

  @NonNull
  public final LinearLayout upPlayerLayout;

  /**
   * Stores the views already resolved; no lookups happen after construction, so the fields keep
   * pointing at the same views for the binding's life.
   */
  private ItemChangePlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView downPlayer,
      @NonNull ImageView downPlayerIcon, @NonNull LinearLayout downPlayerLayout,
      @NonNull TextView upPlayer, @NonNull ImageView upPlayerIcon,
      @NonNull LinearLayout upPlayerLayout) {
    this.rootView = rootView;
    this.downPlayer = downPlayer;
    this.downPlayerIcon = downPlayerIcon;
    this.downPlayerLayout = downPlayerLayout;
    this.upPlayer = upPlayer;
    this.upPlayerIcon = upPlayerIcon;
    this.upPlayerLayout = upPlayerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which may or may not be attached to a parent
    // depending on how it was obtained.
    return rootView;
  }

  @NonNull
  public static ItemChangePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the row itself; passing true would return the parent and
    // break the cast in bind.
    View root = inflater.inflate(R.layout.item_change_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangePlayerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Order matters only for the error: the first missing id in this sequence is the one reported,
    // even if later ones are also absent.
    missingId: {
      id = R.id.downPlayer;
      TextView downPlayer = ViewBindings.findChildViewById(rootView, id);
      if (downPlayer == null) {
        break missingId;
      }

      id = R.id.downPlayerIcon;
      ImageView downPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (downPlayerIcon == null) {
        break missingId;
      }

      id = R.id.downPlayerLayout;
      LinearLayout downPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (downPlayerLayout == null) {
        break missingId;
      }

      id = R.id.upPlayer;
      TextView upPlayer = ViewBindings.findChildViewById(rootView, id);
      if (upPlayer == null) {
        break missingId;
      }

      id = R.id.upPlayerIcon;
      ImageView upPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (upPlayerIcon == null) {
        break missingId;
      }

      id = R.id.upPlayerLayout;
      LinearLayout upPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (upPlayerLayout == null) {
        break missingId;
      }

      return new ItemChangePlayerBinding((LinearLayout) rootView, downPlayer, downPlayerIcon,
          downPlayerLayout, upPlayer, upPlayerIcon, upPlayerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
