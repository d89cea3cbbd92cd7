/*
 * Binds a ConstraintLayout root to ten required children: a GradientTransparentImageView, a
 * CardView, a FrameLayout, two MaterialButtons and five TextViews. The one-argument inflate
 * delegates with no parent; the three-argument form inflates one fixed layout resource and
 * optionally attaches it, and both finish in bind. bind checks the children one at a time in
 * ascending id order and stops at the first missing one, so a partly built binding is never
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class GradientCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GradientTransparentImageView backgroundImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView titleText;

  /**
   * The eleven parameters are positional, five of them TextView, and follow the lookup order of
   * bind rather than the field order. Swapping two text views compiles and stores them under each
   * other's field names without any error.
   */
  public GradientCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull MaterialButton primaryButton, @NonNull GradientTransparentImageView backgroundImage,
      @NonNull MaterialButton secondaryButton, @NonNull CardView cardView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull FrameLayout overlayLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.backgroundImage = backgroundImage;
    this.secondaryButton = secondaryButton;
    this.cardView = cardView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the layout attributes on the
    // XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131361938;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362006;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362029;
      // Assigning to GradientTransparentImageView checks the result against that class. A
      // different view type under this id ends in ClassCastException rather than the missing-view
      // message.
      GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131362085;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362554;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362575;
      // textOne and textTwo have consecutive ids and share a type, so their order here must stay
      // matched with the constructor's parameters.
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131362576;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131362737;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131362746;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131363042;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      return new GradientCardBinding((ConstraintLayout) rootView, titleText, primaryButton,
          backgroundImage, secondaryButton, cardView, textOne, textTwo, textThree, textFour,
          overlayLayout);
    }
    // For example, if the title, buttons and image are found but cardView is not, id is 2131362554
    // when the block breaks, and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
