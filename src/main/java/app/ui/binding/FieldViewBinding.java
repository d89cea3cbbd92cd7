/*
 * Gives typed access to a FrameLayout root and its two custom child views. inflate builds the
 * layout and passes the root to bind. bind looks up both children by ID and throws if either is
 * absent, so an instance obtained from bind or inflate has all three fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.Fragment.PositionFieldView;
import lanvovan.footballerlifelite.ui.SectorVisionView;

public final class FieldViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final PositionFieldView positionFieldView;

    @NonNull
    public final SectorVisionView sectorVisionView;

    public FieldViewBinding(@NonNull FrameLayout rootView,
        @NonNull PositionFieldView positionFieldView, @NonNull SectorVisionView sectorVisionView) {
      this.rootView = rootView;
      this.positionFieldView = positionFieldView;
      this.sectorVisionView = sectorVisionView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FieldViewBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // positionFieldView is looked up first. If both children are missing, the exception names
        // this one.
        id = 2131363012;
        PositionFieldView positionFieldView = ViewBindings.findChildViewById(rootView, id);
        if (positionFieldView == null) {
          break missingId;
        }

        id = 2131363168;
        SectorVisionView sectorVisionView = ViewBindings.findChildViewById(rootView, id);
        if (sectorVisionView == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new FieldViewBinding((FrameLayout) rootView, positionFieldView, sectorVisionView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FieldViewBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, nothing is attached. The caller must add the returned root to a container
      // itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // inflate is called with attachToRoot false and addView is done here instead, so inflate
      // returns the new view rather than parent.
      View root = inflater.inflate(2131558553, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
