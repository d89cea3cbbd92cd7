/*
 * Gives typed access to a LinearLayout-rooted layout containing a ScrollView, an inner
 * LinearLayout and a TabLayout. The inflate overloads build the tree and pass it to bind, which
 * looks up all three children and returns a binding only when each exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import lanvovan.footballerlifelite.R;

public final class TabbedScrollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The constructor takes scrollView before container, the reverse of their field declaration
   * order; bind passes them in this constructor order.
   */
  public TabbedScrollBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout container, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.container = container;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558551, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedScrollBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Field names differ from the layout ids: scrollView comes from scrollViewStats, container
      // from statsContainer and tabLayout from tabLayoutStats.
      id = R.id.scrollViewStats;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabLayoutStats;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException at this cast.
      return new TabbedScrollBinding((LinearLayout) rootView, scrollView, container, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
