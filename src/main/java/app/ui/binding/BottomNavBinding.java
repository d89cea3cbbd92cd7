/*
 * Holds typed references to the views of a bottom navigation bar: a bottom app bar, a floating
 * action button, five navigation item rows and two labels. inflate adds the bottom_nav layout
 * directly into a parent, and bind then looks up every child by id under that parent, so the
 * binding's root is the parent itself. bind either returns a binding with all nine views set or
 * throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lanvovan.footballerlifelite.R;

public final class BottomNavBinding implements ViewBinding {
  /**
   * When made by inflate, this is the caller's parent rather than a view taken from the layout,
   * because bind is handed the parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final LinearLayout navItem1;

  @NonNull
  public final LinearLayout navItem2;

  @NonNull
  public final LinearLayout navItem3;

  @NonNull
  public final LinearLayout navItem4;

  @NonNull
  public final LinearLayout navItem5;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  public BottomNavBinding(@NonNull View rootView, @NonNull BottomAppBar bottomAppBar,
      @NonNull FloatingActionButton actionButton, @NonNull LinearLayout navItem1,
      @NonNull LinearLayout navItem2, @NonNull LinearLayout navItem3,
      @NonNull LinearLayout navItem4, @NonNull LinearLayout navItem5, @NonNull TextView labelOne,
      @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.actionButton = actionButton;
    this.navItem1 = navItem1;
    this.navItem2 = navItem2;
    this.navItem3 = navItem3;
    this.navItem4 = navItem4;
    this.navItem5 = navItem5;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation because parent becomes the root of the binding; a null here
    // fails early with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no separate addView is needed
    // and bind can find them under parent straight away.
    inflater.inflate(R.layout.bottom_nav, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // id is assigned before each lookup, so a break jumps to the throw with id still naming that
    // child; e.g. if nav_item_3 is absent, id holds R.id.nav_item_3 and the message reports it.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.nav_item_1;
      LinearLayout navItem1 = ViewBindings.findChildViewById(rootView, id);
      if (navItem1 == null) {
        break missingId;
      }

      id = R.id.nav_item_2;
      LinearLayout navItem2 = ViewBindings.findChildViewById(rootView, id);
      if (navItem2 == null) {
        break missingId;
      }

      id = R.id.nav_item_3;
      LinearLayout navItem3 = ViewBindings.findChildViewById(rootView, id);
      if (navItem3 == null) {
        break missingId;
      }

      id = R.id.nav_item_4;
      LinearLayout navItem4 = ViewBindings.findChildViewById(rootView, id);
      if (navItem4 == null) {
        break missingId;
      }

      id = R.id.nav_item_5;
      LinearLayout navItem5 = ViewBindings.findChildViewById(rootView, id);
      if (navItem5 == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new BottomNavBinding(rootView, bottomAppBar, actionButton, navItem1, navItem2,
          navItem3, navItem4, navItem5, labelOne, labelTwo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
