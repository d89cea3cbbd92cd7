/*
 * Wraps the layout_training_change layout: a LinearLayout root holding a training-item TextView, a
 * number TextView, and plus and subtract Buttons. inflate builds the tree and hands it to bind.
 * bind fetches each child by ID in order and throws NullPointerException naming the first absent
 * one. Callers read and update the number text and wire the two buttons through the public fields.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class LayoutTrainingChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final Button subtractButton;

  @NonNull
  public final TextView trainingItem;

  private LayoutTrainingChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView number,
      @NonNull Button plusButton, @NonNull Button subtractButton, @NonNull TextView trainingItem) {
    this.rootView = rootView;
    this.number = number;
    this.plusButton = plusButton;
    this.subtractButton = subtractButton;
    this.trainingItem = trainingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainingChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainingChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this item's root, not the parent. The parent still
    // provides layout parameters, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.layout_training_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainingChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    // The four lookups run in the order number, plus_button, subtract_button, training_item. For
    // example, a missing subtract_button leaves id at R.id.subtract_button, and training_item is
    // never checked.
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.plus_button;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.subtract_button;
      Button subtractButton = ViewBindings.findChildViewById(rootView, id);
      if (subtractButton == null) {
        break missingId;
      }

      id = R.id.training_item;
      TextView trainingItem = ViewBindings.findChildViewById(rootView, id);
      if (trainingItem == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast requires the root to be a LinearLayout.
      return new LayoutTrainingChangeBinding((LinearLayout) rootView, number, plusButton,
          subtractButton, trainingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
