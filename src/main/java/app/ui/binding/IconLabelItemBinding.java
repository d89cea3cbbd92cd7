/*
 * Binds a small item layout: a LinearLayout root holding one ImageView and one TextView. Both
 * inflate overloads end in bind, which finds the two children by id and builds an instance, or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout ID 2131558598.
 */
public final class IconLabelItemBinding implements ViewBinding {
    /**
     * Returned both by getRoot, typed as View, and by getRootLayout, typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * ID: 2131362788
     */
    @NonNull
    public final ImageView iconView;

    /**
     * ID: 2131362789
     */
    @NonNull
    public final TextView labelView;

    public IconLabelItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView iconView,
            @NonNull TextView labelView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Get the root layout view.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflate the layout and bind views.
     */
    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload returns a detached tree for the caller to attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attach it to the parent, and bind views.
     */
    @NonNull
    public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that parent only supplies layout params. When attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(2131558598, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the views from the given root view.
     */
    @NonNull
    public static IconLabelItemBinding bind(@NonNull View view) {
        int id;
        // The icon is looked up first. If it is missing, id stays 2131362788, the label lookup
        // never runs, and the message names the icon.
        missingId: {
            id = 2131362788;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362789;
            TextView labelView = ViewBindings.findChildViewById(view, id);
            if (labelView == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new IconLabelItemBinding((LinearLayout) view, iconView, labelView);
        }
        // Reached only through a break; the message includes the full resource name for id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
