/*
 * Simulates a whole football match on a Runnable with no user input. run drives a minute-by-minute
 * simulation from 1 to 90, then optionally to 120 and a penalty shootout, writes the totals back
 * into the MatchInfo, stores them and notifies the callback. Each minute, mainMatch rolls goal
 * chances for both sides from lineup attack and defence, then rolls cards and injuries. Each event
 * handler updates the running score, the team MatchStatistics inside matchInfo and the per-player
 * statistics maps keyed by player id. The constructor must run first, because it copies the
 * lineups and loads both Team records used for the shootout.
 */
package lanvovan.footballerlifelite.Thread;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Assist.Odds;
import lanvovan.footballerlifelite.Club.Team;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Match.AutoMatch;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;

public class AutoMatchRunner implements Runnable {
    final private Object lock = new Object();
    private volatile boolean pause = false;
    // 自动比赛时的比分变量
    private int homeScore = 0; // 主队进球数
    private int awayScore = 0; // 客队进球数
    /**
     * This instance is used only for injuryPlayerChoose; every other MatchAssist helper is called
     * statically.
     */
    MatchAssist matchAssist = new MatchAssist();

    // 分别存储主客队的比赛信息和球员信息
    MatchInfo matchInfo;
    /**
     * On-pitch lineups are keyed by position index, not player id; the keys feed
     * Position.Positions.fromIndex to get each player's line code (30 to 33).
     */
    TreeMap<Integer, Player> homeOnMatchPlayerMap;
    TreeMap<Integer, Player> awayOnMatchPlayerMap;
    TreeMap<Integer, Player> homeSubPlayerMap;
    TreeMap<Integer, Player> awaySubPlayerMap;

    TreeMap<Integer, PlayerMatchStatistics> homePlayerStatistics; // 主队球员比赛统计数据
    TreeMap<Integer, PlayerMatchStatistics> awayPlayerStatistics; // 客队球员比赛统计数据
    Team homeClub;
    Team awayClub;

    public AutoMatchRunner(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        // TreeMap copies give this runner its own lineup maps, but the Player objects inside are
        // the same references the getters returned.
        this.homeOnMatchPlayerMap = new TreeMap<>(matchInfo.getHomeStartingPlayer());
        this.awayOnMatchPlayerMap = new TreeMap<>(matchInfo.getAwayStartingPlayer());
        this.homeSubPlayerMap = new TreeMap<>(matchInfo.getHomeSubPlayer());
        this.awaySubPlayerMap = new TreeMap<>(matchInfo.getAwaySubPlayer());
        // initialize runs after the lineups are copied and before the statistics maps are fetched,
        // so the maps read below are the initialized ones.
        matchInfo.initialize();

        this.homePlayerStatistics = matchInfo.getHomePlayerStatistics();
        this.awayPlayerStatistics = matchInfo.getAwayPlayerStatistics();
        // Team records are used only for their club rates in the penalty shootout.
        this.homeClub = DBHelper.loadTeam(matchInfo.getHomeClubId());
        this.awayClub = DBHelper.loadTeam(matchInfo.getAwayClubId());

    }

    @Override
    public void run() {
        Log.d("match", "AutoMatchRunner[71] | start match " + matchInfo.getMatchId());
        // Both loops share time, so after regulation it is 91 and extra time resumes at minute 91;
        // the final value (91 or 121) is passed to matchFinishTings.
        int time = 1;
        while (time <= 90) {
            // 模拟每个时间单位的比赛
            mainMatch(time);
            time++;
        }
        // Scores are written before needExtraOrPenalty so that the check, which receives
        // matchInfo, sees the regulation result.
        matchInfo.setHomeScore(homeScore);
        matchInfo.setAwayScore(awayScore);
        if (matchInfo.hasExtraMatch() && AutoMatch.needExtraOrPenalty(matchInfo)) {
            Log.d("match", "AutoMatchRunner[82] | extra match");
            while (time <= 120) {
                mainMatch(time);
                time++;
            }
        }
        // Written again so the penalty check sees any extra-time goals.
        matchInfo.setHomeScore(homeScore);
        matchInfo.setAwayScore(awayScore);
        if (matchInfo.hasPenalty() && AutoMatch.needExtraOrPenalty(matchInfo)) {
            Log.d("match", "AutoMatchRunner[94] | penalty match");
            int homeScorePenalty = 0, awayScorePenalty = 0; // 初始化点球得分
            // The kick chance passed to Odds.Odds_100 is 80 + clubRate/2 with integer division,
            // e.g. a rate of 25 gives 80 + 12 = 92.
            int homeClubRate= this.homeClub.getClubRate();
            int awayClubRate = this.awayClub.getClubRate();
            int round = 1;
            // 先进行常规五罚，之后逐轮决胜
            while (true) {
                // 根据clubRate来判断点球是否命中
                if (Odds.Odds_100(80+homeClubRate/2)) homeScorePenalty++;
                // In rounds 1 to 5 the home kick comes first, then a check that ends early only
                // for a home lead, then the away kick; an away lead never ends these rounds early.
                if (round<=5){
                    // Ends when home leads by two or more and by more than the remaining rounds
                    // allow. Example: after home's 4th kick at 4 to 1, 4 > 1+5-3 = 3, so it stops;
                    // at round 3 with 3 to 1, 3 > 1+5-2 = 4 fails and play goes on.
                    if (homeScorePenalty - awayScorePenalty >= 2 && homeScorePenalty > awayScorePenalty+5-(round-1)) {
                        // 前5轮中主队领先已无法被追回，提前结束点球大战
                        matchInfo.setHomeScorePenalty(homeScorePenalty);
                        matchInfo.setAwayScorePenalty(awayScorePenalty);
                        break;
                    }
                    if (Odds.Odds_100(80+awayClubRate/2)) awayScorePenalty++;
                    if (round == 5 && homeScorePenalty != awayScorePenalty) {
                        // 常规五罚结束后比分不平，结束点球大战
                        matchInfo.setHomeScorePenalty(homeScorePenalty);
                        matchInfo.setAwayScorePenalty(awayScorePenalty);
                        break;
                    }
                }else {
                    // From round 6 both sides kick and the shootout ends once the totals differ
                    // after the pair; equal totals start another round, so the loop has no fixed
                    // bound.
                    if (Odds.Odds_100(80+awayClubRate/2)) awayScorePenalty++;
                    if (homeScorePenalty != awayScorePenalty) {
                        // 在第5轮之后发现比分不平，结束点球大战
                        matchInfo.setHomeScorePenalty(homeScorePenalty);
                        matchInfo.setAwayScorePenalty(awayScorePenalty);
                        break;
                    }
                }
                round++;
            }
        }
        Log.d("match",  "AutoMatchRunner[129] | 最终比分 - 主队: " + homeScore + ", 客队: " + awayScore);
        // The finish flag and statistics are set before writeResultToDB so the stored result is
        // the final state.
        matchInfo.setFinish(true);
        // Shootout kicks never reach homeScore or awayScore, so the team goal counts set here
        // include extra time but not penalties.
        updateMatchStatistics();
        matchInfo.setHomePlayerStatistics(homePlayerStatistics);
        matchInfo.setAwayPlayerStatistics(awayPlayerStatistics);
        MatchAssist.matchFinishTings(time,matchInfo);
        // 保存比赛数据到数据库
        MatchAssist.writeResultToDB(matchInfo);
        Log.d("AutoMatchRunner", "比赛结束并保存数据");
        // callback is null when the one-argument constructor was used.
        if (callback != null) {
            callback.onMatchCompleted(matchInfo);
        }
    }


    /**
     * Called once per simulated minute; each side's roll uses its own attack against the other
     * side's defence, so both sides can score in the same minute.
     */
    private void mainMatch(int time) {
        // 防守攻防计算比例
        int[] homeAttackAndDefense = MatchAssist.generateTeamAttackAndDefense(this.homeOnMatchPlayerMap);
        int[] awayAttackAndDefense = MatchAssist.generateTeamAttackAndDefense(this.awayOnMatchPlayerMap);
        long homeAttack = homeAttackAndDefense[0];
        long awayDefense = awayAttackAndDefense[1];
        //三次方倍
        long homeAttackCubic = (homeAttack / 100) * (homeAttack / 100) * (homeAttack / 100);
        long awayDefenseCubic = (awayDefense / 100) * (awayDefense / 100) * (awayDefense / 100);
        // 对客队进球
        if (Odds.Odds_100((int) (((double) homeAttackCubic / (homeAttackCubic + awayDefenseCubic)) * 5))) {
            handleGoal(true, time);
        }
        long awayAttack = awayAttackAndDefense[0];
        long homeDefense = homeAttackAndDefense[1];
        long awayAttackCubic = (awayAttack / 100) * (awayAttack / 100) * (awayAttack / 100);
        long homeDefenseCubic = (homeDefense / 100) * (homeDefense / 100) * (homeDefense / 100);
        // 对主队进球
        if (Odds.Odds_100((int) (((double) awayAttackCubic / (awayAttackCubic + homeDefenseCubic)) * 5))) {
            handleGoal(false, time);
        }

        // 是否出卡牌
        handleCards(time);

        // 是否伤病
        handleInjuries(time);

    }

    /**
     * The score and team totals change only when a scorer is drawn; with an empty lineup or a null
     * pick the goal is dropped.
     */
    private void handleGoal(boolean isHome, int time) {
        TreeMap<Integer, Player> onMatchPlayerMap = isHome ? homeOnMatchPlayerMap : awayOnMatchPlayerMap;
        if (!onMatchPlayerMap.isEmpty()) {
            // 选择进球球员
            Player goalPlayer = MatchAssist.getActivePlayer(onMatchPlayerMap);
            if (goalPlayer != null) {
                // 更新比分
                if (isHome) {
                    homeScore++;
                } else {
                    awayScore++;
                }
                // 更新球队统计数据

                if (isHome){
                    matchInfo.getHomeMatchStatistics().setGoal(matchInfo.getHomeMatchStatistics().getGoal() + 1);
                }else {
                    matchInfo.getAwayMatchStatistics().setGoal(matchInfo.getAwayMatchStatistics().getGoal() + 1);
                }
                // 进球球员增加进球数和积分
                TreeMap<Integer, PlayerMatchStatistics> playerStatistics = isHome ? homePlayerStatistics : awayPlayerStatistics;
                // Player statistics are looked up by player id; a scorer with no entry still
                // counts for the score but gets no goal or points.
                PlayerMatchStatistics playerStat = playerStatistics.get(goalPlayer.getPlayerId());
                if (playerStat != null) {
                    playerStat.setGoal(playerStat.getGoal() + 1);
                    MatchAssist.handleOneTimeEventPoints(playerStatistics, goalPlayer.getPlayerId(), 0.5);
                }

                // 选择助攻球员并增加助攻数和积分
                if (onMatchPlayerMap.size() > 1) {
                    if (Math.random() > 0.05) {
                        Player assistPlayer = null;
                        // Redraws until someone other than the scorer comes back, so the scorer is
                        // never credited with his own assist.
                        do {
                            assistPlayer = getAssistPlayer(onMatchPlayerMap);
                            // 如果获取的球员和进球球员是同一个，则重新获取
                        } while (assistPlayer != null && assistPlayer.getPlayerId() == goalPlayer.getPlayerId());
                        PlayerMatchStatistics assistStat = playerStatistics.get(assistPlayer.getPlayerId());
                        if (assistStat != null) {
                            assistStat.setAssist(assistStat.getAssist() + 1);
                            MatchAssist.handleOneTimeEventPoints(playerStatistics, assistPlayer.getPlayerId(), 0.3);
                        }
                    }
                }

                // 更新球队积分
                if (isHome) {
                    MatchAssist.updateTeamPoints(homePlayerStatistics, 0.2); // 进球队伍加0.2积分
                    MatchAssist.updateTeamPoints(awayPlayerStatistics, -0.4); // 失球队伍减0.4积分
                } else {
                    MatchAssist.updateTeamPoints(awayPlayerStatistics, 0.2); // 进球队伍加0.2积分
                    MatchAssist.updateTeamPoints(homePlayerStatistics, -0.4); // 失球队伍减0.4积分
                }


                // 写日志
                Log.d("AutoMatchRunner", "Goal! Time: " + time + ", Team: " + (isHome ? "Home" : "Away") + ", Player: " + goalPlayer.getName());
            }
        }
    }


    /**
     * Builds a weighted draw where each player's weight is his adjusted capacity truncated to int,
     * e.g. 37.8 becomes 37; adjustedCapacities must hold every player's id, since unboxing a
     * missing Double throws NullPointerException.
     */
    private Player getActivePlayerWithAdjustedCapacities(TreeMap<Integer, Player> playerMap, TreeMap<Integer, Double> adjustedCapacities) {
        ArrayList<OddsItem<Player>> playerArrayList = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : playerMap.entrySet()) {
            Player player = entry.getValue();
            double adjustedCapacity = adjustedCapacities.get(player.getPlayerId());
            OddsItem<Player> oddsItem = new OddsItem<>(player, (int) adjustedCapacity);
            playerArrayList.add(oddsItem);
        }
        return Odds.selectRandomItem(playerArrayList);
    }


    /**
     * Weights the assist draw by attack times a line multiplier, favouring midfield: attack 60
     * gives 300 in midfield, 180 up front, 60 in defence and 6 in goal; lines outside 30 to 33
     * keep multiplier 1.
     */
    private Player getAssistPlayer(TreeMap<Integer, Player> playerMap) {
        ArrayList<OddsItem<Player>> playerArrayList = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : playerMap.entrySet()) {
            Player player = entry.getValue();
            double multiplier = 1.0;
            int positionIndex = entry.getKey();
            int positionLine = Position.Positions.fromIndex(positionIndex).getLine();
            // 根据球员所在的位置行数调整倍率
            if (positionLine == 33) { // 前锋 攻击*3
                multiplier = 3.0;
            } else if (positionLine == 32) { // 中场 攻击*5
                multiplier = 5.0;
            } else if (positionLine == 31) { // 后卫 攻击*1
                multiplier = 1.0;
            } else if (positionLine == 30) { // 门将 攻击*0.1
                multiplier = 0.1;
            }

            // 计算球员的权重，攻击力乘以倍率
            int weight = (int) (player.getAttack() * multiplier);

            // 门将以外的球员确保权重至少为1
            if (positionLine != 30) {
                weight = Math.max(1, weight);
            }

            OddsItem<Player> oddsItem = new OddsItem<>(player, weight);
            playerArrayList.add(oddsItem);
        }
        return Odds.selectRandomItem(playerArrayList);
    }

    /**
     * Each side gets one card roll per minute; the pair is (card type, player id), with type 1
     * handled as yellow and 2 as red.
     */
    private void handleCards(int time) {
        // 使用已有的 cardPlayerChoose 方法随机选择是否出牌及选择球员
        Pair<Integer, Integer> homeCard = MatchAssist.cardPlayerChoose(homeOnMatchPlayerMap);
        if (homeCard.first != 0) { // 0代表无牌
            // 处理主队卡牌事件
            handleCardEvent(true, homeCard.first, homeCard.second, time);
        }
        Pair<Integer, Integer> awayCard = MatchAssist.cardPlayerChoose(awayOnMatchPlayerMap);
        if (awayCard.first != 0) {
            // 处理客队卡牌事件
            handleCardEvent(false, awayCard.first, awayCard.second, time);
        }
    }

    /**
     * Draws a carded player id weighted by adjusted capacity per line: keeper ×0.1, defender ×1,
     * midfielder ×0.75, forward ×0.5, truncated to int, so capacity 40 gives 4, 40, 30 and 20.
     * Players on any other line get no entry.
     */
    private Pair<Integer, Integer> cardPlayerChooseWithAdjustedCapacities(TreeMap<Integer, Player> onMatchPlayerMap, TreeMap<Integer, Double> adjustedCapacities) {
        int card = MatchAssist.getCard();
        if (card != 1 && card != 2) {
            return new Pair<>(0, -1); // 没有卡牌，返回0代表无牌
        }
        // 按位置行数调整犯错权重，以权重选择球员
        ArrayList<OddsItem<Integer>> cardOdds = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : onMatchPlayerMap.entrySet()) {
            Player player = entry.getValue();
            double adjustedCapacity = adjustedCapacities.get(player.getPlayerId());
            if (Position.Positions.fromIndex(entry.getKey()).getLine() == 30) {
                cardOdds.add(new OddsItem<Integer>(player.getPlayerId(), (int) (adjustedCapacity * 0.1)));
            } else if (Position.Positions.fromIndex(entry.getKey()).getLine() == 31) {
                cardOdds.add(new OddsItem<Integer>(player.getPlayerId(), (int) (adjustedCapacity * 1)));
            } else if (Position.Positions.fromIndex(entry.getKey()).getLine() == 32) {
                cardOdds.add(new OddsItem<Integer>(player.getPlayerId(), (int) (adjustedCapacity * 0.75)));
            } else if (Position.Positions.fromIndex(entry.getKey()).getLine() == 33) {
                cardOdds.add(new OddsItem<Integer>(player.getPlayerId(), (int) (adjustedCapacity * 0.5)));
            }
        }
        return new Pair<>(card, Odds.selectRandomItem(cardOdds));
    }

    /**
     * Player and team counters change only if the player id has a statistics entry; the log line
     * is always written and prints Red for any type other than 1.
     */
    private void handleCardEvent(boolean isHome, int cardType, int playerId, int time) {
        // 更新球员统计数据
        TreeMap<Integer, PlayerMatchStatistics> playerStatistics = isHome ? homePlayerStatistics : awayPlayerStatistics;
        PlayerMatchStatistics playerStat = playerStatistics.get(playerId);
        if (playerStat != null) {
            if (cardType == 1) { // 黄牌
                playerStat.setYellowCard(playerStat.getYellowCard() + 1);
                MatchAssist.handleOneTimeEventPoints(playerStatistics, playerId, -0.3); // 黄牌积分减0.3

                // 更新球队统计数据
                if (isHome) {
                    matchInfo.getHomeMatchStatistics().setYellowCard(matchInfo.getHomeMatchStatistics().getYellowCard() + 1);
                } else {
                    matchInfo.getAwayMatchStatistics().setYellowCard(matchInfo.getAwayMatchStatistics().getYellowCard() + 1);
                }
            } else if (cardType == 2) { // 红牌
                playerStat.setRedCard(playerStat.getRedCard() + 1);
                MatchAssist.handleOneTimeEventPoints(playerStatistics, playerId, -1.0); // 红牌积分减1

                // 更新球队统计数据
                if (isHome) {
                    matchInfo.getHomeMatchStatistics().setRedCard(matchInfo.getHomeMatchStatistics().getRedCard() + 1);
                } else {
                    matchInfo.getAwayMatchStatistics().setRedCard(matchInfo.getAwayMatchStatistics().getRedCard() + 1);
                }
            }
        }
        // 写日志
        Log.d("AutoMatchRunner", "Card! Time: " + time + ", Team: " + (isHome ? "Home" : "Away") + ", Player ID: " + playerId + ", Card Type: " + (cardType == 1 ? "Yellow" : "Red"));
    }


    /**
     * Each returned map holds injured player ids with their injury label; an empty map means
     * nobody on that side was hurt this minute.
     */
    private void handleInjuries(int time) {
        // 使用已有的 injuryPlayerChoose 方法来获取本场是否伤病及伤病详情
        TreeMap<Integer, String> homeInjuryList = matchAssist.injuryPlayerChoose(homeOnMatchPlayerMap);
        if (!homeInjuryList.isEmpty()) {
            handleInjuryEvent(true, homeInjuryList, time);
        }
        TreeMap<Integer, String> awayInjuryList = matchAssist.injuryPlayerChoose(awayOnMatchPlayerMap);
        if (!awayInjuryList.isEmpty()) {
            handleInjuryEvent(false, awayInjuryList, time);
        }
    }


    /**
     * Rolls every on-pitch player independently and sets the suspension on the Player object
     * itself, 2 for a small injury and 10 for a severe one; healthy players are left out of the
     * result, and adjustedCapacities must hold every player's id.
     */
    private TreeMap<Integer, String> injuryPlayerChooseWithAdjustedCapacities(TreeMap<Integer, Player> onMatchPlayerMap, TreeMap<Integer, Double> adjustedCapacities) {
        TreeMap<Integer, String> injuryList = new TreeMap<>();
        for (Map.Entry<Integer, Player> entry : onMatchPlayerMap.entrySet()) {
            Player player = entry.getValue();
            double adjustedCapacity = adjustedCapacities.get(player.getPlayerId());
            String injure = getInjuryWithAdjustedCapacity(adjustedCapacity);
            if (injure.equals("SMALL_INJURY")) {
                player.setSuspensionCuzOfInjury(2);
                injuryList.put(player.getPlayerId(), "SMALL_INJURY");
            } else if (injure.equals("SEVERE_INJURY")) {
                player.setSuspensionCuzOfInjury(10);
                injuryList.put(player.getPlayerId(), "SEVERE_INJURY");
            }
        }
        return injuryList;
    }

    private String getInjuryWithAdjustedCapacity(double adjustedCapacity) {
        // Higher capacity lowers the risk. Capacity 40 gives 1000/50 = 20, so a small injury needs
        // a draw under 60 of 10000 (0.6%); otherwise a fresh draw under 20 (0.2%) gives a severe
        // one. Capacity -10 divides by 0.0 to Infinity and always yields a small injury.
        double injuryProbability = 1000 / (10 + adjustedCapacity);
        if (Math.random() * 10000 < injuryProbability * 3) {
            return "SMALL_INJURY";
        } else if (Math.random() * 10000 < injuryProbability) {
            return "SEVERE_INJURY";
        }
        return "HEALTHY";
    }

    private void handleInjuryEvent(boolean isHome, TreeMap<Integer, String> injuryList, int time) {
        // 更新球队和球员统计数据
        TreeMap<Integer, PlayerMatchStatistics> playerStatistics = isHome ? homePlayerStatistics : awayPlayerStatistics;
        for (Map.Entry<Integer, String> entry : injuryList.entrySet()) {
            int playerId = entry.getKey();
            String injuryType = entry.getValue();
            PlayerMatchStatistics playerStat = playerStatistics.get(playerId);
            if (playerStat != null) {
                // Any label other than SMALL_INJURY counts as 10 weeks; the week count is set
                // rather than added, so a second injury in the same match replaces the first.
                int injuryWeeks = injuryType.equals("SMALL_INJURY") ? 2 : 10;
                playerStat.setInjuryWeek(injuryWeeks);
                if (isHome) {
                    matchInfo.getHomeMatchStatistics().setInjury(matchInfo.getHomeMatchStatistics().getInjury() + 1);
                } else {
                    matchInfo.getAwayMatchStatistics().setInjury(matchInfo.getAwayMatchStatistics().getInjury() + 1);
                }
            }
            // 写日志
            Log.d("AutoMatchRunner", "Injury! Time: " + time + ", Team: " + (isHome ? "Home" : "Away") + ", Player ID: " + playerId + ", Injury Type: " + injuryType);
        }
    }


    /**
     * Sets team goal counts straight from the running scores, which agree with the increments made
     * in handleGoal; a null statistics object is skipped and written back unchanged.
     */
    private void updateMatchStatistics() {
        MatchStatistics homeStats = matchInfo.getHomeMatchStatistics();
        if (homeStats != null) {
            homeStats.setGoal(homeScore);
        }
        MatchStatistics awayStats = matchInfo.getAwayMatchStatistics();
        if (awayStats != null) {
            awayStats.setGoal(awayScore);
        }
        matchInfo.setHomeMatchStatistics(homeStats);
        matchInfo.setAwayMatchStatistics(awayStats);
    }

    /**
     * Linear search by player id over a lineup; returns the position key of the first match.
     */
    private int getPlayerPositionInMap(int playerId, TreeMap<Integer, Player> playerMap) {
        for (Map.Entry<Integer, Player> entry : playerMap.entrySet()) {
            if (entry.getValue().getPlayerId() == playerId) {
                return entry.getKey();
            }
        }
        return -1; // 如果找不到该球员，则返回-1
    }

    /**
     * Stays null when the one-argument constructor is used; run checks it before calling back.
     */
    private MatchCompletionCallback callback;

    /**
     * Delegates all setup to the one-argument constructor, then stores the callback that run
     * invokes after the result is saved.
     */
    public AutoMatchRunner(MatchInfo matchInfo, MatchCompletionCallback callback) {
        this(matchInfo); // 调用现有的构造函数
        this.callback = callback;
    }

    /**
     * Credits 0.2 points to the first line-30 player in ascending position-key order; if no keeper
     * is on the pitch, nothing happens.
     */
    private void handleGoalkeeperSave(boolean isHome, int time) {
        TreeMap<Integer, Player> onMatchPlayerMap = isHome ? homeOnMatchPlayerMap : awayOnMatchPlayerMap;
        // 遍历 onMatchPlayerMap 找到门将
        TreeMap<Integer, PlayerMatchStatistics> playerStatistics = isHome ? homePlayerStatistics : awayPlayerStatistics;
        for (Map.Entry<Integer, Player> entry : onMatchPlayerMap.entrySet()) {
            if (Position.Positions.fromIndex(entry.getKey()).getLine() == 30) {
                Player goalkeeper = entry.getValue();
                // 门将扑救增加积分，扑救成功得0.2分
                MatchAssist.handleOneTimeEventPoints(playerStatistics, goalkeeper.getPlayerId(), 0.2);
                break;
            }
        }
    }

}
