/*
 * Binds the radio_card layout under a CardView root. It exposes a RadioGroup, four RadioButtons,
 * three TextViews, an ImageView and a LinearLayout as final fields. inflate builds the tree from
 * R.layout.radio_card and passes the root to bind. bind resolves each id in a fixed order and
 * throws NullPointerException naming the first id it cannot find. No selection or listener is set
 * here; callers work with the group and buttons directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class RadioCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RadioButton option1;

    @NonNull
    public final RadioButton option2;

    @NonNull
    public final RadioButton option3;

    @NonNull
    public final RadioButton option4;

    @NonNull
    public final LinearLayout radioCardBottomLayout;

    @NonNull
    public final TextView radioCardFooter;

    @NonNull
    public final ImageView radioCardIcon;

    /**
     * Found by its own id, like the four options. bind does not check that option1 to option4 sit
     * inside this group.
     */
    @NonNull
    public final RadioGroup radioCardOptions;

    @NonNull
    public final TextView radioCardSubtitle;

    @NonNull
    public final TextView radioCardTitle;

    /**
     * Arguments arrive in bind's lookup order. The four RadioButtons and three TextViews share
     * types, so reordering them compiles but mixes up which option or text each field refers to.
     */
    public RadioCardBinding(@NonNull CardView rootView, @NonNull TextView radioCardSubtitle,
            @NonNull TextView radioCardTitle, @NonNull RadioButton option1,
            @NonNull RadioButton option2, @NonNull RadioButton option3,
            @NonNull RadioButton option4, @NonNull RadioGroup radioCardOptions,
            @NonNull LinearLayout radioCardBottomLayout, @NonNull TextView radioCardFooter,
            @NonNull ImageView radioCardIcon) {
        this.rootView = rootView;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.radioCardBottomLayout = radioCardBottomLayout;
        this.radioCardFooter = radioCardFooter;
        this.radioCardIcon = radioCardIcon;
        this.radioCardOptions = radioCardOptions;
        this.radioCardSubtitle = radioCardSubtitle;
        this.radioCardTitle = radioCardTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not resolved and the view is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the CardView root rather than the parent
        // container.
        View root = inflater.inflate(R.layout.radio_card, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioCardBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by its resource name.
        int id;
        // Any null lookup breaks out here and skips construction. For example, if option_1 and
        // option_2 are found but option_3 is not, id is R.id.option_3 when the throw below builds
        // its message.
        missingId: {
            id = R.id.radio_card_subtitle;
            TextView radioCardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (radioCardSubtitle == null) {
                break missingId;
            }

            id = R.id.radio_card_title;
            TextView radioCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (radioCardTitle == null) {
                break missingId;
            }

            // Each of option_1 through option_4 is required. A layout with fewer than four of them
            // fails to bind instead of leaving later options null.
            id = R.id.option_1;
            RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.option_2;
            RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            id = R.id.option_3;
            RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }

            id = R.id.option_4;
            RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
            if (option4 == null) {
                break missingId;
            }

            id = R.id.radio_card_options;
            RadioGroup radioCardOptions = ViewBindings.findChildViewById(rootView, id);
            if (radioCardOptions == null) {
                break missingId;
            }

            id = R.id.radio_card_bottom_layout;
            LinearLayout radioCardBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (radioCardBottomLayout == null) {
                break missingId;
            }

            id = R.id.radio_card_footer;
            TextView radioCardFooter = ViewBindings.findChildViewById(rootView, id);
            if (radioCardFooter == null) {
                break missingId;
            }

            id = R.id.radio_card_icon;
            ImageView radioCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (radioCardIcon == null) {
                break missingId;
            }

            // The root must be a CardView for this cast; any other root type throws
            // ClassCastException.
            return new RadioCardBinding((CardView) rootView, radioCardSubtitle, radioCardTitle,
                    option1, option2, option3, option4, radioCardOptions, radioCardBottomLayout,
                    radioCardFooter, radioCardIcon);
        }
        // Reached only after a break; the message carries the resource name of the id that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
