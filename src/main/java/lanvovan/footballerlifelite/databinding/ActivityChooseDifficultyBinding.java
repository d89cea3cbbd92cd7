/*
 * Gives typed access to the difficulty-choice screen: its background image, container, value text
 * and next button. inflate creates R.layout.activity_choose_difficulty without attaching, adds it
 * to the parent only on request, and passes the root to bind. bind looks each view up in a fixed
 * order and builds the binding only when all four exist.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActivityChooseDifficultyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView difficultyBackground;

  @NonNull
  public final LinearLayout difficultyContainer;

  @NonNull
  public final TextView difficultyValue;

  @NonNull
  public final MaterialButton next;

  private ActivityChooseDifficultyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView difficultyBackground, @NonNull LinearLayout difficultyContainer,
      @NonNull TextView difficultyValue, @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.difficultyBackground = difficultyBackground;
    this.difficultyContainer = difficultyContainer;
    this.difficultyValue = difficultyValue;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout root, which bind needs; attaching
    // happens afterwards, and only when a non-null parent is given.
    View root = inflater.inflate(R.layout.activity_choose_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDifficultyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported below.
    int id;
    // Field names are camelCase but the ids are snake_case resources. The error therefore names
    // the resource, for example ":id/difficulty_value", not the field difficultyValue.
    missingId: {
      id = R.id.difficulty_background;
      ImageView difficultyBackground = ViewBindings.findChildViewById(rootView, id);
      if (difficultyBackground == null) {
        break missingId;
      }

      id = R.id.difficulty_container;
      LinearLayout difficultyContainer = ViewBindings.findChildViewById(rootView, id);
      if (difficultyContainer == null) {
        break missingId;
      }

      id = R.id.difficulty_value;
      TextView difficultyValue = ViewBindings.findChildViewById(rootView, id);
      if (difficultyValue == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivityChooseDifficultyBinding((LinearLayout) rootView, difficultyBackground,
          difficultyContainer, difficultyValue, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
