/*
 * Binds the childhood-experience choose layout to typed fields. inflate builds
 * R.layout.activity_childhood_experience_choose detached, adds it to a parent only on request, and
 * hands the root to bind. bind finds the back, full and quick youth-period buttons, the card, the
 * image and the linear layout by id and stores them in final fields. It fails fast with a
 * NullPointerException naming the first id it could not find, so a returned binding never has a
 * null field.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/**
 * getRoot yields the ConstraintLayout on which bind was called; every field is a view found below
 * it.
 */
public final class ActivityChildhoodExperienceChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton fullYouthPeriodButton;

  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton quickYouthPeriodButton;

  private ActivityChildhoodExperienceChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton back, @NonNull CardView cardView,
      @NonNull MaterialButton fullYouthPeriodButton, @NonNull GradientTransparentImageView imageView,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton quickYouthPeriodButton) {
    this.rootView = rootView;
    this.back = back;
    this.cardView = cardView;
    this.fullYouthPeriodButton = fullYouthPeriodButton;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.quickYouthPeriodButton = quickYouthPeriodButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildhoodExperienceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildhoodExperienceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the returned view is the layout root
    // rather than the parent. A non-null parent still contributes layout params.
    View root = inflater.inflate(R.layout.activity_childhood_experience_choose, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildhoodExperienceChooseBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported below.
    int id;
    // id lives outside the block so the code after it can name whichever lookup broke out.
    missingId: {
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fullYouthPeriodButton;
      MaterialButton fullYouthPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (fullYouthPeriodButton == null) {
        break missingId;
      }

      // The view under this id must be a GradientTransparentImageView; any other type fails the
      // typed assignment with ClassCastException.
      id = R.id.imageView;
      GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.quickYouthPeriodButton;
      MaterialButton quickYouthPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (quickYouthPeriodButton == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here, even when every child
      // was found.
      return new ActivityChildhoodExperienceChooseBinding((ConstraintLayout) rootView, back,
          cardView, fullYouthPeriodButton, imageView, linearLayout2, quickYouthPeriodButton);
    }
    // For example, a layout without the back button gives a message ending in ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
