/*
 * Shows the standings and fixtures of one competition, chosen by the "competitionId" fragment
 * argument, as rows appended to a vertical layout inside a scroll view, with a spinner for picking
 * the season. After the view exists, create reads the argument, fills the season spinner from
 * cached team histories plus the current season, and draws the current table. It then loads the
 * typeface and calls refreshRankingByYear, which clears the layout and redraws for the selected
 * season. That redraw covers league tables (stored or recomputed), trophy group tables,
 * double-round fixture lists and knockout rounds. All drawing helpers append to the shared
 * rankLayout, so every full redraw must start by clearing it; tf, currentSelectedYear and
 * availableYears are likewise shared between create, the spinner callbacks and the row builders.
 */
package lanvovan.footballerlifelite.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Activity.ClubHomePageActivity;
import lanvovan.footballerlifelite.Activity.LeagueStatisticsActivity;
import lanvovan.footballerlifelite.Alert.ErrorAlert;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.LeagueData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.RankingStatistic;
import lanvovan.footballerlifelite.Subject.TeamHistory;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.Subject.TrophyData;
import lanvovan.footballerlifelite.Subject.XLeagueData;
import lanvovan.footballerlifelite.Subject.XLeagueDataY;
import lanvovan.footballerlifelite.Subject.XTrophyDatumY;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;
import lanvovan.footballerlifelite.ui.CustomUI.MatchRivalItem;

public class LeagueRankingFragment extends Fragment implements LeagueStatisticsActivity.OnSpinnerItemSelectedListener{

    private static final String TAG = "LeagueRankingFragment";
    ScrollView scrollView;
    LinearLayout rankLayout;
    Typeface tf;
    /**
     * Set in create from the selected competition's country id.
     */
    int countrySelected;
    /**
     * Id of the competition being shown; stays 0 until create finds a non-zero argument.
     */
    int leagueSelected = 0;
    Spinner yearSpinner;
    /**
     * -1 means no season chosen yet; initializeYearSpinner replaces it with the competition's
     * current season, and the spinner listener overwrites it on every selection.
     */
    int currentSelectedYear = -1;
    /**
     * Backing list read live by the spinner adapter in initializeYearSpinner; it is cleared and
     * refilled there before the adapter is attached, so index i in the spinner is index i here.
     */
    List<Integer> availableYears = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_league_ranking, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // create runs here rather than in onCreateView because it looks up child views through
        // getView(), which is only non-null once onCreateView has returned.
        create();
    }

    private void create(){
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[99] | create start");
        
        long findViewByIdStartTime = System.currentTimeMillis();
        // getView() is non-null here because create is only called from onViewCreated.
        scrollView = getView().findViewById(R.id.rankScroll);
        rankLayout = scrollView.findViewById(R.id.rankLayout);
        yearSpinner = getView().findViewById(R.id.yearSpinner);
        long findViewByIdEndTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[101] | findViewById completed, time: " + (findViewByIdEndTime - findViewByIdStartTime) + "ms");

        // 显示加载提示
        TextView loadingText = new TextView(getContext());
        loadingText.setText("正在加载排名数据...");
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextSize(16);
        long addLoadingTime = System.currentTimeMillis();
        // Placeholder row; it is removed by removeAllViews when a competition id is present, but
        // stays in the layout in the zero-id case, above the not-joined message.
        rankLayout.addView(loadingText);
        Log.d(TAG, "LeagueRankingFragment[108] | Add loading text, time: " + (addLoadingTime - findViewByIdEndTime) + "ms");

        int competitionId = 0;
        if (getArguments() != null) {
            // A missing argument or a value of 0 means no competition, which selects the
            // not-joined message branch below.
            competitionId = getArguments().getInt("competitionId", 0);
        }
        long getArgsEndTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[114] | Get arguments, time: " + (getArgsEndTime - addLoadingTime) + "ms");

        if (competitionId != 0){
            long removeAllViewsStartTime = System.currentTimeMillis();
            // Clears the loading placeholder so the tables start at the top of the layout.
            rankLayout.removeAllViews();
            long removeAllViewsEndTime = System.currentTimeMillis();
            Log.d(TAG, "LeagueRankingFragment[117] | removeAllViews completed, time: " + (removeAllViewsEndTime - removeAllViewsStartTime) + "ms");

            long loadCompetitionStartTime = System.currentTimeMillis();
            countrySelected = DBHelper.loadCompetition(competitionId).getCountryId();
            leagueSelected = competitionId;
            long loadCompetitionEndTime = System.currentTimeMillis();
            Log.d(TAG, "LeagueRankingFragment[121] | loadCompetition completed, time: " + (loadCompetitionEndTime - loadCompetitionStartTime) + "ms");
            
            long getCompetitionTypeStartTime = System.currentTimeMillis();
            // Only the LEAGUE and TROPHY type values draw anything; any other type leaves the
            // layout empty until the refresh at the end of create.
            int competitionType = DBHelper.loadCompetitionType(leagueSelected);
            long getCompetitionTypeEndTime = System.currentTimeMillis();
            Log.d(TAG, "LeagueRankingFragment[123] | getCompetitionType completed, time: " + (getCompetitionTypeEndTime - getCompetitionTypeStartTime) + "ms");
            
            // 初始化年份选择器
            initializeYearSpinner(leagueSelected);
            
            if (competitionType == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()){
                long getLeagueDataStartTime = System.currentTimeMillis();
                XLeagueData xLeagueData = LeagueData.getLeagueDataByLeagueId(leagueSelected);
                long getLeagueDataEndTime = System.currentTimeMillis();
                Log.d(TAG, "LeagueRankingFragment[126] | getLeagueDataByLeagueId completed, time: " + (getLeagueDataEndTime - getLeagueDataStartTime) + "ms");
                
                long drawLeagueRankStartTime = System.currentTimeMillis();
                // Each XLeagueDataY entry produces its own header plus rows, so several tables are
                // stacked one after another.
                for (XLeagueDataY xLeagueDatumY : xLeagueData.getXLeagueDatum()) {
                    long singleDrawStartTime = System.currentTimeMillis();
                    drawLeagueRank(xLeagueDatumY.getXLeagueRankingY());
                    long singleDrawEndTime = System.currentTimeMillis();
                    Log.d(TAG, "LeagueRankingFragment[128] | drawLeagueRank completed, time: " + (singleDrawEndTime - singleDrawStartTime) + "ms");
                }
                long drawLeagueRankEndTime = System.currentTimeMillis();
                Log.d(TAG, "LeagueRankingFragment[129] | All drawLeagueRank completed, total time: " + (drawLeagueRankEndTime - drawLeagueRankStartTime) + "ms");
            }
            else if (competitionType == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()){
                long loadTrophyStartTime = System.currentTimeMillis();
                Trophy trophy = JSONHelper.loadTrophyById(leagueSelected);
                long loadTrophyEndTime = System.currentTimeMillis();
                Log.d(TAG, "LeagueRankingFragment[131] | loadTrophyById completed, time: " + (loadTrophyEndTime - loadTrophyStartTime) + "ms");
                
                // A trophy with an empty match-stage value is drawn as a single table from its
                // trophy data; a null trophy falls through both branches and draws nothing.
                if (trophy != null && trophy.getMatchStage().isEmpty()) {
                    long getTrophyDataStartTime = System.currentTimeMillis();
                    XTrophyDatumY xTrophyDatumY = TrophyData.getTrophyDataByLeafCompetitionId(leagueSelected);
                    long getTrophyDataEndTime = System.currentTimeMillis();
                    Log.d(TAG, "LeagueRankingFragment[134] | getTrophyDataByLeafCompetitionId completed, time: " + (getTrophyDataEndTime - getTrophyDataStartTime) + "ms");
                    
                    long drawTrophyRankStartTime = System.currentTimeMillis();
                    drawLeagueRank(xTrophyDatumY.getXTrophyRankingY());
                    long drawTrophyRankEndTime = System.currentTimeMillis();
                    Log.d(TAG, "LeagueRankingFragment[135] | drawTrophyRank completed, time: " + (drawTrophyRankEndTime - drawTrophyRankStartTime) + "ms");
                }
                else if (trophy != null && !trophy.getMatchStage().isEmpty()) {
                    long filterStartTime = System.currentTimeMillis();
                    // 获取所有赛事ID
                    ArrayList<Integer> allCompetitionIds = trophy.getMatchStageList();
                    
                    // 批量加载所有赛事对象
                    long batchLoadStartTime = System.currentTimeMillis();
                    ArrayList<Trophy> allTrophies = new ArrayList<>();
                    // 从后往前遍历，确保场次顺序
                    for (int i = allCompetitionIds.size() - 1; i >= 0; i--) {
                        Integer id = allCompetitionIds.get(i);
                        Trophy stageTrophy = JSONHelper.loadTrophyById(id);
                        if (stageTrophy != null) {
                            allTrophies.add(stageTrophy);
                        }
                    }
                    long batchLoadEndTime = System.currentTimeMillis();
                    Log.d(TAG, "LeagueRankingFragment[149] | load trophies completed, time: " + (batchLoadEndTime - batchLoadStartTime) + "ms");
                    
                    // 筛选已开启的赛事
                    long filterOpenStartTime = System.currentTimeMillis();
                    ArrayList<Trophy> showSequence = new ArrayList<>();
                    for (Trophy trophyStage : allTrophies) {
                        if (trophyStage.isOpen()) {
                            showSequence.add(trophyStage);
                        }
                    }
                    
                    // 按赛事ID升序排序
                    Collections.sort(showSequence, (t1, t2) -> Integer.compare(t1.getId(), t2.getId()));
                    
                    long filterOpenEndTime = System.currentTimeMillis();
                    Log.d(TAG, "LeagueRankingFragment[156] | Filter open trophies completed, time: " + (filterOpenEndTime - filterOpenStartTime) + "ms");
                }
            }
        }
        else{
            long noLeagueStartTime = System.currentTimeMillis();
            TextView textView = new TextView(getContext());
            // MATCH_PARENT with leading newlines pushes the message down into the visible area.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setText("\n\n\n你尚未加入联赛！");
            textView.setTextSize(40);
            textView.setGravity(Gravity.CENTER);
            rankLayout.addView(textView);
            long noLeagueEndTime = System.currentTimeMillis();
            Log.d(TAG, "LeagueRankingFragment[191] | No league message added, time: " + (noLeagueEndTime - noLeagueStartTime) + "ms");
        }
        
        long loadTypefaceStartTime = System.currentTimeMillis();
        // tf is read by drawLeagueRank for team names; the refresh below redraws every row after
        // tf has been assigned.
        tf = Typeface.createFromAsset(getContext().getAssets(), "dusha.ttf");
        long loadTypefaceEndTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[194] | Typeface loaded, time: " + (loadTypefaceEndTime - loadTypefaceStartTime) + "ms");
        
        // 如果已经设置了 competitionId 且当前有选中的年份，按 currentSelectedYear 直接刷新
        if (competitionId != 0 && currentSelectedYear != -1) {
            refreshRankingByYear(competitionId);
        }
        
        long loadTime = System.currentTimeMillis() - startTime;
        Log.d(TAG, "LeagueRankingFragment[197] | Page loaded in " + loadTime + "ms");
    }

    /**
     * Season label; the world cup and its stages are shown three years on.
     */
    public final String formatSeasonLabel(int year, boolean hasOffset) {
        int displayYear = hasOffset ? year + 3 : year;
        return displayYear + "赛季";
    }

    public final boolean isSpecialCompetition(int competitionId, Competition competition) {
        return competitionId == 100
                || (competitionId >= 10001 && competitionId <= 10006)
                || (competition != null && competition.getRootCompetitionId() == 100);
    }

    private void initializeYearSpinner(int competitionId) {
        // Cleared first so that a repeated call does not keep years from an earlier competition.
        availableYears.clear();
        
        // 从缓存加载历史数据中提取年份
        List<TeamHistory> histories = JSONHelper.getHistoriesCache();
        // Only the first history whose id matches is used (break below), and years already present
        // are skipped, so the list holds no duplicates.
        for (TeamHistory history : histories) {
            if (history.getId() == competitionId) {
                for (TeamHistory.yearList yearList : history.getRankList()) {
                    if (!availableYears.contains(yearList.getYear())) {
                        availableYears.add(yearList.getYear());
                    }
                }
                break;
            }
        }
        
        // 加载当前年份并添加到可用年份列表
        Competition competition = DBHelper.loadCompetition(competitionId);
        // The current season is always added, even when no history exists, so the spinner never
        // starts empty.
        int currentYear = competition.getYearOfCurrentSeason();
        boolean special = isSpecialCompetition(competitionId, competition);
        if (!availableYears.contains(currentYear)) {
            availableYears.add(currentYear);
        }
        
        // 按降序排序
        Collections.sort(availableYears, Collections.reverseOrder());
        
        // 默认选中当前赛季年份
        currentSelectedYear = currentYear;
        
        // 创建并设置适配器
        BaseAdapter yearAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return availableYears.size();
            }
            
            @Override
            public Object getItem(int i) {
                return availableYears.get(i);
            }
            
            @Override
            public long getItemId(int i) {
                return i;
            }
            
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                TextView year = new TextView(getContext());
                year.setText(formatSeasonLabel(availableYears.get(i), special));
                year.setGravity(Gravity.CENTER);
                return year;
            }
        };
        
        yearSpinner.setAdapter(yearAdapter);
        
        // 设置默认选中当前年份
        int currentYearIndex = availableYears.indexOf(currentSelectedYear);
        if (currentYearIndex >= 0) {
            yearSpinner.setSelection(currentYearIndex);
        }
        
        // 设置年份选择监听
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                currentSelectedYear = availableYears.get(position);
                refreshRankingByYear(competitionId);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void refreshRankingByYear(int competitionId) {
        // Clearing first is required because every draw helper appends to rankLayout; without it,
        // repeated season changes would stack tables.
        rankLayout.removeAllViews();
        int competitionType = DBHelper.loadCompetitionType(competitionId);
        
        // 当年份为Competition的当前年份时，检查isOpen状态
        Competition competition = DBHelper.loadCompetition(competitionId);
        int currentYear = competition.getYearOfCurrentSeason();
        
        // The not-open check applies only to the competition's current season; a past season is
        // always drawn even when the competition is currently closed.
        if (currentSelectedYear == currentYear && !competition.isOpen()) {
            // 当前年份但比赛未开启
            TextView notStartedText = new TextView(getContext());
            notStartedText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            notStartedText.setText("\n\n\n比赛尚未开启！");
            notStartedText.setTextSize(40);
            notStartedText.setGravity(Gravity.CENTER);
            rankLayout.addView(notStartedText);
            Log.d(TAG, "LeagueRankingFragment[refreshRankingByYear] | Competition " + competitionId + " is not started for current year " + currentYear);
            return;
        }
        
        if (competitionType == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue()) {
            // 判断当前年份是否为Competition的当前年份
            if (currentSelectedYear != currentYear) {
                // 历史年份：重新计算排名
                TreeMap<Integer, RankingStatistic> ranking = FixtureAssist.updateRanking(competition, currentSelectedYear);
                drawLeagueRank(ranking);
            } else {
                // 当前年份：从LeagueData加载排名数据
                XLeagueData xLeagueData = LeagueData.getLeagueDataByLeagueId(competitionId);
                for (XLeagueDataY xLeagueDatumY : xLeagueData.getXLeagueDatum()) {
                    drawLeagueRank(xLeagueDatumY.getXLeagueRankingY());
                }
            }
        } else if (competitionType == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
            Trophy trophy = JSONHelper.loadTrophyById(competitionId);
            if (trophy != null && trophy.getMatchStage().isEmpty()) {
                // 判断是否为小组赛赛制
                if (trophy.isGroupStage()) {
                    // 从缓存加载分组信息
                    Map<Integer, List<Integer>> groupTeamsMap = JSONHelper.loadGroupTeamsMap(trophy.getId(), currentSelectedYear);
                    
                    // A null or empty group map shows an error alert and draws nothing for this
                    // trophy.
                    if (groupTeamsMap == null || groupTeamsMap.isEmpty()) {
                        // 如果加载失败，弹窗提示
                        showErrorAlert(trophy);
                    } else {
                        // 根据分组信息分别展示积分榜（每个分组独立一个模块）
                        displayGroupRankingsByMap(trophy, groupTeamsMap, currentSelectedYear);
                    }
                } else if (currentSelectedYear != currentYear) {
                    // 历史年份：重新计算排名
                    TreeMap<Integer, RankingStatistic> ranking = FixtureAssist.updateRanking(trophy, currentSelectedYear);
                    drawLeagueRank(ranking);
                } else {
                    XTrophyDatumY xTrophyDatumY = TrophyData.getTrophyDataByLeafCompetitionId(competitionId);
                    drawLeagueRank(xTrophyDatumY.getXTrophyRankingY());
                }
            }
            else if (trophy != null && !trophy.getMatchStage().isEmpty()) {
                // 对于有matchStage的杯赛，使用getMatchStageList获取所有赛事
                ArrayList<Integer> allCompetitionIds = trophy.getMatchStageList();
                ArrayList<Trophy> showSequence = new ArrayList<>();
                
                // 从后往前遍历，确保场次顺序
                for (int i = allCompetitionIds.size() - 1; i >= 0; i--) {
                    Integer id = allCompetitionIds.get(i);
                    Trophy trophyStage = JSONHelper.loadTrophyById(id);
                    if (trophyStage != null) {
                        int stageYear = trophyStage.getYearOfCurrentSeason();
                        
                        // Stages of the selected season appear if open or if that season is before
                        // the parent's current one; later-season stages always appear; earlier
                        // ones never do. Example: with current 2025 and selected 2024, a closed
                        // 2024 stage and any 2025 stage are shown, while a 2023 stage is not.
                        if (stageYear == currentSelectedYear) {
                            if (trophyStage.isOpen() || stageYear < currentYear) {
                                showSequence.add(trophyStage);
                            }
                        } else if (stageYear > currentSelectedYear) {
                            // 赛事年份晚于所选年份时直接显示
                            showSequence.add(trophyStage);
                        }
                    }
                }
                
                // 循环赛事列表，为每个赛事创建展示模块
                for (Trophy stage : showSequence) {
                    // 显示赛事名称
                    TextView textView = new TextView(getContext());
                    textView.setText(stage.getName());
                    textView.setTextSize(12);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    rankLayout.addView(textView);
                    
                    // 判断是否为小组赛赛制
                    if (stage.isGroupStage()) {
                        // 从缓存加载分组信息
                        Map<Integer, List<Integer>> groupTeamsMap = JSONHelper.loadGroupTeamsMap(stage.getId(), currentSelectedYear);
                        
                        if (groupTeamsMap == null || groupTeamsMap.isEmpty()) {
                            // 如果加载失败，弹窗提示
                            showErrorAlert(stage);
                        } else {
                            // 根据分组信息分别展示积分榜（每个分组独立一个模块）
                            displayGroupRankingsByMap(stage, groupTeamsMap, currentSelectedYear);
                        }
                    } else if (stage.isDoubleRound()) {
                        // 双循环杯赛：上下排列，展示所有对阵
                        ArrayList<MatchInfo> schedule = DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(currentSelectedYear, stage.getId(), -1);
                        drawMatches(schedule, currentSelectedYear);
                    } else {
                        // 淘汰赛：按轮次从后往前展示，每个轮次独立模块
                        ArrayList<MatchInfo> schedule = DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(currentSelectedYear, stage.getId(), -1);
                        
                        // 多于一轮时按轮次（及分组）展示，否则直接列出比赛
                        int totalRounds = stage.getRelativeMatchWeeks().size();
                        if (totalRounds > 1) {
                            // This map may be null or empty here; drawKnockoutStageMatches treats
                            // that case as ungrouped.
                            Map<Integer, List<Integer>> groupTeamsMap = JSONHelper.loadGroupTeamsMap(stage.getId(), currentSelectedYear);
                            drawKnockoutStageMatches(schedule, totalRounds, groupTeamsMap, currentSelectedYear);
                        } else {
                            drawMatches(schedule, currentSelectedYear);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemSelected(String item) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast holds because this listener is only attached to the ImageTextView team
            // cells built in drawLeagueRank.
            ImageTextView imageTextView = (ImageTextView) view;
            Team team = DBHelper.loadTeam(imageTextView.getTeamId());
            Intent intent = new Intent(getActivity(), ClubHomePageActivity.class);
            Bundle bundle = new Bundle ();
            // The target activity receives the club id under the "clubId" key, read from the team
            // loaded by the cell's team id.
            bundle.putInt("clubId", team.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Appends a header row and then one row per map entry in ascending key order; the displayed
     * position is the loop counter j, not the map key, so keys 2, 5 and 7 are shown as 1, 2 and 3.
     */
    private void drawLeagueRank(TreeMap<Integer, RankingStatistic> rankingMap){
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[208] | drawLeagueRank start, size: " + rankingMap.size());
        
        // Inflating with rankLayout as root attaches the header and returns the root, so the
        // header has to be fetched as the last child below.
        LayoutInflater.from(getContext()).inflate(R.layout.item_league_title, rankLayout);
        
        // 隐藏刚添加的表头中的队标
        long hideImageStartTime = System.currentTimeMillis();
        View headerView = rankLayout.getChildAt(rankLayout.getChildCount() - 1);
        // The header uses the same layout as the data rows, so its team-image slot is hidden to
        // leave only the column titles.
        if (headerView instanceof LinearLayout) {
            LinearLayout header = (LinearLayout) headerView;
            ImageTextView teamNameView = header.findViewById(R.id.teamNameAndImage);
            if (teamNameView != null) {
                ImageView teamImageView = teamNameView.findViewById(R.id.teamImage);
                if (teamImageView != null) {
                    teamImageView.setVisibility(View.GONE);//表头不显示队标
                }
            }
        }
        long hideImageEndTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[222] | Hide header image completed, time: " + (hideImageEndTime - hideImageStartTime) + "ms");
        
        int j = 1;
        long loopStartTime = System.currentTimeMillis();
        for (Map.Entry<Integer, RankingStatistic> entry : rankingMap.entrySet()) {
            long singleItemStartTime = System.currentTimeMillis();
            // Each data row is inflated without a parent and added explicitly further down, after
            // its fields are filled.
            LinearLayout teamRank = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.item_league_title, null);

            TextView rank = teamRank.findViewById(R.id.rank);
            ImageTextView teamNameAndImage = teamRank.findViewById(R.id.teamNameAndImage);
            TextView win = teamRank.findViewById(R.id.win);
            TextView draw = teamRank.findViewById(R.id.draw);
            TextView lost = teamRank.findViewById(R.id.lost);
            TextView gd = teamRank.findViewById(R.id.goalDifference);
            TextView points = teamRank.findViewById(R.id.points);

            RankingStatistic rs = entry.getValue();

            rank.setText(String.valueOf(j));
            // The cell resolves the club's name and image from the id; the click listener later
            // reads the same id back through getTeamId.
            teamNameAndImage.setTeamInfo(rs.getClubId());
            teamNameAndImage.setOnClickListener(onClickListener);
            win.setText(String.valueOf(rs.getWin()));
            draw.setText(String.valueOf(rs.getDraw()));
            lost.setText(String.valueOf(rs.getLost()));
            gd.setText(String.valueOf(rs.getGd()));
            points.setText(String.valueOf(rs.getPoints()));
            teamNameAndImage.getTextView().setTypeface(tf);
            // Rows of the player's current club get a yellow rank, name and points to make them
            // stand out.
            if (rs.getClubId() == lanvovan.footballerlifelite.Subject.Character.currentClubId) {
                long setColorStartTime = System.currentTimeMillis();
                rank.setTextColor(getResources().getColor(R.color.yellow));
                teamNameAndImage.getTextView().setTextColor(getResources().getColor(R.color.yellow));
                points.setTextColor(getResources().getColor(R.color.yellow));
                long setColorEndTime = System.currentTimeMillis();
                Log.d(TAG, "LeagueRankingFragment[250] | Set color for club " + rs.getClubId() + ", time: " + (setColorEndTime - setColorStartTime) + "ms");
            }

            long addViewStartTime = System.currentTimeMillis();
            rankLayout.addView(teamRank);
            long addViewEndTime = System.currentTimeMillis();
            Log.d(TAG, "LeagueRankingFragment[252] | Add rank " + j + " (club: " + rs.getClubId() + "), time: " + (addViewEndTime - addViewStartTime) + "ms, total item time: " + (addViewEndTime - singleItemStartTime) + "ms");
            j++;
        }
        long loopEndTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[254] | Loop completed for " + (j-1) + " items, time: " + (loopEndTime - loopStartTime) + "ms");
        
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[256] | drawLeagueRank completed, total time: " + (endTime - startTime) + "ms");
    }

    private void drawMatches(ArrayList<MatchInfo> matchList, int season){
        // One MatchRivalItem per match, in list order, with no round or group titles.
        for (MatchInfo matchInfo: matchList) {
            MatchRivalItem matchRivalItem = new MatchRivalItem(getContext(), matchInfo, season);
            rankLayout.addView(matchRivalItem);
        }
    }
    
    /**
     * 绘制淘汰赛阶段的比赛，按轮次从后往前展示，每个轮次独立模块
     * @param matchList 比赛列表
     * @param totalRounds 总轮次数
     * @param groupTeamsMap 分组映射表，可为空
     * @param season 年份
     */
    private void drawKnockoutStageMatches(ArrayList<MatchInfo> matchList, int totalRounds, Map<Integer, List<Integer>> groupTeamsMap, int season) {
        // 如果有多个分组，按分组展示
        if (groupTeamsMap != null && !groupTeamsMap.isEmpty() && groupTeamsMap.size() > 1) {
            // 按分组ID排序
            List<Integer> sortedGroupIds = new ArrayList<>(groupTeamsMap.keySet());
            Collections.sort(sortedGroupIds);
            
            // Groups are drawn in ascending id order, and groups with a null or empty team list
            // are skipped without a title.
            for (Integer groupId : sortedGroupIds) {
                List<Integer> groupTeams = groupTeamsMap.get(groupId);
                if (groupTeams == null || groupTeams.isEmpty()) {
                    continue;
                }
                
                // 显示分组标题
                displayGroupTitle(groupId);
                
                // 筛选该分组的比赛
                ArrayList<MatchInfo> groupMatches = filterMatchesByGroup(matchList, groupTeams);
                
                // 绘制该分组的比赛
                drawSingleGroupKnockoutMatches(groupMatches, totalRounds, season);
            }
        } else {
            // 没有分组信息，直接绘制所有比赛
            drawSingleGroupKnockoutMatches(matchList, totalRounds, season);
        }
    }
    
    /**
     * 根据分组球队列表筛选比赛
     */
    private ArrayList<MatchInfo> filterMatchesByGroup(ArrayList<MatchInfo> allMatches, List<Integer> groupTeams) {
        ArrayList<MatchInfo> groupMatches = new ArrayList<>();
        for (MatchInfo matchInfo : allMatches) {
            // A match is kept if either side belongs to the group, so a match between teams of two
            // groups is listed under both groups.
            if (groupTeams.contains(matchInfo.getHomeClubId()) || groupTeams.contains(matchInfo.getAwayClubId())) {
                groupMatches.add(matchInfo);
            }
        }
        return groupMatches;
    }
    
    /**
     * 绘制单个分组的淘汰赛比赛
     */
    private void drawSingleGroupKnockoutMatches(ArrayList<MatchInfo> matchList, int totalRounds, int season) {
        // 按轮次维护比赛列表，便于查找和输出
        Map<Integer, List<MatchInfo>> roundToMatchesMap = new HashMap<>();

        // Buckets the matches by their round number, keeping their original order within each
        // round.
        for (MatchInfo matchInfo : matchList) {
            int round = matchInfo.getRound();
            if (!roundToMatchesMap.containsKey(round)) {
                roundToMatchesMap.put(round, new ArrayList<>());
            }
            roundToMatchesMap.get(round).add(matchInfo);
        }
        
        // 从后往前输出：round从totalRounds到1
        for (int round = totalRounds; round >= 1; round--) {
            // 查找该轮次的比赛
            List<MatchInfo> matchesInThisRound = roundToMatchesMap.get(round);
            Log.d(TAG, "LeagueRankingFragment[582] | Round=" + round + ", matches count=" + (matchesInThisRound == null ? 0 : matchesInThisRound.size()));
            // 根据轮次获取轮次名称
            String stageName = getKnockoutStageName(round, totalRounds);
            
            // 创建轮次标题独立模块
            TextView stageTextView = new TextView(getContext());
            stageTextView.setText(stageName);
            stageTextView.setTextSize(12);
            stageTextView.setTypeface(null, Typeface.BOLD);
            stageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            stageTextView.setPadding(0, 15, 0, 10);
            rankLayout.addView(stageTextView);
            
            // 输出该轮次的所有比赛
            if (matchesInThisRound != null && !matchesInThisRound.isEmpty()) {
                for (MatchInfo matchInfo : matchesInThisRound) {
                    MatchRivalItem matchRivalItem = new MatchRivalItem(getContext(), matchInfo, season);
                    rankLayout.addView(matchRivalItem);
                    Log.d(TAG, "LeagueRankingFragment[599] | Add " + matchInfo.getMatchId() + " matchRivalItem to rankLayout");
                }
            }
        }
    }
    
    /**
     * 根据轮次编号和总轮次数，获取淘汰赛阶段名称
     * 例如：totalRounds=6时，round=1对应1/32决赛，round=2对应1/16决赛，round=3对应1/8决赛，round=4对应1/4决赛，round=5对应半决赛，round=6对应决赛
     * 例如：totalRounds=5时，round=1对应1/16决赛，round=2对应1/8决赛，round=3对应1/4决赛，round=4对应半决赛，round=5对应决赛
     */
    private String getKnockoutStageName(int currentRound, int totalRounds) {
        // 倒数第几轮（1=决赛，2=半决赛，3=1/4决赛...）
        int reverseRound = totalRounds - currentRound + 1;
        
        // 根据倒数第几轮选择阶段名称
        switch (reverseRound) {
            case 1:
                return "决赛";
            case 2:
                return "半决赛";
            case 3:
                return "1/4 决赛";
            case 4:
                return "1/8 决赛";
            case 5:
                return "1/16 决赛";
            case 6:
                return "1/32 决赛";
            // Only reached when a round lies more than six rounds before the final; for example,
            // totalRounds 8 and round 1 give reverseRound 8, labelled with the round number 1.
            default:
                // 超过6轮的情况，使用通用名称
                return "第" + currentRound + "轮";
        }
    }
    
    /**
     * 根据分组映射表展示积分榜（每个分组独立一个模块）
     * @param trophy 赛事对象
     * @param groupTeamsMap 分组映射表，key为分组ID，value为该分组的球队ID列表
     * @param year 年份
     */
    private void displayGroupRankingsByMap(Trophy trophy, Map<Integer, List<Integer>> groupTeamsMap, int year) {
        // 更新积分榜数据
        TreeMap<Integer, RankingStatistic> fullRanking = FixtureAssist.updateRanking(trophy, year);
        
        // 按分组ID排序
        List<Integer> sortedGroupIds = new ArrayList<>(groupTeamsMap.keySet());
        Collections.sort(sortedGroupIds);
        
        // 循环展示每个分组的积分榜
        for (Integer groupId : sortedGroupIds) {
            List<Integer> groupTeams = groupTeamsMap.get(groupId);
            // A group with no teams is skipped entirely, so it gets no title and no table.
            if (groupTeams == null || groupTeams.isEmpty()) {
                continue;
            }
            
            // 显示分组标题
            displayGroupTitle(groupId);
            
            // 计算该分组的积分榜
            TreeMap<Integer, RankingStatistic> groupRanking = calculateGroupRanking(fullRanking, groupTeams);
            
            // 绘制该分组的积分榜
            drawLeagueRank(groupRanking);
        }
    }
    
    /**
     * 显示分组标题
     */
    private void displayGroupTitle(int groupId) {
        TextView groupTitle = new TextView(getContext());
        // The title shows the raw group id with no remapping.
        groupTitle.setText("第" + groupId + "组");
        groupTitle.setTextSize(16);
        groupTitle.setTypeface(null, Typeface.BOLD);
        groupTitle.setGravity(Gravity.CENTER);
        groupTitle.setPadding(0, 20, 0, 10);
        groupTitle.setTextColor(getResources().getColor(R.color.black));
        rankLayout.addView(groupTitle);
    }
    
    /**
     * 从完整积分榜中筛选出指定分组的积分榜，保持原有排名顺序
     */
    private TreeMap<Integer, RankingStatistic> calculateGroupRanking(TreeMap<Integer, RankingStatistic> fullRanking, List<Integer> groupTeams) {
        // The original keys are kept, so ascending iteration preserves the full-table order;
        // drawLeagueRank then renumbers the positions from 1 within the group.
        TreeMap<Integer, RankingStatistic> groupRanking = new TreeMap<>();
        for (Map.Entry<Integer, RankingStatistic> entry : fullRanking.entrySet()) {
            RankingStatistic rs = entry.getValue();
            if (groupTeams.contains(rs.getClubId())) {
                // 使用原始排名作为键
                groupRanking.put(entry.getKey(), rs);
            }
        }
        return groupRanking;
    }
    
    
    /**
     * 显示错误提示框
     */
    private void showErrorAlert(Trophy trophy) {
        // If the fragment is not attached to an activity, no alert is shown; otherwise the alert
        // is posted to the UI thread with runOnUiThread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The message names the trophy whose group data could not be loaded.
                    String errorMessage = "无法获取 \"" + trophy.getName() + "\" 的分组信息，请联系作者。";
                    new ErrorAlert(getActivity(), errorMessage);
                }
            });
        }
    }
}
