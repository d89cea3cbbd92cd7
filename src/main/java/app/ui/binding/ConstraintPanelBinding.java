/*
 * Wraps a panel layout with a ConstraintLayout root and eleven required children: seven
 * LinearLayout sections, a MaterialButton, a GradientTransparentImageView, a CardView and a
 * TextView. The inflate overloads inflate the layout and pass its root to bind, which resolves
 * every child in one fixed sequence and stops at the first one that is absent. Either all fields
 * are filled or the call fails, so any binding a caller receives has no null views. The resource
 * name of the first missing id is put into the NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Typed as the app's own GradientTransparentImageView, so the view with this id in the layout
     * must be of that class or a subclass.
     */
    @NonNull
    public final GradientTransparentImageView backgroundImage;

    @NonNull
    public final LinearLayout bodyPanel;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout chipRow;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final LinearLayout statsPanel;

    @NonNull
    public final TextView title;

    /**
     * Arguments follow bind's lookup order, not the order the fields are declared in; seven of
     * them share the LinearLayout type, so swapping two still compiles and silently binds the
     * wrong sections.
     */
    public ConstraintPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bodyPanel, @NonNull MaterialButton actionButton,
            @NonNull LinearLayout bottomPanel, @NonNull LinearLayout chipRow,
            @NonNull GradientTransparentImageView backgroundImage, @NonNull LinearLayout header,
            @NonNull LinearLayout leftPanel, @NonNull CardView card,
            @NonNull LinearLayout rightPanel, @NonNull TextView title,
            @NonNull LinearLayout statsPanel) {
        this.rootView = rootView;
        this.bodyPanel = bodyPanel;
        this.actionButton = actionButton;
        this.bottomPanel = bottomPanel;
        this.chipRow = chipRow;
        this.backgroundImage = backgroundImage;
        this.header = header;
        this.leftPanel = leftPanel;
        this.card = card;
        this.rightPanel = rightPanel;
        this.title = title;
        this.statsPanel = statsPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view; the manual addView below then runs only on request and needs a non-null
        // parent.
        View root = inflater.inflate(2131558480, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintPanelBinding bind(@NonNull View rootView) {
        // One id variable is shared by all eleven lookups; each step overwrites it before
        // searching, so after a break it holds exactly the id that could not be found.
        int id;
        missingId: {
            // Order matters only for error reporting: if several children are missing, the
            // earliest in this sequence is the one named in the exception.
            id = 2131361932;
            LinearLayout bodyPanel = ViewBindings.findChildViewById(rootView, id);
            if (bodyPanel == null) {
                break missingId;
            }

            id = 2131362000;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362028;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = 2131362365;
            LinearLayout chipRow = ViewBindings.findChildViewById(rootView, id);
            if (chipRow == null) {
                break missingId;
            }

            id = 2131362540;
            // The generic lookup infers the target type from this assignment, so a view with this
            // id that is not a GradientTransparentImageView fails here with ClassCastException
            // rather than being reported as missing.
            GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = 2131362914;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131363185;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = 2131363241;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131363534;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = 2131363576;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131363585;
            LinearLayout statsPanel = ViewBindings.findChildViewById(rootView, id);
            if (statsPanel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even after every child has been found.
            return new ConstraintPanelBinding((ConstraintLayout) rootView, bodyPanel,
                    actionButton, bottomPanel, chipRow, backgroundImage, header, leftPanel, card,
                    rightPanel, title, statsPanel);
        }
        // Only reached through a break, so id is always one of the ids set above, never an
        // unassigned value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
