/*
 * Evaluates four career-statistic achievements for the current character and passes each id whose
 * threshold is met to AchievementAssist.finishAchievement. buildStats walks every year from
 * ConstantUtil.BASIC_YEAR to the current absolute year, reads per-competition statistics from
 * GameDatabase and folds them into a StatsSnapshot. checkAchievements then compares that snapshot
 * against fixed thresholds. The winless-streak check also reads the static competitionWinner keys
 * on Character, so it depends on shared game state as well as the snapshot. getTotalPoints
 * separately sums the points of achievements finished in the current save.
 */
package app.squad;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Assist.AchievementAssist;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Subject.Achievement;
import lanvovan.footballerlifelite.Subject.Competition;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.PlayerStatistics;

public class AchievementChecker {
    public static final int ACHIEVEMENT_ID_LOYAL_WINNER = 21;
    public static final int ACHIEVEMENT_ID_TOP_SCORER_SEASON = 22;
    public static final int ACHIEVEMENT_ID_CENTURY_APPEARANCES = 23;
    public static final int ACHIEVEMENT_ID_CLUB_GOALS_MILESTONE = 24;

    public static void checkAchievements(Context context) {
        // An absent or empty map returns before any statistics are read from the database.
        if (GameData.achievementMap == null || GameData.achievementMap.isEmpty()) {
            return;
        }

        StatsSnapshot stats = buildStats();
        AchievementAssist achievementManager = new AchievementAssist();

        // Each threshold is checked on its own, so one call may finish zero to four achievements,
        // and later calls pass the same ids again whenever the thresholds still hold.
        if (hasLongWinlessStreak(stats.seasons)) {
            achievementManager.finishAchievement(context, ACHIEVEMENT_ID_LOYAL_WINNER);
        }
        // maxSeasonGoals is the best single-year total across all counted competitions; for
        // example, 50 league goals plus 41 cup goals in one year gives 91 and qualifies.
        if (stats.maxSeasonGoals >= 91) {
            achievementManager.finishAchievement(context, ACHIEVEMENT_ID_TOP_SCORER_SEASON);
        }
        // appearances counts only records from competitions with team type 1 or records for the
        // national team id, as summed in buildStats.
        if (stats.appearances >= 226) {
            achievementManager.finishAchievement(context, ACHIEVEMENT_ID_CENTURY_APPEARANCES);
        }
        // maxTeamGoals is the largest total for any single team among the records that were not
        // counted as appearances, accumulated over all years.
        if (stats.maxTeamGoals >= 672) {
            achievementManager.finishAchievement(context, ACHIEVEMENT_ID_CLUB_GOALS_MILESTONE);
        }
    }

    /**
     * Sums points of every non-null achievement flagged as completed in the current save; a null
     * or empty map yields 0.
     */
    public static int getTotalPoints() {
        if (GameData.achievementMap == null) {
            return 0;
        }
        int sum = 0;
        for (Achievement achievement : GameData.achievementMap.values()) {
            if (achievement != null && achievement.isCurrentSaveCompleted()) {
                sum += achievement.getPoints();
            }
        }
        return sum;
    }

    /**
     * Returns true once 14 consecutive played seasons, in ascending order, pass without the season
     * number appearing in any competitionWinner key. Only seasons in the set are walked, so
     * unplayed years neither break nor extend a run; for example, seasons 2001 to 2015 with a win
     * only in 2001 give 14 non-winning seasons and return true.
     */
    public static boolean hasLongWinlessStreak(Set<Integer> seasons) {
        if (seasons == null || seasons.isEmpty()) {
            return false;
        }
        Set<Integer> winnerSeasons = new HashSet<>();
        // Each key is split on '_' and its leading part is taken as the season; leading parts that
        // are not integers are dropped by the empty catch.
        for (String key : lanvovan.footballerlifelite.Subject.Character.competitionWinner.keySet()) {
            if (key == null) {
                continue;
            }
            String[] parts = key.split("_");
            if (parts.length == 0) {
                continue;
            }
            try {
                winnerSeasons.add(Integer.parseInt(parts[0]));
            } catch (NumberFormatException e) {
            }
        }

        List<Integer> list = new ArrayList<>(seasons);
        // The streak counts consecutive entries in season order, and HashSet iteration gives no
        // such order, so the sort is required.
        Collections.sort(list);
        int streak = 0;
        for (Integer season : list) {
            if (winnerSeasons.contains(season)) {
                // Any winning season resets the count, so only an uninterrupted run reaches the
                // threshold.
                streak = 0;
            } else if (++streak >= 14) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each year, a record with at least one appearance in a counted competition marks that
     * year as played and adds its goals to the year's total. National-side records add
     * appearances, and all other records add goals to their team's total. The maxima of both maps
     * are taken last, so empty maps leave zeros.
     */
    public static StatsSnapshot buildStats() {
        StatsSnapshot snapshot = new StatsSnapshot();
        Map<Integer, Integer> seasonGoals = new HashMap<>();
        Map<Integer, Integer> realClubGoals = new HashMap<>();

        int startYear = ConstantUtil.BASIC_YEAR;
        int endYear = Date.getAbsoluteYear();
        // The range is inclusive at both ends, so the current year's statistics are counted too.
        for (int year = startYear; year <= endYear; year++) {
            List<PlayerStatistics> records =
                    GameDatabase.getPlayerStatistics(lanvovan.footballerlifelite.Subject.Character.playerId, year, -1, -1);
            for (PlayerStatistics record : records) {
                if (record == null || record.getSeasonAppearance() <= 0) {
                    continue;
                }
                Competition competition =
                        GameDatabase.getCompetition(record.getCompetitionId());
                // Competition id 0 and friendlies are excluded before anything is counted, so they
                // neither mark a season nor add goals or appearances.
                if (competition.getId() == 0 ||
                        competition.getMatchType() == ConstantUtil.COMPETITION_TYPE.FRIENDLY.getValue()) {
                    continue;
                }
                snapshot.seasons.add(year);

                int goals = record.getSeasonGoal();
                // Goals from every counted competition in a year go into one total; for example,
                // 20 and 15 in the same year give 35.
                seasonGoals.put(year, seasonGoals.getOrDefault(year, 0) + goals);

                // A team-type-1 competition or a record for the national team id adds appearances
                // only, and its goals go to no team total.
                if (competition.getTeamType() == 1 ||
                        record.getTeamId() == lanvovan.footballerlifelite.Subject.Character.nationalTeamId) {
                    snapshot.appearances += record.getSeasonAppearance();
                } else {
                    // The total is keyed by team id and summed across all years, so a later spell
                    // with the same team continues the same running total.
                    realClubGoals.put(record.getTeamId(),
                            realClubGoals.getOrDefault(record.getTeamId(), 0) + goals);
                }
            }
        }

        for (Integer value : seasonGoals.values()) {
            snapshot.maxSeasonGoals = Math.max(snapshot.maxSeasonGoals, value);
        }
        for (Integer value : realClubGoals.values()) {
            snapshot.maxTeamGoals = Math.max(snapshot.maxTeamGoals, value);
        }
        return snapshot;
    }

    /**
     * Mutable result filled by buildStats; seasons holds each year that has at least one counted
     * record.
     */
    public static class StatsSnapshot {
        public final Set<Integer> seasons = new HashSet<>();
        public int maxSeasonGoals = 0;
        public int appearances = 0;
        public int maxTeamGoals = 0;
    }
}
