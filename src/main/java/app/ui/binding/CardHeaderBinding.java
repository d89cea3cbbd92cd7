/*
 * Binds ten views of a card layout into final fields: three linear layouts, two text views, a
 * gradient image view, two material buttons, a card view and the ConstraintLayout root. inflate
 * creates the layout and hands its root to bind. bind looks up the nine children in a fixed order
 * and either builds the binding or throws a NullPointerException that names the first ID it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GradientTransparentImageView avatarImage;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView captionText;

  /**
   * Stores the views as given, with no checks. Any caller other than bind must pass them in this
   * positional order.
   */
  public CardHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull GradientTransparentImageView avatarImage,
      @NonNull LinearLayout bodyLayout, @NonNull MaterialButton leftButton,
      @NonNull MaterialButton rightButton, @NonNull LinearLayout footerLayout,
      @NonNull CardView cardView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.bodyLayout = bodyLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.footerLayout = footerLayout;
    this.cardView = cardView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. The view is attached separately,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the message after the block reports the view whose
    // lookup failed.
    int id;
    missingId: {
      id = 2131362107;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      // Each null ends the block at once, so the later views are never looked up.
      LinearLayout goLiveListener = ViewBindings.findChildViewById(rootView, id);
      if (goLiveListener == null) {
        break missingId;
      }

      id = 2131362198;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = 2131362540;
      GradientTransparentImageView playerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playerPhoto == null) {
        break missingId;
      }

      id = 2131362649;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131362686;
      MaterialButton btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = 2131362687;
      MaterialButton btnStats = ViewBindings.findChildViewById(rootView, id);
      if (btnStats == null) {
        break missingId;
      }

      id = 2131362705;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131362706;
      CardView viewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsLayout == null) {
        break missingId;
      }

      id = 2131363576;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // Arguments match by position, not by local name. goLiveListener becomes headerLayout,
      // subscriptionText titleText, playerPhoto avatarImage, progressLayout bodyLayout, btnProfile
      // leftButton, btnStats rightButton, priceLayout footerLayout, viewsLayout cardView and
      // positionText captionText. Reordering the lookups or the arguments silently swaps fields of
      // the same type.
      return new CardHeaderBinding((ConstraintLayout) rootView, goLiveListener, subscriptionText,
          playerPhoto, progressLayout, btnProfile, btnStats, priceLayout, viewsLayout,
          positionText);
    }
    // getResourceName turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
