/*
 * Wraps a layout whose only bound view is its root ConstraintLayout, exposing it under two field
 * names. bind does no child lookups; inflate creates the layout, optionally attaches it, and binds
 * the root.
 */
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
  
  public DoubleLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout)
  {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }
  
  @NonNull
  public static DoubleLayoutBinding bind(@NonNull View rootView)
  {
    if (rootView != null) {
      // Both fields get the same object, so contentLayout and rootLayout are always identical; the
      // cast needs the root to be a ConstraintLayout.
      return new DoubleLayoutBinding((ConstraintLayout)rootView, (ConstraintLayout)rootView);
    }
    // Only reached for a null root, giving an exception that names the argument.
    throw new NullPointerException("rootView");
  }
  
  @NonNull
  public static DoubleLayoutBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DoubleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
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
