/*
 * Binds the position-select layout, whose FrameLayout root must contain a PositionFieldView from
 * the app's Fragment package. inflate parses R.layout.fragment_position_select and passes the tree
 * to bind. bind makes a single required lookup and either returns the binding or throws, naming
 * the missing id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.Fragment.PositionFieldView;
import lanvovan.footballerlifelite.R;

public final class FragmentPositionSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed, so callers reach the custom view through this field without doing
   * their own lookup.
   */
  @NonNull
  public final PositionFieldView positionFieldView;

  private FragmentPositionSelectBinding(@NonNull FrameLayout rootView,
      @NonNull PositionFieldView positionFieldView) {
    this.rootView = rootView;
    this.positionFieldView = positionFieldView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only informs layout params, and attaching
    // happens below if requested.
    View root = inflater.inflate(R.layout.fragment_position_select, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionSelectBinding bind(@NonNull View rootView) {
    int id;
    // With just one lookup, the labeled block still assigns id first, so the error path reads id
    // the same way as when several views are checked.
    missingId: {
      id = R.id.positionFieldView;
      PositionFieldView positionFieldView = ViewBindings.findChildViewById(rootView, id);
      if (positionFieldView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentPositionSelectBinding((FrameLayout) rootView, positionFieldView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
