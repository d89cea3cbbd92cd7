/*
 * Inflates the linear_pair layout and binds its single child LinearLayout next to the root. With
 * only one view to find, bind skips the labeled block and throws directly when that child is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class LinearPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public LinearPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearPairBinding bind(@NonNull View rootView) {
    // The search runs among the root's descendants, not on the root itself, so the root cannot
    // satisfy this lookup even though it is also a LinearLayout.
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    if (contentLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contentLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when contentLayout exists. The root cast throws ClassCastException if the
    // layout root is not a LinearLayout.
    return new LinearPairBinding((LinearLayout) rootView, contentLayout);
  }
}
