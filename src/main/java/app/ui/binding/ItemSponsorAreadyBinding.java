/*
 * Binds the item_sponsor_aready layout: a LinearLayout root with a MaterialButton, an ImageView
 * and three TextViews. inflate inflates the layout unattached, adds it to parent when asked, then
 * calls bind. bind looks the five children up in a fixed order through nested checks and, if any
 * is missing, throws a NullPointerException naming the id of the first one not found. The root is
 * exposed twice: as a plain View through getRoot and as a LinearLayout through getRootLayout.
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

import lanvovan.footballerlifelite.R;

public final class ItemSponsorAreadyBinding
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
  public final TextView thirdText;
  
  /**
   * Assigns the views as passed, without checking them; bind is the path that verifies each lookup
   * succeeded.
   */
  public ItemSponsorAreadyBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialButton actionButton, @NonNull ImageView iconImage, 
                          @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText)
  {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
  
  @NonNull
  public static ItemSponsorAreadyBinding bind(@NonNull View rootView)
  {
    // i is set to each id just before its lookup, so when a check fails it holds the missing
    // view's id. Each id appears twice, in i and in the call; changing one without the other makes
    // the error message name the wrong view.
    int i = 2131361826;
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, 2131361826);
    if (actionButton != null)
    {
      i = 2131362544;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362544);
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
            i = 2131363245;
            TextView thirdText = ViewBindings.findChildViewById(rootView, 2131363245);
            if (thirdText != null) {
              // Returned only when all five lookups are non-null; the cast requires the layout
              // root to be a LinearLayout.
              return new ItemSponsorAreadyBinding((LinearLayout)rootView, actionButton, iconImage, firstText, secondText, thirdText);
            }
          }
        }
      }
    }
    // Reached when any nested check fails; getResourceName turns i into its full resource name,
    // and throws Resources.NotFoundException if the id is unknown.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static ItemSponsorAreadyBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ItemSponsorAreadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // attachToRoot is false so the returned view is the layout root, not parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_sponsor_aready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * Declared to return View, so callers needing LinearLayout methods use getRootLayout instead;
   * both return the same object.
   */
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
