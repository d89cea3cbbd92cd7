/*
 * Supplies the four pages of the match screen to a ViewPager2 and relays MatchInfo changes to
 * registered listeners. createFragment builds a fresh page for each position, passing the current
 * MatchInfo; the data and player pages also receive the MatchHandler, so setMatchHandler must run
 * before those pages are created. updateMatchInfo stores the new MatchInfo for pages created later
 * and then calls each listener in registration order.
 */
package lanvovan.footballerlifelite.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Thread.MatchHandler;

public class MatchFragmentAdapter extends FragmentStateAdapter {

    /**
     * A plain list, so the same listener can be registered twice and will then be called twice.
     * Listeners must not add or remove themselves from inside onMatchInfoUpdated, because the
     * for-each loop in updateMatchInfo would then fail.
     */
    private List<MatchInfo.MatchInfoUpdateListener> listeners = new ArrayList<>();
    MatchHandler matchHandler;
    private MatchInfo matchInfo;
    
    public MatchFragmentAdapter(@NonNull FragmentActivity fragmentActivity, MatchInfo matchInfo) {
        super(fragmentActivity);
        this.matchInfo = matchInfo;
    }
    
    public void setMatchHandler(MatchHandler matchHandler) {
        this.matchHandler = matchHandler;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Any position other than 1–3 falls back to a new event page; getItemCount limits
        // ViewPager2 to positions 0–3.
        switch (position) {
            case 0:
                fragment = new MatchEventFragment(matchInfo);
                break;
            case 1:
                fragment = new MatchDataFragment(matchInfo, matchHandler);
                break;
            case 2:
                fragment = new HomePlayerFragment(matchInfo, matchHandler);
                break;
            case 3:
                fragment = new AwayPlayerFragment(matchInfo, matchHandler);
                break;
            default:
                fragment = new MatchEventFragment(matchInfo);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 4;
    }
    
    /**
     * 获取指定位置Fragment的标签
     * @param position Fragment位置
     * @return Fragment标签
     */
    public static String getFragmentTag(int position) {
        // Tags follow the same position order as createFragment, including the event-page default.
        switch (position) {
            case 0:
                return "MATCH_EVENT_FRAGMENT";
            case 1:
                return "MATCH_DATA_FRAGMENT";
            case 2:
                return "HOME_PLAYER_FRAGMENT";
            case 3:
                return "AWAY_PLAYER_FRAGMENT";
            default:
                return "MATCH_EVENT_FRAGMENT";
        }
    }
    
    /**
     * 设置Fragment可见性（未实现，不做任何处理）
     * @param position Fragment位置
     * @param visible 是否可见
     */
    public void setFragmentVisible(int position, boolean visible) {
    }
    
    /**
     * 获取指定位置的Fragment实例（未实现，始终返回null）
     * @param position Fragment位置
     * @return Fragment实例
     */
    private Fragment getFragmentAtPosition(int position) {
        return null;
    }
    
    /**
     * 添加MatchInfo更新监听器
     * @param listener 监听器
     */
    public void addUpdateListener(MatchInfo.MatchInfoUpdateListener listener) {
        listeners.add(listener);
    }
    
    /**
     * 移除MatchInfo更新监听器
     * @param listener 监听器
     */
    public void removeUpdateListener(MatchInfo.MatchInfoUpdateListener listener) {
        // Removes only the first entry equal to the listener; an absent listener is ignored.
        listeners.remove(listener);
    }
    
    /**
     * 通知所有监听器MatchInfo更新
     * @param newMatchInfo 新的MatchInfo实例
     */
    public void updateMatchInfo(MatchInfo newMatchInfo) {
        this.matchInfo = newMatchInfo;
        for (MatchInfo.MatchInfoUpdateListener listener : listeners) {
            listener.onMatchInfoUpdated(newMatchInfo);
        }
    }
}
