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

public final class ActionRowBinding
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
  
  public ActionRowBinding(@NonNull LinearLayout paramLinearLayout, @NonNull MaterialButton paramMaterialButton, @NonNull ImageView paramImageView, 
                          @NonNull TextView paramTextView1, @NonNull TextView paramTextView2, @NonNull TextView paramTextView3)
  {
    this.rootLayout = paramLinearLayout;
    this.actionButton = paramMaterialButton;
    this.iconImage = paramImageView;
    this.firstText = paramTextView1;
    this.secondText = paramTextView2;
    this.thirdText = paramTextView3;
  }
  
  @NonNull
  public static ActionRowBinding bind(@NonNull View paramView)
  {
    int i = 2131361826;
    MaterialButton localMaterialButton = ViewBindings.findChildViewById(paramView, 2131361826);
    if (localMaterialButton != null)
    {
      i = 2131362544;
      ImageView localImageView = ViewBindings.findChildViewById(paramView, 2131362544);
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
            i = 2131363245;
            TextView localTextView2 = ViewBindings.findChildViewById(paramView, 2131363245);
            if (localTextView2 != null) {
              return new ActionRowBinding((LinearLayout)paramView, localMaterialButton, localImageView, localTextView3, localTextView1, localTextView2);
            }
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558612, paramViewGroup, false);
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
