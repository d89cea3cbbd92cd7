/*
 * Drives a statistics screen where the player picks a region, then a competition, from two
 * spinners, while a four-page ViewPager2 with tabs shows data for the chosen competition. On
 * creation the current competition is worked out from game mode and character state. The region
 * list is built from league and trophy data, and both spinners are preselected to match. Changing
 * the region rebuilds the competition list and hands its first id to the fragment adapter;
 * changing the competition hands over the picked id. Spinner positions map to ids through the
 * insertion order of two LinkedHashSet fields, so each set and its index field must change
 * together.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import base.BaseActivity;

import app.data.GameDatabase;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lanvovan.footballerlifelite.Fragment.LeagueStatisticsFragmentAdapter;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Country;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyData;

public class LeagueStatisticsActivity extends BaseActivity {
    /** Told the item picked in a spinner of this screen. */
    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(String item);
    }

    public FragmentManager fragmentManager;
    public FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle;
    public String sourceClassName;

    //字符串回调
    public StringCallback callback;

    public int zeroIndex=0;
    public Spinner countrySpinner;
    /**
     * Position last applied to the country spinner. The country listener compares against it to
     * skip callbacks for a position that is already current. Setting it before calling
     * setSelection is what keeps programmatic selections from running the listener body.
     */
    public int countryIndex = 0;
    /**
     * Region ids listed in the country spinner. A LinkedHashSet keeps first-insertion order, which
     * fixes each id's spinner position, and drops repeats, so calling loadCountryIds again only
     * appends ids not yet present.
     */
    public Set<Integer> countryIds=new LinkedHashSet<>();
    public Spinner leagueSpinner;
    /**
     * Position last applied to the league spinner, used the same way as countryIndex. It indexes
     * into leagueIds, so it is reset or recomputed whenever that set is rebuilt.
     */
    public int leagueIndex = 0;
    /**
     * Competition ids for the current region. loadLeagueIds replaces this set rather than clearing
     * it; the adapter and listeners read the field on every call, so they see the new set.
     */
    public Set<Integer> leagueIds = new LinkedHashSet<>();

    public Button backButton;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public int defaultTabIndex = 1;
    /**
     * Resolved once in onCreate and passed to the fragment adapter's constructor. Later picks
     * reach the adapter through updateCompetitionId instead.
     */
    public int initialCompetitionId;
    public int selectedCompetitionId;
    public LeagueStatisticsFragmentAdapter fragmentAdapter;

    /**
     * Adapter over leagueIds for the league spinner. It builds a fresh centered TextView for each
     * row and ignores convertView. getItem and getItemId return placeholders because the listeners
     * map positions to ids themselves.
     */
    public BaseAdapter leagueAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return leagueIds.size();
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
            TextView textView = new TextView(LeagueStatisticsActivity.this);
            // A set has no index access, so it is copied to a list to reach the id at this
            // position. The order matches getCount because both read the same set.
            textView.setText(GameDatabase.getCompetitionName(new ArrayList<>(leagueIds).get(position)));
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
    };

    /**
     * Adds every region that has at least one league or trophy entry, leagues first, into the
     * shared countryIds set. Existing entries are kept, so repeated calls never shrink or reorder
     * the list.
     */
    public final void loadCountryIds() {
        long startTime = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[410] | createRegionList start");
        
        List<XLeagueData> xLeagueData = LeagueData.getLeagueData();
        for (XLeagueData l:xLeagueData){
            if (!l.getXLeagueDatum().isEmpty()) {
                countryIds.add(l.getCountryId());
            }
        }
        List<XTrophyData>  xTrophyDataList = TrophyData.getTrophyData();
        for (XTrophyData t:xTrophyDataList){
            if (!t.getXTrophyData().isEmpty()) {
                // A country id of -1 marks a trophy with no country, and its region id is stored
                // instead. The set can therefore mix country and region ids, which is why the
                // country adapter falls back to a region name.
                if (t.getCountryId() != -1) {
                    countryIds.add(t.getCountryId());
                }else{
                    countryIds.add(t.getRegionId());
                }
            }
        }

        long endTime = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[435] | createRegionList completed, total time: " + 
                              (endTime - startTime) + "ms");
    }

    /**
     * Rebuilds leagueIds for one region: league ids from every league datum come first, then the
     * root competition id of each trophy for that country. Duplicates collapse, so a competition
     * found both ways appears once, at its league position.
     */
    public final void loadLeagueIds(int countryId) {
        long startTime = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[440] | createCompetitionList start, countryId: " + countryId);
        
        leagueIds = new LinkedHashSet<>();
        // 获取LeagueData
        long leagueStartTime = System.currentTimeMillis();
        ArrayList<XLeagueData> xLeagueData = LeagueData.getLeagueData(countryId);
        Log.d("Performance", "LeagueStatisticsActivity[446] | getLeagueData completed");
        
        for (XLeagueData datum : xLeagueData) {
            List<XLeagueDataY> leagueData = datum.getXLeagueDatum();
            for (XLeagueDataY leagueDataY : leagueData) {
                leagueIds.add(leagueDataY.getLeagueId());
            }
        }
        long leagueProcessTime = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[451] | League processing time: " + 
                              (leagueProcessTime - leagueStartTime) + "ms");

        // 获取TrophyData
        long trophyStartTime = System.currentTimeMillis();
        List<XTrophyData> trophyData = TrophyData.getTrophyDataByCountryId(countryId);
        Log.d("Performance", "LeagueStatisticsActivity[455] | getTrophyDataByCountryId completed");
        
        // Only the root competition id is kept, so several trophy entries sharing a root yield one
        // spinner row.
        for (XTrophyData datum : trophyData) {
            leagueIds.add(datum.getRootCompetitionId());
        }
        long trophyProcessTime = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[459] | Trophy processing time: " + 
                              (trophyProcessTime - trophyStartTime) + "ms");
        
        long endTime = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[463] | createCompetitionList completed, time: " + 
                              (endTime - startTime) + "ms");
    }

    /**
     * Depth-first, pre-order search of a view tree. It returns the view itself if it is a
     * TextView, otherwise the first TextView found among its children in child order, or null when
     * none exists. Subclasses such as Button also match.
     */
    public final TextView findFirstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findFirstTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Routes the back button to the screen named by the "class" extra: "MainGame" opens MainGame,
     * "CompetitionSummarizeActivity" opens that screen.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=null;
            if (v.getId() == backButton.getId()) {
                if (sourceClassName.equals("MainGame")) {
                    intent = new Intent(LeagueStatisticsActivity.this, MainGame.class);
                } else if (sourceClassName.equals("CompetitionSummarizeActivity")) {
                    intent = new Intent(LeagueStatisticsActivity.this, CompetitionSummarizeActivity.class);
                }
                startActivity(intent);
            }
        }
    };

    /**
     * Picks the competition to show first. In world_cup mode with a non-empty competition list it
     * prefers the world cup id, otherwise the list's first element. Outside that mode it uses the
     * current club's standing value when positive, then the list's first element, and finally 100.
     * Example: normal mode, club standing 0, list starting with 205 gives 205.
     */
    public final int resolveCurrentCompetitionId() {
        if ("world_cup".equals(GameData.gameMode) && Character.competitionList != null && !Character.competitionList.isEmpty()) {
            if (Character.competitionList.contains(WorldCupModeActivity.WORLD_CUP_ID)) {
                return WorldCupModeActivity.WORLD_CUP_ID;
            }
            return Character.competitionList.iterator().next();
        }
        // A positive standing on the current club is taken as a competition id and wins over the
        // competition list.
        if (Character.currentClub != null && Character.currentClub.getStanding() > 0) {
            return Character.currentClub.getStanding();
        }
        if (Character.competitionList != null && !Character.competitionList.isEmpty()) {
            return Character.competitionList.iterator().next();
        }
        return 100;
    }

    /**
     * Maps a competition to the region id used by the country spinner. When the competition has no
     * country (-1), it falls back to the continent of the player's nation, or 900 if that
     * continent id is not positive. Example: countryId -1 and continent 0 give 900; countryId 44
     * gives 44.
     */
    public final int resolveRegionId(int competitionId) {
        Competition competition = GameDatabase.getCompetition(competitionId);
        if (competition.getCountryId() != -1) {
            return competition.getCountryId();
        }
        Country country = GameDatabase.getCountry(Character.nationId);
        return country.getContinentId() > 0 ? country.getContinentId() : 900;
    }

    /**
     * Refills the league spinner for one region and selects the current competition if it is in
     * the list, else position 0.
     */
    public final void showLeaguesForCountry(int countryId) {
        loadLeagueIds(countryId);
        if (leagueIds.isEmpty()) {
            // Guarantees at least one row, so the spinner and the get(0) calls in the listeners
            // never face an empty list.
            leagueIds.add(resolveCurrentCompetitionId());
        }
        leagueAdapter.notifyDataSetChanged();
        int currentCompetitionId = resolveCurrentCompetitionId();
        List<Integer> leagueIdList = new ArrayList<>(leagueIds);
        int currentLeagueIndex = leagueIdList.indexOf(currentCompetitionId);
        if (currentLeagueIndex >= 0) {
            leagueIndex = currentLeagueIndex;
            // leagueIndex is set before setSelection, so the listener sees an unchanged position
            // and does not reload the fragments. The false argument turns off the selection
            // animation.
            leagueSpinner.setSelection(currentLeagueIndex, false);
        } else {
            leagueIndex = 0;
            leagueSpinner.setSelection(0, false);
        }
    }

    /**
     * Always returns to MainGame and tags the intent with this screen's name, then finishes so
     * this activity does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainGame.class);
        intent.putExtra("class", "LeagueStatisticsActivity");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        Log.d("Performance", String.format("LeagueStatisticsActivity[65] | Start time: %d", startTime));
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_statistics);
        
        // The caller's name decides where backClickListener navigates.
        sourceClassName = getIntent().getStringExtra("class");
        fragmentManager = getSupportFragmentManager();
        countrySpinner = findViewById(R.id.countrySpinner);
        leagueSpinner = findViewById(R.id.leagueSpinner);
        backButton = findViewById(R.id.back);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.fragmentContainer);

        // 创建 ViewPager2 适配器
        long startTime2 = System.currentTimeMillis();
        // Needed before the fragment adapter exists, because the adapter is constructed with this
        // id.
        initialCompetitionId = resolveCurrentCompetitionId();
        long startTime3 = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | Get initialCompetitionId time: " + (startTime3 - startTime2) + "ms");

        fragmentAdapter = new LeagueStatisticsFragmentAdapter(this, initialCompetitionId);
        long endTime = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | FragmentAdapter creation time: " + 
                              (endTime - startTime3) + "ms");
        
        viewPager.setAdapter(fragmentAdapter);
        long endTime2 = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | setAdapter time: " + 
                              (endTime2 - endTime) + "ms");
        
        // With four pages, a limit of three keeps every page created once the pager has laid them
        // out, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);

        long tabMediatorStart = System.currentTimeMillis();
        // 关联 TabLayout 与 ViewPager2
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets a custom TextView rather than the default label, so onPageSelected
                // and the posted runnable can change its typeface. Positions 0 to 3 receive the
                // four labels; any other position would stay blank.
                TextView tabTextView = new TextView(LeagueStatisticsActivity.this);
                switch (position) {
                    case 0:
                        tabTextView.setText("积分榜");
                        break;
                    case 1:
                        tabTextView.setText("赛程");
                        break;
                    case 2:
                        tabTextView.setText("球员榜");
                        break;
                    case 3:
                        tabTextView.setText("球队榜");
                        break;
                }
                tabTextView.setTextSize(14);
                tabTextView.setGravity(Gravity.CENTER);
                tabTextView.setTypeface(null, Typeface.NORMAL);
                tab.setCustomView(tabTextView);
            }
        }).attach();
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | TabLayoutMediator attach time: " + 
              (System.currentTimeMillis() - tabMediatorStart) + "ms");

        // 设置 ViewPager2 滑动监听器
        long pageChangeStart = System.currentTimeMillis();
        // Bolds the selected tab's label and resets all others to normal. Tabs without a TextView
        // custom view are skipped.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Log.d("Performance", "LeagueStatisticsActivity[162] | onPageSelected start, position: " + position + ", timestamp: " + System.currentTimeMillis());
                long pageSelectStart = System.currentTimeMillis();
                
                // 更新字体样式
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null && tab.getCustomView() instanceof TextView) {
                        TextView textView = (TextView) tab.getCustomView();
                        if (i == position) {
                            textView.setTypeface(null, Typeface.BOLD);
                        } else {
                            textView.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                }
                
                long pageSelectEnd = System.currentTimeMillis();
                Log.d("Performance", "LeagueStatisticsActivity[176] | onPageSelected completed, time: " + 
                                      (pageSelectEnd - pageSelectStart) + "ms");
            }
        });
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | PageChangeCallback registration time: " + 
              (System.currentTimeMillis() - pageChangeStart) + "ms");

        // 设置初始选项卡文字样式
        long initialTabStart = System.currentTimeMillis();
        // Deferred until the view is laid out so the tabs exist. It bolds tab 0 because ViewPager2
        // starts on page 0.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getTabCount() > 0) {
                    TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                    if (firstTab != null && firstTab.getCustomView() instanceof TextView) {
                        ((TextView) firstTab.getCustomView()).setTypeface(null, Typeface.BOLD);
                    }
                }
            }
        });
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | Initial tab setup post time: " + 
              (System.currentTimeMillis() - initialTabStart) + "ms");

        long listenerStart = System.currentTimeMillis();
        backButton.setOnClickListener(backClickListener);
        long listenerEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | onClickListener setup time: " + 
                              (listenerEnd - listenerStart) + "ms");

        // Builds the region list and makes sure the current region is in it. Example: countryIds
        // {5, 12} and region 900 give {5, 12, 900}, and countryIndex becomes 2.
        loadCountryIds();
        int currentRegionId = resolveRegionId(initialCompetitionId);
        if (!countryIds.contains(currentRegionId)) {
            countryIds.add(currentRegionId);
        }
        List<Integer> countryIdList = new ArrayList<>(countryIds);
        int currentCountryIndex = countryIdList.indexOf(currentRegionId);
        if (currentCountryIndex >= 0) {
            countryIndex = currentCountryIndex;
        }
        // indexOf always succeeds here because currentRegionId was added above, so countryIndex
        // points at the current region.
        int currentCountryId = countryIdList.get(countryIndex);
        // Runs before leagueSpinner has an adapter. The post further down re-applies the selection
        // once the adapter is attached.
        showLeaguesForCountry(currentCountryId);

        long adapterCreateStart = System.currentTimeMillis();
        // Adapter over countryIds, built like leagueAdapter. It shows the country name, or the
        // region name when the country name is empty.
        BaseAdapter countryAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return countryIds.size();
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
                TextView textView = new TextView(LeagueStatisticsActivity.this);
                //优先使用国家名称，为空时使用地区名称
                String countryName = GameDatabase.getCountryName(new ArrayList<>(countryIds).get(position));
                if (!countryName.isEmpty()){
                    textView.setText(countryName);
                }else {
                    textView.setText(GameDatabase.getRegionName(new ArrayList<>(countryIds).get(position)));
                }
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        };
        long adapterCreateEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[onCreate] | Country adapter creation time: " + 
              (adapterCreateEnd - adapterCreateStart) + "ms");

        long setAdapterStart = System.currentTimeMillis();
        countrySpinner.setAdapter(countryAdapter);
        long setAdapterEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[243] | countrySpinner setAdapter time: " + 
                              (setAdapterEnd - setAdapterStart) + "ms");
        
        long setSelectionStart = System.currentTimeMillis();
        // countryIndex already equals this position, and the listener is attached only afterwards,
        // so this selection does not reload leagues.
        countrySpinner.setSelection(countryIndex);
        long setSelectionEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[257] | countrySpinner setSelection time: " + 
                              (setSelectionEnd - setSelectionStart) + "ms");
        
        long listenerSetupStart = System.currentTimeMillis();
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips a repeat of the current region, including callbacks caused by setSelection
                // with an unchanged index.
                if (position != countryIndex) {
                    countryIndex = position;
                    leagueIndex = 0;
                    // Despite its name, this holds a region id taken from the set at the chosen
                    // position, not a position.
                    int recreateIndex = new ArrayList<>(countryIds).get(countryIndex);
                    showLeaguesForCountry(recreateIndex);
                    leagueSpinner.setSelection(0, false);
                    // 刷新适配器的数据
                    if (fragmentAdapter != null && !leagueIds.isEmpty()) {
                        // A new region always starts on its first competition. The fragment
                        // adapter is pointed at that id, and notifyDataSetChanged then refreshes
                        // the pages.
                        int competitionId = new ArrayList<>(leagueIds).get(0);
                        fragmentAdapter.updateCompetitionId(competitionId);
                        fragmentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        long listenerSetupEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[277] | countrySpinner listener setup time: " + 
                              (listenerSetupEnd - listenerSetupStart) + "ms");

        long leagueAdapterCreateStart = System.currentTimeMillis();
        // 刷新数据
        leagueAdapter.notifyDataSetChanged();
        // 设置适配器
        leagueSpinner.setAdapter(leagueAdapter);
        long leagueAdapterCreateEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[282] | leagueSpinner setAdapter time: " + 
                              (leagueAdapterCreateEnd - leagueAdapterCreateStart) + "ms");

        // Runs after leagueSpinner has its adapter and a layout pass. It re-selects the current
        // competition, or position 0, using the same lookup as showLeaguesForCountry.
        leagueSpinner.post(new Runnable() {
            @Override
            public void run() {
                int competitionId = resolveCurrentCompetitionId();
                List<Integer> leagueIdList = new ArrayList<>(leagueIds);
                int currentLeagueIndex = leagueIdList.indexOf(competitionId);
                if (currentLeagueIndex >= 0) {
                    leagueIndex = currentLeagueIndex;
                    leagueSpinner.setSelection(currentLeagueIndex, false);
                } else {
                    leagueIndex = 0;
                    leagueSpinner.setSelection(0, false);
                }
            }
        });

        long leagueListenerSetupStart = System.currentTimeMillis();
        leagueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips positions equal to leagueIndex, which the code sets before each
                // programmatic selection, so only a real user pick reloads the fragments.
                if (position != leagueIndex) {
                    Log.d("leagueSelect", "leagueSelect");
                    leagueIndex = position;
                    // 刷新碎片容器中的碎片
                    if (fragmentAdapter != null && !leagueIds.isEmpty()) {
                        // Maps the spinner position back to a competition id through the set's
                        // insertion order.
                        int competitionId = new ArrayList<>(leagueIds).get(leagueIndex);
                        fragmentAdapter.updateCompetitionId(competitionId);
                        fragmentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        long leagueListenerSetupEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[312] | leagueSpinner listener setup time: " + 
              (leagueListenerSetupEnd - leagueListenerSetupStart) + "ms");

        long refreshStart = System.currentTimeMillis();
        long refreshEnd = System.currentTimeMillis();
        Log.d("Performance", "LeagueStatisticsActivity[317] | refreshLeagueSpinner time: " + 
              (refreshEnd - refreshStart) + "ms");
        
        long totalEndTime = System.currentTimeMillis();
        Log.d("Performance", String.format("LeagueStatisticsActivity[175] | onCreate completed, total time: %dms", 
              (totalEndTime - startTime)));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds any newly qualifying regions to countryIds. Existing positions are unchanged
        // because the set only appends.
        loadCountryIds();
    }

    // 字符串回调接口
    public interface StringCallback {
        /**
         * Single method of the interface type held by the callback field, delivering one string
         * result.
         */
        void onResult(String result);
    }
}
