/*
 * Binds the item_league layout, a row of eight views: a club logo ImageView and TextViews for
 * rank, team, win, draw, lost, goal difference and points, under a LinearLayout root. The inflate
 * overloads inflate the layout unattached and funnel into bind. bind resolves each child by id and
 * either returns a binding with every reference set or throws naming the first id it could not
 * find. The fields are final, so a binding always points at the views it was built from.
 */
package lanvovan.footballerlifelite.databinding;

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

public final class ItemLeagueBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the bound view to be a LinearLayout and casts it once all
     * children are found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clubLogo;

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

    @NonNull
    public final TextView team;

    @NonNull
    public final TextView win;

    /**
     * Private; bind supplies the arguments only after checking each one, so none is null.
     */
    private ItemLeagueBinding(@NonNull LinearLayout rootView, @NonNull ImageView clubLogo,
            @NonNull TextView draw, @NonNull TextView goalDifference, @NonNull TextView lost,
            @NonNull TextView points, @NonNull TextView rank, @NonNull TextView team,
            @NonNull TextView win) {
        this.rootView = rootView;
        this.clubLogo = clubLogo;
        this.draw = draw;
        this.goalDifference = goalDifference;
        this.lost = lost;
        this.points = points;
        this.rank = rank;
        this.team = team;
        this.win = win;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with no parent leaves the root without layout params from a container until it is
     * added to one.
     */
    @NonNull
    public static ItemLeagueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent reaches the inflater only for layout params, since attach is fixed at false
     * there; addView attaches afterwards when requested. A true attachToParent with a null parent
     * fails in addView.
     */
    @NonNull
    public static ItemLeagueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_league, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is clubLogo, draw, goalDifference, lost, points, rank, team, win, and that
     * order decides which id is reported. For example, with both lost and rank missing, the search
     * stops at lost and the message names lost only. A view found under one of these ids but of
     * another class fails with a ClassCastException at its typed assignment.
     */
    @NonNull
    public static ItemLeagueBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept in `id`.
        int id;
        missingId: {
            id = R.id.clubLogo;
            ImageView clubLogo = ViewBindings.findChildViewById(rootView, id);
            if (clubLogo == null) {
                break missingId;
            }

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

            id = R.id.team;
            TextView team = ViewBindings.findChildViewById(rootView, id);
            if (team == null) {
                break missingId;
            }

            id = R.id.win;
            TextView win = ViewBindings.findChildViewById(rootView, id);
            if (win == null) {
                break missingId;
            }

            return new ItemLeagueBinding((LinearLayout) rootView, clubLogo, draw, goalDifference,
                    lost, points, rank, team, win);
        }
        // Converts the stored id into its package:type/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
