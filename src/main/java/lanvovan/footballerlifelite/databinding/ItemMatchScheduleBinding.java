/*
 * Binds the item_match_schedule layout: two ImageTextViews for home and away teams and TextViews
 * for the result, the penalty line and the separator, under a LinearLayout root. Both inflate
 * overloads inflate the layout unattached and pass it to bind. bind looks up the children by id
 * and also exposes the root under a second field, so rootView and matchScheduleItem always refer
 * to the same LinearLayout. It either returns a full binding or throws naming the first id it
 * could not find.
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

public final class ItemMatchScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageTextView awayTeam;

    @NonNull
    public final ImageTextView homeTeam;

    /**
     * The same object as rootView, not a child; bind assigns it without a lookup.
     */
    @NonNull
    public final LinearLayout matchScheduleItem;

    @NonNull
    public final TextView penalty;

    @NonNull
    public final TextView previousResult;

    @NonNull
    public final TextView vs;

    /**
     * Only bind calls this, and it passes the root twice, once as rootView and once as
     * matchScheduleItem.
     */
    private ItemMatchScheduleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageTextView awayTeam, @NonNull ImageTextView homeTeam,
            @NonNull LinearLayout matchScheduleItem, @NonNull TextView penalty,
            @NonNull TextView previousResult, @NonNull TextView vs) {
        this.rootView = rootView;
        this.awayTeam = awayTeam;
        this.homeTeam = homeTeam;
        this.matchScheduleItem = matchScheduleItem;
        this.penalty = penalty;
        this.previousResult = previousResult;
        this.vs = vs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root gets no layout params until a container adds it.
     */
    @NonNull
    public static ItemMatchScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; addView does that afterwards, so bind receives the
     * item root itself. A true attachToParent requires a non-null parent.
     */
    @NonNull
    public static ItemMatchScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_match_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks awayTeam, homeTeam, penalty, previousResult and vs in that order. For example, if vs
     * is absent, id ends at R.id.vs and the message names it. A view under one of these ids but of
     * another class fails with a ClassCastException at the assignment.
     */
    @NonNull
    public static ItemMatchScheduleBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept in `id`.
        int id;
        missingId: {
            id = R.id.awayTeam;
            ImageTextView awayTeam = ViewBindings.findChildViewById(rootView, id);
            if (awayTeam == null) {
                break missingId;
            }

            id = R.id.homeTeam;
            ImageTextView homeTeam = ViewBindings.findChildViewById(rootView, id);
            if (homeTeam == null) {
                break missingId;
            }

            // findChildViewById searches only the root's children, so the root's own id would not
            // be found that way; the root is taken directly instead, and id is not updated because
            // this step cannot fail.
            LinearLayout matchScheduleItem = (LinearLayout) rootView;

            id = R.id.penalty;
            TextView penalty = ViewBindings.findChildViewById(rootView, id);
            if (penalty == null) {
                break missingId;
            }

            id = R.id.previousResult;
            TextView previousResult = ViewBindings.findChildViewById(rootView, id);
            if (previousResult == null) {
                break missingId;
            }

            id = R.id.vs;
            TextView vs = ViewBindings.findChildViewById(rootView, id);
            if (vs == null) {
                break missingId;
            }

            return new ItemMatchScheduleBinding((LinearLayout) rootView, awayTeam, homeTeam,
                    matchScheduleItem, penalty, previousResult, vs);
        }
        // Gives the package:type/entry name of the id the search stopped on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
