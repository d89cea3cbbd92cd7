/*
 * Wraps a layout with a LinearLayout root holding three required children: a nested LinearLayout,
 * a MaterialButton and a TextView. The inflate overloads inflate the layout and delegate to bind,
 * which finds each child in turn and stops at the first one missing. The NullPointerException
 * thrown then names that child's resource, so a returned binding always has all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView label;

    /**
     * Parameter order is content, actionButton, label, matching bind's lookups rather than field
     * declaration order; keep this in step with the call in bind.
     */
    public LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull MaterialButton actionButton, @NonNull TextView label) {
        this.rootView = rootView;
        this.content = content;
        this.actionButton = actionButton;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater only borrows parent for layout params; the root
        // is added to parent below only when requested.
        View root = inflater.inflate(2131558428, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is written before its lookup, so a break leaves id set to the child that was
            // absent. Example: content and actionButton found, label missing, so id is 2131363391
            // when the failure path runs.
            id = 2131361862;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = 2131362098;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363391;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind receives a root
            // of another type.
            return new LinearButtonBinding((LinearLayout) rootView, content, actionButton, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
