package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DoubleLayoutBinding
  implements ViewBinding
{
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ConstraintLayout rootLayout;
  
  public DoubleLayoutBinding(@NonNull ConstraintLayout paramConstraintLayout1, @NonNull ConstraintLayout paramConstraintLayout2)
  {
    this.rootLayout = paramConstraintLayout1;
    this.contentLayout = paramConstraintLayout2;
  }
  
  @NonNull
  public static DoubleLayoutBinding bind(@NonNull View paramView)
  {
    if (paramView != null) {
      return new DoubleLayoutBinding((ConstraintLayout)paramView, (ConstraintLayout)paramView);
    }
    throw new NullPointerException("rootView");
  }
  
  @NonNull
  public static DoubleLayoutBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static DoubleLayoutBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558431, paramViewGroup, false);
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
