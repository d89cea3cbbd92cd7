/*
 * Binds a row layout with a LinearLayout root holding three TextViews, for title, subtitle and
 * value, plus an ImageView. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the four children by id in ascending order and either builds an instance or throws
 * naming the first missing id.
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
 * View binding for layout ID 2131558600.
 */
public final class ValueRowBinding implements ViewBinding {
    /**
     * Both getRoot and getRootLayout return this single reference.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * ID: 2131362743
     */
    @NonNull
    public final TextView titleView;

    /**
     * ID: 2131362786
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * ID: 2131362844
     */
    @NonNull
    public final ImageView iconView;

    /**
     * ID: 2131363413
     */
    @NonNull
    public final TextView valueView;

    /**
     * In this file the field order, constructor order and lookup order in bind all agree. bind
     * passes its locals positionally, so any change must keep the three in step.
     */
    public ValueRowBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull ImageView iconView,
            @NonNull TextView valueView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.valueView = valueView;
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
    public static ValueRowBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives a detached tree that the caller must attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attach it to the parent, and bind views.
     */
    @NonNull
    public static ValueRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that parent only supplies layout params. When attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(2131558600, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the views from the given root view.
     */
    @NonNull
    public static ValueRowBinding bind(@NonNull View view) {
        int id;
        // id is assigned before each search. With both 2131362786 and 2131363413 missing, for
        // example, the break leaves 2131362786 in id.
        missingId: {
            id = 2131362743;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362786;
            TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131362844;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131363413;
            TextView valueView = ViewBindings.findChildViewById(view, id);
            if (valueView == null) {
                break missingId;
            }

            // Runs only after all four lookups succeeded. The root must be a LinearLayout, or this
            // cast throws.
            return new ValueRowBinding((LinearLayout) view, titleView, subtitleView, iconView, valueView);
        }
        // Reached only through a break; the message carries the full resource name of the id that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
