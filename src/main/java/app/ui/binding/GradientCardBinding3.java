/*
 * Gives direct access to a card laid out in a ConstraintLayout: two MaterialButtons, a
 * GradientTransparentImageView, a LinearLayout, a TextView and a FrameLayout. Inflate creates the
 * card, and bind resolves those six children by id one after another. Bind returns a binding only
 * when every child is present; otherwise it throws with the name of the first absent child. The
 * binding keeps references only and adds no listeners or state of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

public final class GradientCardBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final GradientTransparentImageView backgroundImage;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final TextView caption;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Assigns the views without validation. The non-null promise on the fields therefore holds only
   * when the instance comes from bind, or from a caller that checks its own arguments.
   */
  public GradientCardBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton,
      @NonNull GradientTransparentImageView backgroundImage,
      @NonNull MaterialButton secondaryButton, @NonNull LinearLayout detailRow,
      @NonNull TextView caption, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.backgroundImage = backgroundImage;
    this.secondaryButton = secondaryButton;
    this.detailRow = detailRow;
    this.caption = caption;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit that
    // parent. The explicit addView afterward attaches the same root that bind receives. With
    // attachToParent true and a null parent, the call throws at addView.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientCardBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362004;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362029;
      GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131362094;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362107;
      LinearLayout detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }

      id = 2131362416;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131362972;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means bind must be given this card's root, not one of
      // its children or the root of another layout.
      return new GradientCardBinding3((ConstraintLayout) rootView, primaryButton, backgroundImage,
          secondaryButton, detailRow, caption, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
