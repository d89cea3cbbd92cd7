/*
 * Binds a view tree whose root is a DrawerLayout and exposes twenty-eight descendant views, plus
 * the root in two fields, as final fields. inflate builds the tree and hands it to bind. bind
 * looks up every child in a fixed order, mostly by literal id and once through the R.id.bottom_nav
 * constant. It aborts with the first missing id's resource name. The constructor's parameters
 * follow the lookup order, not the field order, so the long argument list in bind is the one place
 * that ties each found view to its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import lanvovan.footballerlifelite.R;

/**
 * A ViewBinding class for a layout with a DrawerLayout root and a NavigationView.
 */
public final class NavDrawerBinding implements ViewBinding {
  
  /**
   * Root of the bound tree. bind passes the cast root here and again as drawerLayout.
   */
  @NonNull
  public final DrawerLayout rootView;
  
  @NonNull
  public final LinearLayout headerLayout;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final ImageView avatarImage;
  
  @NonNull
  public final CardView cardView;
  
  @NonNull
  public final Toolbar toolbar;
  
  @NonNull
  public final LinearLayout menuLayout;
  
  @NonNull
  public final TextView labelOne;
  
  @NonNull
  public final TextView labelTwo;
  
  @NonNull
  public final TextView labelThree;
  
  @NonNull
  public final LinearLayout actionLayout;
  
  @NonNull
  public final TextView subtitleOne;
  
  @NonNull
  public final TextView subtitleTwo;
  
  /**
   * Filled from the view under R.id.bottom_nav. A view of another type under that id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final NavigationView navigationView;
  
  @NonNull
  public final TextView hintText;
  
  @NonNull
  public final LinearLayout rowOne;
  
  @NonNull
  public final LinearLayout rowTwo;
  
  @NonNull
  public final LinearLayout rowThree;
  
  @NonNull
  public final LinearLayout rowFour;
  
  @NonNull
  public final TextView detailOne;
  
  @NonNull
  public final TextView detailTwo;
  
  @NonNull
  public final TextView detailThree;
  
  // The same view as rootView
  @NonNull
  public final DrawerLayout drawerLayout;
  
  @NonNull
  public final ScrollView scrollView;
  
  @NonNull
  public final LinearLayout contentLayout;
  
  @NonNull
  public final ImageView iconImage;
  
  /**
   * divider and the two separators are typed as plain View, so any kind of view under those ids is
   * accepted.
   */
  @NonNull
  public final View divider;
  
  @NonNull
  public final View separatorA;
  
  @NonNull
  public final View separatorB;
  
  @NonNull
  public final ImageView logoImage;
  
  /**
   * Parameter order follows the lookup order in bind, not the field order. With many TextView and
   * LinearLayout parameters, a swapped argument compiles and silently binds the wrong view.
   */
  public NavDrawerBinding(@NonNull DrawerLayout rootView, @NonNull ImageView logoImage,
      @NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull View divider, @NonNull View separatorA,
      @NonNull View separatorB, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull ImageView avatarImage, @NonNull CardView cardView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout menuLayout, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull LinearLayout actionLayout,
      @NonNull TextView subtitleOne, @NonNull TextView subtitleTwo,
      @NonNull NavigationView navigationView, @NonNull TextView hintText,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour, @NonNull TextView detailOne, @NonNull TextView detailTwo,
      @NonNull TextView detailThree) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.divider = divider;
    this.separatorA = separatorA;
    this.separatorB = separatorB;
    this.drawerLayout = drawerLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.cardView = cardView;
    this.toolbar = toolbar;
    this.menuLayout = menuLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.actionLayout = actionLayout;
    this.subtitleOne = subtitleOne;
    this.subtitleTwo = subtitleTwo;
    this.navigationView = navigationView;
    this.hintText = hintText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  
  @NonNull
  public DrawerLayout getDrawerLayout() {
    // Typed access to the root. It returns the same object as getRoot and as the drawerLayout
    // field.
    return rootView;
  }
  
  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-eight lookups share this one exit. Each writes its id first, so a break leaves id
    // naming the view that was absent. Only the first absent view in this order is reported, even
    // when several are missing.
    missingId: {
      id = 2131361980;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      
      id = 2131362108;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      
      id = 2131362153;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      
      id = 2131362173;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      
      id = 2131362337;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      
      id = 2131362338;
      View separatorA = ViewBindings.findChildViewById(rootView, id);
      if (separatorA == null) {
        break missingId;
      }
      
      id = 2131362339;
      View separatorB = ViewBindings.findChildViewById(rootView, id);
      if (separatorB == null) {
        break missingId;
      }
      
      // The cast sits between lookups. A root that is not a DrawerLayout throws ClassCastException
      // before headerLayout and the later views are checked, while a missing earlier view is still
      // reported first. The root is cast rather than looked up because findChildViewById searches
      // descendants only.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      
      id = 2131362482;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      
      id = 2131362483;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      
      id = 2131362502;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      
      id = 2131362672;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      
      id = 2131362673;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      
      id = 2131362675;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      
      id = 2131362692;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }
      
      id = 2131362693;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }
      
      id = 2131362696;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }
      
      id = 2131362753;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      
      id = 2131362754;
      TextView subtitleOne = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOne == null) {
        break missingId;
      }
      
      id = 2131362786;
      TextView subtitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTwo == null) {
        break missingId;
      }
      
      // Unlike the other lookups, this id comes from the R constant, but it feeds the same failure
      // path.
      id = R.id.bottom_nav;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      
      id = 2131362863;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      
      id = 2131363070;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }
      
      id = 2131363247;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }
      
      id = 2131363449;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }
      
      id = 2131363563;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }
      
      id = 2131363565;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }
      
      id = 2131363579;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }
      
      id = 2131363599;
      TextView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }
      
      // drawerLayout is passed twice, as the root and as the drawerLayout argument, so both fields
      // hold the same object.
      return new NavDrawerBinding(drawerLayout, logoImage, scrollView, contentLayout, iconImage,
          divider, separatorA, separatorB, drawerLayout, headerLayout, titleText, avatarImage,
          cardView, toolbar, menuLayout, labelOne, labelTwo, labelThree, actionLayout,
          subtitleOne, subtitleTwo, navigationView, hintText, rowOne, rowTwo, rowThree, rowFour,
          detailOne, detailTwo, detailThree);
    }
    // Converts the failing id to its resource name so the exception message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
