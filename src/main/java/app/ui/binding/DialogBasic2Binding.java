/*
 * Holds typed references to the views of the dialog_basic2 layout: a row container, a
 * SimpleMoveButton and a text view. inflate builds the layout and hands its root to bind. bind
 * resolves each child by ID and returns the binding only when all three are found; otherwise it
 * throws, naming the missing resource.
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
import lanvovan.footballerlifelite.ui.SimpleMoveButton;

public final class DialogBasic2Binding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout row;

  @androidx.annotation.NonNull
  public final SimpleMoveButton moveButton;

  @androidx.annotation.NonNull
  public final TextView simpleTextView;

  public DialogBasic2Binding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout row, @androidx.annotation.NonNull SimpleMoveButton moveButton,
      @androidx.annotation.NonNull TextView simpleTextView) {
    this.rootView = rootView;
    this.row = row;
    this.moveButton = moveButton;
    this.simpleTextView = simpleTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogBasic2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogBasic2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent's layout parameters apply without attaching; addView then
    // attaches only when attachToParent is true, so a null parent works only with false.
    View root = inflater.inflate(R.layout.dialog_basic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogBasic2Binding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view ID looked up last, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The move button must be a SimpleMoveButton or a subclass of it, since the found view is
      // assigned to a variable of that type.
      id = R.id.moveButton;
      SimpleMoveButton moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      // The simpleTextView field is filled from the subtitle4 ID, so a layout without a view of
      // that ID makes bind throw even if it has other text views.
      id = R.id.subtitle4;
      TextView simpleTextView = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextView == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout; it is stored as rootView and returned by
      // getRoot.
      return new DialogBasic2Binding((LinearLayout) rootView, row, moveButton, simpleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
