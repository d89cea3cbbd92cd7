/*
 * Binds the item_league_title layout: TextViews for rank, win, draw, lost, goal difference and
 * points, plus an ImageTextView for the team cell, under a LinearLayout root. The columns match
 * item_league, except that the team name and image share one ImageTextView instead of a separate
 * ImageView and TextView. Both inflate overloads inflate the layout unattached and return bind's
 * result. bind either builds a binding with all seven views or throws on the first missing id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public final class ItemLeagueTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView draw;

    @NonNull
    public final TextView goalDifference;

    @NonNull
    public final TextView lost;

    @NonNull
    public final TextView points;

    @NonNull
    public final TextView rank;

    /**
     * An ImageTextView from the app's CustomUI package; bind casts whatever view carries this id
     * to that class.
     */
    @NonNull
    public final ImageTextView teamNameAndImage;

    @NonNull
    public final TextView win;

    /**
     * Only bind calls this, after confirming every view is present.
     */
    private ItemLeagueTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView draw,
            @NonNull TextView goalDifference, @NonNull TextView lost, @NonNull TextView points,
            @NonNull TextView rank, @NonNull ImageTextView teamNameAndImage,
            @NonNull TextView win) {
        this.rootView = rootView;
        this.draw = draw;
        this.goalDifference = goalDifference;
        this.lost = lost;
        this.points = points;
        this.rank = rank;
        this.teamNameAndImage = teamNameAndImage;
        this.win = win;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root's layout_ attributes are not applied at inflation time.
     */
    @NonNull
    public static ItemLeagueTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; addView does so when attachToParent is true,
     * and that path needs a non-null parent.
     */
    @NonNull
    public static ItemLeagueTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_league_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks draw, goalDifference, lost, points, rank, teamNameAndImage and win in that order. If
     * teamNameAndImage is present but is a plain TextView, the generic lookup fails with a
     * ClassCastException at the assignment, not with the missing-view exception. If it is absent,
     * id is left at R.id.teamNameAndImage and win is never checked.
     */
    @NonNull
    public static ItemLeagueTitleBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept in `id`.
        int id;
        missingId: {
            id = R.id.draw;
            TextView draw = ViewBindings.findChildViewById(rootView, id);
            if (draw == null) {
                break missingId;
            }

            id = R.id.goalDifference;
            TextView goalDifference = ViewBindings.findChildViewById(rootView, id);
            if (goalDifference == null) {
                break missingId;
            }

            id = R.id.lost;
            TextView lost = ViewBindings.findChildViewById(rootView, id);
            if (lost == null) {
                break missingId;
            }

            id = R.id.points;
            TextView points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.teamNameAndImage;
            ImageTextView teamNameAndImage = ViewBindings.findChildViewById(rootView, id);
            if (teamNameAndImage == null) {
                break missingId;
            }

            id = R.id.win;
            TextView win = ViewBindings.findChildViewById(rootView, id);
            if (win == null) {
                break missingId;
            }

            return new ItemLeagueTitleBinding((LinearLayout) rootView, draw, goalDifference, lost,
                    points, rank, teamNameAndImage, win);
        }
        // The name comes from the id where the search stopped, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
