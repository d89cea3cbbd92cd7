/*
 * Binds the stats_row layout under a LinearLayout root. It exposes three TextViews, two
 * ImageViews, two inner LinearLayouts and two ProgressBars as final fields. inflate builds the
 * tree from R.layout.stats_row and hands the root to bind. bind looks up each id in a fixed order
 * and throws NullPointerException naming the first id missing. The binding sets no values on these
 * views; bar progress and texts are left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class StatsRowBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar statsRowBarLeft;

    @NonNull
    public final ProgressBar statsRowBarRight;

    @NonNull
    public final ImageView statsRowIcon;

    /**
     * Bound from R.id.stats_row_layoutLeft, whose mixed-case name must match the id in the layout
     * XML exactly.
     */
    @NonNull
    public final LinearLayout statsRowLayoutLeft;

    @NonNull
    public final LinearLayout statsRowLayoutRight;

    @NonNull
    public final TextView statsRowLeftText;

    @NonNull
    public final TextView statsRowLeftTitle;

    @NonNull
    public final TextView statsRowRightText;

    @NonNull
    public final ImageView statsRowTrophy;

    /**
     * Parameters follow bind's lookup order rather than field order. Left and right pairs share
     * types (TextView, LinearLayout, ProgressBar), so swapping a left and right argument compiles
     * but mirrors the row.
     */
    public StatsRowBinding4(@NonNull LinearLayout rootView,
            @NonNull TextView statsRowLeftText, @NonNull ImageView statsRowIcon,
            @NonNull TextView statsRowRightText, @NonNull LinearLayout statsRowLayoutLeft,
            @NonNull LinearLayout statsRowLayoutRight, @NonNull ImageView statsRowTrophy,
            @NonNull ProgressBar statsRowBarLeft, @NonNull ProgressBar statsRowBarRight,
            @NonNull TextView statsRowLeftTitle) {
        this.rootView = rootView;
        this.statsRowBarLeft = statsRowBarLeft;
        this.statsRowBarRight = statsRowBarRight;
        this.statsRowIcon = statsRowIcon;
        this.statsRowLayoutLeft = statsRowLayoutLeft;
        this.statsRowLayoutRight = statsRowLayoutRight;
        this.statsRowLeftText = statsRowLeftText;
        this.statsRowLeftTitle = statsRowLeftTitle;
        this.statsRowRightText = statsRowRightText;
        this.statsRowTrophy = statsRowTrophy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsRowBinding4 inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves layout parameters unresolved and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsRowBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's LinearLayout root rather than the parent;
        // attaching is handled below.
        View root = inflater.inflate(R.layout.stats_row, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException, so attachToParent true requires a
            // container.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsRowBinding4 bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by its resource name.
        int id;
        // Each null result breaks out of this block and skips the return. Example: with the three
        // texts and the left layout found but stats_row_layoutRight missing, id holds
        // R.id.stats_row_layoutRight at the break and the message names it.
        missingId: {
            id = R.id.stats_row_left_text;
            TextView statsRowLeftText = ViewBindings.findChildViewById(rootView, id);
            if (statsRowLeftText == null) {
                break missingId;
            }

            id = R.id.stats_row_icon;
            ImageView statsRowIcon = ViewBindings.findChildViewById(rootView, id);
            if (statsRowIcon == null) {
                break missingId;
            }

            id = R.id.stats_row_right_text;
            TextView statsRowRightText = ViewBindings.findChildViewById(rootView, id);
            if (statsRowRightText == null) {
                break missingId;
            }

            id = R.id.stats_row_layoutLeft;
            LinearLayout statsRowLayoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (statsRowLayoutLeft == null) {
                break missingId;
            }

            id = R.id.stats_row_layoutRight;
            LinearLayout statsRowLayoutRight = ViewBindings.findChildViewById(rootView, id);
            if (statsRowLayoutRight == null) {
                break missingId;
            }

            id = R.id.stats_row_trophy;
            ImageView statsRowTrophy = ViewBindings.findChildViewById(rootView, id);
            if (statsRowTrophy == null) {
                break missingId;
            }

            // The assignment casts the found view to ProgressBar. A view of another class under
            // this id throws ClassCastException instead of being reported as missing.
            id = R.id.stats_row_bar_left;
            ProgressBar statsRowBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (statsRowBarLeft == null) {
                break missingId;
            }

            id = R.id.stats_row_bar_right;
            ProgressBar statsRowBarRight = ViewBindings.findChildViewById(rootView, id);
            if (statsRowBarRight == null) {
                break missingId;
            }

            id = R.id.stats_row_left_title;
            TextView statsRowLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (statsRowLeftTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails at this cast with
            // ClassCastException.
            return new StatsRowBinding4((LinearLayout) rootView, statsRowLeftText, statsRowIcon,
                    statsRowRightText, statsRowLayoutLeft, statsRowLayoutRight, statsRowTrophy,
                    statsRowBarLeft, statsRowBarRight, statsRowLeftTitle);
        }
        // Only reached through a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
