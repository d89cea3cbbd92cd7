/*
 * Binds the item_label_pair layout: a LinearLayout root holding two TextViews, labelLeft and
 * labelRight. inflate inflates the layout without attaching it, attaches it to parent on request,
 * and passes the root to bind. bind finds both TextViews by id, left first, and throws a
 * NullPointerException naming the first one missing, so a returned binding has both labels set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemLabelPairBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView labelLeft;

  @androidx.annotation.NonNull
  public final TextView labelRight;

  public ItemLabelPairBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView labelLeft, @androidx.annotation.NonNull TextView labelRight) {
    this.rootView = rootView;
    this.labelLeft = labelLeft;
    this.labelRight = labelRight;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemLabelPairBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemLabelPairBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind can cast;
    // attaching to a non-null parent is done separately.
    View root = inflater.inflate(R.layout.item_label_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemLabelPairBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view ID looked up last, reported if that view is missing.
    int id;
    // If both labels are missing, only labelLeft's id is reported, because it is looked up first.
    missingId: {
      id = R.id.labelLeft;
      TextView labelLeft = ViewBindings.findChildViewById(rootView, id);
      if (labelLeft == null) {
        break missingId;
      }

      id = R.id.labelRight;
      TextView labelRight = ViewBindings.findChildViewById(rootView, id);
      if (labelRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after both lookups pass.
      return new ItemLabelPairBinding((LinearLayout) rootView, labelLeft, labelRight);
    }
    // getResourceName gives the full resource name for id, and throws Resources.NotFoundException
    // if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
