/*
 * Binds the item_lineup layout, five TextViews for capacity, color, number, position and sponsor
 * name, under a LinearLayout root. The inflate overloads inflate the layout unattached and hand it
 * to bind. bind resolves each TextView by id and either returns a binding with all five set or
 * throws with the name of the first missing one.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemLineupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView capacity;

    @NonNull
    public final TextView color;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView position;

    @NonNull
    public final TextView sponsorName;

    /**
     * Private; bind only calls it after every lookup has returned non-null.
     */
    private ItemLineupBinding(@NonNull LinearLayout rootView, @NonNull TextView capacity,
            @NonNull TextView color, @NonNull TextView number, @NonNull TextView position,
            @NonNull TextView sponsorName) {
        this.rootView = rootView;
        this.capacity = capacity;
        this.color = color;
        this.number = number;
        this.position = position;
        this.sponsorName = sponsorName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the inflater cannot create layout params for the root, so they come
     * from whichever container later adds it.
     */
    @NonNull
    public static ItemLineupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is never done by the inflater; the explicit addView covers it, so bind always
     * gets the item root. attachToParent true with a null parent throws in addView.
     */
    @NonNull
    public static ItemLineupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lineup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is capacity, color, number, position, sponsorName. For example, with position missing,
     * id holds R.id.position when the block is left, and sponsorName is not checked. A view found
     * under an id but not a TextView fails with a ClassCastException at its assignment.
     */
    @NonNull
    public static ItemLineupBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept in `id`.
        int id;
        missingId: {
            id = R.id.capacity;
            TextView capacity = ViewBindings.findChildViewById(rootView, id);
            if (capacity == null) {
                break missingId;
            }

            id = R.id.color;
            TextView color = ViewBindings.findChildViewById(rootView, id);
            if (color == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.sponsorName;
            TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
            if (sponsorName == null) {
                break missingId;
            }

            // The cast to LinearLayout comes last, so a wrong root type is only noticed once all
            // five children are found.
            return new ItemLineupBinding((LinearLayout) rootView, capacity, color, number, position,
                    sponsorName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
