/*
 * Binds a LinearLayout-rooted layout to its two required children, a TabLayout and an inner
 * LinearLayout. bind finds both by ID, tabs first, and throws with the name of the first one
 * missing; inflate creates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding
implements ViewBinding {
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout panel;

    public TabsBinding(@NonNull LinearLayout rootLayout, @NonNull TabLayout tabs, @NonNull LinearLayout panel) {
        this.rootLayout = rootLayout;
        this.tabs = tabs;
        this.panel = panel;
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // Holds the ID of the first required child that could not be found
        int id;
        // A missing tabs view breaks out before panel is searched, so the error then names the
        // tabs ID; the panel ID can be reported only when tabs is present.
        lookup: {
            id = 2131363312;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break lookup;
            }
            id = 2131363373;
            LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break lookup;
            }
            // The cast requires the root to be a LinearLayout; only the two children were checked
            // above.
            return new TabsBinding((LinearLayout) rootView, tabs, panel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        return TabsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the new root for bind. When attachToParent
        // is true, the next lines attach it, and that needs a non-null parent.
        View root = inflater.inflate(2131558561, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TabsBinding.bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
