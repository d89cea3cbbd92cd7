/*
 * Card that shows one difficulty option's name, value and description, coloured by the sign of the
 * value and by whether the card is selected. setDifficultyOption fills in the text and setSelected
 * changes the state; both repaint through updateColors, which does nothing until an option is set.
 * A click on the view is passed to the registered listener with this view, which
 * DifficultyOptionSelector uses to look up the option by tag.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.DifficultyOption;

public class DifficultyOptionView extends FrameLayout {
    public CardView card;
    public TextView nameView;
    public TextView valueView;
    public TextView descriptionView;
    public DifficultyOption difficultyOption;
    /**
     * Selection is tracked here because setSelected below is overridden and never calls super, so
     * View's built-in selected state is not used.
     */
    public boolean selected = false;
    public OnOptionClickListener clickListener;

    public interface OnOptionClickListener {
        void onOptionClick(DifficultyOptionView view);
    }

    public DifficultyOptionView(Context context) {
        super(context);
        initViews();
    }

    public DifficultyOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DifficultyOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.difficulty_option_view, this, true);

        card = findViewById(R.id.card_view);
        nameView = findViewById(R.id.option_name);
        valueView = findViewById(R.id.option_value);
        descriptionView = findViewById(R.id.option_description);

        // No option is set yet at this point, so this call returns at once; colours are first
        // applied in setDifficultyOption.
        updateColors();

        // The listener is read at click time, so it can be set after construction.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOptionClick(DifficultyOptionView.this);
                }
            }
        });
    }

    /**
     * Selected: a positive value gives a red card with white text, a negative value a green card
     * with black text, and zero a white card. Unselected: a white card with black text and a 4 px
     * border coloured by the same sign rule, with gray for zero.
     */
    public final void updateColors() {
        if (difficultyOption == null) return;

        int value = difficultyOption.getValue();

        if (selected) {
            // Selected state
            if (value > 0) {
                card.setCardBackgroundColor(Color.RED);
                nameView.setTextColor(Color.WHITE);
                valueView.setTextColor(Color.WHITE);
                descriptionView.setTextColor(Color.WHITE);
            } else if (value < 0) {
                card.setCardBackgroundColor(Color.GREEN);
                nameView.setTextColor(Color.BLACK);
                valueView.setTextColor(Color.BLACK);
                descriptionView.setTextColor(Color.BLACK);
            } else {
                card.setCardBackgroundColor(Color.WHITE);
                nameView.setTextColor(Color.BLACK);
                valueView.setTextColor(Color.BLACK);
                descriptionView.setTextColor(Color.BLACK);
            }
        } else {
            // Not selected state
            card.setCardBackgroundColor(Color.WHITE);
            nameView.setTextColor(Color.BLACK);
            valueView.setTextColor(Color.BLACK);
            descriptionView.setTextColor(Color.BLACK);

            // Set border color
            GradientDrawable borderDrawable = new GradientDrawable();
            borderDrawable.setShape(GradientDrawable.RECTANGLE);
            borderDrawable.setCornerRadius(5f);

            if (value > 0) {
                borderDrawable.setStroke(4, Color.RED);
            } else if (value < 0) {
                borderDrawable.setStroke(4, Color.GREEN);
            } else {
                borderDrawable.setStroke(4, Color.GRAY);
            }

            card.setForeground(borderDrawable);
        }
    }

    public DifficultyOption getDifficultyOption() {
        return difficultyOption;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * The option must not be null. The field is assigned before updateColors runs, because
     * updateColors reads the value from it.
     */
    public void setDifficultyOption(DifficultyOption difficultyOption) {
        this.difficultyOption = difficultyOption;
        nameView.setText(difficultyOption.getName());
        valueView.setText(String.valueOf(difficultyOption.getValue()));
        descriptionView.setText(difficultyOption.getDescription());
        updateColors();
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Stores only this view's own flag and repaints; View's own selected state and drawable state
     * stay unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateColors();
    }
}
