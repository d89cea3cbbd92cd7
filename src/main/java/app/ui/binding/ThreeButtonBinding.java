/*
 * Wraps a layout with a LinearLayout root and nine required children: five TextViews, three
 * MaterialButtons and one ImageView. The inflate overloads inflate the layout and pass the root to
 * bind, which resolves the children one by one in a fixed order and stops at the first one
 * missing. That child's resource name is put into a NullPointerException, so a binding that is
 * returned has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ThreeButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView detail;

    /**
     * Resolved through the symbolic R.id.teamFlag constant in bind rather than a literal id, so it
     * follows that resource if its numeric value changes.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView footer;

    @NonNull
    public final MaterialButton tertiaryButton;

    /**
     * Ten arguments, five of them TextViews and three MaterialButtons; their order follows bind's
     * lookups rather than field declaration order, so a reordering still compiles and silently
     * binds the wrong views.
     */
    public ThreeButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
            @NonNull TextView detail, @NonNull TextView footer,
            @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
            @NonNull MaterialButton tertiaryButton, @NonNull TextView subtitle,
            @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.caption = caption;
        this.detail = detail;
        this.footer = footer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.subtitle = subtitle;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent shape layout params only; the root
        // is attached below only when asked, which requires parent to be non-null.
        View root = inflater.inflate(2131558608, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeButtonBinding bind(@NonNull View rootView) {
        // Overwritten before each of the nine lookups, so after a break it holds the id of the
        // first child in this sequence that was not found.
        int id;
        missingId: {
            id = 2131362174;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // If caption is found but this one is missing, the break happens with id set to
            // 2131362263, so that resource's name appears in the exception rather than a later
            // one.
            id = 2131362263;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = 2131362264;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = 2131362298;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362413;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362655;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = 2131362954;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The only lookup that reads its id from the R class; its failure path works the same
            // way, reporting the resource name of R.id.teamFlag.
            id = R.id.teamFlag;
            // The target type comes from this assignment, so a view with this id that is not an
            // ImageView throws ClassCastException here instead of going through the missing-id
            // path.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363536;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Arguments are passed in lookup order to match the constructor's parameter list; the
            // root cast to LinearLayout throws ClassCastException for any other root type.
            return new ThreeButtonBinding((LinearLayout) rootView, caption, detail, footer,
                    primaryButton, secondaryButton, tertiaryButton, subtitle, icon, title);
        }
        // Reached only after a break inside the block, so id always holds one of the nine ids
        // assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
