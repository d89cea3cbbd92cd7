/*
 * Binds the form_row layout: a LinearLayout root with a label TextView and two value TextViews.
 * Unlike the other fields, contentLayout is not looked up by id; bind reuses the root view for it,
 * so root and contentLayout are the same object. Both inflate overloads produce the root and
 * delegate to bind, which throws naming the first missing id.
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

import lanvovan.footballerlifelite.R;

/**
 * Layout mapping for the view <code>@layout/form_row</code>.
 */
public final class FormRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView labelView;

    /**
     * Set from the root cast in bind, so anything done to it, such as adding children or changing
     * padding, also applies to root.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView valueView1;

    @NonNull
    public final TextView valueView2;

    public FormRowBinding(@NonNull LinearLayout root, @NonNull TextView labelView,
            @NonNull LinearLayout contentLayout, @NonNull TextView valueView1,
            @NonNull TextView valueView2) {
        this.root = root;
        this.labelView = labelView;
        this.contentLayout = contentLayout;
        this.valueView1 = valueView1;
        this.valueView2 = valueView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the row itself. attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.form_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormRowBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // The contentLayout step does no lookup and cannot break out. id therefore stays on
        // label_view until form_value_view1 is tried.
        missingId: {
            id = R.id.label_view;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // Takes the root itself rather than a child. This cast throws ClassCastException
            // before any value lookup if the root is not a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.form_value_view1;
            TextView valueView1 = ViewBindings.findChildViewById(rootView, id);
            if (valueView1 == null) {
                break missingId;
            }

            id = R.id.form_value_view2;
            TextView valueView2 = ViewBindings.findChildViewById(rootView, id);
            if (valueView2 == null) {
                break missingId;
            }

            return new FormRowBinding((LinearLayout) rootView, labelView, contentLayout, valueView1,
                    valueView2);
        }
        // Reached only by a break, with id on the first missing view. For example, a missing
        // form_value_view2 yields a message ending in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
