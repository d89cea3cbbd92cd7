/*
 * Binds a layout with a LinearLayout root and two LinearLayout children. Both inflate overloads
 * end in bind, which finds the two children by id and builds an instance, or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout ID 2131558546.
 */
public final class SplitLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot as View and by getRootLayout as LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * ID: 2131363371
     */
    @NonNull
    public final LinearLayout layoutFirst;

    /**
     * ID: 2131363372
     */
    @NonNull
    public final LinearLayout layoutSecond;

    public SplitLayoutBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond) {
        this.rootLayout = rootLayout;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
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
    public static SplitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attach it to the parent, and bind views.
     */
    @NonNull
    public static SplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at this step so that parent only supplies layout params.
        // Attaching happens explicitly afterwards.
        View root = inflater.inflate(2131558546, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the views from the given root view.
     */
    @NonNull
    public static SplitLayoutBinding bind(@NonNull View view) {
        int id;
        // The first child is checked first. If it is absent, id stays 2131363371 and the second
        // lookup never runs.
        missingId: {
            id = 2131363371;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(view, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = 2131363372;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(view, id);
            if (layoutSecond == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new SplitLayoutBinding((LinearLayout) view, layoutFirst, layoutSecond);
        }
        // Reached only through a break; the message names the full resource for the id stored
        // last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
