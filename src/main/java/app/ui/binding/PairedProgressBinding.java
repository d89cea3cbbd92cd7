/*
 * Binds a LinearLayout-rooted layout made of six numbered TextView and ProgressBar pairs. bind
 * looks up the twelve children in pair order, each label and then its progress bar. It builds the
 * binding only if all of them are found, and otherwise it throws with the name of the first
 * missing ID. inflate creates the layout and delegates to bind, and getRoot and getRootLayout both
 * return the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each label and its progress bar are held as separate final fields. Nothing here ties label1 to
 * progress1 except their shared number and the order in which bind finds them and passes them on.
 */
public final class PairedProgressBinding
implements ViewBinding {
    @NonNull
    public final TextView label1;
    @NonNull
    public final ProgressBar progress1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final ProgressBar progress2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final ProgressBar progress3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final ProgressBar progress4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final ProgressBar progress5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final ProgressBar progress6;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Arguments alternate TextView and ProgressBar in pair order. Swapping two labels or two bars
     * would still compile, so this order must match the call in bind.
     */
    public PairedProgressBinding(@NonNull LinearLayout rootLayout, @NonNull TextView label1, @NonNull ProgressBar progress1, @NonNull TextView label2, @NonNull ProgressBar progress2, @NonNull TextView label3, @NonNull ProgressBar progress3, @NonNull TextView label4, @NonNull ProgressBar progress4, @NonNull TextView label5, @NonNull ProgressBar progress5, @NonNull TextView label6, @NonNull ProgressBar progress6) {
        this.rootLayout = rootLayout;
        this.label1 = label1;
        this.progress1 = progress1;
        this.label2 = label2;
        this.progress2 = progress2;
        this.label3 = label3;
        this.progress3 = progress3;
        this.label4 = label4;
        this.progress4 = progress4;
        this.label5 = label5;
        this.progress5 = progress5;
        this.label6 = label6;
        this.progress6 = progress6;
    }

    @NonNull
    public static PairedProgressBinding bind(@NonNull View rootView) {
        // Holds the ID of the first required child that could not be found
        int id;
        // Any failed lookup breaks out of this block to the throw below, with id holding the ID
        // that failed.
        lookup: {
            id = 2131361984;
            // If this first label is absent, the break happens before any other lookup runs, so
            // the message names only this ID even when later children are missing too.
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break lookup;
            }
            id = 2131361985;
            // The assignment to ProgressBar checks the found view's class, so a view of another
            // class at this ID raises ClassCastException instead of the missing-view message.
            ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
            if (progress1 == null) {
                break lookup;
            }
            id = 2131361987;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break lookup;
            }
            id = 2131361988;
            ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
            if (progress2 == null) {
                break lookup;
            }
            id = 2131361994;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break lookup;
            }
            id = 2131361995;
            ProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
            if (progress3 == null) {
                break lookup;
            }
            id = 2131362507;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break lookup;
            }
            id = 2131362508;
            ProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
            if (progress4 == null) {
                break lookup;
            }
            id = 2131362510;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break lookup;
            }
            id = 2131362511;
            ProgressBar progress5 = ViewBindings.findChildViewById(rootView, id);
            if (progress5 == null) {
                break lookup;
            }
            id = 2131362515;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break lookup;
            }
            id = 2131362516;
            ProgressBar progress6 = ViewBindings.findChildViewById(rootView, id);
            if (progress6 == null) {
                break lookup;
            }
            // Reached only once all twelve children are found; the cast requires rootView itself
            // to be a LinearLayout.
            return new PairedProgressBinding((LinearLayout) rootView, label1, progress1, label2, progress2, label3, progress3, label4, progress4, label5, progress5, label6, progress6);
        }
        // Converts the failing numeric ID to its resource name, so the NullPointerException
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PairedProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return PairedProgressBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PairedProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot, so the returned view is the layout root that bind
        // expects; parent only supplies layout params.
        View root = inflater.inflate(2131558560, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return PairedProgressBinding.bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as getRootLayout, exposed as a View for the ViewBinding interface.
        return this.rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
