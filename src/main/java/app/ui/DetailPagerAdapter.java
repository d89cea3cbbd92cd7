/*
 * Supplies the four pages of a competition detail pager: league table, schedule, ranking and team
 * statistics, each built for the current competitionId. Item ids pack the competition id and the
 * page position into one long. Changing the competition through setCompetitionId therefore makes
 * every old id unknown to containsItem, and the pager rebuilds all pages. Built fragments are kept
 * per position in fragmentCache, and createdFlags marks which slots are filled.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * ViewPager2 适配器 - 管理四个Fragment
 */
public class DetailPagerAdapter extends FragmentStateAdapter {

    public int competitionId;
    
    // ✅ Fragment缓存，避免重复创建
    public Fragment[] fragmentCache = new Fragment[4];
    public boolean[] createdFlags = new boolean[4];

    public DetailPagerAdapter(FragmentActivity fragmentActivity, int competitionId) {
        super(fragmentActivity);
        this.competitionId = competitionId;
    }

    /**
     * ✅ 通过itemId的高位判断是否属于当前competitionId，低2位判断位置是否有效
     */
    @Override
    public boolean containsItem(long itemId) {
        // The low two bits hold the position. For itemId 22, 22 & 3 = 2 and 22 >> 2 = 5, so the
        // item belongs only while competitionId is 5.
        int index = (int) (itemId & 3);  // 取低2位
        return (itemId >> 2) == competitionId && index >= 0 && index < 4;
    }

    @Override
    public Fragment createFragment(int position) {
        // ✅ 缓存机制：避免重复创建Fragment
        if (createdFlags[position] && fragmentCache[position] != null) {
            return fragmentCache[position];
        }
        
        Fragment fragment;
        
        switch (position) {
            case 0:
                // 积分榜Fragment
                fragment = new LeagueRankingFragment();
                Bundle leagueRankingArgs = new Bundle();
                leagueRankingArgs.putInt("competitionId", competitionId);
                fragment.setArguments(leagueRankingArgs);
                break;
            case 1:
                // 赛程Fragment
                fragment = new ScheduleFragment(competitionId);
                break;
            case 2:
                // 排名Fragment
                fragment = RankingFragment.newInstance(competitionId);
                break;
            case 3:
                // 球队数据Fragment
                fragment = TeamStatisticsFragment.newInstance(competitionId);
                break;
            default:
                fragment = new LeagueRankingFragment();
        }
        
        // ✅ 缓存Fragment
        fragmentCache[position] = fragment;
        createdFlags[position] = true;
        
        return fragment;
    }

    @Override
    public int getItemCount() {
        // ✅ 四个Fragment的总数
        return 4;
    }

    /**
     * competitionId 5 and position 2 give (5 << 2) | 2 = 22. The position fits in the two bits
     * freed by the shift because it is 0 to 3.
     */
    @Override
    public long getItemId(int position) {
        // ✅ 使用(competitionId << 2 | position)确保不同competitionId的Fragment有不同的ID
        return ((long) competitionId << 2) | position;
    }
    
    /**
     * ✅ 预创建所有4个Fragment
     */
    public void createAllFragments() {
        // Fills every cache slot up front, so later createFragment calls for these positions
        // return the same instances.
        for (int i = 0; i < 4; i++) {
            createFragment(i);
        }
    }
    
    /**
     * ✅ 设置competitionId，清除所有缓存的Fragment并刷新适配器
     */
    public void setCompetitionId(int newCompetitionId) {
        // Ids from the old competition now fail containsItem. After notifyDataSetChanged the pager
        // drops those pages and calls createFragment again, which finds empty slots.
        this.competitionId = newCompetitionId;
        
        // 清除所有缓存的Fragment，强制重新创建
        for (int i = 0; i < 4; i++) {
            createdFlags[i] = false;
            fragmentCache[i] = null;
        }
        
        // 通知适配器数据已更新
        notifyDataSetChanged();
    }
}
