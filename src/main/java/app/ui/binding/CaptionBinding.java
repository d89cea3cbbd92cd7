/*
 * Wraps a layout whose root is a ConstraintLayout with one required TextView. inflate builds the
 * tree from a fixed layout resource and bind checks that single child, so every instance holds a
 * non-null caption.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  public CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view is not attached here. With attachToParent true it is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(2131558539, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionBinding bind(@NonNull View rootView) {
    int id = 2131363396;
    TextView captionText = ViewBindings.findChildViewById(rootView, id);
    if (captionText == null) {
      // Only one child is required, so the id to report is known directly and no labeled block is
      // needed.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the root view is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new CaptionBinding((ConstraintLayout) rootView, captionText);
  }
}
