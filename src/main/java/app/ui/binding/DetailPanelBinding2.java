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
  
  public DetailPanelBinding2(@NonNull ConstraintLayout paramConstraintLayout, @NonNull MaterialButton paramMaterialButton, @NonNull TextView paramTextView1, 
                             @NonNull GradientTransparentImageView paramGradientTransparentImageView, @NonNull TextView paramTextView2, 
                             @NonNull TextView paramTextView3, @NonNull TextView paramTextView4, @NonNull LinearLayout paramLinearLayout1, 
                             @NonNull CardView paramCardView, @NonNull LinearLayout paramLinearLayout2, @NonNull TextView paramTextView5)
  {
    this.rootLayout = paramConstraintLayout;
    this.actionButton = paramMaterialButton;
    this.titleText = paramTextView1;
    this.gradientImage = paramGradientTransparentImageView;
    this.firstText = paramTextView2;
    this.secondText = paramTextView3;
    this.thirdText = paramTextView4;
    this.firstLayout = paramLinearLayout1;
    this.cardView = paramCardView;
    this.secondLayout = paramLinearLayout2;
    this.footerText = paramTextView5;
  }
  
  @NonNull
  public static DetailPanelBinding2 bind(@NonNull View paramView)
  {
    int i = 2131362001;
    MaterialButton localMaterialButton = ViewBindings.findChildViewById(paramView, 2131362001);
    if (localMaterialButton != null)
    {
      i = 2131362188;
      TextView localTextView4 = ViewBindings.findChildViewById(paramView, 2131362188);
      if (localTextView4 != null)
      {
        i = 2131362540;
        GradientTransparentImageView localGradientTransparentImageView = ViewBindings.findChildViewById(paramView, 2131362540);
        if (localGradientTransparentImageView != null)
        {
          i = 2131362691;
          TextView localTextView1 = ViewBindings.findChildViewById(paramView, 2131362691);
          if (localTextView1 != null)
          {
            i = 2131362698;
            TextView localTextView5 = ViewBindings.findChildViewById(paramView, 2131362698);
            if (localTextView5 != null)
            {
              i = 2131362955;
              TextView localTextView2 = ViewBindings.findChildViewById(paramView, 2131362955);
              if (localTextView2 != null)
              {
                i = 2131362957;
                LinearLayout localLinearLayout2 = ViewBindings.findChildViewById(paramView, 2131362957);
                if (localLinearLayout2 != null)
                {
                  i = 2131363320;
                  CardView localCardView = ViewBindings.findChildViewById(paramView, 2131363320);
                  if (localCardView != null)
                  {
                    i = 2131363364;
                    LinearLayout localLinearLayout1 = ViewBindings.findChildViewById(paramView, 2131363364);
                    if (localLinearLayout1 != null)
                    {
                      i = 2131363576;
                      TextView localTextView3 = ViewBindings.findChildViewById(paramView, 2131363576);
                      if (localTextView3 != null) {
                        return new DetailPanelBinding2((ConstraintLayout)paramView, localMaterialButton, localTextView4, localGradientTransparentImageView, localTextView1, localTextView5, localTextView2, localLinearLayout2, localCardView, localLinearLayout1, localTextView3);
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
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558483, paramViewGroup, false);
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
