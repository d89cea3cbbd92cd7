/*
 * Holds typed references to the views of the activity_quick_youth layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id and calls the private constructor only when all of
 * them are found. A missing child throws instead of giving null, so every public field is non-null
 * on any instance that exists.
 */
package lanvovan.footballerlifelite.databinding;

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

public final class ActivityQuickYouthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientTransparentImageView imageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final LinearLayout youthExperienceView;

  private ActivityQuickYouthBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientTransparentImageView imageView, @NonNull LinearLayout linearLayout2,
      @NonNull MaterialButton next, @NonNull LinearLayout youthExperienceView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.next = next;
    this.youthExperienceView = youthExperienceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickYouthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickYouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_quick_youth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickYouthBinding bind(@NonNull View rootView) {
    int id;
    // The label lets the first failed lookup jump past the constructor. Since id always holds the
    // most recent lookup's id, the message names the first missing view in this order.
    missingId: {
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

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.youthExperienceView;
      LinearLayout youthExperienceView = ViewBindings.findChildViewById(rootView, id);
      if (youthExperienceView == null) {
        break missingId;
      }

      return new ActivityQuickYouthBinding((ConstraintLayout) rootView, imageView, linearLayout2,
          next, youthExperienceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
