/*
 * Binds a list-row layout whose root is a LinearLayoutCompat holding four LinearLayouts, two
 * TextViews and an ImageView. The inflate overloads create the tree and pass its root to bind.
 * bind resolves the seven children by id in ascending order, builds an instance only when all are
 * present, and otherwise throws naming the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout ID 2131558548.
 */
public final class ListRowBinding implements ViewBinding {
    /**
     * The root is typed as LinearLayoutCompat, which is not a subclass of LinearLayout.
     * getRootLayout returns this type, while getRoot returns it as View.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * ID: 2131362194
     */
    @NonNull
    public final LinearLayout layoutFirst;

    /**
     * ID: 2131363533
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * ID: 2131362488
     */
    @NonNull
    public final TextView titleView;

    /**
     * ID: 2131362669
     */
    @NonNull
    public final LinearLayout layoutSecond;

    /**
     * ID: 2131363531
     */
    @NonNull
    public final LinearLayout layoutFourth;

    /**
     * ID: 2131363530
     */
    @NonNull
    public final LinearLayout layoutThird;

    /**
     * ID: 2131363532
     */
    @NonNull
    public final ImageView iconView;

    /**
     * The parameters follow bind's lookup order, which is ascending id and not the field
     * declaration order. bind passes its locals positionally, so reordering one side without the
     * other crosses fields of the same type.
     */
    public ListRowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayout layoutFirst,
            @NonNull TextView titleView,
            @NonNull LinearLayout layoutSecond,
            @NonNull LinearLayout layoutThird,
            @NonNull LinearLayout layoutFourth,
            @NonNull ImageView iconView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.layoutFirst = layoutFirst;
        this.titleView = titleView;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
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
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    /**
     * Inflate the layout and bind views.
     */
    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates detached; attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout, optionally attach it to the parent, and bind views.
     */
    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that parent only provides layout params. The addView
        // below attaches when asked.
        View root = inflater.inflate(2131558548, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the views from the given root view.
     */
    @NonNull
    public static ListRowBinding bind(@NonNull View view) {
        int id;
        // Because id is set before each search, the error names the lowest missing id. For
        // example, if 2131362669 and 2131363533 are both absent, only 2131362669 is reported.
        missingId: {
            id = 2131362194;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(view, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = 2131362488;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362669;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(view, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = 2131363530;
            LinearLayout layoutThird = ViewBindings.findChildViewById(view, id);
            if (layoutThird == null) {
                break missingId;
            }

            id = 2131363531;
            LinearLayout layoutFourth = ViewBindings.findChildViewById(view, id);
            if (layoutFourth == null) {
                break missingId;
            }

            id = 2131363532;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131363533;
            TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat. A plain LinearLayout root fails this cast
            // with ClassCastException.
            return new ListRowBinding((LinearLayoutCompat) view, layoutFirst, titleView, layoutSecond, layoutThird, layoutFourth, iconView, subtitleView);
        }
        // Reached only through a break; the message carries the full resource name of the id that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
