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
  
  public ButtonRowBinding2(@NonNull LinearLayout paramLinearLayout, @NonNull TextView paramTextView1, @NonNull ImageView paramImageView, 
                           @NonNull TextView paramTextView2, @NonNull TextView paramTextView3, @NonNull MaterialButton paramMaterialButton)
  {
    this.rootLayout = paramLinearLayout;
    this.titleText = paramTextView1;
    this.iconImage = paramImageView;
    this.firstText = paramTextView2;
    this.secondText = paramTextView3;
    this.actionButton = paramMaterialButton;
  }
  
  @NonNull
  public static ButtonRowBinding2 bind(@NonNull View paramView)
  {
    int i = 2131363246;
    TextView localTextView2 = ViewBindings.findChildViewById(paramView, 2131363246);
    if (localTextView2 != null)
    {
      i = 2131363249;
      ImageView localImageView = ViewBindings.findChildViewById(paramView, 2131363249);
      if (localImageView != null)
      {
        i = 2131363250;
        TextView localTextView3 = ViewBindings.findChildViewById(paramView, 2131363250);
        if (localTextView3 != null)
        {
          i = 2131363242;
          TextView localTextView1 = ViewBindings.findChildViewById(paramView, 2131363242);
          if (localTextView1 != null)
          {
            i = 2131363251;
            MaterialButton localMaterialButton = ViewBindings.findChildViewById(paramView, 2131363251);
            if (localMaterialButton != null) {
              return new ButtonRowBinding2((LinearLayout)paramView, localTextView2, localImageView, localTextView3, localTextView1, localMaterialButton);
            }
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static ButtonRowBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static ButtonRowBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558611, paramViewGroup, false);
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
  public LinearLayout getRootLayout()
  {
    return this.rootLayout;
  }
}
