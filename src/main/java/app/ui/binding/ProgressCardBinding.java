/*
 * Binds the progress_card layout, whose root is a CardView. It holds two ProgressBars, five
 * TextViews and one LinearLayout in final fields. inflate builds the tree from
 * R.layout.progress_card and hands the root to bind. bind finds each id under that root in a fixed
 * order and throws NullPointerException naming the first id absent. Nothing here sets progress,
 * text or visibility; the binding only collects references, so any state comes from the layout XML
 * or from callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ProgressCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final LinearLayout progressCardDetailsLayout;

    @NonNull
    public final TextView progressCardFooterStatus;

    @NonNull
    public final TextView progressCardFooterText;

    @NonNull
    public final TextView progressCardSubtitleText;

    @NonNull
    public final TextView progressCardTitleText;

    @NonNull
    public final ProgressBar progressCardLoading;

    @NonNull
    public final ProgressBar progressCardProgress;

    @NonNull
    public final TextView progressCardProgressText;

    /**
     * Parameters follow bind's lookup order, not the field order. The two ProgressBars and the
     * five TextViews share types, so a swapped argument among them compiles but binds the wrong
     * view to a field.
     */
    public ProgressCardBinding(@NonNull CardView rootView,
            @NonNull TextView progressCardFooterStatus, @NonNull TextView progressCardFooterText,
            @NonNull ProgressBar progressCardLoading, @NonNull TextView progressCardSubtitleText,
            @NonNull LinearLayout progressCardDetailsLayout,
            @NonNull TextView progressCardTitleText, @NonNull TextView progressCardProgressText,
            @NonNull ProgressBar progressCardProgress) {
        this.rootView = rootView;
        this.progressCardDetailsLayout = progressCardDetailsLayout;
        this.progressCardFooterStatus = progressCardFooterStatus;
        this.progressCardFooterText = progressCardFooterText;
        this.progressCardSubtitleText = progressCardSubtitleText;
        this.progressCardTitleText = progressCardTitleText;
        this.progressCardLoading = progressCardLoading;
        this.progressCardProgress = progressCardProgress;
        this.progressCardProgressText = progressCardProgressText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters are generated for the CardView root and it is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the inflater returns the CardView itself; the parent
        // only informs layout parameters.
        View root = inflater.inflate(R.layout.progress_card, parent, false);
        if (attachToParent) {
            // Reaching this with a null parent throws NullPointerException, so attachToParent true
            // needs a real container.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by its resource name.
        int id;
        // A null from any lookup jumps past the return to the throw below. Example: if the first
        // five views exist and progress_card_title_text does not, id is
        // R.id.progress_card_title_text at the break, and the later progress text and progress bar
        // are never looked up.
        missingId: {
            id = R.id.progress_card_footer_status;
            TextView progressCardFooterStatus = ViewBindings.findChildViewById(rootView, id);
            if (progressCardFooterStatus == null) {
                break missingId;
            }

            id = R.id.progress_card_footer_text;
            TextView progressCardFooterText = ViewBindings.findChildViewById(rootView, id);
            if (progressCardFooterText == null) {
                break missingId;
            }

            id = R.id.progress_card_loading;
            // The result is cast to ProgressBar at this assignment, so a view of another class
            // with this id throws ClassCastException rather than reaching the null check.
            ProgressBar progressCardLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressCardLoading == null) {
                break missingId;
            }

            id = R.id.progress_card_subtitle_text;
            TextView progressCardSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (progressCardSubtitleText == null) {
                break missingId;
            }

            id = R.id.progress_card_details_layout;
            LinearLayout progressCardDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressCardDetailsLayout == null) {
                break missingId;
            }

            id = R.id.progress_card_title_text;
            TextView progressCardTitleText = ViewBindings.findChildViewById(rootView, id);
            if (progressCardTitleText == null) {
                break missingId;
            }

            id = R.id.progress_card_progress_text;
            TextView progressCardProgressText = ViewBindings.findChildViewById(rootView, id);
            if (progressCardProgressText == null) {
                break missingId;
            }

            id = R.id.progress_card_progress;
            ProgressBar progressCardProgress = ViewBindings.findChildViewById(rootView, id);
            if (progressCardProgress == null) {
                break missingId;
            }

            // The root must be a CardView; any other root type throws ClassCastException here
            // instead of the missing-view error.
            return new ProgressCardBinding((CardView) rootView, progressCardFooterStatus,
                    progressCardFooterText, progressCardLoading, progressCardSubtitleText,
                    progressCardDetailsLayout, progressCardTitleText, progressCardProgressText,
                    progressCardProgress);
        }
        // getResourceName expands the last attempted id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
