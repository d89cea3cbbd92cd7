/*
 * Binds the details_panel layout to typed fields: a LinearLayout root holding eighteen numbered
 * LinearLayouts, one MaterialButton and three TextViews. inflate creates the tree without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind resolves all
 * twenty-two children one by one in declaration order and builds the binding only after the last
 * lookup succeeds. The first failed lookup ends the search and is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.R;

/**
 * Layout mapping for the view <code>@layout/details_panel</code>.
 */
public final class DetailsPanelBinding implements ViewBinding {
    /**
     * This is the same object as the view passed to bind, cast to LinearLayout; getRoot returns
     * it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout layout2;

    /**
     * Resolved as a MaterialButton through the generic lookup. If the element with action_button
     * is another view type, bind fails with ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout layout3;

    @NonNull
    public final LinearLayout layout4;

    /**
     * text_view1 to text_view3 sit between layout4 and layout5, both in the field order and in the
     * lookup order in bind.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * layout5 through layout18 follow the three text views, and each field's number matches the
     * layoutN id it is bound from.
     */
    @NonNull
    public final LinearLayout layout5;

    @NonNull
    public final LinearLayout layout6;

    @NonNull
    public final LinearLayout layout7;

    @NonNull
    public final LinearLayout layout8;

    @NonNull
    public final LinearLayout layout9;

    @NonNull
    public final LinearLayout layout10;

    @NonNull
    public final LinearLayout layout11;

    @NonNull
    public final LinearLayout layout12;

    @NonNull
    public final LinearLayout layout13;

    @NonNull
    public final LinearLayout layout14;

    @NonNull
    public final LinearLayout layout15;

    @NonNull
    public final LinearLayout layout16;

    @NonNull
    public final LinearLayout layout17;

    @NonNull
    public final LinearLayout layout18;

    /**
     * Takes all twenty-three views positionally, in the same order as the fields. Eighteen
     * parameters share the LinearLayout type, so swapping two of them still compiles but wires the
     * wrong containers. Keep this order aligned with the final call in bind.
     */
    public DetailsPanelBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout1,
            @NonNull LinearLayout layout2, @NonNull MaterialButton actionButton,
            @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull LinearLayout layout5, @NonNull LinearLayout layout6,
            @NonNull LinearLayout layout7, @NonNull LinearLayout layout8,
            @NonNull LinearLayout layout9, @NonNull LinearLayout layout10,
            @NonNull LinearLayout layout11, @NonNull LinearLayout layout12,
            @NonNull LinearLayout layout13, @NonNull LinearLayout layout14,
            @NonNull LinearLayout layout15, @NonNull LinearLayout layout16,
            @NonNull LinearLayout layout17, @NonNull LinearLayout layout18) {
        this.root = root;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.actionButton = actionButton;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.layout12 = layout12;
        this.layout13 = layout13;
        this.layout14 = layout14;
        this.layout15 = layout15;
        this.layout16 = layout16;
        this.layout17 = layout17;
        this.layout18 = layout18;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params, and false keeps the returned view as the panel
        // root. The root is then added by hand, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.details_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsPanelBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code after it, with
        // id still set to the failing lookup. For example, if layout1 and layout2 exist but
        // action_button does not, id is R.id.action_button and the remaining nineteen lookups
        // never run.
        missingId: {
            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.layout3;
            LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout4;
            LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
            if (layout4 == null) {
                break missingId;
            }

            // Because lookups run in declaration order, when several views are missing only the
            // earliest in this sequence appears in the exception.
            id = R.id.text_view1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.text_view3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.layout5;
            LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
            if (layout5 == null) {
                break missingId;
            }

            id = R.id.layout6;
            LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
            if (layout6 == null) {
                break missingId;
            }

            id = R.id.layout7;
            LinearLayout layout7 = ViewBindings.findChildViewById(rootView, id);
            if (layout7 == null) {
                break missingId;
            }

            id = R.id.layout8;
            LinearLayout layout8 = ViewBindings.findChildViewById(rootView, id);
            if (layout8 == null) {
                break missingId;
            }

            id = R.id.layout9;
            LinearLayout layout9 = ViewBindings.findChildViewById(rootView, id);
            if (layout9 == null) {
                break missingId;
            }

            id = R.id.layout10;
            LinearLayout layout10 = ViewBindings.findChildViewById(rootView, id);
            if (layout10 == null) {
                break missingId;
            }

            id = R.id.layout11;
            LinearLayout layout11 = ViewBindings.findChildViewById(rootView, id);
            if (layout11 == null) {
                break missingId;
            }

            id = R.id.layout12;
            LinearLayout layout12 = ViewBindings.findChildViewById(rootView, id);
            if (layout12 == null) {
                break missingId;
            }

            id = R.id.layout13;
            LinearLayout layout13 = ViewBindings.findChildViewById(rootView, id);
            if (layout13 == null) {
                break missingId;
            }

            id = R.id.layout14;
            LinearLayout layout14 = ViewBindings.findChildViewById(rootView, id);
            if (layout14 == null) {
                break missingId;
            }

            id = R.id.layout15;
            LinearLayout layout15 = ViewBindings.findChildViewById(rootView, id);
            if (layout15 == null) {
                break missingId;
            }

            id = R.id.layout16;
            LinearLayout layout16 = ViewBindings.findChildViewById(rootView, id);
            if (layout16 == null) {
                break missingId;
            }

            id = R.id.layout17;
            LinearLayout layout17 = ViewBindings.findChildViewById(rootView, id);
            if (layout17 == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means every required view was found.
            id = R.id.layout18;
            LinearLayout layout18 = ViewBindings.findChildViewById(rootView, id);
            if (layout18 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the details_panel root is not a
            // LinearLayout. The argument order here must match the constructor's parameters
            // exactly.
            return new DetailsPanelBinding((LinearLayout) rootView, layout1, layout2, actionButton,
                    layout3, layout4, textView1, textView2, textView3, layout5, layout6, layout7,
                    layout8, layout9, layout10, layout11, layout12, layout13, layout14, layout15,
                    layout16, layout17, layout18);
        }
        // getResourceName converts the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
