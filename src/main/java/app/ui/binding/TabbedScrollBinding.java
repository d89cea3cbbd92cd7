package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import f.P_2;
import f.S_2;
import L1.b_2;
import L1.c_2;
import com.google.android.material.tabs.TabLayout;
import lanvovan.footballerlifelite.R;

public final class TabbedScrollBinding implements b_2 {
  @P_2
  public final LinearLayout rootView;

  @P_2
  public final LinearLayout container;

  @P_2
  public final ScrollView scrollView;

  @P_2
  public final TabLayout tabLayout;

  public TabbedScrollBinding(@P_2 LinearLayout rootView, @P_2 ScrollView scrollView,
      @P_2 LinearLayout container, @P_2 TabLayout tabLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.container = container;
    this.tabLayout = tabLayout;
  }

  @Override
  @P_2
  public View a() {
    return rootView;
  }

  @P_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @P_2
  public static TabbedScrollBinding inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static TabbedScrollBinding inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558551, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static TabbedScrollBinding bind(@P_2 View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.scrollViewStats;
      ScrollView scrollView = (ScrollView) c_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout container = (LinearLayout) c_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabLayoutStats;
      TabLayout tabLayout = (TabLayout) c_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new TabbedScrollBinding((LinearLayout) rootView, scrollView, container, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
