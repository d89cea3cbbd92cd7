/*
 * Binds a ConstraintLayout-rooted view tree holding one ImageView and one TextView, and exposes
 * both and the root as final fields. inflate creates the tree and delegates to bind. bind resolves
 * the two children by id and throws with the missing id's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding class for a layout with an icon and a text.
 */
public final class IconTextBinding2 implements ViewBinding {
  
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView iconImage;
  
  @NonNull
  public final TextView titleText;
  
  public IconTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
  
  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(2131558566, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static IconTextBinding2 bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips construction and leaves id set to the failing id for the
    // message below.
    missingId: {
      id = 2131362542;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      
      id = 2131363388;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      
      // The cast comes after both lookups, so a missing child is reported before a wrong root type
      // would be.
      return new IconTextBinding2((ConstraintLayout) rootView, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
