/*
 * Renders one fixture row: both clubs with logos, the score once the match is finished, and a
 * penalty line when a shootout was recorded. The second leg of a finished two-legged knockout
 * round also gets an aggregate line. The constructor inflates the layout and calls bind, which can
 * be called again to reuse the row. Favourite-club highlighting compares ids against static fields
 * on Character. The aggregate is built by querying GameDatabase for the season's matches in that
 * competition and taking the fixture with home and away reversed as the first leg.
 */
package app.match.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.squad.PlayerConstants;

import app.data.GameDatabase;
import app.data.JsonCacheManager;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.Trophy;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public class MatchRivalItem extends LinearLayout {
    public ImageTextView homeTeam; // 主队logo和名称
    public ImageTextView awayTeam; // 客队logo和名称

    public TextView scoreText; // 比分
    public TextView penaltyText; // 点
    public TextView aggregateText; // 相关信息
    public MatchInfo match;

    public MatchRivalItem(Context context, MatchInfo match, int seasonId) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.match_rival_item, this);
        homeTeam = findViewById(R.id.home);
        awayTeam = findViewById(R.id.away);
        awayTeam.setIsLeft(false);

        scoreText = findViewById(R.id.score);
        penaltyText = findViewById(R.id.penalty);
        aggregateText = findViewById(R.id.aggregate_text);

        bind(match, seasonId);
    }

    /**
     * 高亮显示当前球队名称（如果是FavouriteClub）
     */
    public final void highlightTeam(ImageTextView teamView, int clubId) {
        // Favourite clubs get teal bold text; other clubs only have their typeface reset to
        // normal, and their text color is not touched.
        if (teamView == null || teamView.getTextView() == null) return;

        if (isFavoriteClub(clubId)) {
            teamView.getTextView().setTextColor(getResources().getColor(R.color.teal_700));
            teamView.getTextView().setTypeface(null, Typeface.BOLD);
        } else {
            teamView.getTextView().setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * 判断是否是FavouriteClub（从Character中获取）
     */
    public final boolean isFavoriteClub(int clubId) {
        // Ids of zero or below never count, so an unset current or national team id of 0 can't
        // match a club id of 0.
        if (clubId <= 0) return false;
        return clubId == lanvovan.footballerlifelite.Subject.Character.currentClubId
                || clubId == lanvovan.footballerlifelite.Subject.Character.nationalTeamId;
    }

    public void bind(MatchInfo match, int seasonId) {
        this.match = match;
        // A null match is stored but leaves every view as it was.
        if (match == null) return;
        // Hidden at the start of each bind so a reused row doesn't keep lines from an earlier
        // match.
        aggregateText.setVisibility(GONE);
        penaltyText.setVisibility(GONE);

        Log.d("MatchRivalItem", "⭐ MatchID: " + match.getMatchId() +
                " | HomeClubId: " + match.getHomeClubId() +
                " | AwayClubId: " + match.getAwayClubId());

// 设置球队信息
        homeTeam.setTeamInfo(match.getHomeClubId());
        awayTeam.setTeamInfo(match.getAwayClubId());

// 🔥 高亮 FavouriteClub
        highlightTeam(homeTeam, match.getHomeClubId());
        highlightTeam(awayTeam, match.getAwayClubId());

        // 如果比赛已经结束
        if(match.isFinish()){
            scoreText.setText(match.getHomeScore()+" : "+match.getAwayScore());

            // 如果比赛是杯赛
            if(match.getMatchType()==PlayerConstants.CompetitionType.TROPHY.code)
            {

                Trophy trophy = JsonCacheManager.getTrophyById(match.getCompetitionId());
                // 如果是两回合淘汰赛的第二回合 显示总比分
                if(!trophy.isGroupStage()&&trophy.isDoubleRound()&&match.getRound()==2){
                    aggregateText.setVisibility(VISIBLE);
                    // Loads this season's competition matches for the home club; the first leg is
                    // the one with home and away swapped.
                    ArrayList<MatchInfo> round_matches = GameDatabase.getCompetitionMatches(seasonId,match.getCompetitionId(),match.getHomeClubId());
                    MatchInfo firstLeg = null;
                    for (MatchInfo leg : round_matches) if (leg.getHomeClubId() == match.getAwayClubId() && leg.getAwayClubId() == match.getHomeClubId()) firstLeg = leg;
                    // Second leg 2 : 1, first leg home 3 away 1 from that leg's view: aggregate is
                    // 2+1 : 1+3 = 3 : 4, and the bracket shows the first leg from this row's home
                    // side as 1 : 3.
                    aggregateText.setText(String.format("总比分 %d : %d (首回合 %d : %d)",match.getHomeScore()+firstLeg.getAwayScore(),match.getAwayScore()+firstLeg.getHomeScore(),firstLeg.getAwayScore(),firstLeg.getHomeScore()));
                }
            }
            // -1 means no shootout; any other value shows both penalty counts.
            if(match.getHomeScorePenalty()!=-1){
                penaltyText.setVisibility(VISIBLE);
                penaltyText.setText("点 "+match.getHomeScorePenalty()+" : "+match.getAwayScorePenalty());
            }
        }

    }
}
