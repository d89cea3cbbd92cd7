/*
 * Wraps the views of the gradient_card layout in one object with typed fields: a ConstraintLayout
 * root holding a MaterialButton, a CardView, a content LinearLayout, a
 * GradientTransparentImageView background and a title text. Both inflate overloads lead to bind,
 * which finds each of the five children by id and builds the binding only when every one is found.
 * A missing id ends the search with a NullPointerException naming that id, so a returned binding
 * never holds a null field.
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

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class GradientCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as the app's GradientTransparentImageView, so the view with id backgroundImage in the
   * layout must be of that class or a subclass of it.
   */
  @NonNull
  public final GradientTransparentImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  public GradientCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull GradientTransparentImageView backgroundImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false every time and adds the root by hand below; parent
    // therefore only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gradient_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientCardBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named below.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view; e.g. if
    // actionButton and cardView are found but contentLayout is not, the block exits at the third
    // check with id equal to R.id.contentLayout.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new GradientCardBinding2((ConstraintLayout) rootView, actionButton, cardView,
          contentLayout, backgroundImage, titleText);
    }
    // The numeric id is turned into its package:type/entry name, so the exception says which view
    // is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
