/*
 * Wraps a view tree whose root is a CardView, finds seven descendants by resource id and exposes
 * them with the root through final fields. The inflate overloads create the tree and hand it to
 * bind. bind resolves the children in a fixed sequence and fails with the name of the first absent
 * id. bind passes the root card twice, as rootCard and as cardView, so on that path both fields
 * refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/**
 * ViewBinding for a card layout.
 */
public final class CardBinding implements ViewBinding {
    /**
     * Set from the cast root in bind and never found by id. getRoot and getRootCard both return
     * it.
     */
    @NonNull
    public final CardView rootCard; // In a CardView, the root IS the card itself.

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final GradientTransparentImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView footerText;

    // The same view as rootCard
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView badgeText;

    /**
     * Returns the root view with its own type (the CardView).
     */
    @NonNull
    public CardView getRootCard() {
        return rootCard;
    }

    /**
     * The argument order in bind must match this list. Several parameters share the TextView type,
     * so swapping two would still compile but bind the wrong views.
     */
    public CardBinding(@NonNull CardView rootCard,
            @NonNull MaterialButton actionButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull GradientTransparentImageView imageView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView footerText,
            @NonNull CardView cardView,
            @NonNull TextView badgeText) {
        this.rootCard = rootCard;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.cardView = cardView;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout params, and attaching is deferred to the
        // addView below. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(2131558618, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single failure exit. Every null result breaks out with id still
        // set to the id just tried.
        missingId: {
            id = 2131362082;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362222;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362680;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363248;
            GradientTransparentImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363417;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363451;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root that is not a CardView throws
            // ClassCastException before badgeText is looked up. The root is cast rather than
            // searched for, because findChildViewById only looks among the root's descendants.
            CardView cardView = (CardView) rootView;

            id = 2131363455;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            return new CardBinding(cardView, actionButton, titleText, subtitleText,
                    imageView, contentLayout, footerText, cardView, badgeText);
        }
        // Resolves the id held at the break to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
