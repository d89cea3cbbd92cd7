/*
 * Wraps a layout with a CoordinatorLayout root that holds a TabLayout and a ViewPager2, giving
 * typed access to both. The inflate overloads inflate the layout and delegate to bind, which finds
 * the tabs first and the pager second. If either is absent, bind throws a NullPointerException
 * naming the first missing id, so a returned binding always carries both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    /**
     * Takes tabs before pager, matching the lookup order in bind; the two have different types, so
     * a swap would not compile.
     */
    public TabPagerBinding2(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching; the explicit addView below runs
        // only on request.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up before the pager, so when both are missing the tabs id is the one named in
            // the exception.
            id = 2131363290;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = 2131363291;
            // The generic lookup casts to ViewPager2 on assignment; a view with this id of another
            // class throws ClassCastException instead of reaching the missing-id path.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Casting to CoordinatorLayout throws ClassCastException if bind is handed a root of
            // any other type.
            return new TabPagerBinding2((CoordinatorLayout) rootView, tabs, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
