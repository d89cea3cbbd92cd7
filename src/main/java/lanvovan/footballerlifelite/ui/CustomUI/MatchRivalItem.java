/*
 * Renders one fixture row: the constructor inflates the schedule layout, binds the team and text
 * views, then delegates to setMatchInfo, which can be called again to rebind. A finished match
 * shows its score, the second leg of a two-legged knockout trophy tie adds an aggregate line, and
 * a recorded shootout adds a penalty line.
 */
package lanvovan.footballerlifelite.ui.CustomUI;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Trophy;

public class MatchRivalItem extends LinearLayout {

    private ImageTextView homeTeam;
    private ImageTextView awayTeam;
    private TextView score;
    private TextView penalty;
    private TextView previousResult;

    private MatchInfo currentMatchInfo;

    public MatchRivalItem(Context context, MatchInfo matchInfo, int season) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_schedule, this);
        homeTeam = findViewById(R.id.homeTeam);
        awayTeam = findViewById(R.id.awayTeam);
        awayTeam.setIsLeft(false);
        score = findViewById(R.id.vs);
        penalty = findViewById(R.id.penalty);
        previousResult = findViewById(R.id.previousResult);
        setMatchInfo(matchInfo, season);
    }

    public void setMatchInfo(MatchInfo matchInfo, int season) {
        currentMatchInfo = matchInfo;
        // A null match is still stored as current, but every view is left as it was.
        if (matchInfo == null) return;
        previousResult.setVisibility(View.GONE);
        penalty.setVisibility(View.GONE);
        homeTeam.setTeamInfo(matchInfo.getHomeClubId());
        awayTeam.setTeamInfo(matchInfo.getAwayClubId());
        highlightTeam(homeTeam, matchInfo.getHomeClubId());
        highlightTeam(awayTeam, matchInfo.getAwayClubId());
        if (matchInfo.isFinish()) {
            score.setText(matchInfo.getHomeScore() + " : " + matchInfo.getAwayScore());
            if (matchInfo.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue()) {
                Trophy trophyInfo = JSONHelper.loadTrophyById(matchInfo.getCompetitionId());
                if (!trophyInfo.isGroupStage()) {
                    if (trophyInfo.isDoubleRound()) {
                        if (matchInfo.getRound() == 2) {
                            previousResult.setVisibility(View.VISIBLE);
                            // Loads this season's matches in the competition involving the current
                            // home club; the first leg is the one with the same two clubs on
                            // swapped sides, and this match is the second leg.
                            ArrayList<MatchInfo> twoLegsResult = DBHelper.loadMatchInfoByCompetitionAndTeam(season, matchInfo.getCompetitionId(), matchInfo.getHomeClubId());
                            MatchInfo firstLeg = null;
                            for (MatchInfo leg : twoLegsResult) {
                                if (leg.getHomeClubId() == matchInfo.getAwayClubId() && leg.getAwayClubId() == matchInfo.getHomeClubId()) firstLeg = leg;
                            }
                            // The clubs swapped sides in the first leg, so each total adds its
                            // leg-2 score to its opposite-side leg-1 score: first leg 2:1 and
                            // second leg 3:0 give 3+1 = 4 for the home side and 0+2 = 2 for the
                            // away side.
                            int homeScore = matchInfo.getHomeScore() + firstLeg.getAwayScore();
                            int awayScore = matchInfo.getAwayScore() + firstLeg.getHomeScore();
                            // The first-leg part is printed away:home, i.e. from this match's home
                            // club's side, so the example above shows 1 : 2.
                            previousResult.setText(String.format("总比分 %d : %d (首回合 %d : %d)",
                                    homeScore, awayScore,
                                    firstLeg.getAwayScore(), firstLeg.getHomeScore()));

                        }
                    }
                }
            }
            // A home penalty score of -1 means no shootout; any other value shows the penalty
            // line.
            if (matchInfo.getHomeScorePenalty() != -1) {
                penalty.setVisibility(View.VISIBLE);
                String penaltyScore = "点 " + matchInfo.getHomeScorePenalty() + " : " + matchInfo.getAwayScorePenalty();
                penalty.setText(penaltyScore);
            }
        }
    }

    /**
     * 高亮显示当前球队名称（球员所在俱乐部或国家队）
     */
    public final void highlightTeam(ImageTextView teamView, int clubId) {
        if (teamView == null || teamView.getTextView() == null) return;

        if (isFavoriteClub(clubId)) {
            teamView.getTextView().setTextColor(getResources().getColor(R.color.teal_700));
            teamView.getTextView().setTypeface(null, Typeface.BOLD);
        } else {
            // setTeamInfo has already put back the default colour.
            teamView.getTextView().setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * 判断是否是球员所在俱乐部或国家队
     */
    public final boolean isFavoriteClub(int clubId) {
        if (clubId <= 0) return false;
        return clubId == Character.currentClubId || clubId == Character.nationalTeamId;
    }
}
