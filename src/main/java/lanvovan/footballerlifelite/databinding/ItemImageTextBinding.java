/*
 * Binds the small item_image_text layout, a club-name TextView and a team ImageView inside a
 * LinearLayout root. The inflate overloads inflate the layout without attaching it and pass the
 * result to bind. bind looks up both children by id and either builds the binding or throws with
 * the name of the first missing id.
 */
package lanvovan.footballerlifelite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class ItemImageTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView clubName;

    @NonNull
    public final ImageView teamImage;

    private ItemImageTextBinding(@NonNull LinearLayout rootView, @NonNull TextView clubName,
            @NonNull ImageView teamImage) {
        this.rootView = rootView;
        this.clubName = clubName;
        this.teamImage = teamImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout attributes are not turned into layout params until
     * a container adopts the view.
     */
    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is always done through addView rather than by the inflater, so bind receives the
     * item root. A true attachToParent requires a non-null parent.
     */
    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * club_name is checked before teamImage, so if both are missing only club_name is reported.
     * The root is cast to LinearLayout after both lookups succeed.
     */
    @NonNull
    public static ItemImageTextBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept in `id`.
        int id;
        missingId: {
            id = R.id.club_name;
            TextView clubName = ViewBindings.findChildViewById(rootView, id);
            if (clubName == null) {
                break missingId;
            }

            id = R.id.teamImage;
            ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
            if (teamImage == null) {
                break missingId;
            }

            return new ItemImageTextBinding((LinearLayout) rootView, clubName, teamImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
