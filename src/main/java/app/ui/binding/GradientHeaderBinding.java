/*
 * Holds typed references to the gradient_header layout: a ConstraintLayout root with a
 * GradientTransparentImageView, a content LinearLayout, an action MaterialButton and a footer
 * LinearLayout. Either inflate method builds the layout and passes its root to bind. bind finds
 * the four children by ID and builds the binding, or throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class GradientHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GradientTransparentImageView backgroundImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Assigns the root and the four views unchecked. The two LinearLayout parameters must be passed
   * in the order bind uses, since swapping them would still compile.
   */
  public GradientHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientTransparentImageView backgroundImage, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the inflater returns the layout's own root. A
    // true attachToParent attaches that root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.gradient_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientHeaderBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so that a missing view can be named in the error.
    int id;
    // The order is background_image, content_layout, action_button, footer_layout. If
    // action_button is missing, for example, the two views before it are found, footer_layout is
    // never searched, and the message names action_button.
    missingId: {
      id = R.id.background_image;
      GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, or it throws a
      // ClassCastException after all four lookups succeeded.
      return new GradientHeaderBinding((ConstraintLayout) rootView, backgroundImage, contentLayout,
          actionButton, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
