/*
 * Binds a detail-panel layout rooted in a ConstraintLayout that holds a material button, five text
 * views, a gradient image, a card and two linear layouts. The two inflate overloads create the
 * view tree, optionally attach it, and then defer to bind, which resolves the ten required
 * children by id in sequence. The result is either a complete binding or a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class DetailPanelBinding2
  implements ViewBinding
{
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final GradientTransparentImageView gradientImage;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView thirdText;
  @NonNull
  public final LinearLayout firstLayout;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final LinearLayout secondLayout;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView footerText;
  
  public DetailPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton actionButton, @NonNull TextView titleText, 
                             @NonNull GradientTransparentImageView gradientImage, @NonNull TextView firstText, 
                             @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull LinearLayout firstLayout, 
                             @NonNull CardView cardView, @NonNull LinearLayout secondLayout, @NonNull TextView footerText)
  {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.gradientImage = gradientImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstLayout = firstLayout;
    this.cardView = cardView;
    this.secondLayout = secondLayout;
    this.footerText = footerText;
  }
  
  @NonNull
  public static DetailPanelBinding2 bind(@NonNull View rootView)
  {
    // i always holds the id being looked up, and the button comes first, so a root lacking every
    // child reports the button's id; e.g. if only firstLayout is missing, i is 2131362957 at the
    // throw.
    int i = 2131362001;
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, 2131362001);
    if (actionButton != null)
    {
      i = 2131362188;
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131362188);
      if (titleText != null)
      {
        i = 2131362540;
        // The same resource id is looked up for the gradient image in CardGridBinding2, so this
        // child carries the same id in both layouts.
        GradientTransparentImageView gradientImage = ViewBindings.findChildViewById(rootView, 2131362540);
        if (gradientImage != null)
        {
          i = 2131362691;
          TextView firstText = ViewBindings.findChildViewById(rootView, 2131362691);
          if (firstText != null)
          {
            i = 2131362698;
            TextView secondText = ViewBindings.findChildViewById(rootView, 2131362698);
            if (secondText != null)
            {
              i = 2131362955;
              TextView thirdText = ViewBindings.findChildViewById(rootView, 2131362955);
              if (thirdText != null)
              {
                i = 2131362957;
                LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, 2131362957);
                if (firstLayout != null)
                {
                  i = 2131363320;
                  CardView cardView = ViewBindings.findChildViewById(rootView, 2131363320);
                  if (cardView != null)
                  {
                    i = 2131363364;
                    LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, 2131363364);
                    if (secondLayout != null)
                    {
                      i = 2131363576;
                      TextView footerText = ViewBindings.findChildViewById(rootView, 2131363576);
                      if (footerText != null) {
                        // The root cast means bind only works on a ConstraintLayout or a subclass;
                        // otherwise ClassCastException is thrown after all lookups have succeeded.
                        return new DetailPanelBinding2((ConstraintLayout)rootView, actionButton, titleText, gradientImage, firstText, secondText, thirdText, firstLayout, cardView, secondLayout, footerText);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Builds the message from the resource name of i; getResourceName throws
    // Resources.NotFoundException for an id that is not a resource, though each i here comes from
    // the lookups above.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater)
  {
    // Unparented inflate: the caller gets a detached root and is responsible for adding it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout root instead of parent and bind searches the right view.
    View root = inflater.inflate(2131558483, parent, false);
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
  public ConstraintLayout getRootLayout()
  {
    return this.rootLayout;
  }
}
