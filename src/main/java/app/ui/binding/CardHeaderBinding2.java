/*
 * Holds typed references to a LinearLayout root and three required children. The object comes
 * either from bind, which takes an existing view, or from inflate, which builds the layout
 * resource and then calls bind. The fields are final and set once in the constructor, so callers
 * read the views directly instead of searching by ID each time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardHeaderBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerText;

    public CardHeaderBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
        @NonNull LinearLayout headerLayout, @NonNull TextView headerText) {
      this.rootView = rootView;
      this.bodyLayout = bodyLayout;
      this.headerLayout = headerLayout;
      this.headerText = headerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CardHeaderBinding2 bind(@NonNull View rootView) {
      int id;
      // Each lookup stores its ID in id before searching. A break out of this labeled block
      // therefore leaves id holding the first view that was not found, and the code after the
      // block turns it into a resource name.
      missingId: {
        id = 2131362301;
        LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
        if (bodyLayout == null) {
          break missingId;
        }

        id = 2131363041;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
          break missingId;
        }

        id = 2131363413;
        TextView headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the supplied root is not a LinearLayout.
        return new CardHeaderBinding2((LinearLayout) rootView, bodyLayout, headerLayout,
            headerText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CardHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params from parent
      // without adding the view. Attaching happens separately, so bind receives the new root
      // itself rather than the parent.
      View root = inflater.inflate(2131558606, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
