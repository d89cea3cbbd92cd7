package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleTextBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout firstLayout;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView thirdText;
  
  public TripleTextBinding(@NonNull LinearLayout paramLinearLayout1, @NonNull LinearLayout paramLinearLayout2, @NonNull TextView paramTextView1, 
                           @NonNull TextView paramTextView2, @NonNull TextView paramTextView3)
  {
    this.rootLayout = paramLinearLayout1;
    this.firstLayout = paramLinearLayout2;
    this.firstText = paramTextView1;
    this.secondText = paramTextView2;
    this.thirdText = paramTextView3;
  }
  
  @NonNull
  public static TripleTextBinding bind(@NonNull View paramView)
  {
    int i = 2131362195;
    LinearLayout localLinearLayout = ViewBindings.findChildViewById(paramView, 2131362195);
    if (localLinearLayout != null)
    {
      i = 2131362266;
      TextView localTextView2 = ViewBindings.findChildViewById(paramView, 2131362266);
      if (localTextView2 != null)
      {
        i = 2131362674;
        TextView localTextView1 = ViewBindings.findChildViewById(paramView, 2131362674);
        if (localTextView1 != null)
        {
          i = 2131362734;
          TextView localTextView3 = ViewBindings.findChildViewById(paramView, 2131362734);
          if (localTextView3 != null) {
            return new TripleTextBinding((LinearLayout)paramView, localLinearLayout, localTextView2, localTextView1, localTextView3);
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    View localView = paramLayoutInflater.inflate(2131558559, paramViewGroup, false);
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
