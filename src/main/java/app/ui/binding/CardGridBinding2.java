/*
 * Binds a card-grid layout rooted in a ConstraintLayout with three CardViews, three LinearLayouts,
 * seven TextViews, a gradient image, a gradient image button and a material button. inflate builds
 * the layout unattached, optionally adds it to a parent and passes its root to bind. bind looks up
 * the sixteen required children one after another in a fixed order and either returns a binding
 * with every field set or throws a NullPointerException naming the first id that was not found.
 * All fields are final, so a binding stays tied to the views present when it was made.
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

import lanvovan.footballerlifelite.ui.CustomUI.GradientImageButton;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class CardGridBinding2
  implements ViewBinding
{
  @NonNull
  public final TextView countText;
  @NonNull
  public final GradientImageButton gradientButton;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final GradientTransparentImageView gradientImage;
  @NonNull
  public final CardView imageCard;
  @NonNull
  public final CardView topCard;
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final CardView bottomCard;
  @NonNull
  public final LinearLayout footerLayout;
  /**
   * The root view passed to bind, cast to ConstraintLayout; getRoot and getRootLayout both return
   * this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView statusText;
  
  /**
   * Parameters follow the lookup order in bind, not the field declaration order; when adding a
   * view, keep the argument list in bind and this signature aligned.
   */
  public CardGridBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TextView countText, @NonNull TextView subtitleText, 
                          @NonNull LinearLayout topLayout, @NonNull CardView topCard, @NonNull TextView titleText, 
                          @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView footerText, 
                          @NonNull GradientTransparentImageView gradientImage, @NonNull CardView imageCard, 
                          @NonNull GradientImageButton gradientButton, @NonNull MaterialButton actionButton, 
                          @NonNull LinearLayout bottomLayout, @NonNull CardView bottomCard, @NonNull LinearLayout footerLayout, 
                          @NonNull TextView statusText)
  {
    this.countText = countText;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.topLayout = topLayout;
    this.topCard = topCard;
    this.titleText = titleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.gradientImage = gradientImage;
    this.imageCard = imageCard;
    this.gradientButton = gradientButton;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.bottomCard = bottomCard;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
  }
  
  @NonNull
  public static CardGridBinding2 bind(@NonNull View rootView)
  {
    // i is reassigned before each of the sixteen lookups and read only after the nest falls
    // through, so the exception names the deepest lookup reached; e.g. with countText through
    // imageCard present but gradientButton missing, i is 2131362747.
    int i = 2131361996;
    TextView countText = ViewBindings.findChildViewById(rootView, 2131361996);
    if (countText != null)
    {
      i = 2131361991;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131361991);
      if (subtitleText != null)
      {
        i = 2131362181;
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, 2131362181);
        if (topLayout != null)
        {
          i = 2131362182;
          CardView topCard = ViewBindings.findChildViewById(rootView, 2131362182);
          if (topCard != null)
          {
            i = 2131362184;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362184);
            if (titleText != null)
            {
              i = 2131362261;
              TextView labelText = ViewBindings.findChildViewById(rootView, 2131362261);
              if (labelText != null)
              {
                i = 2131362517;
                TextView valueText = ViewBindings.findChildViewById(rootView, 2131362517);
                if (valueText != null)
                {
                  i = 2131362512;
                  TextView footerText = ViewBindings.findChildViewById(rootView, 2131362512);
                  if (footerText != null)
                  {
                    i = 2131362540;
                    // The generic result of findChildViewById is cast to the variable's type, so a
                    // child with the right id but a different class fails with ClassCastException
                    // instead of the missing-view exception.
                    GradientTransparentImageView gradientImage = ViewBindings.findChildViewById(rootView, 2131362540);
                    if (gradientImage != null)
                    {
                      i = 2131362695;
                      CardView imageCard = ViewBindings.findChildViewById(rootView, 2131362695);
                      if (imageCard != null)
                      {
                        i = 2131362747;
                        GradientImageButton gradientButton = ViewBindings.findChildViewById(rootView, 2131362747);
                        if (gradientButton != null)
                        {
                          i = 2131362864;
                          MaterialButton actionButton = ViewBindings.findChildViewById(rootView, 2131362864);
                          if (actionButton != null)
                          {
                            i = 2131363282;
                            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131363282);
                            if (bottomLayout != null)
                            {
                              i = 2131363283;
                              CardView bottomCard = ViewBindings.findChildViewById(rootView, 2131363283);
                              if (bottomCard != null)
                              {
                                i = 2131363412;
                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131363412);
                                if (footerLayout != null)
                                {
                                  i = 2131363417;
                                  TextView statusText = ViewBindings.findChildViewById(rootView, 2131363417);
                                  if (statusText != null) {
                                    // Only reached when every lookup was non-null; the root cast
                                    // needs the bound view to be a ConstraintLayout.
                                    return new CardGridBinding2((ConstraintLayout)rootView, countText, subtitleText, topLayout, topCard, titleText, labelText, valueText, footerText, gradientImage, imageCard, gradientButton, actionButton, bottomLayout, bottomCard, footerLayout, statusText);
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
              }
            }
          }
        }
      }
    }
    // Reached from any failed null check, since each failing if just leaves its block and control
    // falls through to here.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static CardGridBinding2 inflate(@NonNull LayoutInflater inflater)
  {
    // Delegates with a null parent and no attach, so the caller receives a detached root and must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static CardGridBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The inflater is never asked to attach; parent, when given, only supplies layout params, so
    // the returned view is the layout's own root.
    View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      // Adds the root at the end of parent's children before binding; lookups search only under
      // the root, so attaching first does not change which views are found.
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
