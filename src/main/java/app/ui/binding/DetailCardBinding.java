/*
 * Binds the children of a detail-card layout whose root is a ConstraintLayout: two
 * MaterialButtons, two CardViews, three LinearLayouts, four TextViews and one
 * GradientTransparentImageView. The two inflate overloads create the view tree and hand its root
 * to bind. bind resolves all twelve children by resource id and either builds a fully populated
 * instance or throws for the first child it cannot find. Nothing in the class is mutable after
 * construction, and the only state is the set of references it holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

/**
 * View binding for layout ID 2131558471.
 */
public final class DetailCardBinding implements ViewBinding {
    /**
     * This is the same object returned by getRoot, typed as View, and by getRootLayout, typed as
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * ID: 2131362001
     */
    @NonNull
    public final MaterialButton buttonPrimary;

    /**
     * ID: 2131362553
     */
    @NonNull
    public final CardView cardFirst;

    /**
     * ID: 2131362952
     */
    @NonNull
    public final CardView cardSecond;

    /**
     * ID: 2131363576
     */
    @NonNull
    public final TextView valueThree2;

    /**
     * ID: 2131362953
     */
    @NonNull
    public final LinearLayout layoutThird;

    /**
     * ID: 2131363227
     */
    @NonNull
    public final TextView textFirst;

    /**
     * ID: 2131363228
     */
    @NonNull
    public final TextView textSecond;

    /**
     * ID: 2131362862
     */
    @NonNull
    public final MaterialButton buttonSecondary;

    /**
     * ID: 2131362068
     */
    @NonNull
    public final LinearLayout layoutFirst;

    /**
     * ID: 2131362187
     */
    @NonNull
    public final LinearLayout layoutSecond;

    /**
     * ID: 2131362540
     */
    @NonNull
    public final GradientTransparentImageView backgroundImage;

    /**
     * ID: 2131362188
     */
    @NonNull
    public final TextView titleView;

    /**
     * The parameters follow the order in which bind looks the views up, which is ascending id
     * order, not the field declaration order. bind passes its locals positionally, so adding or
     * reordering a parameter means changing both places together.
     */
    public DetailCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonPrimary,
            @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond,
            @NonNull TextView titleView,
            @NonNull GradientTransparentImageView backgroundImage,
            @NonNull CardView cardFirst,
            @NonNull MaterialButton buttonSecondary,
            @NonNull CardView cardSecond,
            @NonNull LinearLayout layoutThird,
            @NonNull TextView textFirst,
            @NonNull TextView textSecond,
            @NonNull TextView valueThree2) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.titleView = titleView;
        this.backgroundImage = backgroundImage;
        this.cardFirst = cardFirst;
        this.buttonSecondary = buttonSecondary;
        this.cardSecond = cardSecond;
        this.layoutThird = layoutThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.valueThree2 = valueThree2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Get the root layout view.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflate the layout and bind views.
     */
    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload yields a detached tree; the caller is responsible for attaching it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attach it to the parent, and bind views.
     */
    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the inflater only uses parent for layout params. The
        // explicit addView below performs the attach when requested.
        View root = inflater.inflate(2131558471, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the views from the given root view.
     */
    @NonNull
    public static DetailCardBinding bind(@NonNull View view) {
        // Declared outside the labelled block so the throw after the block can still read the last
        // id that was tried.
        int id;
        // Lookups run in ascending id order and id is set before each search, so the error names
        // the lowest missing id. For example, with both 2131362188 and 2131363576 absent,
        // 2131362188 is reported and the later lookups never run.
        missingId: {
            id = 2131362001;
            MaterialButton buttonPrimary = ViewBindings.findChildViewById(view, id);
            if (buttonPrimary == null) {
                break missingId;
            }

            id = 2131362068;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(view, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = 2131362187;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(view, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = 2131362188;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362540;
            // The result is assigned as the custom image view type. A child of another class under
            // this id therefore fails here with ClassCastException rather than producing a null
            // and a missing-view message.
            GradientTransparentImageView backgroundImage = ViewBindings.findChildViewById(view, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = 2131362553;
            CardView cardFirst = ViewBindings.findChildViewById(view, id);
            if (cardFirst == null) {
                break missingId;
            }

            id = 2131362862;
            MaterialButton buttonSecondary = ViewBindings.findChildViewById(view, id);
            if (buttonSecondary == null) {
                break missingId;
            }

            id = 2131362952;
            CardView cardSecond = ViewBindings.findChildViewById(view, id);
            if (cardSecond == null) {
                break missingId;
            }

            id = 2131362953;
            LinearLayout layoutThird = ViewBindings.findChildViewById(view, id);
            if (layoutThird == null) {
                break missingId;
            }

            id = 2131363227;
            TextView textFirst = ViewBindings.findChildViewById(view, id);
            if (textFirst == null) {
                break missingId;
            }

            id = 2131363228;
            TextView textSecond = ViewBindings.findChildViewById(view, id);
            if (textSecond == null) {
                break missingId;
            }

            id = 2131363576;
            TextView valueThree2 = ViewBindings.findChildViewById(view, id);
            if (valueThree2 == null) {
                break missingId;
            }

            // Runs only after all twelve lookups found a view. The root must itself be a
            // ConstraintLayout, or the cast throws.
            return new DetailCardBinding((ConstraintLayout) view, buttonPrimary, layoutFirst, layoutSecond, titleView, backgroundImage, cardFirst, buttonSecondary, cardSecond, layoutThird, textFirst, textSecond, valueThree2);
        }
        // Reached only through a break from the block above; the message gives the full resource
        // name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
