/*
 * Supplies the four match tabs to a ViewPager2 and relays match-info updates to registered
 * listeners. Position 0, and any out-of-range position, gets an event fragment; 1 to 3 get stats,
 * trend and chart fragments that also receive the callback. updateMatchInfo stores the new info,
 * so fragments created afterwards start with it, and forwards it to each listener in registration
 * order.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.match.MatchHandler;
import lanvovan.footballerlifelite.Subject.MatchInfo;

public class MatchPagerAdapter extends FragmentStateAdapter {
    public MatchInfo matchInfo;
    public List<MatchInfo.MatchInfoUpdateListener> listeners = new ArrayList<>();
    public MatchHandler callback;

    public MatchPagerAdapter(FragmentActivity fragmentActivity, MatchInfo matchInfo) {
        super(fragmentActivity);
        this.matchInfo = matchInfo;
    }

    /**
     * createFragment reads the callback when a page is created, so it must be set before then to
     * reach that page.
     */
    public void setCallback(MatchHandler mCallback) {
        this.callback = mCallback;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment =  new MatchEventFragment(matchInfo);
                break;
            case 1:
                fragment =  new MatchStatsFragment(matchInfo, callback);
                break;
            case 2:
                fragment = new MatchTrendFragment(matchInfo, callback);
                break;
            case 3:
                fragment = new MatchChartFragment(matchInfo, callback);
                break;
            default:
                fragment =  new MatchEventFragment(matchInfo);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 4; // 四个选项卡
    }

    public final Fragment getFragmentOrNull(int position) {
        return null;
    }

    /**
     * Maps a position to a fixed tag, falling back to the event tag for unknown positions.
     */
    public static String fragmentTagForPosition(int position) {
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

    public void updateMatchInfo(MatchInfo newMatchInfo) {
        this.matchInfo = newMatchInfo;
        // 通知所有注册的监听器
        for (MatchInfo.MatchInfoUpdateListener listener : listeners) {
            listener.onMatchInfoUpdated(newMatchInfo);
        }
    }
    
    /**
     * No duplicate check: a listener added twice is notified twice, and removeListener drops one
     * occurrence per call.
     */
    public void addListener(MatchInfo.MatchInfoUpdateListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(MatchInfo.MatchInfoUpdateListener listener) {
        listeners.remove(listener);
    }
    
    public void onTabSelectionChanged(int position, boolean isSelected) {
    }
}
