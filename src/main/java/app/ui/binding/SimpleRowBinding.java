/*
 * Binds the simple_row layout's row LinearLayout and text view after inflating the layout straight
 * into a caller-supplied parent. Unlike the other bindings, its root is typed as a plain View, and
 * inflate returns a binding whose root is the parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class SimpleRowBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout simpleRowLayout;

    @NonNull
    public final TextView simpleRowText;

    public SimpleRowBinding(@NonNull View rootView, @NonNull LinearLayout simpleRowLayout,
            @NonNull TextView simpleRowText) {
        this.rootView = rootView;
        this.simpleRowLayout = simpleRowLayout;
        this.simpleRowText = simpleRowText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so null is checked here and fails with the
        // message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Two-argument inflate with a non-null parent attaches the inflated views to it. bind then
        // searches the parent, so both ids must end up somewhere under that container.
        inflater.inflate(R.layout.simple_row, parent);
        return bind(parent);
    }

    @NonNull
    public static SimpleRowBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.simple_row_layout;
            LinearLayout simpleRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (simpleRowLayout == null) {
                break missingId;
            }

            id = R.id.simple_row_text;
            TextView simpleRowText = ViewBindings.findChildViewById(rootView, id);
            if (simpleRowText == null) {
                break missingId;
            }

            // rootView is passed through uncast, so any View type is accepted as the root.
            return new SimpleRowBinding(rootView, simpleRowLayout, simpleRowText);
        }
        // The exception names the first id that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
