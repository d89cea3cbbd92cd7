/*
 * Holds typed references to the views of the item_gf layout: three MaterialButtons, two record
 * TextViews, three trait TextViews and a ProgressBar, all under a LinearLayout root. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * call bind directly on a view that already contains that layout. bind resolves every child by id
 * in a fixed order and either builds a complete binding or throws, so a constructed instance never
 * holds a missing view. All fields are final and set once by the private constructor.
 */
package lanvovan.footballerlifelite.databinding;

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

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ItemGfBinding implements ViewBinding {
    /**
     * The layout's own root, handed out by getRoot; bind casts the view it receives to
     * LinearLayout, so a root of any other class fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton breakUpButton;

    @NonNull
    public final TextView clubRecord;

    @NonNull
    public final MaterialButton dateButton;

    @NonNull
    public final MaterialButton establishRelationButton;

    @NonNull
    public final TextView seasonRecord;

    @NonNull
    public final TextView trait1;

    @NonNull
    public final TextView trait2;

    @NonNull
    public final TextView trait3;

    @NonNull
    public final ProgressBar traitProgress;

    /**
     * Private, so bind is the only path to an instance and every argument has already been checked
     * non-null there.
     */
    private ItemGfBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton breakUpButton,
            @NonNull TextView clubRecord, @NonNull MaterialButton dateButton,
            @NonNull MaterialButton establishRelationButton, @NonNull TextView seasonRecord,
            @NonNull TextView trait1, @NonNull TextView trait2, @NonNull TextView trait3,
            @NonNull ProgressBar traitProgress) {
        this.rootView = rootView;
        this.breakUpButton = breakUpButton;
        this.clubRecord = clubRecord;
        this.dateButton = dateButton;
        this.establishRelationButton = establishRelationButton;
        this.seasonRecord = seasonRecord;
        this.trait1 = trait1;
        this.trait2 = trait2;
        this.trait3 = trait3;
        this.traitProgress = traitProgress;
    }

    /**
     * Returns the same object that was passed to bind, which is the view to add to a container or
     * hold in a list row.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot build layout params for the root, so its layout_width
     * and layout_height attributes are not applied until the view is added to a container.
     */
    @NonNull
    public static ItemGfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build layout params; attachment there is
     * always false and is done by hand afterwards, so bind always receives the item's own root
     * rather than the parent. Passing attachToParent as true needs a non-null parent, because
     * addView is then called on it.
     */
    @NonNull
    public static ItemGfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: breakUpButton, club_record, dateButton, establishRelationButton,
     * season_record, trait1, trait2, trait3, traitProgress. The first missing one ends the search.
     * For example, if dateButton is absent, the first two lookups succeed, id is left at
     * R.id.dateButton, and the message names that resource while the six later ids are never
     * checked. findChildViewById is generic, so a view found under an id but of a different class
     * fails with a ClassCastException at the assignment rather than returning null.
     */
    @NonNull
    public static ItemGfBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept in `id`.
        int id;
        missingId: {
            id = R.id.breakUpButton;
            MaterialButton breakUpButton = ViewBindings.findChildViewById(rootView, id);
            if (breakUpButton == null) {
                break missingId;
            }

            id = R.id.club_record;
            TextView clubRecord = ViewBindings.findChildViewById(rootView, id);
            if (clubRecord == null) {
                break missingId;
            }

            id = R.id.dateButton;
            MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.establishRelationButton;
            MaterialButton establishRelationButton = ViewBindings.findChildViewById(rootView, id);
            if (establishRelationButton == null) {
                break missingId;
            }

            id = R.id.season_record;
            TextView seasonRecord = ViewBindings.findChildViewById(rootView, id);
            if (seasonRecord == null) {
                break missingId;
            }

            id = R.id.trait1;
            TextView trait1 = ViewBindings.findChildViewById(rootView, id);
            if (trait1 == null) {
                break missingId;
            }

            id = R.id.trait2;
            TextView trait2 = ViewBindings.findChildViewById(rootView, id);
            if (trait2 == null) {
                break missingId;
            }

            id = R.id.trait3;
            TextView trait3 = ViewBindings.findChildViewById(rootView, id);
            if (trait3 == null) {
                break missingId;
            }

            id = R.id.traitProgress;
            ProgressBar traitProgress = ViewBindings.findChildViewById(rootView, id);
            if (traitProgress == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups have succeeded, so a missing child is
            // reported before a wrong root type.
            return new ItemGfBinding((LinearLayout) rootView, breakUpButton, clubRecord, dateButton,
                    establishRelationButton, seasonRecord, trait1, trait2, trait3, traitProgress);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // exception names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
