/*
 * Gives typed access to the fragment_match_data layout: its root LinearLayout, exposed both as the
 * root and as matchDataLayout, plus the statisticsLayout child. inflate hands the inflated root to
 * bind, which requires that one child and throws with its resource name if it is absent.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class FragmentMatchDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView; getRoot and this field are interchangeable.
     */
    @NonNull
    public final LinearLayout matchDataLayout;

    @NonNull
    public final LinearLayout statisticsLayout;

    private FragmentMatchDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout matchDataLayout,
            @NonNull LinearLayout statisticsLayout) {
        this.rootView = rootView;
        this.matchDataLayout = matchDataLayout;
        this.statisticsLayout = statisticsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMatchDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMatchDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_match_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMatchDataBinding bind(@NonNull View rootView) {
        // The root itself is matchDataLayout, so it is taken by cast instead of a lookup, because
        // findChildViewById searches only the root's children. The cast runs before any lookup, so
        // a non-LinearLayout root fails before statisticsLayout is checked.
        LinearLayout matchDataLayout = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.statisticsLayout;
            LinearLayout statisticsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statisticsLayout == null) {
                break missingId;
            }

            // matchDataLayout and the cast rootView are the same object, passed twice.
            return new FragmentMatchDataBinding((LinearLayout) rootView, matchDataLayout, statisticsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
