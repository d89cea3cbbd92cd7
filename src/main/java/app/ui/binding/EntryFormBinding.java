/*
 * Binds an entry-form layout with a LinearLayout root, five Buttons, three EditTexts, a
 * RecyclerView and a title TextView. It also holds one nested PlayerStatsBinding for an included
 * sub-layout. The inflate overloads create the tree and pass its root to bind. bind resolves each
 * child by id in a fixed order, binds the included sub-layout through PlayerStatsBinding.bind, and
 * then calls the constructor. Unlike the other fields, the nested binding gives access to a whole
 * group of views rather than a single one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout ID 2131558470.
 */
public final class EntryFormBinding implements ViewBinding {
    /**
     * Both getRoot and getRootLayout return this reference.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * ID: 2131363503
     */
    @NonNull
    public final TextView titleView;

    /**
     * ID: 2131362375
     */
    @NonNull
    public final EditText inputOne;

    /**
     * ID: 2131362392
     */
    @NonNull
    public final EditText inputThree;

    /**
     * ID: 2131362385
     */
    @NonNull
    public final EditText inputTwo;

    /**
     * ID: 2131363131
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * ID: 2131362093
     */
    @NonNull
    public final Button buttonFive;

    /**
     * ID: 2131362075
     */
    @NonNull
    public final Button buttonOne;

    /**
     * ID: 2131362087
     */
    @NonNull
    public final Button buttonThree;

    /**
     * ID: 2131362092
     */
    @NonNull
    public final Button buttonFour;

    /**
     * ID: 2131362083
     */
    @NonNull
    public final Button buttonTwo;

    /**
     * This field is not a view; it is a binding built from the included root found under id
     * 2131362487. The sub-layout's children are reached through it, and that id has no field of
     * its own here.
     */
    @NonNull
    public final PlayerStatsBinding includedBar;

    /**
     * The parameter order matches the lookup order in bind, not the field declaration order. bind
     * passes arguments positionally, so the two must change together.
     */
    public EntryFormBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button buttonOne,
            @NonNull Button buttonTwo,
            @NonNull Button buttonThree,
            @NonNull Button buttonFour,
            @NonNull Button buttonFive,
            @NonNull EditText inputOne,
            @NonNull EditText inputTwo,
            @NonNull EditText inputThree,
            @NonNull PlayerStatsBinding includedBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.includedBar = includedBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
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
    public static EntryFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attach it to the parent, and bind views.
     */
    @NonNull
    public static EntryFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at this step so that parent only supplies layout params.
        // Attaching is done explicitly just below.
        View root = inflater.inflate(2131558470, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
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
    public static EntryFormBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first missing id in this
        // fixed order for the message after the block.
        missingId: {
            id = 2131362075;
            Button buttonOne = ViewBindings.findChildViewById(view, id);
            if (buttonOne == null) {
                break missingId;
            }

            id = 2131362083;
            Button buttonTwo = ViewBindings.findChildViewById(view, id);
            if (buttonTwo == null) {
                break missingId;
            }

            id = 2131362087;
            Button buttonThree = ViewBindings.findChildViewById(view, id);
            if (buttonThree == null) {
                break missingId;
            }

            id = 2131362092;
            Button buttonFour = ViewBindings.findChildViewById(view, id);
            if (buttonFour == null) {
                break missingId;
            }

            id = 2131362093;
            Button buttonFive = ViewBindings.findChildViewById(view, id);
            if (buttonFive == null) {
                break missingId;
            }

            id = 2131362375;
            EditText inputOne = ViewBindings.findChildViewById(view, id);
            if (inputOne == null) {
                break missingId;
            }

            id = 2131362385;
            EditText inputTwo = ViewBindings.findChildViewById(view, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = 2131362392;
            EditText inputThree = ViewBindings.findChildViewById(view, id);
            if (inputThree == null) {
                break missingId;
            }

            // The included sub-layout's root is located like any other child. A missing root
            // breaks out with id 2131362487, and the message reports that id rather than one
            // inside the sub-layout.
            id = 2131362487;
            View includedBarView = ViewBindings.findChildViewById(view, id);
            if (includedBarView == null) {
                break missingId;
            }
            // PlayerStatsBinding.bind runs at this point, before recyclerView and titleView are
            // looked up. Whatever it does with the included tree therefore happens ahead of those
            // two checks.
            PlayerStatsBinding includedBar = PlayerStatsBinding.bind(includedBarView);

            id = 2131363131;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363503;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new EntryFormBinding((LinearLayout) view, buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, inputOne, inputTwo, inputThree, includedBar, recyclerView, titleView);
        }
        // Only a break from the block reaches this line; the message carries the full resource
        // name of the id stored last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
