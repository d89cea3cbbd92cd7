/*
 * Wraps the item_clause layout, whose LinearLayout root must contain a LinearLayout with id
 * clause_layout. inflate builds the view tree and passes it to bind. bind finds that single child
 * and returns a binding holding both views, or throws naming clause_layout when it is absent.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clauseLayout;

  private ItemClauseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clauseLayout) {
    this.rootView = rootView;
    this.clauseLayout = clauseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClauseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clause_layout;
      // The search runs beneath rootView, so clause_layout must be a descendant; the root does not
      // satisfy the lookup even if it carried that id.
      LinearLayout clauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (clauseLayout == null) {
        break missingId;
      }

      // The root and clauseLayout are distinct views, both LinearLayouts, held in separate fields.
      return new ItemClauseBinding((LinearLayout) rootView, clauseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
