/*
 * Wraps the views of the button_row4 layout so callers reach them through typed final fields
 * instead of repeated lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds each required child by ID, then either returns a binding holding
 * all of them or throws an exception that names the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Layout mapping for the view <code>@layout/button_row4</code>.
 */
public final class ButtonRow4Binding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView messageView;

    /**
     * Stores the given views without checking them; only bind guarantees that each one was
     * actually found under the root.
     */
    public ButtonRow4Binding(@NonNull LinearLayout root, @NonNull TextView titleView,
            @NonNull Button primaryButton, @NonNull Button secondaryButton,
            @NonNull TextView messageView) {
        this.root = root;
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonRow4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRow4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters; attaching, when asked for, is done by addView below, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.button_row4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRow4Binding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Lookups run in a fixed order and the first null breaks out with id still holding that
        // view's ID. For example, if the title view is present but primary_button is not, the
        // message names primary_button and the last two lookups never run.
        missingId: {
            id = R.id.button_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The root passed to bind must itself be a LinearLayout, or this cast throws
            // ClassCastException; it becomes the view getRoot returns.
            return new ButtonRow4Binding((LinearLayout) rootView, titleView, primaryButton,
                    secondaryButton, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
