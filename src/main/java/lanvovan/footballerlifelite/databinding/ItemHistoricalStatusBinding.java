/*
 * Binds the item_historical_status layout: season, club, appearance, goal and assist record
 * TextViews, an ImageButton and a nested LinearLayout, all under a LinearLayout root. Both inflate
 * overloads inflate the layout unattached and pass it to bind. bind resolves each view by id and
 * returns a binding only when all seven are present, otherwise it throws with the missing id's
 * resource name. The instance keeps no state beyond these final references, which are fixed when
 * it is built.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemHistoricalStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appearanceRecord;

    @NonNull
    public final TextView assistRecord;

    @NonNull
    public final TextView clubRecord;

    /**
     * A LinearLayout found by id below the root, and so a separate object from rootView even
     * though both have the same type.
     */
    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final ImageButton dropdownButton;

    @NonNull
    public final TextView goalRecord;

    @NonNull
    public final TextView seasonRecord;

    /**
     * Reachable only from bind, which guarantees that none of the seven view arguments is null.
     */
    private ItemHistoricalStatusBinding(@NonNull LinearLayout rootView,
            @NonNull TextView appearanceRecord, @NonNull TextView assistRecord,
            @NonNull TextView clubRecord, @NonNull LinearLayout detailContainer,
            @NonNull ImageButton dropdownButton, @NonNull TextView goalRecord,
            @NonNull TextView seasonRecord) {
        this.rootView = rootView;
        this.appearanceRecord = appearanceRecord;
        this.assistRecord = assistRecord;
        this.clubRecord = clubRecord;
        this.detailContainer = detailContainer;
        this.dropdownButton = dropdownButton;
        this.goalRecord = goalRecord;
        this.seasonRecord = seasonRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoricalStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only to derive layout params, with attach set to false; the
     * manual addView then attaches it when asked. With attachToParent true the parent must not be
     * null.
     */
    @NonNull
    public static ItemHistoricalStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_historical_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks appearance_record, assist_record, club_record, detail_container, dropdown_button,
     * goal_record and season_record in that order. For example, if only goal_record is missing,
     * five lookups succeed, id holds R.id.goal_record at the break, and season_record is never
     * looked up. A view found under an id but of another class fails with a ClassCastException at
     * its typed assignment.
     */
    @NonNull
    public static ItemHistoricalStatusBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept in `id`.
        int id;
        missingId: {
            id = R.id.appearance_record;
            TextView appearanceRecord = ViewBindings.findChildViewById(rootView, id);
            if (appearanceRecord == null) {
                break missingId;
            }

            id = R.id.assist_record;
            TextView assistRecord = ViewBindings.findChildViewById(rootView, id);
            if (assistRecord == null) {
                break missingId;
            }

            id = R.id.club_record;
            TextView clubRecord = ViewBindings.findChildViewById(rootView, id);
            if (clubRecord == null) {
                break missingId;
            }

            id = R.id.detail_container;
            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.dropdown_button;
            ImageButton dropdownButton = ViewBindings.findChildViewById(rootView, id);
            if (dropdownButton == null) {
                break missingId;
            }

            id = R.id.goal_record;
            TextView goalRecord = ViewBindings.findChildViewById(rootView, id);
            if (goalRecord == null) {
                break missingId;
            }

            id = R.id.season_record;
            TextView seasonRecord = ViewBindings.findChildViewById(rootView, id);
            if (seasonRecord == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout happens only once every child lookup has
            // passed.
            return new ItemHistoricalStatusBinding((LinearLayout) rootView, appearanceRecord,
                    assistRecord, clubRecord, detailContainer, dropdownButton, goalRecord,
                    seasonRecord);
        }
        // getResourceName gives the full package:type/entry name of whichever id the search
        // stopped on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
