/*
 * Inflates or wraps a view tree whose root is a ConstraintLayout and exposes six of its descendant
 * views as final typed fields. Both inflate overloads end in bind, which looks up each required
 * child by resource id in a fixed order. If every child is found, bind builds the binding.
 * Otherwise it throws an exception naming the first id it could not find. Once constructed, an
 * instance never changes, so callers read the views straight from its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/**
 * ViewBinding for the buttons panel layout.
 * This layout includes:
 * - An image
 * - A card
 * - A set of buttons
 */
public final class ButtonsPanelBinding implements ViewBinding {
    /**
     * Never looked up by id: bind casts the view it is given. getRoot and getRootLayout both
     * return this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final GradientTransparentImageView photoImage;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final MaterialButton thirdButton;

    public ButtonsPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton firstButton,
            @NonNull CardView cardView,
            @NonNull MaterialButton secondButton,
            @NonNull GradientTransparentImageView photoImage,
            @NonNull LinearLayout buttonRow,
            @NonNull MaterialButton thirdButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.cardView = cardView;
        this.secondButton = secondButton;
        this.photoImage = photoImage;
        this.buttonRow = buttonRow;
        this.thirdButton = thirdButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ButtonsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is inflated without container
        // layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always using false lets the inflater give the root layout params
        // that fit parent without attaching it, and the addView below attaches it. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(2131558437, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonsPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in the shared variable first, so a break leaves id holding
        // exactly the id that failed. Only the first missing view in this order is reported.
        missingId: {
            id = 2131362000;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362123;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362448;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362540;
            GradientTransparentImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = 2131362649;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131363045;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // This cast runs only after every child was found. It throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ButtonsPanelBinding((ConstraintLayout) rootView, firstButton,
                    cardView, secondButton, photoImage, buttonRow, thirdButton);
        }
        // Reached only through a break. The numeric id becomes its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
