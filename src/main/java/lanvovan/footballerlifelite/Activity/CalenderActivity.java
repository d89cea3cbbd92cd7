/*
 * Shows the player's match calendar, with past matches carrying a score and a result colour and
 * upcoming ones a dash. loadMatches fills a TreeMap keyed by absolute week × 100 plus a match-type
 * offset. In world cup mode it loads only national-team fixtures; otherwise it loads the club and
 * national-team fixtures of each competition in Character.competitionList, clipped to that
 * competition's week span. onCreate then walks the map in key order and addMatchView inflates one
 * row per match. Rows therefore run by week, with trophy fixtures ahead of league ones in the same
 * week.
 */
package lanvovan.footballerlifelite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Assist.ConstantUtil;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.ui.CustomUI.ImageTextView;

public class CalenderActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);

        // 找到日历显示的容器布局
        final LinearLayout layout_calenderlist = findViewById(R.id.layout_calenderlist);

        // 添加表头行并隐藏其队徽
        ImageTextView logo_teamtitle = LayoutInflater.from(this).inflate(R.layout.calender_item_nextmatch, layout_calenderlist).findViewById(R.id.text_awayteam);
        // Inflating with a root attaches the header row and returns the container, so this lookup
        // finds the header's team view, the only one present before match rows are added. Hiding
        // its image leaves a text-only column heading.
        logo_teamtitle.getImageView().setVisibility(View.GONE);

        // 存储赛事数据的TreeMap（key：周次*100+类型偏移，用于排序；value：赛事信息）
        TreeMap<Integer, MatchInfo> uiMatchMap = new TreeMap<>();

        // The map must be complete before rows are added, because row order comes only from its
        // keys.
        loadMatches(uiMatchMap);

        // 按key顺序遍历显示赛事卡片
        for (MatchInfo match : uiMatchMap.values()) {
            addMatchView(layout_calenderlist, match);
        }
    }

    /**
     * Scans every scheduled absolute week of the competition for the smallest and the largest; for
     * example, weeks 5, 12 and 3 give [3, 12]. Returns null when there are no weeks.
     */
    public static int[] getAbsoluteWeekRange(Competition comp) {
        Integer min = null;
        Integer max = null;

        for (Integer week : comp.getAbsoluteMatchWeeks()) {
            if (min == null || week < min) min = week;
            if (max == null || week > max) max = week;
        }

        if (min == null || max == null) return null;
        return new int[]{min, max};
    }

    // 向列表布局中添加赛事卡片视图
    public final void addMatchView(LinearLayout parent, MatchInfo match)
    {
        // A home score of -1 marks a match not yet played; any other value selects the
        // finished-match layout.
        LinearLayout child = null;

        // 判断是否为已结束赛事（主场得分≠-1）
        if (match.getHomeScore() != -1) {
            // 加载已结束赛事布局
            child = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.calender_item_pastmatch, null);
            TextView tvMatchDate = child.findViewById(R.id.text_matchdate);
            TextView tvLeague = child.findViewById(R.id.text_tournament);
            TextView tvRound = child.findViewById(R.id.text_round);
            ImageTextView tvAwayTeam = child.findViewById(R.id.text_awayteam);
            TextView tvAwayTeam_Name = child.findViewById(R.id.text_homeoraway);
            TextView tvMatchResult = child.findViewById(R.id.text_matchresult);

            tvMatchDate.setText(match.getAbsoluteYear() + "年" + match.getRelativeWeek() + "周");

            // The competition id is looked up as a league first and then as a trophy, and the
            // short name comes from whichever lookup returns a value.
            Competition competition = JSONHelper.loadLeagueById(match.getCompetitionId());
            tvLeague.setText((competition == null ? JSONHelper.loadTrophyById(match.getCompetitionId()) : competition).getNameShort());
            tvRound.setText(String.valueOf(match.getRound()));

            // 对手
            int awayTeam ;
            int awayScore ;
            int homeScore ;
            boolean isAway;


            // 判断是否主场比赛
            if (match.getHomeClubId() == Character.currentClubId || match.getHomeClubId() == Character.nationalTeamId) {
                awayTeam = match.getAwayClubId();
                tvAwayTeam_Name.setText("主");
                awayScore =match.getHomeScore() ;
                homeScore = match.getAwayScore();
                isAway = false;
            } else {
                awayTeam = match.getHomeClubId();
                tvAwayTeam_Name.setText("客");
                awayScore =match.getAwayScore() ;
                homeScore = match.getHomeScore();
                isAway = true;
            }
            tvAwayTeam.setTeamInfo(awayTeam);

            // The score text always stays in home : away order, whichever side is the player's.
            String resultText = match.getHomeScore() + " : " + match.getAwayScore();

            // 按本队得分与对手得分判断胜负
            if (awayScore > homeScore)
                child.setBackgroundColor(getResources().getColor(R.color.themeColor));
            else if (awayScore < homeScore)
                child.setBackgroundColor(getResources().getColor(R.color.common_disabled));
            else {
                // Only a draw reaches this check, and -1 means there was no shootout. Shootout
                // scores are stored home/away, so isAway flips the colour: a 4:3 shootout is a win
                // at home but a loss away. Equal shootout scores set no background.
                if (match.getHomeScorePenalty() != -1) {
                    resultText += " (点" + match.getHomeScorePenalty() + ":" + match.getAwayScorePenalty() + ")";

                    if (match.getHomeScorePenalty() > match.getAwayScorePenalty())
                        child.setBackgroundColor(getResources().getColor(isAway ? R.color.common_disabled : R.color.themeColor));
                    else if (match.getHomeScorePenalty() < match.getAwayScorePenalty())
                        child.setBackgroundColor(getResources().getColor(isAway ? R.color.themeColor : R.color.common_disabled));
                } else {
                    // A draw without penalties gets the neutral background.
                    child.setBackgroundColor(getResources().getColor(R.color.common_scanner_background));
                }
            }

            tvMatchResult.setText(resultText);

        }
        else
        {
            // 加载未结束赛事布局
            child = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.calender_item_nextmatch, null);
            TextView tvMatchDate = child.findViewById(R.id.text_matchdate);
            TextView tvLeague = child.findViewById(R.id.text_tournament);
            TextView tvRound = child.findViewById(R.id.text_round);
            ImageTextView tvAwayTeam = child.findViewById(R.id.text_awayteam);
            TextView tvAwayTeam_Name = child.findViewById(R.id.text_homeoraway);
            TextView tvMatchResult = child.findViewById(R.id.text_matchresult);

            tvMatchDate.setText(match.getAbsoluteYear() + "年" + match.getRelativeWeek() + "周");

            Competition competition = JSONHelper.loadLeagueById(match.getCompetitionId());
            tvLeague.setText((competition == null ? JSONHelper.loadTrophyById(match.getCompetitionId()) : competition).getNameShort());
            tvRound.setText(String.valueOf(match.getRound()));

            // 对手
            int awayTeam ;


            // 判断是否主场比赛
            if (match.getHomeClubId() == Character.currentClubId || match.getHomeClubId() == Character.nationalTeamId) {
                awayTeam = match.getAwayClubId();
                tvAwayTeam_Name.setText("主");

            } else {
                awayTeam = match.getHomeClubId();
                tvAwayTeam_Name.setText("客");

            }
            tvAwayTeam.setTeamInfo(awayTeam);
            // Upcoming matches show a dash in place of the score.
            tvMatchResult.setText("-");
        }

        parent.addView(child);


    }

    // 返回按钮点击事件：跳转到主游戏活动
    public void calenderBack(View view)
    {
        // Unlike the system back key, this button sends no "class" extra to MainGame; both paths
        // finish this screen.
        Intent intent = new Intent(CalenderActivity.this, MainGame.class);
        startActivity(intent);
        finish();
    }

    // 辅助方法：将赛事添加到TreeMap
    public final void addMatchesToMap(TreeMap<Integer, MatchInfo> map, ArrayList<MatchInfo> matches) {
        for (MatchInfo match : matches) {
            int offset;

            // 同一周内按赛事类型排序：杯赛在前，联赛在后
            if (match.getMatchType() == ConstantUtil.COMPETITION_TYPE.TROPHY.getValue())
                offset = 10;
            else if (match.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue())
                offset = 90;
            else
                offset = 50;

            // Multiplying by 100 keeps weeks from interleaving, and the offset orders types within
            // a week. Week 12 gives 1210 for trophies, 1250 for other types and 1290 for league
            // matches.
            int key = match.getAbsoluteWeek() * 100 + offset;

            // A taken key is bumped by one, so a second trophy in week 12 lands at 1211. The map
            // is shared across calls, so this also separates matches added for different
            // competitions.
            while (map.containsKey(key)) {
                key++;
            }
            map.put(key, match);
        }
    }

    /**
     * Keeps matches whose absolute week lies within range, both ends included. A null list or a
     * null range yields an empty list.
     */
    public final ArrayList<MatchInfo> filterByWeekRange(ArrayList<MatchInfo> matches, int[] range) {
        ArrayList<MatchInfo> result = new ArrayList<>();

        if (matches == null || range == null) {
            return result;
        }

        int start = range[0];
        int end = range[1];

        for (MatchInfo m : matches) {
            int absoluteWeek = m.getAbsoluteWeek();
            if (absoluteWeek >= start && absoluteWeek <= end) {
                result.add(m);
            }
        }
        return result;
    }

    public final void loadMatches(TreeMap<Integer, MatchInfo> map)
    {
        // 世界杯模式：有国家队时只加载国家队比赛
        if ("world_cup".equals(GameData.gameMode))
        {
            int nationalTeamId = Character.nationalTeamId;
            // A world cup game with no national team id above zero falls through to the
            // competition-list path like any other mode.
            if (nationalTeamId > 0) {
                ArrayList<MatchInfo> internationalMatches = GameDatabase.getNationalTeamMatches(nationalTeamId);
                addMatchesToMap(map, internationalMatches);
                return;
            }
        }

        // 按赛事列表加载
        HashSet<Integer> competitionList = Character.competitionList;
        // With no competitions nothing is loaded, and the calendar shows only its header row.
        if (competitionList == null || competitionList.isEmpty()) return;

        for (int competitionId : Character.competitionList)
        {
            Competition comp = JSONHelper.loadCompetitionById(competitionId);

            // Competitions that fail to load or have no scheduled weeks are skipped, which also
            // guarantees a non-null range below.
            if (comp == null ||
                    comp.getAbsoluteMatchWeeks() == null ||
                    comp.getAbsoluteMatchWeeks().isEmpty()) {
                continue;
            }

            int[] range = getAbsoluteWeekRange(comp);

            // 俱乐部比赛
            ArrayList<MatchInfo> clubMatches =
                    GameDatabase.getMatches(-1, competitionId, Character.currentClubId);
            // Fixtures outside the competition's own week span are dropped before keying.
            ArrayList<MatchInfo> clubFiltered =
                    filterByWeekRange(clubMatches, range);

            addMatchesToMap(map, clubFiltered);

            // 国家队比赛
            ArrayList<MatchInfo> intlMatches =
                    GameDatabase.getMatches(-1, competitionId, Character.nationalTeamId);
            // The same competition is queried again with the national team id, so its fixtures
            // share the map with the club ones.
            ArrayList<MatchInfo> intlFiltered =
                    filterByWeekRange(intlMatches, range);

            addMatchesToMap(map, intlFiltered);

        }

    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(CalenderActivity.this, MainGame.class);
        intent.putExtra("class", "CalenderActivity");
        startActivity(intent);
        finish();
    }
}
