/*
 * Builds the screen where the player picks which countries' competitions the game will run, then
 * records that choice in the databases and in the league and trophy data before moving on to
 * FamilyBackgroundActivity. One CompetitionSelectorView per country reports picks to
 * onSelectionChanged. That method updates two shared maps: selectedCountries, keyed by country id,
 * and countryCompetitions, keyed by country code or name. It then rebuilds the summary rows, the
 * country spinner and the confirm button. Choosing in the country spinner sets
 * Character.leagueCountry, which the confirm handler requires before it does anything. The confirm
 * handler reads countryCompetitions, not selectedCountries, to decide what gets registered.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.League;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyData;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;
import lanvovan.footballerlifelite.ui.CompetitionSelectorView;

/**
 * Activity holding the selection state; its public fields are filled in onCreate and read by every
 * helper below, so the helpers must not run before onCreate has set the views.
 */
public class ChooseLeagueActivity extends Activity {
    
    public LinearLayout competitionContainer;
    public LinearLayout selectedContainer;
    public MaterialButton confirmButton;
    public CheckBox selectAllCheckBox;
    /**
     * TreeMap keeps country ids in ascending order, and the country spinner relies on that order
     * to map a position to an id. Values are 1 after onSelectionChanged, or position + 1 when a
     * row spinner picks an entry.
     */
    public TreeMap<Integer, Integer> selectedCountries = new TreeMap<>(); // 存储选中的国家ID及其选择的联赛ID
    /**
     * Inner maps are keyed by layer, with 0.1 steps added for duplicate layers (see
     * storeCompetitions). An entry whose inner map is empty is skipped at confirm time.
     */
    public Map<String, Map<Double,Competition>> countryCompetitions = new HashMap<>(); // 存储每个国家的联赛列表
    public BaseAdapter countryAdapter ;
    public Spinner countrySpinner;
    /**
     * True only while updateSelectAllState sets the checkbox, so the checkbox listener can tell a
     * code change from a user tap.
     */
    private boolean updatingSelectAll = false;

    /**
     * Ascending layer order, so layer 0 (the main competition) comes first; used as a method
     * reference for list sorting.
     */
    public static int compareByLayer(Competition league1, Competition league2) {
        return Integer.compare(league1.getLayer(), league2.getLayer());
    }


    /**
     * Builds a new adapter on every call, so the spinner always reflects the current keys of
     * selectedCountries.
     */
    public final void refreshCountryAdapter() {
        countryAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return selectedCountries.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(ChooseLeagueActivity.this);
                // One-element array so the lambda can advance a counter; a plain local captured by
                // a lambda cannot be reassigned.
                final int[] i = {0};
                // TreeMap has no index access, so the key set is walked in ascending order until
                // the counter equals position. For keys {3, 7, 12}, position 1 shows the Chinese
                // name of country 7.
                selectedCountries.keySet().stream().forEach(countryId -> {
                    if (i[0] == position)
                        textView.setText(GameDatabase.getCountryById(countryId).getChinese());
                    i[0]++;
                });

                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        };

        countrySpinner.setAdapter(countryAdapter);
    }

    /**
     * The box ends up checked only when at least one selector has a pick and no selector is empty.
     * With three selectors and picks in two, it stays unchecked; with no selectors, hasSelections
     * stays false and it is unchecked.
     */
    public final void updateSelectAllState() {
        boolean hasSelections = false;
        boolean allSelected = true;
        
        for (int i = 0; i < competitionContainer.getChildCount(); i++) {
            View child = competitionContainer.getChildAt(i);
            if (child instanceof CompetitionSelectorView) {
                CompetitionSelectorView selector = (CompetitionSelectorView) child;
                if (!selector.getSelectedCompetitions().isEmpty()) {
                    hasSelections = true;
                } else {
                    allSelected = false;
                }
            }
        }
        
        // Without this guard, setChecked would fire the listener and call setAllSelected,
        // overwriting the user's partial selection.
        updatingSelectAll = true;
        selectAllCheckBox.setChecked(hasSelections && allSelected);
        updatingSelectAll = false;
    }

    /**
     * Reuses and clears an existing inner map instead of replacing it. An empty list therefore
     * leaves an empty map, which the confirm handler skips.
     */
    public final void storeCompetitions(String countryName, List<Competition> competitions) {
        Map<Double, Competition> levelCompetitionMap = countryCompetitions.get(countryName);
        if (levelCompetitionMap == null) {
            levelCompetitionMap = new HashMap<>();
            countryCompetitions.put(countryName, levelCompetitionMap);
        }else {
            levelCompetitionMap.clear();
        }
        for (Competition comp : competitions) {
            double insert = comp.getLayer();
            // Moves a duplicate layer up by 0.1 until the key is free: three layer-1 competitions
            // get keys 1.0, 1.1 and roughly 1.2 (floating-point sums). Because a HashMap keeps no
            // key order, readers must sort by layer themselves.
            while (levelCompetitionMap.containsKey(insert)) {
                insert+=0.1;
            }
            levelCompetitionMap.put(insert, comp);
        }
    }

    /**
     * Inflates a summary row whose spinner lists the country's available competitions, sorted by
     * layer, and wires the spinner and remove button to selectedCountries by matching the row's
     * label text.
     */
    public final void addSelectedCountryRow(int countryId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.selected_country_row, null);


        TextView countryName = rowView.findViewById(R.id.country_name);
        Spinner levelSpinner = rowView.findViewById(R.id.level_spinner);
        Button removeButton = rowView.findViewById(R.id.remove_button);

        Country country = GameDatabase.getCountryById(countryId);
        // Falls back to GameDatabase.getCountryName when the country has no Chinese name.
        if (country.getChinese().isEmpty()){
            countryName.setText(GameDatabase.getCountryName(countryId));//取得countryId对应的名称
        }else {
            countryName.setText(country.getChinese());
        }
        // 设置联赛选项
        Country countryObj = GameDatabase.getCountryById(countryId);
        // Uses the id stored on the Country object unless it is 0, in which case the id passed in
        // is used.
        int countryCode = countryObj.getId() != 0 ? countryObj.getId() : countryId;
        List<Competition> competitions = loadCompetitions(countryCode);
        // loadCompetitions already drops unavailable entries; this filter keeps the same rule for
        // whatever it returns.
        ArrayList<Competition> leagues = new ArrayList<>();//只允许选择可用联赛
        competitions.stream().forEach(c->{
            if (c.isAvailable())
                leagues.add(c);
        });
        List<Competition> options = leagues;
        //按层次从小到大排序
        options.sort(ChooseLeagueActivity::compareByLayer);
        levelSpinner.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return options.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(ChooseLeagueActivity.this);
                Competition comp = options.get(position);
                // Layer 0 is labelled as the main competition (主赛事); other layers show their
                // number.
                if (comp.getLayer()==0)
                    textView.setText(comp.getName()+" (主赛事)");
                else
                    textView.setText(comp.getName()+" (层: "+comp.getLayer()+")");
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       // The spinner's parent is the row, so its children
                                                       // are scanned for the country_name label to find
                                                       // which country this row belongs to.
                                                       ViewGroup viewGroup = (LinearLayout) parent.getParent();
                                                       for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                                           if (viewGroup.getChildAt(i).getId() == R.id.country_name) {
                                                               TextView textView = (TextView) viewGroup.getChildAt(i);
                                                               for (Map.Entry<Integer, Integer> entry : selectedCountries.entrySet()) {
                                                                   Country cur = GameDatabase.getCountryById(entry.getKey());
                                                                   if (cur.getChinese().equals(textView.getText().toString())) {
                                                                       // Stores a 1-based index into the sorted options:
                                                                       // the third entry stores 3.
                                                                       selectedCountries.put(entry.getKey(), position + 1);
                                                                       break;
                                                                   }
                                                               }
                                                           }
                                                       }
                                                       updateConfirmButton();
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {
                                                   }
                                               }
        );

        // 设置删除按钮点击事件
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Climbs three parents from the button to reach the row, so this depends on how
                // deeply selected_country_row nests the button.
                LinearLayout clickRowView = (LinearLayout) v.getParent().getParent().getParent();
                selectedContainer.removeView(clickRowView);
                TextView countryName = clickRowView.findViewById(R.id.country_name);
                String name = countryName.getText().toString();
                for (Map.Entry<Integer, Integer> entry : selectedCountries.entrySet()) {
                    Country cur = GameDatabase.getCountryById(entry.getKey());
                    if (cur.getChinese().equals(name)) {
                        // The break is required: continuing to iterate the entry set after
                        // removing from the TreeMap would throw ConcurrentModificationException.
                        selectedCountries.remove(entry.getKey());
                        break;
                    }
                }
                updateConfirmButton();
            }
        });

        selectedContainer.addView(rowView);
    }

    /**
     * Used by rebuildSelectedRows with a list already sorted by layer. An empty list adds no row.
     * Unlike addSelectedCountryRow, the listeners here use the captured countryId instead of
     * matching label text.
     */
    public final void addCountryRow(int countryId, List<Competition> competitions) {
        if (competitions.isEmpty()) return;

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.selected_country_row, null);


        TextView countryName = rowView.findViewById(R.id.country_name);
        Spinner levelSpinner = rowView.findViewById(R.id.level_spinner);
        Button removeButton = rowView.findViewById(R.id.remove_button);

        // 设置国家名称
        Country country = GameDatabase.getCountryById(countryId);
        // Only a null Chinese name triggers the fallback here; an empty string is shown as is.
        if (country.getChinese() != null){
            countryName.setText(country.getChinese());
        }else {
            countryName.setText(GameDatabase.getCountryName(countryId));//取得countryId对应的名称
        }

        // 设置联赛选项
        levelSpinner.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return competitions.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(ChooseLeagueActivity.this);
                Competition comp = competitions.get(position);
                if (comp.getLayer()==0)
                    textView.setText(comp.getName()+" (主赛事)");
                else
                    textView.setText(comp.getName()+" (层: "+comp.getLayer()+")");
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       // Stores position + 1 only for positions inside the
                                                       // list, so the value stays a 1-based index into
                                                       // competitions.
                                                       if (position < competitions.size()) {
                                                       selectedCountries.put(countryId, position + 1);

                                                       updateConfirmButton();
                                                   }}

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {
                                                   }
                                               }
        );

        // 设置删除按钮点击事件
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the country from both maps. Removing it from countryCompetitions is what
                // stops the confirm handler from registering its competitions; the spinner and
                // button are then refreshed to match.
                selectedContainer.removeView(rowView);
                selectedCountries.remove(countryId);
                countryCompetitions.remove(getCountryKey(countryId));
                refreshCountryAdapter();
                updateConfirmButton();
            }
        });

        selectedContainer.addView(rowView);
    }

    /**
     * 获取国家的存储key（优先用code）
     */
    public final String getCountryKey(int countryId) {
        Country country = GameDatabase.getCountryById(countryId);
        if (country.getCode() != null) {
            return country.getCode();
        }
        String name = GameDatabase.getCountryName(countryId);
        return name != null ? name : String.valueOf(countryId);
    }

    /**
     * Leaves out the call to super, so the back key does nothing and the screen can only be left
     * through the confirm button.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_choose_league);

        competitionContainer = findViewById(R.id.competition_container);
        selectedContainer = findViewById(R.id.selected_container);
        confirmButton = findViewById(R.id.btn_confirm_league);
        selectAllCheckBox = findViewById(R.id.select_all_checkbox);
        countrySpinner = findViewById(R.id.spinner_league_country);

        // Called before any selector exists, so the button starts white and disabled because
        // selectedCountries is empty.
        updateConfirmButton();

        selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips calls caused by updateSelectAllState itself; only user taps select or clear
            // everything.
            if (!updatingSelectAll) {
                setAllSelected(isChecked);
            }
        });

        // Selectors must exist before setAllSelected or updateSelectAllState iterate
        // competitionContainer.
        loadCompetitionSelectors();
        ArrayList<String> colletedCountryIds = new ArrayList<>();
        Map<String, League> allMap = GameDatabase.getAvailableLeagues(null);
        // Collects each distinct country id that has an available league, keeping first-seen
        // order.
        allMap.values().stream().forEach(league -> {
            if (league.isAvailable() && !colletedCountryIds.contains(league.getCountry_id())){
                colletedCountryIds.add(league.getCountry_id());
            }
        });
        refreshCountryAdapter();
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       // The cast depends on refreshCountryAdapter's
                                                       // getView always returning a TextView.
                                                       TextView textView = (TextView) view;
                                                       for (Map.Entry<Integer, Integer> entry : selectedCountries.entrySet()) {
                                                           Country cur = GameDatabase.getCountryById(entry.getKey());
                                                           // Finds the selected country by comparing Chinese
                                                           // names with the shown text, then stores its code in
                                                           // the static field the confirm handler checks.
                                                           if (cur.getChinese().contentEquals(textView.getText())) {
                                                               Character.leagueCountry = cur.getCode();
                                                               break;
                                                           }
                                                       }
                                                       Log.d("Character.leagueCountry",Character.leagueCountry);
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {
                                                   }
                                               }
        );
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on confirm until a country has been picked in the country
                // spinner.
                if (Character.leagueCountry != null) {
                    // Disabling first stops a second tap from registering the same competitions
                    // twice before the next activity appears.
                    confirmButton.setEnabled(false);
                    Intent intent = new Intent(ChooseLeagueActivity.this, FamilyBackgroundActivity.class);
                    // Previous league and trophy data are cleared so only this selection is
                    // registered below.
                    LeagueData.cleanupLeagueData();
                    TrophyData.cleanupTrophyData();
                    // Builds a text such as "12(联赛) 30(杯赛) ", one entry per registered
                    // competition.
                    String selectedLevel = "";

                    for (Map.Entry<String, Map<Double, Competition>> entry : countryCompetitions.entrySet()) {
                        String countryCodeKey = entry.getKey();
                        Map<Double, Competition> levels = entry.getValue();
                        if (levels == null || levels.isEmpty()) {
                            continue;
                        }
                        // 通过国家代码获取国家对象
                        Country countryObx = GameDatabase.getCountryByCode(countryCodeKey);

                        int selection = countryObx.getId();
                        // For each picked competition: set isChosen, flag its parent competitions,
                        // flag players for leagues, then register league or trophy data.
                        for (Competition level : levels.values()) {
                            updateIsChosen(level.getId(), true);
                            selectedLevel += level.getId() + "(" + (level.getMatchType() == 0 ? "联赛" : "杯赛") + ") ";

                            // 更新选中赛事的上层联赛/杯赛的isNeedUpdate字段
                            markSourceCompetitions(level);
                            
                            //更新相关球队所有球员needUpdate为1
                            if (level.getMatchType() == 0){ // 只有联赛需要更新，杯赛不需要
                                markTeamsNeedUpdate(level.getId());
                            }

                            // matchType 0 gets one XLeagueDataY with empty maps. matchType 1 gets
                            // one XTrophyDatumY per stage id from the loaded Trophy. Any other
                            // type is marked chosen but not registered.
                            if (level.getMatchType() == 0/*联赛*/) {
                                XLeagueData xLd = new XLeagueData();
                                xLd.setCountryId(selection);
                                xLd.setCountryID(countryCodeKey);
                                xLd.setRootCompetitionId(level.getId());
                                XLeagueDataY xLdY = new XLeagueDataY(countryCodeKey, level.getId(), new TreeMap<>(), new TreeMap<>());
                                xLd.addXLeagueDatumY(xLdY);
                                LeagueData.addXLeagueDatum(xLd);
                            } else if (level.getMatchType() == 1/*杯赛*/) {
                                XTrophyData xTd = new XTrophyData();
                                xTd.setCountryId(selection);
                                xTd.setCountryID(countryCodeKey);
                                xTd.setRootCompetitionId(level.getId());
                                //杯赛分阶段
                                Trophy tro = JSONHelper.loadTrophyById(level.getId());
                                for (int fId : tro.getMatchStageList()){
                                    XTrophyDatumY xTdY = new XTrophyDatumY(countryCodeKey, fId, new TreeMap<>(),new ArrayList<>());
                                    xTd.addXTrophyDatumY(xTdY);
                                }
                                TrophyData.addXTrophyDatum(xTd);
                            }
                        }
                    }
                    // This activity is not finished here; the back key is blocked, so it stays
                    // under the new one.
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Groups main competitions by country id and adds one selector per country. Home-country
     * entries go to the top of competitionContainer; the others follow in HashMap iteration order,
     * which is not sorted.
     */
    public final void loadCompetitionSelectors() {
        // 按国家分组比赛
        ArrayList<Competition> competitions = GameDatabase.getMainCompetitions();
        Map<Integer, List<Competition>> byCountry = new HashMap<>();
        
        for (Competition comp : competitions) {
            // Filters on isMainCompetition even though the list came from getMainCompetitions, so
            // only entries that pass this check get a selector.
            if (comp.isMainCompetition()) {//只收录主赛事
                int countryId = comp.getCountryId();
                if (!byCountry.containsKey(countryId)) {
                    byCountry.put(countryId, new ArrayList<>());
                }
                byCountry.get(countryId).add(comp);
            }
        }

        // 先单独添加本国的CompetitionSelectorView到顶部，再添加其它国家的
        List<Map.Entry<Integer, List<Competition>>> entryList = new ArrayList<>(byCountry.entrySet());
        List<Map.Entry<Integer, List<Competition>>> nationEntryList = new ArrayList<>();
        List<Map.Entry<Integer, List<Competition>>> otherEntryList = new ArrayList<>();
        for (Map.Entry<Integer, List<Competition>> entry : entryList) {
            // Compares the map key with Character.nationId to split the home country from the
            // rest.
            if (entry.getKey() == Character.nationId) {
                nationEntryList.add(entry);
            } else {
                otherEntryList.add(entry);
            }
        }
        // 先添加本国
        for (Map.Entry<Integer, List<Competition>> entry : nationEntryList) {
            int countryId = entry.getKey();
            List<Competition> countryCompetitions = entry.getValue();
            CompetitionSelectorView selectorView = new CompetitionSelectorView(this, null, countryId);
            selectorView.setOnSelectionChangedListener(new CompetitionSelectorView.SelectionListener() {
                @Override
                public void onSelectionChanged(int countryId, List<Competition> selected) {
                    // Routes each selector change through the shared handler, then refreshes the
                    // select-all box so it matches the new picks.
                    ChooseLeagueActivity.this.onSelectionChanged(countryId, selected);
                    updateSelectAllState();
                }
            });
            selectorView.setCompetitions(countryCompetitions, countryId);
            // 本国always插入到最顶部
            competitionContainer.addView(selectorView, 0);

        }
        // 再添加其它国家
        for (Map.Entry<Integer, List<Competition>> entry : otherEntryList) {
            int countryId = entry.getKey();
            List<Competition> countryCompetitions = entry.getValue();

            CompetitionSelectorView selectorView = new CompetitionSelectorView(this, null, countryId);
            selectorView.setOnSelectionChangedListener(new CompetitionSelectorView.SelectionListener() {
                @Override
                public void onSelectionChanged(int countryId, List<Competition> selected) {
                    ChooseLeagueActivity.this.onSelectionChanged(countryId, selected);
                    updateSelectAllState();
                }
            });
            selectorView.setCompetitions(countryCompetitions, countryId);
            competitionContainer.addView(selectorView);
        }
    }

    /**
     * Turns available leagues (matchType 0) and trophies (matchType 1) into Competition objects.
     * Any exception is logged and whatever was gathered so far is returned, which may be an empty
     * list.
     */
    public final List<Competition> loadCompetitions(int countryId) {
        List<Competition> competitions = new ArrayList<>();
        try {
            // 从GameDatabase加载联赛
            Map<String, League> leagues = GameDatabase.getLeaguesByCountry(countryId);
            for (Map.Entry<String, League> entry : leagues.entrySet()) {
                League league = entry.getValue();
                if (!league.isAvailable())
                    continue;//不可用的去掉
                Competition competition = new Competition();
                competition.setId(league.getId());
                competition.setName(league.getName());
                competition.setCountryId(league.getCountryId());
                competition.setMatchType(0); // 联赛
                competition.setNameShort(league.getNameShort());
                competition.setLayer(league.getLayer());
                competition.setImportance(league.getImportance());
                competition.setTeamType(league.getTeamType());
                competition.setAvailable(league.isAvailable());
                competition.setIndependentCompetition(league.isIndependentCompetition());
                competitions.add(competition);
            }
            
            // 从GameDatabase加载杯赛
            Map<Integer, Trophy> trophies = GameDatabase.getTrophiesByCountry(countryId);
            for (Map.Entry<Integer, Trophy> entry : trophies.entrySet()) {
                Trophy trophy = entry.getValue();
                if (!trophy.isAvailable())
                    continue;//不可用的去掉
                Competition competition = new Competition();
                competition.setId(trophy.getId());
                competition.setName(trophy.getName());
                competition.setCountryId(trophy.getCountryId());
                competition.setMatchType(1); // 杯赛
                competition.setNameShort(trophy.getNameShort());
                competition.setLayer(trophy.getLayer());
                competition.setImportance(trophy.getImportance());
                competition.setTeamType(trophy.getTeamType());
                competition.setAvailable(trophy.isAvailable());
                competition.setIndependentCompetition(trophy.isIndependentCompetition());
                competitions.add(competition);
            }
        } catch (Exception e) {
            Log.e("ChooseLeagueActivity", "Error loading competitions for country " + countryId, e);
        }
        return competitions;
    }


    /**
     * 将联赛内所有球队的球员 needUpdate 设为 1。
     */
    public final void markTeamsNeedUpdate(int competitionId) {
        try {
            // 1. 获取该联赛下所有球队ID
            java.util.List<Integer> teamIds = GameDatabase.getTeamIdsByLeague(competitionId);
            // With no teams there is nothing to flag, so it logs and returns before touching the
            // player database.
            if (teamIds.isEmpty()) {
                Log.e("ChooseLeagueActivity", "联赛 " + competitionId + " 没有球队");
                return;
            }

            // 2. 获取 playerDB
            SQLiteDatabase db = GameDatabase.playerDatabase;
            // Returns without changes if the shared player database is not open; every failure is
            // logged rather than thrown, so the confirm flow continues.
            if (db == null || !db.isOpen()) {
                Log.e("ChooseLeagueActivity", "playerDB 未打开，无法设置 needUpdate");
                return;
            }

            // 3. 批量更新：所有属于这些球队的球员（按 currentClubId 或 motherClubId 判断）
            int totalUpdated = 0;
            for (int teamId : teamIds) {
                ContentValues values = new ContentValues();
                values.put("needUpdate", 1);

                // 按 currentClubId 更新
                int updatedByCurrent = db.update(
                        "player",
                        values,
                        "currentClubId=?",
                        new String[]{String.valueOf(teamId)}
                );
                // 按 motherClubId 更新
                values = new ContentValues();
                values.put("needUpdate", 1);
                int updatedByMother = db.update(
                        "player",
                        values,
                        "motherClubId=?",
                        new String[]{String.valueOf(teamId)}
                );
                totalUpdated += updatedByCurrent + updatedByMother;
            }

            Log.d("ChooseLeagueActivity", "联赛 " + competitionId + " 共 " + teamIds.size()
                    + " 支球队，已标记 " + totalUpdated + " 名球员 needUpdate=1");

        } catch (Exception e) {
            Log.e("ChooseLeagueActivity", "标记球员 needUpdate 失败", e);
        }
    }

    /**
     * 标记父赛事为需要更新
     * @param competition 选中的赛事
     */
    public final void markSourceCompetitions(Competition competition) {
        // Collects parent ids from two sources: attendTeamRange entries, only when the object is a
        // Trophy with matchType 1, and fatherMatchId unless it is -1.
        java.util.List<Integer> sourceIds = new java.util.ArrayList<>();

        // 从 attendTeamRange 获取源赛事（杯赛）
        if (competition.getMatchType() == 1 && competition instanceof Trophy) {
            Trophy trophy = (Trophy) competition;
            java.util.ArrayList<Competition.TeamRange> teamRanges = trophy.getAttendTeamRange();
            if (teamRanges != null) {
                for (Competition.TeamRange tr : teamRanges) {
                    // An id of 0 is not treated as a source competition and is skipped.
                    if (tr.getId() != 0) {
                        sourceIds.add(tr.getId());
                    }
                }
            }
        }
        if (competition.getFatherMatchId() != -1){
            sourceIds.add(competition.getFatherMatchId());
        }

        // 标记父赛事为需要更新，并清理其缓存
        if (!sourceIds.isEmpty()) {
            // Each parent gets isNeedUpdate = 1 and its cached trophy data cleared. A parent
            // listed by both sources is updated twice, with the same result.
            for (int fatherId : sourceIds) {
                ContentValues values = new ContentValues();
                values.put("isNeedUpdate", 1);
                GameDatabase.getCompetitionDatabase().update("competitions", values, "id=?",
                        new String[]{String.valueOf(fatherId)});
                // 清理该上级赛事的缓存
                JSONHelper.clearTrophyCache(fatherId);
            }
            Log.d("league", "Marked " + sourceIds.size() + " source competitions as need update for competition " + competition.getId());
        }
    }

    /**
     * Enabled and blue only while selectedCountries has at least one entry; otherwise white and
     * disabled.
     */
    public final void updateConfirmButton() {
        if (selectedCountries.isEmpty()) {
            confirmButton.setBackgroundColor(this.getResources().getColor(R.color.white));
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setBackgroundColor(this.getResources().getColor(R.color.blue));
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Sets each selector visually, then calls onSelectionChanged directly with its full list or an
     * empty list. The rows and spinner are therefore rebuilt once per selector.
     */
    public final void setAllSelected(boolean selected) {
        for (int i = 0; i < competitionContainer.getChildCount(); i++) {
            View child = competitionContainer.getChildAt(i);
            if (child instanceof CompetitionSelectorView) {
                CompetitionSelectorView selector = (CompetitionSelectorView) child;
                int countryId = selector.getCountryId();
                List<Competition> competitions = selector.getCompetitions();
                if (selected) {
                    selector.selectAll();

                    // 无论是否本国，都走统一流程
                    onSelectionChanged(countryId, competitions);
                } else {
                    selector.deselectAll();
                    onSelectionChanged(countryId, new ArrayList<>());
                }
            }
        }
        updateConfirmButton();
    }

    // 统一重建selectedContainer所有行
    public final void rebuildSelectedRows() {
        selectedContainer.removeAllViews();
        for (Map.Entry<Integer, Integer> entry : selectedCountries.entrySet()) {
            int countryId = entry.getKey();
            entry.getValue();
            // 获取国家对象以使用正确的 key（代码优先）
            Country countryObj = GameDatabase.getCountryById(countryId);
            // Uses the same code-first key as getCountryKey, but without the numeric-string
            // fallback.
            String countryKey = countryObj.getCode() != null ? countryObj.getCode() : GameDatabase.getCountryName(countryId);
            Map<Double, Competition> levelMap = countryCompetitions.get(countryKey);
            if (levelMap != null && !levelMap.isEmpty()) {
                List<Competition> competitions = new ArrayList<>(levelMap.values());

                //按层次从小到大排序
                competitions.sort(ChooseLeagueActivity::compareByLayer);
                addCountryRow(countryId, competitions);
            }
        }
    }

    /**
     * An empty selection removes the country; otherwise it is stored with value 1, meaning the
     * first row entry. The competitions are saved under the country key, and then the rows,
     * spinner and button are rebuilt in that order.
     */
    public final void onSelectionChanged(int countryId, List<Competition> selected) {
        // 更新选中的国家及其选中的联赛列表
        if (selected.isEmpty()) {
            selectedCountries.remove(countryId);
        } else {
            selectedCountries.put(countryId, 1);
        }

        // 存储或更新联赛列表到map中
        storeCompetitions(getCountryKey(countryId), selected);
        // 本国专属逻辑：只要有选中联赛就保留本国
        if (countryId == Character.nationId && !selected.isEmpty()) {
            selectedCountries.put(countryId, 1);
        }
        // 统一重建所有行
        rebuildSelectedRows();
        refreshCountryAdapter();
        updateConfirmButton();
    }
    
    /**
     * 更新competition数据库里指定competition的isChosen状态
     * @param competitionId 比赛ID
     * @param isChosen 是否被选中，true更新为1，false更新为0
     */
    public final void updateIsChosen(int competitionId, boolean isChosen) {
        try {
            ContentValues values = new ContentValues();
            values.put("isChosen", isChosen ? 1 : 0);
            GameDatabase.getCompetitionDatabase().update("competitions", values, "id=?",
                    new String[]{String.valueOf(competitionId)});
            // 清理该赛事的缓存
            JSONHelper.clearTrophyCache(competitionId);
            Log.d("league", "Updated competition " + competitionId + " isChosen to " + isChosen);
        } catch (Exception e) {
            Log.e("league", "Failed to update competition " + competitionId + " isChosen status", e);
        }
    }
}
