/*
 * Binds a LinearLayout-rooted view tree containing a TextView and an ImageView, and exposes them
 * and the root as final fields. inflate produces the tree and passes it to bind. bind finds both
 * children by id in order and throws naming the first one missing.
 */
package app.ui.binding;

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

/**
 * A ViewBinding class for a simple layout containing a TextView and an ImageView.
 * It also holds a reference to the root layout itself.
 */
public final class SimpleItemBinding implements ViewBinding {
  
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final ImageView iconImage;
  
  /**
   * Returns the root layout with its own type.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    // Returns the same object as getRoot, typed as the LinearLayout that bind casts the root to.
    return rootView;
  }
  
  public SimpleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is the separate addView step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is checked first, so if both children are missing, the message names this id.
      id = R.id.club_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      
      id = 2131363367;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      
      // Throws ClassCastException if the root is not a LinearLayout, and only after both children
      // were found.
      return new SimpleItemBinding((LinearLayout) rootView, titleText, iconImage);
    }
    // Turns the id kept at the break into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
