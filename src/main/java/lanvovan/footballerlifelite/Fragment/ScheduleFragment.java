/*
 * Shows the fixture list of one competition, chosen by season, stage and round through three
 * spinners above a paged RecyclerView. Control flows from onViewCreated into a background load of
 * the Competition. The season list and stage list are then built and the spinners are wired.
 * Spinner selections then start a second background query that fills currentMatches. The adapter
 * receives that list in pages of LOAD_SIZE and groups each page under group headers. The selection
 * fields and lists are shared by every spinner listener, so each listener updates them before it
 * triggers a reload.
 */
package lanvovan.footballerlifelite.Fragment;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.ui.CustomUI.MatchRivalItem;

/**
 * Fragment whose competitionId may name a league or a cup; the match type read from the loaded
 * Competition decides which code path is used.
 */
public class ScheduleFragment extends Fragment {
    private static final String TAG = "ScheduleFragment";
    /**
     * Page size for the RecyclerView: with 45 matches the pages are 20, 20 and 5 items.
     */
    private static final int LOAD_SIZE = 20; // 每次滚动加载数量
    LinearLayoutManager layoutManager;
    RecyclerView scheduleRecyclerView;
    Typeface tf;
    /**
     * Field initializers run before the constructor body, so Character.currentClub must be
     * non-null whenever this fragment is constructed, even though the constructor (or onCreate,
     * for a re-created fragment) then replaces the value.
     */
    int competitionId = lanvovan.footballerlifelite.Subject.Character.currentClub.getLeagueId();

    // 数据相关
    private List<CompetitionStage> competitionStages = new ArrayList<>();
    /**
     * Season years offered in the season spinner, with the current season first and older seasons
     * after it.
     */
    private List<Integer> availableSeasons = new ArrayList<>();
    /**
     * -1 until initializeSeasons runs; afterwards every match query reads this year.
     */
    private int currentSelectedSeason = -1;
    /**
     * Index into competitionStages, not a stage id; -1 or an out-of-range value means no stage,
     * and every reader checks the bounds first.
     */
    private int currentSelectedStage = -1;
    /**
     * Full result of the last match query; the adapter only ever receives slices of it.
     */
    private ArrayList<MatchInfo> currentMatches = new ArrayList<>();
    /**
     * Paging cursor into currentMatches: the number of matches already handed to the adapter.
     */
    private int currentRoundIndex = 0;

    private Competition currentCompetition;
    ScheduleAdapter scheduleAdapter;
    /**
     * Cleared in onDestroyView so that a competition load finishing after the view is gone is
     * dropped.
     */
    private boolean isFragmentActive = true;

    public ScheduleFragment() {
        // Required by the fragment manager when re-creating the fragment; onCreate reads the id back.
    }

    /**
     * The id given here replaces the club league id set by the field initializer and is the only
     * input the loading chain needs; it is kept in the arguments for a re-created fragment.
     */
    public ScheduleFragment(int competitionId) {
        this.competitionId = competitionId;
        Bundle args = new Bundle();
        args.putInt("competitionId", competitionId);
        setArguments(args);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) competitionId = getArguments().getInt("competitionId", competitionId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_schedule, container, false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // create() runs here rather than in onCreate because it looks up views through getView(),
        // which is null until onCreateView has returned.
        create();
    }

    /**
     * The start time travels with the task, so the logged duration covers both the background load
     * and setupFragment.
     */
    private void create() {
        long startTime = System.currentTimeMillis();
        isFragmentActive = true;
        scheduleRecyclerView = getView().findViewById(R.id.scheduleLayout);
        // 异步加载数据
        new LoadCompetitionTask(startTime).execute(competitionId);
    }

    /**
     * The order matters: the spinners read availableSeasons, competitionStages and the selection
     * indexes, so those lists must be filled first. The early return covers a view that is gone
     * before setup starts.
     */
    private void setupFragment(Competition competition) {
        // 检查Fragment状态
        if (!isAdded() || isDetached() || getView() == null) {
            return;
        }

        // 1. 初始化赛季数据
        initializeSeasons(competition);

        // 2. 初始化阶段数据
        initializeStages(competition);

        // 3. 设置Spinner
        setupSpinners(competition);
    }

    /**
     * Example: current season 2024 with interval 1 gives 2024, 2023, 2022, 2021; with interval 2
     * it gives 2024, 2022, 2020, and 2018 is dropped by the year floor.
     */
    private void initializeSeasons(Competition competition) {
        availableSeasons.clear();

        // 获取当前赛季
        int currentSeason = competition.getYearOfCurrentSeason();
        availableSeasons.add(currentSeason);

        // 如果有seasonInterval，添加历史赛季
        if (competition.getSeasonInterval() > 0) {
            int startYear = competition.getYearOfCurrentSeason();
            // At most three older seasons are added. A season interval of zero or less leaves only
            // the current season.
            for (int i = 1; i <= 3; i++) { // 最多显示3个历史赛季
                int historicalYear = startYear - competition.getSeasonInterval() * i;
                // 只添加2020年之后的赛季数据
                if (historicalYear >= 2020) {
                    availableSeasons.add(historicalYear);
                }
            }
        }

        // 默认选择当前赛季
        currentSelectedSeason = competition.getYearOfCurrentSeason();
    }

    private void initializeStages(Competition competition) {
        competitionStages.clear();

        // Only a cup (match type 1) with at least one stage group takes the cup path; anything
        // else, including a cup with no stage groups, is listed by its relative match weeks like a
        // league.
        if (competition.getMatchType() == 1 && !competition.getMatchStage().isEmpty()) {
            // 杯赛：根据MatchStage平铺展开赛事阶段
            for (ArrayList<Integer> stageGroup : competition.getMatchStage()) {
                // 每一个stageGroup里都按顺序存放阶段ID
                for (int stageId : stageGroup) {
                    Trophy trophy = JSONHelper.loadTrophyById(stageId);
                    // Closed or missing trophies are skipped, so a stage's position in
                    // competitionStages can differ from its position inside getMatchStage().
                    if (trophy != null && trophy.isOpen()){// 只添加开放的阶段
                        competitionStages.add(new CompetitionStage(trophy.getName(), stageId, 1)); // 1表示CUP阶段
                    }
                }
            }
        } else {
            // 联赛：每个比赛周对应一轮
            for (int i = 0; i < competition.getRelativeMatchWeeks().size(); i++) {
                // For leagues stageId is the index into getRelativeMatchWeeks(), which the league
                // query later uses to find the week.
                competitionStages.add(new CompetitionStage("第" + (i + 1) + "轮", i, 0)); // 0表示联赛阶段
            }
        }

        // 默认选择已开放赛事中的最新阶段
        currentSelectedStage = findHighestOpenStage(competition);
    }

    // 寻找最高级且开放的赛事
    private int findHighestOpenStage(Competition competition) {
        // Every cup stage in the list already passed the isOpen check in initializeStages, so this
        // loop normally returns the last index; it loads the trophy again for each stage it
        // checks.
        if (competition.getMatchType() == 1) {
            // 从列表末尾开始寻找最后一个CUP阶段
            for (int i = competitionStages.size() - 1; i >= 0; i--) {
                CompetitionStage stage = competitionStages.get(i);
                if (stage.stageType == 1) {
                    // 检查这个CUP是否开放
                    Trophy trophy = JSONHelper.loadTrophyById(stage.stageId);
                    if (trophy != null && trophy.isOpen()) {
                        return i;
                    }
                }
            }
            // Also returned for an empty list, where index 0 is out of range; the spinner setup
            // and loaders then treat it as no selection.
            return 0; // 如果都没找到，返回第一个
        } else {
            // 联赛：找到当前轮次
            int currentRelativeWeek = Date.getRelativeWeek();
            // Picks the first round whose relative week is at or after the current relative week:
            // weeks [3, 7, 11] with the current week 8 give index 2.
            for (int i = 0; i < competition.getRelativeMatchWeeks().size(); i++) {
                if (competition.getRelativeMatchWeeks().get(i) >= currentRelativeWeek) {
                    return i;
                }
            }
            // When every round is already past, the last round is chosen; an empty week list
            // yields 0, which the bounds checks later reject.
            return Math.max(0, competition.getRelativeMatchWeeks().size() - 1);
        }
    }

    /**
     * The stage spinner is built before the rounds spinner because the rounds list is derived from
     * currentSelectedStage.
     */
    private void setupSpinners(Competition competition) {
        // 设置赛季Spinner
        setupSeasonSpinner(competition);

        // 设置阶段Spinner
        setupStageSpinner(competition);

        // 设置轮次Spinner
        setupRoundsSpinner(competition);
    }

    /**
     * In world-cup mode the seasons of the world cup and its stages are shown three years on.
     */
    public final int adjustSeasonYear(Competition competition, int year) {
        if ("world_cup".equals(GameData.gameMode) && isWorldCupCompetition(competition)) {
            return year + 3;
        }
        return year;
    }

    public final boolean isWorldCupCompetition(Competition competition) {
        return competition != null && (competition.getId() == 100 ||
               (competition.getId() >= 10001 && competition.getId() <= 10006) ||
               competition.getRootCompetitionId() == 100);
    }

    private void setupSeasonSpinner(Competition competition) {
        // Assumes the fragment view still exists; setupFragment checked this just before, but the
        // spinner listeners below call these setup methods again later.
        Spinner seasonSpinner = getView().findViewById(R.id.seasonSpinner);
        if (seasonSpinner == null) return;

        // The adapter reads availableSeasons live instead of copying it, and getView builds a new
        // TextView on every call without reusing convertView.
        BaseAdapter seasonAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return availableSeasons.size();
            }

            @Override
            public Object getItem(int position) {
                return availableSeasons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                textView.setText(adjustSeasonYear(competition, availableSeasons.get(position)) + "赛季");
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                return textView;

            }
        };

        seasonSpinner.setAdapter(seasonAdapter);

        // 设置默认选择器
        int currentIndex = availableSeasons.indexOf(currentSelectedSeason);
        // A season missing from the list (indexOf returns -1) leaves the spinner on its first
        // entry.
        if (currentIndex >= 0) {
            seasonSpinner.setSelection(currentIndex);
        }

        // Spinner reports its initial selection to this listener once it is laid out. No setup
        // method loads matches itself, so that report is what starts the first load.
        seasonSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Only the season changes here; initializeStages does not depend on the season, so
                // the stage is reset to the default stage each time.
                currentSelectedSeason = availableSeasons.get(position);

                // 赛季变化时刷新阶段和轮次
                initializeStages(competition);
                // The stage spinner must be rebuilt before the rounds spinner, and both before the
                // load, because loadMatchesForCurrentSelection reads the rounds spinner's selected
                // item.
                setupStageSpinner(competition);
                setupRoundsSpinner(competition);
                loadMatchesForCurrentSelection();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the stage adapter every time it is called; its items and labels come from
     * competitionStages as it is at call time.
     */
    private void setupStageSpinner(Competition competition) {
        Spinner stageSpinner = getView().findViewById(R.id.stageSpinner);
        if (stageSpinner == null) return;

        BaseAdapter stageAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return competitionStages.size();
            }

            @Override
            public Object getItem(int position) {
                return competitionStages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                    textView.setText(competitionStages.get(position).name);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                return textView;

                }
        };

        stageSpinner.setAdapter(stageAdapter);

        // 设置默认选择器
        if (currentSelectedStage >= 0 && currentSelectedStage < competitionStages.size()) {
            // The spinner position equals the index in competitionStages, so the two stay in step
            // without any mapping.
            stageSpinner.setSelection(currentSelectedStage);
        }

        stageSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Storing the position before rebuilding the rounds spinner is required because
                // getRoundListForCurrentStage reads this field.
                currentSelectedStage = position;

                // 阶段变化时刷新轮次
                setupRoundsSpinner(competition);
                // Loads with the rounds spinner's selection at this moment, which has just been
                // reset to its default index.
                loadMatchesForCurrentSelection();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the rounds spinner from a fresh round list; an empty list leaves the spinner with no
     * selected item, so later loads stop early.
     */
    private void setupRoundsSpinner(Competition competition) {
        Spinner roundsSpinner = getView().findViewById(R.id.roundsSpinner);
        if (roundsSpinner == null) return;

        // 根据当前选择的阶段获取轮次列表
        List<RoundInfo> roundInfos = getRoundListForCurrentStage(competition);

        // The anonymous adapter captures this call's roundInfos list, so each rebuild has its own
        // fixed list.
        BaseAdapter roundsAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return roundInfos.size();
            }

            @Override
            public Object getItem(int position) {
                return roundInfos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                RoundInfo roundInfo = roundInfos.get(position);
                textView.setText(roundInfo.displayName); // 显示组名/轮次名
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                return textView;
            }
        };

        roundsSpinner.setAdapter(roundsAdapter);

        // 设置默认选择的轮次
        int defaultRoundIndex = findDefaultRoundIndex(roundInfos);
        // An index of -1 from an empty list skips setSelection.
        if (defaultRoundIndex >= 0 && defaultRoundIndex < roundInfos.size()) {
            roundsSpinner.setSelection(defaultRoundIndex);
        }

        roundsSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The chosen round is not stored in a field; loadMatchesForCurrentSelection reads
                // it back from this spinner's selected item.
                loadMatchesForCurrentSelection();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns an empty list when the stage index is out of range or the cup trophy cannot be
     * loaded, which leaves the rounds spinner empty.
     */
    private List<RoundInfo> getRoundListForCurrentStage(Competition competition) {
        List<RoundInfo> roundInfos = new ArrayList<>();

        if (currentSelectedStage < 0 || currentSelectedStage >= competitionStages.size()) {
            return roundInfos;
        }

        CompetitionStage selectedStage = competitionStages.get(currentSelectedStage);

        // Cup stages get real or fixed round numbers; a league stage is a single round whose
        // roundNumber is the relative-week index.
        if (selectedStage.stageType == 1) { // CUP阶段
            // 加载杯赛阶段信息
            Trophy trophy = JSONHelper.loadTrophyById(selectedStage.stageId);
            if (trophy != null) {
                // 判定：是否是小组形式 (组数 > 0)
                boolean isGroupStage = trophy.isGroupStage() && trophy.getNumberOfGroups() > 0;

                // A group stage needs both the group-stage flag and at least one group. Round
                // numbers are taken from stored matches rather than from a fixed list.
                if (isGroupStage) {
                    // 获取该季该赛事有的所有轮次
                    Set<Integer> actualRounds = getActualRoundsForCompetition(currentSelectedSeason, selectedStage.stageId);

                    if (!actualRounds.isEmpty()) {
                        // The set has no order, so it is copied and sorted: rounds {3, 1, 2} are
                        // shown as round 1, 2, 3.
                        List<Integer> sortedRounds = new ArrayList<>(actualRounds);
                        Collections.sort(sortedRounds); // 按轮次号排序

                        for (int round : sortedRounds) {
                            roundInfos.add(new RoundInfo(round, "第" + round + "轮"));
                        }
                    } else {
                        // 如果没有数据，默认显示第1轮
                        roundInfos.add(new RoundInfo(1, "第1轮"));
                    }
                } else {
                    // Five fixed knockout labels numbered 1 to 5 in order, so the last label is
                    // round 5; they do not depend on stored matches.
                    String[] defaultRounds = {"1/16决赛", "1/8决赛", "1/4决赛", "半决赛", "决赛"};
                    for (int i = 0; i < defaultRounds.length; i++) {
                        roundInfos.add(new RoundInfo(i + 1, defaultRounds[i]));
                    }
                }
            }
        } else { // 联赛阶段
            // 联赛轮次直接使用阶段ID（relativeMatchWeeks的索引）
            roundInfos.add(new RoundInfo(selectedStage.stageId, selectedStage.name));
        }

        return roundInfos;
    }

    /**
     * Here competitionId is the cup stage id passed by the caller, not the fragment field. The set
     * merges round numbers from the stage's own matches and from every sub-stage's matches, and
     * duplicates collapse.
     */
    private Set<Integer> getActualRoundsForCompetition(int season, int competitionId) {
        Set<Integer> rounds = new HashSet<>();

        // 获取主赛事的比赛
        ArrayList<MatchInfo> matches = DBHelper.loadMatchInfoBySeasonAndCompetition(season, competitionId);
        for (MatchInfo match : matches) {
            rounds.add(match.getRound());
        }

        // 获取子赛事的比赛
        Trophy trophy = JSONHelper.loadTrophyById(competitionId);
        // A stage with no sub-stage groups contributes only its own matches.
        if (trophy != null && !trophy.getMatchStage().isEmpty()) {
            for (ArrayList<Integer> stageGroup : trophy.getMatchStage()) {
                for (int subStageId : stageGroup) {
                    ArrayList<MatchInfo> subMatches = DBHelper.loadMatchInfoBySeasonAndCompetition(season, subStageId);
                    for (MatchInfo match : subMatches) {
                        rounds.add(match.getRound());
                    }
                }
            }
        }

        return rounds;
    }

    /**
     * Returns 0 whenever any round exists and -1 only for an empty list.
     */
    private int findDefaultRoundIndex(List<RoundInfo> roundInfos) {
        // 有轮次时默认选择第一个
        if (!roundInfos.isEmpty()) {
            Date.getRelativeWeek();
            return 0;
        }
        
        return -1;
    }

    private void loadMatchesForCurrentSelection() {
        // Stops early while no valid stage is selected, for example a cup whose stages are all
        // closed.
        if (currentSelectedStage < 0 || currentSelectedStage >= competitionStages.size()) {
            return;
        }

        CompetitionStage selectedStage = competitionStages.get(currentSelectedStage);
        Spinner roundsSpinner = getView().findViewById(R.id.roundsSpinner);

        // getSelectedItem() is null while the rounds adapter is empty.
        if (roundsSpinner == null || roundsSpinner.getSelectedItem() == null) {
            return;
        }

        // 取spinner当前选中的轮次信息
        RoundInfo selectedRound = (RoundInfo) roundsSpinner.getSelectedItem();

        // 异步加载数据
        new LoadMatchesBySelectionTask().execute(selectedStage, selectedRound);
    }

    // 比赛数据加载的异步任务
    private class LoadMatchesBySelectionTask extends AsyncTask<Object, Void, ArrayList<MatchInfo>> {
        /**
         * Filled from the execute arguments inside doInBackground; the season is not captured here
         * but read from currentSelectedSeason when the background work runs.
         */
        private CompetitionStage stage;
        private RoundInfo round;

        @Override
        protected ArrayList<MatchInfo> doInBackground(Object... params) {
            // Arguments must arrive in this order, stage then round, or the casts fail.
            stage = (CompetitionStage) params[0];
            round = (RoundInfo) params[1];

            if (stage.stageType == 1) {
                // CUP阶段
                Trophy trophy = JSONHelper.loadTrophyById(stage.stageId);
                // For group stages the round's matches are gathered from every sub-stage, or from
                // the stage itself when it has no sub-stages. Knockout stages query the stage id
                // directly.
                if (trophy != null && trophy.isGroupStage()) {
                    // 小组赛，需要获取该轮次所有小组的比赛
                    ArrayList<MatchInfo> allGroupMatches = new ArrayList<>();
                    Trophy trophy1 = JSONHelper.loadTrophyById(stage.stageId);
                    // Queries are made per sub-stage and round, and the results are appended in
                    // stage-group order, so the adapter's grouping decides the final order.
                    if (!trophy1.getMatchStage().isEmpty()) {
                        // 有子阶段时合并各子阶段该轮次的比赛
                        for (ArrayList<Integer> stageGroup : trophy1.getMatchStage()) {
                            for (int subStageId : stageGroup) {
                                ArrayList<MatchInfo> groupMatches = DBHelper.loadMatchInfoBySeasonAndCompetitionAndRound(currentSelectedSeason, subStageId, round.roundNumber);
                                allGroupMatches.addAll(groupMatches);
                            }
                        }
                    } else {
                        ArrayList<MatchInfo> groupMatches = DBHelper.loadMatchInfoBySeasonAndCompetitionAndRound(currentSelectedSeason, stage.stageId, round.roundNumber);
                        allGroupMatches.addAll(groupMatches);
                    }
                    return allGroupMatches;
                } else {
                    // 单一阶段
                    return DBHelper.loadMatchInfoBySeasonAndCompetitionAndRound(currentSelectedSeason, stage.stageId, round.roundNumber);
                }
            } else {
                // 联赛阶段：由赛季年份和相对比赛周算出总周数
                Competition competition = JSONHelper.loadCompetitionById(competitionId);
                // Converts season and round into one week number: season 2025 with relative week
                // 10 gives (2025 - 2023) * 52 + 10 = 114.
                int roundOfCompetition = stage.stageId;
                int yearAdd = currentSelectedSeason - ConstantUtil.BASIC_YEAR;
                int weekAdd = competition.getRelativeMatchWeeks().get(roundOfCompetition);
                int totalWeek = yearAdd * 52 + weekAdd;
                // League matches are matched by that week and the fragment's competitionId, not by
                // stage id or round number.
                return DBHelper.loadMatchInfoByWeekAndCompetition(totalWeek, competitionId);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<MatchInfo> result) {
            // Runs on the UI thread. The previous result is discarded even when the new query
            // returns null, so the list is then shown empty.
            currentMatches.clear();
            if (result != null) {
                currentMatches.addAll(result);
            }

            // 重置并初始化RecyclerView
            initializeRecyclerView();
        }
    }

    /**
     * The first call on each list view creates the adapter, layout manager and scroll listener;
     * later calls only reset paging, so the listener is never added twice to one view.
     */
    private void initializeRecyclerView() {
        if (scheduleAdapter == null || scheduleRecyclerView.getAdapter() == null) {
            scheduleAdapter = new ScheduleAdapter(new ArrayList<>());
            layoutManager = new LinearLayoutManager(getContext());
            scheduleRecyclerView.setLayoutManager(layoutManager);
            scheduleRecyclerView.setAdapter(scheduleAdapter);

            // 设置滚动监听器
            scheduleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // 检查是否滚动到底部
                    if (!recyclerView.canScrollVertically(1)) {
                        // canScrollVertically(1) is false once the list cannot move further down,
                        // which triggers the next page.
                        loadMoreMatches();
                    }
                }
            });
        }

        // 重置数据并加载第一页
        currentRoundIndex = 0;
        // The cursor starts at the size of the first page: 45 matches show indexes 0 to 19 and
        // leave the cursor at 20; an empty result shows nothing and leaves it at 0.
        int loadSize = Math.min(LOAD_SIZE, currentMatches.size());
        scheduleAdapter.updateMatches(new ArrayList<>(currentMatches.subList(0, loadSize)));
        currentRoundIndex = loadSize;

    }

    /**
     * Appends the next slice: with 45 matches and the cursor at 40 it adds indexes 40 to 44, and
     * further calls return because the cursor equals the size.
     */
    private void loadMoreMatches() {
        // 如果已经加载完所有数据，直接返回
        if (currentRoundIndex >= currentMatches.size()) {
            return;
        }

        // 计算需要加载的数据量
        int startIndex = currentRoundIndex;
        int endIndex = Math.min(currentRoundIndex + LOAD_SIZE, currentMatches.size());

        // 创建新的数据子集
        ArrayList<MatchInfo> newMatches = new ArrayList<>(currentMatches.subList(startIndex, endIndex));

        // 通知适配器添加新数据
        scheduleAdapter.addMatches(newMatches);

        // Advancing to endIndex, never past the list size, keeps the early-return check accurate.
        currentRoundIndex = endIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only LoadCompetitionTask reads this flag.
        isFragmentActive = false;
    }

    /**
     * Binds one MatchInfo into a MatchRivalItem row; the item view must be a MatchRivalItem or the
     * constructor cast fails.
     */
    private static class MatchViewHolder extends RecyclerView.ViewHolder {
        private MatchRivalItem matchRivalItem;
        private int season;

        /**
         * The season is set when the holder is created, from currentSelectedSeason at that
         * moment, refreshed before each bind, and is passed to every bind.
         */
        public MatchViewHolder(@NonNull View itemView, int season) {
            super(itemView);
            this.matchRivalItem = (MatchRivalItem) itemView;
            this.season = season;
        }

        public void bindMatch(MatchInfo matchInfo) {
            matchRivalItem.setMatchInfo(matchInfo, season);
        }
    }

    /**
     * Flattens MatchInfo pages into one list of header strings and matches, and notifies the
     * RecyclerView of each change.
     */
    private class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_MATCH = 1;

        /**
         * Holds String headers and MatchInfo objects side by side; the item's class decides the
         * view type.
         */
        private ArrayList<Object> items = new ArrayList<>(); // 混合存储标题和比赛
        private ArrayList<MatchInfo> loadedMatches = new ArrayList<>();

        public ScheduleAdapter(ArrayList<MatchInfo> matchInfos) {
            updateMatches(matchInfos != null ? matchInfos : new ArrayList<>());
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a String is treated as a match row.
            if (!(items.get(position) instanceof String)) {
                return VIEW_TYPE_MATCH;
            }
            else return VIEW_TYPE_HEADER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Header rows are plain TextViews styled in code; match rows get a MatchRivalItem
            // holding an empty MatchInfo until onBindViewHolder fills it.
            if (viewType == VIEW_TYPE_HEADER) {
                // 创建标题视图
                TextView headerView = new TextView(parent.getContext());
                headerView.setTextColor(parent.getContext().getResources().getColor(R.color.black));
                headerView.setPadding(20, 30, 20, 10);
                headerView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.material_dynamic_neutral90));
                return new HeaderViewHolder(headerView);
            } else {
                // 创建比赛视图
                MatchRivalItem matchRivalItem = new MatchRivalItem(parent.getContext(), new MatchInfo(), currentSelectedSeason);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
                matchRivalItem.setLayoutParams(layoutParams);
                return new MatchViewHolder(matchRivalItem, currentSelectedSeason);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            // Dispatch goes by holder class, which matches the item kinds as long as
            // getItemViewType and onCreateViewHolder agree.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind((String) item);
            } else if (holder instanceof MatchViewHolder) {
                MatchInfo matchInfo = (MatchInfo) item;
                ((MatchViewHolder) holder).season = currentSelectedSeason;
                ((MatchViewHolder) holder).bindMatch(matchInfo);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // 替换全部比赛数据
        public void updateMatches(ArrayList<MatchInfo> matchInfos) {
            // Clears the old items before grouping, so the new page replaces everything, followed
            // by a full refresh.
            items.clear();
            loadedMatches.clear();
            loadedMatches.addAll(matchInfos);
            organizeMatchesByGroup(matchInfos);
            notifyDataSetChanged();
        }

        // 添加更多比赛数据
        public void addMatches(ArrayList<MatchInfo> newMatches) {
            // All loaded matches are regrouped so each group stays under one header across
            // pages, followed by a full refresh.
            loadedMatches.addAll(newMatches);
            items.clear();
            organizeMatchesByGroup(loadedMatches);
            notifyDataSetChanged();
        }

        // 组织比赛数据，按组分组并添加标题
        private void organizeMatchesByGroup(ArrayList<MatchInfo> matches) {
            // An empty page adds nothing, not even a header.
            if (matches.isEmpty()) return;

            // 按组分组
            Map<Integer, List<MatchInfo>> groupMap = new HashMap<>();
            for (MatchInfo match : matches) {
                int group = match.getGroup();
                // Matches are bucketed by group number, keeping their incoming order inside each
                // bucket.
                groupMap.computeIfAbsent(group, k -> new ArrayList<>()).add(match);
            }

            // 按组号排序
            List<Integer> groups = new ArrayList<>(groupMap.keySet());
            // HashMap key order is unspecified, so the group numbers are sorted to list groups in
            // ascending order.
            Collections.sort(groups);

            // 构建列表：组标题 + 该组的比赛
            for (int group : groups) {
                List<MatchInfo> groupMatches = groupMap.get(group);
                // Each non-empty group adds a header string followed by its matches.
                if (!groupMatches.isEmpty()) {
                    // 添加组标题
                    items.add("第" + group + "组比赛");
                    // 添加该组的比赛
                    items.addAll(groupMatches);
                }
            }

            // 如果列表仍为空，则全部显示
            if (items.isEmpty()) {
                items.add("所有比赛");
                items.addAll(matches);
            }
        }
    }

    /**
     * Header row holder; the item view must be a TextView.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.headerText = (TextView) itemView;
        }

        public void bind(String header) {
            headerText.setText(header);
        }
    }

    /**
     * The meaning of stageId depends on stageType: a trophy id for cup stages, or an index into
     * relative match weeks for league rounds.
     */
    private static class CompetitionStage {
        String name;
        int stageId;
        int stageType; // 0=联赛, 1=杯赛阶段

        CompetitionStage(String name, int stageId, int stageType) {
            this.name = name;
            this.stageId = stageId;
            this.stageType = stageType;
        }
    }

    /**
     * roundNumber is the value used in cup queries; for league stages it repeats the relative-week
     * index.
     */
    private static class RoundInfo {
        int roundNumber;
        String displayName; // 显示名称
        int groupId = -1; // 小组ID，-1表示不分组或显示全部分组
        boolean isAllGroups = false; // 是否显示所有分组

        RoundInfo(int roundNumber, String displayName) {
            this.roundNumber = roundNumber;
            this.displayName = displayName;
        }

        RoundInfo(int roundNumber, String displayName, int groupId) {
            this.roundNumber = roundNumber;
            this.displayName = displayName;
            this.groupId = groupId;
        }

        RoundInfo(int roundNumber, String displayName, boolean isAllGroups) {
            this.roundNumber = roundNumber;
            this.displayName = displayName;
            this.isAllGroups = isAllGroups;
            this.groupId = -1;
        }
    }

    /**
     * Loads the Competition off the UI thread, then builds the screen on the UI thread.
     */
    private class LoadCompetitionTask extends AsyncTask<Integer, Void, Competition> {
        private long startTime;

        public LoadCompetitionTask(long startTime) {
            this.startTime = startTime;
        }

        @Override
        protected Competition doInBackground(Integer... params) {
            return JSONHelper.loadCompetitionById(params[0]);
        }

        @Override
        protected void onPostExecute(Competition result) {
            // 检查Fragment是否仍然活跃
            if (result == null || !isFragmentActive || !isAdded() || isDetached() || getView() == null) {
                // Results are dropped when loading failed or when the view was destroyed or
                // detached meanwhile, because setup would otherwise look up views that no longer
                // exist.
                return;
            }

            currentCompetition = result;
            // Setup builds the spinners; the first match load follows from their initial
            // selection, not from this call.
            setupFragment(result);

            long endTime = System.currentTimeMillis();
            // The logged time measures up to spinner setup only, not the later match query.
            long timeTaken = endTime - startTime;
            Log.d(TAG, "Page loaded in " + timeTaken + "ms");
        }
    }
}
