/*
 * Shows one country's competitions as a collapsible panel of checkbox rows. The rows are split
 * into an independent section and sections for match type 0 and match type 1; each section has a
 * tri-state group box, and a select-all box sits above all three. The selection lives in
 * selectedById. Row clicks, group boxes and select-all each update it, then recompute the
 * tri-state boxes from the rows or from the map, and end by sending the country id and the
 * selected list to the SelectionListener. A row click is ignored while suppressUpdates is set.
 * setCompetitions must run before any other method that walks competitions, because the list
 * starts null.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public class CompetitionSelectorView extends LinearLayout {
    /**
     * initViews finds the four tri-state boxes in the inflated layout. Each group box pairs with
     * one row layout below; computeGroupState and countGroupCompetitions depend on that pairing by
     * comparing references.
     */
    public TriStateCheckBox selectAllBox;
    public TriStateCheckBox matchTypeZeroBox;
    public TriStateCheckBox matchTypeOneBox;
    public TriStateCheckBox independentBox;

    public ImageTextView headerView;
    public ImageView arrowView;
    /**
     * rebuildRows shows or hides each section depending on whether its group got any rows.
     */
    public LinearLayout matchTypeZeroSection;
    public LinearLayout matchTypeOneSection;
    public LinearLayout independentSection;

    /**
     * The row layouts hold only rows added by the add*Row methods, so their child counts equal the
     * number of rows in each group.
     */
    public LinearLayout matchTypeZeroLayout;
    public LinearLayout matchTypeOneLayout;
    public LinearLayout independentLayout;

    public int countryId;
    /**
     * competitions is the caller's list, stored by reference. layeredCompetitions holds only
     * entries with a layer above 0, sorted by ascending layer.
     */
    public List<Competition> competitions;
    public List<Competition> layeredCompetitions;
    /**
     * The selection is keyed by the competition id widened to double. Every put, remove and lookup
     * casts the same way, because a key boxed as another numeric type would never equal a Double
     * key.
     */
    public Map<Double, Competition> selectedById = new HashMap<Double, Competition>();
    public SelectionListener selectionListener;
    public boolean expanded = false;
    /**
     * While true, the row checkbox listeners return at once, so bulk row changes do not each
     * rewrite the map or notify the listener.
     */
    public boolean suppressUpdates = false;

    public interface SelectionListener {
        void onSelectionChanged(int countryId, List<Competition> selected);
    }

    /**
     * This constructor also takes the country id, so the view cannot be created by XML inflation,
     * which needs the two-argument form. initViews must run first because it looks up headerView,
     * which setTeamInfo then uses.
     */
    public CompetitionSelectorView(Context context, AttributeSet attrs, int countryId) {
        super(context, attrs);
        this.countryId = countryId;
        initViews();
        headerView.setTeamInfo(countryId);
    }

    // Click listener methods
    public final void onSelectAllClick(View v) {
        toggleAll();
    }

    public final void onMatchTypeZeroClick(View v) {
        toggleMatchTypeZero();
    }

    public final void onMatchTypeOneClick(View v) {
        toggleMatchTypeOne();
    }

    public final void onIndependentClick(View v) {
        toggleIndependent();
    }

    /**
     * getSelectedCompetitions builds a fresh list in competitions order on every call, so the
     * listener may keep it.
     */
    public final void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(countryId, getSelectedCompetitions());
        }
    }

    /**
     * Rebuilds every row from competitions. When country is not -1 and equals Character.nationId,
     * all its competitions are put into the map and the listener receives the full list before any
     * row exists, so every new row starts checked.
     */
    public final void rebuildRows(int country) {
        if(country != -1 && country == lanvovan.footballerlifelite.Subject.Character.nationId){
            for(Competition competition: competitions){
                selectedById.put((double)competition.getId(), competition);
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(country, competitions);
            }
        }
        // Stays true while rows are rebuilt, so any checked-change callback from a row is ignored.
        suppressUpdates = true;

        boolean hasMatchTypeZero = false;
        boolean hasMatchTypeOne = false;
        boolean hasIndependent = false;

        matchTypeZeroLayout.removeAllViews();
        matchTypeOneLayout.removeAllViews();
        independentLayout.removeAllViews();

        // Routing order matters: isIndependentCompetition wins over match type. A competition that
        // is neither independent nor of match type 0 or 1 gets no row, so it can be selected only
        // through the map, for example by selectAll.
        for (Competition competition: competitions) {
            if (competition.isIndependentCompetition()) {
                hasIndependent = true;
                addIndependentRow(competition);
            } else if (competition.getMatchType() == 0) {
                hasMatchTypeZero = true;
                addMatchTypeZeroRow(competition);
            } else if (competition.getMatchType() == 1) {
                hasMatchTypeOne = true;
                addMatchTypeOneRow(competition);
            }
        }

        // Group boxes are recomputed only after all rows exist, because computeGroupState returns
        // UNCHECKED for a row layout with no children.
        updateGroupCheckBox(matchTypeZeroBox, hasMatchTypeZero);
        updateGroupCheckBox(matchTypeOneBox, hasMatchTypeOne);
        updateGroupCheckBox(independentBox, hasIndependent);

        suppressUpdates = false;

        // A section is hidden when its group got no rows, so an empty group box never shows.
        if (matchTypeZeroSection != null) matchTypeZeroSection.setVisibility(hasMatchTypeZero ? VISIBLE : GONE);
        if (matchTypeOneSection != null) matchTypeOneSection.setVisibility(hasMatchTypeOne ? VISIBLE : GONE);
        if (independentSection != null) independentSection.setVisibility(hasIndependent ? VISIBLE : GONE);

        // The select-all box reads the row checkboxes, so it is updated last, once all rows are
        // built.
        updateSelectAllState();
    }

    /**
     * Puts every competition in the map, including any without a row, then checks all rows. The
     * setLayoutChecked calls refresh the boxes and notify, and a final notify reports the full
     * selection.
     */
    public void selectAll() {
        suppressUpdates = true;
        for (Competition competition: competitions) {
            selectedById.put((double)competition.getId(), competition);
        }

        setLayoutChecked(matchTypeZeroLayout, true);
        setLayoutChecked(matchTypeOneLayout, true);
        setLayoutChecked(independentLayout, true);

        suppressUpdates = false;
        notifySelectionChanged();
    }

    /**
     * Stores the list and rebuilds the rows. Collections.sort is stable, so entries with equal
     * layer keep their order; for layers 2, 0, 1 the layered list holds the layer-1 entry, then
     * the layer-2 entry.
     */
    public void setCompetitions(List<Competition> competitions, int country) {
        this.competitions = competitions;
        this.layeredCompetitions = new ArrayList<Competition>();

        for (Competition c: competitions) {
            if (c.getLayer() > 0) {
                layeredCompetitions.add(c);
            }
        }
        Collections.sort(layeredCompetitions, Comparator.comparingInt(Competition::getLayer));
        rebuildRows(country);
    }

    /**
     * Flips expanded and shows or hides expandableContainer. The arrow turns to 180 degrees when
     * the panel opens and back to 0 when it closes, over 200 ms.
     */
    public final void toggleExpanded() {
        expanded = !expanded;
        View expandableContainer = findViewById(R.id.expandableContainer);
        if (expandableContainer != null) {
            expandableContainer.setVisibility(expanded ? VISIBLE : GONE);
        }
        if (arrowView != null) {
            arrowView.animate().rotation(expanded ? 180f : 0f).setDuration(200).start();
        }
    }

    /**
     * Sets every row in one layout, then maps each row back to a competition by its displayed
     * name, adding or removing the first competition with an equal name. When suppressUpdates is
     * false, each row whose state actually changes also fires its own item listener, which updates
     * the map and notifies separately. A final notify follows either way.
     */
    public final void setLayoutChecked(LinearLayout layout, boolean checked) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            setRowChecked(row, checked);
            TextView nameView = row.findViewById(R.id.competitionName);
            if (nameView != null) {
                String name = nameView.getText().toString();
                for (Competition competition: competitions) {
                    if (competition.getName().equals(name)) {
                        if (checked) selectedById.put((double)competition.getId(), competition);
                        else selectedById.remove((double)competition.getId());
                        break;
                    }
                }
            }
        }
        // Only the group box paired with this layout is recomputed. true is passed because
        // computeGroupState itself returns UNCHECKED for an empty layout.
        if (layout == matchTypeZeroLayout && matchTypeZeroBox != null) {
            updateGroupCheckBox(matchTypeZeroBox, true);
        } else if (layout == matchTypeOneLayout && matchTypeOneBox != null) {
            updateGroupCheckBox(matchTypeOneBox, true);
        } else if (layout == independentLayout && independentBox != null) {
            updateGroupCheckBox(independentBox, true);
        }
        updateSelectAllState();
        notifySelectionChanged();
    }

    public final void setRowChecked(View row, boolean checked) {
        CheckBox compState = row.findViewById(R.id.competitionState);
        if (compState != null) compState.setChecked(checked);
    }

    /**
     * Counts checked row checkboxes across all three layouts. No rows gives UNCHECKED; 5 rows with
     * 2 checked gives INDETERMINATE, and 5 of 5 gives CHECKED. Unlike the group boxes, this reads
     * the row widgets rather than selectedById, so a competition without a row never affects it.
     */
    public final void updateSelectAllState() {
        int totalCount = matchTypeZeroLayout.getChildCount() +
                matchTypeOneLayout.getChildCount() +
                independentLayout.getChildCount();

        if (totalCount == 0) {
            selectAllBox.setState(TriStateCheckBox.State.UNCHECKED);
            return;
        }

        int checkedCount = 0;
        for (int i = 0; i < matchTypeZeroLayout.getChildCount(); i++) {
            View row = matchTypeZeroLayout.getChildAt(i);
            CheckBox compState = row.findViewById(R.id.competitionState);
            if (compState != null && compState.isChecked()) checkedCount++;
        }
        for (int i = 0; i < matchTypeOneLayout.getChildCount(); i++) {
            View row = matchTypeOneLayout.getChildAt(i);
            CheckBox compState = row.findViewById(R.id.competitionState);
            if (compState != null && compState.isChecked()) checkedCount++;
        }
        for (int i = 0; i < independentLayout.getChildCount(); i++) {
            View row = independentLayout.getChildAt(i);
            CheckBox compState = row.findViewById(R.id.competitionState);
            if (compState != null && compState.isChecked()) checkedCount++;
        }

        if (checkedCount == 0) {
            selectAllBox.setState(TriStateCheckBox.State.UNCHECKED);
        } else if (checkedCount == totalCount) {
            selectAllBox.setState(TriStateCheckBox.State.CHECKED);
        } else {
            selectAllBox.setState(TriStateCheckBox.State.INDETERMINATE);
        }
    }

    /**
     * When hasContent is false, the box is forced to UNCHECKED without scanning.
     */
    public final void updateGroupCheckBox(TriStateCheckBox groupBox, boolean hasContent) {
        if (groupBox != null) {
            if (hasContent) {
                TriStateCheckBox.State state = computeGroupState(groupBox);
                groupBox.setState(state);
            } else {
                groupBox.setState(TriStateCheckBox.State.UNCHECKED);
            }
        }
    }

    /**
     * Finds the group's row layout by comparing references; a box that is none of the three, or a
     * group with no rows, yields UNCHECKED. Otherwise it counts group members present in
     * selectedById and compares that with countGroupCompetitions. With 3 members, 0 selected gives
     * UNCHECKED, 2 gives INDETERMINATE and 3 gives CHECKED.
     */
    public final TriStateCheckBox.State computeGroupState(TriStateCheckBox groupBox) {
        LinearLayout targetLayout = null;
        if (groupBox == matchTypeZeroBox) targetLayout = matchTypeZeroLayout;
        else if (groupBox == matchTypeOneBox) targetLayout = matchTypeOneLayout;
        else if (groupBox == independentBox) targetLayout = independentLayout;

        if (targetLayout == null || targetLayout.getChildCount() == 0) {
            return TriStateCheckBox.State.UNCHECKED;
        }

        int checkedCount = 0;
        for (int j = 0; j < competitions.size(); j++) {
            Competition competition = competitions.get(j);
            // This membership test must match the routing in rebuildRows and the test in
            // countGroupCompetitions; if they differ, the counts no longer agree and the state
            // comes out wrong.
            if (selectedById.containsKey((double)competition.getId()) &&
                    ((groupBox == matchTypeZeroBox && competition.getMatchType() == 0 && !competition.isIndependentCompetition()) ||
                    (groupBox == matchTypeOneBox && competition.getMatchType() == 1 && !competition.isIndependentCompetition()) ||
                    (groupBox == independentBox && competition.isIndependentCompetition()))) {
                checkedCount++;
            }
        }

        if (checkedCount == 0) {
            return TriStateCheckBox.State.UNCHECKED;
        } else if (checkedCount == countGroupCompetitions(groupBox)) {
            return TriStateCheckBox.State.CHECKED;
        } else {
            return TriStateCheckBox.State.INDETERMINATE;
        }
    }

    /**
     * Counts the members of a group in competitions, using the same test as computeGroupState. A
     * box that is none of the three counts 0.
     */
    public final int countGroupCompetitions(TriStateCheckBox groupBox) {
        int count = 0;
        for (Competition competition: competitions) {
            if ((groupBox == matchTypeZeroBox && competition.getMatchType() == 0 && !competition.isIndependentCompetition()) ||
                    (groupBox == matchTypeOneBox && competition.getMatchType() == 1 && !competition.isIndependentCompetition()) ||
                    (groupBox == independentBox && competition.isIndependentCompetition())) {
                count++;
            }
        }
        return count;
    }

    /**
     * A full or partial selection clears everything, and only an empty one checks everything, so
     * clicking an INDETERMINATE box deselects all.
     */
    public final void toggleAll() {
        TriStateCheckBox.State currentState = selectAllBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED ||
                currentState == TriStateCheckBox.State.INDETERMINATE) {
            setAllChecked(false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            setAllChecked(true);
        }
    }

    /**
     * Same rule per group: CHECKED or INDETERMINATE clears this group's rows, and UNCHECKED checks
     * them all.
     */
    public final void toggleMatchTypeZero() {
        TriStateCheckBox.State currentState = matchTypeZeroBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED ||
                currentState == TriStateCheckBox.State.INDETERMINATE) {
            setLayoutChecked(matchTypeZeroLayout, false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            setLayoutChecked(matchTypeZeroLayout, true);
        }
    }

    public final void toggleMatchTypeOne() {
        TriStateCheckBox.State currentState = matchTypeOneBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED ||
                currentState == TriStateCheckBox.State.INDETERMINATE) {
            setLayoutChecked(matchTypeOneLayout, false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            setLayoutChecked(matchTypeOneLayout, true);
        }
    }

    public final void toggleIndependent() {
        TriStateCheckBox.State currentState = independentBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED ||
                currentState == TriStateCheckBox.State.INDETERMINATE) {
            setLayoutChecked(independentLayout, false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            setLayoutChecked(independentLayout, true);
        }
    }

    /**
     * Each setLayoutChecked call notifies the listener, so this reports three times, once per
     * layout.
     */
    public final void setAllChecked(boolean checked) {
        setLayoutChecked(matchTypeZeroLayout, checked);
        setLayoutChecked(matchTypeOneLayout, checked);
        setLayoutChecked(independentLayout, checked);
    }

    /**
     * Inflates cp_selector_view into this view and looks up its children by id. The expandable
     * part starts hidden, so the panel opens collapsed. headerView and expandableContainer are
     * used here without null checks, while the boxes and the arrow are checked first.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.cp_selector_view, this, true);

        selectAllBox = findViewById(R.id.selectAllCheckBox);
        headerView = findViewById(R.id.headerView);
        arrowView = findViewById(R.id.headerArrow);

        matchTypeZeroBox = findViewById(R.id.matchTypeZeroCheckBox);
        matchTypeOneBox = findViewById(R.id.matchTypeOneCheckBox);
        independentBox = findViewById(R.id.independentCheckBox);

        matchTypeZeroLayout = findViewById(R.id.matchTypeZeroLayout);
        matchTypeOneLayout = findViewById(R.id.matchTypeOneLayout);
        independentLayout = findViewById(R.id.independentLayout);

        matchTypeZeroSection = findViewById(R.id.matchTypeZeroSection);
        matchTypeOneSection = findViewById(R.id.matchTypeOneSection);
        independentSection = findViewById(R.id.independentSection);

        findViewById(R.id.expandableContainer).setVisibility(GONE);
        expanded = false;

        headerView.setOnClickListener(v -> toggleExpanded());

        if (arrowView != null) {
            arrowView.setOnClickListener(v -> toggleExpanded());
        }

        if (selectAllBox != null) {
            selectAllBox.setOnClickListener(this::onSelectAllClick);
        }
        if (matchTypeZeroBox != null) {
            matchTypeZeroBox.setOnClickListener(this::onMatchTypeZeroClick);
        }
        if (matchTypeOneBox != null) {
            matchTypeOneBox.setOnClickListener(this::onMatchTypeOneClick);
        }
        if (independentBox != null) {
            independentBox.setOnClickListener(this::onIndependentClick);
        }
    }

    public void setOnSelectionChangedListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Walks competitions rather than the map, so the result keeps list order and leaves out any
     * map entry whose id is not in the current list.
     */
    public List<Competition> getSelectedCompetitions() {
        List<Competition> selected = new ArrayList<Competition>();
        for (Competition competition: competitions) {
            if (selectedById.containsKey((double)competition.getId())) {
                selected.add(competition);
            }
        }
        return selected;
    }

    public int getCountryId() {
        return countryId;
    }

    /**
     * Returns a copy, so callers cannot change the list this view iterates.
     */
    public List<Competition> getCompetitions() {
        return new ArrayList<Competition>(competitions);
    }

    /**
     * Clears the map first. setLayoutChecked then unchecks the rows while suppressUpdates keeps
     * the row listeners quiet, each layout call still notifies, and a last notify reports the
     * empty list.
     */
    public void deselectAll() {
        suppressUpdates = true;
        selectedById.clear();
        setLayoutChecked(matchTypeZeroLayout, false);
        setLayoutChecked(matchTypeOneLayout, false);
        setLayoutChecked(independentLayout, false);
        suppressUpdates = false;
        notifySelectionChanged();
    }

    /**
     * Inflates the row with attachToRoot false, so the final addView attaches it exactly once. The
     * checkbox is set from selectedById before its listener is attached, so that initial check
     * fires nothing.
     */
    public final void addMatchTypeZeroRow(Competition competition) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = inflater.inflate(R.layout.competition_row, matchTypeZeroLayout, false);
        CheckBox cb = row.findViewById(R.id.competitionState);
        TextView nameText = row.findViewById(R.id.competitionName);

        nameText.setText(competition.getName());
        if (selectedById.containsKey((double)competition.getId())) {
            cb.setChecked(true);
        }

        // The lambda captures this competition, so the row reports it directly instead of looking
        // it up by name.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onMatchTypeZeroItemChanged(competition, buttonView, isChecked);
        });

        matchTypeZeroLayout.addView(row);
    }

    /**
     * Built like the match type 0 row, but changes go to onMatchTypeOneItemChanged.
     */
    public final void addMatchTypeOneRow(Competition competition) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = inflater.inflate(R.layout.competition_row, matchTypeOneLayout, false);
        CheckBox cb = row.findViewById(R.id.competitionState);
        TextView nameText = row.findViewById(R.id.competitionName);

        nameText.setText(competition.getName());
        if (selectedById.containsKey((double)competition.getId())) {
            cb.setChecked(true);
        }

        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onMatchTypeOneItemChanged(competition, buttonView, isChecked);
        });

        matchTypeOneLayout.addView(row);
    }

    /**
     * Built like the match type 0 row, but changes go to onIndependentItemChanged.
     */
    public final void addIndependentRow(Competition competition) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = inflater.inflate(R.layout.competition_row, independentLayout, false);
        CheckBox cb = row.findViewById(R.id.competitionState);
        TextView nameText = row.findViewById(R.id.competitionName);

        nameText.setText(competition.getName());
        if (selectedById.containsKey((double)competition.getId())) {
            cb.setChecked(true);
        }

        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onIndependentItemChanged(competition, buttonView, isChecked);
        });

        independentLayout.addView(row);
    }

    /**
     * Runs when a row's own checkbox changes. It updates the map, then refreshes this group's box,
     * the select-all box and the listener. The whole method is skipped while suppressUpdates is
     * true.
     */
    public final void onMatchTypeZeroItemChanged(Competition competition, CompoundButton buttonView, boolean isChecked) {
        if (suppressUpdates) return;
        if (isChecked) {
            selectedById.put((double)competition.getId(), competition);
        } else {
            selectedById.remove((double)competition.getId());
        }
        updateGroupCheckBox(matchTypeZeroBox, true);
        updateSelectAllState();
        notifySelectionChanged();
    }

    /**
     * Same steps as the match type 0 handler, refreshing matchTypeOneBox.
     */
    public final void onMatchTypeOneItemChanged(Competition competition, CompoundButton buttonView, boolean isChecked) {
        if (suppressUpdates) return;
        if (isChecked) {
            selectedById.put((double)competition.getId(), competition);
        } else {
            selectedById.remove((double)competition.getId());
        }
        updateGroupCheckBox(matchTypeOneBox, true);
        updateSelectAllState();
        notifySelectionChanged();
    }

    /**
     * Same steps as the match type 0 handler, refreshing independentBox.
     */
    public final void onIndependentItemChanged(Competition competition, CompoundButton buttonView, boolean isChecked) {
        if (suppressUpdates) return;
        if (isChecked) {
            selectedById.put((double)competition.getId(), competition);
        } else {
            selectedById.remove((double)competition.getId());
        }
        updateGroupCheckBox(independentBox, true);
        updateSelectAllState();
        notifySelectionChanged();
    }
}
