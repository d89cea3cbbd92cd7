/*
 * Static helpers that drive simulated football matches. They rate squads, roll injuries, match
 * outcomes and penalty shootouts, keep per-player match ratings, and handle substitutions,
 * including bringing the user's character on. They also write results, season statistics,
 * suspensions and injuries to the SQLite databases from GameDatabase. Most of them read or change
 * the shared static state in Character and the rows behind GameDatabase, and the database writers
 * and squad mutators synchronize on the one static lock. runAutoMatches splits each fixture's
 * squads, runs a MatchSimulationTask per match on a small thread pool and waits for all of them
 * before returning.
 */
package app.squad;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.taptap.sdk.core.TapTapEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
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

import app.data.GameDatabase;

import app.match.PlayerActionResolver;

import app.match.MatchInfoListener;
import app.match.MatchSimulationTask;

import popup.ErrorAlert;

import lanvovan.footballerlifelite.Club.ClubBase;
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

/**
 * The instance methods use no fields, so an object built by either constructor carries no state,
 * and all static members can be called without one.
 */
public class MatchAssist {
    /**
     * playDialogue calls this without a null check, so it must be assigned before the first
     * dialogue is played.
     */
    public static PlayerActionResolver speechGenerator;
    /**
     * 所有比赛数据操作共用的同步锁
     * */
    public static final Object lock = new Object();

    /**
     * Keeps no state; applyInjuries, substitutePlayer, pickBestSubstitute and changeSelf are
     * instance methods and need an object to be called.
     */
    public MatchAssist() {}

    /**
     * The int argument is ignored; this builds the same empty object as the no-argument
     * constructor.
     */
    public MatchAssist(int i) {}

    /**
     * Gives a bonus only to the user's character; every other player and null get 0. Coach and
     * sponsor relations are centred on 50, coach weighted 0.3 and sponsor 0.15, and the sum is
     * clamped to -20..20. Example: coach 80 and sponsor 30 give 30*0.3 + (-20)*0.15 = 9 - 3 = 6.
     */
    public static double relationBonus(Player player) {
        if (player == null || player.getPlayerId() != Character.playerId) return 0;
        double coach = (Character.getCoachRelation() - 50) * 0.3;
        double sponsor = (Character.getSponsorRelation() - 50) * 0.15;
        return Math.max(-20, Math.min(20, coach + sponsor));
    }

    /**
     * Total of getCapacity over the squad values, with null or empty squads giving 0 rather than
     * failing.
     */
    public static double sumRatings(TreeMap<Integer, Player> players) {
        if (players == null || players.isEmpty()) return 0;
        return new ArrayList<>(players.values()).stream().mapToDouble(Player::getCapacity).sum();
    }

    /**
     * Rolls with the base injury constant 1 and no extra weight on severe injuries; returns
     * HEALTHY, SMALL_INJURY or SEVERE_INJURY.
     */
    public static String rollInjury() {
        return rollInjuryOutcome(1F, 1F);
    }

    /**
     * Same as the base roll but scales both injury weights by the given modifier, as applyInjuries
     * does with the difficulty setting.
     */
    public static String rollInjury(float injuryModifier) {
        return rollInjuryOutcome(injuryModifier, 1F);
    }

    /**
     * Scans the entries for the key equal to Character.playerId and returns null when the
     * character has no statistics in this map.
     */
    public static PlayerMatchStatistics findCharacterStatistics(TreeMap<Integer, PlayerMatchStatistics> map) {
        for (Map.Entry<Integer, PlayerMatchStatistics> entry : map.entrySet()) {
            if (entry.getKey() == Character.playerId) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Players without an entry, or with start minute -1 (never on the pitch), are left alone.
     */
    public static void addPointsTo(TreeMap<Integer, PlayerMatchStatistics> map, int playerId, double point) {
        PlayerMatchStatistics statistics = map.get(playerId);
        if (statistics != null && statistics.getStartMinute() != -1) {
            // A zero rating with a non-zero start minute means a substitute who has no rating yet,
            // so it is seeded with the baseline 6 before the change is applied.
            if (statistics.getPoint() == 0 && statistics.getStartMinute() != 0) {
                statistics.setPoint(6);
            }
            // Clamps to 0..10 and rounds to one decimal. Example: 6 plus 0.35 gives 6.35, times 10
            // rounds to 64, so 6.4 is stored.
            statistics.setPoint(Math.round(Math.max(0, Math.min(10, statistics.getPoint() + point)) * 10.0) / 10.0);
        }
    }

    /**
     * Same seeding, clamping and rounding as addPointsTo, applied to every player in the map who
     * took the field.
     */
    public static void addPointsToAll(TreeMap<Integer, PlayerMatchStatistics> map, double point) {
        map.values().forEach(i -> {
            if (i.getStartMinute() != -1) {
                if (i.getPoint() == 0 && i.getStartMinute() != 0) {
                    i.setPoint(6);
                }
                i.setPoint(Math.round(Math.max(0, Math.min(10, i.getPoint() + point)) * 10.0) / 10.0);
            }
        });
    }

    /**
     * Counts down the card suspensions of every player in the given competition.
     * @param competitionId the competition's id
     */
    public static void updateSuspensionsOf(int competitionId) {
        // Each player's card suspensions, keyed by competition id, are passed to updateSuspension,
        // which counts this competition down and writes the result back.
        GameDatabase.getSuspensions(competitionId).forEach((p, s) -> updateSuspension(competitionId, p, s));
    }

    /**
     * Changes the given map in place. The suspension table holds at most two competitions per
     * player in two column slots, so after the count-down the remaining entries are written in
     * ascending competition-id order.
     */
    public static void updateSuspension(int competitionId, Integer playerId, TreeMap<Integer, Integer> suspensionCuzOfCard) {
        // Only the counter for this competition moves: a last remaining match removes the entry,
        // larger counts drop by one.
        if (suspensionCuzOfCard.get(competitionId) != null) {
            if (suspensionCuzOfCard.get(competitionId) == 1) {
                suspensionCuzOfCard.remove(competitionId);
            } else if (suspensionCuzOfCard.get(competitionId) > 1) {
                suspensionCuzOfCard.put(competitionId, suspensionCuzOfCard.get(competitionId) - 1);
            }
        }
        // With one entry left, the second slot is zeroed so a competition cleared earlier does not
        // linger there.
        if (suspensionCuzOfCard.size() == 1) {
            ContentValues values = new ContentValues();
            values.put("id", playerId);
            values.put("suspensionCuzOfCard1_id", suspensionCuzOfCard.firstEntry().getKey());
            values.put("suspensionCuzOfCard1_times", suspensionCuzOfCard.firstEntry().getValue());
            values.put("suspensionCuzOfCard2_id", 0);
            values.put("suspensionCuzOfCard2_times", 0);
            GameDatabase.getDatabase().update("suspension", values, "id=?", new String[]{String.valueOf(playerId)});
        } else if (suspensionCuzOfCard.size() == 2) {
            ContentValues values = new ContentValues();
            values.put("id", playerId);
            values.put("suspensionCuzOfCard1_id", suspensionCuzOfCard.firstEntry().getKey());
            values.put("suspensionCuzOfCard1_times", suspensionCuzOfCard.firstEntry().getValue());
            values.put("suspensionCuzOfCard2_id", suspensionCuzOfCard.lastEntry().getKey());
            values.put("suspensionCuzOfCard2_times", suspensionCuzOfCard.lastEntry().getValue());
            GameDatabase.getDatabase().update("suspension", values, "id=?", new String[]{String.valueOf(playerId)});
        } else if (suspensionCuzOfCard.isEmpty() && GameDatabase.getInjuryWeeks(playerId) == 0) {
            GameDatabase.db.delete("suspension", "id=?", new String[]{String.valueOf(playerId)});
        }
    }

    /**
     * The speaker is drawn by pickRandomPlayer, so forwards and high-attack players talk most
     * often.
     */
    public static void playDialogue(TreeMap<Integer, Player> homeSquad) {
        Player person = pickRandomPlayer(homeSquad);
        String dialogue = "";
        // Each call gets the previous line and may return a follow-up; an empty string ends the
        // exchange, and the loop always runs at least once.
        do {
            dialogue = speechGenerator.resolveAction(person, dialogue);
        } while (!dialogue.equals(""));
    }

    /**
     * Ranks are 1-based keys into a HashMap, ordered by attack from highest to lowest. Stream
     * sorting is stable, so players with equal attack keep the squad's key order. Example: attacks
     * 80, 60, 70 give rank 1 = 80, rank 2 = 70, rank 3 = 60.
     */
    public static HashMap<Integer, Player> sortPlayersToRanks(TreeMap<Integer, Player> map) {
        HashMap<Integer, Player> playerRank = new HashMap<>();
        // 按能力倒序排序
        List<Player> playerList = map.entrySet().stream()
                .sorted(Map.Entry.comparingByValue(Comparator.comparingInt(Player::getAttack).reversed()))
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
        int i = 0;
        while (i < playerList.size()) {
            // ++i runs before the list read, so rank i maps to list index i-1.
            playerRank.put(++i, playerList.get(i - 1));
        }
        return playerRank;
    }

    /**
     * Stamps the given minute as the end minute on every player on either side who came on (start
     * != -1) and has not left yet (end == -1), so open playing spells are closed.
     */
    public static void closeOpenStatistics(int deltaMinute, MatchInfo matchInfo) {
        for (PlayerMatchStatistics homeStatistics : matchInfo.getHomePlayerStatistics().values()) {
            if (homeStatistics.getStartMinute() != -1 && homeStatistics.getEndMinute() == -1) {
                homeStatistics.setEndMinute(deltaMinute);
            }
        }
        for (PlayerMatchStatistics awayStatistics : matchInfo.getAwayPlayerStatistics().values()) {
            if (awayStatistics.getStartMinute() != -1 && awayStatistics.getEndMinute() == -1) {
                awayStatistics.setEndMinute(deltaMinute);
            }
        }
    }

    /**
     * Result keys: 0 holds {homeGoals, awayGoals}; round k's home kick is key 2k-1 and its away
     * kick key 2k, each {playerId, 1 scored or 0 missed}. Kickers go in attack order from
     * sortPlayersToRanks. Each squad needs a player with main position 0, because that keeper's
     * save rating is read without a check; if several qualify, the last one in key order is used.
     */
    public static TreeMap<Integer, int[]> simulatePenalties(TreeMap<Integer, Player> homeSquad, TreeMap<Integer, Player> awaySquad) {
        TreeMap<Integer, int[]> result = new TreeMap<>();
        int[] kickResult;
        HashMap<Integer, Player> homePlayerRank = sortPlayersToRanks(homeSquad);
        HashMap<Integer, Player> awayPlayerRank = sortPlayersToRanks(awaySquad);
        int homeScore = 0;
        int awayScore = 0;
        Player homePlayer;
        Player awayPlayer;
        int i = 0;
        Player homeKeeper = null;
        Player awayKeeper = null;
        for (Player player : homeSquad.values()) {
            if (player.getMainPosition() == 0) {
                homeKeeper = player;
            }
        }
        for (Player player : awaySquad.values()) {
            if (player.getMainPosition() == 0) {
                awayKeeper = player;
            }
        }
        while (true) {
            if (i + 1 <= homePlayerRank.size()) {
                homePlayer = homePlayerRank.get(i + 1);
            } else {
                // Past the last rank the index is shifted back by the squad size, so kicker size+1
                // is rank 1 again.
                homePlayer = homePlayerRank.get(i + 1 - homePlayerRank.size());
            }
            int homePlayerAbility = homePlayer.getAttack() * 4;
            int homePlayerAbilityToAnalyse = homePlayer.getAttack() * 4;
            // Scoring chance in whole percent is 4*attack*100 / (4*attack + keeper save). Example:
            // attack 80 gives 320, and against save 80 the chance is 32000/400 = 80%.
            if (OddsPicker.rollPercent(homePlayerAbility * 100 / (homePlayerAbilityToAnalyse + awayKeeper.getSave()))) {
                homeScore++;
                kickResult = new int[2];
                kickResult[0] = homePlayer.getPlayerId();
                kickResult[1] = 1;
                result.put((i + 1) * 2 - 1, kickResult);
            } else {
                kickResult = new int[2];
                kickResult[0] = homePlayer.getPlayerId();
                kickResult[1] = 0;
                result.put((i + 1) * 2 - 1, kickResult);
            }
            // After the home kick the away side has 5-i kicks left in the regulation five; a home
            // lead of two or more that those kicks cannot close ends the shootout. Example: i=3,
            // home 4, away 1: 4 > 1+2, so it stops. This check cannot fire in sudden death, where
            // scores are level before each home kick.
            if (homeScore - awayScore >= 2 && homeScore > awayScore + (5 - i)) {
                break;
            }
            if (i + 1 <= awayPlayerRank.size()) {
                awayPlayer = awayPlayerRank.get(i + 1);
            } else {
                awayPlayer = awayPlayerRank.get(i + 1 - awayPlayerRank.size());
            }
            int awayPlayerAbility = awayPlayer.getAttack() * 4;
            int awayPlayerAbilityToAnalyse = awayPlayer.getAttack() * 4;
            if (OddsPicker.rollPercent(awayPlayerAbility * 100 / (awayPlayerAbilityToAnalyse + homeKeeper.getSave()))) {
                awayScore++;
                kickResult = new int[2];
                kickResult[0] = awayPlayer.getPlayerId();
                kickResult[1] = 1;
                result.put((i + 1) * 2, kickResult);
            } else {
                kickResult = new int[2];
                kickResult[0] = awayPlayer.getPlayerId();
                kickResult[1] = 0;
                result.put((i + 1) * 2, kickResult);
            }

            // The away side cannot end the shootout early: after its kick the shootout stops only
            // from round five on, once the scores differ, so sudden death continues one round at a
            // time until then.
            if (!(i + 1 >= 5 && homeScore != awayScore)) {
                i++;
            } else {
                break;
            }
        }
        // The final tally goes under key 0, which is below every kick key, so it is the first
        // entry in iteration order.
        result.put(0, new int[]{homeScore, awayScore});
        return result;
    }

    /**
     * Adds the finished match to the character's in-memory career records and posts milestone
     * news. The character's statistics are taken from the home map for player role 0 and the away
     * map for role 1, and are dereferenced unguarded, so the role must be one of those and the
     * character must be in that map.
     */
    public static void updateCharacterStatus(MatchInfo matchInfo) {
        PlayerMatchStatistics playerMatchStatistics = null;
        switch (matchInfo.getPlayerRole()) {
            case 0 ->
                    playerMatchStatistics = matchInfo.getHomePlayerStatistics().get(Character.playerId);
            case 1 ->
                    playerMatchStatistics = matchInfo.getAwayPlayerStatistics().get(Character.playerId);
        }
        NewsAssist newsAssist = new NewsAssist(0);
        int historyGoal = 0;
        int historyAssist = 0;
        int historyAppearance = 0;
        int seasonGoal = 0;
        int seasonAssist = 0;
        int seasonAppearance = 0;

        // Career and season totals are summed before this match is added, so they are the old
        // values that the milestone checks compare against.
        for (PlayerHistory playerHistory : Character.historicalStatus) {
            historyAppearance += playerHistory.getAppearance();
            historyGoal += playerHistory.getGoal();
            historyAssist += playerHistory.getAssist();
            if (playerHistory.getYear() == Date.year) {
                seasonAppearance += playerHistory.getAppearance();
                seasonGoal += playerHistory.getGoal();
                seasonAssist += playerHistory.getAssist();

                // Only the history entries of the current year get this match's appearance, goals
                // and assists, and only after their old values were added to the season totals.
                playerHistory.setAppearance(playerHistory.getAppearance() + 1);
                playerHistory.setGoal(playerHistory.getGoal() + playerMatchStatistics.getGoal());
                playerHistory.setAssist(playerHistory.getAssist() + playerMatchStatistics.getAssist());

                Log.d("AutoMatch", "updateCharacterStatus: " + playerHistory.getAppearance());
            }
        }

        // New totals are old totals plus this match; each milestone fires only when the old value
        // is below a threshold and the new one reaches it. Example: 49 career goals plus 2 gives
        // 51, which posts the 50-goal news once.
        int newSeasonGoal = playerMatchStatistics.getGoal() + seasonGoal;
        int newSeasonAssist = playerMatchStatistics.getAssist() + seasonAssist;
        int newHistoryGoal = playerMatchStatistics.getGoal() + historyGoal;
        int newHistoryAssist = playerMatchStatistics.getAssist() + historyAssist;
        int newHistoryAppearance = historyAppearance + 1;
        int newSeasonAppearance = seasonAppearance + 1;

        // Two yellows or one red suspends the character for one match in this competition's slot
        // of Character.suspensionCuzOfCard.
        if (playerMatchStatistics.getYellowCard() == 2 || playerMatchStatistics.getRedCard() == 1) {
            Character.suspensionCuzOfCard.put(matchInfo.getCompetitionId(), 1);
        }
        // Fame grows by 0.5 per goal and 0.2 per assist; example: 2 goals and 1 assist add 1.2.
        Character.fame = Character.fame + playerMatchStatistics.getGoal() * 0.5 + playerMatchStatistics.getAssist() * 0.2;

        Competition competition = GameDatabase.getCompetition(matchInfo.getCompetitionId());
        int importance = competition.getImportance();
        // Both the experience cap and the gain scale with competition importance. Example:
        // importance 3 gives a cap of 3000 and a gain of 12.
        int requiredImportance = importance * 1000;
        int gainedExperience = importance * 4;

        Log.d("MatchExperience", "⭐ 比赛经验检查 - Competition: " + competition.getName() +
                " (ID:" + matchInfo.getCompetitionId() + "), Importance: " + importance +
                ", Required: " + requiredImportance + ", Gained: " + gainedExperience +
                ", Current: " + Character.matchExperience +
                ", CanGain: " + (Character.matchExperience < requiredImportance));

        // The cap is checked before adding, so a total below it still receives the full gain.
        if (Character.matchExperience < requiredImportance) {
            Character.addMatchExperience(gainedExperience);
            Log.d("MatchExperience", "✅ 经验增加成功 - New Total: " + Character.matchExperience);
        } else {
            Log.w("MatchExperience", "❌ 经验已达上限，无法增加");
        }

        if (playerMatchStatistics.getRedCard() == 1) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "在本场比赛吃到了红牌，下一场将停赛", newsAssist);
        }

        if (playerMatchStatistics.getInjuryWeek() > 6) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "在本场比赛中重伤离场，球迷们为他祈祷，祝福他尽早康复", newsAssist);
            Log.d("AutoMatch", "updateCharacterStatus: severe injury");
        } else if (playerMatchStatistics.getInjuryWeek() > 0) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "在本场比赛中受伤离场，球迷们希望他能尽快康复", newsAssist);
            Log.d("AutoMatch", "updateCharacterStatus: small injury");
        }

        // else-if chains allow at most one goal milestone per match; a first career goal takes
        // precedence over the 50 and 100 marks.
        if (historyGoal == 0 && newHistoryGoal > 0) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "攻入了职业生涯第一粒进球！一个新星冉冉升起！", newsAssist);
        } else if (historyGoal < 50 && newHistoryGoal >= 50) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "攻入了职业生涯第50粒进球！球迷满意他的表现！", newsAssist);
        } else if (historyGoal < 100 && newHistoryGoal >= 100) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "攻入了职业生涯第100粒进球！他已经成长为顶尖射手！", newsAssist);
        }

        if (historyAssist == 0 && newHistoryAssist > 0) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了职业生涯第一次助攻！他的精彩表现引起了大家的注意！", newsAssist);
        } else if (historyAssist < 50 && newHistoryAssist >= 50) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了职业生涯第50次助攻！球迷满意他的表现！", newsAssist);
        } else if (historyAssist < 100 && newHistoryAssist >= 100) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了职业生涯第100次助攻！大师级中场！", newsAssist);
        }

        if (historyAppearance == 0 && newHistoryAppearance > 0) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了职业生涯第一次出场！球迷期待他未来的表现！", newsAssist);
        } else if (historyAppearance == 49 && newHistoryAppearance == 50) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了职业生涯第50次出场！球迷满意他的表现！", newsAssist);
        } else if (historyAppearance == 99 && newHistoryAppearance == 100) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了职业生涯第100次出场！球迷认为他还可以继续成长！", newsAssist);
        }


        if (seasonGoal == 0 && newSeasonGoal > 0) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "攻入了本赛季第一粒进球！球迷希望他能就此打开进球账户！", newsAssist);
        } else if (seasonGoal < 10 && newSeasonGoal >= 10) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "攻入了本赛季第10粒进球！球迷满意他的表现！", newsAssist);
        } else if (seasonGoal < 20 && newSeasonGoal >= 20) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "攻入了本赛季第20粒进球！球迷认为他是球队关键一员！", newsAssist);
        }

        if (seasonAssist == 0 && newSeasonAssist > 0) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了本赛季第一次助攻！球迷希望他能奉献更好的表现！", newsAssist);
        } else if (seasonAssist < 10 && newSeasonAssist >= 10) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了本赛季第10次助攻！球迷满意他的表现！", newsAssist);
        } else if (seasonAssist < 20 && newSeasonAssist >= 20) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了本赛季第20次助攻！球迷把他看作中场核心！", newsAssist);
        }

        if (seasonAppearance == 0 && newSeasonAppearance > 0) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了本赛季第一次出场！球迷期待他未来的表现！", newsAssist);
        } else if (seasonAppearance == 19 && newSeasonAppearance == 20) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了本赛季第20次出场！球迷满意他的表现！", newsAssist);
        } else if (seasonAppearance == 39 && newSeasonAppearance == 40) {
            StringAppender.appendAndSend(new StringBuilder(), Character.name, "完成了本赛季第40次出场！球迷认为他是球队关键成员！", newsAssist);
        }
    }

    /**
     * Chance in percent is 75 + attack/10 with integer division, capped at 95. Example: attack 150
     * gives 90%, and any attack of 200 or more gives 95%.
     */
    public static boolean rollAttackChance(Player player, Random rand) {
        int chance = Math.min(95, 75 + player.getAttack() / 10);
        return rand.nextInt(100) < chance;
    }

    /**
     * A flat 3% roll that does not depend on either team.
     */
    public static boolean rollFlukeChance(Random rand) {
        return rand.nextInt(100) < 3;
    }

    /**
     * Applies the same per-minute rating update to the home and away sides; each squad is paired
     * with its own statistics map.
     */
    public static void updatePoints(int minute,
                       TreeMap<Integer, PlayerMatchStatistics> homePlayerStatistics,
                       TreeMap<Integer, PlayerMatchStatistics> awayPlayerStatistics,
                       TreeMap<Integer, Player> homeSquad,
                       TreeMap<Integer, Player> awaySquad) {
        updatePlayerPoints(homePlayerStatistics, homeSquad, minute);
        updatePlayerPoints(awayPlayerStatistics, awaySquad, minute);
    }

    public static void updateHistories(MatchInfo matchInfo) {
        // Players with start minute -1 never took the field and get no appearance.
        Arrays.asList(matchInfo.getHomePlayerStatistics(), matchInfo.getAwayPlayerStatistics()).forEach(statisticsMap -> statisticsMap.values().forEach(playerMatchStatistics -> {
            // Loads each player's history from GameDatabase and only changes the entry whose year
            // matches the match's absolute year.
            if (playerMatchStatistics.getStartMinute() == -1) return;
            ArrayList<PlayerHistory> playerHistories = GameDatabase.getPlayerHistory(playerMatchStatistics.getId());
            playerHistories.forEach(playerHistory -> {
                if (playerHistory.getYear() == matchInfo.getAbsoluteYear()) {
                    if (playerMatchStatistics.getId() == Character.playerId) {
                        updateCharacterStatus(matchInfo);
                        // The character's entry is handed to updateCharacterStatus, which does its
                        // own counting and news; this return only leaves the current history
                        // entry's lambda, not the loops.
                        return;
                    }
                    playerHistory.setAppearance(playerHistory.getAppearance() + 1);
                    playerHistory.setGoal(playerHistory.getGoal() + playerMatchStatistics.getGoal());
                    playerHistory.setAssist(playerHistory.getAssist() + playerMatchStatistics.getAssist());
                }
            });
        }));
    }

    public static void updatePlayerPoints(TreeMap<Integer, PlayerMatchStatistics> playerStatistics, TreeMap<Integer, Player> squad, int minute) {
        for (Player player : squad.values()) {
            PlayerMatchStatistics stats = PlayerMapLookup.lookupByPlayer(player, playerStatistics);
            // A zero rating with a start minute other than 0 is seeded to 6 and stored at once,
            // before the per-minute step is computed.
            if (stats.getPoint() == 0 && stats.getStartMinute() != 0) {
                stats.setPoint(6);
            }
            // Minutes since the player's start minute decide both the seeding fallbacks below and
            // the ten-minute bonus.
            int minutesPlayed = minute - stats.getStartMinute();
            double currentPoint = stats.getPoint();
            if (currentPoint == 0 && stats.getStartMinute() == 0) {
                currentPoint = 6;
            }
            if (currentPoint == 0 && minutesPlayed >= 10) {
                currentPoint = 6;
            }
            // 每10分钟加一次
            if (minutesPlayed > 0 && minutesPlayed % 10 == 0) {
                // When called each minute, this adds 0.1 on every tenth minute played. Example: a
                // starter from minute 0 gains at minutes 10, 20 and 30, going 6.0 to 6.3.
                currentPoint += 0.1;
            }
            // 限制点数范围并保留一位小数
            currentPoint = Math.max(0, Math.min(10, currentPoint));
            // Rounded to one decimal so repeated 0.1 steps do not build up floating-point noise.
            currentPoint = Math.round(currentPoint * 10.0) / 10.0;
            stats.setPoint(currentPoint);
        }
    }

    public static void saveStatistics(MatchInfo matchInfo, TreeMap<Integer,
                                      PlayerMatchStatistics> playerMatchStatistics) {
        TreeMap<Integer, PlayerMatchStatistics> mapToUpdate = playerMatchStatistics;
        // In character-only mode just the character's entry is saved; a missing entry leaves
        // nothing to write.
        if (MatchSettings.characterOnly) {
            mapToUpdate = new TreeMap<>();
            PlayerMatchStatistics stats = playerMatchStatistics.get(Character.playerId);
            if (stats != null) {
                mapToUpdate.put(Character.playerId, stats);
            }
        }
        int competitionId = matchInfo.getCompetitionId();
        // Statistics rows are keyed by the root id returned by Competition.getRootCompetitionId,
        // together with the competition's current season year and the player's current club.
        int rootId = Competition.getRootCompetitionId(competitionId);

        synchronized (lock) {
            // All reads and writes below run under the shared lock; writeResultToDB already holds
            // it, and Java monitors are reentrant, so the nested entry does not block.
            int seasonYear = GameDatabase.getCompetition(competitionId).getYearOfCurrentSeason();
            for (PlayerMatchStatistics i : mapToUpdate.values()) {
                // Skips null entries and players who never took the field.
                if (i == null || i.getStartMinute() == -1) continue;
                int playerId = i.getId();
                // Ids of 0 or below are skipped without any database access.
                if (playerId <= 0) {
                    continue;
                }
                int clubId = GameDatabase.getPlayer(playerId).getCurrentClubId();
                ArrayList<PlayerStatistics> playerStatisticsDB = GameDatabase.getSeasonStatistics(playerId, seasonYear, clubId, rootId);
                ContentValues contentValues = new ContentValues();

                // With an existing row, the first returned row's totals are increased by this
                // match; the update matches all four key columns.
                if (!playerStatisticsDB.isEmpty()) {
                    contentValues.put("seasonAppearance", playerStatisticsDB.get(0).getSeasonAppearance() + 1);
                    contentValues.put("seasonGoal", playerStatisticsDB.get(0).getSeasonGoal() + i.getGoal());
                    contentValues.put("seasonAssist", playerStatisticsDB.get(0).getSeasonAssist() + i.getAssist());
                    contentValues.put("seasonYellowCard", playerStatisticsDB.get(0).getSeasonYellowCard() + i.getYellowCard());
                    contentValues.put("seasonRedCard", playerStatisticsDB.get(0).getSeasonRedCard() + i.getRedCard());
                    GameDatabase.db.update("statistics", contentValues, "playerId=? AND year=? AND teamId=? AND competitionId=?",
                            new String[]{String.valueOf(playerId), String.valueOf(seasonYear), String.valueOf(clubId), String.valueOf(rootId)});
                } else {
                    // First match for this player, season, club and competition: a new row with
                    // one appearance and this match's numbers.
                    contentValues.put("playerId", playerId);
                    contentValues.put("year", seasonYear);
                    contentValues.put("competitionId", rootId);
                    contentValues.put("teamId", clubId);
                    contentValues.put("seasonAppearance", 1);
                    contentValues.put("seasonGoal", i.getGoal());
                    contentValues.put("seasonAssist", i.getAssist());
                    contentValues.put("seasonYellowCard", i.getYellowCard());
                    contentValues.put("seasonRedCard", i.getRedCard());
                    GameDatabase.db.insertWithOnConflict("statistics", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                }
                // Two yellows or a red writes a one-match suspension for the root competition into
                // the second card slot.
                if (i.getYellowCard() >= 2 || i.getRedCard() > 0) {
                    contentValues = new ContentValues();
                    contentValues.put("id", playerId);
                    contentValues.put("suspensionCuzOfCard2_id", rootId);
                    contentValues.put("suspensionCuzOfCard2_times", 1);
                    // update returns the number of changed rows; 0 means the player has no
                    // suspension row yet, so one is inserted.
                    if (GameDatabase.db.update("suspension", contentValues, "id=?", new String[]{String.valueOf(playerId)}) == 0) {
                        GameDatabase.db.insertWithOnConflict("suspension", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }

                // Injury weeks go into the same suspension row, using the same update-then-insert
                // pattern.
                if (i.getInjuryWeek() > 0) {
                    contentValues = new ContentValues();
                    contentValues.put("id", playerId);
                    contentValues.put("suspensionCuzOfInjury", i.getInjuryWeek());
                    Log.d("matchAssist", "matchAssist" + " | " + i.getId() + " have " + i.getInjuryWeek() + " week injury");
                    if (GameDatabase.db.update("suspension", contentValues, "id=?", new String[]{String.valueOf(playerId)}) == 0) {
                        GameDatabase.db.insertWithOnConflict("suspension", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }

            // get(0) is a lookup under key 0, not the first entry, and its result only names a
            // club in the log line.
            if (playerMatchStatistics.isEmpty() || playerMatchStatistics.get(0) == null) {
                Log.d("matchAssist", "matchAssist" + "[110]" + " | " + "player statistics map is empty or first element is null");
            } else {
                Log.d("matchAssist", String.format("matchAssist[194] | finish team %d statistics to db",
                        GameDatabase.getPlayer(playerMatchStatistics.get(0).getId()).getCurrentClubId()));
            }
        }
    }

    /**
     * Everything runs under the shared lock, so match rows and statistics from parallel auto
     * matches are written one match at a time.
     */
    public static void writeResultToDB(MatchInfo matchInfo) {
        synchronized (lock) {
            // 输出比分信息
            Log.d("match", "MatchAssist[64] | writeResultToDB - 主队: " + matchInfo.getHomeScore() +
                    ", 客队: " + matchInfo.getAwayScore());
            SQLiteDatabase matchDatabase = GameDatabase.getMatchDatabase();

            if (matchInfo.getCompetitionId() == 10107 && matchInfo.isCharacterStating()) {

            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("homeScore", matchInfo.getHomeScore());
            contentValues.put("awayScore", matchInfo.getAwayScore());
            // -1 marks a match without a shootout, and then the penalty columns are not written.
            if (matchInfo.getHomeScorePenalty() != -1) {
                contentValues.put("homeScorePenalty", matchInfo.getHomeScorePenalty());
                contentValues.put("awayScorePenalty", matchInfo.getAwayScorePenalty());
            }
            // The flag is stored as 1 or 0 from isFinish, and the row is matched by the match id.
            contentValues.put("isFinished", matchInfo.isFinish() ? 1 : 0);
            matchDatabase.update("matches", contentValues, "id=?", new String[]{String.valueOf(matchInfo.getMatchId())});

            // Home and away statistics are saved in turn under the same lock.
            saveStatistics(matchInfo, matchInfo.getHomePlayerStatistics());
            saveStatistics(matchInfo, matchInfo.getAwayPlayerStatistics());

            // Telemetry is sent unless MatchSettings disables it.
            if (!MatchSettings.telemetryDisabled) {
                JSONObject parameter = new JSONObject();
                StringBuilder properties = new StringBuilder();
                try {
                    MatchStatistics homeMatchStatistics = matchInfo.getHomeMatchStatistics();
                    MatchStatistics awayMatchStatistics = matchInfo.getAwayMatchStatistics();

                    // Builds one comma-separated record of 17 values: club ids, score, match id,
                    // then red cards, yellow cards, shots, tackles, saves and injuries for home
                    // and then away.
                    properties.append(matchInfo.getHomeClubId() + "," + matchInfo.getAwayClubId() + "," + matchInfo.getHomeScore() + "," + matchInfo.getAwayScore() + ",")
                            .append(matchInfo.getMatchId() + ",")
                            .append(homeMatchStatistics.getRedCard() + "," + homeMatchStatistics.getYellowCard() + "," + homeMatchStatistics.getShoot() + "," + homeMatchStatistics.getTackle() + "," + homeMatchStatistics.getSave() + "," + homeMatchStatistics.getInjury() + ",")
                            .append(awayMatchStatistics.getRedCard() + "," + awayMatchStatistics.getYellowCard() + "," + awayMatchStatistics.getShoot() + "," + awayMatchStatistics.getTackle() + "," + awayMatchStatistics.getSave() + "," + awayMatchStatistics.getInjury());

                    parameter.put("match_properties", properties);

                } catch (Exception e) {
                    // A failure while building is only printed; the event below is still logged
                    // with whatever the JSON holds.
                    e.printStackTrace();
                }
                TapTapEvent.logEvent("match_properties", parameter);
            }
        }

    }

    /**
     * runAutoMatches forwards every MatchInfo that MatchSimulationTask gives its listener to this
     * callback, on whichever thread the task reports from.
     */
    public interface MatchCallback {
        void onMatchFinished(MatchInfo matchInfo);
    }

    public static void runAutoMatches(Activity activity, ArrayList<MatchInfo> autoMatches, MatchCallback callback) {
        // Uses one core fewer than available, never below 2, capped at 4. Example: 8 cores give 7,
        // so 4 threads; 2 cores give 1, raised to 2.
        int cores = Math.max(
                Runtime.getRuntime().availableProcessors() - 1,
                2
        );
        int threadCount = Math.min(cores, 4);
        ExecutorService executor = Executors.newFixedThreadPool(threadCount);
        ArrayList<Future<?>> futures = new ArrayList<>();

        for (MatchInfo matchInfo : autoMatches) {
            // Null and already finished matches are not simulated.
            if (matchInfo != null && !matchInfo.isFinish()) {

                ClubBase homeClub = null;
                ClubBase awayClub = null;

                // Club ids of 0 or below are not looked up, which leaves the club null and the
                // match skipped below.
                if (matchInfo.getHomeClubId() > 0) {
                    homeClub = GameDatabase.getClub(matchInfo.getHomeClubId());
                }

                if (matchInfo.getAwayClubId() > 0) {
                    awayClub = GameDatabase.getClub(matchInfo.getAwayClubId());
                }

                // A match with a missing club is logged and skipped; the alert is posted to the UI
                // thread because this loop may run elsewhere.
                if (homeClub == null || awayClub == null) {
                    Log.e("MatchAssist",
                            "autoMatches skip invalid match: matchId="
                                    + matchInfo.getMatchId()
                                    + ", home=" + matchInfo.getHomeClubId()
                                    + ", away=" + matchInfo.getAwayClubId());
                    if (activity != null) {
                        activity.runOnUiThread(() ->
                                new ErrorAlert(
                                        activity,
                                        "比赛信息加载失败："
                                                + matchInfo.getHomeClubId()
                                                + " "
                                                + matchInfo.getMatchId()
                                )
                        );
                    }
                    continue;
                }
                if (matchInfo.getMatchId() == 10090601000101L) {
                    Log.d("match", "AutoMatchRunner[74] | 10090601000101");
                }

                // splitSquad returns starters at index 0 and substitutes at index 1; both are
                // stored on the MatchInfo before the task is submitted, since the task reads them
                // from there.
                List<TreeMap<Integer, Player>> homeSquad = LineupUi.splitSquad(matchInfo, homeClub);
                List<TreeMap<Integer, Player>> awaySquad = LineupUi.splitSquad(matchInfo, awayClub);
                matchInfo.setHomeStartingPlayer(homeSquad.get(0));
                matchInfo.setAwayStartingPlayer(awaySquad.get(0));
                matchInfo.setHomeSubPlayer(homeSquad.get(1));
                matchInfo.setAwaySubPlayer(awaySquad.get(1));

                // Each match runs as its own task on the pool; the listener passes the finished
                // MatchInfo straight to the caller's callback.
                Future<?> future = executor.submit(new MatchSimulationTask(matchInfo, new MatchInfoListener() {
                    @Override
                    public void onMatchInfo(MatchInfo matchInfo) {
                        if (callback != null) {
                            callback.onMatchFinished(matchInfo);
                        }
                    }
                }));
                futures.add(future);
            }
        }

        // Blocks until every submitted match is done, so the calling thread stalls for the whole
        // batch; a task that fails or an interrupted wait is printed and the wait moves on to the
        // next match.
        for (Future<?> future : futures) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }

        // Called only after all futures returned, so no task is cut off.
        executor.shutdown();
    }

    /**
     * Returns the result type with the id of the player it concerns, or (0, -1) when nothing
     * happens. A non-zero type with an empty squad also comes back as (0, -1).
     */
    public static Pair<Integer, Integer> rollMatchOutcome(TreeMap<Integer, Player> map) {
        synchronized (lock) {
            // Both draws happen while holding the shared lock.
            int resultType = rollResultType();
            if ((resultType == 1 || resultType == 2) && !map.isEmpty()) {
                ArrayList<OddsItem<Integer>> oddsList = new ArrayList<>();
                map.forEach((k, i) -> {
                    if (i != null) {
                        // Slot keys map to lines, which pickRandomPlayer's comments name as 30
                        // goalkeeper, 31 defender, 32 midfield and 33 forward. Weights are 1, 20,
                        // 15 and 10, so defenders are picked most often; slots on any other line
                        // are never picked.
                        if (Position.Positions.fromIndex(k).getLine() == 30) {
                            OddsItem<Integer> gk = new OddsItem<>(i.getPlayerId(), 1.0);
                            oddsList.add(gk);
                        } else if (Position.Positions.fromIndex(k).getLine() == 31) {
                            OddsItem<Integer> df = new OddsItem<>(i.getPlayerId(), 20.0);
                            oddsList.add(df);
                        } else if (Position.Positions.fromIndex(k).getLine() == 32) {
                            OddsItem<Integer> mf = new OddsItem<>(i.getPlayerId(), 15.0);
                            oddsList.add(mf);
                        } else if (Position.Positions.fromIndex(k).getLine() == 33) {
                            OddsItem<Integer> at = new OddsItem<>(i.getPlayerId(), 10.0);
                            oddsList.add(at);
                        }
                    } else {
                        Log.e("MatchAssist", "MatchAssist" + " |  key:" + k + ", value is null");
                    }
                });

                return new Pair<>(resultType, OddsPicker.oddPicker(oddsList));
            }
        }

        return new Pair<>(0, -1);
    }

    /**
     * Same two scores as calcTeamScores but in long arithmetic, so large attribute sums cannot
     * overflow int.
     */
    public static long[] calcTeamScoresLong(TreeMap<Integer, Player> map) {
        int[] stats = sumPlayerStats(map);
        int attacking = stats[0], defending = stats[1], speed = stats[2],
                strength = stats[3], skill = stats[4], passing = stats[5];

        // Two scores for the same squad: the first weights attacking 5, passing and speed 3, skill
        // 2; the second weights defending 5, strength 4, speed 3. Both weight sets total 15.
        // Example: attacking 200 and every other sum 100 give 2000 and 1600.
        long homeScore = passing * 3L + skill * 2L + speed * 3L + attacking * 5L + defending + strength;
        long awayScore = speed * 3L + defending * 5L + attacking + strength * 4L + skill + passing;

        return new long[]{homeScore, awayScore};
    }

    /**
     * Same two weighted formulas as calcTeamScores, but over per-player weighted attribute sums.
     */
    public static int[] calcWeightedScores(TreeMap<Integer, Player> squad, TreeMap<Integer, Double> eaches) {
        int[] values = sumWeightedStats(squad, eaches);
        int attacking = values[0], defending = values[1], speed = values[2],
                strength = values[3], skill = values[4], passing = values[5];
        int homeScore = passing * 3 + skill * 2 + speed * 3 + attacking * 5 + defending + strength;
        int awayScore = speed * 3 + defending * 5 + attacking + strength * 4 + skill + passing;
        return new int[]{homeScore, awayScore};
    }

    /**
     * Returns attack, defense, speed, strength, dribble and pass sums, in that order, with
     * goalkeepers (main position 0) left out.
     */
    public static int[] sumWeightedStats(TreeMap<Integer, Player> squad, TreeMap<Integer, Double> eaches) {
        int[] sum = new int[6];
        // Order does not matter for the sums, so the entries are simply copied into a HashSet.
        HashSet<Map.Entry<Integer, Player>> p = new HashSet<>(squad.entrySet());
        for (Map.Entry<Integer, Player> i : p) {
            Player player = i.getValue();
            double each = PlayerMapLookup.lookupByPlayer(player, eaches);
            // A player's weight is turned into a factor of their capacity. Example: weight 40 with
            // capacity 80 gives 0.5, so attack 90 adds 45.
            each = each / player.getCapacity();
            // The int cast truncates each attribute for each player before adding, so fractions
            // are lost per player, not on the total.
            if (!(player.getMainPosition() == 0)) {
                sum[0] += (int) (player.getAttack() * each);
                sum[1] += (int) (player.getDefense() * each);
                sum[2] += (int) (player.getSpeed() * each);
                sum[3] += (int) (player.getStrength() * each);
                sum[4] += (int) (player.getDribble() * each);
                sum[5] += (int) (player.getPass() * each);
            }
        }
        return sum;
    }

    /**
     * Weights each player by attack times a line multiplier and draws one with OddsPicker.
     * Example: a forward with attack 80 weighs 400, a goalkeeper with attack 30 weighs 3.
     */
    public static Player pickRandomPlayer(TreeMap<Integer, Player> map) {
        ArrayList<OddsItem<Player>> oddItems = new ArrayList<>();
        for (Map.Entry<Integer, Player> entry : map.entrySet()) {
            Player player = entry.getValue();
            // Lines outside 30-33 keep multiplier 1.
            int line = Position.Positions.fromIndex(entry.getKey()).getLine();
            double multiplier = 1.0;

            if (line == 33) {
                multiplier = 5.0; // 前锋权重最高
            } else if (line == 32) {
                multiplier = 3.0; // 中场次之
            } else if (line == 31) {
                multiplier = 1.0; // 后卫
            } else if (line == 30) {
                multiplier = 0.1; // GK 权重大幅降低
            }

            // The truncated weight of a goalkeeper may be 0, which then has no chance at all;
            // other lines are raised to at least 1.
            int weight = (int) (player.getAttack() * multiplier);
            if (line != 30) { // 非 GK 最低保 1，避免整个位置权重 0
                weight = Math.max(1, weight);
            }

            OddsItem<Player> oddItem = new OddsItem<>(player, weight);
            oddItems.add(oddItem);
        }
        return OddsPicker.oddPicker(oddItems);
    }

    /**
     * Proficiency 3 keeps full capacity, 2 keeps 90%, 1 keeps 80%, 0 keeps 70%; any other value is
     * treated as full. Example: capacity 80 at level 1 gives 64.
     */
    public static double positionCapacity(Player player, int proficiency) {
        double base = player.getCapacity();
        return switch (proficiency) {
            case 3 -> base;
            case 2 -> base * 0.9;
            case 1 -> base * 0.8;
            case 0 -> base * 0.7;
            default -> base;
        };
    }

    /** 多数情况下返回 0；否则以 90% 的概率返回 1，其余返回 2 */
    public static int rollResultType() {
        // main lies in 0..74, so it reaches 50 with chance 25/75; the second roll lies in 0..59
        // and reaches 50 with chance 10/60. Together that is 1/18, about 5.6%, giving type 1 about
        // 5% and type 2 about 0.56% of the time.
        int main = (int) (Math.random() * 50 * 1.5);
        if (main >= 50 && (int) (Math.random() * 50 * 1.2) >= 50) {
            if (OddsPicker.rollPercent(90)) return 1;
            else return 2;
        } else return 0;
    }

    /**
     * Returns a level from 0 to 3 for a basic position index.
     */
    public static int positionProficiency(Player player, int slot) {
        if (player.getPlayerId() == Character.playerId) {
            // The character's stored proficiency is divided by 100 in integer arithmetic. Example:
            // a stored 250 gives level 2.
            return Character.positionProficiency[slot] / 100;
        }
        // Other players are either fully proficient at their main position or level 0 everywhere
        // else.
        if (player.getMainPosition() == slot) {
            return 3;
        }
        return 0;
    }

    /**
     * Converts a lineup slot to its basic position before rating, since proficiencies are kept per
     * basic position.
     */
    public static double positionCapacityFor(Player player, int slot) {
        int level = positionProficiency(player, PositionUtils.toBasicPosition(slot));
        return positionCapacity(player, level);
    }

    /**
     * Uses the injury modifier of the first selected difficulty option and falls back to 1.0 when
     * none is selected.
     */
    public static float injuryModifier() {
        ArrayList<DifficultyOption> options = GameDatabase.getDifficultyOptions(-1);
        for (DifficultyOption i : options) {
            if (i.isSelected()) {
                return i.getInjuryModifier();
            }
        }
        return 1.0F;
    }

    /**
     * Rolls once per squad player under the shared lock and returns player id to injury type;
     * healthy players are left out of the map.
     */
    public TreeMap<Integer, String> applyInjuries(TreeMap<Integer, Player> squad) {
        synchronized (lock) {
            float injuryModifier = injuryModifier();
            TreeMap<Integer, String> injuryMap = new TreeMap<>();
            for (Player player : squad.values()) {
                // Only the character's roll adds trait and relation multipliers; everyone else
                // uses the difficulty modifier and the base severe weight.
                String injuryType = player.getPlayerId() == Character.playerId
                        ? rollInjuryOutcome(injuryModifier * PlayerTraits.injuryChance(), PlayerTraits.relationMultiplier("severe_injury_chance"))
                        : rollInjuryOutcome(injuryModifier, 1.0F);
                // A small injury sets a 2-week absence and a severe one 10 weeks, replacing any
                // value the player had.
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

    public static int[] sumPlayerStats(TreeMap<Integer, Player> squad) {
        int attacking = 0, defending = 0, speed = 0, strength = 0, skill = 0, passing = 0;
        for (Player p : new ArrayList<>(squad.values())) {
            if (p.getMainPosition() != 0) {
                attacking += p.getAttack();
                defending += p.getDefense();
                speed += p.getSpeed();
                strength += p.getStrength();
                skill += p.getDribble();
                passing += p.getPass();
            }
        }
        return new int[]{attacking, defending, speed, strength, skill, passing};
    }

    public static int[] calcTeamScores(TreeMap<Integer, Player> map) {
        int[] stats = sumPlayerStats(map);
        int attacking = stats[0], defending = stats[1], speed = stats[2],
                strength = stats[3], skill = stats[4], passing = stats[5];

        int homeScore = passing * 3 + skill * 2 + speed * 3 + attacking * 5 + defending + strength;
        int awayScore = speed * 3 + defending * 5 + attacking + strength * 4 + skill + passing;

        return new int[]{homeScore, awayScore};
    }

    /**
     * Three weighted outcomes drawn by OddsPicker: HEALTHY 9990, SMALL_INJURY 3*injuryConst and
     * SEVERE_INJURY injuryConst*severeMulti, each truncated to int. Example: both at 1 give
     * weights 3 and 1 out of 9994.
     */
    public static String rollInjuryOutcome(float injuryConst, float severeMulti) {
        // Truncation means a constant below 1/3 gives small injuries weight 0, and a constant of
        // 0.5 gives 1 and 0.
        int small = (int) (3.0F * injuryConst);
        int severe = (int) (injuryConst * 1.0F * severeMulti);
        // Builds the list in an anonymous ArrayList subclass initializer so the three items are
        // added in one expression.
        ArrayList<OddsItem<String>> option = new ArrayList<>() {
            {add(new OddsItem<>("HEALTHY", 9990));
            add(new OddsItem<>("SMALL_INJURY", small));
            add(new OddsItem<>("SEVERE_INJURY", severe));}
        };
        return OddsPicker.oddPicker(option);
    }

    /**
     * Takes the player out of the lineup and onto the bench, then, if isRequested, fills the empty
     * slot with the best fresh bench player. Returns the incoming player's id, or -1 when nobody
     * comes on. With isRequested false the player only leaves and the slot stays empty.
     */
    public int substitutePlayer(int player, TreeMap<Integer, Player> lineUp, TreeMap<Integer, Player> replacementPlayers, TreeMap<Integer, PlayerMatchStatistics> playerMatchStatistics, boolean isRequested, int minute) {
        synchronized (lock) {
            Player subPlayer = null;
            int replacedPosition = -1;
            // Only the first lineup entry with a matching id is removed; the loop breaks right
            // away, so removing during the iteration is not followed by another step.
            for (Map.Entry<Integer, Player> q : lineUp.entrySet()) {
                if (q.getValue() != null && q.getValue().getPlayerId() == player) {
                    replacedPosition = q.getKey();
                    subPlayer = q.getValue();
                    q.getValue().getMainPosition();
                    lineUp.remove(q.getKey());
                    break;
                }

            }
            // A negative minute marks the player as substituted out without stamping an end
            // minute.
            if (subPlayer != null && playerMatchStatistics.containsKey(player)) {
                playerMatchStatistics.get(player).setSubstitutedOut(true);
                if (minute >= 0) playerMatchStatistics.get(player).setEndMinute(minute);
            }
            // The outgoing player is put on the bench keyed by their player id.
            if (subPlayer != null) {
                replacementPlayers.put(subPlayer.getPlayerId(), subPlayer);
            }
            Player replacement = null;
            if (isRequested) {
                TreeMap<Integer, Player> filterReplacement = new TreeMap<>();
                for (Map.Entry<Integer, Player> e : replacementPlayers.entrySet()) {
                    Player replacementPlayer = e.getValue();
                    // Only bench players who have a statistics entry with start minute -1 are
                    // eligible, which leaves out anyone who has already played, including the
                    // player just taken off.
                    if (replacementPlayer != null && playerMatchStatistics.get(replacementPlayer.getPlayerId()) != null) {
                        if (playerMatchStatistics.get(replacementPlayer.getPlayerId()).getStartMinute() == -1) {
                            filterReplacement.put(e.getKey(), replacementPlayer);
                        }
                    }
                }

                // The replacement goes into the exact slot key that was vacated, and is then
                // removed from the bench by a scan on player id.
                if (!filterReplacement.isEmpty()) {
                    replacement = pickBestSubstitute(replacedPosition, filterReplacement);
                    if (replacement != null) {
                        lineUp.put(replacedPosition, replacement);
                        // The loop breaks right after removing, so the map is not iterated again
                        // after the change.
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
            // -1 also covers the case where the player was not found in the lineup.
            return replacement == null ? -1 : replacement.getPlayerId();
        }
    }

    /**
     * Rates each bench player at the slot's basic position and adds relationBonus, which only
     * changes the character's score; returns the highest, or null when the bench holds no players.
     */
    public final Player pickBestSubstitute(int position, TreeMap<Integer, Player> replacementPlayers) {
        int basicPos = PositionUtils.toBasicPosition(position);
        // Reverse order puts the highest score first, so firstKey is the best candidate.
        TreeMap<Double, Player> map = new TreeMap<>(Comparator.reverseOrder());
        for (Player p : replacementPlayers.values()) {
            if (p == null) continue;
            double capacity = positionCapacity(p, positionProficiency(p, basicPos));
            capacity += relationBonus(p);
            // Adding playerId/1e7 keeps equal scores from overwriting each other as Double keys;
            // for ties the higher id wins. Example: two players at 70 with ids 12 and 15 get
            // 70.0000012 and 70.0000015.
            map.put(capacity + p.getPlayerId() / 1e7, p);
        }
        // Looking up with firstKey always finds a value, because that key was just inserted.
        return map.isEmpty() ? null : map.get(map.firstKey());
    }

    /**
     * Brings the character on from the bench and returns the id of the starter taken off, or -1
     * when the lineup is empty.
     */
    public int changeSelf(int minute,
                          TreeMap<Integer, Player> lineUp,
                          TreeMap<Integer, Player> replacementPlayers,
                          TreeMap<Integer, PlayerMatchStatistics> playerStatistics) {
        int replacedIndex;
        synchronized (lock) {
            // ---------- 选择要被替换的首发 ----------
            replacedIndex = -1;
            int replacedPosition = -1;
            double bestCap = -1;

            // Among starters in slots whose basic position is the character's main position, the
            // one with the lowest capacity there is chosen; the first slot in key order wins ties,
            // since only a strictly lower value replaces it.
            for (Map.Entry<Integer, Player> e : lineUp.entrySet()) {
                int basicPos = PositionUtils.toBasicPosition(e.getKey());

                // Each starter is rated at the character's main position, which is also this
                // slot's basic position.
                if (basicPos == Character.mainPosition) {
                    int level = positionProficiency(e.getValue(), Character.mainPosition);
                    double cap = positionCapacity(e.getValue(), level);

                    if (cap < bestCap || bestCap == -1) {
                        replacedPosition = e.getKey();
                        replacedIndex = e.getValue().getPlayerId();
                        e.getValue().getMainPosition();
                        bestCap = cap;
                    }
                }
            }

            // 没有同位置可换，则选能力最低首发
            if (replacedIndex == -1) {
                // Fallback over all slots, each starter rated at its own slot's basic position.
                for (Map.Entry<Integer, Player> e : lineUp.entrySet()) {
                    int basicPos = PositionUtils.toBasicPosition(e.getKey());
                    int level = positionProficiency(e.getValue(), basicPos);
                    double cap = positionCapacity(e.getValue(), level);

                    if (cap < bestCap || bestCap == -1) {
                        replacedPosition = e.getKey();
                        replacedIndex = e.getValue().getPlayerId();
                        e.getValue().getMainPosition();
                        bestCap = cap;
                    }
                }
            }

            // ---------- 取被替换的首发和玩家自己 ----------
            Player replacedPlayer = lineUp.get(replacedPosition);
            // The character is fetched from the bench under the key Character.playerId, so the
            // bench must hold them under their player id.
            Player replacementPlayer = replacementPlayers.get(Character.playerId);

            // The starter leaves even when the character is not on the bench, which then leaves
            // the slot empty.
            if (replacedPlayer != null) {
                lineUp.remove(replacedPosition);
                replacementPlayers.put(replacedIndex, replacedPlayer);

                if (playerStatistics.containsKey(replacedIndex)) {
                    playerStatistics.get(replacedIndex).setSubstitutedOut(true);
                    playerStatistics.get(replacedIndex).setEndMinute(minute);
                }
            }
            // The character takes the exact slot the starter vacated.
            if (replacementPlayer != null) {
                lineUp.put(replacedPosition, replacementPlayer);

                // ---------- 将玩家自己从替补列表移除 ----------
                Iterator<Map.Entry<Integer, Player>> it = replacementPlayers.entrySet().iterator();
                // Removes the character by player id through the iterator, which is the safe way
                // to drop an entry during iteration; every bench value must be non-null here.
                while (it.hasNext()) {
                    Map.Entry<Integer, Player> ee = it.next();
                    if (ee.getValue().getPlayerId() == Character.playerId) {
                        it.remove();
                        break;
                    }
                }
                // The character's statistics get the current minute as start and the
                // substituted-in flag; a missing entry is only logged with all present keys.
                if (playerStatistics.containsKey(Character.playerId)) {
                    PlayerMatchStatistics stats = playerStatistics.get(Character.playerId);
                    stats.setStartMinute(minute);
                    stats.setSubstitutedIn(true);
                } else {
                    Log.e("MatchAssist", "changeSelf | " + "value is null");
                    for (Integer i : playerStatistics.keySet()) {
                        Log.e("MatchAssist", "changeSelf | " + "playerStatistics keys:" + i);
                    }
                }
            } else {
                Log.e("MatchAssist", "changeSelf | " + "enteringPlayer is null for Character.playerId: " + Character.playerId);
            }
        }

        // Returned after the lock is released; it is the starter's id even when the character
        // could not be put in.
        return replacedIndex;
    }
}
