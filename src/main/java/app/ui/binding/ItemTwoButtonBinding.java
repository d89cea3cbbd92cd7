/*
 * Binds the item_two_button layout: a LinearLayout root holding two TextViews, head and label, and
 * two MaterialButtons, leftBtn and rightBtn. inflate inflates the layout without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the four children in
 * order and throws a NullPointerException naming the first missing id, so a returned binding has
 * all four views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ItemTwoButtonBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView head;

  @androidx.annotation.NonNull
  public final TextView label;

  @androidx.annotation.NonNull
  public final MaterialButton leftBtn;

  @androidx.annotation.NonNull
  public final MaterialButton rightBtn;

  /**
   * Both buttons share a type, as do both TextViews, so swapped arguments compile; bind passes
   * them in this exact order.
   */
  public ItemTwoButtonBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView head, @androidx.annotation.NonNull TextView label,
      @androidx.annotation.NonNull MaterialButton leftBtn,
      @androidx.annotation.NonNull MaterialButton rightBtn) {
    this.rootView = rootView;
    this.head = head;
    this.label = label;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemTwoButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTwoButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind to cast; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemTwoButtonBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view ID looked up last, reported if that view is missing.
    int id;
    // Lookup order is head, label, leftBtn, rightBtn; when several are missing only the first in
    // this order is reported.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      // findChildViewById returns the view typed by the assignment, so a view with this id that is
      // not a MaterialButton throws ClassCastException instead of reporting a missing id.
      MaterialButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      MaterialButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all four lookups pass.
      return new ItemTwoButtonBinding((LinearLayout) rootView, head, label, leftBtn, rightBtn);
    }
    // getResourceName resolves id to its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
