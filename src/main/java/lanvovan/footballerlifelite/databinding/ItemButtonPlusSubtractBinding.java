/*
 * Holds typed references to the item_button_plus_subtract layout: a root LinearLayout, two
 * TextViews and two Buttons. inflate builds the tree and hands it to bind, and bind fetches
 * attribute, buttonPlus, buttonSubtract and figure in that order, constructing the binding only
 * when all four exist. No listeners or text are set here; callers work on the public fields.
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

public final class ItemButtonPlusSubtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final Button buttonPlus;

  @NonNull
  public final Button buttonSubtract;

  @NonNull
  public final TextView figure;

  private ItemButtonPlusSubtractBinding(@NonNull LinearLayout rootView, @NonNull TextView attribute,
      @NonNull Button buttonPlus, @NonNull Button buttonSubtract, @NonNull TextView figure) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.buttonPlus = buttonPlus;
    this.buttonSubtract = buttonSubtract;
    this.figure = figure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonPlusSubtractBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached; callers add getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonPlusSubtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned view is this layout's root, which
    // bind expects.
    View root = inflater.inflate(R.layout.item_button_plus_subtract, parent, false);
    // Calling with attachToParent true and a null parent reaches addView on null, so a parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonPlusSubtractBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Setting id before each lookup keeps it pointing at the view just searched, so the break path
    // reports the first missing one; e.g. an absent buttonSubtract gives a message ending in its
    // entry name.
    missingId: {
      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      Button buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonSubtract;
      Button buttonSubtract = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubtract == null) {
        break missingId;
      }

      id = R.id.figure;
      TextView figure = ViewBindings.findChildViewById(rootView, id);
      if (figure == null) {
        break missingId;
      }

      return new ItemButtonPlusSubtractBinding((LinearLayout) rootView, attribute, buttonPlus,
          buttonSubtract, figure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
