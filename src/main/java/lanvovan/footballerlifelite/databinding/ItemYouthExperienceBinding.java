/*
 * Binds the item_youth_experience layout to six TextViews under a LinearLayout root: age, assist,
 * capacity, club name, color and goal. inflate creates the tree and always finishes through bind.
 * bind looks the six views up by ID in a fixed order, and the first miss stops the process with a
 * NullPointerException naming that ID. A returned binding never has a null field.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemYouthExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final TextView assist;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView color;

  @NonNull
  public final TextView goal;

  private ItemYouthExperienceBinding(@NonNull LinearLayout rootView, @NonNull TextView ageView,
      @NonNull TextView assist, @NonNull TextView capacity, @NonNull TextView clubName,
      @NonNull TextView color, @NonNull TextView goal) {
    this.rootView = rootView;
    this.ageView = ageView;
    this.assist = assist;
    this.capacity = capacity;
    this.clubName = clubName;
    this.color = color;
    this.goal = goal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYouthExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYouthExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_youth_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYouthExperienceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    // id tracks the lookup in progress. If ageView and assist resolve but capacity does not, the
    // break leaves id equal to R.id.capacity, so the error names capacity and skips clubName,
    // color and goal.
    missingId: {
      id = R.id.ageView;
      TextView ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = R.id.assist;
      TextView assist = ViewBindings.findChildViewById(rootView, id);
      if (assist == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      // This layout uses the ID clubName, not club_name. The two are different R constants, so a
      // view tagged club_name would not satisfy this lookup.
      id = R.id.clubName;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is raised here.
      return new ItemYouthExperienceBinding((LinearLayout) rootView, ageView, assist, capacity,
          clubName, color, goal);
    }
    // getResourceName gives the package-qualified name of the failing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
