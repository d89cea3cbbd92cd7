package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding
  implements ViewBinding
{
  @NonNull
  public final BottomNavigationView bottomNav;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ConstraintLayout rootLayout;
  
  public BottomNavBinding(@NonNull ConstraintLayout paramConstraintLayout1, @NonNull ConstraintLayout paramConstraintLayout2, @NonNull BottomNavigationView paramBottomNavigationView)
  {
    this.rootLayout = paramConstraintLayout1;
    this.contentLayout = paramConstraintLayout2;
    this.bottomNav = paramBottomNavigationView;
  }
  
  @NonNull
  public static BottomNavBinding bind(@NonNull View paramView)
  {
    ConstraintLayout localConstraintLayout = (ConstraintLayout)paramView;
    BottomNavigationView localBottomNavigationView = ViewBindings.findChildViewById(paramView, 2131362820);
    if (localBottomNavigationView == null)
    {
      String resourceName = paramView.getResources().getResourceName(2131362820);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new BottomNavBinding(localConstraintLayout, localConstraintLayout, localBottomNavigationView);
  }
  
  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558432, paramViewGroup, false);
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
