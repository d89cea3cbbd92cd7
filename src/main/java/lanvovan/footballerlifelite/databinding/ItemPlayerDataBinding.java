/*
 * Binds the item_player_data layout, whose root is a LinearLayoutCompat, to seven final child
 * references: six text views and the statusIcon container. Construction runs only through bind,
 * reached directly or through either inflate overload. bind resolves the children in a fixed order
 * and builds the object only when all seven exist, so every field can be used without null checks
 * once an instance is returned.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemPlayerDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final TextView assist;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sponsorName;

  /**
   * Typed as a LinearLayout, not a TextView; if the view found under statusIcon is of another
   * type, assigning it in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout statusIcon;

  private ItemPlayerDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView appearance, @NonNull TextView assist, @NonNull TextView capacity,
      @NonNull TextView goal, @NonNull TextView position, @NonNull TextView sponsorName,
      @NonNull LinearLayout statusIcon) {
    this.rootView = rootView;
    this.appearance = appearance;
    this.assist = assist;
    this.capacity = capacity;
    this.goal = goal;
    this.position = position;
    this.sponsorName = sponsorName;
    this.statusIcon = statusIcon;
  }

  /**
   * Returns the same LinearLayoutCompat that bind received, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument stays false even when attaching, because inflate with true would
    // return parent instead of the new root; addView below performs the attachment, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.item_player_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appearance;
      TextView appearance = ViewBindings.findChildViewById(rootView, id);
      if (appearance == null) {
        break missingId;
      }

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

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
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

      // The seven children are passed in the constructor's parameter order; rootView must be a
      // LinearLayoutCompat or the cast throws ClassCastException.
      return new ItemPlayerDataBinding((LinearLayoutCompat) rootView, appearance, assist, capacity,
          goal, position, sponsorName, statusIcon);
    }
    // Example: a layout lacking only goal gets past appearance, assist and capacity, leaves id at
    // R.id.goal, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
