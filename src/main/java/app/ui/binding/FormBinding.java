/*
 * Binds a view tree rooted at a LinearLayout and exposes seven of its descendants as final typed
 * fields. Callers either inflate the layout or pass an existing root to bind. Both paths end in
 * bind, which checks each required child in order and builds the instance only if all are present.
 * A missing child stops binding with a NullPointerException that carries that child's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

/**
 * ViewBinding for the form layout.
 * This layout includes:
 * - Two buttons
 * - Two text input fields
 * - An ImageTextView
 * - A spinner
 * - A text view
 */
public final class FormBinding implements ViewBinding {
    /**
     * Holds the root as the LinearLayout it is cast to in bind. getRoot returns it as a plain View
     * for the ViewBinding interface, and getRootLayout returns it with its own type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final ImageTextView iconInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final Spinner categorySpinner;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final TextView messageText;

    /**
     * Arguments are positional, and nameInput and emailInput share the EditText type, so the call
     * in bind must follow this order exactly or the two fields end up swapped.
     */
    public FormBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton submitButton,
            @NonNull EditText nameInput,
            @NonNull ImageTextView iconInput,
            @NonNull EditText emailInput,
            @NonNull Spinner categorySpinner,
            @NonNull MaterialButton cancelButton,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.iconInput = iconInput;
        this.emailInput = emailInput;
        this.categorySpinner = categorySpinner;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the returned root stays outside any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent but false lets it derive layout params from parent, and the
        // optional addView then attaches the root. A true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(2131558489, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. When a lookup returns null and breaks out, the code
        // after the block therefore knows which view was missing.
        missingId: {
            id = 2131362075;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362122;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = 2131362791;
            ImageTextView iconInput = ViewBindings.findChildViewById(rootView, id);
            if (iconInput == null) {
                break missingId;
            }

            id = 2131362970;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = 2131363015;
            Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = 2131363276;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131363376;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException
            // for a root that is not a LinearLayout.
            return new FormBinding((LinearLayout) rootView, submitButton, nameInput, iconInput,
                    emailInput, categorySpinner, cancelButton, messageText);
        }
        // Builds the message from the resource name of the id left by the break, so the failing
        // view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
