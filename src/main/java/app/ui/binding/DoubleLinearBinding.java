/*
 * Binds a layout whose root LinearLayout is exposed both as the root and as the content field.
 * There are no child lookups: the inflate overloads inflate the layout and pass the root to bind,
 * which wraps it directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DoubleLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    public DoubleLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubleLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attachment happens below when asked, which
        // requires a non-null parent.
        View root = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleLinearBinding bind(@NonNull View rootView) {
        // A null cast to LinearLayout succeeds in Java, so without this check bind would return a
        // binding whose two fields are null instead of failing right away.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root layout is also the content container.
        return new DoubleLinearBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
