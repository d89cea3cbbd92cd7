/*
 * Wraps a layout whose root is a ConstraintLayout and which binds no child views; callers either
 * bind an existing view or inflate R.layout.root_only, and the new root is then bound the same
 * way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanvovan.footballerlifelite.R;

public final class RootOnlyBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootView;
   }

   @NonNull
   public ConstraintLayout getRootLayout() {
      return this.rootView;
   }

   @NonNull
   public static RootOnlyBinding bind(@NonNull View rootView) {
      // A null view fails here with the message rootView; a view that is not a ConstraintLayout
      // fails the cast below with ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      return new RootOnlyBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without attaching; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.root_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  }
