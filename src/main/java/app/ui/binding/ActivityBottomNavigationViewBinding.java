/*
 * ViewBinding for the activity_bottom_navigation_view layout: inflate builds the view tree, and
 * bind checks that the tree holds a bottom_nav child before wrapping it. The root ConstraintLayout
 * is stored as both rootLayout and contentLayout.
 */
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

import lanvovan.footballerlifelite.R;

public final class ActivityBottomNavigationViewBinding
  implements ViewBinding
{
  @NonNull
  public final BottomNavigationView bottomNav;
  /**
   * When built by bind, this is the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ConstraintLayout rootLayout;
  
  public ActivityBottomNavigationViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull BottomNavigationView bottomNav)
  {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.bottomNav = bottomNav;
  }
  
  @NonNull
  public static ActivityBottomNavigationViewBinding bind(@NonNull View rootView)
  {
    // The cast throws if the layout's root is not a ConstraintLayout.
    ConstraintLayout rootLayout = (ConstraintLayout)rootView;
    // findChildViewById searches the root's descendants, not the root itself.
    BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, R.id.bottom_nav);
    if (bottomNav == null)
    {
      String resourceName = rootView.getResources().getResourceName(R.id.bottom_nav);
      // The message carries the id's full resource name, in the form package:id/bottom_nav.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ActivityBottomNavigationViewBinding(rootLayout, rootLayout, bottomNav);
  }
  
  @NonNull
  public static ActivityBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // attachToRoot is false even when attaching, so the parent only supplies layout params; the
    // view is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom_navigation_view, parent, false);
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
