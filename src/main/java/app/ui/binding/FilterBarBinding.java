/*
 * Binds a LinearLayout holding three Spinner views and a RecyclerView. bind searches for the four
 * children in the order firstSpinner, itemRecyclerView, secondSpinner, thirdSpinner. It stops at
 * the first one not found and throws with that view's resource name; otherwise it wraps them in a
 * new instance. Both inflate overloads end in bind, so layouts built here pass the same check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Spinner firstSpinner;

    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final Spinner secondSpinner;

    @NonNull
    public final Spinner thirdSpinner;

    public FilterBarBinding(@NonNull LinearLayout rootView, @NonNull Spinner firstSpinner,
        @NonNull RecyclerView itemRecyclerView, @NonNull Spinner secondSpinner,
        @NonNull Spinner thirdSpinner) {
      this.rootView = rootView;
      this.firstSpinner = firstSpinner;
      this.itemRecyclerView = itemRecyclerView;
      this.secondSpinner = secondSpinner;
      this.thirdSpinner = thirdSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FilterBarBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = 2131363116;
        Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
        if (firstSpinner == null) {
          break missingId;
        }

        id = 2131363139;
        // The generic lookup result is assigned to RecyclerView without a cast. A view of another
        // type under this ID fails with ClassCastException instead of the missing-view exception.
        RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (itemRecyclerView == null) {
          break missingId;
        }

        id = 2131363166;
        Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
        if (secondSpinner == null) {
          break missingId;
        }

        id = 2131363262;
        Spinner thirdSpinner = ViewBindings.findChildViewById(rootView, id);
        if (thirdSpinner == null) {
          break missingId;
        }

        // Reached only when all four lookups returned non-null, so every field of the new binding
        // is set.
        return new FilterBarBinding((LinearLayout) rootView, firstSpinner, itemRecyclerView,
            secondSpinner, thirdSpinner);
      }
      // getResources().getResourceName throws Resources.NotFoundException if the ID has no entry,
      // which would replace the NullPointerException below.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilterBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToParent true, parent must not be null. addView happens after inflation, so
      // bind gets the inflated root rather than parent.
      View root = inflater.inflate(2131558554, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
