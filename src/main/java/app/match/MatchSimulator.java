/*
 * Simulates football matches at three levels of detail and writes the scores into the MatchInfo
 * passed in. simulateSimpleMatch draws a winner and a goal count from weighted pools built from
 * club rates. simulateFullMatch rolls a goal chance for each side every minute from the starting
 * players' attack and defense. simulateUltraMatch draws Poisson goal counts from an expected-goals
 * figure. needsExtraTime, which decides both extra time and penalties, reads the scores already
 * set on the MatchInfo, so they must be written before it runs. simulateMatches applies the full
 * simulation to a whole map of fixtures.
 */
package app.match;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.squad.MatchAssist;
import app.squad.OddsPicker;

import app.data.GameDatabase;
import app.data.JsonCacheManager;

import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Trophy;

public class MatchSimulator {

    public MatchAssist helper = new MatchAssist(0);

    /**
     * simulateMatches overwrites both maps with each fixture's squads in turn, so after a run they
     * hold the last fixture's players.
     */
    public TreeMap<Integer, Player> homePlayers, awayPlayers;

    public MatchSimulator(){

    }

    /**
     * Goal pool for simulateSimpleMatch: totals 1 to 5 weighted 5:3:1:1:1. It has no zero entry,
     * so the winning or drawing side always scores at least once.
     */
    public ArrayList<OddsItem<Integer>>  goalOdds=new ArrayList<OddsItem<Integer>>() {{
        add(new OddsItem<>(1,5.0));
        add(new OddsItem<>(2,3.0));
        add(new OddsItem<>(3,1.0));
        add(new OddsItem<>(4,1.0));
        add(new OddsItem<>(5,1.0));
    }};

    public MatchInfo simulateSimpleMatch(MatchInfo matchInfo) {
        Log.d("match", "AutoMatch[89] | " + matchInfo.getMatchId() + " simpleQuickMatch start");
        ClubBase homeClub = GameDatabase.getClub(matchInfo.getHomeClubId());
        ClubBase awayClub= GameDatabase.getClub(matchInfo.getAwayClubId());

        int homeRate = homeClub.getClubRate();
        int awayRate = awayClub.getClubRate();

        ArrayList<OddsItem<Integer>> winOdds = new ArrayList<OddsItem<Integer>>() {{
            add(new OddsItem<>(0, homeRate));
            add(new OddsItem<>(1, awayRate));
            // The draw weight shrinks as the home rate pulls ahead. Rates 70 and 65 give
            // ceil((10-5)/3.0)=2, while a home lead of 10 gives 0. The subtraction is integer and
            // only the division is floating.
            add(new OddsItem<>(2, Math.ceil((10 -(homeRate-awayRate))/3.0)));
        }};

        int winResult = OddsPicker.pickWeighted(winOdds);

        // 进球数
        int goals = OddsPicker.pickWeighted(goalOdds);
        if (winResult == 0) {
            matchInfo.setHomeScore( goals);
            // The loser's goals are the winner's goals scaled by a random fraction below 1 and
            // truncated, so 0 to goals-1, always fewer than the winner.
            matchInfo.setAwayScore( (int) (goals * Math.random()));
        } else if (winResult == 1) {
            matchInfo.setHomeScore((int)(goals * Math.random()));
            matchInfo.setAwayScore(goals);
        } else {
            matchInfo.setHomeScore( goals);
            matchInfo.setAwayScore( goals);
        }
        // This path neither checks extra time nor saves the result.
        matchInfo.setFinish(true);
        return matchInfo;
    }

    /*
     * 按分钟逐次模拟常规时间，必要时进行加时赛和点球大战
     * */
    public MatchInfo simulateFullMatch(MatchInfo matchInfo) {
        Log.d("match", "AutoMatch[89] | " + matchInfo.getMatchId() + " fullQuickMatch start");

        ClubBase homeClub = GameDatabase.getClub(matchInfo.getHomeClubId());
        ClubBase awayClub = GameDatabase.getClub(matchInfo.getAwayClubId());

        TreeMap<Integer, Player> homeStartingPlayers = matchInfo.getHomeStartingPlayer();
        TreeMap<Integer, Player> awayStartingPlayers = matchInfo.getAwayStartingPlayer();

        // 计算主客场队伍攻防能力
        int[] homeScore = MatchAssist.calcTeamScores(matchInfo.getHomeStartingPlayer());
        int[] awayScore = MatchAssist.calcTeamScores(matchInfo.getAwayStartingPlayer());

        // 输出主客队攻防日志
        Log.d("match", "AutoMatch | Home Club ID: " + matchInfo.getHomeClubId() + " Attack: " + homeScore[0] + " Defense: " + homeScore[1]);
        Log.d("match", "AutoMatch | Away Club ID: " + matchInfo.getAwayClubId() + " Attack: " + awayScore[0] + " Defense: " + awayScore[1]);

        // 初始化比赛时间及进球数
        int ticks = 90;
        int homeTeamScore = 0, awayTeamScore = 0;

        // Neither chance depends on the minute, so each of the 90 iterations rolls the same two
        // chances.
        for (int i = 1; i <= ticks; i++) {
            // 使用三次方概率公式
            double homeAttackProbability = Math.pow(homeScore[0] * 5L / 100L, 3);
            double awayDefenseProbability = Math.pow(awayScore[1] * 5L / 100L, 3);
            double homeGoalProbability = homeAttackProbability / (homeAttackProbability + awayDefenseProbability);
            int homeGoals = (int) (5 * homeGoalProbability);
            if (OddsPicker.rollPercent(homeGoals)) {
                homeTeamScore++;
            }

            // 客队进攻
            double awayAttackProbability = Math.pow(awayScore[0] * 5L / 100L, 3);
            double homeDefenseProbability = Math.pow(homeScore[1] * 5L / 100L, 3);
            double awayGoalProbability = awayAttackProbability / (awayAttackProbability + homeDefenseProbability);
            int awayGoals = (int) (5 * awayGoalProbability);
            if (OddsPicker.rollPercent(awayGoals)) {
                awayTeamScore++;
            }

        }
        // These must be stored before needsExtraTime runs, because it reads the scores from
        // matchInfo.
        matchInfo.setHomeScore(homeTeamScore);
        matchInfo.setAwayScore(awayTeamScore);

        // 如果比赛有加时赛，并且需要加时赛
        if (matchInfo.hasExtraMatch() && needsExtraTime(matchInfo)) {
            Log.d("match", "AutoMatch[125] | extra match");
            ticks = 120;

            // Thirty extra minutes, 91 to 120. The share is multiplied by 10 instead of 5 before
            // truncation, so a 0.5 share gives a chance of 5 rather than 2.
            for (int i = 91; i <= ticks; i++) {
                // 主队进攻
                double homeAttackProbability = Math.pow(homeScore[0] * 5L / 100L, 3);
                double awayDefenseProbability = Math.pow(awayScore[1] * 5L / 100L, 3);
                double homeGoalProbability = homeAttackProbability / (homeAttackProbability + awayDefenseProbability);
                int homeGoals = (int) (2 * 5 * homeGoalProbability);
                if (OddsPicker.rollPercent(homeGoals)) {
                    homeTeamScore++;
                }

                // 客队进攻
                double awayAttackProbability = Math.pow(awayScore[0] * 5L / 100L, 3);
                double homeDefenseProbability = Math.pow(homeScore[1] * 5L / 100L, 3);
                double awayGoalProbability = awayAttackProbability / (awayAttackProbability + homeDefenseProbability);
                int awayGoals = (int) (2 * 5 * awayGoalProbability);
                if (OddsPicker.rollPercent(awayGoals)) {
                    awayTeamScore++;
                }
            }
        }
        // Written again so the penalty check sees the score after extra time.
        matchInfo.setHomeScore(homeTeamScore);
        matchInfo.setAwayScore(awayTeamScore);

        if (matchInfo.getCompetitionId() == 10107 || matchInfo.getCompetitionId() == 10108) {
            matchInfo.getRound();
        }

        // 如果需要点球大战
        if (matchInfo.hasPenalty() && needsExtraTime(matchInfo)) {
            Log.d("match", "AutoMatch[145] | penalty match");
            TreeMap<Integer, int[]> result = MatchAssist.simulatePenalties(homeStartingPlayers, awayStartingPlayers);
            // Only the first entry of the returned map is read, and its array gives home then away
            // penalties.
            matchInfo.setHomeScorePenalty(result.firstEntry().getValue()[0]);
            matchInfo.setAwayScorePenalty(result.firstEntry().getValue()[1]);
        }

        // 记录比赛结束
        matchInfo.setFinish(true);

        // 日志输出比赛结果
        Log.d("autoMatch", "AutoMatch[152]| result " + homeClub.getName() + " " + homeTeamScore + ":" + awayTeamScore + " " + awayClub.getName());

        // 保存比赛结果
        MatchAssist.saveResult(matchInfo);

        return matchInfo;
    }

    /**
     * 超简版
     * */
    public MatchInfo simulateUltraMatch(MatchInfo matchInfo) {
        Log.d("match", "AutoMatch | " + matchInfo.getMatchId() + " ultraQuickMatch start");

        ClubBase homeClub = GameDatabase.getClub(matchInfo.getHomeClubId());
        ClubBase awayClub = GameDatabase.getClub(matchInfo.getAwayClubId());

        int[] homeScore = MatchAssist.calcTeamScores(matchInfo.getHomeStartingPlayer());
        int[] awayScore = MatchAssist.calcTeamScores(matchInfo.getAwayStartingPlayer());

        long homeAtk = homeScore[0];
        long homeDef = homeScore[1];
        long awayAtk = awayScore[0];
        long awayDef = awayScore[1];

        // 预期进球（xG）
        double homeXG = expectedGoals(homeAtk, awayDef);
        double awayXG = expectedGoals(awayAtk, homeDef);

        Log.d("match", "AutoMatch | Home expected goals: " + homeXG + ", Away expected goals: " + awayXG);

        // Goals are drawn once from a Poisson distribution with the expected goals as mean,
        // instead of from per-minute rolls.
        int homeGoals = poissonGoals(homeXG);
        int awayGoals = poissonGoals(awayXG);

        matchInfo.setHomeScore(homeGoals);
        matchInfo.setAwayScore(awayGoals);

        Log.d("match", "AutoMatch | Regular time result: " + homeClub.getName() + " " + homeGoals + ":" + awayGoals + " " + awayClub.getName());

        // 加时赛（如果需要）
        if (matchInfo.hasExtraMatch() && needsExtraTime(matchInfo)) {
            Log.d("match", "AutoMatch | Extra time needed");

            int addHome = poissonGoals(homeXG / 3.0); // 加时赛预期进球为常规时间的1/3
            int addAway = poissonGoals(awayXG / 3.0);

            homeGoals += addHome;
            awayGoals += addAway;

            matchInfo.setHomeScore(homeGoals);
            matchInfo.setAwayScore(awayGoals);

            Log.d("match", "AutoMatch | After extra time: " + homeGoals + ":" + awayGoals);
        }

        // 点球大战（如果需要）
        if (matchInfo.hasPenalty() && needsExtraTime(matchInfo)) {
            Log.d("match", "AutoMatch | Penalty shootout needed");

            // 点球大战简单模拟，命中率基于球队评分
            simulatePenalties(matchInfo, homeClub.getClubRate(), awayClub.getClubRate());
        }

        matchInfo.setFinish(true);
        return matchInfo;
    }

    // Poisson生成进球数
    public final int poissonGoals(double lambda) {
        if (lambda <= 0) {
            return 0;
        }
        // Multiplies uniform draws until their product falls to e^-lambda or below; the number of
        // draws minus one is Poisson-distributed with mean lambda. With lambda 1.25, L≈0.287:
        // draws 0.6 then 0.4 give products 0.6 and 0.24, which stops at k=2 and returns 1 goal.
        double L = Math.exp(-lambda);
        int k = 0;
        double p = 1.0;
        do {
            k++;
            p *= Math.random();
        } while (p > L);
        return k - 1;
    }

    // 简化的预期进球计算
    public final double expectedGoals(long attack, long defense) {
        // 攻防均为0时返回默认值
        if (attack <= 0 && defense <= 0) {
            // 1.25 is half the 2.5 cap, the same value two equal sides get from the formula below.
            return 1.25;
        }

        // 强化攻防对比差距，让攻击力显著大于防守力时期望进球显著更高
        double attackFactor = Math.pow(attack / 100.0, 3);
        double defenseFactor = Math.pow(defense / 100.0, 3);

        return attackFactor / (defenseFactor + attackFactor) * 2.5;
    }


    // 点球大战简单模拟，仅胜负
    public final void simulatePenalties(MatchInfo matchInfo, int homeRate, int awayRate) {
        int homeScore = 0, awayScore = 0;
        int kicks = 5;
        for (int i = 1; i <= kicks; i++) {
            // Integer division halves the rate, so a rate of 30 gives a chance of 95 and a rate of
            // 60 gives 110.
            if (OddsPicker.rollPercent(80 + homeRate / 2)) homeScore++;
            // Stops early only when the home side leads by more than the away kicks still to come,
            // this round's included. For example, after home's fourth kick, 4-1 beats 1 + 2. An
            // away lead never ends the five rounds early.
            if (homeScore - awayScore >= 2 && homeScore > awayScore + (kicks - i + 1)) {
                matchInfo.setHomeScorePenalty(homeScore);
                matchInfo.setAwayScorePenalty(awayScore);
                return;
            }
            if (OddsPicker.rollPercent(80 + awayRate / 2)) awayScore++;
        }
        // 五轮之后双方继续逐轮罚球，直到比分不同
        while (homeScore == awayScore) {
            if (OddsPicker.rollPercent(80 + homeRate / 2)) homeScore++;
            if (OddsPicker.rollPercent(80 + awayRate / 2)) awayScore++;
            if (homeScore != awayScore) break;
        }
        matchInfo.setHomeScorePenalty(homeScore);
        matchInfo.setAwayScorePenalty(awayScore);
    }


    /**
     * 是否需要加时赛或点球
     * 正常时间结束，主客队的总比分（总进球数）是否相同
     * */
    public static boolean needsExtraTime(MatchInfo matchInfo) {
        //获取是否是双回合
        Trophy trophy = JsonCacheManager.getTrophyById(matchInfo.getCompetitionId());
        // Returns true only when the score set on matchInfo is level. Single-leg competitions
        // compare it directly, and the second leg of a two-leg tie compares the aggregate. The
        // first leg of a two-leg tie always gets false.
        Log.d("match", "AutoMatch[164] | check needExtraOrPenalty "+ matchInfo.getMatchId()+ " isDoubleRound " + trophy.isDoubleRound() + " getRound " + matchInfo.getRound());
        //判断是否是单回合
        if(!trophy.isDoubleRound()){
            //比分相同就是一样
            return matchInfo.getHomeScore() == matchInfo.getAwayScore();
        }else {
            if (matchInfo.getRound() == 2 ){
                //双回合第二回合如果要加时需要看两回合比分总和
                //双环赛事加时赛
                //如果比分打平
                //通过查询第一次交手得到
                //获取所有赛程
                ArrayList<MatchInfo> allMatches = GameDatabase.getMatchesOfSeason(trophy.getYearOfCurrentSeason(), trophy.getId(), -1);
                //过滤掉两队交手的其他比赛
                ArrayList<MatchInfo> vesselMatches = new ArrayList<>();
                for(MatchInfo info:allMatches){
                    if((info.getHomeClubId() == matchInfo.getHomeClubId() && info.getAwayClubId() == matchInfo.getAwayClubId())
                            || (info.getHomeClubId() == matchInfo.getAwayClubId() && info.getAwayClubId() == matchInfo.getHomeClubId())){
                        vesselMatches.add(info);
                    }
                }
                Log.d("match", "AutoMatch[179] | check needExtraOrPenalty middle " + matchInfo.getMatchId());
                // Without both legs in the season list there is no aggregate to compare, so no
                // extra time.
                if(vesselMatches.size() < 2){
                    return false;
                }
                //他们总比分相同时
                //需要将当前MatchInfo放入
                if(vesselMatches.get(1).getMatchId().equals(matchInfo.getMatchId())){
                    vesselMatches.set(1,matchInfo);
                }
                //如果第一场已有比赛结果就开始计算总比分
                if(vesselMatches.get(0).getHomeScore() != -1){
                    // 两回合合计：第一场主队进球 + 第二场客队进球，反之亦然
                    int homeTeamScore = vesselMatches.get(0).getHomeScore() + vesselMatches.get(1).getAwayScore();
                    int awayTeamScore = vesselMatches.get(0).getAwayScore() + vesselMatches.get(1).getHomeScore();

                    Log.d("match", "AutoMatch[188] | check needExtraOrPenalty round1 id " + vesselMatches.get(0).getMatchId() + " homeScore " + vesselMatches.get(0).getHomeScore() + " awayScore " + vesselMatches.get(0).getAwayScore());
                    Log.d("match", "AutoMatch[188] | check needExtraOrPenalty round2 id " + vesselMatches.get(1).getMatchId() + " homeScore " + vesselMatches.get(1).getHomeScore() + " awayScore " + vesselMatches.get(1).getAwayScore());
                    Log.d("match", "AutoMatch[186] | homeTotalScore " + homeTeamScore + " awayTotalScore " + awayTeamScore);

                    if (homeTeamScore == awayTeamScore ){
                        return true;
                    }else {
                        return false;
                    }
                }

            }

        }

        return false;

    }


    /**
     * 自动比赛
     * */
    public MatchInfo simulateMatches(Map<Integer,MatchInfo> matchInfoMap , MatchInfo userInfo){
        // 遍历之前获取的比赛信息，进行自动比赛
        Log.d("autoMatch", "AutoMatch|start autoMatch");

        int index = 1;
        // simulateFullMatch updates and saves each MatchInfo in the map. userInfo is returned as
        // given and is changed only if it is one of the map's own objects.
        for (Map.Entry<Integer, MatchInfo> entry : matchInfoMap.entrySet()) {
            MatchInfo info = entry.getValue();

            // 获取主队和客队的球员
            homePlayers = GameDatabase.getClubPlayers(info.getHomeClubId());
            awayPlayers = GameDatabase.getClubPlayers(info.getAwayClubId());

            Log.d("autoMatch", "AutoMatch|match:" + index + " homePlayerSize:" + homePlayers.size() + " awayPlayerSize:" + awayPlayers.size());
            MatchInfo resultInfo = simulateFullMatch(info);
            index++;

            Log.d("autoMatchResult", "AutoMatch|" + resultInfo.getHomeClubName() + "  " + resultInfo.getHomeScore() + " : " + resultInfo.getAwayScore() + "  " + resultInfo.getAwayClubName());

        }
        Log.d("autoMatch", "AutoMatch|end autoMatch");

        return userInfo;
    }

}
