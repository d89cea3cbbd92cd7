/*
 * Shows the standings for one competition inside a fragment: a season spinner sits above a
 * vertical list of ranking tables, group headers and match cards. loadPage runs once the view
 * exists. It reads the competitionId argument, fills the spinner, draws the current tables, loads
 * the font, then calls refreshRankingByYear, which the spinner also calls whenever a season is
 * picked. refreshRankingByYear chooses by competition type and season between several sources:
 * stored current-season rankings, rankings recomputed by FixtureAssist, per-group tables, and
 * round-by-round match lists for cups with stages. Every drawing method appends to the shared
 * rankLayout, so a redraw must clear it first; selectedYear and seasonYears are shared by the
 * spinner callbacks and the drawing code.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.BaseBundle;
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

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;
import app.data.JsonCacheManager;
import app.match.view.MatchRivalItem;
import app.squad.PlayerConstants;

import lanvovan.footballerlifelite.Assist.Fixture.FixtureAssist;

import popup.ErrorAlert;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Activity.ClubHomePageActivity;
import lanvovan.footballerlifelite.Activity.LeagueStatisticsActivity;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.Character;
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

/**
 * Builds all of its content in code, into the layout that onCreateView inflates, and is registered
 * with LeagueStatisticsActivity through StringCallback.
 */
public class LeagueRankingFragment extends Fragment
        implements LeagueStatisticsActivity.StringCallback {
    /**
     * Stays 0 until loadPage reads a non-zero competitionId argument; it is only assigned when
     * that argument is non-zero.
     */
    public int competitionId = 0;
    public int countryId;

    public static final String TAG = "LeagueRankingFragment";

    /**
     * Every table, header, title and match card is appended here, and each redraw begins by
     * removing all of its children.
     */
    public LinearLayout rankLayout;
    public ScrollView scrollView;
    public Spinner seasonSpinner;

    /**
     * Font loaded from the dusha.ttf asset and applied to club names in drawRankTable; it is null
     * until loadPage loads it.
     */
    public Typeface typeface;
    /**
     * Season whose data is shown. It is -1 until loadSeasonSpinner sets it to the competition's
     * current season, and loadPage only calls refreshRankingByYear once it has been set.
     */
    public int selectedYear = -1;
    /**
     * Distinct season years, newest first. The spinner adapter reads this list live, so spinner
     * position i always maps to seasonYears.get(i).
     */
    public List<Integer> seasonYears = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the widgets inside are looked up later through getView().
        return inflater.inflate(R.layout.tab_league_ranking, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // getView() only returns the inflated layout from this callback on, and loadPage finds all
        // its widgets through it, so the page cannot be built any earlier, for example in
        // onCreate.
        loadPage();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void loadPage() {
        // Each step below is timed with currentTimeMillis and logged at debug level; the timers
        // only feed the logs and do not change what is drawn.
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[99] | create start");

        long beforeFindViewByIdTime = System.currentTimeMillis();
        // scrollView has to be found first, because rankLayout is looked up inside it rather than
        // from the root view.
        scrollView = (ScrollView) this.getView().findViewById(R.id.scr_league_ranking_scrollView); // 获取ScrollView
        rankLayout = (LinearLayout)scrollView.findViewById(R.id.league_ranking_layout);
        seasonSpinner = this.getView().findViewById(R.id.league_season_spinner);
        long afterFindViewByIdTime = System.currentTimeMillis();
        long findViewByIdDuration = afterFindViewByIdTime - beforeFindViewByIdTime;
        Log.d(TAG, "LeagueRankingFragment[101] | findViewById completed, time: " + findViewByIdDuration + "ms");

        // 添加加载提示
        TextView loadingText = new TextView(getContext());
        loadingText.setText("正在加载排名数据...");
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextSize(16);
        long afterAddLoadingTime = System.currentTimeMillis();
        // The placeholder is the first child of rankLayout; the competition branch below removes
        // it with removeAllViews before anything is drawn.
        rankLayout.addView(loadingText);
        long addLoadingDuration = afterAddLoadingTime - afterFindViewByIdTime;
        Log.d(TAG, "LeagueRankingFragment[108] | Add loading text, time: " + addLoadingDuration + "ms");

        // 0 means no competition was passed in the arguments, either because there is no bundle or
        // because the key is absent; that case takes the "not joined" branch.
        int tmpCompetitionId = 0;
        // 传递数据
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            tmpCompetitionId = bundle.getInt("competitionId", 0);
        }
        long afterGetArgumentsTime = System.currentTimeMillis();
        long getArgumentsDuration = afterGetArgumentsTime - afterAddLoadingTime;
        Log.d(TAG, "LeagueRankingFragment[114] | Get arguments, time: " + getArgumentsDuration + "ms");
        if (tmpCompetitionId != 0){
            // 移除加载提示
            long beforeRemoveViewsTime = System.currentTimeMillis();
            // Clears the loading placeholder so that the first table header starts at the top of
            // rankLayout.
            rankLayout.removeAllViews();
            long afterRemoveViewsTime = System.currentTimeMillis();
            Log.d(TAG, "LeagueRankingFragment[117] | removeAllViews completed, time: " + (afterRemoveViewsTime - beforeRemoveViewsTime) + "ms");
            long beforeLoadCompetitionTime = System.currentTimeMillis();
            // The competition record supplies countryId; the separate type lookup below decides
            // whether a league table or a cup layout is drawn.
            Competition cp = GameDatabase.loadCompetition(tmpCompetitionId);
            countryId = cp.getCountryId();
            competitionId = tmpCompetitionId;
            long afterLoadCompetitionTime = System.currentTimeMillis();
            Log.d(TAG, "LeagueRankingFragment[121] | loadCompetition completed, time: " + (afterLoadCompetitionTime - beforeLoadCompetitionTime) + "ms");
            long beforeGetCompetitionTypeTime = System.currentTimeMillis();
            int competionType = GameDatabase.getCompetitionType(competitionId);
            long afterGetCompetitionTypeTime = System.currentTimeMillis();
            long getCompetitionTypeDuration = afterGetCompetitionTypeTime - beforeGetCompetitionTypeTime;
            Log.d(TAG, "LeagueRankingFragment[123] | getCompetitionType completed, time: " + getCompetitionTypeDuration + "ms");
            // Must run before drawing: it fills the spinner and sets selectedYear to the current
            // season, and the refresh at the end of loadPage runs only when selectedYear is no
            // longer -1.
            loadSeasonSpinner(competitionId);

            if (competionType == PlayerConstants.CompetitionType.LEAGUE.code){
                // 积分赛
                long beforeGetDataTime = System.currentTimeMillis();
                XLeagueData xld = LeagueData.getLeagueDataByLeagueId(competitionId);
                long afterGetDataTime = System.currentTimeMillis();
                Log.d(TAG, "LeagueRankingFragment[126] | getLeagueDataByLeagueId completed, time: " + (afterGetDataTime - beforeGetDataTime) + "ms");
                long beforeDrawLoopTime = System.currentTimeMillis();
                // League data may hold several ranking blocks; each one gets its own header row
                // plus team rows, stacked one below another in rankLayout.
                for (XLeagueDataY x : xld.getXLeagueDatum()) {
                    long beforeDrawTime = System.currentTimeMillis();
                    drawRankTable(x.getXLeagueRankingY());
                    long afterDrawTime = System.currentTimeMillis();
                    long drawDuration = afterDrawTime - beforeDrawTime;
                    Log.d(TAG, "LeagueRankingFragment[128] | drawLeagueRank completed, time: " + drawDuration + "ms");
                }
                long afterDrawLoopTime = System.currentTimeMillis();
                long totalDrawDuration = afterDrawLoopTime - beforeDrawLoopTime;
                Log.d(TAG, "LeagueRankingFragment[129] | All drawLeagueRank completed, total time: " + totalDrawDuration + "ms");
            } else if (competionType == PlayerConstants.CompetitionType.TROPHY.code) {
                long beforeLoadCompetitionByIdTime = System.currentTimeMillis();
                Competition trophy = JsonCacheManager.getTrophyById(tmpCompetitionId);
                long afterLoadCompetitionByIdTime = System.currentTimeMillis();
                long loadCompetitionByIdDuration = afterLoadCompetitionByIdTime - beforeLoadCompetitionByIdTime;
                Log.d(TAG, "LeagueRankingFragment[131] | loadTrophyById completed, time: " + loadCompetitionByIdDuration + "ms");

                // A trophy whose stage list is empty is a single competition, so its stored
                // ranking is drawn as one table.
                if (trophy != null
                        && trophy.getMatchStage().isEmpty()) {
                    // 杯赛(无分支)
                    long beforeGetTrophyDataTime = System.currentTimeMillis();
                    XTrophyDatumY trophyDatum = TrophyData.getTrophyDataByLeafCompetitionId(tmpCompetitionId);
                    long afterGetTrophyDataTime = System.currentTimeMillis();
                    Log.d(TAG, "LeagueRankingFragment[134] | getTrophyDataByLeafCompetitionId completed, time: " + (afterGetTrophyDataTime - beforeGetTrophyDataTime) + "ms");
                    long beforeDrawTrophyTime = System.currentTimeMillis();
                    drawRankTable(trophyDatum.getXTrophyRankingY());
                    long afterDrawTrophyTime = System.currentTimeMillis();
                    long drawTrophyDuration = afterDrawTrophyTime - beforeDrawTrophyTime;
                    Log.d(TAG, "LeagueRankingFragment[135] | drawTrophyRank completed, time: " + drawTrophyDuration + "ms");

                } else if (trophy != null &&
                        !trophy.getMatchStage().isEmpty()) {
                    // 杯赛（有分支）
                    long startTime1 = System.currentTimeMillis();
                    // A trophy with stages is made of sub-competitions whose ids are listed in its
                    // match stages.
                    ArrayList<Integer> matchStages = trophy.getMatchStageList();

                    // 加载所有子赛事信息
                    long startLoadAllTime = System.currentTimeMillis();
                    ArrayList<Trophy> AllStages = new ArrayList<>();
                    // 倒序添加子赛事信息
                    for (int i = matchStages.size() - 1; i >= 0; i--) {
                        int stageId = matchStages.get(i);
                        Trophy subTrophy = JsonCacheManager.getTrophyById(stageId);
                        if (subTrophy != null) {
                            AllStages.add(subTrophy);
                        }
                    }
                    long endLoadAllTime = System.currentTimeMillis();
                    long loadAllDuration = endLoadAllTime - startLoadAllTime;
                    Log.d(TAG, "LeagueRankingFragment[149] | load trophies completed, time: " + loadAllDuration + "ms");

                    // 筛选当前开启的赛事
                    long startFilterTime = System.currentTimeMillis();
                    ArrayList<Trophy> openedStages = new ArrayList<>();
                    for (Trophy tmpTrophy : AllStages) {
                        // Only stages that are currently open are kept, and they are then ordered
                        // by ascending id through compareById.
                        if (tmpTrophy.isOpen()) {
                            openedStages.add(tmpTrophy);
                        }
                    }
                    // 按 id 从小到大排序
                    Collections.sort(openedStages, (trophy1, trophy2) -> compareById(trophy1, trophy2));
                    long endFilterTime = System.currentTimeMillis();
                    long filterDuration = endFilterTime - startFilterTime;
                    Log.d(TAG, "LeagueRankingFragment[156] | Filter open trophies completed, time: " + filterDuration + "ms");
                }
            }
        } else {
            // 未加入联赛
            long beforeCreateNoLeagueTextTime = System.currentTimeMillis();
            // Shown instead of any table when no competition id was passed; it fills the layout
            // and is padded down with leading newlines.
            TextView noleague = new TextView(getContext());
            noleague.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            noleague.setText("\n\n\n你尚未加入联赛！");
            noleague.setTextSize(40);
            noleague.setGravity(Gravity.CENTER);
            rankLayout.addView(noleague);
            long afterCreateNoLeagueTextTime = System.currentTimeMillis();
            long createNoLeagueTextDuration = afterCreateNoLeagueTextTime - beforeCreateNoLeagueTextTime;
            Log.d(TAG, "LeagueRankingFragment[191] | No league message added, time: " + createNoLeagueTextDuration + "ms");
        }
        // 设置默认字体类型
        long beforeCreateTypefaceTime = System.currentTimeMillis();
        // drawRankTable reads this field. The refresh below runs after this line, so the tables it
        // draws get this font on club names.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "dusha.ttf");
        long afterCreateTypefaceTime = System.currentTimeMillis();
        long createTypefaceDuration = afterCreateTypefaceTime - beforeCreateTypefaceTime;
        Log.d(TAG, "LeagueRankingFragment[194] | Typeface loaded, time: " + createTypefaceDuration + "ms");
        // refreshRankingByYear starts by clearing rankLayout, so everything the branches above
        // drew is replaced by the tables for selectedYear.
        if (tmpCompetitionId != 0 && selectedYear != -1) {
            refreshRankingByYear(tmpCompetitionId);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        Log.d(TAG, "LeagueRankingFragment[197] | Page loaded in " + duration + "ms");
    }

    /**
     * 绘制排名表
     */
    public final void drawRankTable(TreeMap<Integer, RankingStatistic> rankMap) {
        // 绘制积分排名表
        long startTime = System.currentTimeMillis();
        // Row numbers follow the TreeMap's ascending key order, not any statistic: the first entry
        // is shown as 1, the next as 2, and so on. Callers must therefore key the map so that
        // ascending key order is standing order, as buildGroupRanking does with negated keys.
        Log.d(TAG, "LeagueRankingFragment[208] | drawLeagueRank start, size: " + rankMap.size());
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflating with rankLayout as the root attaches the header and returns rankLayout itself,
        // not the header. That is why the header is fetched below as the last child.
        inflater.inflate(R.layout.ranking_header, rankLayout);

        // 隐藏表头的logo
        long beforeHideLogoTime = System.currentTimeMillis();
        View lastView = rankLayout.getChildAt(rankLayout.getChildCount() - 1);
        // The last child is only treated as the header when it is a LinearLayout, and each lookup
        // is null-checked, so a different layout shape simply leaves the logo visible.
        if (lastView instanceof LinearLayout) {
            LinearLayout headerLayout = (LinearLayout) lastView;
            ImageTextView teamTextView = (ImageTextView) headerLayout.findViewById(R.id.txt_ranking_header_club);
            if (teamTextView != null) {
                ImageView teamLogoImageView = (ImageView) teamTextView.findViewById(R.id.imv_imageTextView_logo);
                if (teamLogoImageView != null) {
                    // The header row carries column titles and no club, so the logo image inside
                    // its club cell is hidden.
                    teamLogoImageView.setVisibility(View.GONE); // 隐藏头部
                }
            }
        }
        long afterHideLogoTime = System.currentTimeMillis();
        Log.d(TAG, "LeagueRankingFragment[222] | Hide header image completed, time: " + (afterHideLogoTime - beforeHideLogoTime) + "ms");

        // 遍历数据并添加行
        long beforeLoopTime = System.currentTimeMillis();
        long loopDuration = 0;
        int rank = 1;
        for (Map.Entry<Integer, RankingStatistic> entry : rankMap.entrySet()) {
            // Each row reuses the header layout, inflated without a parent so that it can be
            // filled in before it is added; its cells are then overwritten with this entry's
            // values.
            long beforeItemTime = System.currentTimeMillis();
            // 动态添加一行布局
            // 创建一个表格行，这里以创建一个LinearLayout为例
            LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ranking_header, null);
            // 获取行视图中的TextView控件
            TextView txt_ranking_row_position = row.findViewById(R.id.txt_ranking_row_position);
            ImageTextView txt_ranking_header_club = row.findViewById(R.id.txt_ranking_header_club);
            TextView txt_ranking_row_win = row.findViewById(R.id.txt_ranking_row_win);
            TextView txt_ranking_row_draw = row.findViewById(R.id.txt_ranking_row_draw);
            TextView txt_ranking_row_lost = row.findViewById(R.id.txt_ranking_row_lost);
            TextView txt_ranking_row_gd = row.findViewById(R.id.txt_ranking_row_gd);
            TextView txt_ranking_row_points = row.findViewById(R.id.txt_ranking_row_points);
            // 从对象中提取数据
            RankingStatistic rs = entry.getValue();

            // 在行中添加数据
            // 例如，添加排名
            txt_ranking_row_position.setText(String.valueOf(rank++));
            // setTeamInfo stores the club id on the cell; clubClickListener reads it back through
            // getTeamId to open that club's page.
            txt_ranking_header_club.setTeamInfo(rs.getClubId());
            txt_ranking_header_club.setOnClickListener(this.clubClickListener);
            // 添加胜/平/负数据
            txt_ranking_row_win.setText(String.valueOf(rs.getWin()));
            txt_ranking_row_draw.setText(String.valueOf(rs.getDraw()));
            txt_ranking_row_lost.setText(String.valueOf(rs.getLost()));
            txt_ranking_row_gd.setText(String.valueOf(rs.getGd()));
            txt_ranking_row_points.setText(String.valueOf(rs.getPoints()));
            txt_ranking_header_club.getTextView().setTypeface(typeface);
            // Rows for the player's current club or national team get a blue background, with
            // white text in every cell including the club name.
            if (isFollowedClub(rs.getClubId())) {
                // 如果是关注的俱乐部，设置文字颜色
                long setColorBeforeTime = System.currentTimeMillis();
                row.setBackgroundColor(getResources().getColor(R.color.common_background_blue)); // 设置蓝色背景
                txt_ranking_row_position.setTextColor(getResources().getColor(R.color.common_text_white)); // 设置文字颜色为白色
                txt_ranking_header_club.getTextView().setTextColor(getResources().getColor(R.color.common_text_white)); // 设置文字颜色为白色
                txt_ranking_row_win.setTextColor(getResources().getColor(R.color.common_text_white)); // 设置文字颜色为白色
                txt_ranking_row_draw.setTextColor(getResources().getColor(R.color.common_text_white)); // 设置文字颜色为白色
                txt_ranking_row_lost.setTextColor(getResources().getColor(R.color.common_text_white)); // 设置文字颜色为白色
                txt_ranking_row_gd.setTextColor(getResources().getColor(R.color.common_text_white)); // 设置文字颜色为白色
                txt_ranking_row_points.setTextColor(getResources().getColor(R.color.common_text_white)); // 设置文字颜色为白色
                long setColorAfterTime = System.currentTimeMillis();
                long setColorDuration = setColorAfterTime - setColorBeforeTime;
                Log.d(TAG, "LeagueRankingFragment[250] | Set color for club " + rs.getClubId() + ", time: " + setColorDuration + "ms");
            }


            // 将动态创建的行添加到布局中
            rankLayout.addView(row);
        }
        long afterLoopTime = System.currentTimeMillis();
        loopDuration = afterLoopTime - beforeLoopTime;
        // rank is incremented once per row, so rank - 1 is the number of rows drawn; for an empty
        // map that is 0, and only the header is shown.
        Log.d(TAG, "LeagueRankingFragment[254] | Loop completed for " + (rank - 1) + " items, time: " + loopDuration + "ms");

        long endTime = System.currentTimeMillis();
        long totalDuration = endTime - startTime;
        Log.d(TAG, "LeagueRankingFragment[256] | drawLeagueRank completed, total time: " + totalDuration + "ms");
    }

    /**
     * Shared by every club cell drawn in drawRankTable; it casts the clicked view to
     * ImageTextView, which holds because it is only attached to those cells.
     */
    public View.OnClickListener clubClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageTextView itv = (ImageTextView)view;
            // The club is looked up again from the id stored on the cell before the club page is
            // opened.
            ClubBase club = GameDatabase.getClubById(itv.getTeamId());    // 获取俱乐部对象
            Intent it = new Intent(LeagueRankingFragment.this.getActivity(), ClubHomePageActivity.class);
            Bundle bd = new Bundle();
            // The club page receives the club's own id under the key clubId.
            bd.putInt("clubId", club.getId());
            it.putExtras(bd);
            LeagueRankingFragment.this.startActivity(it);
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResult(String result) {
    }

    /**
     * Builds the season list from the team histories and the competition's current season, then
     * binds it to the spinner. It also sets selectedYear, which is later changed by the spinner
     * listener.
     */
    public final void loadSeasonSpinner(int competitionId) {
        // Cleared first so that a repeated call does not pile up years from an earlier run.
        seasonYears.clear();
        // 读取该赛事的历史赛季
        for (TeamHistory history : JsonCacheManager.getTeamHistories()) {
            // Only the first history entry whose id matches the competition is read; the break
            // ends the search after that entry.
            if (history.getId() != competitionId) {
                continue;
            }
            for (TeamHistory.yearList yearItem : history.getRankList()) {
                // Years can repeat across ranking entries, so each year is added once.
                if (!seasonYears.contains(yearItem.getYear())) {
                    seasonYears.add(yearItem.getYear());
                }
            }
            break;
        }
        Competition competition = GameDatabase.loadCompetition(competitionId);
        int currentSeasonYear = competition.getYearOfCurrentSeason();
        boolean special = isSpecialCompetition(competitionId, competition);
        // The current season is always offered, even when no history exists yet, so the list is
        // never empty and the spinner always has an item.
        if (!seasonYears.contains(currentSeasonYear)) {
            seasonYears.add(currentSeasonYear);
        }
        // Newest season first; for example, history years 3 and 1 plus current year 4 give [4, 3,
        // 1], and position 0 is the current season.
        Collections.sort(seasonYears, Collections.reverseOrder());
        // The current season is the default pick; loadPage relies on this value no longer being
        // -1.
        selectedYear = currentSeasonYear;
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return seasonYears.size();
            }

            @Override
            public Object getItem(int position) {
                return seasonYears.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                // special is computed once for the whole list, so every label in one spinner uses
                // the same offset rule.
                textView.setText(formatSeasonLabel(seasonYears.get(position), special));
                textView.setGravity(Gravity.CENTER);
                return textView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(getContext());
                textView.setText(formatSeasonLabel(seasonYears.get(position), special));
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        };

        seasonSpinner.setAdapter(adapter);
        // The current season is always in the list, so the index is found and the spinner opens on
        // it.
        int selectedIndex = seasonYears.indexOf(selectedYear);
        if (selectedIndex >= 0) {
            seasonSpinner.setSelection(selectedIndex);
        }
        // On each pick the listener stores the chosen year and rebuilds the whole page for it
        // through refreshRankingByYear.
        seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedYear = seasonYears.get(position);
                refreshRankingByYear(competitionId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds rankLayout for selectedYear. It branches on competition type, on whether the season
     * is the current one, and, for cups, on group stages and stage lists.
     */
    public final void refreshRankingByYear(int competitionId) {
        rankLayout.removeAllViews();
        int competionType = GameDatabase.getCompetitionType(competitionId);
        Competition competition = GameDatabase.loadCompetition(competitionId);
        int currentYear = competition.getYearOfCurrentSeason();
        boolean special = isSpecialCompetition(competitionId, competition);
        // A current season that has not opened shows a message in place of tables and stops here;
        // special competitions skip this check and are drawn anyway.
        if (selectedYear == currentYear && !competition.isOpen() && !special) {
            TextView notStart = new TextView(getContext());
            notStart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            notStart.setText("\n\n\n比赛尚未开启！");
            notStart.setTextSize(40);
            notStart.setGravity(Gravity.CENTER);
            rankLayout.addView(notStart);
            Log.d(TAG, "LeagueRankingFragment[refreshRankingByYear] | Competition " + competitionId + " is not started for current year " + currentYear);
            return;
        }
        if (competionType == PlayerConstants.CompetitionType.LEAGUE.code) {
            // Past seasons are recomputed from stored matches by FixtureAssist.updateRanking; the
            // current season uses the league data kept for the competition.
            if (selectedYear != currentYear) {
                drawRankTable(FixtureAssist.updateRanking(competition, selectedYear));
            } else {
                XLeagueData xld = LeagueData.getLeagueDataByLeagueId(competitionId);
                for (XLeagueDataY x : xld.getXLeagueDatum()) {
                    drawRankTable(x.getXLeagueRankingY());
                }
            }
        } else if (competionType == PlayerConstants.CompetitionType.TROPHY.code) {
            Trophy trophy = JsonCacheManager.getTrophyById(competitionId);
            if (trophy != null && trophy.getMatchStage().isEmpty()) {
                // A single cup without groups uses a recomputed ranking for past seasons and the
                // stored trophy ranking for the current one.
                if (!trophy.isGroupStage() && selectedYear != currentYear) {
                    drawRankTable(FixtureAssist.updateRanking(trophy, selectedYear));
                } else if (!trophy.isGroupStage()) {
                    XTrophyDatumY trophyDatum = TrophyData.getTrophyDataByLeafCompetitionId(competitionId);
                    drawRankTable(trophyDatum.getXTrophyRankingY());
                } else {
                    // A group-stage cup gets one table per group when groups can be resolved;
                    // otherwise all teams fall back to one flat ranking table.
                    Map<Integer, List<Integer>> groupedMap = resolveGroupMap(trophy, selectedYear);
                    if (!groupedMap.isEmpty()) {
                        drawGroupRanks(trophy, groupedMap, selectedYear);
                    } else {
                        drawRankTable(FixtureAssist.updateRanking(trophy, selectedYear));
                    }
                }
            } else if (trophy != null && !trophy.getMatchStage().isEmpty()) {
                ArrayList<Integer> matchStages = trophy.getMatchStageList();
                ArrayList<Trophy> allStages = new ArrayList<>();
                // Stages are read from the last entry of the stage list to the first, so they
                // appear in that reversed order on the page.
                for (int i = matchStages.size() - 1; i >= 0; i--) {
                    int stageId = matchStages.get(i);
                    Trophy subTrophy = JsonCacheManager.getTrophyById(stageId);
                    if (subTrophy != null) {
                        int stageYear = subTrophy.getYearOfCurrentSeason();
                        // Stages at the selected season are kept when open, when the season is
                        // already past, or, for special competitions, when a group stage has
                        // groups or matches for it. Example: with current year 5 and selected 4, a
                        // stage at season 4 is kept because 4 < 5, a stage already at 5 is kept by
                        // the branch below, and a stage still at 3 is dropped.
                        if (stageYear == selectedYear) {
                            if (subTrophy.isOpen()
                                    || stageYear < currentYear
                                    || (special && subTrophy.isGroupStage() && hasGroupData(subTrophy, selectedYear))) {
                                allStages.add(subTrophy);
                            }
                        } else if (stageYear > selectedYear) {
                            allStages.add(subTrophy);
                        }
                    }
                }
                for (Trophy stage : allStages) {
                    // Each stage gets a bold, centred title with its name above its content.
                    TextView textView = new TextView(getContext());
                    textView.setText(stage.getName());
                    textView.setTextSize(12);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    rankLayout.addView(textView);
                    // A group stage is drawn like a group cup, with per-group tables or one flat
                    // table when no groups are found.
                    if (stage.isGroupStage()) {
                        Map<Integer, List<Integer>> groupedMap = resolveGroupMap(stage, selectedYear);
                        if (!groupedMap.isEmpty()) {
                            drawGroupRanks(stage, groupedMap, selectedYear);
                        } else {
                            drawRankTable(FixtureAssist.updateRanking(stage, selectedYear));
                        }
                    } else if (stage.isDoubleRound()) {
                        // A double-round stage lists all its matches for the season, in the order
                        // getMatches returns them.
                        ArrayList<MatchInfo> tmpMatches = GameDatabase.getMatches(selectedYear, stage.getId(), -1);
                        drawMatchList(tmpMatches, selectedYear);
                    } else {
                        ArrayList<MatchInfo> tmpMatches = GameDatabase.getMatches(selectedYear, stage.getId(), -1);
                        // The count of relative match weeks is taken as the number of rounds. With
                        // more than one, matches are shown round by round and split by group when
                        // the stage has several groups; with one, they are shown as a plain list.
                        int round = stage.getRelativeMatchWeeks().size();
                        if (round > 1) {
                            Map<Integer, List<Integer>> groupedMap = JsonCacheManager.getGroupTeams(stage.getId(), selectedYear);
                            drawMultiGroupMatches(tmpMatches, round, groupedMap, selectedYear);
                        } else {
                            drawMatchList(tmpMatches, selectedYear);
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns true when cached group teams exist for that season or, failing that, when any match
     * of the trophy is stored for it; a null trophy gives false.
     */
    public final boolean hasGroupData(Trophy trophy, int year) {
        if (trophy == null) {
            return false;
        }
        Map<Integer, List<Integer>> groupedMap = JsonCacheManager.getGroupTeams(trophy.getId(), year);
        if (groupedMap != null && !groupedMap.isEmpty()) {
            return true;
        }
        ArrayList<MatchInfo> matches = GameDatabase.getMatches(year, trophy.getId(), -1);
        return !matches.isEmpty();
    }

    public final String formatSeasonLabel(int year, boolean hasOffset) {
        // Special competitions display the year shifted by three; for example, year 7 is shown as
        // "10赛季" when hasOffset is true and as "7赛季" when it is false.
        int displayYear = hasOffset ? year + 3 : year;
        return displayYear + "赛季";
    }

    public final boolean isSpecialCompetition(int competitionId, Competition competition) {
        // Ids 100 and 10001 through 10006, or any competition whose root competition id is 100,
        // count as special; a null competition is judged by its id alone.
        return competitionId == 100
                || (competitionId >= 10001 && competitionId <= 10006)
                || (competition != null && competition.getRootCompetitionId() == 100);
    }


    public static int compareById(Trophy trophy1, Trophy trophy2) {
        // Integer.compare gives ascending id order without the overflow that subtracting two ids
        // could cause.
        return Integer.compare(trophy1.getId(), trophy2.getId());
    }

    public final boolean isFollowedClub(int clubId) {
        // Ids of zero or below never match, even if a Character id is itself zero or negative.
        if (clubId <= 0) {
            return false;
        }
        return clubId == Character.currentClubId || clubId == Character.nationalTeamId;
    }

    /**
     * Tries three sources in order and returns the first non-empty one: cached group teams, then
     * groups rebuilt from match group numbers, then FixtureAssist.loadTeamToGroupMap.
     */
    public final Map<Integer, List<Integer>> resolveGroupMap(Trophy trophy, int year) {
        Map<Integer, List<Integer>> groupedMap = JsonCacheManager.getGroupTeams(trophy.getId(), year);
        if (groupedMap != null && !groupedMap.isEmpty()) {
            return groupedMap;
        }
        groupedMap = buildGroupMap(trophy, year);
        if (!groupedMap.isEmpty()) {
            return groupedMap;
        }
        // The last source may throw; the exception is logged as a warning, and the method falls
        // through to the empty result instead of breaking the page.
        try {
            groupedMap = FixtureAssist.loadTeamToGroupMap(trophy, year);
            if (!groupedMap.isEmpty()) {
                return groupedMap;
            }
        } catch (Exception e) {
            Log.w(TAG, "resolveGroupTeamsMap | failed to rebuild groups for " + trophy.getId(), e);
        }
        // A fresh empty map tells callers to draw one flat ranking table instead of group tables.
        return new HashMap<>();
    }

    /**
     * Groups are rebuilt from match records: each match with a positive group number adds its home
     * and away clubs to that group. For example, matches A–B and C–A in group 2 give {2: [A, B,
     * C]}.
     */
    public final Map<Integer, List<Integer>> buildGroupMap(Trophy trophy, int year) {
        HashMap<Integer, List<Integer>> groupedMap = new HashMap<>();
        ArrayList<MatchInfo> matches = GameDatabase.getMatches(year, trophy.getId(), -1);
        if (matches.isEmpty()) {
            return groupedMap;
        }
        for (MatchInfo match : matches) {
            // Null matches and matches without a group (group 0 or below) are ignored, so knockout
            // fixtures in the same season add nothing.
            if (match == null || match.getGroup() <= 0) {
                continue;
            }
            List<Integer> teams = groupedMap.get(match.getGroup());
            if (teams == null) {
                teams = new ArrayList<>();
                groupedMap.put(match.getGroup(), teams);
            }
            addUniqueId(teams, match.getHomeClubId());
            addUniqueId(teams, match.getAwayClubId());
        }
        return groupedMap;
    }

    public final void addUniqueId(List<Integer> teams, int clubId) {
        // Ids of zero or below are dropped, and a club already listed is not added again, so each
        // group keeps its teams in first-seen order.
        if (clubId > 0 && !teams.contains(clubId)) {
            teams.add(clubId);
        }
    }

    /**
     * Keeps only entries whose club is in teams, under their original keys, so the ranking order
     * among them is unchanged.
     */
    public final TreeMap<Integer, RankingStatistic> filterRankingByClubs(TreeMap<Integer, RankingStatistic> rankMap, List<Integer> teams) {
        TreeMap<Integer, RankingStatistic> result = new TreeMap<>();
        for (Map.Entry<Integer, RankingStatistic> entry : rankMap.entrySet()) {
            RankingStatistic stat = entry.getValue();
            if (teams.contains(stat.getClubId())) {
                result.put(entry.getKey(), stat);
            }
        }
        return result;
    }

    public final void drawGroupRanks(Trophy trophy, Map<Integer, List<Integer>> groups, int year) {
        // The whole trophy's ranking is computed once here and shared by every group, rather than
        // being recomputed for each group.
        TreeMap<Integer, RankingStatistic> rankMap = FixtureAssist.updateRanking(trophy, year);
        ArrayList<Integer> groupKeys = new ArrayList<>(groups.keySet());
        // Groups are drawn in ascending key order, each with a header and its own table; groups
        // with no teams get neither.
        Collections.sort(groupKeys);
        for (Integer groupKey : groupKeys) {
            List<Integer> teams = groups.get(groupKey);
            if (teams == null || teams.isEmpty()) {
                continue;
            }
            addGroupHeader(groupKey);
            drawRankTable(buildGroupRanking(trophy, year, rankMap, teams));
        }
    }

    /**
     * Orders one group's teams by points, then goal difference, into a map that drawRankTable can
     * number directly. Teams are taken from the trophy-wide ranking when present, otherwise
     * computed from that club's own matches.
     */
    public final TreeMap<Integer, RankingStatistic> buildGroupRanking(Trophy trophy, int year, TreeMap<Integer, RankingStatistic> rankMap, List<Integer> teams) {
        TreeMap<Integer, RankingStatistic> result = new TreeMap<>();
        int rank = 1;
        for (Integer teamId : teams) {
            // Null or non-positive ids are skipped without using up a rank value.
            if (teamId == null || teamId <= 0) {
                continue;
            }
            // A team missing from the trophy ranking gets a statistic computed from its own
            // matches in this trophy and season.
            RankingStatistic stat = findStatistic(rankMap, teamId);
            if (stat == null) {
                ArrayList<MatchInfo> matches = GameDatabase.getClubMatches(year, trophy.getId(), teamId);
                stat = FixtureAssist.updateSingleTeamRankingStatistic(teamId, matches);
            }
            // 积分优先、净胜球次之，取负值使 TreeMap 按降序排列；键重复时继续向下取值
            int key = stat.getPoints() * 100000 + (stat.getGd() + 200) * 100 + rank;
            // A clash only adds one to the key, which moves the entry one step ahead of the entry
            // it clashed with in ascending order.
            while (result.containsKey(-key)) {
                key++;
            }
            result.put(-key, stat);
            rank++;
        }
        return result;
    }

    /**
     * Linear scan over the ranking values by club id; returns null for a null map or when no entry
     * matches.
     */
    public final RankingStatistic findStatistic(TreeMap<Integer, RankingStatistic> rankMap, int teamId) {
        if (rankMap == null) {
            return null;
        }
        for (RankingStatistic stat : rankMap.values()) {
            if (stat != null && stat.getClubId() == teamId) {
                return stat;
            }
        }
        return null;
    }

    public final void drawMultiGroupMatches(ArrayList<MatchInfo> matches, int round, Map<Integer, List<Integer>> groups, int year) {
        // With one group or none, the stage is shown as a single round-by-round bracket; only with
        // two or more groups is it split per group.
        if (groups == null || groups.isEmpty() || groups.size() <= 1) {
            drawRoundMatches(matches, round, year);
            return;
        }
        ArrayList<Integer> groupKeys = new ArrayList<>(groups.keySet());
        Collections.sort(groupKeys);
        for (Integer groupKey : groupKeys) {
            List<Integer> teams = groups.get(groupKey);
            if (teams == null || teams.isEmpty()) {
                continue;
            }
            addGroupHeader(groupKey);
            // Each group's bracket only contains matches in which one of its teams plays.
            drawRoundMatches(filterMatchesByClubs(matches, teams), round, year);
        }
    }

    public final ArrayList<MatchInfo> filterMatchesByClubs(ArrayList<MatchInfo> matches, List<Integer> teams) {
        ArrayList<MatchInfo> result = new ArrayList<>();
        for (MatchInfo match : matches) {
            // A match is kept when either side is in the group, so a match between two groups
            // shows under both.
            if (teams.contains(match.getHomeClubId()) || teams.contains(match.getAwayClubId())) {
                result.add(match);
            }
        }
        return result;
    }

    /**
     * Group header reading "第N组" in white bold text, with padding that separates it from the
     * previous table.
     */
    public final void addGroupHeader(int groupKey) {
        TextView textView = new TextView(getContext());
        textView.setText("第" + groupKey + "组");
        textView.setTextSize(16);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 10);
        textView.setTextColor(getResources().getColor(R.color.common_text_white));
        rankLayout.addView(textView);
    }

    public final void drawMatchList(ArrayList<MatchInfo> matches, int year) {
        // One MatchRivalItem card per match, in list order, with no headings.
        for(MatchInfo mi: matches) {
            MatchRivalItem matchRivalItem = new MatchRivalItem(getContext(), mi, year);
            rankLayout.addView(matchRivalItem);
        }
    }

    /**
     * Buckets matches by round number, then draws the rounds from the last to the first, so the
     * final comes first. Every round gets a heading even when it has no matches.
     */
    public final void drawRoundMatches(ArrayList<MatchInfo> matches, int round, int year) {
        HashMap<Integer, List<MatchInfo>> matchMap = new HashMap<>();
        for (MatchInfo match : matches) {
            int currentRound = match.getRound();
            if (!matchMap.containsKey(currentRound)) {
                matchMap.put(currentRound, new ArrayList<>());
            }
            matchMap.get(currentRound).add(match);
        }
        // Only rounds 1 to round are drawn; matches whose round number falls outside that range
        // are bucketed but never shown.
        for (int currentRound = round; currentRound >= 1; currentRound--) {
            List<MatchInfo> roundMatches = matchMap.get(currentRound);
            Log.d(TAG, "LeagueRankingFragment[582] | Round=" + currentRound + ", matches count=" + (roundMatches == null ? 0 : roundMatches.size()));
            String title = roundName(currentRound, round);
            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setTextSize(12);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setPadding(0, 15, 0, 10);
            rankLayout.addView(textView);
            // Empty rounds keep their heading so the bracket structure still shows before the draw
            // is made.
            if (roundMatches == null || roundMatches.isEmpty()) {
                continue;
            }
            for (MatchInfo mi : roundMatches) {
                MatchRivalItem matchRivalItem = new MatchRivalItem(getContext(), mi, year);
                rankLayout.addView(matchRivalItem);
                Log.d(TAG, "LeagueRankingFragment[599] | Add " + mi.getMatchId() + " matchRivalItem to rankLayout");
            }
        }
    }

    public final String roundName(int round, int totalRounds) {
        // Counts back from the last round. With 4 rounds, round 4 is 决赛, round 3 is 半决赛, round 2
        // is 1/4 决赛 and round 1 is 1/8 决赛. With 8 rounds, round 1 gives 8, which falls to the
        // default "第1轮".
        int rank = totalRounds - round + 1;
        switch (rank) {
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
            default:
                return "第" + round + "轮";
        }
    }

    /**
     * Reports that a trophy's groups could not be loaded. Nothing happens when the fragment is not
     * attached to an activity.
     */
    public final void showGroupError(Trophy trophy) {
        if (this.getActivity() != null) {
            // The alert is built on the UI thread, so this method may be called from a background
            // thread.
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String message = "无法获取 \"" + trophy.getName() + "\" 的分组信息，请联系作者。";
                    new ErrorAlert(LeagueRankingFragment.this.getActivity(), message);
                }
            });
        }
    }
}
