/*
 * Wraps a list row layout with a LinearLayout root and five required children: a MaterialButton,
 * three TextViews and a nested LinearLayout. The inflate overloads inflate the layout and hand its
 * root to bind, which resolves each child in a fixed order. The first child that is not found ends
 * the search with a NullPointerException naming its resource, so a returned binding never holds
 * null views.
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

public final class ListRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Three parameters share the TextView type, so argument order must match exactly; it follows
     * bind's lookup order (actionButton, title, container, subtitle, detail), not the order the
     * fields are declared in.
     */
    public ListRowBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull TextView title, @NonNull LinearLayout container, @NonNull TextView subtitle,
            @NonNull TextView detail) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent for layout params but does not attach; attachment below is
        // explicit and needs a non-null parent.
        View root = inflater.inflate(2131558610, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowBinding2 bind(@NonNull View rootView) {
        // Shared across all five lookups so the failure path can report whichever id was being
        // searched for when the break happened.
        int id;
        missingId: {
            id = 2131362110;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // A view with this id that is not a TextView fails with ClassCastException at this
            // assignment rather than being reported as missing.
            id = 2131362584;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362585;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362586;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // Trace: if the first four children resolve and this one does not, the break leaves id
            // at 2131363028, and that resource's name ends up in the exception message.
            id = 2131363028;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            // The root cast to LinearLayout throws ClassCastException if the root view has another
            // type.
            return new ListRowBinding2((LinearLayout) rootView, actionButton, title, container, subtitle, detail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
