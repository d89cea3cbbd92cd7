/*
 * Shows a competition's match schedule through three linked spinners for season, round and stage,
 * and a paged RecyclerView of matches grouped under headers. onViewCreated starts
 * LoadCompetitionTask, which resolves the competition in the background from teamId.
 * showCompetition then fills seasons and rounds and builds the spinners. Picking a season rebuilds
 * rounds, the round spinner and the stage spinner, and picking a round rebuilds the stage spinner.
 * Each pick calls loadSelectedMatches, whose LoadMatchesTask refills matches and shows the first
 * page. Further pages are appended when the list reaches its bottom. The fields season,
 * roundIndex, rounds, seasons and matches are shared state that the adapters and tasks read when
 * they run, so they must be updated before the views that depend on them are rebuilt.
 */
package app.ui;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.GameDatabase;
import app.data.JsonCacheManager;
import app.match.view.MatchRivalItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;

public class ScheduleFragment extends Fragment {

    
    public static final String TAG = "ScheduleFragment";
    public static final int PAGE_SIZE = 20; // items per page
    /**
     * Starts as the current club id. onCreate overwrites it with the "competitionId" argument when
     * one exists, and it is then passed to findCompetition as a competition id.
     */
    public int teamId = lanvovan.footballerlifelite.Subject.Character.currentClub.getClubId();
    public Competition competition;
    public List<RoundItem> rounds = new ArrayList<>();
    public List<Integer> seasons = new ArrayList<>();
    /**
     * Stays -1 until updateSeasons runs. It is read by the background match query and by each
     * bound match row.
     */
    public int season = -1;
    /**
     * Index into rounds. It is set by buildRounds and by the round spinner, and stays -1 until
     * then.
     */
    public int roundIndex = -1;
    public MatchAdapter matchAdapter; // match adapter
    public LinearLayoutManager layoutManager; // layout manager
    /**
     * Cleared in onDestroyView, so a competition load that finishes after the view is gone is
     * dropped.
     */
    public boolean active = true;
    public ArrayList<MatchInfo> matches = new ArrayList<>();
    /**
     * Number of entries of matches already handed to the adapter, and the start index for the next
     * page.
     */
    public int loadedCount = 0;
    public RecyclerView mainList;
    public Typeface typeface;
    
    public ScheduleFragment() {
    }

    /**
     * Writes the value both to teamId and to the arguments, so a fragment recreated through the
     * empty constructor gets it back in onCreate.
     */
    public ScheduleFragment(int i) {
        this.teamId = i;
        Bundle args = new Bundle();
        args.putInt("competitionId", i);
        setArguments(args);
    }

    
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the current teamId when the key is absent.
        if (getArguments() != null) teamId = getArguments().getInt("competitionId", teamId);
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        startLoadingCompetition();
    }
    
    private void startLoadingCompetition() {
        long startTime = System.currentTimeMillis();
        active = true;
        // The list is captured before the task starts because showFirstPage uses it after both
        // loads.
        mainList = getView().findViewById(R.id.match_rv);
        // The start time travels with the task so the load duration can be logged once the
        // competition is shown.
        new LoadCompetitionTask(startTime).execute(this.teamId);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        active = false;
    }
    
    public final void showCompetition(Competition competition) {
        // The task result can arrive after the fragment has lost its view, and every later step
        // needs getView().
        if (!isAdded() || isDetached() || getView() == null) {
            return;
        }
        
        // The order matters: seasons sets season, buildRounds sets roundIndex, and the spinners
        // read both.
        updateSeasons(competition);
        buildRounds(competition);
        populateSpinners(competition);
    }
    
    /**
     * Builds the current year followed by up to three earlier years stepped back by the season
     * interval, and drops any year below 2020. With current year 2026 and interval 4, the list
     * becomes 2026 and 2022, and 2018 is dropped. An interval of 0 or less gives only the current
     * year.
     */
    public final void updateSeasons(Competition competition) {
        seasons.clear();
        seasons.add(competition.getYearOfCurrentSeason());
        
        if (competition.getSeasonInterval() > 0) {
            int currentYear = competition.getYearOfCurrentSeason();
            for (int i = 1; i <= 3; i++) {
                int year = currentYear - (i * competition.getSeasonInterval());
                if (year >= 2020) {
                    seasons.add(year);
                }
            }
        }
        
        season = competition.getYearOfCurrentSeason();
    }
    
    public final void buildRounds(Competition competition) {
        rounds.clear();
        
        // Match type 1 with stages gives one round for each open child competition across all
        // stages, with the child id and type 1. Otherwise it gives one round per relative match
        // week, with the week index and type 0.
        if (competition.getMatchType() == 1 && !competition.getMatchStage().isEmpty()) {
            for (ArrayList<Integer> stage : competition.getMatchStage()) {
                for (int compId : stage) {
                    Competition childComp = JsonCacheManager.getTrophyById(compId);
                    if (childComp != null && childComp.isOpen()) {
                        rounds.add(new RoundItem(childComp.getName(), compId, 1));
                    }
                }
            }
        } else {
            for (int i = 0; i < competition.getRelativeMatchWeeks().size(); i++) {
                rounds.add(new RoundItem("第" + (i + 1) + "轮", i, 0));
            }
        }
        
        roundIndex = findDefaultRound(competition);
    }
    
    /**
     * For type 1, it scans backwards and takes the last open stage, or 0 if none is found, which
     * includes rounds that were built from weeks. Otherwise it takes the first week index whose
     * relative week is at or after the current one. With weeks 3, 7 and 12, current week 8 gives
     * 2, week 13 gives 2 through the fallback, and week 1 gives 0. An empty week list gives 0.
     */
    public final int findDefaultRound(Competition competition) {
        if (competition.getMatchType() == 1) {
            for (int i = rounds.size() - 1; i >= 0; i--) {
                RoundItem round = rounds.get(i);
                if (round.type == 1) {
                    Competition comp = JsonCacheManager.getTrophyById(round.id);
                    if (comp != null && comp.isOpen()) {
                        return i;
                    }
                }
            }
            return 0;
        } else {
            int currentWeek = Date.getRelativeWeek();
            for (int i = 0; i < competition.getRelativeMatchWeeks().size(); i++) {
                if ((Integer) competition.getRelativeMatchWeeks().get(i) >= currentWeek) {
                    return i;
                }
            }
            return Math.max(0, competition.getRelativeMatchWeeks().size() - 1);
        }
    }
    
    /**
     * The round spinner comes before the stage spinner because stage options depend on roundIndex.
     */
    public final void populateSpinners(Competition competition) {
        populateSeasonSpinner(competition);
        populateRoundSpinner(competition);
        populateStageSpinner(competition);
    }
    
    public final void populateSeasonSpinner(Competition competition) {
        Spinner spinner = getView().findViewById(R.id.season_spinner);
        if (spinner == null) return;
        
        // The adapter reads seasons directly, so it reflects the list as it stands whenever the
        // spinner draws.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return seasons.size();
            }
            
            @Override
            public Object getItem(int position) {
                return seasons.get(position);
            }
            
            @Override
            public long getItemId(int position) {
                return position;
            }
            
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                int year = seasons.get(position);
                String displayText = adjustSeasonYear(competition, year) + "赛季";
                textView.setText(displayText);
                // A gravity value of 1 is Gravity.CENTER_HORIZONTAL.
                textView.setGravity(1);
                return textView;
            }
        };
        
        spinner.setAdapter(adapter);
        // season is boxed for indexOf, so this is a value lookup. The selection is left unchanged
        // if the year is not in the list.
        int selectedIndex = seasons.indexOf(season);
        if (selectedIndex >= 0) {
            spinner.setSelection(selectedIndex);
        }
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // buildRounds resets roundIndex to the default for the new season before the
                // dependent spinners are rebuilt and matches are reloaded.
                season = seasons.get(position);
                buildRounds(competition);
                populateRoundSpinner(competition);
                populateStageSpinner(competition);
                loadSelectedMatches();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    /**
     * Changes only the displayed label. In world_cup mode, a World Cup competition has its year
     * shown plus 3, so 2022 is shown as 2025, while season keeps the raw year.
     */
    public final int adjustSeasonYear(Competition competition, int year) {
        if ("world_cup".equals(GameData.gameMode) && isWorldCupCompetition(competition)) {
            return year + 3;
        }
        return year;
    }
    
    /**
     * True for id 100, ids 10001 through 10006, or any competition whose root id is 100. False for
     * null.
     */
    public final boolean isWorldCupCompetition(Competition competition) {
        return competition != null && (competition.getId() == 100 || 
               (competition.getId() >= 10001 && competition.getId() <= 10006) ||
               competition.getRootCompetitionId() == 100);
    }
    
    public final void populateRoundSpinner(Competition competition) {
        Spinner spinner = getView().findViewById(R.id.round_spinner);
        if (spinner == null) return;
        
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rounds.size();
            }
            
            @Override
            public Object getItem(int position) {
                return rounds.get(position);
            }
            
            @Override
            public long getItemId(int position) {
                return position;
            }
            
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                textView.setText(rounds.get(position).name);
                textView.setGravity(1);
                return textView;
            }
        };
        
        spinner.setAdapter(adapter);
        // The bounds check covers an empty rounds list, where roundIndex may point at nothing.
        if (roundIndex >= 0 && roundIndex < rounds.size()) {
            spinner.setSelection(roundIndex);
        }
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // roundIndex is updated before the stage spinner is rebuilt, because
                // buildStageOptions reads it.
                roundIndex = position;
                populateStageSpinner(competition);
                loadSelectedMatches();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    public final void populateStageSpinner(Competition competition) {
        Spinner spinner = getView().findViewById(R.id.stage_spinner);
        if (spinner == null) return;
        
        // The option list is built once per call and captured by the adapter and later read back
        // through getSelectedItem.
        List<FilterOption> options = buildStageOptions(competition);
        
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return options.size();
            }
            
            @Override
            public Object getItem(int position) {
                return options.get(position);
            }
            
            @Override
            public long getItemId(int position) {
                return position;
            }
            
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                textView.setText(options.get(position).label);
                textView.setGravity(1);
                return textView;
            }
        };
        
        spinner.setAdapter(adapter);
        
        int defaultIndex = defaultStageIndex(options);
        if (defaultIndex >= 0 && defaultIndex < options.size()) {
            spinner.setSelection(defaultIndex);
        }
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadSelectedMatches();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    /**
     * Returns an empty list when roundIndex is out of range or the stage competition cannot be
     * found. A group stage gives one option per distinct stored round number in ascending order,
     * so rounds {3,1,2} become options 1, 2 and 3, or a single option 1 when no match exists.
     * Other stages give five fixed knockout options numbered 1 to 5. A week round gives one option
     * that carries the week index and the round name.
     */
    public final List<FilterOption> buildStageOptions(Competition competition) {
        ArrayList<FilterOption> options = new ArrayList<>();
        
        if (roundIndex >= 0 && roundIndex < rounds.size()) {
            RoundItem round = rounds.get(roundIndex);
            
            if (round.type == 1) {
                Competition childComp = JsonCacheManager.getTrophyById(round.id);
                if (childComp != null) {
                    if (childComp.isGroupStage() && childComp.getNumberOfGroups() > 0) {
                        Set<Integer> existingGroups = collectRoundSet(season, round.id);
                        if (!existingGroups.isEmpty()) {
                            ArrayList<Integer> groupList = new ArrayList<>(existingGroups);
                            Collections.sort(groupList);
                            for (int group : groupList) {
                                options.add(new FilterOption(group, "第" + group + "轮"));
                            }
                        } else {
                            options.add(new FilterOption(1, "第1轮"));
                        }
                    } else {
                        String[] stageNames = {"1/16决赛", "1/8决赛", "1/4决赛", "半决赛", "决赛"};
                        for (int i = 0; i < stageNames.length; i++) {
                            options.add(new FilterOption(i + 1, stageNames[i]));
                        }
                    }
                }
            } else {
                options.add(new FilterOption(round.id, round.name));
            }
        }
        
        return options;
    }
    
    /**
     * Collects the union of round numbers from matches stored for the competition itself and for
     * every competition in its match stages for that year. The set removes duplicates.
     */
    public final Set<Integer> collectRoundSet(int year, int compId) {
        HashSet<Integer> rounds = new HashSet<>();
        
        // Check in main competition
        for (MatchInfo match : GameDatabase.getMatches(year, compId)) {
            rounds.add(match.getRound());
        }
        
        // Check in child competitions
        Competition childComp = JsonCacheManager.getTrophyById(compId);
        if (childComp != null && !childComp.getMatchStage().isEmpty()) {
            for (ArrayList<Integer> stage : childComp.getMatchStage()) {
                for (int stageCompId : stage) {
                    for (MatchInfo match : GameDatabase.getMatches(year, stageCompId)) {
                        rounds.add(match.getRound());
                    }
                }
            }
        }
        
        return rounds;
    }
    
    /**
     * Returns -1 for an empty list and 0 for any non-empty list, so the first stage is always
     * preselected.
     */
    public final int defaultStageIndex(List<FilterOption> options) {
        if (options.isEmpty()) return -1;
        
        int currentRound = Date.getRelativeWeek();
        
        if (options.size() > 0) {
            FilterOption firstOption = options.get(0);
            return 0;
        }
        
        return options.size() - 1;
    }
    
    /**
     * Nothing loads without a valid round and a selected stage, and the list then keeps its
     * previous contents.
     */
    public final void loadSelectedMatches() {
        if (roundIndex >= 0 && roundIndex < rounds.size()) {
            RoundItem round = rounds.get(roundIndex);
            Spinner stageSpinner = getView().findViewById(R.id.stage_spinner);
            if (stageSpinner != null && stageSpinner.getSelectedItem() != null) {
                FilterOption option = (FilterOption) stageSpinner.getSelectedItem();
                new LoadMatchesTask().execute(round, option);
            }
        }
    }
    
    public final void showFirstPage() {
        // The adapter, layout manager and scroll listener are created only once, or again if the
        // list has lost its adapter. This keeps the scroll listener from being added twice.
        if (matchAdapter == null || mainList.getAdapter() == null) {
            matchAdapter = new MatchAdapter(new ArrayList<>());
            layoutManager = new LinearLayoutManager(getContext());
            mainList.setLayoutManager(layoutManager);
            mainList.setAdapter(matchAdapter);
            
            mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // When the list cannot scroll further down, it has reached its end, so the
                    // next page is appended.
                    if (!recyclerView.canScrollVertically(1)) {
                        loadNextPage();
                    }
                }
            });
        }
        
        // Each new result set restarts paging. With 45 matches, the first page shows 20 and
        // loadedCount becomes 20.
        loadedCount = 0;
        int itemsToLoad = Math.min(PAGE_SIZE, matches.size());
        ArrayList<MatchInfo> pageData = new ArrayList<>(matches.subList(0, itemsToLoad));
        matchAdapter.replaceMatches(pageData);
        loadedCount = itemsToLoad;
    }
    
    /**
     * Continuing that example, later calls append items 20 to 40 and then 40 to 45. After that,
     * loadedCount equals the size and further calls return at once.
     */
    public final void loadNextPage() {
        if (loadedCount >= matches.size()) {
            return;
        }
        
        int startIndex = loadedCount;
        int endIndex = Math.min(startIndex + PAGE_SIZE, matches.size());
        ArrayList<MatchInfo> nextPage = new ArrayList<>(matches.subList(startIndex, endIndex));
        matchAdapter.appendMatches(nextPage);
        loadedCount = endIndex;
    }
    
    // Inner classes and helpers
    
    public static class RoundItem {
        public String name;
        /**
         * Holds a child competition id when type is 1, or an index into the relative match weeks
         * when type is 0.
         */
        public int id;
        public int type; // 0 = round number, 1 = competition stage
        
        public RoundItem(String name, int id, int type) {
            this.name = name;
            this.id = id;
            this.type = type;
        }
    }
    
    public static class FilterOption {
        /**
         * Round number, or week index for week rounds, that LoadMatchesTask uses in its query.
         */
        public int round;
        public String label;
        public int sortKey = -1;
        public boolean selectable = false;
        
        public FilterOption(int round, String label) {
            this.round = round;
            this.label = label;
        }
        
        public FilterOption(int round, String label, int sortKey) {
            this.round = round;
            this.label = label;
            this.sortKey = sortKey;
        }
        
        public FilterOption(int round, String label, boolean selectable) {
            this.round = round;
            this.label = label;
            this.selectable = selectable;
        }
    }
    
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public MatchRivalItem matchView;
        /**
         * Overwritten on every bind because holders are reused after the season changes.
         */
        public int season;
        
        public MatchViewHolder(@NonNull View itemView, int season) {
            super(itemView);
            this.matchView = (MatchRivalItem) itemView;
            this.season = season;
        }
        
        public void bind(MatchInfo match) {
            matchView.bind(match, season);
        }
    }
    
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView;
        }
        
        public void bind(String title) {
            titleView.setText(title);
        }
    }
    
    public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_MATCH = 1;
        
        /**
         * A flat list that mixes String headers with MatchInfo rows. getItemViewType tells them
         * apart with instanceof String.
         */
        public ArrayList<Object> items = new ArrayList<>();
        /**
         * All matches handed over so far. Groups are rebuilt from this list, not only from the
         * latest page.
         */
        public ArrayList<MatchInfo> loadedMatches = new ArrayList<>();
        
        public MatchAdapter(ArrayList<MatchInfo> matches) {
            replaceMatches(matches != null ? matches : new ArrayList<>());
        }
        
        /**
         * The whole loaded list is regrouped, so new matches join existing group headers instead
         * of starting new ones at the bottom.
         */
        public void appendMatches(ArrayList<MatchInfo> newMatches) {
            loadedMatches.addAll(newMatches);
            items.clear();
            groupMatches(loadedMatches);
            notifyDataSetChanged();
        }
        
        /**
         * Buckets matches by getGroup, then writes a header and that group's matches for each
         * group in ascending order, keeping the input order inside a group. Groups 2, 1, 2 produce
         * the header for 1, then the second match, then the header for 2, then the first and third
         * matches. Empty input leaves items empty.
         */
        public final void groupMatches(ArrayList<MatchInfo> matches) {
            if (matches.isEmpty()) return;
            
            HashMap<Integer, List<MatchInfo>> grouped = new HashMap<>();
            for (MatchInfo match : matches) {
                int group = match.getGroup();
                grouped.computeIfAbsent(group, k -> new ArrayList<>()).add(match);
            }
            
            ArrayList<Integer> groupKeys = new ArrayList<>(grouped.keySet());
            Collections.sort(groupKeys);
            
            for (int group : groupKeys) {
                List<MatchInfo> groupMatches = grouped.get(group);
                if (!groupMatches.isEmpty()) {
                    items.add("第" + group + "组比赛");
                    items.addAll(groupMatches);
                }
            }
            
            if (items.isEmpty()) {
                items.add("所有比赛");
                items.addAll(matches);
            }
        }
        
        /**
         * Clears both lists first, so a new selection never mixes with earlier results.
         */
        public void replaceMatches(ArrayList<MatchInfo> matches) {
            items.clear();
            loadedMatches.clear();
            loadedMatches.addAll(matches);
            groupMatches(matches);
            notifyDataSetChanged();
        }
        
        @Override
        public int getItemCount() {
            return items.size();
        }
        
        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof String ? TYPE_HEADER : TYPE_MATCH;
        }
        
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind((String) item);
            } else if (holder instanceof MatchViewHolder) {
                ((MatchViewHolder) holder).season = season;
                ((MatchViewHolder) holder).bind((MatchInfo) item);
            }
        }
        
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                TextView textView = new TextView(parent.getContext());
                textView.setTextColor(parent.getContext().getResources().getColor(R.color.gray));
                textView.setPadding(20, 30, 20, 10);
                textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
                return new HeaderViewHolder(textView);
            } else {
                MatchRivalItem matchView = new MatchRivalItem(parent.getContext(), new MatchInfo(), season);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                matchView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new MatchViewHolder(matchView, season);
            }
        }
    }
    
    public class LoadCompetitionTask extends AsyncTask<Integer, Void, Competition> {
        public long startTime;
        
        public LoadCompetitionTask(long startTime) {
            this.startTime = startTime;
        }
        
        @Override
        public Competition doInBackground(Integer... competitionIds) {
            // Runs off the main thread. onPostExecute then runs on the main thread, where views
            // can be touched.
            return JsonCacheManager.findCompetition(competitionIds[0]);
        }
        
        @Override
        public void onPostExecute(Competition competition) {
            // A null result or a view that is already gone ends the load without touching the UI.
            if (competition == null || !active || !isAdded() || isDetached() || getView() == null) {
                return;
            }
            // Stored before showCompetition so later code can read the loaded competition.
            ScheduleFragment.this.competition = competition;
            showCompetition(competition);
            long loadTime = System.currentTimeMillis() - startTime;
            Log.d(TAG, "Page loaded in " + loadTime + "ms");
        }
    }
    
    public class LoadMatchesTask extends AsyncTask<Object, Void, ArrayList<MatchInfo>> {
        public RoundItem round;
        public FilterOption option;
        
        @Override
        public ArrayList<MatchInfo> doInBackground(Object... args) {
            // The round and option chosen when the task started are kept, so later spinner changes
            // do not affect this query. season is still read live from the fragment.
            round = (RoundItem) args[0];
            option = (FilterOption) args[1];
            
            if (round.type == 1) {
                Competition comp = JsonCacheManager.getTrophyById(round.id);
                // For a group stage, the selected round's matches are gathered from every
                // competition in the child's match stages, or from the child itself when it has
                // none.
                if (comp != null && comp.isGroupStage()) {
                    ArrayList<MatchInfo> allMatches = new ArrayList<>();
                    Competition childComp = JsonCacheManager.getTrophyById(this.round.id);
                    
                    if (!childComp.getMatchStage().isEmpty()) {
                        for (ArrayList<Integer> stage : childComp.getMatchStage()) {
                            for (int stageCompId : stage) {
                                allMatches.addAll(GameDatabase.getMatchesByRound(season, stageCompId, option.round));
                            }
                        }
                    } else {
                        allMatches.addAll(GameDatabase.getMatchesByRound(season, this.round.id, option.round));
                    }
                    return allMatches;
                } else {
                    return GameDatabase.getMatchesByRound(season, round.id, option.round);
                }
            } else {
                Competition comp = JsonCacheManager.findCompetition(teamId);
                // The week index is turned into an absolute week. For season 2025 and relative
                // week 10, the result is 52 × 2 + 10 = 114.
                int dateWeek = 52 * (season - 2023) + (Integer) comp.getRelativeMatchWeeks().get(round.id);
                return GameDatabase.getMatchesByWeek(dateWeek, teamId);
            }
        }
        
        @Override
        public void onPostExecute(ArrayList<MatchInfo> result) {
            // The previous results are replaced even when the result is null, which then leaves an
            // empty list before the first page is shown.
            matches.clear();
            if (result != null) {
                matches.addAll(result);
            }
            showFirstPage();
        }
    }
}
