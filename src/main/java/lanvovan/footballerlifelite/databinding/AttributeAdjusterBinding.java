/*
 * Binds the attribute_adjuster layout, a linear layout row holding an attribute name, its value
 * text and two Material buttons. Instances come only from inflate or bind. bind finds the four
 * children in order and throws naming the first missing ID, so a returned binding always has every
 * field set. The root given to bind must be a LinearLayout, because the constructor call casts it.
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

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class AttributeAdjusterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attributeName;

  @NonNull
  public final TextView attributeValue;

  /**
   * Only a reference to the button; bind attaches no click handling, so any listener must be set
   * by the caller.
   */
  @NonNull
  public final MaterialButton deductButton;

  @NonNull
  public final MaterialButton plusButton;

  private AttributeAdjusterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attributeName, @NonNull TextView attributeValue,
      @NonNull MaterialButton deductButton, @NonNull MaterialButton plusButton) {
    this.rootView = rootView;
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
    this.deductButton = deductButton;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributeAdjusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so parent only provides layout parameters.
   * The explicit addView runs only when attachToParent is true, and a null parent in that case
   * throws NullPointerException.
   */
  @NonNull
  public static AttributeAdjusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attribute_adjuster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributeAdjusterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, getResourceName reports the exact
    // view that failed. For example, a missing plus_button leaves id at R.id.plus_button, and the
    // message ends in "id/plus_button".
    missingId: {
      id = R.id.attribute_name;
      TextView attributeName = ViewBindings.findChildViewById(rootView, id);
      if (attributeName == null) {
        break missingId;
      }

      id = R.id.attribute_value;
      TextView attributeValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeValue == null) {
        break missingId;
      }

      id = R.id.deduct_button;
      MaterialButton deductButton = ViewBindings.findChildViewById(rootView, id);
      if (deductButton == null) {
        break missingId;
      }

      id = R.id.plus_button;
      MaterialButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is handed a view of any other
      // type, even when all four children exist.
      return new AttributeAdjusterBinding((LinearLayout) rootView, attributeName, attributeValue,
          deductButton, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
