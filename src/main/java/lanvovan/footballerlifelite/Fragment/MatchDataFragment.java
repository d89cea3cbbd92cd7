/*
 * Compares home and away team totals for shots, saves and tackles, showing each as a number and as
 * a progress-bar share. Three row views are inflated once in onCreateView and kept in
 * statisticsLayouts. addStatistics clears the container and re-adds those same rows after filling
 * them from MatchHandler's home and away MatchStatistics. The fragment registers with the
 * MatchActivity's adapter for updates and redraws only while its visibility flag is set and its
 * view exists, so the rows stay empty until the first such refresh.
 */
package lanvovan.footballerlifelite.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Thread.MatchHandler;

public class MatchDataFragment extends Fragment implements MatchInfo.MatchInfoUpdateListener {

    private LinearLayout dataLayout;
    LinearLayout statisticsLayout;
    /**
     * Keys 0..2 map to reused row views. Each key is the same index used in statisticsItemNames
     * and in the arrays from getClubStatistics.
     */
    TreeMap<Integer, LinearLayout> statisticsLayouts;
    /**
     * Labels in the order shots, saves, tackles, matching getClubStatistics. The array's length
     * drives the loop in addStatistics, so it must not exceed the three rows built in
     * onCreateView.
     */
    String[] statisticsItemNames = new String[]{"射门", " 扑救", " 抢断"};
    private boolean isFragmentVisible = false; // 可见性标志
    private MatchInfo matchInfo;
    MatchHandler matchHandler;

    public MatchDataFragment() {
        // Required by the fragment manager when re-creating the fragment.
    }

    public MatchDataFragment(MatchInfo matchInfo, MatchHandler matchHandler) {
        this.matchInfo = matchInfo;
        this.matchHandler = matchHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将fragment注册为更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().addUpdateListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_data, container, false);

        dataLayout = view.findViewById(R.id.matchDataLayout);
        statisticsLayout = view.findViewById(R.id.statisticsLayout);

        statisticsLayouts = new TreeMap<Integer, LinearLayout>(){};
        LinearLayout linearLayout;
        for (int i=0; i<3; i++) {
            // Inflated with no parent, so each row stays detached until addStatistics adds it to
            // statisticsLayout.
            linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_match_statistics, null);
            statisticsLayouts.put(i, linearLayout);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消注册更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().removeUpdateListener(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentVisible = false;
    }

    // 显式设置fragment可见性
    public void setFragmentVisible(boolean visible) {
        isFragmentVisible = visible;

        // 当fragment变为可见时立即更新UI
        if (isFragmentVisible && isAdded() && getView() != null && matchHandler != null) {
            addStatistics();
        }
    }

    @Override
    public void onMatchInfoUpdated(MatchInfo matchInfo) {
        // 保存最新的比赛信息，但只在fragment可见时更新UI
        this.matchInfo = matchInfo;

        if (isFragmentVisible && isAdded() && getView() != null && matchHandler != null) {
            // 更新比赛统计信息
            addStatistics();
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public LinearLayout getDataLayout() {
        return this.dataLayout;
    }

    private void addStatistics() {

        // Removing all children first detaches the cached rows. Adding them again below then
        // neither fails for a view that already has a parent nor duplicates rows.
        statisticsLayout.removeAllViews();

        // Both sides are read fresh from matchHandler on each call, so matchHandler must be
        // non-null here.
        int[] homeStatistics = getClubStatistics(matchHandler.getHomeMatchStatistics());
        int[] awayStatistics = getClubStatistics(matchHandler.getAwayMatchStatistics());


        for (int i=0; i<statisticsItemNames.length; i++) {

            LinearLayout linearLayout = statisticsLayouts.get(i);
            TextView statisticsItemText  = linearLayout.findViewById(R.id.statistic_item);
            statisticsItemText.setText(statisticsItemNames[i]);
            // Each bar shows its side's share of the combined total: home is passed against away,
            // then the arguments are swapped for the away side.
            setClubStatistics((TextView) linearLayout.findViewById(R.id.home_statistic),
                    (ProgressBar) linearLayout.findViewById(R.id.home_statistic_bar), homeStatistics[i], awayStatistics[i]);
            setClubStatistics((TextView) linearLayout.findViewById(R.id.away_statistic),
                    (ProgressBar) linearLayout.findViewById(R.id.away_statistic_bar), awayStatistics[i], homeStatistics[i]);
            statisticsLayout.addView(linearLayout);
        }
    }

    private void setClubStatistics(TextView textView, ProgressBar progressBar, int statistic, int anotherStatistic) {
        textView.setText(String.valueOf(statistic));
        // The share is a truncated percentage: home 3 and away 1 give 3/4*100 = 75 and 1/4*100 =
        // 25. When both are 0, the double division yields NaN, which the int cast turns into 0.
        progressBar.setProgress((int) ((double) statistic / (double) (statistic + anotherStatistic) * 100));
    }

    private int[] getClubStatistics(MatchStatistics matchStatistics) {
        // This order must match statisticsItemNames: shots, saves, tackles.
        return new int[]{matchStatistics.getShoot(), matchStatistics.getSave(), matchStatistics.getTackle()};
    }
}
