/*
 * Binds a layout whose root is a CardView to its single required TextView. The inflate overloads
 * build the view tree and delegate to bind, which is also the entry point for a root inflated
 * elsewhere. A missing label makes bind throw a NullPointerException that carries the resource
 * name of the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView label;

    public CardTextBinding(@NonNull CardView rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is added to it below just when
        // attachToParent is true, so a null parent is allowed only with false.
        View root = inflater.inflate(2131558609, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is assigned before the lookup so the failure path below can turn it into a
            // readable resource name.
            id = 2131362398;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Casting to CardView throws ClassCastException if bind is given a root of any other
            // type.
            return new CardTextBinding((CardView) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
