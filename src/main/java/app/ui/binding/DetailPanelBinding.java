/*
 * Binds a RelativeLayout-rooted panel. bind checks, in a fixed order, that six child views exist
 * under the root, and inflate creates the layout from a resource and hands its root to bind.
 * contentLayout is not looked up: it is the root itself, so contentLayout and rootView refer to
 * the same object. A missing child ends binding with a NullPointerException naming that view's
 * resource, and bind returns an object only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final LinearLayout sideTabLayout;

    @NonNull
    public final MaterialButton footerButton;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView topText;

    public DetailPanelBinding(@NonNull RelativeLayout rootView,
        @NonNull LinearLayout bottomLayout, @NonNull LinearLayout footerLayout,
        @NonNull LinearLayout middleLayout, @NonNull LinearLayout sideTabLayout,
        @NonNull MaterialButton footerButton, @NonNull RelativeLayout contentLayout,
        @NonNull LinearLayout topLayout, @NonNull TextView topText) {
      this.rootView = rootView;
      this.bottomLayout = bottomLayout;
      this.footerLayout = footerLayout;
      this.middleLayout = middleLayout;
      this.sideTabLayout = sideTabLayout;
      this.footerButton = footerButton;
      this.contentLayout = contentLayout;
      this.topLayout = topLayout;
      this.topText = topText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
      // id is declared outside the labeled block so the code after the block can still read the ID
      // of the failed lookup.
      int id;
      missingId: {
        id = 2131361969;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
          break missingId;
        }

        id = 2131362021;
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
          break missingId;
        }

        id = 2131362481;
        LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
        if (middleLayout == null) {
          break missingId;
        }

        id = 2131362752;
        LinearLayout sideTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (sideTabLayout == null) {
          break missingId;
        }

        id = 2131362861;
        // findChildViewById is generic, so the result is assigned to MaterialButton without an
        // explicit cast. A view of another type under this ID fails with ClassCastException, not
        // with the missing-view message.
        MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
        if (footerButton == null) {
          break missingId;
        }

        // Reusing the root here needs no lookup and cannot fail. id keeps the previous value,
        // which is harmless because no break happens between this line and the next assignment.
        // Changes made through contentLayout also apply to rootView.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        id = 2131363069;
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout == null) {
          break missingId;
        }

        id = 2131363417;
        TextView topText = ViewBindings.findChildViewById(rootView, id);
        if (topText == null) {
          break missingId;
        }

        return new DetailPanelBinding((RelativeLayout) rootView, bottomLayout, footerLayout,
            middleLayout, sideTabLayout, footerButton, contentLayout, topLayout, topText);
      }
      // This line is reached only through a break, because the block ends with a return.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558477, parent, false);
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
