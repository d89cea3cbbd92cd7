/*
 * Binds the item_game_main_massage layout, a FrameLayout wrapping one message TextView. bind takes
 * the frame directly from the root and searches only for messageText, so that is the sole id it
 * can report missing. inflate routes through bind after creating, and optionally attaching, the
 * view.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemGameMainMassageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView and getRoot.
   */
  @NonNull
  public final FrameLayout massageLayout;

  @NonNull
  public final TextView messageText;

  private ItemGameMainMassageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout massageLayout, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.massageLayout = massageLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameMainMassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameMainMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the frame gets matching layout params; attaching waits for the
    // addView below.
    View root = inflater.inflate(R.layout.item_game_main_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameMainMassageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The frame is the root itself, so it is cast rather than looked up. A root of another type
      // throws ClassCastException, not the missing-view exception below.
      FrameLayout massageLayout = (FrameLayout) rootView;

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ItemGameMainMassageBinding((FrameLayout) rootView, massageLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
