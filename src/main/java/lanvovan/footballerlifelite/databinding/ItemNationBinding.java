/*
 * Wraps a row of the item_nation layout, a LinearLayout holding an image and a text, as typed
 * final fields. Both inflate overloads funnel into bind, which resolves nationImage first and
 * nationName second and either returns a fully populated binding or throws.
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

public final class ItemNationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nationImage;

  @NonNull
  public final TextView nationName;

  private ItemNationBinding(@NonNull LinearLayout rootView, @NonNull ImageView nationImage,
      @NonNull TextView nationName) {
    this.rootView = rootView;
    this.nationImage = nationImage;
    this.nationName = nationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout parameters for the root, so the root's
   * layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static ItemNationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both IDs are missing, the message names nationImage, since it is checked first.
   */
  @NonNull
  public static ItemNationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nationImage;
      ImageView nationImage = ViewBindings.findChildViewById(rootView, id);
      if (nationImage == null) {
        break missingId;
      }

      id = R.id.nationName;
      TextView nationName = ViewBindings.findChildViewById(rootView, id);
      if (nationName == null) {
        break missingId;
      }

      return new ItemNationBinding((LinearLayout) rootView, nationImage, nationName);
    }
    // Throws NullPointerException rather than returning null, so callers never receive a binding
    // with an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
