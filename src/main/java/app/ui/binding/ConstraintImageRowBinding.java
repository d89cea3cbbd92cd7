/*
 * Wraps the constraint_image_row layout, whose root is a ConstraintLayout, and exposes a
 * LinearLayout, a title TextView and a GradientTransparentImageView as final fields. Both inflate
 * overloads inflate the layout detached and hand its root to bind. bind resolves the three
 * children in a fixed order and either returns the binding or throws for the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/**
 * Layout mapping for the view <code>@layout/constraint_image_row</code>.
 */
public final class ConstraintImageRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView titleView;

    /**
     * Because the lookup in bind is generic, assigning its result to this type inserts a cast. If
     * the image_view element is some other view class, bind fails with ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public final GradientTransparentImageView imageView;

    public ConstraintImageRowBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout layout, @NonNull TextView titleView,
            @NonNull GradientTransparentImageView imageView) {
        this.root = root;
        this.layout = layout;
        this.titleView = titleView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintImageRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the returned view is the
        // layout root and not the parent. Attaching is done separately below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.constraint_image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintImageRowBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Lookups run in the order layout, title_view, image_view, and only the first failure is
        // reported. For example, if both the title and the image are absent, the message names
        // title_view alone.
        missingId: {
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.image_view;
            GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ConstraintImageRowBinding((ConstraintLayout) rootView, layout, titleView,
                    imageView);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
