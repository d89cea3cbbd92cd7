/*
 * Gives typed, non-null access to the root ConstraintLayout of the fragment_court layout, thirteen
 * TextViews whose ids start with ability_, and one ImageView. inflate builds the view tree and
 * passes its root to bind. bind finds each child by id in a fixed order and throws on the first
 * one missing; otherwise it builds the binding through the private constructor. The returned
 * object only holds final references to those views and adds no state of its own.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class FragmentCourtBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id ability_AM; every ability field drops the underscore of its id, so
     * ability_GK maps to abilityGK.
     */
    @NonNull
    public final TextView abilityAM;

    @NonNull
    public final TextView abilityCB;

    @NonNull
    public final TextView abilityCF;

    @NonNull
    public final TextView abilityCM;

    @NonNull
    public final TextView abilityDM;

    @NonNull
    public final TextView abilityGK;

    @NonNull
    public final TextView abilityLB;

    @NonNull
    public final TextView abilityLM;

    @NonNull
    public final TextView abilityLW;

    @NonNull
    public final TextView abilityRB;

    @NonNull
    public final TextView abilityRM;

    @NonNull
    public final TextView abilityRW;

    @NonNull
    public final TextView abilitySS;

    @NonNull
    public final ImageView imageView2;

    /**
     * Thirteen TextView parameters run side by side, so an argument swapped at the call in bind
     * would still compile; the order here and there must stay identical.
     */
    private FragmentCourtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView abilityAM,
            @NonNull TextView abilityCB, @NonNull TextView abilityCF, @NonNull TextView abilityCM,
            @NonNull TextView abilityDM, @NonNull TextView abilityGK, @NonNull TextView abilityLB,
            @NonNull TextView abilityLM, @NonNull TextView abilityLW, @NonNull TextView abilityRB,
            @NonNull TextView abilityRM, @NonNull TextView abilityRW, @NonNull TextView abilitySS,
            @NonNull ImageView imageView2) {
        this.rootView = rootView;
        this.abilityAM = abilityAM;
        this.abilityCB = abilityCB;
        this.abilityCF = abilityCF;
        this.abilityCM = abilityCM;
        this.abilityDM = abilityDM;
        this.abilityGK = abilityGK;
        this.abilityLB = abilityLB;
        this.abilityLM = abilityLM;
        this.abilityLW = abilityLW;
        this.abilityRB = abilityRB;
        this.abilityRM = abilityRM;
        this.abilityRW = abilityRW;
        this.abilitySS = abilitySS;
        this.imageView2 = imageView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout, the same object bind received.
        return rootView;
    }

    @NonNull
    public static FragmentCourtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCourtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the top element's layout params; with attachToRoot false, the
        // returned view is the inflated ConstraintLayout that bind casts, not parent.
        View root = inflater.inflate(R.layout.fragment_court, parent, false);
        // A true attachToParent requires a non-null parent. The view is added before bind runs, so
        // a later missing-id failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, but that cast happens only after all fourteen lookups
     * pass, so a missing id is reported first.
     */
    @NonNull
    public static FragmentCourtBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it naming the failed view. For example,
        // if ability_LB is absent, lookups stop there and ability_LM onward are never tried.
        missingId: {
            id = R.id.ability_AM;
            TextView abilityAM = ViewBindings.findChildViewById(rootView, id);
            if (abilityAM == null) {
                break missingId;
            }

            id = R.id.ability_CB;
            TextView abilityCB = ViewBindings.findChildViewById(rootView, id);
            if (abilityCB == null) {
                break missingId;
            }

            id = R.id.ability_CF;
            TextView abilityCF = ViewBindings.findChildViewById(rootView, id);
            if (abilityCF == null) {
                break missingId;
            }

            id = R.id.ability_CM;
            TextView abilityCM = ViewBindings.findChildViewById(rootView, id);
            if (abilityCM == null) {
                break missingId;
            }

            id = R.id.ability_DM;
            TextView abilityDM = ViewBindings.findChildViewById(rootView, id);
            if (abilityDM == null) {
                break missingId;
            }

            id = R.id.ability_GK;
            TextView abilityGK = ViewBindings.findChildViewById(rootView, id);
            if (abilityGK == null) {
                break missingId;
            }

            id = R.id.ability_LB;
            TextView abilityLB = ViewBindings.findChildViewById(rootView, id);
            if (abilityLB == null) {
                break missingId;
            }

            id = R.id.ability_LM;
            TextView abilityLM = ViewBindings.findChildViewById(rootView, id);
            if (abilityLM == null) {
                break missingId;
            }

            id = R.id.ability_LW;
            TextView abilityLW = ViewBindings.findChildViewById(rootView, id);
            if (abilityLW == null) {
                break missingId;
            }

            id = R.id.ability_RB;
            TextView abilityRB = ViewBindings.findChildViewById(rootView, id);
            if (abilityRB == null) {
                break missingId;
            }

            id = R.id.ability_RM;
            TextView abilityRM = ViewBindings.findChildViewById(rootView, id);
            if (abilityRM == null) {
                break missingId;
            }

            id = R.id.ability_RW;
            TextView abilityRW = ViewBindings.findChildViewById(rootView, id);
            if (abilityRW == null) {
                break missingId;
            }

            id = R.id.ability_SS;
            TextView abilitySS = ViewBindings.findChildViewById(rootView, id);
            if (abilitySS == null) {
                break missingId;
            }

            id = R.id.imageView2;
            // The assignment performs the ImageView cast, so a view with id imageView2 of another
            // class throws ClassCastException here rather than giving null.
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null.
            return new FragmentCourtBinding((ConstraintLayout) rootView, abilityAM, abilityCB, abilityCF,
                    abilityCM, abilityDM, abilityGK, abilityLB, abilityLM, abilityLW, abilityRB, abilityRM, abilityRW,
                    abilitySS, imageView2);
        }
        // Resolves the numeric id to its package:id/name form, so the exception text names the
        // layout id, for example ability_LB.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
