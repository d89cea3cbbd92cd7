/*
 * Holds direct references to the children of one inflated card-grid layout: a LinearLayout root,
 * three plain views, four MaterialCardViews and two LinearLayouts. Both inflate overloads end in
 * bind, and callers can also pass an already inflated root straight to bind. bind looks up each
 * child by resource id, stops at the first one it cannot find, and otherwise passes them all to
 * the constructor. As a result, a returned instance has every field set, and the fields never
 * change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout ID 2131558599.
 */
public final class CardGridBinding implements ViewBinding {
    /**
     * getRoot and getRootLayout both return this same instance, typed as View for the ViewBinding
     * interface and as LinearLayout for callers that need the concrete type.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * ID: 2131362644
     */
    @NonNull
    public final View viewFirst;

    /**
     * ID: 2131362645
     */
    @NonNull
    public final View viewSecond;

    /**
     * ID: 2131362646
     */
    @NonNull
    public final View viewThird;

    /**
     * ID: 2131362869
     */
    @NonNull
    public final MaterialCardView cardFirst;

    /**
     * ID: 2131362870
     */
    @NonNull
    public final MaterialCardView cardSecond;

    /**
     * ID: 2131362871
     */
    @NonNull
    public final MaterialCardView cardThird;

    /**
     * ID: 2131362872
     */
    @NonNull
    public final MaterialCardView cardFourth;

    /**
     * ID: 2131362867
     */
    @NonNull
    public final LinearLayout layoutFirst;

    /**
     * ID: 2131362868
     */
    @NonNull
    public final LinearLayout layoutSecond;

    /**
     * The parameter order differs from the field order, with layoutFirst before cardFourth. bind
     * passes its locals in exactly this order, so swapping two arguments of the same type here
     * would silently cross the fields without any compile error.
     */
    public CardGridBinding(@NonNull LinearLayout rootLayout,
            @NonNull View viewFirst,
            @NonNull View viewSecond,
            @NonNull View viewThird,
            @NonNull MaterialCardView cardFirst,
            @NonNull MaterialCardView cardSecond,
            @NonNull MaterialCardView cardThird,
            @NonNull LinearLayout layoutFirst,
            @NonNull MaterialCardView cardFourth,
            @NonNull LinearLayout layoutSecond) {
        this.rootLayout = rootLayout;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.layoutFirst = layoutFirst;
        this.cardFourth = cardFourth;
        this.layoutSecond = layoutSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Get the root layout view.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflate the layout and bind views.
     */
    @NonNull
    public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller receives a detached view tree and
        // must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attach it to the parent, and bind views.
     */
    @NonNull
    public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can build layout params for the root;
        // attach is always false here, and attaching happens through addView below. With a null
        // parent the root gets no parent-derived layout params.
        View root = inflater.inflate(2131558599, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the views from the given root view.
     */
    @NonNull
    public static CardGridBinding bind(@NonNull View view) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming the
        // first missing view for the message after the block. The order is fixed and not sorted by
        // id. For example, if both 2131362871 and 2131362867 are missing, the message names
        // 2131362871.
        missingId: {
            id = 2131362644;
            View viewFirst = ViewBindings.findChildViewById(view, id);
            if (viewFirst == null) {
                break missingId;
            }

            id = 2131362645;
            View viewSecond = ViewBindings.findChildViewById(view, id);
            if (viewSecond == null) {
                break missingId;
            }

            id = 2131362646;
            View viewThird = ViewBindings.findChildViewById(view, id);
            if (viewThird == null) {
                break missingId;
            }

            id = 2131362869;
            MaterialCardView cardFirst = ViewBindings.findChildViewById(view, id);
            if (cardFirst == null) {
                break missingId;
            }

            id = 2131362870;
            MaterialCardView cardSecond = ViewBindings.findChildViewById(view, id);
            if (cardSecond == null) {
                break missingId;
            }

            id = 2131362871;
            MaterialCardView cardThird = ViewBindings.findChildViewById(view, id);
            if (cardThird == null) {
                break missingId;
            }

            id = 2131362867;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(view, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = 2131362872;
            MaterialCardView cardFourth = ViewBindings.findChildViewById(view, id);
            if (cardFourth == null) {
                break missingId;
            }

            id = 2131362868;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(view, id);
            if (layoutSecond == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root itself must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new CardGridBinding((LinearLayout) view, viewFirst, viewSecond, viewThird, cardFirst, cardSecond, cardThird, layoutFirst, cardFourth, layoutSecond);
        }
        // Reached only through a break; the message carries the full resource name of the id that
        // could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
