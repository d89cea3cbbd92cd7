/*
 * Exposes the nineteen views of the detail_card layout as typed final fields beside its
 * ConstraintLayout root: ten text views, four LinearLayouts, two CardViews, a MaterialButton, an
 * ImageView and a GradientTransparentImageView. Both inflate overloads create the tree from
 * R.layout.detail_card and pass its root to bind. bind looks up every id under that root in a
 * fixed order. The first id not found stops the search and is reported by resource name in a
 * NullPointerException. bind only finds views; it sets no text, image or visibility, so callers
 * start from what the layout declares.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import lanvovan.footballerlifelite.ui.CustomUI.GradientTransparentImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvovan.footballerlifelite.R;

public final class DetailCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cardActionButton;

    @NonNull
    public final LinearLayout cardDetailsContainer;

    @NonNull
    public final LinearLayout cardDetailsRowOne;

    @NonNull
    public final LinearLayout cardDetailsRowTwo;

    @NonNull
    public final TextView cardDetailsSecondaryText;

    @NonNull
    public final TextView cardDetailsTertiaryText;

    @NonNull
    public final TextView cardDetailsValueText;

    @NonNull
    public final LinearLayout cardFooterLayout;

    @NonNull
    public final TextView cardFooterLeftText;

    @NonNull
    public final TextView cardFooterMiddleText;

    @NonNull
    public final TextView cardFooterText;

    @NonNull
    public final CardView cardMainCard;

    @NonNull
    public final ImageView cardMediaImage;

    /**
     * Bound from R.id.image, the same id ImageTextItemBinding reads as a plain ImageView. The id
     * is shared across layouts, but each lookup searches only under its own root view.
     */
    @NonNull
    public final GradientTransparentImageView cardMediaGradient;

    @NonNull
    public final CardView cardMediaCard;

    @NonNull
    public final TextView cardMediaValueText;

    @NonNull
    public final TextView cardMediaLabelText;

    @NonNull
    public final TextView cardSubtitleText;

    @NonNull
    public final TextView cardTitleText;

    /**
     * Takes its nineteen views in the order bind finds them, not in field order. Ten of them are
     * TextViews, so swapping two of those arguments still compiles and silently wires text to the
     * wrong field. Keep the call in bind and this parameter list in step.
     */
    public DetailCardBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView cardDetailsSecondaryText, @NonNull TextView cardDetailsTertiaryText,
            @NonNull MaterialButton cardActionButton, @NonNull TextView cardDetailsValueText,
            @NonNull CardView cardMainCard, @NonNull ImageView cardMediaImage,
            @NonNull LinearLayout cardDetailsContainer, @NonNull TextView cardFooterLeftText,
            @NonNull TextView cardFooterMiddleText,
            @NonNull GradientTransparentImageView cardMediaGradient,
            @NonNull CardView cardMediaCard, @NonNull LinearLayout cardDetailsRowOne,
            @NonNull LinearLayout cardDetailsRowTwo, @NonNull TextView cardFooterText,
            @NonNull TextView cardMediaValueText, @NonNull LinearLayout cardFooterLayout,
            @NonNull TextView cardMediaLabelText, @NonNull TextView cardSubtitleText,
            @NonNull TextView cardTitleText) {
        this.rootView = rootView;
        this.cardActionButton = cardActionButton;
        this.cardDetailsContainer = cardDetailsContainer;
        this.cardDetailsRowOne = cardDetailsRowOne;
        this.cardDetailsRowTwo = cardDetailsRowTwo;
        this.cardDetailsSecondaryText = cardDetailsSecondaryText;
        this.cardDetailsTertiaryText = cardDetailsTertiaryText;
        this.cardDetailsValueText = cardDetailsValueText;
        this.cardFooterLayout = cardFooterLayout;
        this.cardFooterLeftText = cardFooterLeftText;
        this.cardFooterMiddleText = cardFooterMiddleText;
        this.cardFooterText = cardFooterText;
        this.cardMainCard = cardMainCard;
        this.cardMediaImage = cardMediaImage;
        this.cardMediaGradient = cardMediaGradient;
        this.cardMediaCard = cardMediaCard;
        this.cardMediaValueText = cardMediaValueText;
        this.cardMediaLabelText = cardMediaLabelText;
        this.cardSubtitleText = cardSubtitleText;
        this.cardTitleText = cardTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root's layout_ attributes unresolved and attaches
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout's own ConstraintLayout root and not
        // the parent. The parent is only used to build layout parameters.
        View root = inflater.inflate(R.layout.detail_card, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCardBinding2 bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by its resource name.
        int id;
        // Each missing view breaks out of this block before the return. If, say, the first four
        // lookups succeed and card_main_card is missing, the break leaves id at
        // R.id.card_main_card and the message names that resource. The views after it are never
        // searched.
        missingId: {
            id = R.id.card_details_secondary_text;
            TextView cardDetailsSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsSecondaryText == null) {
                break missingId;
            }

            id = R.id.card_details_tertiary_text;
            TextView cardDetailsTertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsTertiaryText == null) {
                break missingId;
            }

            id = R.id.action_button;
            // findChildViewById's generic result is cast to MaterialButton at this assignment. A
            // view with this id but of another class therefore throws ClassCastException instead
            // of reaching the null check.
            MaterialButton cardActionButton = ViewBindings.findChildViewById(rootView, id);
            if (cardActionButton == null) {
                break missingId;
            }

            id = R.id.card_details_value_text;
            TextView cardDetailsValueText = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsValueText == null) {
                break missingId;
            }

            id = R.id.card_main_card;
            CardView cardMainCard = ViewBindings.findChildViewById(rootView, id);
            if (cardMainCard == null) {
                break missingId;
            }

            id = R.id.card_media_image;
            ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaImage == null) {
                break missingId;
            }

            id = R.id.card_details_container;
            LinearLayout cardDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsContainer == null) {
                break missingId;
            }

            id = R.id.card_footer_left_text;
            TextView cardFooterLeftText = ViewBindings.findChildViewById(rootView, id);
            if (cardFooterLeftText == null) {
                break missingId;
            }

            id = R.id.card_footer_middle_text;
            TextView cardFooterMiddleText = ViewBindings.findChildViewById(rootView, id);
            if (cardFooterMiddleText == null) {
                break missingId;
            }

            id = R.id.image;
            // The same assignment cast applies to the custom GradientTransparentImageView type. A
            // plain ImageView carrying R.id.image under this root would fail here rather than be
            // reported as missing.
            GradientTransparentImageView cardMediaGradient = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaGradient == null) {
                break missingId;
            }

            id = R.id.card_media_card;
            CardView cardMediaCard = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaCard == null) {
                break missingId;
            }

            id = R.id.card_details_row_one;
            LinearLayout cardDetailsRowOne = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsRowOne == null) {
                break missingId;
            }

            id = R.id.card_details_row_two;
            LinearLayout cardDetailsRowTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsRowTwo == null) {
                break missingId;
            }

            id = R.id.card_footer_text;
            TextView cardFooterText = ViewBindings.findChildViewById(rootView, id);
            if (cardFooterText == null) {
                break missingId;
            }

            id = R.id.card_media_value_text;
            TextView cardMediaValueText = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaValueText == null) {
                break missingId;
            }

            id = R.id.card_footer_layout;
            LinearLayout cardFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardFooterLayout == null) {
                break missingId;
            }

            id = R.id.card_media_label_text;
            TextView cardMediaLabelText = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaLabelText == null) {
                break missingId;
            }

            id = R.id.card_subtitle_text;
            TextView cardSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (cardSubtitleText == null) {
                break missingId;
            }

            id = R.id.card_title_text;
            TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
            if (cardTitleText == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException at this cast.
            return new DetailCardBinding2((ConstraintLayout) rootView, cardDetailsSecondaryText,
                    cardDetailsTertiaryText, cardActionButton, cardDetailsValueText, cardMainCard,
                    cardMediaImage, cardDetailsContainer, cardFooterLeftText, cardFooterMiddleText,
                    cardMediaGradient, cardMediaCard, cardDetailsRowOne, cardDetailsRowTwo,
                    cardFooterText, cardMediaValueText, cardFooterLayout, cardMediaLabelText,
                    cardSubtitleText, cardTitleText);
        }
        // Only reached after a break, with id holding the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
