package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding
  implements ViewBinding
{
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView textView;
  
  public SingleTextBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull TextView paramTextView)
  {
    this.rootLayout = paramConstraintLayout;
    this.textView = paramTextView;
  }
  
  @NonNull
  public static SingleTextBinding bind(@NonNull View paramView)
  {
    TextView localTextView = ViewBindings.findChildViewById(paramView, 2131363402);
    if (localTextView == null)
    {
      String resourceName = paramView.getResources().getResourceName(2131363402);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new SingleTextBinding((ConstraintLayout)paramView, localTextView);
  }
  
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558558, paramViewGroup, false);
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
