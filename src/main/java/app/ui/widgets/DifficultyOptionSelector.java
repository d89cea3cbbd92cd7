/*
 * Vertical widget showing a title and a row of difficulty option cards, with at most one selected
 * at a time. setOptions copies and sorts the list by descending value, then builds one
 * DifficultyOptionView per option. Each view is tagged with its list index so a click can find its
 * option. selectOption keeps the selected index, each view's selected state and each option's own
 * flag in step, and tells the listener, passing null when a tap clears the selection.
 */
package app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.DifficultyOption;

public class DifficultyOptionSelector extends LinearLayout {
    public List<DifficultyOption> options;
    public List<DifficultyOptionView> optionViews;
    public OnOptionSelectedListener selectionListener;
    public LinearLayout optionContainer;
    public TextView titleView;
    /**
     * -1 means nothing is selected. Otherwise it indexes both options and optionViews, which
     * rebuildOptions fills to the same length and order.
     */
    public int selectedIndex = -1;

    public DifficultyOptionSelector(Context context) {
        super(context);
        initViews();
    }

    public DifficultyOptionSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DifficultyOptionSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this view itself. These lookups must run before setTitle or
     * setOptions can touch the title or container.
     */
    public final void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_difficulty_option_selector, this, true);

        titleView = findViewById(R.id.title_text);
        optionContainer = findViewById(R.id.option_container);
        options = new ArrayList<>();
        optionViews = new ArrayList<>();
    }

    /**
     * Copies the list so that sorting leaves the caller's list order alone. The DifficultyOption
     * objects are still shared, so selection flags set later also show in the caller's objects.
     */
    public void setOptions(List<DifficultyOption> newOptions) {
        this.options = new ArrayList<>(newOptions);
        Collections.sort(options, new DifficultyOptionComparator(0));
        rebuildOptions();
    }

    /**
     * Clears old cards first, so repeated calls never stack views. selectedIndex comes from the
     * options' own selected flags; if several are flagged, the last one wins.
     */
    public final void rebuildOptions() {
        optionContainer.removeAllViews();
        optionViews.clear();
        selectedIndex = -1;

        int i = 0;
        for (DifficultyOption option : options) {
            DifficultyOptionView optionView = new DifficultyOptionView(getContext());
            optionView.setDifficultyOption(option);
            // The tag is the position in the sorted list and is read back as the index when the
            // card is clicked.
            optionView.setTag(i);

            // Zero width with weight 1 gives each card an equal share of the container width, with
            // 5 px margins on every side.
            LayoutParams params = new LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1.0f
            );
            params.setMargins(5, 5, 5, 5);
            optionView.setLayoutParams(params);

            if (option.isSelected()) {
                selectedIndex = i;
                optionView.setSelected(true);
            }

            optionView.setOnOptionClickListener(view -> {
                int position = (int) view.getTag();
                selectOption(position);
            });

            optionContainer.addView(optionView);
            optionViews.add(optionView);
            i++;
        }
    }

    /**
     * Out-of-range indexes are ignored; e.g. with option 1 selected, selectOption(1) clears it and
     * reports null, while selectOption(2) clears 1, selects 2 and reports option 2.
     */
    public void selectOption(int index) {
        if (index < 0 || index >= options.size()) {
            return;
        }

        // Hvis samme valg trykkes igen, fjern valget
        if (selectedIndex == index) {
            // Deselect current option
            optionViews.get(selectedIndex).setSelected(false);
            options.get(selectedIndex).setSelected(false);
            selectedIndex = -1;

            if (selectionListener != null) {
                selectionListener.onOptionSelected(null);
            }
            return;
        }

        // Deselect previous selection if exists
        if (selectedIndex >= 0 && selectedIndex < optionViews.size()) {
            optionViews.get(selectedIndex).setSelected(false);
            options.get(selectedIndex).setSelected(false);
        }

        selectedIndex = index;
        optionViews.get(index).setSelected(true);
        options.get(selectedIndex).setSelected(true);

        if (selectionListener != null) {
            selectionListener.onOptionSelected(options.get(index));
        }
    }

    public DifficultyOption getSelectedOption() {
        if (selectedIndex >= 0 && selectedIndex < options.size()) {
            return options.get(selectedIndex);
        }
        return null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    // Sorts options by descending value
    public static int compareByValue(DifficultyOption o1, DifficultyOption o2) {
        // The arguments are swapped to get descending order; e.g. values 3 and -2 give
        // Integer.compare(-2, 3) = -1, so 3 comes first. Integer.compare cannot overflow, unlike
        // subtracting the values.
        return Integer.compare(o2.getValue(), o1.getValue());
    }

    /**
     * Used by DifficultyOptionComparator; it passes straight through to value order.
     */
    public static int compareOptions(DifficultyOption option1, DifficultyOption option2) {
        return compareByValue(option1, option2);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(DifficultyOption selectedOption);
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops notifications.
     */
    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.selectionListener = listener;
    }
}
