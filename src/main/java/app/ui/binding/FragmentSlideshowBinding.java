/*
 * Binds the fragment_slideshow layout, exposing its ConstraintLayout root and one required
 * TextView that bind finds by a numeric id literal; inflate loads the layout and delegates to
 * bind.
 */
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

import lanvovan.footballerlifelite.R;

public final class FragmentSlideshowBinding
  implements ViewBinding
{
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView textView;
  
  public FragmentSlideshowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView)
  {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
  
  @NonNull
  public static FragmentSlideshowBinding bind(@NonNull View rootView)
  {
    // A null lookup throws at once and reports the resource name of that same literal id, so no
    // binding with a null textView is built.
    TextView textView = ViewBindings.findChildViewById(rootView, 2131363402);
    if (textView == null)
    {
      String resourceName = rootView.getResources().getResourceName(2131363402);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new FragmentSlideshowBinding((ConstraintLayout)rootView, textView);
  }
  
  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // A true attachToParent needs a non-null parent; otherwise the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * getRoot and getRootLayout return the same ConstraintLayout, typed as View and as
   * ConstraintLayout respectively.
   */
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
