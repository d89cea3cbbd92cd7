/*
 * Binds the scroll_details layout: a ScrollView root with headerLayout and bodyLayout, title and
 * subtitle TextViews, six value TextViews and four row LinearLayouts. inflate builds the tree
 * detached, optionally adds it to a parent and passes it to bind. bind resolves the fourteen
 * children in a fixed order, stops at the first missing one and throws with its resource name.
 * Only a complete set yields a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

/**
 * Layout mapping for the view <code>@layout/scroll_details</code>.
 */
public final class ScrollDetailsBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the layout root to it; getRoot returns the same
     * object.
     */
    @NonNull
    public final ScrollView root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * valueView1 to valueView6 map to value_view1 to value_view6 in number order and are looked up
     * in that order.
     */
    @NonNull
    public final TextView valueView1;

    @NonNull
    public final TextView valueView2;

    @NonNull
    public final TextView valueView3;

    @NonNull
    public final TextView valueView4;

    @NonNull
    public final TextView valueView5;

    @NonNull
    public final TextView valueView6;

    /**
     * rowLayout1 to rowLayout4 map to row_layout1 to row_layout4 and are the last four views bind
     * resolves.
     */
    @NonNull
    public final LinearLayout rowLayout1;

    @NonNull
    public final LinearLayout rowLayout2;

    @NonNull
    public final LinearLayout rowLayout3;

    @NonNull
    public final LinearLayout rowLayout4;

    /**
     * All fifteen views are positional. The eight TextView and six LinearLayout parameters share
     * types, so a swapped argument compiles silently. Keep this order and the call at the end of
     * bind identical.
     */
    public ScrollDetailsBinding(@NonNull ScrollView root, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout bodyLayout, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView valueView1,
            @NonNull TextView valueView2, @NonNull TextView valueView3,
            @NonNull TextView valueView4, @NonNull TextView valueView5,
            @NonNull TextView valueView6, @NonNull LinearLayout rowLayout1,
            @NonNull LinearLayout rowLayout2, @NonNull LinearLayout rowLayout3,
            @NonNull LinearLayout rowLayout4) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView1 = valueView1;
        this.valueView2 = valueView2;
        this.valueView3 = valueView3;
        this.valueView4 = valueView4;
        this.valueView5 = valueView5;
        this.valueView6 = valueView6;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no container to be resolved
        // against until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the ScrollView root for bind. Attaching happens below
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.scroll_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailsBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // If header_layout and body_layout exist but details_title_view does not, the break leaves
        // id at R.id.details_title_view. The remaining eleven lookups are skipped.
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.body_layout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            // The title is found under details_title_view, not an id matching the field name.
            // Renaming the field leaves the lookup alone, but renaming the id in the layout
            // requires changing it here.
            id = R.id.details_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.value_view1;
            TextView valueView1 = ViewBindings.findChildViewById(rootView, id);
            if (valueView1 == null) {
                break missingId;
            }

            id = R.id.value_view2;
            TextView valueView2 = ViewBindings.findChildViewById(rootView, id);
            if (valueView2 == null) {
                break missingId;
            }

            id = R.id.value_view3;
            TextView valueView3 = ViewBindings.findChildViewById(rootView, id);
            if (valueView3 == null) {
                break missingId;
            }

            id = R.id.value_view4;
            TextView valueView4 = ViewBindings.findChildViewById(rootView, id);
            if (valueView4 == null) {
                break missingId;
            }

            id = R.id.value_view5;
            TextView valueView5 = ViewBindings.findChildViewById(rootView, id);
            if (valueView5 == null) {
                break missingId;
            }

            id = R.id.value_view6;
            TextView valueView6 = ViewBindings.findChildViewById(rootView, id);
            if (valueView6 == null) {
                break missingId;
            }

            id = R.id.row_layout1;
            LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout1 == null) {
                break missingId;
            }

            id = R.id.row_layout2;
            LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout2 == null) {
                break missingId;
            }

            id = R.id.row_layout3;
            LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout3 == null) {
                break missingId;
            }

            id = R.id.row_layout4;
            LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout4 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the scroll_details root is not a
            // ScrollView.
            return new ScrollDetailsBinding((ScrollView) rootView, headerLayout, bodyLayout,
                    titleView, subtitleView, valueView1, valueView2, valueView3, valueView4,
                    valueView5, valueView6, rowLayout1, rowLayout2, rowLayout3, rowLayout4);
        }
        // Only reachable through a break. getResourceName converts the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
