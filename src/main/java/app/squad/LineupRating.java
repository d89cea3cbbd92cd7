/*
 * Rates how well a club's squad covers each basic position and how much one player would add.
 * getSquad loads club or national-team players, and countByBasicPosition maps the formation's
 * first 11 tactical slots to basic positions. rankCandidates scores players by
 * proficiency-adjusted capacity, and positionRating folds the best of them into a weighted 0–100
 * rating. findWeakPositions rates every basic position and passes the map to pickWeakest.
 * playerFitMultiplier calls buildPositionRating for each eligible position and keeps the best
 * multiplier. Every method is static and reloads the squad on each call, so no state is shared
 * between calls.
 */
package app.squad;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Assist.MatchAssist;
import lanvovan.footballerlifelite.Club.ClubBase;
import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.NationTeam;
import lanvovan.footballerlifelite.Subject.Player;

/**
 * 阵型位置评级与匹配倍率算法。
 *
 * 位置评级用于判断哪些位置偏弱，匹配倍率用于表达某名球员对当前阵型的合适程度。
 */
public class LineupRating {

    // 每个位置至少按一名球员计算。
    public static final int MIN_REQUIRED = 1;

    // 每个位置额外取前三名计算深度评分，用于区分主力和替补能力。
    public static final int EXTRA_SLOTS = 3;

    /**
     * Required count assumed for a basic position missing from the formation when rating it;
     * playerFitMultiplier uses 0 there instead to tell needed positions apart.
     */
    public static final int DEFAULT_COUNT = 1;

    // 替补评分低于主力评分超过该差值时，认为替补深度不足。
    public static final double DEPTH_MARGIN = 10.0;

    // 主力评分低于该线时，认为首发质量存在明显短板。
    public static final double STRONG_THRESHOLD = 60.0;

    /**
     * Position loops run from 0 to this count minus one, and indices outside that range are
     * rejected.
     */
    public static final int BASIC_POSITION_COUNT =
            lanvovan.footballerlifelite.Subject.Position.Position.BasicPositions.values().length;

    /**
     * 评估当前俱乐部阵型中偏弱的位置。
     *
     * <p>算法先统计每个基础位置需要几名球员，再用球员在该位置的能力上限计算评分，
     * 最后取低于整体分布 35% 的低点作为偏弱位置。</p>
     */
    public static List<Integer> findWeakPositions(ClubBase club) {
        TreeMap<Integer, Player> squad = getSquad(club);
        // An empty squad returns at once, so pickWeakest never receives an empty map from this
        // path.
        if (squad.isEmpty())
            return new ArrayList<>();

        HashMap<Integer, Double> ratings = new HashMap<>();
        Map<Integer, Integer> formationCounts = countByBasicPosition(club);
        // 逐个基础位置计算“首发强度 + 替补深度”的综合评分。
        for (int pos = 0; pos < BASIC_POSITION_COUNT; pos++) {
            int requiredCount = formationCounts.getOrDefault(pos, DEFAULT_COUNT);
            double rating = positionRating(pos, squad, requiredCount);
            ratings.put(pos, rating);
        }
        return pickWeakest(ratings);
    }

    /**
     * 统计当前阵型中每个基础位置实际需要的球员数量。
     *
     * <p>将阵型前 11 个战术位置转换成基础位置后计数，无法识别的位置会被忽略。</p>
     */
    public static Map<Integer, Integer> countByBasicPosition(ClubBase club) {
        HashMap<Integer, Integer> formationCounts = new HashMap<>();
        // A null club or formation yields an empty map, and callers then fall back to their
        // defaults.
        if (club == null || club.getFormation() == null)
            return formationCounts;
        int[] positionIndices = GameDatabase.getFormationPositions(club.getFormation());
        // Expects the formation array to hold at least 11 entries; only the first 11 are treated
        // as on-field slots.
        for (int i = 0; i < 11; ++i) {
            int tacticalPos = positionIndices[i];
            // A tactical index that fromIndex cannot resolve throws, and that slot is silently
            // skipped.
            try {
                int basicPos = lanvovan.footballerlifelite.Subject.Position.Position.Positions.fromIndex(tacticalPos).getBasicPosition();
                if (basicPos < 0 || basicPos >= BASIC_POSITION_COUNT)
                    continue;
                // Slots sharing a basic position accumulate, e.g. two centre-back slots give a
                // count of 2.
                formationCounts.put(basicPos, formationCounts.getOrDefault(basicPos, 0) + 1);
            } catch (Exception ignored) {}
        }
        return formationCounts;
    }

    /**
     * Threshold 35% of the way from the lowest to the highest rating, e.g. 40 and 80 give 40 + 40
     * × 0.35 = 54. If all ratings are equal, it equals the minimum and nothing falls strictly
     * below.
     */
    public static double lowerBound(Map<Integer, Double> ratings) {
        double minRating = Double.MAX_VALUE, maxRating = Double.MIN_VALUE;
        for (double rating : ratings.values()) {
            minRating = Math.min(minRating, rating);
            maxRating = Math.max(maxRating, rating);
        }
        return minRating + (maxRating - minRating) * 0.35;
    }

    public static double average(Map<Integer, Double> ratings) {
        double sum = 0;
        for (double rating : ratings.values()) {
            sum += rating;
        }
        return sum / ratings.size();
    }

    public static double candidateRating(PlayerScore candidate) {
        return candidate.rating;
    }

    public static double playerRating(PlayerScore candidate) {
        return candidate.rating;
    }

    /**
     * Weights are fixed for required + EXTRA_SLOTS ranks even when fewer candidates exist, so
     * missing depth lowers the score. Example with required 1 and weights 1.0, 0.65, 0.4, 0.2
     * (total 2.25): candidates 80 and 70 give (80 + 45.5) / 2.25 ≈ 55.8.
     */
    public static double positionRating(int basicPos, TreeMap<Integer, Player> squad, int requiredCount) {
        int required = Math.max(MIN_REQUIRED, requiredCount);
        // 额外候选人用于观察深度，不决定该位置是否强弱的主体分数。
        List<PlayerScore> candidates = rankCandidates(basicPos, squad, required + EXTRA_SLOTS);
        if (candidates.isEmpty())
            return 0;

        double weightedTotal = 0, totalWeight = 0;
        for (int index = 0; index < required + EXTRA_SLOTS; ++index) {
            double weight = depthWeight(index, required);
            totalWeight += weight;
            if (index < candidates.size())
                weightedTotal += candidates.get(index).rating * weight;
        }

        double depthRating = weightedTotal / Math.max(0.1, totalWeight);
        // Too few players is scaled by 0.65, and exactly enough with no backup by 0.85; any depth
        // beyond the requirement avoids both.
        if (candidates.size() < required) {
            depthRating *= 0.65;
        } else if (candidates.size() == required) {
            depthRating *= 0.85;
        }
        return clamp(depthRating, 0, 100);
    }

    /**
     * Starters (index below required) weigh 1.0, then the first, second and later backups weigh
     * 0.65, 0.4 and 0.2.
     */
    public static double depthWeight(int index, int required) {
        if (index < required)
            return 1.0;
        int offset = index - required;
        if (offset == 0)
            return 0.65;
        if (offset == 1)
            return 0.4;
        return 0.2;
    }

    /**
     * 计算单个球员对俱乐部当前阵型的匹配倍率。
     */
    public static double playerFitMultiplier(ClubBase club, Player player) {
        if (club == null || player == null)
            return 1;

        TreeMap<Integer, Player> squad = getSquad(club);
        if (squad.isEmpty()) {
            // An empty squad needs everyone, so any player gets the fixed boost 1.15.
            return 1.15;
        }

        Map<Integer, Integer> formationCounts = countByBasicPosition(club);
        // Floor kept when no position qualifies; the player then scores 0.75.
        double bestMultiplier = 0.75;
        // 只计算球员能够胜任、且阵型需要或为其主位置的位置。
        for (int position = 0; position < BASIC_POSITION_COUNT; ++position) {
            int level = proficiencyLevel(player, position);
            if (level < 1)
                continue;
            int required = formationCounts.getOrDefault(position, 0);
            boolean isMainPosition = player.getMainPosition() == position;
            // A position the formation does not use counts only if it is the player's main
            // position, and it starts from the lower base 0.85.
            if (required <= 0 && !isMainPosition)
                continue;

            // buildPositionRating treats a main position absent from the formation as needing
            // DEFAULT_COUNT players.
            PositionRating rating = buildPositionRating(club, position);
            double capacity = MatchAssist.getAdjustedCapacityWithProficiency(player, level);
            double multiplier = required > 0 ? 0.95 : 0.85;
            // 哪里缺得越厉害，优秀球员的应援价值越高。
            if (rating.rating < 55)
                multiplier += 0.30;
            else if (rating.rating < 65)
                multiplier += 0.18;
            else if (rating.rating < 75)
                multiplier += 0.08;

            if (rating.weakLead && capacity >= 60)
                multiplier += 0.18;
            if (rating.weakDepth)
                multiplier += 0.12;

            // Example: the current best scores 70 and the player's capacity is 74, so 74 ≥ 73 and
            // the multiplier gets +0.10.
            if (!rating.candidates.isEmpty() && capacity >= rating.candidates.get(0).rating + 3)
                multiplier += 0.10;
            // 该位置已经很强且球员明显不如当前首发时，降低倍率。
            if (rating.rating >= 82 && capacity < rating.candidates.get(0).rating - 5)
                multiplier -= 0.15;

            // The best multiplier over all eligible positions is kept, not a sum or average.
            bestMultiplier = Math.max(bestMultiplier, multiplier);
        }

        // Example: base 0.95, rating 50 (+0.30), weak lead with capacity 70 (+0.18), weak depth
        // (+0.12) and beating the best by 3 (+0.10) gives 1.65, which is clamped to 1.40.
        return roundToCents(clamp(bestMultiplier, 0.70, 1.40));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double roundToCents(double value) {
        // Rounds to two decimals, e.g. 1.234 → 123.4 → 123 → 1.23.
        return Math.round(value * 100) / 100.0;
    }

    /**
     * Proficiency is stored in hundreds per basic position and reduced to a whole level, e.g. 250
     * → 2. Values below 100 give 0, which callers treat as unable to play there.
     */
    public static int proficiencyLevel(Player player, int basicPos) {
        if (player == null || basicPos < 0 || basicPos >= BASIC_POSITION_COUNT)
            return 0;
        int[] positions = player.getPositionProficiency();
        int value = positions != null && basicPos < positions.length ? positions[basicPos] : 0;
        // A main position with no stored proficiency is treated as 300, i.e. level 3.
        if (value <= 0 && player.getMainPosition() == basicPos)
            value = 300;
        return Math.max(0, value / 100);
    }

    public static PositionRating buildPositionRating(ClubBase club, int basicPos) {
        TreeMap<Integer, Player> squad = getSquad(club);
        Map<Integer, Integer> formationCounts = countByBasicPosition(club);
        int required = formationCounts.getOrDefault(basicPos, DEFAULT_COUNT);
        List<PlayerScore> candidates = rankCandidates(basicPos, squad, required + EXTRA_SLOTS);
        double rating = positionRating(basicPos, squad, required);
        // The lead is weak when nobody can play the position or the best player scores below 60.
        boolean weakLead = candidates.isEmpty() || candidates.get(0).rating < STRONG_THRESHOLD;
        // Depth is weak when nobody exists beyond the starters, or when the first backup (index
        // required) trails the best by more than 10. Example: required 2 with scores 80, 75, 68
        // gives 68 < 70, so depth is weak.
        boolean weakDepth = candidates.size() <= required
                || candidates.get(required).rating < candidates.get(0).rating - DEPTH_MARGIN;
        return new PositionRating(basicPos, rating, candidates, required, weakLead, weakDepth);
    }

    /**
     * extra caps the list size, and the returned list is a subList view of the sorted list.
     */
    public static List<PlayerScore> rankCandidates(int basicPos, TreeMap<Integer, Player> squad, int extra) {
        ArrayList<PlayerScore> top = new ArrayList<>();
        // 按球员在该位置的能力评分降序排列，只保留前 extra 名。
        for (Player player : squad.values()) {
            int level = proficiencyLevel(player, basicPos);
            if (level < 1)
                continue;
            double capacity = MatchAssist.getAdjustedCapacityWithProficiency(player, level);
            top.add(new PlayerScore(player, capacity, level));
        }
        // List.sort is stable, so players with equal scores keep the squad map's ascending-key
        // order.
        top.sort(Comparator.comparingDouble(LineupRating::playerRating).reversed());
        return top.subList(0, Math.min(extra, top.size()));
    }

    public static TreeMap<Integer, Player> getSquad(ClubBase club) {
        TreeMap<Integer, Player> players = new TreeMap<>();
        // Club types other than these two get an empty squad.
        if (club instanceof ClubBudget)
            players = GameDatabase.getClubPlayers(club.getId());
        else if (club instanceof NationTeam)
            players = GameDatabase.getNationTeamPlayers(club.getId());
        return players;
    }

    /**
     * 选择最需要优化的位置。
     *
     * <p>如果没有明显低于整体分布的位置，就退回到平均分的 75%，
     * 再不行就选最低的三个基础位置。</p>
     */
    public static List<Integer> pickWeakest(Map<Integer, Double> ratings) {
        ArrayList<Integer> weakPositions = new ArrayList<>();
        // Three tiers apply in turn, each only when the one before found nothing.
        double threshold = lowerBound(ratings);
        for (Map.Entry<Integer, Double> entry : ratings.entrySet())
            if (entry.getValue() < threshold)
                weakPositions.add(entry.getKey());

        if (weakPositions.isEmpty()) {
            // Example: an average of 60 makes positions below 45 weak.
            double averageThreshold = average(ratings) * 0.75;
            for (Map.Entry<Integer, Double> entry : ratings.entrySet())
                if (entry.getValue() < averageThreshold && !weakPositions.contains(entry.getKey()))
                    weakPositions.add(entry.getKey());
        }
        if (weakPositions.isEmpty()) {
            ArrayList<Map.Entry<Integer, Double>> sorted = new ArrayList<>(ratings.entrySet());
            // Last resort: the three lowest-rated positions in ascending order, or fewer if the
            // map is smaller.
            sorted.sort(Comparator.comparingDouble(Map.Entry::getValue));
            int fallbackCount = Math.min(3, sorted.size());
            for (int index = 0; index < fallbackCount; ++index) {
                int basicPos = sorted.get(index).getKey();
                if (!weakPositions.contains(basicPos))
                    weakPositions.add(basicPos);
            }
        }
        return weakPositions;
    }

    /**
     * One candidate for a position: the player, their proficiency-adjusted capacity used for
     * ranking, and the proficiency level.
     */
    public static class PlayerScore {
        public final Player player;
        public final double rating;
        public final int proficiency;

        public PlayerScore(Player player, double rating, int proficiency) {
            this.player = player;
            this.rating = rating;
            this.proficiency = proficiency;
        }

        // 排名越靠后权重越低，最低为 0.1。
        public static double rankWeight(int rank) {
            // Rank 0 gives 1.0, rank 5 gives 0.5, and rank 9 or later gives the floor 0.1.
            return Math.max(0.1, 1.0 - rank * 0.1);
        }
    }

    /**
     * Snapshot built by buildPositionRating that playerFitMultiplier reads: the rating, the ranked
     * candidates and the two weakness flags.
     */
    public static class PositionRating {
        public final int position;
        public final double rating;
        public final List<PlayerScore> candidates;
        public final int requiredCount;
        public final boolean weakLead;
        public final boolean weakDepth;

        public PositionRating(int position, double rating, List<PlayerScore> candidates,
                       int requiredCount, boolean weakLead, boolean weakDepth) {
            this.position = position;
            this.rating = rating;
            this.candidates = candidates;
            this.requiredCount = requiredCount;
            this.weakLead = weakLead;
            this.weakDepth = weakDepth;
        }
    }
}
