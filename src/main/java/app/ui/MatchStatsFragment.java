/*
 * Shows a head-to-head comparison of shots, saves and tackles, one row per statistic with a number
 * and a share bar for each side. Rows are inflated once in onCreateView and kept in rowViews by
 * index. bindRows detaches them from rowContainer, refills their texts and bars from the
 * MatchHandler's home and away statistics, and adds them back in order. Like the other match
 * pages, it registers with the MatchActivity pager adapter between onCreate and onDestroy and
 * rebinds on info updates only while visible with a view. Nothing is bound in onCreateView, so
 * rows stay empty until the first such update or setVisibleToUser(true).
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.TreeMap;

import app.match.MatchHandler;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;

public class MatchStatsFragment extends Fragment implements MatchInfo.MatchInfoUpdateListener {
    public MatchHandler stats;
    public MatchInfo matchInfo;

    /**
     * These labels are indexed in parallel with packStats. Both must have the same order and
     * count, since bindRows reads both arrays with the same i.
     */
    public String[] statLabels = {"射门"," 扑救", " 抢断"};
    public TreeMap<Integer, LinearLayout> rowViews;

    public LinearLayout summaryLayout,rowContainer;
    public boolean visible = false;

    /**
     * The order is shoot, save, tackle, matching statLabels index for index.
     */
    public final int[] packStats(MatchStatistics stat) {
        return new int[]{
                stat.getShoot(),
                stat.getSave(),stat.getTackle()
        };
    }
    public final void bindRows() {
        // The reused rows are still children of rowContainer from the previous bind, and addView
        // throws for a view that already has a parent. All rows are therefore detached first.
        rowContainer.removeAllViews();
        int[] homeVals = packStats(stats.getHomeStats());
        int[] awayVals = packStats(stats.getAwayStats());
        for (int i = 0; i < statLabels.length; i++) {
            // 复用之前已填充的布局
            View reusableRow = rowViews.get(i);
            LinearLayout row = (LinearLayout) reusableRow;

            // 更新数据：标签值
            TextView label = row.findViewById(R.id.txt_statlabel);
            label.setText(statLabels[i]);
            // 主队数值与进度条同步
            TextView homeVal = row.findViewById(R.id.txt_leag);
            ProgressBar homeProg = row.findViewById(R.id.prog_leag);
            // Each side's bar shows its own share of the combined total, so the two bars of a row
            // add up to about 100.
            setStatRow(homeVal, homeProg, homeVals[i], awayVals[i]);

            // 客队数值与进度条同步
            TextView awayVal = row.findViewById(R.id.txt_cham);
            ProgressBar awayProg = row.findViewById(R.id.prog_cham);
            setStatRow(awayVal, awayProg, awayVals[i], homeVals[i]);
            rowContainer.addView(reusableRow);
        }
    }
    /**
     * The percent is truncated: 3 against 1 gives 3 / 4.0 = 0.75, so 75. When both values are 0, 0
     * / 0.0 is NaN and the int cast turns it into 0, so both bars stay empty without an exception.
     */
    public final void setStatRow(TextView value, ProgressBar prog, int myVal, int oppVal) {
        value.setText(String.valueOf(myVal));
        double total = myVal + oppVal;
        int percent = (int) ((myVal / total) * 100);
        prog.setProgress(percent);
    }
    public MatchStatsFragment() {
    }
    /**
     * This is the only constructor that sets stats. Every caller of bindRows here checks stats
     * first, so rows are bound only for fragments built this way or given stats later.
     */
    public MatchStatsFragment(MatchInfo info, MatchHandler stats) {
        this.matchInfo=info;
        this.stats = stats;

    }
    public LinearLayout getSummaryLayout() {
        return summaryLayout;
    }
    /**
     * Rebinds at once when shown, provided the view, and so rowViews, already exists.
     */
    public void setVisibleToUser(boolean isVisible){
        this.visible=isVisible;
        if (isVisible && isAdded() && getView() != null && stats != null) {
            bindRows();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ✅ 注册到适配器
        FragmentActivity activity = getActivity();
        // Registration needs a MatchActivity host whose pager adapter is already set.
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
        // 初始化最外层容器
        View view = inflater.inflate(R.layout.fragment_matchstats, container, false);
        summaryLayout = view.findViewById(R.id.ll_log);
        rowContainer = view.findViewById(R.id.lg_herocont);
        // Builds one row per label, keyed 0 to 2. Each row is inflated without a parent so
        // bindRows can add it to rowContainer itself.
        rowViews=new TreeMap<Integer,LinearLayout>(){{
           for (int r=0;r<statLabels.length;r++){
               LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.lg_summarize, null);
               this.put(r,row);
           }
        }};
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // ✅ 从适配器注销
        FragmentActivity activity = getActivity();
        // Leaves the adapter registry joined in onCreate, under the same host and adapter checks.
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
        // Cleared on pause so hidden pages skip rebinding.
        visible=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        visible=true;

    }

    @Override
    public void onMatchInfoUpdated(MatchInfo infoManager) {
        // Stores the new info, then rebinds from stats only when the page is visible, added and
        // has a view.
        this.matchInfo = infoManager;
        if (visible && isAdded() && getView() != null && stats != null) {
            bindRows();
        }
    }
}
