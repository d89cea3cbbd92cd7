/*
 * Binds a layout rooted in a LinearLayout that contains a nested linear layout and three text
 * views. inflate produces the view tree, attaching it to a parent only when asked, and bind
 * fetches the four children by id in a fixed order, returning a complete binding or throwing a
 * NullPointerException with the first missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleTextBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout firstLayout;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView thirdText;
  
  public TripleTextBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout firstLayout, @NonNull TextView firstText, 
                           @NonNull TextView secondText, @NonNull TextView thirdText)
  {
    this.rootLayout = rootLayout;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
  
  @NonNull
  public static TripleTextBinding bind(@NonNull View rootView)
  {
    // Lookups run in the order firstLayout, firstText, secondText, thirdText, with i set before
    // each; e.g. with the first two present and secondText absent, i is 2131362674 at the throw.
    int i = 2131362195;
    LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, 2131362195);
    if (firstLayout != null)
    {
      i = 2131362266;
      TextView firstText = ViewBindings.findChildViewById(rootView, 2131362266);
      if (firstText != null)
      {
        i = 2131362674;
        TextView secondText = ViewBindings.findChildViewById(rootView, 2131362674);
        if (secondText != null)
        {
          i = 2131362734;
          TextView thirdText = ViewBindings.findChildViewById(rootView, 2131362734);
          if (thirdText != null) {
            // Only reached after all four lookups succeed; the cast needs a LinearLayout root.
            return new TripleTextBinding((LinearLayout)rootView, firstLayout, firstText, secondText, thirdText);
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558559, parent, false);
    // The root is added to parent only after inflating with attachToRoot false, so the returned
    // view is always the layout's own root and bind receives that root.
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
