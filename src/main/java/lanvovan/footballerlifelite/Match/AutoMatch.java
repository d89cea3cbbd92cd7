/*
 * Simulates football matches without play-by-play and stores their scores in MatchInfo objects.
 * autoMatch walks a group of fixtures and plays each through fullQuickMatch. That method draws
 * per-minute scoring chances from the attack and defence values of the starting line-ups, adds
 * extra time and a shootout when needExtraOrPenalty reports a tie, and writes the result to the
 * database. simpleQuickMatch is a lighter alternative that picks a winning side and a goal count
 * by weighted draws. needExtraOrPenalty decides a tie either on one match or on the aggregate of
 * two legs.
 */
package lanvovan.footballerlifelite.Match;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Database.JSONHelper;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Trophy;

public class AutoMatch {
    MatchAssist matchAssist = new MatchAssist();
    TreeMap<Integer, Player> homeOnMatchPlayerMap;
    TreeMap<Integer, Player> awayOnMatchPlayerMap;
    /**
     * Weights for the winning side's goal count in simpleQuickMatch: 1 goal has weight 5, 2 goals
     * weight 3, and 3 to 5 goals weight 1 each, so the winner always scores between 1 and 5.
     */
    ArrayList<OddsItem<Integer>> winnerGoals = new ArrayList<OddsItem<Integer>>(){{add(new OddsItem<Integer>(1, 5.0));
    add(new OddsItem<Integer>(2, 3.0));add(new OddsItem<Integer>(3, 1.0));
    add(new OddsItem<Integer>(4, 1.0));add(new OddsItem<Integer>(5, 1.0));}};


    /**
     * Every fixture in groupMap is played in map iteration order. fullQuickMatch updates the
     * MatchInfo objects held in the map and writes them to the database, while this method returns
     * matchInformation exactly as it was passed in.
     */
    public MatchInfo autoMatch(Map<Integer,MatchInfo> groupMap,MatchInfo matchInformation){
        MatchInfo matchInfo;
        Log.d("autoMatch","AutoMatch|start autoMatch");
        int matchNumber=1;
        for(Map.Entry<Integer,MatchInfo> entry : groupMap.entrySet()) {
            matchInfo = entry.getValue();
                // 加载主客场球队信息
                TreeMap<Integer, Player> homeMap = DBHelper.loadClubPlayers(matchInfo.getHomeClubId());
                // The loaded squads are only used to log their sizes before the match is played.
                TreeMap<Integer, Player> awayMap = DBHelper.loadClubPlayers(matchInfo.getAwayClubId());

                // 记录比赛开始信息
                Log.d("autoMatch", "AutoMatch|match:"+matchNumber+" homePlayerSize:"+homeMap.size()+" awayPlayerSize:"+awayMap.size());

                // 比赛过程
                matchInfo = fullQuickMatch(matchInfo);
                matchNumber++;
                // 记录比赛结果
                Log.d("autoMatchResult", "AutoMatch|" + matchInfo.getHomeClubName() + "  " + matchInfo.getHomeScore() + " : " + matchInfo.getAwayScore() + "  " + matchInfo.getAwayClubName());
            }

        Log.d("autoMatch","AutoMatch|end autoMatch");
        return matchInformation;
    }

    public MatchInfo simpleQuickMatch(MatchInfo matchInfo) {
        Log.d("match", "AutoMatch[89] | " + matchInfo.getMatchId() + " simpleQuickMatch start");
        Team homeClub = DBHelper.loadTeam(matchInfo.getHomeClubId());
        Team awayClub = DBHelper.loadTeam(matchInfo.getAwayClubId());
        int homeClubRate = homeClub.getClubRate();
        int awayClubRate = awayClub.getClubRate();

        // Item 0 is a home win weighted by the home rate and item 1 an away win weighted by the
        // away rate. Item 2 is a draw weighted by ceil((10 - (home - away)) / 3): rates 8 and 5
        // give ceil(7 / 3) = 3, and equal rates give ceil(10 / 3) = 4.
        ArrayList<OddsItem<Integer>> winner = new ArrayList<OddsItem<Integer>>(){{add(new OddsItem<Integer>(0, homeClubRate));
        add(new OddsItem<Integer>(1, awayClubRate));add(new OddsItem<Integer>(2, Math.ceil((10 - (homeClubRate - awayClubRate)) / 3.0)));}};
        int winnerSide = Odds.selectRandomItem(winner);
        int winnerGoalCount = Odds.selectRandomItem(winnerGoals);
        // The losing side gets a random whole number from 0 to winnerGoalCount - 1, so it always
        // scores fewer. A draw gives both sides winnerGoalCount, so a draw here is never 0:0.
        if (winnerSide == 0) {
            matchInfo.setHomeScore(winnerGoalCount);
            matchInfo.setAwayScore((int)(Math.random()*winnerGoalCount));
        } else if (winnerSide == 1) {
            matchInfo.setHomeScore((int)(Math.random()*winnerGoalCount));
            matchInfo.setAwayScore(winnerGoalCount);
        } else {
            matchInfo.setHomeScore(winnerGoalCount);
            matchInfo.setAwayScore(winnerGoalCount);
        }
        matchInfo.setFinish(true);
        return matchInfo;
    }



    /**
     * The result is built from the starting line-ups. MatchAssist turns each line-up into an
     * attack value at index 0 and a defence value at index 1, and these drive a per-minute scoring
     * draw for both sides.
     */
    public MatchInfo fullQuickMatch(MatchInfo matchInfo) {
        Log.d("match", "AutoMatch[89] | " + matchInfo.getMatchId() + " fullQuickMatch start");
        Team homeClub = DBHelper.loadTeam(matchInfo.getHomeClubId());
        Team awayClub = DBHelper.loadTeam(matchInfo.getAwayClubId());
        TreeMap<Integer, Player> homeOnMatchPlayer = matchInfo.getHomeStartingPlayer();
        TreeMap<Integer, Player> awayOnMatchPlayer = matchInfo.getAwayStartingPlayer();
        int homeScore = 0;
        int awayScore = 0; // 显式初始化
        int[] homeAttackAndDefense;
        int[] awayAttackAndDefense;
        homeAttackAndDefense= MatchAssist.generateTeamAttackAndDefense(matchInfo.getHomeStartingPlayer());
        awayAttackAndDefense=MatchAssist.generateTeamAttackAndDefense(matchInfo.getAwayStartingPlayer());
        long homeRating = (homeAttackAndDefense[0] + homeAttackAndDefense[1]) * 5L;
        long awayRating = (awayAttackAndDefense[0] + awayAttackAndDefense[1]) * 5L;

        // 记录双方攻防数据
        Log.d("match", "AutoMatch | Home Club ID: " + matchInfo.getHomeClubId() + " Attack: " + homeAttackAndDefense[0] + " Defense: " + homeAttackAndDefense[1]);
        Log.d("match", "AutoMatch | Away Club ID: " + matchInfo.getAwayClubId() + " Attack: " + awayAttackAndDefense[0] + " Defense: " + awayAttackAndDefense[1]);

            // In each of the 90 minutes each side gets one chance. The value passed to Odds_100 is
            // 5 × attackPower / (attackPower + defensePower), cut to an int, so it lies between 0
            // and 5. Each power is the cube of rating / 100 with integer division, so a rating
            // under 100 counts as 0. When both powers are 0, 0/0 gives NaN, which casts to 0. Home
            // chances scale both values by 5 first: attack 50 against defence 30 gives ratings 250
            // and 150, powers 8 and 1, and 5 × 8 / 9 = 4.44 becomes 4.
            for (int index = 1; index <= 90; index++) {
                long attackRating = homeAttackAndDefense[0] * 5L;
                long defenseRating = awayAttackAndDefense[1] * 5L;
                long attackPower = (attackRating / 100) * (attackRating / 100) * (attackRating / 100);
                long defensePower = (defenseRating / 100) * (defenseRating / 100) * (defenseRating / 100);

                if (Odds.Odds_100((int)(5 * ((double)attackPower / (attackPower + defensePower))))) {
                    homeScore += 1;
                }

                // Away chances scale both values by 5 first. Away attack 60 against home defence
                // 40 gives ratings 300 and 200, powers 27 and 8, and 5 × 27 / 35 = 3.86, which
                // becomes 3.
                attackRating = awayAttackAndDefense[0] * 5L;
                defenseRating = homeAttackAndDefense[1] * 5L;
                attackPower = (attackRating / 100) * (attackRating / 100) * (attackRating / 100);
                defensePower = (defenseRating / 100) * (defenseRating / 100) * (defenseRating / 100);

                if (Odds.Odds_100((int)(5 * ((double)attackPower / (attackPower + defensePower))))) {
                    awayScore += 1;
                }
            }

            // 保存比赛分数
            matchInfo.setHomeScore(homeScore);
            matchInfo.setAwayScore(awayScore);

            // The scores were saved just above because needExtraOrPenalty reads them from
            // matchInfo. Extra time runs minutes 91 to 120 only when the competition allows it and
            // the match is level. Both sides' values are scaled by 5 and the multiplier doubles to
            // 10, so the value passed to Odds_100 lies between 0 and 10.
            if (matchInfo.hasExtraMatch() && needExtraOrPenalty(matchInfo)) {
                Log.d("match", "AutoMatch[125] | extra match");
                for (int index = 91; index <= 120; index++) {
                    long attackRating = homeAttackAndDefense[0] * 5L;
                    long defenseRating = awayAttackAndDefense[1] * 5L;
                    long attackPower = (attackRating / 100) * (attackRating / 100) * (attackRating / 100);
                    long defensePower = (defenseRating / 100) * (defenseRating / 100) * (defenseRating / 100);

                    if (Odds.Odds_100((int)(10 * ((double)attackPower / (attackPower + defensePower))))) {
                        homeScore += 1;
                    }

                    attackRating = awayAttackAndDefense[0] * 5L;
                    defenseRating = homeAttackAndDefense[1] * 5L;
                    attackPower = (attackRating / 100) * (attackRating / 100) * (attackRating / 100);
                    defensePower = (defenseRating / 100) * (defenseRating / 100) * (defenseRating / 100);

                    if (Odds.Odds_100((int)(10 * ((double)attackPower / (attackPower + defensePower))))) {
                        awayScore += 1;
                    }
                }
            }

            // Saved again so the shootout check below sees the score after extra time.
            matchInfo.setHomeScore(homeScore);
            matchInfo.setAwayScore(awayScore);

            if (matchInfo.getCompetitionId() == 10107||matchInfo.getCompetitionId()==10108) {
                if (matchInfo.getRound() != 2) {
                }
            }

            // A shootout is played only if the score is still level. The result's first entry
            // holds home penalties at index 0 and away penalties at index 1.
            if (matchInfo.hasPenalty() && needExtraOrPenalty(matchInfo)) {
                Log.d("match", "AutoMatch[145] | penalty match");
                TreeMap<Integer, int[]> penaltyResult = MatchAssist.penaltyMatch(homeOnMatchPlayer, awayOnMatchPlayer);
                matchInfo.setHomeScorePenalty(penaltyResult.firstEntry().getValue()[0]);
                matchInfo.setAwayScorePenalty(penaltyResult.firstEntry().getValue()[1]);
            }

            matchInfo.setFinish(true);
            Log.d("autoMatch", "AutoMatch[152]| result " + homeClub.getName() + " " + homeScore + ":" + awayScore + " " + awayClub.getName());
            // The match is marked finished before it is written, so the stored record carries the
            // finish flag.
            MatchAssist.writeResultToDB(matchInfo);
        return matchInfo;
    }

    /**
     * In a single-leg competition a tie means equal scores. In a two-leg competition only round 2
     * is checked, on aggregate. Every other case returns false, including a first leg or a second
     * leg whose two legs are not both found.
     */
    public static boolean needExtraOrPenalty(MatchInfo matchInfo) {
        Trophy trophyStage = JSONHelper.loadTrophyById(matchInfo.getCompetitionId());
        Log.d("match", "AutoMatch[164] | check needExtraOrPenalty " + matchInfo.getMatchId() + " isDoubleRound " + trophyStage.isDoubleRound() + " getRound " + matchInfo.getRound());
        if (!trophyStage.isDoubleRound()) {
            return matchInfo.getHomeScore() == matchInfo.getAwayScore();
        } else if (matchInfo.getRound() == 2) {
            // Loads the season's matches for this competition, passing -1 as the team argument. It
            // then keeps the two legs between this match's two clubs.
            ArrayList<MatchInfo> matchInfoList = DBHelper.loadMatchInfoBySeasonAndCompetitionAndTeam(trophyStage.getYearOfCurrentSeason(), trophyStage.getId(), -1);
            ArrayList<MatchInfo> relevantMatchList = new ArrayList<>();

            for (MatchInfo seasonMatch : matchInfoList) {
                if ((seasonMatch.getHomeClubId() == matchInfo.getHomeClubId() && seasonMatch.getAwayClubId() == matchInfo.getAwayClubId())
                        || (seasonMatch.getHomeClubId() == matchInfo.getAwayClubId() && seasonMatch.getAwayClubId() == matchInfo.getHomeClubId())) {
                    relevantMatchList.add(seasonMatch);
                }
            }
            Log.d("match", "AutoMatch[179] | check needExtraOrPenalty middle " + matchInfo.getMatchId());

            if (relevantMatchList.size() >= 2) {
                // The in-memory match replaces its stored copy because its new score has not yet
                // been written to the database.
                if (relevantMatchList.get(1).getMatchId().equals(matchInfo.getMatchId())) {
                    relevantMatchList.set(1, matchInfo);
                }

                // A first-leg home score of -1 marks an unplayed leg, so no aggregate is formed
                // and false is returned.
                if (relevantMatchList.get(0).getHomeScore() != -1) {
                    // The leg-one home club's total is its home goals in leg one plus its away
                    // goals in leg two. For example, 2:1 then 1:0 gives 2 + 0 = 2 against 1 + 1 =
                    // 2, so the tie goes on to extra time or penalties.
                    int homeTotalScore = relevantMatchList.get(0).getHomeScore() + relevantMatchList.get(1).getAwayScore();
                    int awayTotalScore = relevantMatchList.get(0).getAwayScore() + relevantMatchList.get(1).getHomeScore();
                    Log.d("match", "AutoMatch[188] | check needExtraOrPenalty round1 id " + relevantMatchList.get(0).getMatchId() +
                            " homeScore " + relevantMatchList.get(0).getHomeScore() + " awayScore " + relevantMatchList.get(0).getAwayScore());
                    Log.d("match", "AutoMatch[188] | check needExtraOrPenalty round2 id " + relevantMatchList.get(1).getMatchId() +
                            " homeScore " + relevantMatchList.get(1).getHomeScore() + " awayScore " + relevantMatchList.get(1).getAwayScore());
                    Log.d("match", "AutoMatch[186] | homeTotalScore " + homeTotalScore + " awayTotalScore " + awayTotalScore);
                    return homeTotalScore == awayTotalScore;
                }
            }
        }
        return false;
    }

    /**
     * Simulates a shootout round by round, with home kicking first. Each kick scores through
     * Odds_100 with 80 plus half the club rate under integer division: a rate of 21 gives 90.
     */
    private void penaltyMatch(MatchInfo matchInfo,int homeClubRate,int awayClubRate){
        int homeScorePenalty=0;
        int awayScorePenalty=0;
        int round=1;
        while(true){
            if (Odds.Odds_100(80+(homeClubRate/2))){
                homeScorePenalty=homeScorePenalty+1;
            }
            if(round<=5) {
                // In the first five rounds the shootout ends after a home kick once home leads by
                // at least 2 and by more than the away kicks left, 5 - (round - 1). In round 4
                // that means home > away + 2.
                if (homeScorePenalty - awayScorePenalty >= 2 && homeScorePenalty > awayScorePenalty + (5 - (round - 1))) {
                    matchInfo.setHomeScorePenalty(homeScorePenalty);
                    matchInfo.setAwayScorePenalty(awayScorePenalty);
                    return;
                }
                if (Odds.Odds_100(80 + (awayClubRate / 2))) {
                    awayScorePenalty = awayScorePenalty + 1;
                }
                // After both fifth kicks unequal totals end the shootout.
                if (round == 5 && homeScorePenalty != awayScorePenalty) {
                    matchInfo.setHomeScorePenalty(homeScorePenalty);
                    matchInfo.setAwayScorePenalty(awayScorePenalty);
                    return;
                }
            }
            else{
                // From round 6 on both sides kick, and the shootout ends at the first round where
                // the totals differ.
                if (Odds.Odds_100(80+(awayClubRate/2))){
                    awayScorePenalty=awayScorePenalty+1;
                }
                if(homeScorePenalty!=awayScorePenalty){
                    matchInfo.setHomeScorePenalty(homeScorePenalty);
                    matchInfo.setAwayScorePenalty(awayScorePenalty);
                    return;
                }
            }
            round++;
        }
    }

    /**
     * 超简版
     * <p>Goals of each side are drawn from a Poisson distribution around the expected goals of its
     * attack against the other side's defence; extra time gets a third of that, and a penalty
     * shoot-out is decided by the club rates.
     */
    public MatchInfo simulateUltraMatch(MatchInfo matchInfo) {
        Log.d("match", "AutoMatch | " + matchInfo.getMatchId() + " ultraQuickMatch start");

        Team homeClub = DBHelper.loadTeam(matchInfo.getHomeClubId());
        Team awayClub = DBHelper.loadTeam(matchInfo.getAwayClubId());

        int[] homeScore = MatchAssist.generateTeamAttackAndDefense(matchInfo.getHomeStartingPlayer());
        int[] awayScore = MatchAssist.generateTeamAttackAndDefense(matchInfo.getAwayStartingPlayer());

        long homeAtk = homeScore[0];
        long homeDef = homeScore[1];
        long awayAtk = awayScore[0];
        long awayDef = awayScore[1];

        // 预期进球（xG）
        double homeXG = expectedGoals(homeAtk, awayDef);
        double awayXG = expectedGoals(awayAtk, homeDef);

        Log.d("match", "AutoMatch | Home expected goals: " + homeXG + ", Away expected goals: " + awayXG);

        int homeGoals = poissonGoals(homeXG);
        int awayGoals = poissonGoals(awayXG);

        matchInfo.setHomeScore(homeGoals);
        matchInfo.setAwayScore(awayGoals);

        Log.d("match", "AutoMatch | Regular time result: " + homeClub.getName() + " " + homeGoals + ":" + awayGoals + " " + awayClub.getName());

        // 加时赛（如果需要）
        if (matchInfo.hasExtraMatch() && needExtraOrPenalty(matchInfo)) {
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
        if (matchInfo.hasPenalty() && needExtraOrPenalty(matchInfo)) {
            Log.d("match", "AutoMatch | Penalty shootout needed");

            // 点球大战简单模拟，命中率基于球队评分
            penaltyMatch(matchInfo, homeClub.getClubRate(), awayClub.getClubRate());
        }

        matchInfo.setFinish(true);
        return matchInfo;
    }

    // Poisson生成进球数
    public final int poissonGoals(double lambda) {
        if (lambda <= 0) {
            return 0;
        }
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
            return 1.25;
        }

        // 强化攻防对比差距，让攻击力显著大于防守力时期望进球显著更高
        double attackFactor = Math.pow(attack / 100.0, 3);
        double defenseFactor = Math.pow(defense / 100.0, 3);

        return attackFactor / (defenseFactor + attackFactor) * 2.5;
    }
}
