/*
 * Binds the item_change_player_move layout: a root LinearLayout holding down and up groups, each a
 * LinearLayout with one TextView and no icon. inflate feeds the new tree to bind, which finds the
 * four children by id and fails with the name of the first missing one.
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

public final class ItemChangePlayerMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downPlayer;

  @NonNull
  public final LinearLayout downPlayerLayout;

  @NonNull
  public final TextView upPlayer;

  @NonNull
  public final LinearLayout upPlayerLayout;

  /**
   * Field names are camelCase even where the ids are not: downPlayer and upPlayer receive the
   * views at down_player and up_player.
   */
  private ItemChangePlayerMoveBinding(@NonNull LinearLayout rootView, @NonNull TextView downPlayer,
      @NonNull LinearLayout downPlayerLayout, @NonNull TextView upPlayer,
      @NonNull LinearLayout upPlayerLayout) {
    this.rootView = rootView;
    this.downPlayer = downPlayer;
    this.downPlayerLayout = downPlayerLayout;
    this.upPlayer = upPlayer;
    this.upPlayerLayout = upPlayerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangePlayerMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangePlayerMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_change_player_move, parent, false);
    // A true attachToParent with a null parent ends in addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangePlayerMoveBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // These lookups use R.id.down_player and R.id.up_player, resources distinct from
    // R.id.downPlayer and R.id.upPlayer, so renaming an id in the layout means changing it here
    // too.
    missingId: {
      id = R.id.down_player;
      TextView downPlayer = ViewBindings.findChildViewById(rootView, id);
      if (downPlayer == null) {
        break missingId;
      }

      id = R.id.downPlayerLayout;
      LinearLayout downPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (downPlayerLayout == null) {
        break missingId;
      }

      id = R.id.up_player;
      TextView upPlayer = ViewBindings.findChildViewById(rootView, id);
      if (upPlayer == null) {
        break missingId;
      }

      id = R.id.upPlayerLayout;
      LinearLayout upPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (upPlayerLayout == null) {
        break missingId;
      }

      return new ItemChangePlayerMoveBinding((LinearLayout) rootView, downPlayer, downPlayerLayout,
          upPlayer, upPlayerLayout);
    }
    // getResourceName resolves the failed id, e.g. R.id.up_player, to its full
    // package:id/up_player name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
