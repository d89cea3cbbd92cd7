/*
 * Gives typed access to the icon_row layout: a LinearLayout root with one label TextView and one
 * ImageView. The inflate overloads create the row, optionally attach it, and call bind. bind
 * requires both children and throws for whichever is missing first.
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

import lanvovan.footballerlifelite.R;

/**
 * Layout mapping for the view <code>@layout/icon_row</code>.
 */
public final class IconRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ImageView iconView;

    public IconRowBinding(@NonNull LinearLayout root, @NonNull TextView labelView,
            @NonNull ImageView iconView) {
        this.root = root;
        this.labelView = labelView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is the row root, not parent. attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // The label is checked before the icon, so if both are missing only icon_label_view is
        // reported.
        missingId: {
            id = R.id.icon_label_view;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the icon_row root is not a LinearLayout.
            return new IconRowBinding((LinearLayout) rootView, labelView, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
