/*
 * Shows per-player statistics for the home side of a match, splitting players into a starting
 * container and a substitute container. Both are drawn by LineupAssist.addPlayerStatistics from
 * the home maps and statistics of the shared MatchHandler. Between onCreate and onDestroy the
 * fragment is registered as an update listener on the MatchActivity's fragment adapter. Updates
 * redraw the lists only while the visibility flag is set and the view exists; the flag is toggled
 * by onResume/onPause and by setFragmentVisible.
 */
package lanvovan.footballerlifelite.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import lanvovan.footballerlifelite.Activity.MatchActivity;
import lanvovan.footballerlifelite.Assist.LineupAssist;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Thread.MatchHandler;

public class HomePlayerFragment extends Fragment implements MatchInfo.MatchInfoUpdateListener {
    

    /**
     * Assigned in onCreateView; null until then, which is why redraws check getView first.
     */
    private LinearLayout homeStart;
    private LinearLayout homeSub;
    private boolean isFragmentVisible = false; // 可见性标志
    private MatchInfo matchInfo;
    /**
     * Every redraw reads the home data from here; the stored matchInfo is not used for drawing.
     */
    MatchHandler matchHandler;

    public HomePlayerFragment() {
        // Required by the fragment manager when re-creating the fragment.
    }

    public HomePlayerFragment(MatchInfo matchInfo, MatchHandler matchHandler) {
        this.matchInfo = matchInfo;
        this.matchHandler = matchHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 将fragment注册为更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            // If the host is not a MatchActivity, or its adapter is still null at this point, the
            // fragment is never registered and gets no updates.
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().addUpdateListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_team_statistics, container, false);

        homeStart = view.findViewById(R.id.teamStart);
        homeSub = view.findViewById(R.id.teamSub);
        
        // 设置为主场球员统计
        if (matchHandler != null) {
            LineupAssist.addPlayerStatistics(view.getContext(), homeStart, matchHandler.getHomeOnMatchPlayerMap(),
                    matchHandler.getHomePlayerStatistics(),true);
            LineupAssist.addPlayerStatistics(view.getContext(), homeSub, matchHandler.getHomeSubPlayerMap(),
                    matchHandler.getHomePlayerStatistics(),false);
        }

        return view;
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
        if (isFragmentVisible && isAdded() && getView() != null) {
            if (matchHandler != null) {
                LineupAssist.addPlayerStatistics(getContext(), homeStart, matchHandler.getHomeOnMatchPlayerMap(),
                                             matchHandler.getHomePlayerStatistics(),true);
                LineupAssist.addPlayerStatistics(getContext(), homeSub, matchHandler.getHomeSubPlayerMap(),
                                             matchHandler.getHomePlayerStatistics(),false);
            }
        }
    }

    @Override
    public void onMatchInfoUpdated(MatchInfo matchInfo) {
        // 保存最新的比赛信息，但只在fragment可见时更新UI
        this.matchInfo = matchInfo;
        
        // Updates received while paused are skipped for the UI, and resuming does not redraw by
        // itself. A later update or setFragmentVisible(true) redraws from matchHandler's current
        // data.
        if (isFragmentVisible && isAdded() && getView() != null) {
            // 更新球员统计信息
            if (matchHandler != null) {
                LineupAssist.addPlayerStatistics(getContext(), homeStart, matchHandler.getHomeOnMatchPlayerMap(),
                                             matchHandler.getHomePlayerStatistics(),true);
                LineupAssist.addPlayerStatistics(getContext(), homeSub, matchHandler.getHomeSubPlayerMap(),
                                             matchHandler.getHomePlayerStatistics(),false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // 取消注册更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            // Undoes the registration from onCreate so the adapter no longer notifies this
            // fragment after it is destroyed.
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().removeUpdateListener(this);
            }
        }
    }
}
