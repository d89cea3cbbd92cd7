/*
 * Binds a ConstraintLayout tree that holds a MaterialButton, a GradientTransparentImageView, a
 * TextView, a TabLayout and a ViewPager2, giving callers a typed final field for each. inflate
 * builds the tree from its layout resource and calls bind. bind finds the five children in
 * ascending id order and throws with the resource name of the first one that is absent. Otherwise
 * it constructs the binding, and getRoot returns the view bind was given, cast to
 * ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton materialButton, @NonNull GradientTransparentImageView imageView,
      @NonNull TextView textView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.materialButton = materialButton;
    this.imageView = imageView;
    this.textView = textView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so root is the inflated view. parent only supplies layout
    // parameters unless attachToParent adds the view afterwards.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // If several children are missing, the message names only the earliest in this sequence, since
    // the block exits at the first null.
    missingId: {
      id = 2131362075;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = 2131362485;
      // The lookup result is cast to GradientTransparentImageView at this assignment, so the
      // layout must declare that class under this id or a ClassCastException is thrown.
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363188;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363312;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363544;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a tree whose root is not a
      // ConstraintLayout.
      return new TabPagerBinding3((ConstraintLayout) rootView, materialButton, imageView, textView,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
