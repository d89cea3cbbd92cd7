/*
 * Builds one expandable row for a country in a competition picker. The row has a country header
 * with a tri-state check box and a hidden list split into league, trophy and independent panels,
 * each with its own tri-state box over one check box per competition. setCompetitions must run
 * after construction to fill the panels. The selection map is shared state: item boxes, panel
 * boxes, the country box and the public select and deselect methods all write it, then recompute
 * the boxes and notify the listener with the selected competitions in input order.
 */
package lanvovan.footballerlifelite.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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

public class ChooseCountryItemView extends LinearLayout {
    private TriStateCheckBox countryCheckBox;
    private ImageTextView countryInfo;
    private ImageView arrowIcon;
    private LinearLayout leagueList;
    private LinearLayout trophyList;
    private LinearLayout independentList;
    private LinearLayout leaguePanel;
    private LinearLayout trophyPanel;
    private LinearLayout independentPanel;
    /**
     * The list passed to setCompetitions; the panels, the tri-state counts, the name lookups and
     * every list given to callers are all built from it.
     */
    private List<Competition> competitions;
    private List<Competition> filteredCompetitions; // 存储过滤后的赛事列表
    private boolean isExpanded = false;
    /**
     * While true, the item check-box listeners ignore changes, so setChecked calls made by code
     * neither touch the map nor notify through that path.
     */
    private boolean isInitializing = false; // 初始化标志

    // 三个类型的复选框
    private TriStateCheckBox leagueCheckBox;
    private TriStateCheckBox trophyCheckBox;
    private TriStateCheckBox independentCheckBox;

    // 存储被选中的赛事，以赛事ID(double)为键
    private Map<Double, Competition> selectedCompetitionsMap = new HashMap<>();
    /**
     * Notifications report this constructor value, not the ID later passed to setCompetitions.
     */
    private int countryId; // 存储国家ID

    /**
     * Receives the country ID and the selected competitions after each change, with the
     * competitions kept in the order of the list given to setCompetitions.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int countryId, List<Competition> selectedCompetitions);
    }

    private OnSelectionChangedListener selectionChangedListener;

    /**
     * Set the listener before setCompetitions to receive the initial all-selected notice that is
     * sent for the player's nation.
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    /**
     * initView must come first because it assigns countryInfo, which setTeamInfo is then called
     * on.
     */
    public ChooseCountryItemView(Context context, AttributeSet attrs, int countryId) {
        super(context, attrs);
        this.countryId = countryId; // 存储国家ID
        initView();
        countryInfo.setTeamInfo(countryId);
    }

    private void initView() {
        // Inflates item_choose_country into this view, so the findViewById calls below reach its
        // children; countryInfo is used without a null check and must be in the layout, while the
        // other views looked up here are optional.
        LayoutInflater.from(getContext()).inflate(R.layout.item_choose_country, this, true);
        
        // 初始化控件
        countryCheckBox = findViewById(R.id.countryCheckBox);
        countryInfo = findViewById(R.id.countryInfo);
        arrowIcon = findViewById(R.id.arrowIcon);

        // 初始化三个类型的复选框
        leagueCheckBox = findViewById(R.id.leagueCheckBox);
        trophyCheckBox = findViewById(R.id.trophyCheckBox);
        independentCheckBox = findViewById(R.id.independentCheckBox);

        leagueList = findViewById(R.id.leagueList);
        trophyList = findViewById(R.id.trophyList);
        independentList = findViewById(R.id.independentList);
        leaguePanel = findViewById(R.id.leaguePanel);
        trophyPanel = findViewById(R.id.trophyPanel);
        independentPanel = findViewById(R.id.independentPanel);
        
        // 设置初始状态
        findViewById(R.id.competitionList).setVisibility(8);
        // The competition list was just hidden, so isExpanded starts false to match; toggleExpand
        // flips the flag and the visibility together.
        isExpanded = false;
        
        // 设置点击事件
        countryInfo.setOnClickListener(v -> toggleExpand());
        // 箭头也设置点击事件
        if (arrowIcon != null) {
            arrowIcon.setOnClickListener(v -> toggleExpand());
        }
        if (countryCheckBox != null) {
            countryCheckBox.setOnClickListener(v -> handleCountryCheckBoxClick());
        }
        if (leagueCheckBox != null) {
            leagueCheckBox.setOnClickListener(v -> handleLeagueCheckBoxClick());
        }
        if (trophyCheckBox != null) {
            trophyCheckBox.setOnClickListener(v -> handleTrophyCheckBoxClick());
        }
        if (independentCheckBox != null) {
            independentCheckBox.setOnClickListener(v -> handleIndependentCheckBoxClick());
        }
    }

    /**
     * The countryId argument feeds only the player-nation check; the item lists are cleared
     * before they are filled, so a later call replaces the rows.
     */
    public void setCompetitions(List<Competition> competitions, int countryId) {
        this.competitions = competitions;
        this.filteredCompetitions = new ArrayList<>();
        
        // 过滤掉layer为0的赛事
        for (Competition competition : competitions) {
            if (competition.getLayer() > 0) {
                filteredCompetitions.add(competition);
            }
        }
        
        // 按layer排序
        Collections.sort(filteredCompetitions, Comparator.comparingInt(Competition::getLayer));
        
        // Builds the panels from the full list stored in competitions, in the order it was given.
        populateCompetitionLists(countryId);
    }

    /**
     * For the player's nation the map is filled before any row exists, so the addItemTo methods
     * create those check boxes already checked; other countries start with nothing selected.
     */
    private void populateCompetitionLists(int countryId) {
        // 判断是否为玩家国家
        boolean isPlayerNation = (countryId != -1 && countryId == lanvovan.footballerlifelite.Subject.Character.nationId);

        // 如果是玩家国家，默认全选所有赛事
        if (isPlayerNation) {
            for (Competition competition : competitions) {
                selectedCompetitionsMap.put((double)competition.getId(), competition);
            }
            // 通知选择变化
            if (selectionChangedListener != null) {
                // Passes the stored list itself, so the listener sees every competition, including
                // any that never gets a row.
                selectionChangedListener.onSelectionChanged(countryId, competitions);
            }
        }

        // 设置初始化标志
        isInitializing = true;

        // 标记是否有有效的赛事
        boolean hasLeague = false;
        // These flags decide both the panel box state and whether each panel is shown.
        boolean hasTrophy = false;
        boolean hasIndependent = false;

        leagueList.removeAllViews();
        trophyList.removeAllViews();
        independentList.removeAllViews();

        // 遍历赛事列表
        for (Competition competition : competitions) {
            // 根据赛事类型添加到相应列表并显示
            if (competition.isIndependentCompetition()){
                // Independent status wins over match type; matchType 0 goes to leagues, 1 to
                // trophies, and any other value gets no row at all, though the player-nation path
                // can still select it.
                addItemToIndependentList(competition);
                hasIndependent = true;
            }
            else if (competition.getMatchType() == 0) {
                addItemToLeagueList(competition);
                hasLeague = true;
            } else if (competition.getMatchType() == 1) {
                addItemToTrophyList(competition);
                hasTrophy = true;
            }
        }

        // 根据子项的选中状态更新各类型复选框
        updateTriStateCheckBox(leagueCheckBox, hasLeague);
        // The panel boxes are computed from the map, which is already final at this point, so the
        // rows and the boxes agree.
        updateTriStateCheckBox(trophyCheckBox, hasTrophy);
        updateTriStateCheckBox(independentCheckBox, hasIndependent);

        // 重置初始化标志
        isInitializing = false;

        // 根据是否有有效赛事来显示/隐藏面板
        if (leaguePanel != null) {
            // A type with no competitions hides its whole panel, and its box was set to UNCHECKED
            // above.
            leaguePanel.setVisibility(hasLeague ? VISIBLE : GONE);
        }
        if (trophyPanel != null) {
            trophyPanel.setVisibility(hasTrophy ? VISIBLE : GONE);
        }
        if (independentPanel != null) {
            independentPanel.setVisibility(hasIndependent ? VISIBLE : GONE);
        }

        // 更新总复选框状态
        updateCountryCheckBoxState();
    }

    /**
     * The row is inflated without attaching so it takes leagueList's layout parameters, and it is
     * added at the end; its initial check is set before the listener exists, so that preset never
     * fires the listener.
     */
    private void addItemToLeagueList(Competition competition) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_checkbox_text, leagueList, false);
        CheckBox checkBox = itemView.findViewById(R.id.checkbox);
        TextView textView = itemView.findViewById(R.id.text);
        
        textView.setText(competition.getName());
        // Map keys are the int ID widened to double; every access here casts the same way, so an
        // ID always finds its own entry, and selecting it twice keeps one entry.
        if (selectedCompetitionsMap.containsKey((double)competition.getId())) {
            checkBox.setChecked(true);
        }
        
        // The map must change before updateTriStateCheckBox, which counts from the map; the
        // country box counts visible check boxes, which have already toggled by the time this
        // runs.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isInitializing) {
                if (isChecked) {
                    selectedCompetitionsMap.put((double)competition.getId(), competition);
                } else {
                    selectedCompetitionsMap.remove((double)competition.getId());
                }
                // 更新面板内部复选框状态
                updateTriStateCheckBox(leagueCheckBox, true);
                // 更新总复选框状态
                updateCountryCheckBoxState();
                // 通知选择变化
                notifySelectionChanged();
            }
        });
        
        leagueList.addView(itemView);
    }

    /**
     * Works like addItemToLeagueList, but adds the row to trophyList and recomputes trophyCheckBox
     * on each change.
     */
    private void addItemToTrophyList(Competition competition) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_checkbox_text, trophyList, false);
        CheckBox checkBox = itemView.findViewById(R.id.checkbox);
        TextView textView = itemView.findViewById(R.id.text);
        
        textView.setText(competition.getName());
        if (selectedCompetitionsMap.containsKey((double)competition.getId())) {
            checkBox.setChecked(true);
        }
        
        // The same order applies: map first, then the trophy box, then the country box, then the
        // listener.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isInitializing) {
                if (isChecked) {
                    selectedCompetitionsMap.put((double)competition.getId(), competition);
                } else {
                    selectedCompetitionsMap.remove((double)competition.getId());
                }
                // 更新面板内部复选框状态
                updateTriStateCheckBox(trophyCheckBox, true);
                // 更新总复选框状态
                updateCountryCheckBoxState();
                // 通知选择变化
                notifySelectionChanged();
            }
        });
        
        trophyList.addView(itemView);
    }

    /**
     * Works like addItemToLeagueList, but adds the row to independentList and recomputes
     * independentCheckBox on each change.
     */
    private void addItemToIndependentList(Competition competition) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_checkbox_text, independentList, false);
        CheckBox checkBox = itemView.findViewById(R.id.checkbox);
        TextView textView = itemView.findViewById(R.id.text);
        
        textView.setText(competition.getName());
        if (selectedCompetitionsMap.containsKey((double)competition.getId())) {
            checkBox.setChecked(true);
        }
        
        // The same order applies: map first, then the independent box, then the country box, then
        // the listener.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isInitializing) {
                if (isChecked) {
                    selectedCompetitionsMap.put((double)competition.getId(), competition);
                } else {
                    selectedCompetitionsMap.remove((double)competition.getId());
                }
                // 更新面板内部复选框状态
                updateTriStateCheckBox(independentCheckBox, true);
                // 更新总复选框状态
                updateCountryCheckBoxState();
                // 通知选择变化
                notifySelectionChanged();
            }
        });
        
        independentList.addView(itemView);
    }

    /**
     * hasItems false sets UNCHECKED without counting; callers that pass true rely on
     * getChildItemsState to count from the map.
     */
    private void updateTriStateCheckBox(TriStateCheckBox checkBox, boolean hasItems) {
        if (checkBox != null) {
            if (hasItems) {
                // 根据子项的选中状态更新复选框
                TriStateCheckBox.State newState = getChildItemsState(checkBox);
                checkBox.setState(newState);
            } else {
                // 如果没有子项，设置为未选中状态
                checkBox.setState(TriStateCheckBox.State.UNCHECKED);
            }
        }
    }

    /**
     * Counts the selected competitions of this box's type and compares the count with
     * getExpectedItemCount; for example, 3 leagues with 2 selected give INDETERMINATE, 3 of 3 give
     * CHECKED and 0 give UNCHECKED.
     */
    private TriStateCheckBox.State getChildItemsState(TriStateCheckBox parentCheckBox) {
        LinearLayout correspondingList = null;
        if (parentCheckBox == leagueCheckBox) {
            correspondingList = leagueList;
        } else if (parentCheckBox == trophyCheckBox) {
            correspondingList = trophyList;
        } else if (parentCheckBox == independentCheckBox) {
            correspondingList = independentList;
        }

        // A box that is none of the three panel boxes, or a panel with no rows, is always
        // UNCHECKED.
        if (correspondingList == null || correspondingList.getChildCount() == 0) {
            return TriStateCheckBox.State.UNCHECKED;
        }

        int checkedCount = 0;
        int totalChildCount = correspondingList.getChildCount();

        // 统计选中的子项数量
        for (int i = 0; i < competitions.size(); i++) {
            Competition competition = competitions.get(i);
            // 检查赛事是否在selectedCompetitionsMap中
            if (selectedCompetitionsMap.containsKey((double)competition.getId())) {
                // 验证这个赛事是否属于当前复选框对应的赛事类型
                boolean isMatchedType = false;
                // These type tests mirror populateCompetitionLists, with independent competitions
                // kept out of leagues and trophies, so each competition counts toward at most one
                // box.
                if (parentCheckBox == leagueCheckBox && competition.getMatchType() == 0 && !competition.isIndependentCompetition()) {
                    isMatchedType = true;
                } else if (parentCheckBox == trophyCheckBox && competition.getMatchType() == 1 && !competition.isIndependentCompetition()) {
                    isMatchedType = true;
                } else if (parentCheckBox == independentCheckBox && competition.isIndependentCompetition()) {
                    isMatchedType = true;
                }

                if (isMatchedType) {
                    checkedCount++;
                }
            }
        }

        if (checkedCount == 0) {
            return TriStateCheckBox.State.UNCHECKED;
        } else if (checkedCount == getExpectedItemCount(parentCheckBox)) {
            return TriStateCheckBox.State.CHECKED;
        } else {
            return TriStateCheckBox.State.INDETERMINATE;
        }
    }

    // 获取预期的子项数量
    private int getExpectedItemCount(TriStateCheckBox parentCheckBox) {
        // Applies the same type tests as getChildItemsState to the whole list, selected or not.
        int count = 0;
        for (Competition competition : competitions) {
            if (parentCheckBox == leagueCheckBox && competition.getMatchType() == 0 && !competition.isIndependentCompetition()) {
                count++;
            } else if (parentCheckBox == trophyCheckBox && competition.getMatchType() == 1 && !competition.isIndependentCompetition()) {
                count++;
            } else if (parentCheckBox == independentCheckBox && competition.isIndependentCompetition()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Flips isExpanded and shows or hides the list; the arrow turns to 180 degrees when open and
     * back to 0 when closed, over 200 ms.
     */
    private void toggleExpand() {
        isExpanded = !isExpanded;
        View competitionListView = findViewById(R.id.competitionList);
        if (competitionListView != null) {
            competitionListView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }
        if (arrowIcon != null) {
            arrowIcon.animate()
                .rotation(isExpanded ? 180 : 0)
                .setDuration(200)
                .start();
        }
    }
    
    // 总复选框点击处理（全选/取消全选）
    private void handleCountryCheckBoxClick() {
        // The state is read when the click listener runs, so a partly selected row is cleared
        // rather than completed.
        TriStateCheckBox.State currentState = countryCheckBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED || currentState == TriStateCheckBox.State.INDETERMINATE) {
            // 如果当前是选中状态或中间状态，则取消全选所有赛事
            checkAllCompetitions(false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            // 如果当前是未选中状态，则全选所有赛事
            checkAllCompetitions(true);
        }
    }

    // 联赛复选框点击处理
    private void handleLeagueCheckBoxClick() {
        TriStateCheckBox.State currentState = leagueCheckBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED || currentState == TriStateCheckBox.State.INDETERMINATE) {
            // 如果当前是选中状态或中间状态，则取消选择所有联赛赛事
            updateAllCheckboxesInLayout(leagueList, false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            // 如果当前是未选中状态，则全选所有联赛赛事
            updateAllCheckboxesInLayout(leagueList, true);
        }
    }

    // 杯赛复选框点击处理
    private void handleTrophyCheckBoxClick() {
        TriStateCheckBox.State currentState = trophyCheckBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED || currentState == TriStateCheckBox.State.INDETERMINATE) {
            // 如果当前是选中状态或中间状态，则取消选择所有杯赛赛事
            updateAllCheckboxesInLayout(trophyList, false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            // 如果当前是未选中状态，则全选所有杯赛赛事
            updateAllCheckboxesInLayout(trophyList, true);
        }
    }

    // 独立事件复选框点击处理
    private void handleIndependentCheckBoxClick() {
        TriStateCheckBox.State currentState = independentCheckBox.getState();
        if (currentState == TriStateCheckBox.State.CHECKED || currentState == TriStateCheckBox.State.INDETERMINATE) {
            // 如果当前是选中状态或中间状态，则取消选择所有独立事件赛事
            updateAllCheckboxesInLayout(independentList, false);
        } else if (currentState == TriStateCheckBox.State.UNCHECKED) {
            // 如果当前是未选中状态，则全选所有独立事件赛事
            updateAllCheckboxesInLayout(independentList, true);
        }
    }

    /**
     * Each layout call notifies the listener on its own, so one click on the country box reaches
     * the listener at least three times.
     */
    private void checkAllCompetitions(boolean check) {
        updateAllCheckboxesInLayout(leagueList, check);
        updateAllCheckboxesInLayout(trophyList, check);
        updateAllCheckboxesInLayout(independentList, check);
    }

    /**
     * Sets each row's box and then updates the map by name; when isInitializing is false, every
     * setChecked that changes a box also fires that row's listener, which updates the map,
     * recomputes the boxes and notifies for that row as well.
     */
    private void updateAllCheckboxesInLayout(LinearLayout layout, boolean check) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            updateCheckboxInItem(child, check);

            // 更新选中的赛事映射
            CheckBox box = child.findViewById(R.id.checkbox);
            TextView textView = child.findViewById(R.id.text);
            if (textView != null) {
                // A row is tied to its competition only through the displayed name.
                String competitionName = textView.getText().toString();
                // 根据赛事名称查找对应的Competition对象
                for (Competition competition : competitions) {
                    // The first competition in competitions with this name is the one added or
                    // removed.
                    if (competition.getName().equals(competitionName)) {
                        if (check) {
                            selectedCompetitionsMap.put((double)competition.getId(), competition);
                        } else {
                            selectedCompetitionsMap.remove((double)competition.getId());
                        }
                        break; // 找到匹配项后跳出循环
                    }
                }
            }
        }

        // 更新面板内部复选框状态
        if (layout == leagueList && leagueCheckBox != null) {
            updateTriStateCheckBox(leagueCheckBox, true);
        } else if (layout == trophyList && trophyCheckBox != null) {
            updateTriStateCheckBox(trophyCheckBox, true);
        } else if (layout == independentList && independentCheckBox != null) {
            updateTriStateCheckBox(independentCheckBox, true);
        }

        // 更新总复选框状态
        updateCountryCheckBoxState();

        // 通知选择变化
        notifySelectionChanged();
    }

    /**
     * setChecked fires the row's change listener only when the checked state actually changes.
     */
    private void updateCheckboxInItem(View item, boolean check) {
        CheckBox checkBox = item.findViewById(R.id.checkbox);
        if (checkBox != null) {
            checkBox.setChecked(check);
        }
    }

    // 通知选择变化
    private void notifySelectionChanged() {
        // Builds a new list by filtering competitions in order, so map entries whose IDs are not
        // in competitions are never reported; with no listener, nothing is built.
        if (selectionChangedListener != null) {
            // 获取当前国家的所有选中赛事
            int countryId = this.countryId;
            List<Competition> selectedCompetitions = new ArrayList<>();
            for (Competition competition : competitions) {
                if (selectedCompetitionsMap.containsKey((double)competition.getId())) {
                    selectedCompetitions.add(competition);
                }
            }
            
            selectionChangedListener.onSelectionChanged(countryId, selectedCompetitions);
        }
    }

    // 更新总复选框的状态
    private void updateCountryCheckBoxState() {
        // 计算子项总数
        int totalCompetitions = leagueList.getChildCount() + trophyList.getChildCount() + independentList.getChildCount();

        // 如果没有子项，设置为未选中状态
        if (totalCompetitions == 0) {
            // With no rows in any list the box is UNCHECKED, even if the map holds selections
            // added through the player-nation path.
            countryCheckBox.setState(TriStateCheckBox.State.UNCHECKED);
            return;
        }

        // 计算选中的子项数量
        int checkedCount = 0;

        // 检查联赛列表中的选中状态
        for (int i = 0; i < leagueList.getChildCount(); i++) {
            View child = leagueList.getChildAt(i);
            CheckBox checkBox = child.findViewById(R.id.checkbox);
            if (checkBox != null && checkBox.isChecked()) {
                checkedCount++;
            }
        }

        // 检查杯赛列表中的选中状态
        for (int i = 0; i < trophyList.getChildCount(); i++) {
            View child = trophyList.getChildAt(i);
            CheckBox checkBox = child.findViewById(R.id.checkbox);
            if (checkBox != null && checkBox.isChecked()) {
                checkedCount++;
            }
        }

        // 检查独立事件列表中的选中状态
        for (int i = 0; i < independentList.getChildCount(); i++) {
            View child = independentList.getChildAt(i);
            CheckBox checkBox = child.findViewById(R.id.checkbox);
            if (checkBox != null && checkBox.isChecked()) {
                checkedCount++;
            }
        }

        // 根据选中情况更新总复选框状态
        if (checkedCount == 0) {
            // The counts come from the visible check boxes in all three lists, not from the map;
            // for example, 2 of 5 rows checked gives INDETERMINATE and 5 of 5 gives CHECKED.
            countryCheckBox.setState(TriStateCheckBox.State.UNCHECKED);
        } else if (checkedCount == totalCompetitions) {
            countryCheckBox.setState(TriStateCheckBox.State.CHECKED);
        } else {
            countryCheckBox.setState(TriStateCheckBox.State.INDETERMINATE);
        }
    }

    /**
     * 获取国家ID
     */
    public int getCountryId() {
        // Returns the ID given to the constructor.
        return countryId;
    }

    /**
     * 获取当前国家的所有赛事
     */
    public List<Competition> getCompetitions() {
        // Returns a new list, so adding to or removing from the result leaves this view's list
        // unchanged; setCompetitions must have run first.
        return new ArrayList<>(competitions);
    }

    /**
     * 获取当前国家选中的赛事
     */
    public List<Competition> getSelectedCompetitions() {
        // Rebuilt from competitions on every call, in input order, and not cached.
        List<Competition> selectedCompetitions = new ArrayList<>();
        for (Competition competition : competitions) {
            if (selectedCompetitionsMap.containsKey((double)competition.getId())) {
                selectedCompetitions.add(competition);
            }
        }
        return selectedCompetitions;
    }

    /**
     * 全选所有赛事
     */
    public void selectAllCompetitions() {
        // 设置初始化标志，避免触发监听器
        isInitializing = true;

        // 选中所有赛事
        for (Competition competition : competitions) {
            // Every competition goes into the map, including those without a row; the row
            // listeners stay silent because of isInitializing, but each
            // updateAllCheckboxesInLayout call still rewrites the map and notifies, so the
            // listener runs four times in all.
            selectedCompetitionsMap.put((double)competition.getId(), competition);
        }

        // 更新所有复选框
        updateAllCheckboxesInLayout(leagueList, true);
        updateAllCheckboxesInLayout(trophyList, true);
        updateAllCheckboxesInLayout(independentList, true);

        // 重置初始化标志
        isInitializing = false;

        // 通知选择变化
        notifySelectionChanged();
    }

    /**
     * 取消选择所有赛事
     */
    public void deselectAllCompetitions() {
        // 设置初始化标志，避免触发监听器
        isInitializing = true;

        // 清空选中的赛事映射
        selectedCompetitionsMap.clear();

        // 更新所有复选框
        updateAllCheckboxesInLayout(leagueList, false);
        // The map was cleared first, so competitions without a row are deselected too; as in
        // selectAllCompetitions, the listener is notified four times.
        updateAllCheckboxesInLayout(trophyList, false);
        updateAllCheckboxesInLayout(independentList, false);

        // 重置初始化标志
        isInitializing = false;

        // 通知选择变化
        notifySelectionChanged();
    }
}
