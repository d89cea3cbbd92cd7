/*
 * Binds the item_difficulty_option layout, a CardView holding a name, a point value and a
 * description text. inflate builds the card and passes it to bind. bind resolves the three
 * TextViews by id and returns a binding whose root is the card itself. Callers can reach the card
 * through both getRoot and difficultyOptionCard, which refer to the same object.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemDifficultyOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  /**
   * Same reference as rootView; bind assigns both from the one card.
   */
  @NonNull
  public final CardView difficultyOptionCard;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView optionPoint;

  private ItemDifficultyOptionBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull CardView difficultyOptionCard, @NonNull TextView optionName,
      @NonNull TextView optionPoint) {
    this.rootView = rootView;
    this.description = description;
    this.difficultyOptionCard = difficultyOptionCard;
    this.optionName = optionName;
    this.optionPoint = optionPoint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDifficultyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDifficultyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_difficulty_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDifficultyOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The card is the root rather than a child, so it is taken by cast with no lookup and no
      // null check. If the root is not a CardView, this throws ClassCastException before
      // optionName is searched.
      CardView difficultyOptionCard = (CardView) rootView;

      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.optionPoint;
      TextView optionPoint = ViewBindings.findChildViewById(rootView, id);
      if (optionPoint == null) {
        break missingId;
      }

      return new ItemDifficultyOptionBinding((CardView) rootView, description,
          difficultyOptionCard, optionName, optionPoint);
    }
    // Only the three TextView ids can reach this point; a wrong root type surfaces as a cast
    // failure, not as a missing-view error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
