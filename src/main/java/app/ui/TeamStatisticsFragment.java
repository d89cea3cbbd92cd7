/*
 * Shows the clubs of one league under a row of tabs. newInstance stores the league id and
 * onCreateView inflates the layout. onViewCreated then finds the TabLayout and teamView, gives
 * each tab a TextView whose weight the listener switches between bold and normal, loads the club
 * list and selects tab 0. Every tab selection goes through switchTeam, which stores the position
 * in selectedTab and empties teamView, and both setup methods log each stage's elapsed
 * milliseconds under the Performance tag.
 */
package app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.data.GameDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lanvovan.footballerlifelite.Club;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;

/**
 * 球队统计页面，按联赛加载俱乐部列表，并通过tab切换显示内容
 */
public class TeamStatisticsFragment extends Fragment {
    /**
     * 对应布局中的TabLayout和LinearLayout
     */
    public TabLayout tabLayout;
    /**
     * Null until onViewCreated assigns it, so switchTeam or setSelectedTab called before the view
     * exists throws NullPointerException at removeAllViews.
     */
    public LinearLayout teamView;
    /**当前选中的tab位置*/
    public int selectedTab = 0;
    /**
     * 当前联赛的俱乐部列表
     */
    public List<Club.ClubBudget> clubs;
    /**
     * 联赛ID，为0时使用当前俱乐部所在的联赛
     */
    public int leagueId=0;

    /**
     * 记录选中的tab并清空teamView
     * @param index 选中的tab位置
     */
    public final void switchTeam(int index){
        selectedTab = index;
        teamView.removeAllViews();
    }

    /**
     * 供外部切换指定Fragment的tab
     */
    public static void setSelectedTab(TeamStatisticsFragment fragment, int index){
        fragment.switchTeam(index);
    }

    /**
     * 创建指定联赛ID的实例
     */
    public static TeamStatisticsFragment newInstance(int leagueId) {
        TeamStatisticsFragment teamFragment = new TeamStatisticsFragment();
        // The id lives only in this field, not in the fragment arguments, so an instance the
        // system recreates starts with leagueId 0 and loads the current club's league.
        teamFragment.leagueId=leagueId;
        return teamFragment;
    }

    /**
     * 加载布局，视图的查找和初始化在onViewCreated（）中完成
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; true would add it there a second time.
        return inflater.inflate(R.layout.fragment_team_statistic, container, false);
    }

    public final void resetLayout() {
    }

    public final void initClubList() {
        long startTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[initClubList] | Start time: " + startTime);

        // 0 means the current club's league: with leagueId 0 and a current club in league 3,
        // league 3 loads, while leagueId 5 loads league 5 whatever the current club is. With 0,
        // Character.currentClub must be non-null.
        HashMap clubMap = GameDatabase.loadClubMapByLeagueId(leagueId==0? Character.currentClub.getLeagueId():leagueId);

        long afterLoadMap = System.currentTimeMillis();
        long loadMapTime = afterLoadMap - startTime;
        Log.d("Performance", "TeamStatisticsFragment[initClubList] | loadClubMapByLeagueId completed, time: " + loadMapTime + "ms");

        // The values are copied into a new list, so its order follows HashMap iteration, which is
        // unspecified, and later changes to the map do not reach clubs.
        clubs=new ArrayList<>(clubMap.values());

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        Log.d("Performance", "TeamStatisticsFragment[initClubList] | Completed, total time: " + totalTime + "ms");
    }
    public final void refreshStats() {
    }
    public final void releaseListeners() {
    }
    public final void prepareTabs() {
    }

    public final void notifyDataChanged() {
    }

    /**
     * 查找视图，为各tab设置自定义文字视图和选中监听，加载俱乐部列表后选中第一个tab。
     * 各步骤耗时输出到日志。
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each checkpoint below logs the milliseconds since the previous one, and the final log
        // gives the total since this start time.
        long startTime = System.currentTimeMillis();
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Start time: " + startTime);

        long afterSuperTime = System.currentTimeMillis();
        long superTime = afterSuperTime - startTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | super.onViewCreated completed, time: " + superTime + "ms");

        tabLayout=view.findViewById(R.id.team_tablayout);

        long afterTabLayoutTime = System.currentTimeMillis();
        long tabLayoutFindTime = afterTabLayoutTime - afterSuperTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Find tabLayout completed, time: " + tabLayoutFindTime + "ms");

        teamView=view.findViewById(R.id.team_view);

        long afterTeamViewTime = System.currentTimeMillis();
        long teamViewFindTime = afterTeamViewTime - afterTabLayoutTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Find teamView completed, time: " + teamViewFindTime + "ms");

        // 遍历 TabLayout 的所有 tabs 并为每个 tab 设置自定义视图，确保字体大小一致
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // 创建自定义视图并设置样式
                TextView customView = new TextView(getContext());
                // 从默认 tab 的文本创建自定义视图文本，避免 null
                CharSequence tabText = tab.getText();
                if (tabText != null) {
                    customView.setText(tabText);
                }
                // The one-argument setTextSize uses scaled pixels, so this is 14sp.
                customView.setTextSize(14); // 设置字体大小
                customView.setGravity(Gravity.CENTER); // 设置文字居中
                // 使用 setTypeface 方法设置字体样式
                customView.setTypeface(null, Typeface.NORMAL); // 默认为普通字体
                // 将自定义视图设置给 tab
                tab.setCustomView(customView);
            }
        }

        long afterTabConfigTime = System.currentTimeMillis();
        long tabConfigTime = afterTabConfigTime - afterTeamViewTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Tab configuration completed, time: " + tabConfigTime + "ms");

        // 设置 tabLayout 的监听器
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 确保自定义视图不为 null
                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTypeface(null, Typeface.BOLD); // 设置加粗字体
                }
                switchTeam(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 确保自定义视图不为 null
                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTypeface(null, Typeface.NORMAL); // 恢复常规字体
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 确保自定义视图不为 null
                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTypeface(null, Typeface.BOLD); // 设置加粗字体
                }
            }
        });

        long afterListenerTime = System.currentTimeMillis();
        long listenerTime = afterListenerTime - afterTabConfigTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Listener set completed, time: " + listenerTime + "ms");

        // 加粗第一个tab的文字显示
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab initialTab = tabLayout.getTabAt(0); // 获取第一个 tab
            if (initialTab != null && initialTab.getCustomView() instanceof TextView) {
                ((TextView) initialTab.getCustomView()).setTypeface(null, Typeface.BOLD); // 设置加粗字体
            }
        }

        long afterBoldTime = System.currentTimeMillis();
        long boldTime = afterBoldTime - afterListenerTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Tab initialization completed, time: " + boldTime + "ms");

        // Runs on the main thread inside onViewCreated, so view setup waits for the whole database
        // load.
        initClubList();

        long afterGetClubsTime = System.currentTimeMillis();
        long getClubsTime = afterGetClubsTime - afterBoldTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | initClubList completed, time: " + getClubsTime + "ms");

        // If another tab was selected, select() fires onTabSelected, which already calls
        // switchTeam(0); the call below then sets the same index again and clears an already empty
        // teamView.
        tabLayout.getTabAt(0).select();
        // 第一个tab默认已选中时只会触发重选回调，这里直接切换
        switchTeam(0);

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        Log.d("Performance", "TeamStatisticsFragment[onViewCreated] | Completed, total time: " + totalTime + "ms");
    }
}
