/*
 * Simulates one match minute by minute and writes the outcome back into the MatchInfo it was built
 * from. The constructor copies the four lineups, which are keyed by position index, initializes
 * the match, and takes its player statistics maps and both clubs. run calls simulateMinute for
 * minutes 1 to 90. It runs minutes 91 to 120 when the match allows extra time and still needs it,
 * then a penalty shootout when one is allowed and still needed. Each minute rolls a goal for each
 * side from team attack and defence, then cards and injuries. These update goal counters, team
 * statistics and player ratings in place. At the end the statistics are stored, the match is saved
 * and the optional listener is notified.
 */
package app.match;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;
import app.squad.MatchAssist;
import app.squad.OddsPicker;
import app.squad.PlayerMapLookup;

import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;

public class MatchSimulationTask implements Runnable {
    public final Object lock = new Object();
    public volatile boolean cancelled = false;

    public MatchInfo match;
    public ClubBase homeClub;
    public ClubBase awayClub;

    public TreeMap<Integer, Player> homeStarters;
    public TreeMap<Integer, Player> awayStarters;
    public TreeMap<Integer, Player> homeSubs;
    public TreeMap<Integer, Player> awaySubs;

    public int homeGoals = 0;
    public int awayGoals = 0;

    public TreeMap<Integer, PlayerMatchStatistics> homeStats;
    public TreeMap<Integer, PlayerMatchStatistics> awayStats;

    public MatchAssist events = new MatchAssist(0);

    public MatchInfoListener listener;

    public MatchSimulationTask(MatchInfo match) {
        this.match = match;
        // new TreeMap makes a shallow copy of each lineup map, so simulation writes do not touch
        // the MatchInfo's maps. The Player objects inside are still shared with it.
        homeStarters = new TreeMap<>(match.getHomeStartingPlayer());
        awayStarters = new TreeMap<>(match.getAwayStartingPlayer());
        homeSubs = new TreeMap<>(match.getHomeSubPlayer());
        awaySubs = new TreeMap<>(match.getAwaySubPlayer());
        // initialize() runs before the statistics maps are fetched. These same references are
        // written back to match at the end of run.
        match.initialize();
        homeStats = match.getHomePlayerStatistics();
        awayStats = match.getAwayPlayerStatistics();
        // The clubs are used only for their ratings in the penalty shootout.
        homeClub= GameDatabase.getClubById(match.getHomeClubId());
        awayClub= GameDatabase.getClubById(match.getAwayClubId());
    }

    // 支持回调的构造方法
    public MatchSimulationTask(MatchInfo match, MatchInfoListener listener) {
        this(match);
        this.listener = listener;
    }

    public final Pair<Integer, Integer> pickCardRecipient(TreeMap<Integer, Player> team, TreeMap<Integer, Double> odds) {
        if (MatchAssist.rollResultType() != 1 && MatchAssist.rollResultType() != 2) {
            return new Pair<>(0, -1);
        }
        ArrayList<OddsItem<Integer>> cardOdds = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : team.entrySet()) {
            Player p = entry.getValue();
            double preferenceFactor = PlayerMapLookup.lookupByPlayer(p, odds);
            if (Position.Positions.fromIndex(entry.getKey()).getLine() == 30) {
                cardOdds.add(new OddsItem<>(p.getPlayerId(), (int) (0.1 * preferenceFactor)));
            } else if (Position.Positions.fromIndex(entry.getKey()).getLine() == 31) {
                cardOdds.add(new OddsItem<>(p.getPlayerId(), (int) (1.0 * preferenceFactor)));
            } else if (Position.Positions.fromIndex(entry.getKey()).getLine() == 32) {
                cardOdds.add(new OddsItem<>(p.getPlayerId(), (int) (0.75 * preferenceFactor)));
            } else if (Position.Positions.fromIndex(entry.getKey()).getLine() == 33) {
                cardOdds.add(new OddsItem<>(p.getPlayerId(), (int) (0.5 * preferenceFactor)));
            }
        }
        return new Pair<>(MatchAssist.rollResultType(), OddsPicker.pickWeighted(cardOdds));
    }

    public final Player pickScorer(TreeMap<Integer, Player> team, TreeMap<Integer, Double> odds) {
        // The weight is the lookup factor truncated to int, so a factor under 1 gives that player
        // weight 0.
        ArrayList<OddsItem<Player>> scorerOdds = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : team.entrySet()) {
            Player p = entry.getValue();
            double preferenceFactor = PlayerMapLookup.lookupByPlayer(p, odds);
            scorerOdds.add(new OddsItem<>(p, (int) (preferenceFactor)));
        }
        return OddsPicker.pickWeighted(scorerOdds);
    }

    public final Player pickAssister(TreeMap<Integer, Player> team) {
        ArrayList<OddsItem<Player>> assisterOdds = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : team.entrySet()) {
            Player p = entry.getValue();
            int pos = Position.Positions.fromIndex(entry.getKey()).getLine();
            double weight = switch (pos) {
                case 33 -> 3.0;
                case 32 -> 5.0;
                case 31 -> 1.0;
                case 30 -> 0.1;
                default -> 1.0;
            };
            int odds = (int) (p.getAttack() * weight);
            if (pos != 30) {
                odds = Math.max(1, odds);
            }
            assisterOdds.add(new OddsItem<>(p, odds));
        }
        return OddsPicker.pickWeighted(assisterOdds);
    }

    public final String rollInjury(double hp) {
        // Chances are counted per 10000 and fall as hp rises. hp 90 gives baseRate 10, so about 30
        // in 10000 for a small injury. Only if that roll fails, a fresh roll gives about 10 in
        // 10000 for a severe one.
        double baseRate = 1000.0 / (hp + 10.0);
        if (Math.random() * 10000 < baseRate * 3)
            return "SMALL_INJURY";
        if (Math.random() * 10000 < baseRate)
            return "SEVERE_INJURY";
        return "HEALTHY";
    }

    public final int findPositionByPlayerId(int playerId, TreeMap<Integer, Player> lineup) {
        for (Map.Entry<Integer, Player> entry : lineup.entrySet()) {
            if (entry.getValue().getPlayerId() == playerId) {
                return entry.getKey();
            }
        }
        // -1 means the player id is not in the lineup.
        return -1;
    }

    // ---- 卡牌处理 ----

    /** 记录红黄牌，并更新统计 */
    public final void recordCard(boolean isHome, int cardType, int playerId, int minute) {
        TreeMap<Integer, PlayerMatchStatistics> stats = isHome ? homeStats : awayStats;
        // Stats are looked up by player id. An unknown id changes nothing here but is still
        // logged.
        PlayerMatchStatistics ps = stats.get(playerId);
        if (ps != null) {
            // A yellow card costs 0.3 rating and a red card 1.0; each also raises the team's card
            // count.
            if (cardType == 1) { // 黄牌
                ps.setYellowCard(ps.getYellowCard() + 1);
                MatchAssist.adjustPoint(stats, playerId, -0.3);
                if (isHome) {
                    match.getHomeMatchStatistics().setYellowCard(match.getHomeMatchStatistics().getYellowCard() + 1);
                } else {
                    match.getAwayMatchStatistics().setYellowCard(match.getAwayMatchStatistics().getYellowCard() + 1);
                }
            } else if (cardType == 2) { // 红牌
                ps.setRedCard(ps.getRedCard() + 1);
                MatchAssist.adjustPoint(stats, playerId, -1.0);
                if (isHome) {
                    match.getHomeMatchStatistics().setRedCard(match.getHomeMatchStatistics().getRedCard() + 1);
                } else {
                    match.getAwayMatchStatistics().setRedCard(match.getAwayMatchStatistics().getRedCard() + 1);
                }
            }
        }
        Log.d("AutoMatchRunner", "Card! Time: " + minute + ", Team: " + (isHome ? "Home" : "Away") + ", Player ID: " + playerId + ", Card Type: " + (cardType == 1 ? "Yellow" : "Red"));
    }

    public final void applyCards(int minute) {
        // 主队犯规
        Pair<Integer, Integer> foul = MatchAssist.rollMatchOutcome(homeStarters);
        // The first value of the pair is the card type, with 0 meaning no card; the second is the
        // player id. Home is always rolled before away.
        if (foul.first != 0) {
            recordCard(true, foul.first, foul.second, minute);
        }
        // 客队犯规
        Pair<Integer, Integer> foulAway = MatchAssist.rollMatchOutcome(awayStarters);
        if (foulAway.first != 0) {
            recordCard(false, foulAway.first, foulAway.second, minute);
        }
    }

    // ---- 进球与助攻处理 ----

    public final void recordGoal(boolean isHome, int minute) {
        // 选择进球队员
        TreeMap<Integer, Player> scorers = isHome ? homeStarters : awayStarters;
        // The scorer comes from MatchAssist.pickRandomPlayer, not pickScorer. Goal counters rise
        // only once a scorer exists, so a side with no starters scores nothing.
        if (scorers.isEmpty())
            return;
        Player scorer = MatchAssist.pickRandomPlayer(scorers);
        if (scorer == null)
            return;
        if (isHome)
            homeGoals++;
        else
            awayGoals++;
        // 更新队伍统计
        if (isHome)
            match.getHomeMatchStatistics().setGoal(match.getHomeMatchStatistics().getGoal() + 1);
        else
            match.getAwayMatchStatistics().setGoal(match.getAwayMatchStatistics().getGoal() + 1);
        // 更新球员统计 & 评分
        TreeMap<Integer, PlayerMatchStatistics> stats = isHome ? homeStats : awayStats;
        PlayerMatchStatistics scorerPS = PlayerMapLookup.lookupByPlayer(scorer, stats);
        if (scorerPS != null) {
            scorerPS.setGoal(scorerPS.getGoal() + 1);
            MatchAssist.adjustPoint(stats, scorer.getPlayerId(), 0.5);
        }
        // 选择助攻队员
        if (scorers.size() > 1 && Math.random() > 0.05) {
            Player assister = null;
            do {
                assister = pickAssister(scorers);
            } while (assister != null && assister.getPlayerId() == scorer.getPlayerId());
            PlayerMatchStatistics assistPS = PlayerMapLookup.lookupByPlayer(assister, stats);
            if (assistPS != null) {
                assistPS.setAssist(assistPS.getAssist() + 1);
                MatchAssist.adjustPoint(stats, assister.getPlayerId(), 0.3);
            }
        }
        // 全队评分奖惩
        if (isHome) {
            // A team-wide swing on top of the individual bonuses: every player on the scoring side
            // gets +0.2 and every player on the conceding side gets -0.4.
            MatchAssist.addPointsToAll(homeStats, 0.2);
            MatchAssist.addPointsToAll(awayStats, -0.4);
        } else {
            MatchAssist.addPointsToAll(awayStats, 0.2);
            MatchAssist.addPointsToAll(homeStats, -0.4);
        }
        // 日志
        Log.d("AutoMatchRunner", "Goal! Time: " + minute + ", Team: " + (isHome ? "Home" : "Away") + ", Player: " + scorer.getName());
    }

    public final void rewardGoalkeeper(boolean isHome, int minute) {
        TreeMap<Integer, Player> team = isHome ? homeStarters : awayStarters;
        TreeMap<Integer, PlayerMatchStatistics> stats = isHome ? homeStats : awayStats;
        for (Map.Entry<Integer, Player> entry : team.entrySet()) {
            // Only the first line-30 starter in position-key order gets the +0.2.
            if (Position.Positions.fromIndex(entry.getKey()).getLine() == 30) {
                Player goalkeeper = entry.getValue();
                MatchAssist.adjustPoint(stats, goalkeeper.getPlayerId(), 0.2);
                break;
            }
        }
    }

    public final void applyInjuries(int minute) {
        // 主队受伤
        TreeMap<Integer, String> homeInjuries = events.applyInjuries(homeStarters);
        if (!homeInjuries.isEmpty()) {
            recordInjuries(true, homeInjuries, minute);
        }
        // 客队受伤
        TreeMap<Integer, String> awayInjuries = events.applyInjuries(awayStarters);
        if (!awayInjuries.isEmpty()) {
            recordInjuries(false, awayInjuries, minute);
        }
    }

    /** 记录受伤信息并更新统计 */
    public final void recordInjuries(boolean isHome, TreeMap<Integer, String> injuries, int minute) {
        TreeMap<Integer, PlayerMatchStatistics> stats = isHome ? homeStats : awayStats;
        for (Map.Entry<Integer, String> entry : injuries.entrySet()) {
            int injuredPlayerId = entry.getKey();
            String injuryType = entry.getValue();
            PlayerMatchStatistics injuredPS = stats.get(injuredPlayerId);
            if (injuredPS != null) {
                // Any injury type other than SMALL_INJURY is booked as 10 weeks.
                int injuryWeeks = injuryType.equals("SMALL_INJURY") ? 2 : 10;
                injuredPS.setInjuryWeek(injuryWeeks);
                if (isHome) {
                    match.getHomeMatchStatistics().setInjury(match.getHomeMatchStatistics().getInjury() + 1);
                } else {
                    match.getAwayMatchStatistics().setInjury(match.getAwayMatchStatistics().getInjury() + 1);
                }
            }
            // Logged for every entry, even when the id has no stats record.
            Log.d("AutoMatchRunner", "Injury! Time: " + minute + ", Team: " + (isHome ? "Home" : "Away") + ", Player ID: " + injuredPlayerId + ", Injury Type: " + injuryType);
        }
    }

    public final TreeMap<Integer, String> rollInjuries(TreeMap<Integer, Player> team, TreeMap<Integer, Double> injuryOdds) {
        TreeMap<Integer, String> injuredPlayers = new TreeMap<>();
        for (Map.Entry<Integer, Player> entry : team.entrySet()) {
            Player p = entry.getValue();
            // The looked-up value is passed to rollInjury as hp, so a larger value means fewer
            // injuries.
            double fatigue = PlayerMapLookup.lookupByPlayer(p, injuryOdds);
            String status = rollInjury(fatigue);
            if (status.equals("SMALL_INJURY")) {
                // The suspension is set on the shared Player object itself, so it outlives this
                // task's copied lineup.
                p.setSuspensionCuzOfInjury(2);
                injuredPlayers.put(p.getPlayerId(), "SMALL_INJURY");
            } else if (status.equals("SEVERE_INJURY")) {
                p.setSuspensionCuzOfInjury(10);
                injuredPlayers.put(p.getPlayerId(), "SEVERE_INJURY");
            }
        }
        return injuredPlayers;
    }

    public final void simulateMinute(int minute) {
        // 1. 计算主客队的双向数值
        int[] homeScores = MatchAssist.calcTeamScores(homeStarters);
        int[] awayScores = MatchAssist.calcTeamScores(awayStarters);

        // 2. 主队进球判定：主队攻击力与客队防守力各自整除 100 后取立方，按两者的比值判定
        long homeAttack = homeScores[0] / 100L;
        long homeAttackFactor = homeAttack * homeAttack * homeAttack;
        long awayDefense = awayScores[1] / 100L;
        long homeDefenseFactor = awayDefense * awayDefense * awayDefense;
        double homeGoalProb = (double) homeAttackFactor / (homeAttackFactor + homeDefenseFactor);
        if (OddsPicker.rollPercent((int) (homeGoalProb * 5)))
            recordGoal(true, minute);

        // 3. 客队进球判定：同理，客队攻击力与主队防守力各自整除 100 后取立方，按两者的比值判定
        long awayAttack = awayScores[0] / 100L;
        long awayAttackFactor = awayAttack * awayAttack * awayAttack;
        long homeDefense = homeScores[1] / 100L;
        long awayDefenseFactor = homeDefense * homeDefense * homeDefense;
        double awayGoalProb = (double) awayAttackFactor / (awayAttackFactor + awayDefenseFactor);
        if (OddsPicker.rollPercent((int) (awayGoalProb * 5)))
            recordGoal(false, minute);

        // 4. 处理红黄卡和受伤事件
        applyCards(minute);
        applyInjuries(minute);
    }

    public final void saveStatistics() {
        MatchStatistics homestats = match.getHomeMatchStatistics();
        // Team goal counts are overwritten with the task's counters. A null statistics object is
        // skipped and stored back as null.
        if (homestats != null)
            homestats.setGoal(homeGoals);
        MatchStatistics awaystats = match.getAwayMatchStatistics();
        if (awaystats != null)
            awaystats.setGoal(awayGoals);
        match.setHomeMatchStatistics(homestats);
        match.setAwayMatchStatistics(awaystats);
    }

    @Override
    public void run() {
        int minute;
        Log.d("match", "AutoMatchRunner[71] | start match " + match.getMatchId());
        // After the loop, minute is 91; it keeps that value for closeOpenStatistics unless extra
        // time moves it to 121.
        for (minute = 1; minute <= 90; minute++) {
            simulateMinute(minute);
        }
        // Scores are stored before needsExtraTime(match) is consulted, so it receives the
        // 90-minute result.
        match.setHomeScore(homeGoals);
        match.setAwayScore(awayGoals);

        // 比赛结束判断
        if (match.hasExtraMatch()) {
            if (MatchSimulator.needsExtraTime(match)) {
                Log.d("match", "AutoMatchRunner[82] | extra match");
                for (minute = 91; minute <= 120; minute++) {
                    simulateMinute(minute);
                }
            }
        }
    
        // Stored again so the penalty check includes any extra-time goals.
        match.setHomeScore(homeGoals);
        match.setAwayScore(awayGoals);

        if (match.hasPenalty() && MatchSimulator.needsExtraTime(match)) {
            Log.d("match", "AutoMatchRunner[94] | penalty match");
            // Each kick succeeds with rollPercent(rate / 2 + 80); for example, a club rate of 30
            // gives 95%.
            int homeRate = homeClub.getClubRate();
            int awayRate = awayClub.getClubRate();
            int home_pen=0;
            int i=1;
            int away_pen=0;
            while (true) {
                if(OddsPicker.rollPercent(homeRate/2+80)){
                    home_pen++;
                }
                if (i<=5) {
                    // In rounds one to five, home kicks first. The shootout stops before away's
                    // kick once home leads by at least two and by more than away's remaining kicks
                    // could make up. Example: round 4, home 4, away 1: 3 ≥ 2 and 4 > 1 + 5 - 3 =
                    // 3, so it ends 4-1.
                    if (home_pen-away_pen>=2 && home_pen>away_pen+5-(i-1)){
                        match.setHomeScorePenalty(home_pen);
                        match.setAwayScorePenalty(away_pen);
                        break;
                    }
                    if(OddsPicker.rollPercent(awayRate/2+80)){
                        away_pen++;
                    }
                    if (i==5 && home_pen!=away_pen) {
                        match.setHomeScorePenalty(home_pen);
                        match.setAwayScorePenalty(away_pen);
                        break;
                    }
                } else {
                    // From round six, both sides kick every round and the first round with unequal
                    // totals ends the shootout. Unequal totals at the end of round five end the
                    // shootout there instead.
                    if(OddsPicker.rollPercent(awayRate/2+80)){
                        away_pen++;
                    }
                    if (home_pen!=away_pen ){
                        match.setHomeScorePenalty(home_pen);
                        match.setAwayScorePenalty(away_pen);
                        break;
                    }
                }
                i++;
            }
        }

        // 比赛结束，更新数据并通知
        Log.d("match", "AutoMatchRunner[129] | 最终比分 - 主队: " + homeGoals + ", 客队: " + awayGoals);
        // Order: finish flag, team goals, player statistics, then open statistics closed at the
        // last simulated minute, then the match is saved. The listener is called last, on the
        // thread running run.
        match.setFinish(true);
        saveStatistics();
        match.setHomePlayerStatistics(homeStats);
        match.setAwayPlayerStatistics(awayStats);
        MatchAssist.closeOpenStatistics(minute, match);
        MatchAssist.saveMatch(match);

        Log.d("AutoMatchRunner", "比赛结束并保存数据");
        if (listener != null)
            listener.onMatchInfo(match);
    }

}
