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
  
  public ImageTextBinding2(@NonNull LinearLayout paramLinearLayout1, @NonNull ImageView paramImageView, @NonNull TextView paramTextView, @NonNull LinearLayout paramLinearLayout2)
  {
    this.rootLayout = paramLinearLayout1;
    this.iconImage = paramImageView;
    this.textView = paramTextView;
    this.footerLayout = paramLinearLayout2;
  }
  
  @NonNull
  public static ImageTextBinding2 bind(@NonNull View paramView)
  {
    int i = 2131362176;
    ImageView localImageView = ViewBindings.findChildViewById(paramView, 2131362176);
    if (localImageView != null)
    {
      i = 2131362179;
      TextView localTextView = ViewBindings.findChildViewById(paramView, 2131362179);
      if (localTextView != null)
      {
        i = 2131362967;
        LinearLayout localLinearLayout = ViewBindings.findChildViewById(paramView, 2131362967);
        if (localLinearLayout != null) {
          return new ImageTextBinding2((LinearLayout)paramView, localImageView, localTextView, localLinearLayout);
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558484, paramViewGroup, false);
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
