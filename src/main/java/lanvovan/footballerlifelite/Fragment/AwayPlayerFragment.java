/*
 * Shows per-player statistics for the away side of a match in two containers, one for starting
 * players and one for substitutes. Both are filled by LineupAssist.addPlayerStatistics from the
 * player maps and statistics held by the shared MatchHandler. The fragment registers with the
 * hosting MatchActivity's fragment adapter in onCreate and unregisters in onDestroy, so match
 * updates reach onMatchInfoUpdated only in between. A visibility flag, set by onResume/onPause and
 * by setFragmentVisible, decides whether an update redraws the lists, and the isAdded and getView
 * checks ensure the containers exist first.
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

public class AwayPlayerFragment extends Fragment implements MatchInfo.MatchInfoUpdateListener {


    /**
     * Starter and substitute containers, both assigned in onCreateView and null before it.
     */
    private LinearLayout awayStart;
    private LinearLayout awaySub;
    private boolean isFragmentVisible = false; // 可见性标志
    private MatchInfo matchInfo;
    /**
     * Supplies the away player maps and statistics; every redraw reads from it, not from
     * matchInfo.
     */
    MatchHandler matchHandler;

    public AwayPlayerFragment() {
        // Required by the fragment manager when re-creating the fragment.
    }

    public AwayPlayerFragment(MatchInfo matchInfo, MatchHandler matchHandler) {
        this.matchHandler = matchHandler;
        this.matchInfo = matchInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 将fragment注册为更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            // Registration happens only when the host is a MatchActivity whose adapter already
            // exists at this point; otherwise this fragment never receives updates.
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().addUpdateListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_team_statistics, container, false);

        awayStart = view.findViewById(R.id.teamStart);
        awaySub = view.findViewById(R.id.teamSub);
        
        // 设置为客场球员统计
        if (matchHandler != null) {
            LineupAssist.addPlayerStatistics(view.getContext(), awayStart, matchHandler.getAwayOnMatchPlayerMap(), 
                                            matchHandler.getAwayPlayerStatistics(), true);
            LineupAssist.addPlayerStatistics(view.getContext(), awaySub, matchHandler.getAwaySubPlayerMap(), 
                                            matchHandler.getAwayPlayerStatistics(), false);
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
                LineupAssist.addPlayerStatistics(getContext(), awayStart, matchHandler.getAwayOnMatchPlayerMap(), 
                                             matchHandler.getAwayPlayerStatistics(), true);
                LineupAssist.addPlayerStatistics(getContext(), awaySub, matchHandler.getAwaySubPlayerMap(), 
                                             matchHandler.getAwayPlayerStatistics(), false);
            }
        }
    }

    @Override
    public void onMatchInfoUpdated(MatchInfo matchInfo) {
        // 保存最新的比赛信息，但只在fragment可见时更新UI
        this.matchInfo = matchInfo;
        
        // Updates that arrive while paused or before the view exists are not drawn, and onResume
        // does not redraw. The lists catch up on the next setFragmentVisible(true) or the next
        // update, both of which read matchHandler's current data.
        if (isFragmentVisible && isAdded() && getView() != null) {
            // 更新球员统计信息
            if (matchHandler != null) {
                LineupAssist.addPlayerStatistics(getContext(), awayStart, matchHandler.getAwayOnMatchPlayerMap(), 
                                             matchHandler.getAwayPlayerStatistics(), true);
                LineupAssist.addPlayerStatistics(getContext(), awaySub, matchHandler.getAwaySubPlayerMap(), 
                                             matchHandler.getAwayPlayerStatistics(), false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // 取消注册更新监听器
        if (getActivity() != null && getActivity() instanceof MatchActivity) {
            // Mirrors the registration in onCreate, so the adapter stops calling back into this
            // destroyed fragment.
            MatchActivity matchActivity = (MatchActivity) getActivity();
            if (matchActivity.getFragmentAdapter() != null) {
                matchActivity.getFragmentAdapter().removeUpdateListener(this);
            }
        }
    }
}
