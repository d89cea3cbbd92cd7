/*
 * Adds the view_difficulty_group layout's views straight into the given parent, then has bind find
 * the buttons container and the title under that parent, so the binding's root is the parent and
 * not a new view. bind checks each required child in turn, and the first one it cannot find ends
 * the lookup with a NullPointerException naming that view's resource.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ViewDifficultyGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout difficultyButtonsContainer;

  @NonNull
  public final TextView difficultyGroupTitle;

  private ViewDifficultyGroupBinding(@NonNull View rootView,
      @NonNull LinearLayout difficultyButtonsContainer, @NonNull TextView difficultyGroupTitle) {
    this.rootView = rootView;
    this.difficultyButtonsContainer = difficultyButtonsContainer;
    this.difficultyGroupTitle = difficultyGroupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDifficultyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflate always attaches the layout to it and bind then
    // searches it, so a null parent fails here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_difficulty_group, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDifficultyGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before it searches, so after a break out of this block, id names
    // exactly the view that was not found.
    missingId: {
      id = R.id.difficulty_buttons_container;
      LinearLayout difficultyButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (difficultyButtonsContainer == null) {
        break missingId;
      }

      id = R.id.difficulty_group_title;
      TextView difficultyGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (difficultyGroupTitle == null) {
        break missingId;
      }

      return new ViewDifficultyGroupBinding(rootView, difficultyButtonsContainer,
          difficultyGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
