/*
 * Supplies the four pages of a ViewPager2: LeagueRankingFragment, ScheduleFragment,
 * PlayerStatisticsFragment and TeamStatisticsFragment, each built for the current competitionId.
 * Created fragments are cached per position. getItemId folds competitionId into every item id. As
 * a result, updateCompetitionId clears the cache and notifies, the pager sees new ids, and fresh
 * pages are built for the new competition.
 */
package lanvovan.footballerlifelite.Fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class LeagueStatisticsFragmentAdapter extends FragmentStateAdapter {

    /**
     * Both arrays are indexed by position 0..3 and must stay the same length as getItemCount.
     */
    private Fragment[] cachedFragments = new Fragment[4]; // 缓存Fragment对象
    private boolean[] fragmentsCreated = new boolean[4]; // 标记Fragment是否已创建
    private int competitionId;

    public LeagueStatisticsFragmentAdapter(@NonNull FragmentActivity fragmentActivity, int competitionId) {
        super(fragmentActivity);
        this.competitionId = competitionId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // 如果Fragment已经创建，直接返回缓存的实例
        if (fragmentsCreated[position] && cachedFragments[position] != null) {
            return cachedFragments[position];
        }

        Fragment fragment;
        
        switch (position) {
            case 0:
                fragment = new LeagueRankingFragment();
                // 传递competitionId给fragment
                Bundle bundle = new Bundle();
                bundle.putInt("competitionId", competitionId);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new ScheduleFragment(competitionId);
                break;
            case 2:
                fragment = PlayerStatisticsFragment.newInstance(competitionId);
                break;
            case 3:
                // 创建TeamStatisticsFragment实例并传递competitionId
                fragment = TeamStatisticsFragment.newInstance(competitionId);
                break;
            default:
                fragment = new LeagueRankingFragment();
                break;
        }
        
        // 缓存Fragment实例
        cachedFragments[position] = fragment;
        fragmentsCreated[position] = true;
        
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 4; // 4个Fragment：积分榜、赛程、球员统计、球队统计
    }
    
    // 更新CompetitionId并重新创建Fragment
    public void updateCompetitionId(int newCompetitionId) {
        this.competitionId = newCompetitionId;
        // 重置所有Fragment状态，强制重新创建
        for (int i = 0; i < fragmentsCreated.length; i++) {
            fragmentsCreated[i] = false;
            cachedFragments[i] = null;
        }
        notifyDataSetChanged(); // 通知数据已变化，触发重新创建Fragment
    }
    
    // 方法：预创建所有Fragment
    public void preCreateAllFragments() {
        // Fills the cache for every position in advance, so later createFragment calls return
        // these same instances.
        for (int i = 0; i < getItemCount(); i++) {
            createFragment(i);
        }
    }
    
    @Override
    public long getItemId(int position) {
        // 使用 competitionId 和 position 组合生成唯一ID
        return (long) competitionId << 2 | position;
    }
    
    @Override
    public boolean containsItem(long itemId) {
        // 从组合ID中提取 position
        int position = (int)(itemId & 3); // 3 = 0b11
        return position >= 0 && position < 4 && (itemId >> 2) == competitionId;
    }
}
