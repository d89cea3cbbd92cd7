/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: seven
 * MaterialButtons, six TextViews, an inner LinearLayout and an ImageView. Callers can inflate the
 * layout through either inflate overload, which passes the new root to bind, or they can pass an
 * already inflated root straight to bind. bind looks up every child by resource ID in a fixed
 * order. It builds the binding only when all of them exist, and otherwise it throws with the name
 * of the first missing ID. After construction the fields never change, and getRoot and
 * getRootLayout both return the same root view.
 */
package app.ui.binding;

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

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

public final class ActionButtonsBinding
implements ViewBinding {
    @NonNull
    public final MaterialButton buttonOne;
    @NonNull
    public final MaterialButton buttonTwo;
    @NonNull
    public final MaterialButton buttonThree;
    @NonNull
    public final MaterialButton buttonFour;
    @NonNull
    public final MaterialButton buttonFive;
    @NonNull
    public final MaterialButton buttonSix;
    @NonNull
    public final MaterialButton buttonSeven;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconImage;

    /**
     * Takes the root plus each child in the order bind finds them, which differs from the field
     * declaration order. Arguments are positional, so swapping two of the same type, such as two
     * TextViews, would still compile and bind the wrong views.
     */
    public ActionButtonsBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialButton buttonOne, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull MaterialButton buttonTwo, @NonNull TextView labelFour, @NonNull MaterialButton buttonThree, @NonNull ImageView iconImage, @NonNull MaterialButton buttonFour, @NonNull MaterialButton buttonFive, @NonNull TextView labelFive, @NonNull LinearLayout contentLayout, @NonNull MaterialButton buttonSix, @NonNull MaterialButton buttonSeven, @NonNull TextView labelSix) {
        this.rootLayout = rootLayout;
        this.buttonOne = buttonOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.buttonTwo = buttonTwo;
        this.labelFour = labelFour;
        this.buttonThree = buttonThree;
        this.iconImage = iconImage;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.labelFive = labelFive;
        this.contentLayout = contentLayout;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.labelSix = labelSix;
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View rootView) {
        // Holds the ID of the first required child that could not be found
        int id;
        // Each lookup below breaks out of this block on a miss, skipping the return and falling
        // through to the throw with id still set to the ID that failed.
        lookup: {
            id = 2131361922;
            // findChildViewById searches below rootView, not rootView itself. Its result is
            // assigned to a typed local, so a view of another class under this ID raises
            // ClassCastException here rather than the missing-view error.
            MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break lookup;
            }
            // This lookup uses the named constant R.id.club_name. If that view is absent, the
            // break leaves id equal to the constant, and the message reads "Missing required view
            // with ID: " followed by its full resource name.
            id = R.id.club_name;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break lookup;
            }
            id = 2131362220;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break lookup;
            }
            id = 2131362226;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break lookup;
            }
            id = 2131362270;
            MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) {
                break lookup;
            }
            id = 2131362276;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break lookup;
            }
            id = 2131362279;
            MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, id);
            if (buttonThree == null) {
                break lookup;
            }
            id = 2131362540;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break lookup;
            }
            id = 2131362577;
            MaterialButton buttonFour = ViewBindings.findChildViewById(rootView, id);
            if (buttonFour == null) {
                break lookup;
            }
            id = 2131362831;
            MaterialButton buttonFive = ViewBindings.findChildViewById(rootView, id);
            if (buttonFive == null) {
                break lookup;
            }
            id = 2131362883;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break lookup;
            }
            id = 2131363067;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break lookup;
            }
            id = 2131363080;
            MaterialButton buttonSix = ViewBindings.findChildViewById(rootView, id);
            if (buttonSix == null) {
                break lookup;
            }
            id = 2131363081;
            MaterialButton buttonSeven = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeven == null) {
                break lookup;
            }
            id = 2131363580;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break lookup;
            }
            // Reached only when all fifteen lookups found a view; the cast requires rootView
            // itself to be a LinearLayout, which none of the lookups check.
            return new ActionButtonsBinding((LinearLayout) rootView, buttonOne, labelOne, labelTwo, labelThree, buttonTwo, labelFour, buttonThree, iconImage, buttonFour, buttonFive, labelFive, contentLayout, buttonSix, buttonSeven, labelSix);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the error
        // names the view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return ActionButtonsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when attaching, so inflate returns the new root
        // instead of parent, which is what bind needs; parent still supplies layout params.
        View root = inflater.inflate(2131558613, parent, false);
        // Attaching is done here by hand. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return ActionButtonsBinding.bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and getRootLayout return the same object; getRoot meets the ViewBinding contract
        // with a plain View, while getRootLayout keeps the LinearLayout type.
        return this.rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
