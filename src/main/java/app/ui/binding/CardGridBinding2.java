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
  
  public CardGridBinding2(@NonNull ConstraintLayout paramConstraintLayout, @NonNull TextView paramTextView1, @NonNull TextView paramTextView2, 
                          @NonNull LinearLayout paramLinearLayout1, @NonNull CardView paramCardView1, @NonNull TextView paramTextView3, 
                          @NonNull TextView paramTextView4, @NonNull TextView paramTextView5, @NonNull TextView paramTextView6, 
                          @NonNull GradientTransparentImageView paramGradientTransparentImageView, @NonNull CardView paramCardView2, 
                          @NonNull GradientImageButton paramGradientImageButton, @NonNull MaterialButton paramMaterialButton, 
                          @NonNull LinearLayout paramLinearLayout2, @NonNull CardView paramCardView3, @NonNull LinearLayout paramLinearLayout3, 
                          @NonNull TextView paramTextView7)
  {
    this.countText = paramTextView1;
    this.rootLayout = paramConstraintLayout;
    this.subtitleText = paramTextView2;
    this.topLayout = paramLinearLayout1;
    this.topCard = paramCardView1;
    this.titleText = paramTextView3;
    this.labelText = paramTextView4;
    this.valueText = paramTextView5;
    this.footerText = paramTextView6;
    this.gradientImage = paramGradientTransparentImageView;
    this.imageCard = paramCardView2;
    this.gradientButton = paramGradientImageButton;
    this.actionButton = paramMaterialButton;
    this.bottomLayout = paramLinearLayout2;
    this.bottomCard = paramCardView3;
    this.footerLayout = paramLinearLayout3;
    this.statusText = paramTextView7;
  }
  
  @NonNull
  public static CardGridBinding2 bind(@NonNull View paramView)
  {
    int i = 2131361996;
    TextView localTextView3 = ViewBindings.findChildViewById(paramView, 2131361996);
    if (localTextView3 != null)
    {
      i = 2131361991;
      TextView localTextView1 = ViewBindings.findChildViewById(paramView, 2131361991);
      if (localTextView1 != null)
      {
        i = 2131362181;
        LinearLayout localLinearLayout2 = ViewBindings.findChildViewById(paramView, 2131362181);
        if (localLinearLayout2 != null)
        {
          i = 2131362182;
          CardView localCardView1 = ViewBindings.findChildViewById(paramView, 2131362182);
          if (localCardView1 != null)
          {
            i = 2131362184;
            TextView localTextView8 = ViewBindings.findChildViewById(paramView, 2131362184);
            if (localTextView8 != null)
            {
              i = 2131362261;
              TextView localTextView4 = ViewBindings.findChildViewById(paramView, 2131362261);
              if (localTextView4 != null)
              {
                i = 2131362517;
                TextView localTextView9 = ViewBindings.findChildViewById(paramView, 2131362517);
                if (localTextView9 != null)
                {
                  i = 2131362512;
                  TextView localTextView5 = ViewBindings.findChildViewById(paramView, 2131362512);
                  if (localTextView5 != null)
                  {
                    i = 2131362540;
                    GradientTransparentImageView localGradientTransparentImageView = ViewBindings.findChildViewById(paramView, 2131362540);
                    if (localGradientTransparentImageView != null)
                    {
                      i = 2131362695;
                      CardView localCardView2 = ViewBindings.findChildViewById(paramView, 2131362695);
                      if (localCardView2 != null)
                      {
                        i = 2131362747;
                        GradientImageButton localGradientImageButton = ViewBindings.findChildViewById(paramView, 2131362747);
                        if (localGradientImageButton != null)
                        {
                          i = 2131362864;
                          MaterialButton localMaterialButton = ViewBindings.findChildViewById(paramView, 2131362864);
                          if (localMaterialButton != null)
                          {
                            i = 2131363282;
                            LinearLayout localLinearLayout3 = ViewBindings.findChildViewById(paramView, 2131363282);
                            if (localLinearLayout3 != null)
                            {
                              i = 2131363283;
                              CardView localCardView3 = ViewBindings.findChildViewById(paramView, 2131363283);
                              if (localCardView3 != null)
                              {
                                i = 2131363412;
                                LinearLayout localLinearLayout1 = ViewBindings.findChildViewById(paramView, 2131363412);
                                if (localLinearLayout1 != null)
                                {
                                  i = 2131363417;
                                  TextView localTextView6 = ViewBindings.findChildViewById(paramView, 2131363417);
                                  if (localTextView6 != null) {
                                    return new CardGridBinding2((ConstraintLayout)paramView, localTextView3, localTextView1, localLinearLayout2, localCardView1, localTextView8, localTextView4, localTextView9, localTextView5, localGradientTransparentImageView, localCardView2, localGradientImageButton, localMaterialButton, localLinearLayout3, localCardView3, localLinearLayout1, localTextView6);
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
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static CardGridBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static CardGridBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558482, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    return bind(localView);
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
