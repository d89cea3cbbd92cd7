/*
 * Shows a league's team statistics under a tab strip. The view is inflated, each tab label is
 * replaced by a TextView so the selected tab can be drawn bold, the league's clubs are loaded from
 * DBHelper into clubList, and then the first tab's statistics are drawn. Selecting a tab clears teamView and
 * calls one show method per statistic, chosen by tab position, so clubList must be filled before
 * any selection fires. Each setup stage logs its elapsed milliseconds under the "Performance" tag.
 */
package lanvovan.footballerlifelite.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Database.AssetHelper;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;

public class TeamStatisticsFragment extends  Fragment
{
    private TabLayout tabLayout;
    private LinearLayout teamView;
    private List<Club> clubList;
    /**
     * Position of the tab last passed to updateTeamStatistics; it starts at 0, matching the first
     * tab.
     */
    private int currentView=0;
    /**
     * League to show; 0 makes initClubList fall back to the league of Character.currentClub.
     */
    private int competitionId=0;

    /**
     * The id is written straight to the field, so passing 0 keeps the current-club fallback.
     */
    public static TeamStatisticsFragment newInstance(int competitionId) {
        TeamStatisticsFragment fragment = new TeamStatisticsFragment();
        fragment.competitionId = competitionId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_team_statistics,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each checkpoint time becomes the start of the next stage, so every logged difference
        // covers one stage only. The final log measures from startTime to cover the whole method.
        long startTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Start time: " + startTime);
        super.onViewCreated(view, savedInstanceState);
        long superEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | super.onViewCreated completed, time: " + (superEndTime - startTime) + "ms");

        // 初始化视图
        tabLayout = view.findViewById(R.id.tabLayout);
        long findTabLayoutEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Find tabLayout completed, time: " + (findTabLayoutEndTime - superEndTime) + "ms");

        teamView = view.findViewById(R.id.teamView);
        long findTeamViewEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Find teamView completed, time: " + (findTeamViewEndTime - findTabLayoutEndTime) + "ms");

        // 为每个Tab设置自定义布局
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // A plain TextView copies each tab's text, staying blank when the tab has none, so the
            // listener below can switch its typeface between normal and bold.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(getContext());
                CharSequence text = tab.getText();
                if (text != null) {
                    textView.setText(text);
                }
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(null, Typeface.NORMAL);
                tab.setCustomView(textView);
            }
        }
        long tabConfigEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Tab configuration completed, time: " + (tabConfigEndTime - findTeamViewEndTime) + "ms");

        // 设置Tab选中监听器，用于更新选中状态的字体样式
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selecting a tab bolds its label and rebuilds teamView, and unselecting restores
            // normal weight. Reselecting only re-applies bold and does not rebuild the content.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTypeface(null, Typeface.BOLD);
                }
                updateTeamStatistics(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTypeface(null, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTypeface(null, Typeface.BOLD);
                }
            }
        });
        long listenerSetEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Listener set completed, time: " + (listenerSetEndTime - tabConfigEndTime) + "ms");

        // 设置初始选中状态的字体样式
        if (tabLayout.getTabCount() > 0) {
            // The listener only reacts to later selection changes, so the first tab's bold weight
            // is applied directly here.
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            if (firstTab != null && firstTab.getCustomView() instanceof TextView) {
                ((TextView) firstTab.getCustomView()).setTypeface(null, Typeface.BOLD);
            }
        }
        long tabInitEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Tab initialization completed, time: " + (tabInitEndTime - listenerSetEndTime) + "ms");

        // 初始化数据
        initClubList();
        long initClubListEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | initClubList completed, time: " + (initClubListEndTime - tabInitEndTime) + "ms");

        // The first tab is already selected once inflated, so select() would only reach
        // onTabReselected; its statistics are drawn directly.
        updateTeamStatistics(0);
        long endTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Completed, total time: " + (endTime - startTime) + "ms");
    }

    /**
     * Called before the first tab is selected, so clubList is filled by the time a show method
     * could read it.
     */
    private void initClubList() {
        long startTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[initClubList] | Start time: " + startTime);
        
        // A competitionId of 0 resolves to the current club's league id, so newInstance(0) shows
        // the player's own league.
        Map<Integer,Club> clubMap = DBHelper.loadClubMapByLeagueId(competitionId==0 ? lanvovan.footballerlifelite.Subject.Character.currentClub.getLeagueId() : competitionId);
        long loadClubMapEndTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[initClubList] | loadClubMapByLeagueId completed, time: " + (loadClubMapEndTime - startTime) + "ms");
        
        // The list takes the map's values in the map's own iteration order; an empty map gives an
        // empty list.
        clubList = new ArrayList<>(clubMap.values());
        long endTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[initClubList] | Completed, total time: " + (endTime - startTime) + "ms");
    }

    /**
     * Positions 0 to 4 map to the five statistics. Any other position leaves teamView empty,
     * because its views were already removed and no case matches.
     */
    private void updateTeamStatistics(int position) {
        currentView = position;
        // Cleared before dispatch so that views from the previously selected tab do not stack
        // under the new ones.
        teamView.removeAllViews();

        switch(position) {
            case 0: // 攻破球门个数
                showGoalStatistics();
                break;
            case 1: // 自由丢球个数
                showConcededStatistics();
                break;
            case 2: // 扑救点球个数
                showSaveStatistics();
                break;
            case 3: // 黄牌个数
                showYellowCardStatistics();
                break;
            case 4: // 红牌个数
                showRedCardStatistics();
                break;
        }
    }

    /**
     * Each show method is entered with teamView already empty and currentView set to its tab
     * position.
     */
    private void showGoalStatistics() {
        displayTeamStatistics(countGoals(true));
    }

    private void showConcededStatistics() {
        displayTeamStatistics(countGoals(false));
    }

    /**
     * Left empty: no season record of penalty saves is kept, neither in the statistics table nor
     * in the matches table.
     */
    private void showSaveStatistics() {
    }

    private void showYellowCardStatistics() {
        displayTeamStatistics(countCards(false));
    }

    private void showRedCardStatistics() {
        displayTeamStatistics(countCards(true));
    }

    private int getLeagueId() {
        return competitionId==0 ? lanvovan.footballerlifelite.Subject.Character.currentClub.getLeagueId() : competitionId;
    }

    /**
     * Goals each club of clubList scored (or, with scored false, let in) in the finished matches
     * of this league's current season, in clubList order.
     */
    private int[] countGoals(boolean scored) {
        int leagueId = getLeagueId();
        int year = DBHelper.loadCompetition(leagueId).getYearOfCurrentSeason();
        int[] counts = new int[clubList.size()];
        for (int i = 0; i < clubList.size(); i++) {
            int clubId = clubList.get(i).getId();
            for (MatchInfo matchInfo : DBHelper.loadMatchInfoByCompetitionAndTeam(year, leagueId, clubId)) {
                if (matchInfo.isFinish()) {
                    counts[i] += (matchInfo.getHomeClubId() == clubId) == scored ? matchInfo.getHomeScore() : matchInfo.getAwayScore();
                }
            }
        }
        return counts;
    }

    /**
     * Yellow (or, with red true, red) cards of each club's players in this league's current
     * season statistics, in clubList order.
     */
    private int[] countCards(boolean red) {
        int leagueId = getLeagueId();
        int year = DBHelper.loadCompetition(leagueId).getYearOfCurrentSeason();
        int[] counts = new int[clubList.size()];
        for (int i = 0; i < clubList.size(); i++) {
            for (PlayerStatistics playerStatistics : DBHelper.loadAllPlayerStatistics(year, clubList.get(i).getId(), leagueId)) {
                counts[i] += red ? playerStatistics.getSeasonRedCard() : playerStatistics.getSeasonYellowCard();
            }
        }
        return counts;
    }

    /**
     * One row per club, most first, as PlayerStatisticsFragment lists players. The key is
     * count*100 plus the club's place in clubList, so equal counts never collide.
     */
    private void displayTeamStatistics(int[] counts) {
        TreeMap<Integer, Club> clubMap = new TreeMap<>(new Comparator<Integer>() {
            public int compare(Integer key1, Integer key2) {
                return key2 - key1;
            }
        });
        for (int i = 0; i < clubList.size(); i++) {
            clubMap.put(counts[i] * 100 + i, clubList.get(i));
        }
        int i = 1;
        for (Map.Entry<Integer, Club> entry : clubMap.entrySet()) {
            LinearLayout clubLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_player_statistics, null);
            TextView rank = clubLayout.findViewById(R.id.rank);
            ImageView logo = clubLayout.findViewById(R.id.teamImage);
            TextView team = clubLayout.findViewById(R.id.team);
            TextView sum = clubLayout.findViewById(R.id.statistics);

            rank.setText(String.valueOf(i));
            logo.setImageDrawable(AssetHelper.loadClubLogo(entry.getValue().getId()));
            team.setText(entry.getValue().getName());
            sum.setText(String.valueOf(entry.getKey() / 100));

            teamView.addView(clubLayout);
            i++;
        }
    }

}
