/*
 * Binds a small layout rooted in a LinearLayout with an icon, a text view and a nested linear
 * layout. inflate builds and optionally attaches the layout, then bind resolves the three children
 * by id and throws naming the first one it cannot find.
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

public final class ImageTextBinding2
  implements ViewBinding
{
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView textView;
  
  public ImageTextBinding2(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull TextView textView, @NonNull LinearLayout footerLayout)
  {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.textView = textView;
    this.footerLayout = footerLayout;
  }
  
  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView)
  {
    // i tracks the id being looked up; e.g. if the icon is found but the text is not, i equals
    // R.id.club_name when the message is built.
    int i = 2131362176;
    ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362176);
    if (iconImage != null)
    {
      // This lookup uses the generated R constant instead of a numeric literal; both are plain int
      // ids, so failure reporting works the same way.
      i = R.id.club_name;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.club_name);
      if (textView != null)
      {
        i = 2131362967;
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131362967);
        if (footerLayout != null) {
          // The cast requires the root itself to be a LinearLayout.
          return new ImageTextBinding2((LinearLayout)rootView, iconImage, textView, footerLayout);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The parent, if any, only supplies layout params; attaching is done afterwards with addView.
    View root = inflater.inflate(2131558484, parent, false);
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
