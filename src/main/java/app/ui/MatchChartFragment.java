/*
 * Shows two lineup lists for a live match, filled from a MatchHandler passed to the constructor,
 * and redraws them when the host reports new match info while the page is visible. It registers
 * with the MatchActivity pager adapter in onCreate and unregisters in onDestroy, so updates reach
 * it only between those calls. The visible flag follows onResume, onPause and setVisibleToUser.
 * Each redraw needs that flag, isAdded, an existing view and a non-null handler.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.TreeMap;

import app.match.MatchHandler;
import app.squad.LineupUi;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;

public class MatchChartFragment extends Fragment implements MatchInfo.MatchInfoUpdateListener {
    public MatchHandler stats;
    public MatchInfo matchInfo;

    public LinearLayout homeLayout, awayLayout;



    public boolean visible = false;
    /**
     * Forces the lineup container in the inflated layout to be visible, when the layout has one.
     */
    public final void showChartView(View view) {
        // 确保视图可见（预防性设置）
        View chartView = view.findViewById(R.id.ll_lineup);
        if (chartView != null) {
            chartView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The containers come from onCreateView and stats from the two-argument constructor. The first
     * container gets the starters and the second the substitutes, both from the away side's lists,
     * and the two share one stamina map.
     */
    public final void refreshCharts() {
        if (homeLayout == null || awayLayout == null || stats == null) {
            return;
        }
        TreeMap<Integer, Double> staminaMap = stats.getPlayerStamina();
        LineupUi.renderLineupRows(homeLayout.getContext(), homeLayout, stats.getAwayStarters(), stats.getAwayPlayerStats(), true, true, staminaMap, true);
        LineupUi.renderLineupRows(awayLayout.getContext(), awayLayout, stats.getAwaySubs(), stats.getAwayPlayerStats(), false, true, staminaMap, true);
    }
    /**
     * Leaves stats null, so refreshCharts returns at once until stats is assigned.
     */
    public MatchChartFragment() {
    }
    public MatchChartFragment(MatchInfo info, MatchHandler stats) {
        this.stats=stats;
        this.matchInfo=info;

    }
    /**
     * Lets the pager report visibility directly. Turning visible on redraws immediately when the
     * view exists.
     */
    public void setVisibleToUser(boolean isVisible){
        this.visible=isVisible;
        if (isVisible && isAdded() && getView() != null && stats != null) {
            refreshCharts();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ✅ 注册到适配器
        FragmentActivity activity = getActivity();
        // A fragment is registered only under a MatchActivity host whose pager adapter is set.
        // Under any other host it receives no updates.
        if (activity != null && activity instanceof MatchActivity) {
            MatchActivity mainActivity = (MatchActivity) activity;
            if (mainActivity.getPagerAdapter() != null) {
                mainActivity.getPagerAdapter().register(this);

            }
        }
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matchtrend, container, false);
        homeLayout =view.findViewById(R.id.chart_home_lineup);
        awayLayout=view.findViewById(R.id.chart_away_lineup);

        showChartView(view);
        // Draws once when the view is built, because later updates redraw only while visible.
        refreshCharts();

        return view;
    }
    @Override
    public void onDestroy() {
        // Removes this fragment from the same adapter registry it joined in onCreate, using the
        // same host checks.
        super.onDestroy();
        // ✅ 从适配器注销
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MatchActivity) {
            MatchActivity mainActivity = (MatchActivity) activity;
            if (mainActivity.getPagerAdapter() != null) {
                mainActivity.getPagerAdapter().unregister(this);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so match updates skip redrawing an off-screen page.
        visible=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        visible=true;

    }

    @Override
    public void onMatchInfoUpdated(MatchInfo infoManager) {
        // The new info is stored on every call, but the redraw is skipped unless the page is
        // visible, added and has a view.
        this.matchInfo = infoManager;
        if (visible && isAdded() && getView() != null && stats != null) {
            refreshCharts();
        }
    }


}
