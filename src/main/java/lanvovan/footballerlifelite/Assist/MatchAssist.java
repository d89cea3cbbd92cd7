/*
 * Settles finished matches and runs match-time random events for a football career simulation.
 * Results go to the main database, and per-player season statistics and card or injury suspensions
 * go to the player database. Unfinished matches are simulated in parallel through AutoMatchRunner
 * tasks, and in-match helpers draw the acting player, injuries, cards and penalty shootouts.
 * Substitution helpers move players between position-keyed pitch maps and player-id-keyed bench
 * maps, and rating helpers keep each point between 0 and 10 with one decimal. The static
 * GLOBAL_LOCK and the static Character fields are the state shared across all of these calls, and
 * in PlayerMatchStatistics -1 means the player never came on or has not gone off.
 */
package lanvovan.footballerlifelite.Assist;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.taptap.sdk.core.TapTapEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.json.JSONObject;

import app.squad.PlayerTraits;

import lanvovan.footballerlifelite.Alert.ErrorAlert;
import lanvovan.footballerlifelite.Database.DBHelper;
import lanvovan.footballerlifelite.Match.PlayerBehaviour;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.DifficultyOption;
import lanvovan.footballerlifelite.Subject.MatchInfo;
import lanvovan.footballerlifelite.Subject.MatchStatistics;
import lanvovan.footballerlifelite.Subject.OddsItem;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.PlayerHistory;
import lanvovan.footballerlifelite.Subject.PlayerMatchStatistics;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.Thread.AutoMatchRunner;
import lanvovan.footballerlifelite.Thread.MatchCompletionCallback;

public class MatchAssist {
    /**
     * One static monitor shared by both the static and the instance methods that write the
     * databases or change lineup and statistics maps, so calls from different threads never
     * interleave inside these blocks.
     */
    private static final Object GLOBAL_LOCK = new Object();
    private static PlayerBehaviour playerBehaviour = new PlayerBehaviour();
    /** The same monitor, for the match handler's lineup reads. */
    public static final Object lock = GLOBAL_LOCK;

    /**
     * Closes the appearance of everyone still on the pitch at the final whistle. A player who came
     * on (startMinute not -1) and has not gone off (endMinute still -1) gets endMinute =
     * finishTime. Unused substitutes keep -1, and substituted players keep the -2 or minute
     * already set by changePlayer or changeSelf. Example: starter with start 0, end -1 and
     * finishTime 90 ends at 90.
     */
    public static void matchFinishTings(int finishTime, MatchInfo matchInfo) {
        // 处理主队球员
        for (PlayerMatchStatistics playerMatchStatistics : matchInfo.getHomePlayerStatistics().values()) {
            // Both checks are needed: without the start check, bench players who never played
            // would be given an end minute too.
            if (playerMatchStatistics.getStartMinute() != -1 && playerMatchStatistics.getEndMinute() == -1) {
                playerMatchStatistics.setEndMinute(finishTime);
            }
        }
        
        // 处理客队球员
        for (PlayerMatchStatistics playerMatchStatistics : matchInfo.getAwayPlayerStatistics().values()) {
            if (playerMatchStatistics.getStartMinute() != -1 && playerMatchStatistics.getEndMinute() == -1) {
                playerMatchStatistics.setEndMinute(finishTime);
            }
        }
    }

    /**
     * 写入比赛结果到主数据库
     * <p>此方法将比赛比分、点球比分与完成状态写入数据库，并写入双方球员的比赛统计
     * @param  matchInfo (MatchInfo) 比赛信息对象
     */
    public static void writeResultToDB(MatchInfo matchInfo) {
        // The lock covers the match row, both statistics writes and the analytics event.
        // writePlayerStatisticsToDB takes the same lock again on this thread, which Java's
        // reentrant monitors allow without blocking.
        synchronized (GLOBAL_LOCK) {
            Log.d("match", "MatchAssist[64] | writeResultToDB - 主队: " + matchInfo.getHomeScore() + ", 客队: " + matchInfo.getAwayScore());
            if (matchInfo.getCompetitionId() == 10107 && matchInfo.isCharacterStating()) {
            }
            
            ContentValues contentValues = new ContentValues();
            contentValues.put("homeScore", matchInfo.getHomeScore());
            contentValues.put("awayScore", matchInfo.getAwayScore());
            // -1 marks "no shootout", and the home penalty value decides for both sides, so the
            // away penalty column is written only together with the home one.
            if (matchInfo.getHomeScorePenalty() != -1) {
                contentValues.put("homeScorePenalty", matchInfo.getHomeScorePenalty());
                contentValues.put("awayScorePenalty", matchInfo.getAwayScorePenalty());
            }

            // Stored as 1 or 0. The update that follows matches the row whose id equals the match
            // id as a string, so a match with no row changes nothing.
            contentValues.put("isFinished", matchInfo.isFinish() ? 1 : 0);

            // 更新数据库
            DBHelper.getMainDB().update("matches", contentValues, "id=?", new String[]{String.valueOf(matchInfo.getMatchId())});

            // 更新球员统计
            writePlayerStatisticsToDB(matchInfo, matchInfo.getHomePlayerStatistics());
            // Each side is filtered separately, so with WRITE_ONLY_MAIN_PLAYER_STATISTICS on, only
            // the side that holds the character writes a row.
            writePlayerStatisticsToDB(matchInfo, matchInfo.getAwayPlayerStatistics());

            // Skipped in debug mode. Otherwise it sends one TapTap event whose single property is
            // a comma-separated string with a fixed order: home club, away club, home score, away
            // score, match id, then red card, yellow card, shoot, tackle, save and injury for
            // home, then the same six for away. Anything that splits this string depends on that
            // order.
            if (!Setting.DEBUG_MODE) {
                JSONObject matchProperties = new JSONObject();
                StringBuilder matchProperty = new StringBuilder();
                try {
                    MatchStatistics homeMatchStatistics = matchInfo.getHomeMatchStatistics();
                    MatchStatistics awayMatchStatistics = matchInfo.getAwayMatchStatistics();
                    matchProperty.append(matchInfo.getHomeClubId() + ",");
                    matchProperty.append(matchInfo.getAwayClubId() + ",");
                    matchProperty.append(matchInfo.getHomeScore() + ",");
                    matchProperty.append(matchInfo.getAwayScore() + ",");
                    matchProperty.append(matchInfo.getMatchId() + ",");
                    matchProperty.append(homeMatchStatistics.getRedCard() + ",");
                    matchProperty.append(homeMatchStatistics.getYellowCard() + ",");
                    matchProperty.append(homeMatchStatistics.getShoot() + ",");
                    matchProperty.append(homeMatchStatistics.getTackle() + ",");
                    matchProperty.append(homeMatchStatistics.getSave() + ",");
                    matchProperty.append(homeMatchStatistics.getInjury() + ",");
                    matchProperty.append(awayMatchStatistics.getRedCard() + ",");
                    matchProperty.append(awayMatchStatistics.getYellowCard() + ",");
                    matchProperty.append(awayMatchStatistics.getShoot() + ",");
                    matchProperty.append(awayMatchStatistics.getTackle() + ",");
                    matchProperty.append(awayMatchStatistics.getSave() + ",");
                    matchProperty.append(awayMatchStatistics.getInjury());
                    matchProperties.put("match_properties", matchProperty);
                } catch (Exception e) {
                    // A failure while building the string, such as a null statistics object, is
                    // only printed. The event below is still logged, possibly with an empty
                    // object.
                    e.printStackTrace();
                }
                TapTapEvent.logEvent("match_properties", matchProperties);
            }
        }
    }

    /**
     * 将球员比赛统计数据写入数据库
     * <p>此方法处理赛季统计数据的增量更新，包括出场次数、进球、助攻和卡牌信息
     * <p>如果球员在赛季统计表中已有记录，则更新现有数据；否则创建新记录
     * <p>同时写入因卡牌和伤病产生的停赛记录
     * @param  matchInfo (MatchInfo) 比赛信息对象
     * @param  playerStatisticsMap (TreeMap<Integer, PlayerMatchStatistics>) 球员比赛统计数据映射
     */
    public static void writePlayerStatisticsToDB(MatchInfo matchInfo, TreeMap<Integer, PlayerMatchStatistics> playerStatisticsMap) {
        // Starts from the full side map. The setting below swaps in a copy that holds at most the
        // character's entry.
        TreeMap<Integer, PlayerMatchStatistics> filteredPlayerStatisticsMap = playerStatisticsMap;
        if (Setting.WRITE_ONLY_MAIN_PLAYER_STATISTICS) {
            TreeMap<Integer, PlayerMatchStatistics> tmpPlayerStatisticsMap = new TreeMap<>();
            // If the character is not on this side, the copy stays empty and the loop below writes
            // nothing for this team.
            PlayerMatchStatistics characterStatistics = playerStatisticsMap.get(Character.playerId);
            if (characterStatistics != null) {
                tmpPlayerStatisticsMap.put(Character.playerId, characterStatistics);
            }
            filteredPlayerStatisticsMap = tmpPlayerStatisticsMap;
        }
        
        int competitionId = matchInfo.getCompetitionId();
        // Season rows are keyed by the root id from Competition.getRootCompetitionId, not by the
        // match's own competition id. Every competition that maps to the same root therefore adds
        // to one row.
        int rootCompetitionId = Competition.getRootCompetitionId(competitionId);
        synchronized (GLOBAL_LOCK) {
            // The season year comes from the match's own competition and is fixed before the loop,
            // so every player on this side is written under the same year.
            int year = DBHelper.loadCompetition(matchInfo.getCompetitionId()).getYearOfCurrentSeason();
            for (PlayerMatchStatistics playerStatistics : filteredPlayerStatisticsMap.values()) {
                if(playerStatistics == null) {
                    continue;
                }
                // A player who never entered (startMinute -1) gets no appearance. Substitutes
                // marked -2 by changePlayer do count.
                if (playerStatistics.getStartMinute() == -1) {
                    continue;
                }
                int playerId = playerStatistics.getId();
                // Ids of 0 or below are skipped before any database lookup.
                if (playerId <= 0) continue;

                // The team key is the player's current club as stored in the database, not the
                // home or away club id of the match.
                int teamId = DBHelper.loadPlayer(playerId).getCurrentClubId();
                ArrayList<PlayerStatistics> prePlayerStatisticsList = DBHelper.loadPlayerStatistics(playerId, year, teamId, rootCompetitionId);
                ContentValues contentValues = new ContentValues();
                // No earlier row for this player, year, team and root competition: a new row is
                // inserted with one appearance and this match's numbers. CONFLICT_REPLACE makes
                // the insert replace a conflicting row instead of failing.
                if (prePlayerStatisticsList.isEmpty()) {
                    contentValues.put("playerId", playerId);
                    contentValues.put("year", year);
                    contentValues.put("competitionId", rootCompetitionId);
                    contentValues.put("teamId", teamId);
                    contentValues.put("seasonAppearance", 1);
                    contentValues.put("seasonGoal", playerStatistics.getGoal());
                    contentValues.put("seasonAssist", playerStatistics.getAssist());
                    contentValues.put("seasonYellowCard", playerStatistics.getYellowCard());
                    contentValues.put("seasonRedCard", playerStatistics.getRedCard());
                    DBHelper.getPlayerDB().insertWithOnConflict("statistics", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                } else {
                    // Adds this match to the first stored row. Example: a row with 10 appearances,
                    // 3 goals and 1 yellow, plus a match with 2 goals and 1 yellow, becomes 11, 5
                    // and 2.
                    contentValues.put("seasonAppearance", prePlayerStatisticsList.get(0).getSeasonAppearance() + 1);
                    contentValues.put("seasonGoal", prePlayerStatisticsList.get(0).getSeasonGoal() + playerStatistics.getGoal());
                    contentValues.put("seasonAssist", prePlayerStatisticsList.get(0).getSeasonAssist() + playerStatistics.getAssist());
                    contentValues.put("seasonYellowCard", prePlayerStatisticsList.get(0).getSeasonYellowCard() + playerStatistics.getYellowCard());
                    contentValues.put("seasonRedCard", prePlayerStatisticsList.get(0).getSeasonRedCard() + playerStatistics.getRedCard());
                    // The WHERE clause uses the same four keys as the lookup, so only the row read
                    // above is changed.
                    DBHelper.getPlayerDB().update("statistics", contentValues, "playerId=? AND year=? AND teamId=? AND competitionId=?", new String[]{String.valueOf(playerId), String.valueOf(year), String.valueOf(teamId), String.valueOf(rootCompetitionId)});
                }

                // Two yellows or a red card in the match record a one-match card suspension under
                // the root competition.
                if (playerStatistics.getYellowCard() >= 2 || playerStatistics.getRedCard() > 0) {
                    TreeMap<Integer, Integer> prePlayerSuspension = DBHelper.loadPlayerSuspensionOfCard(playerId);
                    // If a card suspension already exists, the new one goes into slot 2 of the
                    // existing row; otherwise it goes into slot 1, written keyed by the player id
                    // with CONFLICT_REPLACE.
                    if (prePlayerSuspension != null) {
                        ContentValues suspensionContentValues = new ContentValues();
                        suspensionContentValues.put("id", playerId);
                        suspensionContentValues.put("suspensionCuzOfCard2_id", rootCompetitionId);
                        suspensionContentValues.put("suspensionCuzOfCard2_times", 1);
                        if (DBHelper.getPlayerDB().update("suspension", suspensionContentValues, "id=?", new String[]{String.valueOf(playerId)}) == 0) {
                            DBHelper.getPlayerDB().insertWithOnConflict("suspension", null, suspensionContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                        }
                    } else {
                        ContentValues suspensionContentValues = new ContentValues();
                        suspensionContentValues.put("id", playerId);
                        suspensionContentValues.put("suspensionCuzOfCard1_id", rootCompetitionId);
                        suspensionContentValues.put("suspensionCuzOfCard1_times", 1);
                        DBHelper.getPlayerDB().insertWithOnConflict("suspension", null, suspensionContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }

                // The injury length in weeks from the match statistics is written to the player's
                // suspension row, separately from the card slots.
                if (playerStatistics.getInjuryWeek() > 0) {
                    ContentValues suspensionContentValues = new ContentValues();
                    suspensionContentValues.put("id", playerId);
                    suspensionContentValues.put("suspensionCuzOfInjury", playerStatistics.getInjuryWeek());
                    Log.d("matchAssist", "matchAssist | " + playerStatistics.getId() + " have " + playerStatistics.getInjuryWeek() + " week injury");
                    if (DBHelper.getPlayerDB().update("suspension", suspensionContentValues, "id=?", new String[]{String.valueOf(playerId)}) == 0) {
                        DBHelper.getPlayerDB().insertWithOnConflict("suspension", null, suspensionContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }
            // Logging only. The map is looked up with key 0, and the logged club is that player's
            // current club.
            if (!playerStatisticsMap.isEmpty() && playerStatisticsMap.get(0) != null) {
                Log.d("matchAssist", String.format("matchAssist[194] | finish team %d statistics to db", DBHelper.loadPlayer(playerStatisticsMap.get(0).getId()).getCurrentClubId()));
            } else {
                Log.d("matchAssist", "matchAssist[110] | player statistics map is empty or first element is null");
            }
        }
    }

    /**
     * 更新球员赛事停赛数据
     * <p>处理流程：
     * <p>1. 加载该赛事相关球员的卡牌停赛数据
     * <p>2. 遍历每个球员的停赛记录，如果停赛次数大于1，则减少一次；如果等于1，则移除停赛记录
     * <p>3. 更新数据库中的停赛数据，若已无任何停赛则删除该记录
     * @param competitionId 赛事ID
     */
    public static void renewPlayerSuspension(int competitionId) {
        // Maps each player id to that player's card suspensions as competition id → remaining
        // matches. It is sorted, so firstEntry and lastEntry give the lowest and highest
        // competition id.
        TreeMap<Integer, TreeMap<Integer, Integer>> playerSuspensionList = DBHelper.loadSuspensionsOfCard(competitionId);
        playerSuspensionList.forEach((playerId, playerSuspension) -> {
            // Counts down one match in the given competition. Example: 2 becomes 1; 1 removes the
            // entry. Other competitions' entries are left as they are.
            if (playerSuspension.get(competitionId) != null) {
                if (playerSuspension.get(competitionId) == 1) {
                    playerSuspension.remove(competitionId);
                } else if (playerSuspension.get(competitionId) > 1) {
                    playerSuspension.put(competitionId, playerSuspension.get(competitionId) - 1);
                }
            }
            // The row holds two card slots. With one entry left, it goes in slot 1 and slot 2 is
            // zeroed. Example: {5:1, 9:2} renewed for competition 5 becomes {9:2}, written as slot
            // 1 = (9, 2), slot 2 = (0, 0).
            if (playerSuspension.size() == 1) {
                ContentValues suspensionContentValues = new ContentValues();
                suspensionContentValues.put("id", playerId);
                suspensionContentValues.put("suspensionCuzOfCard1_id", playerSuspension.firstEntry().getKey());
                suspensionContentValues.put("suspensionCuzOfCard1_times", playerSuspension.firstEntry().getValue());
                suspensionContentValues.put("suspensionCuzOfCard2_id", 0);
                suspensionContentValues.put("suspensionCuzOfCard2_times", 0);
                //更新数据库
                DBHelper.getPlayerDB().update("suspension", suspensionContentValues, "id=?", new String[]{String.valueOf(playerId)});
            } else if (playerSuspension.size() == 2) {
                // With two entries, slot 1 gets the lower competition id and slot 2 the higher,
                // following TreeMap order rather than the order they were stored in.
                ContentValues suspensionContentValues = new ContentValues();
                suspensionContentValues.put("id", playerId);
                suspensionContentValues.put("suspensionCuzOfCard1_id", playerSuspension.firstEntry().getKey());
                suspensionContentValues.put("suspensionCuzOfCard1_times", playerSuspension.firstEntry().getValue());
                suspensionContentValues.put("suspensionCuzOfCard2_id", playerSuspension.lastEntry().getKey());
                suspensionContentValues.put("suspensionCuzOfCard2_times", playerSuspension.lastEntry().getValue());
                //更新数据库
                DBHelper.getPlayerDB().update("suspension", suspensionContentValues, "id=?", new String[]{String.valueOf(playerId)});
            } else {
                // With no card suspension left, the row is deleted only when the injury suspension
                // is also 0. Otherwise only its card slots are cleared.
                if (playerSuspension.isEmpty()) {
                    int injurySuspension = DBHelper.loadPlayerSuspensionOfInjury(playerId);
                    if (injurySuspension == 0) {
                        //如果OfInjury也为0，则删除该纪录
                        //更新数据库
                        DBHelper.getPlayerDB().delete("suspension", "id=?", new String[]{String.valueOf(playerId)});
                    } else {
                        ContentValues suspensionContentValues = new ContentValues();
                        suspensionContentValues.put("suspensionCuzOfCard1_id", 0);
                        suspensionContentValues.put("suspensionCuzOfCard1_times", 0);
                        suspensionContentValues.put("suspensionCuzOfCard2_id", 0);
                        suspensionContentValues.put("suspensionCuzOfCard2_times", 0);
                        DBHelper.getPlayerDB().update("suspension", suspensionContentValues, "id=?", new String[]{String.valueOf(playerId)});
                    }
                }
            }
        });
    }

    /**
     * AutoMatchesCallback 接口用于定义自动比赛完成后的回调方法
     * <p>此接口会被 autoMatches 方法使用，以在每场比赛完成后发送回调
     */
    public interface AutoMatchesCallback {
        /**
         * Receives the MatchInfo that AutoMatchRunner reports as completed. It is called through
         * the MatchCompletionCallback wrapper in autoMatches.
         */
        void onMatchCompleted(MatchInfo matchInfo);
    }

    /**
     * 自动模拟比赛
     * <p>此方法使用多线程并行处理多场比赛，并在每场比赛完成后触发回调
     * <p>处理流程：
     * <p>1. 创建线程池，线程数量根据可用处理器数量确定（最少2个，最多4个）
     * <p>2. 遍历比赛信息列表，为每场未完成的比赛生成双方阵容
     * <p>3. 为每场比赛创建 AutoMatchRunner 任务并提交到线程池执行比赛模拟
     * <p>4. 等待所有比赛任务完成后关闭线程池
     * <p>注意：此方法使用回调接口 AutoMatchesCallback 来处理比赛完成后的逻辑
     * @param  activity (Activity) 用于显示错误提示的界面，可为null
     * @param  matchInfoList (ArrayList<MatchInfo>) 比赛信息列表
     * @param  callback (AutoMatchesCallback) 比赛完成后的回调接口
     */
    public static void autoMatches(Activity activity, ArrayList<MatchInfo> matchInfoList, AutoMatchesCallback callback) {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Uses one fewer than the processor count, clamped to 2–4 threads. Examples: 1 core →
        // max(0, 2) = 2; 4 cores → 3; 8 cores → min(7, 4) = 4.
        int threadCount = Math.min(Math.max(availableProcessors - 1, 2), 4);
        // A new pool is created on each call and shut down before return, so no threads outlive
        // the call.
        ExecutorService executor = Executors.newFixedThreadPool(threadCount);
        ArrayList<Future<?>> futures = new ArrayList<>();
        
        for (MatchInfo matchInfo : matchInfoList) {
            // Finished matches get no lineup, no task and no callback.
            if (!matchInfo.isFinish()) {
                // A missing club id (-1) shows an alert on the UI thread when an activity is
                // given. The match is still passed on to lineup generation below.
                if ((matchInfo.getHomeClubId() == -1 || matchInfo.getAwayClubId() == -1) && activity!= null){
                    activity.runOnUiThread(() -> {
                        new ErrorAlert(activity, "比赛信息加载失败，" + matchInfo.getHomeClubId() + " " + matchInfo.getMatchId());
                    });
                }
                if (matchInfo.getMatchId() == 10090601000101L) {
                    Log.d("match", "AutoMatchRunner[74] | 10090601000101");
                }
                // Lineups are built one match at a time on the calling thread, before any task is
                // submitted. Element 0 holds the starters and element 1 the bench; both are stored
                // on the MatchInfo the runner will read.
                List<TreeMap<Integer, Player>> homeLineup = LineupAssist.LineupGenerate(matchInfo, DBHelper.loadTeam(matchInfo.getHomeClubId()));
                List<TreeMap<Integer, Player>> awayLineup = LineupAssist.LineupGenerate(matchInfo, DBHelper.loadTeam(matchInfo.getAwayClubId()));
                matchInfo.setHomeStartingPlayer(homeLineup.get(0));
                matchInfo.setAwayStartingPlayer(awayLineup.get(0));
                matchInfo.setHomeSubPlayer(homeLineup.get(1));
                matchInfo.setAwaySubPlayer(awayLineup.get(1));

                // Wraps the caller's callback so that a null callback is allowed: completions are
                // then simply dropped.
                MatchCompletionCallback completionCallback = new MatchCompletionCallback() {
                    @Override
                    public void onMatchCompleted(MatchInfo completedMatchInfo) {
                        if (callback != null) {
                            callback.onMatchCompleted(completedMatchInfo);
                        }
                    }
                };

                AutoMatchRunner autoMatchRunner = new AutoMatchRunner(matchInfo, completionCallback);
                // Tasks start as soon as they are submitted, so early matches may already be
                // running while later lineups are still being built.
                Future<?> future = executor.submit(autoMatchRunner);
                futures.add(future);
            }
        }
        
        // Blocks until every submitted match has ended. A task that threw, or an interrupted wait,
        // is printed and the remaining futures are still awaited, so autoMatches always returns
        // normally.
        for (Future<?> future : futures) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        
        // Called only after every future has completed, so no queued work is dropped.
        executor.shutdown();
    }

    /**
     * 获取球队总战力值
     * <p>此方法累加队伍中所有球员的战力值
     * 
     * @param playerList 需要计算战力的球员列表
     * @return 球队总战力值
     */
    public static double getClubTotalRate(TreeMap<Integer, Player> playerList) {
        // Sum of getCapacity over all players; an empty map gives 0.
        return playerList.values().stream().mapToDouble(Player::getCapacity).sum();
    }


    /**
     * 选择本次行动的球员
     * <p>此方法根据球员所在位置线和进攻能力计算权重，随机选出一名球员
     * <p>越靠前的位置线权重越高，门将位置线的权重可以为0
     * 
     * @param playerList 球队球员列表，key为位置索引
     * @return 选中的球员
     */
    public static Player getActivePlayer(TreeMap<Integer, Player> playerList) {
        ArrayList<OddsItem<Player>> activePlayerList = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : playerList.entrySet()) {
            Player player = entry.getValue();
            int positionLine = Position.Positions.fromIndex(entry.getKey()).getLine();
            double playerTmpRate = 1;
            if(positionLine == 33) {
                playerTmpRate = 5;
            } else if (positionLine == 32) {
                playerTmpRate = 3;
            } else if(positionLine == 31) {
                playerTmpRate = 1;
            } else if (positionLine == 30) {
                playerTmpRate = 0.1;
            }

            int tmpRate = (int)(player.getAttack() * playerTmpRate);
            if (positionLine != 30) {
                tmpRate = Math.max(1, tmpRate);
            }
            OddsItem<Player> activePlayerOdd = new OddsItem<>(player, tmpRate);
            activePlayerList.add(activePlayerOdd);
        }
        // The weighted list goes to Odds.selectRandomItem, which returns the chosen player.
        return Odds.selectRandomItem(activePlayerList);
    }
    
    /**
     * Picks one acting player, then feeds each step's result back into nextStep until it returns
     * null, as it does for an end of play such as goal or tackle. It starts from "next", as the
     * match handler's possessions do.
     */
    public static void match(TreeMap<Integer, Player> playerList) {
        Player activePlayer = getActivePlayer(playerList);
        String playerBehaviour = "next";
        do {
            playerBehaviour = MatchAssist.playerBehaviour.nextStep(activePlayer, playerBehaviour);
        } while (playerBehaviour != null);
    }

    /**
     * 执行球员换人操作
     * <p>此方法处理比赛中的换人逻辑，包括：
     * <p>1. 处理被换下的球员：更新其比赛统计数据，将其加入替补席
     * <p>2. 如果需要上人：从替补中选择最合适的球员替换被换下的球员
     * <p>3. 更新比赛阵容和球员状态
     *
     * @param  leavePlayerId 要换下的球员ID
     * @param  onMatchPlayerMap 场上球员列表
     * @param  subPlayerMap 替补球员列表
     * @param  playerStatistics 球员比赛统计数据映射
     * @param  needUpPlayer 是否需要换上替补球员
     * @return int 实际换上的球员ID，如果没有找到合适的替补则返回-1；如果只换下不换上也返回-1
     */
    public int changePlayer(int leavePlayerId, TreeMap<Integer, Player> onMatchPlayerMap, TreeMap<Integer, Player> subPlayerMap, TreeMap<Integer, PlayerMatchStatistics> playerStatistics, boolean needUpPlayer) {
        // An instance method, but it locks the static GLOBAL_LOCK, so substitutions on any
        // instance wait for writes and card or injury draws running on other threads. Returns the
        // id of the player brought on, or -1 when no one comes on.
        synchronized (GLOBAL_LOCK) {
            // 找出要换下球员的位置和球员信息
            Player leavePlayer = null;
            int leavePlayerPosition = -1;
            // The pitch map is keyed by position, so the leaving player is found by scanning for
            // their id. The remove inside the loop is followed at once by break, which keeps the
            // entry-set iterator from being used after the change.
            for (Map.Entry<Integer, Player> entry : onMatchPlayerMap.entrySet()) {
                if (entry.getValue().getPlayerId() == leavePlayerId) {
                    leavePlayer = entry.getValue();
                    leavePlayer.getMainPosition();
                    leavePlayerPosition = entry.getKey(); // 记录位置索引
                    
                    // 从场上阵容中移除换下的球员
                    onMatchPlayerMap.remove(entry.getKey());
                    break;
                }
            }
            
            // 更新换下球员的比赛统计数据
            if (leavePlayer != null) {
                // endMinute -2 is not -1, so matchFinishTings later leaves it as it is. The
                // leaving player keeps their startMinute, which also keeps them off the list of
                // available substitutes below.
                if (playerStatistics.containsKey(leavePlayerId)) {
                    playerStatistics.get(leavePlayerId).setSubstitutedOut(true);
                    playerStatistics.get(leavePlayerId).setEndMinute(-2);
                }
            }
            
            // 将换下的球员放入替补席
            if (leavePlayer != null) {
                // Bench entries are keyed by player id, unlike the position-keyed pitch map.
                subPlayerMap.put(leavePlayer.getPlayerId(), leavePlayer);
            }
            
            // Without a replacement, the player's position simply stays empty in the pitch map.
            if (!needUpPlayer) {
                return -1;
            }

            // 从替补席中选择一个调整后能力值最高的球员上场
            Player enterPlayer = null;
            // 只包含尚未上场（startMinute 为 -1）的替补球员
            TreeMap<Integer, Player> availableSubPlayers = new TreeMap<>();
            // Only bench players with a statistics entry and startMinute -1 can come on. Anyone
            // who has already played, including the player just taken off, is excluded.
            for (Map.Entry<Integer, Player> entry : subPlayerMap.entrySet()) {
                Player player = entry.getValue();
                if (playerStatistics.get(player.getPlayerId()) != null && playerStatistics.get(player.getPlayerId()).getStartMinute() == -1) {
                    availableSubPlayers.put(entry.getKey(), player);
                }
            }
            
            // 如果替补池为空，返回-1
            if (availableSubPlayers.isEmpty()) {
                return -1;
            }
            
            // 遍历所有可用替补队员，找出调整后CA最高的
            enterPlayer = getHighestAdjustedCapacityPlayer(leavePlayerPosition, availableSubPlayers);
            // On -1 the leaving player is already on the bench, so the position stays empty.
            if (enterPlayer == null) {
                return -1; // 如果没有合适的替补球员，返回-1
            }
            
            // 将新球员放入原位置
            onMatchPlayerMap.put(leavePlayerPosition, enterPlayer);
            
            // 从替补席中移除新球员
            for (Map.Entry<Integer, Player> entry : subPlayerMap.entrySet()) {
                // Scans by id to find the bench key of the entering player, then breaks straight
                // after removing it so the iterator is not used again.
                if (entry.getValue().getPlayerId() == enterPlayer.getPlayerId()) {
                    subPlayerMap.remove(entry.getKey());
                    break;
                }
            }

            // 更新换上球员的比赛统计数据
            if (playerStatistics.containsKey(enterPlayer.getPlayerId())) {
                PlayerMatchStatistics stats = playerStatistics.get(enterPlayer.getPlayerId());
                // -2 stands for the start minute here. Because it is not -1, the player counts as
                // having played in writePlayerStatisticsToDB and the rating methods.
                stats.setStartMinute(-2);
                stats.setSubstitutedIn(true);
            }
            return enterPlayer.getPlayerId();
        }
    }

    
    /**
     * 获取指定位置上调整后CA最高的替补球员
     * <p>根据位置熟练度调整后的CA进行排序，返回最佳的替补球员
     * <p>主角额外加20，其余球员加上由球员ID换算的微小值以区分相同的CA
     * 
     * @param leavePlayerPosition 被换下球员的位置
     * @param subPlayerMap 替补球员列表
     * @return 调整后CA最高的球员，如果没有则返回null
     */
    private Player getHighestAdjustedCapacityPlayer(int leavePlayerPosition, TreeMap<Integer, Player> subPlayerMap) {
        // 将实际位置转换为基本位置
        int basicPosition = Conversion.realPositionToBasicPosition(leavePlayerPosition);
        
        // 使用TreeMap自动按CA值从高到低排序
        TreeMap<Double, Player> sortedPlayers = new TreeMap<>(Comparator.reverseOrder());
        
        // Keys are the position-adjusted capacity plus a tie-breaker. The character gets +20;
        // everyone else gets playerId / 10,000,000, e.g. id 12345 adds 0.0012345. Equal capacities
        // therefore get distinct keys instead of one player overwriting another. Example: two subs
        // at 60 with ids 100 and 200 become 60.00001 and 60.00002, and id 200 is chosen.
        for (Player player : subPlayerMap.values()) {
            // 获取该球员在特定位置的熟练度
            int proficiency = getPlayerPositionProficiency(player, basicPosition);
            double adjustHighestAbility = getAdjustedCapacityWithProficiency(player, proficiency);
            
            // 如果是主角，则添加20的额外CA值
            double finalCA = player.getPlayerId() == Character.playerId ? adjustHighestAbility + 20 : adjustHighestAbility +((double)player.getPlayerId() / 10000000);
            // The map is in reverse order, so the largest adjusted value is firstKey. Example: a
            // character with capacity 50 at proficiency 0 scores 35 + 20 = 55 and beats a 54 from
            // anyone else.
            sortedPlayers.put(finalCA, player);
        }
        
        // An empty bench gives null. changePlayer checks for an empty pool before calling, so
        // there this does not happen.
        if (sortedPlayers.isEmpty()) {
            return null;
        }
        
        // 获取调整后CA值最高的球员
        return sortedPlayers.get(sortedPlayers.firstKey());
    }

    /**
     * 获取球员在特定位置的熟练度
     * 
     * @param player 要检查的球员
     * @param basicPosition 基本位置
     * @return 球员在该位置的熟练度(0-3)
     */
    public static int getPlayerPositionProficiency(Player player, int basicPosition) {
        // For the character, the stored proficiency is divided by 100 with integer division, e.g.
        // 250 → 2. basicPosition is used as an array index, so it must be within
        // Character.positionProficiency. Other players can only get 3 (their main position) or 0,
        // never 1 or 2.
        if (player.getPlayerId() == Character.playerId) {
            // 特殊处理主角位置熟练度
            return Character.positionProficiency[basicPosition] / 100;
        } else {
            // 普通球员只有自己的主位置有独立熟练度(3)
            if (player.getMainPosition() == basicPosition) {
                return 3;
            } else {
                return 0;
            }
        }
    }

    /**
     * 根据球员在特定位置的熟练度调整球员的CA值
     * <p>熟练度为0时，CA降低30%
     * <p>熟练度为1时，CA降低20%
     * <p>熟练度为2时，CA降低10%
     * <p>熟练度为3时，CA不变
     * 
     * @param player 需要调整CA的球员
     * @param positionProficiency 球员在该位置的熟练度(0-3)
     * @return 调整后的CA值
     */
    public static double getAdjustedCapacityWithProficiency(Player player, int positionProficiency) {
        // Multiplies capacity by 0.7, 0.8, 0.9 or 1.0 for proficiency 0–3. Any other value falls
        // into default and keeps full capacity, e.g. a character value of 400 divided to 4.
        // Example: capacity 80 at proficiency 1 → 64.
        double capacity = player.getCapacity();
        switch (positionProficiency) {
            case 0:
                return capacity * 0.7; // 不熟悉，降低30%
            case 1:
                return capacity * 0.8; // 勉强，降低20%
            case 2:
                return capacity * 0.9; // 中等，降低10%
            case 3:
            default:
                return capacity; // 熟练，不变
        }
    }

    /**
     * 主角换下一名场上队员并自己上场
     * <p>此方法的职责是：
     * <p>1. 优先在主角主位置上找出调整后能力值最低的球员，找不到时在全场找调整后能力值最低的球员
     * <p>2. 将该球员从场上阵容中移除并加入替补席
     * <p>3. 将主角从替补席换上到该位置，并更新双方的比赛统计数据
     *
     * @param  minute 当前比赛时间（分钟）
     * @param  homeOnMatchPlayerMap 主队场上球员列表
     * @param  homeSubPlayerMap 主队替补球员列表
     * @param  homePlayerStatistics 球员比赛统计数据映射
     * @return int 被换下的球员ID，如果没有换人则返回-1
     */
    public int changeSelf(int minute, TreeMap<Integer, Player> homeOnMatchPlayerMap, TreeMap<Integer, Player> homeSubPlayerMap, TreeMap<Integer, PlayerMatchStatistics> homePlayerStatistics) {
        // Chooses who makes way for the character. First it looks at the lowest adjusted capacity
        // among players in slots whose basic position equals the character's main position. If
        // none exist, it looks at the lowest across the whole pitch. Returns the leaving player's
        // id, or -1 when the pitch map is empty.
        synchronized (GLOBAL_LOCK) {
            ArrayList<Player> homeUpPlayerList = new ArrayList<>();

            int leavePlayerId = -1; // 待离场球员的ID
            // -1 means "nothing found yet". The first candidate always replaces it, and after that
            // only a strictly lower value does.
            double leavePlayerAdjustedCA = -1; // 待离场球员调整后的能力值
            int leavePlayerPosition = -1; // 待离场球员的位置
            
            // 寻找主角主位置上能力值最低的队员（需要根据实际位置重新计算能力值）
            for (Map.Entry<Integer, Player> entry : homeOnMatchPlayerMap.entrySet()) {
                int basicPosition = Conversion.realPositionToBasicPosition(entry.getKey());
                if (basicPosition == Character.mainPosition) {
                    // Proficiency is measured at the character's main position, which here is the
                    // same as the slot's basic position.
                    int proficiency = getPlayerPositionProficiency(entry.getValue(), Character.mainPosition);
                    double adjustedCA = getAdjustedCapacityWithProficiency(entry.getValue(), proficiency);
                    // Strict less-than means that among equal values the first in slot-key order
                    // is kept.
                    if (adjustedCA < leavePlayerAdjustedCA || leavePlayerAdjustedCA == -1) {
                        // 记录位置索引
                        leavePlayerPosition = entry.getKey();
                        leavePlayerId = entry.getValue().getPlayerId();
                        entry.getValue().getMainPosition();
                        leavePlayerAdjustedCA = adjustedCA;
                    }
                }
            }
            
            // 如果没有找到符合条件的主角位置上的队员，则寻找场上CA最低的队员
            if (leavePlayerId == -1) {
                for (Map.Entry<Integer, Player> entry : homeOnMatchPlayerMap.entrySet()) {
                    // 获取当前球员在该位置的熟练度
                    int basicPosition = Conversion.realPositionToBasicPosition(entry.getKey());
                    int proficiency = getPlayerPositionProficiency(entry.getValue(), basicPosition);
                    // 计算调整后的能力值
                    double adjustedCA = getAdjustedCapacityWithProficiency(entry.getValue(), proficiency);
                    if (adjustedCA < leavePlayerAdjustedCA || leavePlayerAdjustedCA == -1) {
                        // 记录位置索引
                        leavePlayerPosition = entry.getKey();
                        leavePlayerId = entry.getValue().getPlayerId();
                        entry.getValue().getMainPosition();
                        leavePlayerAdjustedCA = adjustedCA;
                    }
                }
            }
            
            // 找到要换下的球员
            Player changeWithMePlayer = homeOnMatchPlayerMap.get(leavePlayerPosition); // 获取原球员对象
            // 从替补中找到主角并准备换上
            Player changeMePlayer = homeSubPlayerMap.get(Character.playerId);

            // 换下球员
            if (changeWithMePlayer != null) {
                // The leaving player is moved to the bench under their player id, matching how the
                // character is looked up on the bench.
                homeOnMatchPlayerMap.remove(leavePlayerPosition);
                homeSubPlayerMap.put(leavePlayerId, changeWithMePlayer);
                if (homePlayerStatistics.containsKey(leavePlayerId)) {
                    homePlayerStatistics.get(leavePlayerId).setSubstitutedOut(true);
                    // -2 is only temporary here: the end of this method replaces it with the
                    // actual minute.
                    homePlayerStatistics.get(leavePlayerId).setEndMinute(-2);
                }
            }

            // 换入主角
            if (changeMePlayer != null) {
                // The character takes exactly the slot that was freed. If the character is not on
                // the bench, that slot stays empty and only an error is logged.
                homeOnMatchPlayerMap.put(leavePlayerPosition, changeMePlayer);
                // 从替补席中移除主角
                for (Map.Entry<Integer, Player> subEntry : homeSubPlayerMap.entrySet()) {
                    // Scans by player id and breaks straight after the removal, so the iterator is
                    // not used after the map changes.
                    if (subEntry.getValue().getPlayerId() == Character.playerId) { // 主角id
                        homeSubPlayerMap.remove(subEntry.getKey());
                        break;
                    }
                }
                // 修改主角统计数据
                if (homePlayerStatistics.containsKey(Character.playerId)) {
                    PlayerMatchStatistics stats = homePlayerStatistics.get(Character.playerId);
                    // Unlike changePlayer's -2, the real minute is stored as the start minute, so
                    // the rating methods measure playing time from it.
                    stats.setStartMinute(minute);
                    stats.setSubstitutedIn(true);
                } else {
                    Log.e("MatchAssist", "changeSelf | value is null");
                    // Logs every key of the statistics map to help trace why the character's entry
                    // was missing.
                    for (int i : homePlayerStatistics.keySet()) {
                        Log.e("MatchAssist", "changeSelf | playerStatistics keys:" + i);
                    }
                }
            } else {
                Log.e("MatchAssist", "changeSelf | enteringPlayer is null for Character.playerId: " + Character.playerId);
            }

            // 修改换下球员的结束分钟
            if (leavePlayerId != -1 && homePlayerStatistics.get(leavePlayerId) != null) {
                // Replaces the -2 set above with the real minute whenever a player actually left
                // and has a statistics entry.
                homePlayerStatistics.get(leavePlayerId).setEndMinute(minute);
            }

            return leavePlayerId;
        }
    }

    /**
     * 受伤球员选择
     */
    public TreeMap<Integer, String> injuryPlayerChoose(TreeMap<Integer, Player> onMatchPlayerMap) {
        // Each on-pitch player gets one independent draw from getInjury. A small injury sets
        // suspensionCuzOfInjury to 2 and a severe one to 10, on the Player object only. Healthy
        // players are not changed and are left out of the result. The result maps player id →
        // injury label and is empty when nobody is hurt.
        synchronized (GLOBAL_LOCK) {
            TreeMap<Integer, String> injuryList = new TreeMap<>();
            for (Player player : onMatchPlayerMap.values()) {
                String injury = getInjury();
                if (injury.equals("SMALL_INJURY")) {
                    player.setSuspensionCuzOfInjury(2);
                    injuryList.put(player.getPlayerId(), "SMALL_INJURY");
                } else if (injury.equals("SEVERE_INJURY")) {
                    player.setSuspensionCuzOfInjury(10);
                    injuryList.put(player.getPlayerId(), "SEVERE_INJURY");
                }
            }
            return injuryList;
        }
    }

    /**
     * 受伤与否算法
     */
    public static String getInjury() {
        // The weights 9990, 3 and 1 go to Odds.selectRandomItem, and the returned label is
        // compared as a string by injuryPlayerChoose. The double-brace initialiser builds a new
        // anonymous ArrayList subclass on every call.
        ArrayList<OddsItem<String>> injuryRate = new ArrayList<OddsItem<String>>() {{
            add(new OddsItem<>("HEALTHY", 9990));
            add(new OddsItem<>("SMALL_INJURY", 3));
            add(new OddsItem<>("SEVERE_INJURY", 1));
        }};
        return Odds.selectRandomItem(injuryRate);
    }

    /**
     * 出牌和被出牌人
     */
    public static Pair<Integer, Integer> cardPlayerChoose(TreeMap<Integer, Player> onMatchPlayerMap) {
        // Returns (0, -1) when no card is given, as with an empty lineup. Otherwise the first value
        // comes from getCard and the second is the id of the player picked by line weight.
        synchronized (GLOBAL_LOCK) {
            //getCard 结果为1或2时出牌，0为不出牌
            int card = getCard();
            if (card != 1 && card != 2 || onMatchPlayerMap.isEmpty()) {
                return new Pair<>(0, -1);
            }

            // Weights by the line of each slot index: 30 → 1, 31 → 20, 32 → 15, 33 → 10. Players
            // on any other line are never added, and null pitch entries are logged and skipped.
            ArrayList<OddsItem<Integer>> getCardRate = new ArrayList<>();
            onMatchPlayerMap.forEach((key, val) -> {
                if (val != null) {
                    if (Position.Positions.fromIndex(key).getLine() == 30) {
                        getCardRate.add(new OddsItem<>(val.getPlayerId(), 1.0));
                    } else if (Position.Positions.fromIndex(key).getLine() == 31) {
                        getCardRate.add(new OddsItem<>(val.getPlayerId(), 20.0));
                    } else if (Position.Positions.fromIndex(key).getLine() == 32) {
                        getCardRate.add(new OddsItem<>(val.getPlayerId(), 15.0));
                    } else if (Position.Positions.fromIndex(key).getLine() == 33) {
                        getCardRate.add(new OddsItem<>(val.getPlayerId(), 10.0));
                    }
                } else {
                    Log.e("MatchAssist", "MatchAssist |  key:" + key + ", value is null");
                }
            });
            return new Pair<>(card, Odds.selectRandomItem(getCardRate));
        }
    }

    /**
     * 出牌算法
     */
    public static int getCard() {
        // Two hurdles over Math.random. (int)(r × 75) ≥ 50 needs r ≥ 2/3, and (int)(r × 60) ≥ 50
        // needs r ≥ 5/6, so a non-zero result comes about 1/3 × 1/6 = 1/18 of the time.
        // Odds.Odds_100(90) then decides between 1 and 2.
        int rudeness = 50;
        int temp = (int) (Math.random() * rudeness * 1.5);
        if (temp >= rudeness) {
            temp = (int) (Math.random() * rudeness * 1.2);
            if (temp >= rudeness) {
                if (Odds.Odds_100(90)) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * 点球大战算法
     *
     * @return key为罚球次序（0为总比分），value为{球员ID, 是否进球}；key为0时value为{主队比分, 客队比分}
     */
    public static TreeMap<Integer, int[]> penaltyMatch(TreeMap<Integer, Player> homeOnMatchPlayerMap, TreeMap<Integer, Player> awayOnMatchPlayerMap) {
        // Odd keys hold home kicks (2j − 1) and even keys hold away kicks (2j), each as {playerId,
        // 1 if scored else 0}. Key 0 is written last with the two totals.
        TreeMap<Integer, int[]> penaltyList = new TreeMap<>();
        int homePenaltyScore = 0;
        int awayPenaltyScore = 0;
        //生成点球队员次序表
        HashMap<Integer, Player> homePenaltyPlayerSequence = generatePenaltyList(homeOnMatchPlayerMap);
        HashMap<Integer, Player> awayPenaltyPlayerSequence = generatePenaltyList(awayOnMatchPlayerMap);
        //点球命中率：进攻*4 / (进攻*4 + 对方门将扑救) * 100
        Player homeGoalkeeper = null;
        Player awayGoalkeeper = null;
        for (Player player : homeOnMatchPlayerMap.values()) {
            if (player.getMainPosition() == 0) {
                homeGoalkeeper = player;
            }
        }
        for (Player player : awayOnMatchPlayerMap.values()) {
            if (player.getMainPosition() == 0) {
                awayGoalkeeper = player;
            }
        }
        for (int j = 1; ; j++) {
            Player homeActivePlayer;
            // Kickers follow generatePenaltyList's order from 1. Once round j passes the list
            // size, the order starts again at j − size, e.g. with 11 players round 12 uses taker
            // 1.
            if (j <= homePenaltyPlayerSequence.size()) {
                homeActivePlayer = homePenaltyPlayerSequence.get(j);
            } else {
                homeActivePlayer = homePenaltyPlayerSequence.get(j - homePenaltyPlayerSequence.size());
            }
            if (Odds.Odds_100((int) ((homeActivePlayer.getAttack() * 4) * 100.0 / (homeActivePlayer.getAttack() * 4 + awayGoalkeeper.getSave())))) {
                homePenaltyScore++;
                penaltyList.put((j * 2) - 1, new int[] {homeActivePlayer.getPlayerId(), 1});
            } else {
                penaltyList.put((j * 2) - 1, new int[] {homeActivePlayer.getPlayerId(), 0});
            }
            // Checked after each home kick: home stops the shootout when it leads by at least 2
            // and home > away + 5 − (j − 1). Example: round 5 with home 4, away 2 gives 4 > 2 + 1,
            // so it ends before the away kick.
            if (homePenaltyScore - awayPenaltyScore >= 2 && homePenaltyScore > awayPenaltyScore + 5 - (j - 1)) {
                break;
            }
            Player awayActivePlayer;
            if (j <= awayPenaltyPlayerSequence.size()) {
                awayActivePlayer = awayPenaltyPlayerSequence.get(j);
            } else {
                awayActivePlayer = awayPenaltyPlayerSequence.get(j - awayPenaltyPlayerSequence.size());
            }
            if (Odds.Odds_100((int) ((awayActivePlayer.getAttack() * 4) * 100.0 / (awayActivePlayer.getAttack() * 4 + homeGoalkeeper.getSave())))) {
                awayPenaltyScore++;
                penaltyList.put(j * 2, new int[] {awayActivePlayer.getPlayerId(), 1});
            } else {
                penaltyList.put(j * 2, new int[] {awayActivePlayer.getPlayerId(), 0});
            }
            // Besides the home-side stop above, the loop ends only after an away kick in round 5
            // or later with unequal totals.
            if (j >= 5 && homePenaltyScore != awayPenaltyScore) {
                break;
            }
        }
        penaltyList.put(0, new int[] {homePenaltyScore, awayPenaltyScore});
        return penaltyList;
    }

    /**
     * 获取球队数据维度
     * <p>此方法计算球队所有非门将的队员属性总和，生成球队的基础属性维度
     * <p>获取的维度包括：进攻、防守、速度、力量、盘带和传球
     *
     * @param  playerList 球队队员列表
     * @return int[] 包含6个元素的数组，分别代表：
     *         [0] - 总进攻力
     *         [1] - 总防守力
     *         [2] - 总速度
     *         [3] - 总力量
     *         [4] - 总盘带
     *         [5] - 总传球
     * @note 此方法不考虑门将的属性，只计算其他位置球员
     */
    public static int[] generateTeamDimension(TreeMap<Integer, Player> playerList) {
        // Sums six attributes over players whose main position is not 0. Exclusion goes by the
        // player's main position, not by the slot they fill. An empty map gives all zeros.
        int attack = 0;
        int defense = 0;
        int speed = 0;
        int strength = 0;
        int drible = 0;
        int pass = 0;
        for (Player player : playerList.values()) {
            if (player.getMainPosition() != 0) {
                attack += player.getAttack();
                defense += player.getDefense();
                speed += player.getSpeed();
                strength += player.getStrength();
                drible += player.getDribble();
                pass += player.getPass();
            }
        }
        return new int[] {attack, defense, speed, strength, drible, pass};
    }

    /**
     * 生成球队攻防评分
     * <p>此方法基于球队数据维度的各项属性加权计算球队的整体攻击力和防守力
     * <p>计算逻辑：
     * <p>1. 从球队数据维度中获取各项基础属性值（进攻、防守、速度、力量、盘带和传球）
     * <p>2. 对各项属性赋予不同的权重，进攻、防守、速度、力量、盘带和传球的权重不同
     * <p>3. 分别计算加权后的总进攻力和总防守力
     *
     * @param  playerList 球队球员列表
     * @return int[] 包含两个元素的数组，分别代表：
     *         [0] - 球队总进攻力
     *         [1] - 球队总防守力
     * @see MatchAssist#generateTeamDimension(TreeMap) 球队数据维度生成方法
     */
    public static int[] generateTeamAttackAndDefense(TreeMap<Integer, Player> playerList) {
        int[] teamAttackAndDefense = new int[2];
        // Weighted in long arithmetic. Example: dimensions {100, 80, 90, 70, 60, 85} give attack
        // 500 + 80 + 270 + 70 + 120 + 255 = 1295 and defense 100 + 400 + 270 + 280 + 60 + 85 =
        // 1195.
        int[] teamDimension = generateTeamDimension(playerList);
        // 进攻权重：进攻5、防守1、速度3、力量1、盘带2、传球3
        long totalAttack = teamDimension[0] * 5L + teamDimension[1] * 1L + teamDimension[2] * 3L + teamDimension[3] * 1L + teamDimension[4] * 2L + teamDimension[5] * 3L;
        // 防守权重：进攻1、防守5、速度3、力量4、盘带1、传球1
        long totalDefense = teamDimension[0] * 1L + teamDimension[1] * 5L + teamDimension[2] * 3L + teamDimension[3] * 4L + teamDimension[4] * 1L + teamDimension[5] * 1L;
        // Narrowing to int keeps only the low 32 bits, so totals above Integer.MAX_VALUE wrap.
        // generateTeamAttackAndDefenseWithLong returns the untruncated values.
        teamAttackAndDefense[0] = (int) totalAttack;
        teamAttackAndDefense[1] = (int) totalDefense;
        return teamAttackAndDefense;
    }

    /**
     * 生成球队攻防评分(返回long值)
     * <p>此方法基于球队数据维度的各项属性加权计算球队的整体攻击力和防守力
     * <p>计算逻辑与generateTeamAttackAndDefense相同，但返回long值以避免整数溢出
     *
     * @param  playerList 球队球员列表
     * @return long[] 包含两个元素的数组，分别代表：
     *         [0] - 球队总进攻力
     *         [1] - 球队总防守力
     */
    public static long[] generateTeamAttackAndDefenseWithLong(TreeMap<Integer, Player> playerList) {
        // Same dimensions and weights as generateTeamAttackAndDefense, returned as long without
        // any narrowing.
        int[] teamDimension = generateTeamDimension(playerList);
        long totalAttack = teamDimension[0] * 5L + teamDimension[1] * 1L + teamDimension[2] * 3L + teamDimension[3] * 1L + teamDimension[4] * 2L + teamDimension[5] * 3L;
        long totalDefense = teamDimension[0] * 1L + teamDimension[1] * 5L + teamDimension[2] * 3L + teamDimension[3] * 4L + teamDimension[4] * 1L + teamDimension[5] * 1L;
        return new long[] {totalAttack, totalDefense};
    }

    /**
     * 根据调整后的球员能力值生成球队攻防评分
     * <p>此方法在计算球队攻防评分时，考虑到球员在不同位置的熟练度，
     * <p>使用调整后的球员能力值计算球队的总体攻防能力
     * <p>计算逻辑与generateTeamAttackAndDefense相同，但数据来源不同
     * 
     * @param playerList 球队球员列表
     * @param adjustedCapacities 调整后的球员能力值映射表，key为球员ID，value为调整后的能力值
     * @return int[] 包含两个元素的数组，分别代表：
     *              [0] - 球队总进攻力
     *              [1] - 球队总防守力
     */
    public static int[] generateTeamAttackAndDefenseWithAdjustedCapacities(TreeMap<Integer, Player> playerList, TreeMap<Integer, Double> adjustedCapacities) {
        // Same weights as generateTeamAttackAndDefense, applied to the proficiency-scaled
        // dimensions. Here the products and sums are computed in int.
        int[] teamAttackAndDefense = new int[2];
        int[] teamDimension = generateTeamDimensionWithAdjustedCapacities(playerList, adjustedCapacities);
        int totalAttack = teamDimension[0] * 5 + teamDimension[1] * 1 + teamDimension[2] * 3 + teamDimension[3] * 1 + teamDimension[4] * 2 + teamDimension[5] * 3;
        int totalDefense = teamDimension[0] * 1 + teamDimension[1] * 5 + teamDimension[2] * 3 + teamDimension[3] * 4 + teamDimension[4] * 1 + teamDimension[5] * 1;
        teamAttackAndDefense[0] = (int) totalAttack;
        teamAttackAndDefense[1] = (int) totalDefense;
        return teamAttackAndDefense;
    }

    /**
     * 根据调整后的球员能力值生成球队数据维度
     * <p>此方法计算球队所有非门将的队员属性总和，生成球队的基础属性维度
     * <p>与generateTeamDimension不同，此方法考虑了球员在不同位置的熟练度
     * <p>计算时使用调整后的能力值按比例调整各项属性值
     * <p>获取的维度包括：进攻、防守、速度、力量、盘带和传球
     *
     * @param  playerList 球队队员列表
     * @param  adjustedCapacities 调整后的球员能力值映射表，key为球员ID，value为调整后的能力值
     * @return int[] 包含6个元素的数组，分别代表：
     *         [0] - 总进攻力
     *         [1] - 总防守力
     *         [2] - 总速度
     *         [3] - 总力量
     *         [4] - 总盘带
     *         [5] - 总传球
     * @note 此方法不考虑门将的属性，只计算其他位置球员
     */
    public static int[] generateTeamDimensionWithAdjustedCapacities(TreeMap<Integer, Player> playerList, TreeMap<Integer, Double> adjustedCapacities) {
        int attack = 0;
        int defense = 0;
        int speed = 0;
        int strength = 0;
        int drible = 0;
        int pass = 0;
        
        // Every player in playerList needs an entry in adjustedCapacities. A missing id unboxes
        // null to double and throws NullPointerException, and this applies to players with main
        // position 0 too, since the lookup comes before that check.
        for (Map.Entry<Integer, Player> entry : playerList.entrySet()) {
            Player player = entry.getValue();
            int playerId = player.getPlayerId();
            double adjustedCa = adjustedCapacities.get(playerId);
            // Each attribute is scaled by adjusted / base capacity and truncated per player.
            // Example: capacity 80 adjusted to 56 gives ratio 0.7, so attack 70 adds 49.
            double ratio = adjustedCa / player.getCapacity(); // 计算调整后的能力值与原能力值的比例
            
            if (player.getMainPosition() != 0) {
                // 按比例调整各项能力值
                attack += (int)(player.getAttack() * ratio);
                defense += (int)(player.getDefense() * ratio);
                speed += (int)(player.getSpeed() * ratio);
                strength += (int)(player.getStrength() * ratio);
                drible += (int)(player.getDribble() * ratio);
                pass += (int)(player.getPass() * ratio);
            }
        }
        
        return new int[] {attack, defense, speed, strength, drible, pass};
    }

    /**
     * 获取球员在指定位置的调整后能力值
     * 
     * @param player 球员
     * @param position 实际位置
     * @return 调整后的能力值
     */
    public static double getAdjustedPlayerCapacity(Player player, int position) {
        // Converts the real slot to a basic position, looks up proficiency there and applies the
        // matching capacity multiplier.
        int positionProficiency = getPlayerPositionProficiency(player, Conversion.realPositionToBasicPosition(position));
        return getAdjustedCapacityWithProficiency(player, positionProficiency);
    }

    /**
     * 生成点球队员顺序表
     * <p>此方法按球员进攻能力从高到低生成点球队员顺序表
     *
     * @param playerList 球队队员列表
     * @return HashMap<Integer, Player> 点球队员顺序表,key为顺序(从1开始),value为球员
     */
    public static HashMap<Integer, Player> generatePenaltyList(TreeMap<Integer, Player> playerList) {
        // Sorts by attack, highest first. Stream.sorted is stable on this ordered stream, so equal
        // attacks keep slot-key order. The result is numbered from 1 to n, and an empty map gives
        // an empty result.
        HashMap<Integer, Player> playerMap = new HashMap<>();

        // Sort the players by attack in descending order and collect to list
        List<Player> sortedPlayerList = playerList.entrySet().stream()
                .sorted(Map.Entry.comparingByValue(Comparator.comparingInt(Player::getAttack).reversed()))
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());

        // Populate the playerMap with sorted players
        for (int i = 0; i < sortedPlayerList.size(); i++) {
            playerMap.put(i + 1, sortedPlayerList.get(i));
        }

        return playerMap;
    }

    /**
     * 将比赛统计数据更新到球员历史记录中
     * <p>此方法遍历主客队伍的所有球员比赛统计数据，查找球员历史记录，并更新对应赛季的记录
     * <p>对于非玩家控制的角色，增加其出场次数、进球数和助攻数
     * <p>对于玩家控制的角色，调用专门的更新方法
     *
     * @param  matchInfo 比赛信息
     */
    public static void updateStatisticsToHistory(MatchInfo matchInfo) {
        // 遍历主客队伍的所有球员比赛统计数据
        ArrayList<PlayerMatchStatistics> allPlayerStatistics = new ArrayList<>(matchInfo.getHomePlayerStatistics().values());
        allPlayerStatistics.addAll(matchInfo.getAwayPlayerStatistics().values());
        for (PlayerMatchStatistics playerMatchStatistics : allPlayerStatistics) {
            // A player who never entered (startMinute -1) gets no appearance.
            if (playerMatchStatistics.getStartMinute() == -1) {
                continue;
            }
            // 获取球员的历史记录
            ArrayList<PlayerHistory> playerHistories = DBHelper.loadSinglePlayerHistory(playerMatchStatistics.getId());
            // 遍历球员历史记录
            for (PlayerHistory playerHistory : playerHistories) {
                // 如果历史记录的年份与比赛年份相符，则更新记录信息
                if (playerHistory.getYear() == matchInfo.getAbsoluteYear()) {
                    // Both statistics maps are walked, and every entry that took the field is
                    // counted. For the character, updateCharacterStatus runs once for each
                    // history row matching the match year. Other players' loaded history objects get +1 appearance plus
                    // this match's goals and assists.
                    if (playerMatchStatistics.getId() == Character.playerId) {
                        // 更新玩家控制的角色记录
                        updateCharacterStatus(matchInfo);
                    } else {
                        // 更新非玩家角色记录
                        playerHistory.setAppearance(playerHistory.getAppearance() + 1);
                        playerHistory.setGoal(playerHistory.getGoal() + playerMatchStatistics.getGoal());
                        playerHistory.setAssist(playerHistory.getAssist() + playerMatchStatistics.getAssist());
                    }
                }
            }
        }
    }

    /**
     * 更新玩家控制角色的状态
     * <p>记录赛季统计、职业生涯统计，并处理新闻通知
     * @param matchInfo 比赛信息
     */
    public static void updateCharacterStatus(MatchInfo matchInfo) {

        // Adds this match to the character's stored history, then queues news for cards, injuries
        // and milestones through NewsAssist.
        NewsAssist newsAssist = new NewsAssist();

        //获取角色的比赛记录
        PlayerMatchStatistics characterStatistics = null;
        // Role 0 reads the home map and role 1 the away map. Any other role leaves the statistics
        // null.
        switch (matchInfo.getPlayerRole()) {
            case 0:
                characterStatistics = matchInfo.getHomePlayerStatistics().get(Character.playerId);
                break;
            case 1:
                characterStatistics = matchInfo.getAwayPlayerStatistics().get(Character.playerId);
                break;
        }

        //本场之前的赛季与生涯数据，用于判断是否触发新闻
        int preSeasonGoal = 0, preSeasonAssist = 0, preSeasonAppearance = 0,
                preCareerGoal = 0, preCareerAssist = 0, preCareerAppearance = 0;

        //遍历历史数据,根据当前比赛修改
        for (PlayerHistory temp : Character.historicalStatus) {
            //职业生涯数据
            preCareerAppearance += temp.getAppearance();
            // Each row is added to the "pre" totals before the current-year row is incremented
            // below, so these totals hold the state before this match.
            preCareerGoal += temp.getGoal();
            preCareerAssist += temp.getAssist();
            // The season row is picked by the global Date.year, not by the match's year.
            if (temp.getYear() == Date.year) {
                //赛季数据
                preSeasonAppearance += temp.getAppearance();
                preSeasonGoal += temp.getGoal();
                preSeasonAssist += temp.getAssist();
                //更新历史数据表
                temp.setAppearance(temp.getAppearance() + 1);
                // Changes the objects in Character.historicalStatus in place, so the character's
                // stored history already includes this match when the method returns.
                temp.setGoal(temp.getGoal() + characterStatistics.getGoal());
                temp.setAssist(temp.getAssist() + characterStatistics.getAssist());
                Log.d("AutoMatch", "updateCharacterStatus: " + temp.getAppearance());
            }
        }

        //赛季数据 = 之前 + 新
        int seasonGoal = characterStatistics.getGoal() + preSeasonGoal;
        // Season and career totals are "before" plus this match. Example: 9 season goals before
        // and 2 now gives 11, which triggers the 10th-goal news.
        int seasonAssist = characterStatistics.getAssist() + preSeasonAssist;
        int seasonAppearance = preSeasonAppearance + 1;
        //生涯数据 = 之前 + 新
        int careerGoal = characterStatistics.getGoal() + preCareerGoal;
        int careerAssist = characterStatistics.getAssist() + preCareerAssist;
        int careerAppearance = preCareerAppearance + 1;

        //两黄或一红停赛
        if (characterStatistics.getYellowCard() == 2 || characterStatistics.getRedCard() == 1) {
            //停赛
            Character.suspensionCuzOfCard.put(matchInfo.getCompetitionId(), 1);
        }
        //名声加成
        Character.fame = Character.fame + characterStatistics.getGoal() * 0.5 + characterStatistics.getAssist() * 0.2;



        // The red-card news and the injury news are independent, so one match can queue both.
        if (characterStatistics.getRedCard() == 1) {
            newsAssist.setMatchNews(Character.name + "在本场比赛吃到了红牌，下一场将停赛");
        }
        // More than 6 injury weeks counts as a severe injury; 1 to 6 weeks counts as a minor one.
        if (characterStatistics.getInjuryWeek() > 6) {
            newsAssist.setMatchNews(Character.name + "在本场比赛中重伤离场，球迷们为他祈祷，祝福他尽早康复");
            Log.d("AutoMatch", "updateCharacterStatus: severe injury");
        } else if (characterStatistics.getInjuryWeek() > 0) {
            newsAssist.setMatchNews(Character.name + "在本场比赛中受伤离场，球迷们希望他能尽快康复");
            Log.d("AutoMatch", "updateCharacterStatus: small injury");
        }

        //生涯进球
        if (preCareerGoal == 0 && careerGoal > 0) {
            // Goal and assist milestones test whether a threshold was crossed, since one match can
            // add several. Example: 49 before and 51 after triggers the 50th. The else-if chain
            // allows at most one milestone per statistic per match.
            newsAssist.setMatchNews(Character.name + "攻入了职业生涯第一粒进球！一个新星冉冉升起！");
        } else if (preCareerGoal < 50 && careerGoal >= 50) {
            newsAssist.setMatchNews(Character.name + "攻入了职业生涯第50粒进球！球迷满意他的表现！");
        } else if (preCareerGoal < 100 && careerGoal >= 100) {
            newsAssist.setMatchNews(Character.name + "攻入了职业生涯第100粒进球！他已经成长为顶尖射手！");
        }
        //生涯助攻
        if (preCareerAssist == 0 && careerAssist > 0) {
            newsAssist.setMatchNews(Character.name + "完成了职业生涯第一次助攻！他的精彩表现引起了大家的注意！");
        } else if (preCareerAssist < 50 && careerAssist >= 50) {
            newsAssist.setMatchNews(Character.name + "完成了职业生涯第50次助攻！球迷满意他的表现！");
        } else if (preCareerAssist < 100 && careerAssist >= 100) {
            newsAssist.setMatchNews(Character.name + "完成了职业生涯第100次助攻！大师级中场！");
        }
        //生涯出场
        if (preCareerAppearance == 0 && careerAppearance > 0) {
            // Appearances rise by exactly one per call, so these milestones use exact before and
            // after values instead of a crossed threshold.
            newsAssist.setMatchNews(Character.name + "完成了职业生涯第一次出场！球迷期待他未来的表现！");
        } else if (preCareerAppearance == 49 && careerAppearance == 50) {
            newsAssist.setMatchNews(Character.name + "完成了职业生涯第50次出场！球迷满意他的表现！");
        } else if (preCareerAppearance == 99 && careerAppearance == 100) {
            newsAssist.setMatchNews(Character.name + "完成了职业生涯第100次出场！球迷认为他还可以继续成长！");
        }

        //赛季进球
        if (preSeasonGoal == 0 && seasonGoal > 0) {
            // Season thresholds: goals and assists at 1, 10 and 20; appearances at 1, 20 and 40.
            // Each season chain also allows at most one milestone per call.
            newsAssist.setMatchNews(Character.name + "攻入了本赛季第一粒进球！球迷希望他能就此打开进球账户！");
        } else if (preSeasonGoal < 10 && seasonGoal >= 10) {
            newsAssist.setMatchNews(Character.name + "攻入了本赛季第10粒进球！球迷满意他的表现！");
        } else if (preSeasonGoal < 20 && seasonGoal >= 20) {
            newsAssist.setMatchNews(Character.name + "攻入了本赛季第20粒进球！球迷认为他是球队关键一员！");
        }
        //赛季助攻
        if (preSeasonAssist == 0 && seasonAssist > 0) {
            newsAssist.setMatchNews(Character.name + "完成了本赛季第一次助攻！球迷希望他能奉献更好的表现！");
        } else if (preSeasonAssist < 10 && seasonAssist >= 10) {
            newsAssist.setMatchNews(Character.name + "完成了本赛季第10次助攻！球迷满意他的表现！");
        } else if (preSeasonAssist < 20 && seasonAssist >= 20) {
            newsAssist.setMatchNews(Character.name + "完成了本赛季第20次助攻！球迷把他看作中场核心！");
        }
        //赛季出场
        if (preSeasonAppearance == 0 && seasonAppearance > 0) {
            newsAssist.setMatchNews(Character.name + "完成了本赛季第一次出场！球迷期待他未来的表现！");
        } else if (preSeasonAppearance == 19 && seasonAppearance == 20) {
            newsAssist.setMatchNews(Character.name + "完成了本赛季第20次出场！球迷满意他的表现！");
        } else if (preSeasonAppearance == 39 && seasonAppearance == 40) {
            newsAssist.setMatchNews(Character.name + "完成了本赛季第40次出场！球迷认为他是球队关键成员！");
        }
    }

    /**
     * Finds the character's entry by a linear scan over the keys; returns null when the character
     * is absent.
     */
    private static PlayerMatchStatistics getCharacterStatistics(TreeMap<Integer, PlayerMatchStatistics> playerStatisticsMap) {
        for (Map.Entry<Integer, PlayerMatchStatistics> entry : playerStatisticsMap.entrySet()) {
            if (entry.getKey() == Character.playerId) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 根据当前比赛时间更新主客队场上球员的评分
     * <p>球员评分从6.0分起，上场时间每满10分钟增加0.1分
     * <p>此方法会调用 {@link #updateTeamPlayerPoints} 方法来更新主客队的球员评分
     * @param  time 当前比赛时间（分钟）
     * @param  homePlayerStatistics 主队球员比赛统计数据映射
     * @param  awayPlayerStatistics 客队球员比赛统计数据映射
     * @param  homeOnMatchPlayerMap 主队场上球员列表
     * @param  awayOnMatchPlayerMap 客队场上球员列表
     */
    public static void updatePlayerPoints(int time, TreeMap<Integer, PlayerMatchStatistics> homePlayerStatistics, TreeMap<Integer, PlayerMatchStatistics> awayPlayerStatistics, TreeMap<Integer, Player> homeOnMatchPlayerMap, TreeMap<Integer, Player> awayOnMatchPlayerMap) {
        // 更新主队球员评分
        updateTeamPlayerPoints(homePlayerStatistics, homeOnMatchPlayerMap, time);
        // 更新客队球员评分
        updateTeamPlayerPoints(awayPlayerStatistics, awayOnMatchPlayerMap, time);
    }

    /**
     * Adds 0.1 only when playing time is a positive exact multiple of 10, so points build up only
     * if this is called on those minutes. A call at minute 25 alone adds nothing. Each on-pitch
     * player must have a statistics entry. Example: a starter with point 0 at time 10 becomes 6 +
     * 0.1 = 6.1.
     */
    private static void updateTeamPlayerPoints(TreeMap<Integer, PlayerMatchStatistics> playerStats, TreeMap<Integer, Player> onMatchPlayers, int time) {

        for (Player player : onMatchPlayers.values()) {
            PlayerMatchStatistics stats = playerStats.get(player.getPlayerId());
            
            // 如果是首次评分，从6.0分开始
            // 非首发球员首次评分设为6.0
            if (stats.getPoint() == 0 && stats.getStartMinute() != 0) {
                // A player who did not start at minute 0 is set to 6.0 on first rating. Example:
                // on at 60, time 70 gives playing time 10, so 6.1.
                stats.setPoint(6.0);
            }
            
            // 计算上场时间
            int playingTime = time - stats.getStartMinute();

            // 根据上场时间调整评分
            double currentPoints = stats.getPoint();
            
            // 首发球员从6.0分开始
            if (currentPoints == 0 && stats.getStartMinute() == 0) {
                // A starter (startMinute 0) with point 0 is raised to 6 only in this local value;
                // the stored point changes through setPoint at the end.
                currentPoints = 6;
            }

            if (currentPoints == 0 && playingTime >= 10) {
                currentPoints = 6;
            }
            
            // 上场每10分钟增加0.1分
            if (playingTime > 0 && playingTime % 10 == 0) {
                // Playing time is time − startMinute. With the -2 that changePlayer stores, it is
                // time + 2, so the bonus falls on minutes ending in 8.
                currentPoints += 0.1;
            }

            // 确保评分在0-10范围内
            double finalPoint = Math.max(0, Math.min(10, currentPoints));

            // 保留一位小数
            finalPoint = Math.round(finalPoint * 10.0) / 10.0;
            
            // 更新评分
            stats.setPoint(finalPoint);
        }
    }

    /**
     * 处理一次性事件对球员评分的影响
     * <p>此方法用于处理球员在比赛中发生的一次性事件（如进球、助攻、黄牌、红牌等）
     * <p>方法会确保球员被首次处理时从6.0分开始评分
     * 
     * @param playerStats 球员比赛统计数据映射
     * @param playerId 球员ID
     * @param pointChange 评分变化值
     */
    public static void handleOneTimeEventPoints(TreeMap<Integer, PlayerMatchStatistics> playerStats, int playerId, double pointChange) {
        // Ignored for an unknown id or a player who never entered. Example: 6.0 with +1.0 → 7.0,
        // 9.5 with +1.0 → 10 after clamping, 0.2 with -0.5 → 0.
        PlayerMatchStatistics stats = playerStats.get(playerId);
        if (stats != null && stats.getStartMinute() != -1) {
            // 如果是首次评分，从6.0分开始
            // 非首发球员首次评分设为6.0
            if (stats.getPoint() == 0 && stats.getStartMinute() != 0) {
                // The 6.0 start applies only when startMinute is not 0. A starter whose point is
                // still 0 has the change applied to 0, e.g. +0.5 → 0.5.
                stats.setPoint(6.0);
            }
            
            // 调整评分
            double currentPoints = stats.getPoint();
            // 确保评分在0-10范围内
            double finalPoint = Math.max(0, Math.min(10, currentPoints + pointChange));

            // 保留一位小数
            finalPoint = Math.round(finalPoint * 10.0) / 10.0;

            // 更新评分
            stats.setPoint(finalPoint);
        }
    }
    
    /**
     * 更新全队球员评分
     * <p>此方法为所有参与比赛的球员统一调整评分
     * <p>与{@link #handleOneTimeEventPoints}不同，此方法作用于每个参与比赛的球员
     * <p>此方法会确保球员被首次处理时从6.0分开始评分
     * 
     * @param playerStats 球员比赛统计数据映射
     * @param pointChange 评分变化值
     */
    public static void updateTeamPoints(TreeMap<Integer, PlayerMatchStatistics> playerStats, double pointChange) {
        // Applies the same change to every player who has come on, whether or not they are still
        // on the pitch. Bench players who never entered are skipped.
        for (PlayerMatchStatistics stats : playerStats.values()) {
            if (stats.getStartMinute() == -1) {
                continue;
            }

            // 如果是首次评分，从6.0分开始
            // 非首发球员首次评分设为6.0
            if (stats.getPoint() == 0 && stats.getStartMinute() != 0) {
                // Same first-rating rule as handleOneTimeEventPoints: only non-starters are lifted
                // to 6.0 before the change is added, clamped to 0–10 and rounded to one decimal.
                stats.setPoint(6.0);
            }

            // 调整评分
            double currentPoints = stats.getPoint();
            // 确保评分在0-10范围内
            double finalPoint = Math.max(0, Math.min(10, currentPoints + pointChange));

            // 保留一位小数
            finalPoint = Math.round(finalPoint * 10.0) / 10.0;

            // 更新评分
            stats.setPoint(finalPoint);
        }
    }

    /**
     * Relation bonus of the character with the coach and the sponsor, -20 to 20; 0 for anyone else.
     */
    public static double relationBonus(Player player) {
        if (player == null || player.getPlayerId() != Character.playerId) return 0;
        double coach = (Character.getCoachRelation() - 50) * 0.3;
        double sponsor = (Character.getSponsorRelation() - 50) * 0.15;
        return Math.max(-20, Math.min(20, coach + sponsor));
    }

    public static boolean rollAttackChance(Player player, Random rand) {
        int chance = Math.min(95, 75 + player.getAttack() / 10);
        return rand.nextInt(100) < chance;
    }

    public static boolean rollFlukeChance(Random rand) {
        return rand.nextInt(100) < 3;
    }

    /**
     * Substitution during a live match: like {@link #changePlayer}, but the minute is written to the
     * statistics of both players (a negative minute writes none).
     * @return the id of the player brought on, or -1
     */
    public int changePlayer(int player, TreeMap<Integer, Player> lineUp, TreeMap<Integer, Player> replacementPlayers, TreeMap<Integer, PlayerMatchStatistics> playerMatchStatistics, boolean isRequested, int minute) {
        synchronized (GLOBAL_LOCK) {
            Player subPlayer = null;
            int replacedPosition = -1;
            for (Map.Entry<Integer, Player> q : lineUp.entrySet()) {
                if (q.getValue() != null && q.getValue().getPlayerId() == player) {
                    replacedPosition = q.getKey();
                    subPlayer = q.getValue();
                    lineUp.remove(q.getKey());
                    break;
                }
            }
            if (subPlayer != null && playerMatchStatistics.containsKey(player)) {
                playerMatchStatistics.get(player).setSubstitutedOut(true);
                if (minute >= 0) playerMatchStatistics.get(player).setEndMinute(minute);
            }
            if (subPlayer != null) {
                replacementPlayers.put(subPlayer.getPlayerId(), subPlayer);
            }
            Player replacement = null;
            if (isRequested) {
                TreeMap<Integer, Player> filterReplacement = new TreeMap<>();
                for (Map.Entry<Integer, Player> e : replacementPlayers.entrySet()) {
                    Player replacementPlayer = e.getValue();
                    if (replacementPlayer != null && playerMatchStatistics.get(replacementPlayer.getPlayerId()) != null) {
                        if (playerMatchStatistics.get(replacementPlayer.getPlayerId()).getStartMinute() == -1) {
                            filterReplacement.put(e.getKey(), replacementPlayer);
                        }
                    }
                }
                if (!filterReplacement.isEmpty()) {
                    replacement = pickBestSubstitute(replacedPosition, filterReplacement);
                    if (replacement != null) {
                        lineUp.put(replacedPosition, replacement);
                        for (Map.Entry<Integer, Player> s : replacementPlayers.entrySet()) {
                            if (s.getValue() != null && s.getValue().getPlayerId() == replacement.getPlayerId()) {
                                replacementPlayers.remove(s.getKey());
                                break;
                            }
                        }
                        if (playerMatchStatistics.containsKey(replacement.getPlayerId())) {
                            PlayerMatchStatistics stats = playerMatchStatistics.get(replacement.getPlayerId());
                            if (minute >= 0) stats.setStartMinute(minute);
                            stats.setSubstitutedIn(true);
                        }
                    }
                }
            }
            return replacement == null ? -1 : replacement.getPlayerId();
        }
    }

    /**
     * The bench player with the highest capacity at the position, the character's relation bonus included.
     */
    public final Player pickBestSubstitute(int position, TreeMap<Integer, Player> replacementPlayers) {
        int basicPos = Conversion.realPositionToBasicPosition(position);
        TreeMap<Double, Player> map = new TreeMap<>(Comparator.reverseOrder());
        for (Player p : replacementPlayers.values()) {
            if (p == null) continue;
            double capacity = getAdjustedCapacityWithProficiency(p, getPlayerPositionProficiency(p, basicPos));
            capacity += relationBonus(p);
            map.put(capacity + p.getPlayerId() / 1e7, p);
        }
        return map.isEmpty() ? null : map.get(map.firstKey());
    }

    /**
     * Injury draw of the live match: like {@link #injuryPlayerChoose}, with the chances scaled by the
     * selected difficulty, and for the character also by the traits.
     */
    public TreeMap<Integer, String> applyInjuries(TreeMap<Integer, Player> squad) {
        synchronized (GLOBAL_LOCK) {
            float injuryModifier = injuryModifier();
            TreeMap<Integer, String> injuryMap = new TreeMap<>();
            for (Player player : squad.values()) {
                String injuryType = player.getPlayerId() == Character.playerId
                        ? rollInjuryOutcome(injuryModifier * PlayerTraits.injuryChance(), PlayerTraits.relationMultiplier("severe_injury_chance"))
                        : rollInjuryOutcome(injuryModifier, 1.0F);
                if (injuryType.equals("SMALL_INJURY")) {
                    player.setSuspensionCuzOfInjury(2);
                    injuryMap.put(player.getPlayerId(), "SMALL_INJURY");
                } else if (injuryType.equals("SEVERE_INJURY")) {
                    player.setSuspensionCuzOfInjury(10);
                    injuryMap.put(player.getPlayerId(), "SEVERE_INJURY");
                }
            }
            return injuryMap;
        }
    }

    /**
     * Injury modifier of the selected difficulty option, 1 when none is selected.
     */
    public static float injuryModifier() {
        ArrayList<DifficultyOption> options = DBHelper.loadDifficultyOptions(-1);
        for (DifficultyOption i : options) {
            if (i.isSelected()) {
                return i.getInjuryModifier();
            }
        }
        return 1.0F;
    }

    public static String rollInjuryOutcome(float injuryConst, float severeMulti) {
        int small = (int) (3.0F * injuryConst);
        int severe = (int) (injuryConst * 1.0F * severeMulti);
        ArrayList<OddsItem<String>> option = new ArrayList<>() {
            {add(new OddsItem<>("HEALTHY", 9990));
            add(new OddsItem<>("SMALL_INJURY", small));
            add(new OddsItem<>("SEVERE_INJURY", severe));}
        };
        return Odds.selectRandomItem(option);
    }
}
