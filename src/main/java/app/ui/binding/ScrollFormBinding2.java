/*
 * Gives typed access to the scroll_form layout: a LinearLayout root containing a ScrollView, an
 * inner LinearLayout and a year Spinner. Both inflate overloads reach bind, which checks three ids
 * in order and builds the object only if all are present. If one is missing, the id of that view
 * is turned into a resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Instances only store view references; scrolling, spinner items and child views of mainLayout are
 * left to callers.
 */
public final class ScrollFormBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final Spinner yearSpinner;

  public ScrollFormBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull ScrollView mainScroll, @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mainScroll = mainScroll;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The id for mainLayout is a plain int literal rather than an R.id field; it is also the
      // value passed to getResourceName if this lookup fails.
      id = 2131363057;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // mainScroll is checked after mainLayout, so if both are missing the message names the
      // mainLayout id.
      id = R.id.mainScroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.yearSpinner;
      Spinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a wrong root
      // type surfaces as ClassCastException here.
      return new ScrollFormBinding2((LinearLayout) rootView, mainLayout, mainScroll, yearSpinner);
    }
    // getResourceName resolves the stored int; for the literal id above, this only yields a name
    // if it exists in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
