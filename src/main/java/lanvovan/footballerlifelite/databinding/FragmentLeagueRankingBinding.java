/*
 * Gives typed, non-null access to the root LinearLayout of fragment_league_ranking and to its
 * rankLayout, rankScroll and yearSpinner children. inflate passes the inflated root to bind, which
 * looks up each child by id in order and builds the binding only if all three are found.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class FragmentLeagueRankingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rankLayout;

    @NonNull
    public final ScrollView rankScroll;

    @NonNull
    public final Spinner yearSpinner;

    /**
     * Private; bind is the only caller, and it calls only after its null checks.
     */
    private FragmentLeagueRankingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rankLayout,
            @NonNull ScrollView rankScroll, @NonNull Spinner yearSpinner) {
        this.rootView = rootView;
        this.rankLayout = rankLayout;
        this.rankScroll = rankScroll;
        this.yearSpinner = yearSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLeagueRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLeagueRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As in the other inflate methods, parent only supplies layout params; passing false makes
        // inflate return the inflated LinearLayout itself.
        View root = inflater.inflate(R.layout.fragment_league_ranking, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLeagueRankingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If yearSpinner alone is missing, both earlier lookups succeed and id still holds
        // R.id.yearSpinner at the break, so the message names yearSpinner.
        missingId: {
            id = R.id.rankLayout;
            LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.rankScroll;
            ScrollView rankScroll = ViewBindings.findChildViewById(rootView, id);
            if (rankScroll == null) {
                break missingId;
            }

            id = R.id.yearSpinner;
            Spinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
            if (yearSpinner == null) {
                break missingId;
            }

            // The LinearLayout cast runs only here, so a root of another type fails only after all
            // three ids are found.
            return new FragmentLeagueRankingBinding((LinearLayout) rootView, rankLayout, rankScroll, yearSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
