/*
 * Holds typed references to the views of the card_progress layout: a CardView root, a title
 * TextView, a LinearLayout, a ProgressBar and a message TextView. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id and builds the binding only when
 * all four are found. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Layout mapping for the view <code>@layout/card_progress</code>.
 */
public final class CardProgressBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageView;

    /**
     * Arguments are positional and assigned to the fields one to one, with no lookup or check. A
     * caller that skips bind must supply views from the same inflated tree itself.
     */
    public CardProgressBinding(@NonNull CardView root, @NonNull TextView titleView,
            @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView messageView) {
        this.root = root;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use it for the root's layout
        // params while still returning the inflated root, which bind needs. With true it would
        // return the parent instead. The parent must be non-null when attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.card_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardProgressBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // If the title is found but content_layout is not, the break leaves id on
        // R.id.content_layout. The message then names that id, and the progress bar and message
        // lookups never run.
        missingId: {
            id = R.id.card_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.card_message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root of the given tree is not a CardView.
            // All four children are already known to be non-null here.
            return new CardProgressBinding((CardView) rootView, titleView, contentLayout,
                    progressBar, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
