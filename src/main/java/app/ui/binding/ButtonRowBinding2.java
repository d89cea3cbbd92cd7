/*
 * Binds a row layout rooted in a LinearLayout that holds a title, an icon, two further texts and a
 * material button. inflate creates the layout detached, optionally adds it to a parent, then hands
 * the root to bind, which finds each child by resource id and throws if any is missing.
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

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding2
  implements ViewBinding
{
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView titleText;
  
  public ButtonRowBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull ImageView iconImage, 
                           @NonNull TextView firstText, @NonNull TextView secondText, @NonNull MaterialButton actionButton)
  {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.actionButton = actionButton;
  }
  
  @NonNull
  public static ButtonRowBinding2 bind(@NonNull View rootView)
  {
    // i always holds the id of the lookup in progress, so after any failed check it names the
    // missing child; e.g. if the icon lookup returns null, i is 2131363249 when the exception is
    // built.
    int i = 2131363246;
    TextView titleText = ViewBindings.findChildViewById(rootView, 2131363246);
    if (titleText != null)
    {
      i = 2131363249;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131363249);
      if (iconImage != null)
      {
        i = 2131363250;
        TextView firstText = ViewBindings.findChildViewById(rootView, 2131363250);
        if (firstText != null)
        {
          i = 2131363242;
          TextView secondText = ViewBindings.findChildViewById(rootView, 2131363242);
          if (secondText != null)
          {
            i = 2131363251;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, 2131363251);
            if (actionButton != null) {
              // The cast requires the bound root itself to be a LinearLayout; any other root type
              // throws ClassCastException here.
              return new ButtonRowBinding2((LinearLayout)rootView, titleText, iconImage, firstText, secondText, actionButton);
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static ButtonRowBinding2 inflate(@NonNull LayoutInflater inflater)
  {
    // Delegates with no parent and no attach, so the root is left unparented and the caller must
    // place it in a hierarchy.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ButtonRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent;
    // parent, when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(2131558611, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @Override
  @NonNull
  public View getRoot()
  {
    return this.rootLayout;
  }
  
  @NonNull
  public LinearLayout getRootLayout()
  {
    return this.rootLayout;
  }
}
