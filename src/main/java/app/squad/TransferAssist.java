/*
 * Prices players, checks club transfer and wage budgets, and writes transfer offers to the game
 * database. buildNeedMap turns squad ratings into one need per key. findTransferTargets filters
 * players against those needs and against BudgetInfo room, and returns them best-first.
 * chooseOfferType and createOfferOfType chain a fit score, an asking-price multiplier and a salary
 * multiplier, each squeezed by the buyer's remaining budgets, then insert a linked
 * transferContract row and transfer row in one transaction. settleTransferBudget later moves the
 * fee between teams and may record a new highest fee, which sets the shared static pendingOfferId
 * that isPendingOffer reads.
 */
package app.squad;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.GameDatabase;

import core.WeeklyWageStandard;

import app.wage.WageCalculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Club.ClubCategoryResolver;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Player;
import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.Subject.TransferOffer;

/**
 * Apart from pendingOfferId, the class holds no state: the instance methods read no fields, so any
 * instance behaves the same, including one built with the ignored-int constructor.
 */
public class TransferAssist {
    public static final String LOG_TAG = "TransferAssist";
    /**
     * Converts weekly wages into yearly figures and contract years into weeks throughout, so every
     * budget comparison works on a 52-week basis.
     */
    public static final int WEEKS_PER_YEAR = 52;
    /**
     * isRefreshWeek divides the absolute week by this value; with 4, weeks 4, 8 and 12 recalculate
     * listing prices and weeks in between reuse the cache.
     */
    public static final int REFRESH_PERIOD_WEEKS = 4;

    /**
     * hasBudgetFor needs only 45% of a price left in the transfer budget, so a 2,000,000 price
     * passes with 900,000 remaining.
     */
    public static final double MIN_TRANSFER_BUDGET_RATIO = 0.45;
    /**
     * Shared mutable state: recordHighestTransferFee sets it to an offer's id and isPendingOffer
     * reads it. -1 is the starting value, before any record fee has been marked.
     */
    public static int pendingOfferId = -1;

    public TransferAssist() {}

    public TransferAssist(int ignored) {}

    /**
     * True only for the offer last marked by recordHighestTransferFee; a null offer is never
     * pending.
     */
    public static boolean isPendingOffer(TransferOffer offer) {
        return offer != null && offer.getId() == pendingOfferId;
    }

    /**
     * One filtered player from findTransferTargets. score holds the position-adjusted capacity,
     * clubId holds the need-map key it was matched against, and affordable says whether the full
     * yearly wage fits the remaining wage budget.
     */
    public static class TransferCandidate {
        public final Player player;
        public final int clubId;
        public final double score;
        public final int skillLevel;
        public final boolean affordable;
        public final String reason;

        public TransferCandidate(Player player, int clubId, double score, int skillLevel, boolean affordable, String reason) {
            this.player = player;
            this.clubId = clubId;
            this.score = score;
            this.skillLevel = skillLevel;
            this.affordable = affordable;
            this.reason = reason;
        }
    }

    /**
     * Snapshot of a club's money built by buildBudgetInfo. wageUsed is a yearly bill and
     * wageBudget is compared with it directly; both remainders are floored at zero.
     */
    public static class BudgetInfo {
        public final int transferBudget;
        public final int transferRemaining;
        public final int wageBudget;
        public final int wageUsed;
        public final int wageRemaining;

        public BudgetInfo(int transferBudget, int transferRemaining, int wageBudget, int wageUsed, int wageRemaining) {
            this.transferBudget = transferBudget;
            this.transferRemaining = transferRemaining;
            this.wageBudget = wageBudget;
            this.wageUsed = wageUsed;
            this.wageRemaining = wageRemaining;
        }

        /**
         * A transfer budget of zero or less switches the transfer checks off: hasBudgetFor then
         * always passes, and adjustPriceMultiplier only clamps.
         */
        public boolean hasTransferBudget() {
            return transferBudget > 0;
        }

        /**
         * A non-positive wage budget makes hasEnoughWageRoom pass and hasLowWageRoom fail. It also
         * leaves capByWageBudget, adjustSalaryMultiplier and adjustFitScore without any wage
         * squeeze.
         */
        public boolean hasWageBudget() {
            return wageBudget > 0;
        }
    }

    public static double getCandidateScore(TransferCandidate candidate) {
        return candidate.score;
    }

    /**
     * evaluateSquadNeed produces only the first three tiers. EXPERIENCED_VETERAN only lowers the
     * skill floor in buildCandidate and adds no text of its own in buildNeedReason.
     */
    public enum NeedCategory {
        STARTER_HIGH_CAPACITY,
        BACKUP_CLOSE_CAPACITY,
        YOUNG_POTENTIAL,
        EXPERIENCED_VETERAN
    }

    /**
     * The meaning of value and gap depends on the tier. For STARTER_HIGH_CAPACITY, value is the
     * best rating and gap its shortfall from 60. For BACKUP_CLOSE_CAPACITY, gap holds the centre
     * of the wanted capacity band (best rating minus 10).
     */
    public static class SquadNeed {
        public final int clubId;
        public final NeedCategory tier;
        public final double value;
        public final double gap;

        public SquadNeed(int clubId, NeedCategory tier, double value, double gap) {
            this.clubId = clubId;
            this.tier = tier;
            this.value = value;
            this.gap = gap;
        }
    }

    /**
     * Prefers the stored standardPrice column. A missing row, a null or non-positive value, or any
     * database error falls through to a live calculation from PlayerPriceCalculator.
     */
    public static int getStandardPrice(Player player) {
        try {
            Cursor c = GameDatabase.getDatabase().query("player",
                    new String[]{"standardPrice"},
                    "playerID=?",
                    new String[]{String.valueOf(player.getPlayerId())},
                    null, null, null);
            try {
                if (c.moveToFirst() && !c.isNull(0)) {
                    int standardPrice = c.getInt(0);
                    if (standardPrice > 0) {
                        return standardPrice;
                    }
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            // The error is logged and not rethrown, so the live estimate below is returned
            // instead.
            Log.w(LOG_TAG, "读取 standardPrice 失败，使用实时估价", e);
        }
        return new PlayerPriceCalculator(0).calculateBasePrice(player);
    }

    /**
     * Resolution order: the player's own weekWage if positive, then the contract table's
     * weekSalary if positive, then a fixed 5000. Every path therefore returns a positive wage.
     */
    public static int getWeeklyWage(Player player) {
        if (player.getWeekWage() > 0) return player.getWeekWage();
        try {
            Cursor c = GameDatabase.getDatabase().query("contract",
                    new String[]{"weekSalary"},
                    "playerId=?",
                    new String[]{String.valueOf(player.getPlayerId())},
                    null, null, null);
            try {
                if (c.moveToFirst()) {
                    int weekSalary = c.getInt(c.getColumnIndexOrThrow("weekSalary"));
                    if (weekSalary > 0) {
                        return weekSalary;
                    }
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "读取球员当前周薪失败，使用兜底值", e);
        }
        return 5000;
    }

    /**
     * Returns 3 for any player passed in.
     */
    public static int getDefaultContractYears(Player player) {
        return 3;
    }

    /**
     * Returns the cached listing price unless force is set, the current week is a refresh week, or
     * the cached value is zero or less. Otherwise it recalculates the price and writes it back. A
     * null player or club gives 0 without touching the database.
     */
    public static int refreshListingPrice(Player player, ClubBudget club, boolean force) {
        if (player == null || club == null) return 0;
        int current = getListingPrice(player.getPlayerId());
        if (!force && !isRefreshWeek() && current > 0) return current;
        int listingPrice = calculateListingPrice(player, club);
        ContentValues values = new ContentValues();
        values.put("listingPrice", listingPrice);
        GameDatabase.database.update("player", values, "playerID=?", new String[]{String.valueOf(player.getPlayerId())});
        return listingPrice;
    }

    // Listing prices are recalculated every few weeks (and before the season has started)
    public static boolean isRefreshWeek() {
        // Week 0 or below always refreshes; for example, week 9 keeps the cache and week 12
        // refreshes.
        int absoluteWeek = Date.getAbsoluteWeek();
        return absoluteWeek <= 0 || absoluteWeek % REFRESH_PERIOD_WEEKS == 0;
    }

    /**
     * Returns 0 both for a missing row and for a null column, and refreshListingPrice treats
     * either as no cached price.
     */
    public static int getListingPrice(int playerId) {
        Cursor cursor = GameDatabase.getDatabase().query("player", new String[]{"listingPrice"},
                "playerID=?", new String[]{String.valueOf(playerId)}, null, null, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * Listing price = base price × importance factor × coach relation factor × board relation
     * factor × sale pressure. Example: base 1,000,000, level 2 (×1.3), coach relation 50 (×0.9)
     * and board relation 70 (×1.0) give 1,170,000, which is then multiplied by the sale pressure.
     */
    public static int calculateListingPrice(Player player, ClubBudget club) {
        int standardPrice = new PlayerPriceCalculator(0).calculateBasePrice(player);
        int level = new ClubCategoryResolver(0).resolveCategory(
                club,
                (int) player.getCapacity(),
                player.getPotential(),
                player.getAge());

        // Levels 1–3 and 6–8 from resolveCategory raise the price, level 4 raises it slightly, and
        // level 5 lowers it to 80%; any other level leaves it at 1.0.
        double importantFactor = 1.0;
        switch (level) {
            case 1:
            case 6:
                importantFactor = 1.5;
                break;
            case 2:
            case 7:
                importantFactor = 1.3;
                break;
            case 3:
            case 8:
                importantFactor = 1.2;
                break;
            case 4:
                importantFactor = 1.1;
                break;
            case 5:
                importantFactor = 0.8;
                break;
            default:
                importantFactor = 1.0;
        }

        // The raw relation values are divided by 100 before being compared with 60, so a raw 5000
        // reads as 50.
        double coachRelation = player.getRelationAttributes()[1] / 100.0;
        double coachRelationFactor = 1.0;
        // Each 10 points below 60 removes 10%: 50 gives 0.9, 30 gives 0.7 and 0 gives 0.4. At 60
        // or above the factor stays 1.0.
        if (coachRelation < 60.0) {
            coachRelationFactor = 1.0 - (60.0 - coachRelation) / 10.0 * 0.10;
        }

        double boardRelation = player.getRelationAttributes()[0] / 100.0;
        double boardRelationFactor = 1.0;
        if (boardRelation < 60.0) {
            boardRelationFactor = 1.0 - (60.0 - boardRelation) / 10.0 * 0.10;
        }

        // The value is truncated to int here and again after the sale pressure, so fractions of a
        // unit are dropped twice.
        int baseDesiredValue = (int) (standardPrice * importantFactor * coachRelationFactor * boardRelationFactor);
        // The value from salePressure is applied as a plain multiplier, so anything below 1 lowers
        // the listing price.
        double saleWillingness = PlayerClubAssist.salePressure(player, club);
        int finalListingPrice = (int) (baseDesiredValue * saleWillingness);
        Log.d("transfer", String.format("期望价值计算: %s - standardPrice=%d欧元, level=%d(important=%.1f), coachRel=%.0f(coachAdj=%.2f), boardRel=%.0f(boardAdj=%.2f), coreValue=%d, salePressure=%.2f, listingPrice=%d欧元",
                player.getName(), standardPrice, level, importantFactor, coachRelation, coachRelationFactor, boardRelation, boardRelationFactor, baseDesiredValue, saleWillingness, finalListingPrice));

        return finalListingPrice;
    }

    public static void refreshMotherClubListing(Player player) {
        // Returns early unless the player has a current club, a mother club and a contract length
        // all set. Past this guard, motherClubId is positive for any non-null player, so the
        // mother club is the one priced.
        if (hasMissingContractInfo(player)) return;

        int clubId = player.getMotherClubId() > 0 ? player.getMotherClubId() : player.getCurrentClubId();
        if (clubId <= 0) return;
        // force=true skips the refresh-week check, so the price is always recalculated and stored
        // here.
        refreshListingPrice(player, GameDatabase.getClub(clubId), true);
    }

    /**
     * A null player counts as not missing, so callers that branch on this treat null as complete.
     */
    public static boolean hasMissingContractInfo(Player player) {
        return player != null &&
                (player.getCurrentClubId() <= 0
                        || player.getMotherClubId() <= 0
                        || player.getContractLength() <= 0);
    }

    public static double getScore(TransferCandidate candidate) {
        return candidate.score;
    }

    /**
     * Each player from getCandidatePlayers is tested once per need entry, skipping those also
     * returned by getSquadPlayers for this club. A player can therefore appear once for every need
     * it fits. Budget info is built once and shared by all candidates. Null or empty needs return
     * an empty list before any database read.
     */
    public static List<TransferCandidate> findTransferTargets(ClubBudget club,
                                                              Map<Integer, SquadNeed> needMap) {
        List<TransferCandidate> candidates = new ArrayList<>();
        if (needMap == null || needMap.isEmpty()) return candidates;

        TreeMap<Integer, Player> myPlayers = GameDatabase.getCandidatePlayers(club.getId());
        TreeMap<Integer, Player> freePlayers = GameDatabase.getSquadPlayers(club.getId());
        BudgetInfo budgetInfo = buildBudgetInfo(club);

        for (Map.Entry<Integer, SquadNeed> entry : needMap.entrySet()) {
            int originalClubId = entry.getKey();
            SquadNeed need = entry.getValue();

            for (Player player : myPlayers.values()) {
                // Players in the second map are excluded by id even when they match the need.
                if (freePlayers.containsKey(player.getPlayerId())) continue;

                TransferCandidate candidate = buildCandidate(player, originalClubId, need, club, budgetInfo);
                if (candidate != null) candidates.add(candidate);
            }
        }

        // List.sort is stable, so candidates with equal scores keep their need-then-player order.
        candidates.sort(Comparator.comparingDouble(TransferAssist::getScore).reversed());
        return candidates;
    }

    /**
     * Returns null when the player fails any filter: the tier's capacity band, the minimum skill
     * level, an age from 16 to maxAge, the transfer budget, or very low wage room. Skill level and
     * capacity are both computed against originalClubId.
     */
    public static TransferCandidate buildCandidate(Player player, int originalClubId, SquadNeed need, ClubBudget club, BudgetInfo budgetInfo) {
        int skillLevel = LineupRating.proficiencyLevel(player, originalClubId);
        double capacity = MatchAssist.positionCapacity(player, skillLevel);
        double minValue = 0.0;
        double maxValue = 100.0;
        int maxAge = 40;
        int minSkill = 1;

        // Bands by tier. STARTER needs capacity of at least max(value+5, 65) and skill 2, so value
        // 62 needs 67. BACKUP takes gap±5, so gap 62 gives 57–67. YOUNG takes 50–75 and age 23 or
        // under. VETERAN only drops the skill floor to 0.
        switch (need.tier) {
            case STARTER_HIGH_CAPACITY:
                minValue = Math.max(need.value + 5.0, 65.0);
                maxValue = 100.0;
                minSkill = 2;
                break;
            case BACKUP_CLOSE_CAPACITY:
                minValue = need.gap - 5.0;
                maxValue = need.gap + 5.0;
                break;
            case YOUNG_POTENTIAL:
                minValue = 50.0;
                maxValue = 75.0;
                maxAge = 23;
                break;
            case EXPERIENCED_VETERAN:
                minSkill = 0;
                break;
        }

        // Both band ends are inclusive, so a capacity exactly on minValue or maxValue passes.
        if (capacity < minValue || capacity > maxValue) return null;
        if (skillLevel < minSkill) return null;
        if (player.getAge() < 16 || player.getAge() > maxAge) return null;

        // Players missing contract data skip the transfer-budget check entirely, because their
        // price is taken as 0.
        boolean missingContractInfo = hasMissingContractInfo(player);
        int standardPrice = missingContractInfo ? 0 : getStandardPrice(player);
        if (!missingContractInfo && !hasBudgetFor(budgetInfo, standardPrice)) return null;
        int weeklyWage = getWeeklyWage(player);
        // Wage room has three outcomes. If the full yearly wage fits, the player is affordable. If
        // at least 35% of it fits, the player is kept but not affordable. Below 35%, the player is
        // rejected. With a 5000 weekly wage (260,000 a year), the rejection line is 91,000
        // remaining.
        boolean affordable = hasEnoughWageRoom(budgetInfo, weeklyWage);
        if (!affordable && hasLowWageRoom(budgetInfo, weeklyWage)) return null;

        String reason = buildNeedReason(need.tier, player, capacity, skillLevel);
        return new TransferCandidate(player, originalClubId, capacity, skillLevel, affordable, reason);
    }

    /**
     * Each listed key gets one need, evaluated against the club's squad from getSquadPlayers. A
     * null or empty list, or an empty squad, gives an empty map. A duplicate key is evaluated
     * again and replaces the earlier entry.
     */
    public static Map<Integer, SquadNeed> buildNeedMap(ClubBudget club, List<Integer> originalClubIds) {
        HashMap<Integer, SquadNeed> needMap = new HashMap<>();
        if (originalClubIds == null || originalClubIds.isEmpty()) return needMap;

        TreeMap<Integer, Player> myPlayers = GameDatabase.getSquadPlayers(club.getId());
        if (myPlayers.isEmpty()) return needMap;

        for (Integer originalClubId : originalClubIds) {
            SquadNeed need = evaluateSquadNeed(originalClubId, myPlayers, club);
            needMap.put(originalClubId, need);
        }
        return needMap;
    }

    /**
     * Looks at up to five ranked ratings, the 5 passed to rankCandidates. An empty ranking asks
     * for a starter with value and gap both 0.
     */
    public static SquadNeed evaluateSquadNeed(int originalClubId, TreeMap<Integer, Player> myPlayers, ClubBudget club) {
        List<LineupRating.PlayerScore> scored = LineupRating.rankCandidates(originalClubId, myPlayers, 5);
        if (scored.isEmpty())
            return new SquadNeed(originalClubId, NeedCategory.STARTER_HIGH_CAPACITY, 0.0, 0.0);

        Player bestPlayer = scored.get(0).player;
        double bestValue = scored.get(0).rating;
        double bestAlternativeValue = 0.0;
        boolean hasCloseAlternative = false;

        // A close alternative is any later rating within 10 of the best; with a best of 72, a 66
        // counts and a 61 does not.
        for (int i = 1; i < scored.size(); i++) {
            double v = scored.get(i).rating;
            if (v >= bestValue - 10.0) {
                bestAlternativeValue = Math.max(bestAlternativeValue, v);
                hasCloseAlternative = true;
            }
        }

        // Worked cases: best 55 → STARTER, value 55, gap 5. Best 72 with only 58 and 55 behind →
        // BACKUP, gap 62. Best 72 with 66 behind → YOUNG_POTENTIAL. The BACKUP case is reached
        // only when no alternative was close, so its value is always 0.0.
        if (bestValue < 60.0) {
            return new SquadNeed(originalClubId, NeedCategory.STARTER_HIGH_CAPACITY, bestValue, 60.0 - bestValue);
        } else if (!hasCloseAlternative) {
            return new SquadNeed(originalClubId, NeedCategory.BACKUP_CLOSE_CAPACITY, bestAlternativeValue, bestValue - 10.0);
        } else {
            return new SquadNeed(originalClubId, NeedCategory.YOUNG_POTENTIAL, bestValue, 0.0);
        }
    }

    /**
     * Builds the reason text from the tier; every tier ends with the skill-level suffix, including
     * tiers that add no text of their own.
     */
    public static String buildNeedReason(NeedCategory tier, Player player, double capacity, int skillLevel) {
        StringBuilder sb = new StringBuilder();
        switch (tier) {
            case STARTER_HIGH_CAPACITY:
                sb.append("主力级球员，能力值").append(String.format("%.1f", capacity));
                break;
            case BACKUP_CLOSE_CAPACITY:
                sb.append("合格替补，能力值接近主力（").append(String.format("%.1f", capacity)).append("）");
                break;
            case YOUNG_POTENTIAL:
                sb.append("年轻潜力，").append(player.getAge()).append("岁，能力值").append(String.format("%.1f", capacity));
                break;
            default:
                break;
        }
        sb.append(", 熟练度").append(skillLevel).append("级");
        return sb.toString();
    }

    /**
     * Compares the yearly cost (weekly × 52) with the yearly wage room; having no wage budget
     * counts as enough room.
     */
    public static boolean hasEnoughWageRoom(BudgetInfo budgetInfo, int weeklyWage) {
        if (!budgetInfo.hasWageBudget()) return true;
        return budgetInfo.wageRemaining >= weeklyWage * WEEKS_PER_YEAR;
    }

    /**
     * True when the room is under 35% of the yearly wage; a zero or negative wage never counts as
     * low.
     */
    public static boolean hasLowWageRoom(BudgetInfo budgetInfo, int weeklyWage) {
        if (!budgetInfo.hasWageBudget()) return false;
        int requiredWage = weeklyWage * WEEKS_PER_YEAR;
        return requiredWage > 0 && budgetInfo.wageRemaining < requiredWage * 0.35;
    }

    /**
     * Builds the budget snapshot, reserving this club's pending offers (result 0) out of the
     * transfer budget and its yearly wage bill out of the wage budget.
     */
    public static BudgetInfo buildBudgetInfo(ClubBudget club) {
        int transferBudget = club.getTransferBudget();
        if (transferBudget <= 0) {
            // First fallback: a transfer fee looked up from the club rate, used only when the club
            // has no positive transfer budget of its own.
            transferBudget = WeeklyWageStandard.getTransferFee(club.getClubRate());
        }
        if (transferBudget <= 0 && club.getBudget() > 0) {
            // Second fallback: budget × 10000, so a budget of 150 gives 1,500,000. This is the
            // inverse of adjustTransferBudget, which stores budget as transferBudget / 10000.
            transferBudget = club.getBudget() * 10000;
        }

        int wageBudget = club.getWageBudget();
        if (wageBudget <= 0) {
            wageBudget = WeeklyWageStandard.getBaseWage(club.getClubRate());
        }

        int pendingTransferTotal = getPendingTransferTotal(club.getId());
        int wageUsed = getAnnualWages(club.getId());

        // Both remainders are floored at 0, so an over-committed club reads as having nothing left
        // rather than a negative amount.
        int transferRemaining = Math.max(0, transferBudget - pendingTransferTotal);
        int wageRemaining = Math.max(0, wageBudget - wageUsed);
        return new BudgetInfo(transferBudget, transferRemaining, wageBudget, wageUsed, wageRemaining);
    }

    /**
     * A missing budget or a non-positive price always passes.
     */
    public static boolean hasBudgetFor(BudgetInfo budgetInfo, int transferPrice) {
        if (!budgetInfo.hasTransferBudget()) return true;
        if (transferPrice <= 0) return true;
        return budgetInfo.transferRemaining >= transferPrice * MIN_TRANSFER_BUDGET_RATIO;
    }

    /**
     * Compares the square-of-capacity market value with a prestige-based share of the club budget.
     * For example, prestige 4 allows 60% of a 1,000,000 budget, so players valued up to 600,000
     * pass. Any exception gives false.
     */
    public static boolean canAffordPlayer(ClubBudget club, Player player) {
        try {
            int prestige = club.getPrestige();
            int marketValue = calculateMarketValue(player);
            double budgetFactor = getBudgetFactor(prestige);
            int availableBudget = (int) (club.getBudget() * budgetFactor);
            return availableBudget >= marketValue;
        } catch (Exception e) {
            Log.e("TransferAssist", "检查预算失败", e);
            return false;
        }
    }

    // Scores an offer price (0-100) against the player's market value, club prestige and budget
    public static int evaluateOfferScore(ClubBudget club, Player player, int offerPrice) {
        double score;
        try {
            int marketValue = calculateMarketValue(player);
            double baseScore;
            // Worked example: market value 768,000. An offer of 1,000,000 clears 1.2× (921,600)
            // but not 1.5× (1,152,000), giving 70; prestige 4 adds 5 and an affordable player adds
            // 10, for 85. Any exception gives 0.
            if (offerPrice >= 1.5 * marketValue) {
                baseScore = 80.0;
            } else if (offerPrice >= marketValue * 1.2) {
                baseScore = 70.0;
            } else if (offerPrice >= marketValue) {
                baseScore = 60.0;
            } else {
                baseScore = 30.0;
            }
            // Prestige 3 is neutral and each step away moves the score 5 points. The
            // ±affordability adjustment and the 0–100 clamp follow.
            baseScore += (club.getPrestige() - 3) * 5;
            score = Math.max(0.0, Math.min(100.0, canAffordPlayer(club, player) ? baseScore + 10.0 : baseScore - 15.0));
        } catch (Exception e) {
            Log.e(LOG_TAG, "评估报价失败", e);
            return 0;
        }
        return (int) score;
    }

    /**
     * Value grows with the square of capacity: capacity 80 gives 640,000 before the age factor,
     * and ages 25–28 then multiply it by 1.2 to 768,000.
     */
    public static int calculateMarketValue(Player player) {
        double capacity = player.getCapacity();
        int age = player.getAge();

        double baseValue = capacity * capacity * 100;
        double ageFactor;

        if (age >= 25 && age <= 28) {
            ageFactor = 1.2;
        } else if (age >= 22 && age <= 24) {
            ageFactor = 1.1;
        } else if (age >= 29 && age <= 30) {
            ageFactor = 1.0;
        } else if (age <= 21) {
            ageFactor = 0.8 + (age - 16) * 0.05;
        } else {
            ageFactor = 1.0 - (age - 30) * 0.05;
        }

        ageFactor = Math.max(0.5, Math.min(1.2, ageFactor));
        int result = (int) (baseValue * ageFactor);
        return result;
    }

    /**
     * Sets the share of the budget canAffordPlayer may spend: prestige 5 or more → 80%, 3–4 → 60%,
     * lower → 40%.
     */
    public static double getBudgetFactor(int prestige) {
        if (prestige >= 5) return 0.8;
        if (prestige >= 3) return 0.6;
        return 0.4;
    }

    /**
     * Examples: 250,000,000 → 2.50 with the 亿 suffix; 150,000 → 15 with 万, and integer division
     * makes 159,999 give 15 as well; 12,345 → 1.23 with 万; 9,999 is shown as is. MoneyFormat.UNIT
     * is appended on every path.
     */
    public static String formatMoney(int amount) {
        if (amount >= 100000000) {
            return String.format("%.2f亿" + MoneyFormat.UNIT, amount / 1E08);
        }
        if (amount >= 10000) {
            if (amount >= 100000) {
                return amount / 10000 + "万" + MoneyFormat.UNIT;
            }
            return String.format("%.2f万" + MoneyFormat.UNIT, amount / 10000.0);
        }
        return amount + MoneyFormat.UNIT;
    }

    /**
     * Sums the prices of this club's offers whose result is still 0. No rows, a null sum or a
     * database error all give 0.
     */
    public static int getPendingTransferTotal(int clubId) {
        try {
            Cursor cursor = GameDatabase.getDatabase().rawQuery(
                    "SELECT SUM(price) FROM transfer WHERE offer_club_id=? AND result=0",
                    new String[]{String.valueOf(clubId)});
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "统计待处理转会报价失败", e);
        }
        return 0;
    }

    /**
     * Yearly wage bill. Sums weekly salaries from contracts, falls back to the player table
     * (counting players whose current or mother club matches) when that sum is zero, null or
     * failed, then multiplies by 52.
     */
    public static int getAnnualWages(int clubId) {
        int weeklyWages = 0;
        try {
            Cursor cursor = GameDatabase.getDatabase().rawQuery(
                    "SELECT SUM(weekSalary) FROM contract WHERE clubId=?",
                    new String[]{String.valueOf(clubId)});
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    weeklyWages = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "按合同表统计工资失败，改用球员表 weekWage", e);
        }

        if (weeklyWages <= 0) {
            try {
                Cursor cursor = GameDatabase.getDatabase().rawQuery(
                        "SELECT SUM(weekWage) FROM player WHERE currentClubId=? OR motherClubId=?",
                        new String[]{String.valueOf(clubId), String.valueOf(clubId)});
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        weeklyWages = cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                Log.w(LOG_TAG, "按球员表统计工资失败", e);
            }
        }
        // For example, a weekly total of 40,000 gives 2,080,000 a year.
        return weeklyWages * WEEKS_PER_YEAR;
    }

    /**
     * Rejects null offers, type 1 offers, non-positive fees and a missing buyer. The return value
     * comes from recordHighestTransferFee, so a fee that settles but is not a new record still
     * returns false.
     */
    public static boolean settleTransferBudget(TransferOffer offer) {
        if (offer == null || offer.getOfferType() == 1) {
            return false;
        }
        int transferValue = Math.max(0, offer.getTransferValue());
        if (transferValue <= 0) {
            return false;
        }

        int buyerClubId = offer.getOfferClubID();
        int sellerClubId = offer.getOriginalClubID();
        if (buyerClubId <= 0) {
            return false;
        }

        // Budgets are read from and written to the team database, not the database used by the
        // other queries in this class.
        SQLiteDatabase db = GameDatabase.getTeamDatabase();
        if (db == null || !db.isOpen()) {
            Log.w(LOG_TAG, "结算转会预算失败：teamDB 未打开");
            return false;
        }

        db.beginTransaction();
        try {
            // The buyer is debited first; the seller is credited only when it is positive and
            // differs from the buyer, so a self-transfer is a net debit.
            adjustTransferBudget(db, buyerClubId, -transferValue);
            if (sellerClubId > 0 && sellerClubId != buyerClubId) {
                adjustTransferBudget(db, sellerClubId, transferValue);
            }

            db.setTransactionSuccessful();
            Log.d(LOG_TAG, "转会预算结算完成 buyer=" + buyerClubId + ", seller=" + sellerClubId + ", fee=" + transferValue);
        } catch (Exception e) {
            Log.e(LOG_TAG, "结算转会预算异常", e);
            return false;
        } finally {
            // endTransaction runs on every path and commits only if setTransactionSuccessful was
            // reached; on an exception both budget changes roll back.
            db.endTransaction();
        }

        return recordHighestTransferFee(offer);
    }

    /**
     * Only type 0 offers whose fee strictly beats GameData.highestTransferFee count, so a tie does
     * not replace the record. On success it overwrites every record field, marks the offer through
     * pendingOfferId and adds a news item carrying the previous fee.
     */
    public static boolean recordHighestTransferFee(TransferOffer offer) {
        if (offer == null || offer.getOfferType() != 0) {
            return false;
        }
        int transferValue = Math.max(0, offer.getTransferValue());
        if (transferValue <= GameData.highestTransferFee) {
            return false;
        }

        String playerName = offer.getPlayerName();
        String fromClub = offer.getOriginalClub();
        String toClub = offer.getOfferClub();
        // A null or blank buying-club name is replaced by the club's name from the database.
        if (toClub == null || toClub.trim().isEmpty()) {
            toClub = GameDatabase.getClub(offer.getOfferClubID()).getName();
        }
        // Captured before the overwrite below so the news item can report the old record.
        int previousFee = GameData.highestTransferFee;

        GameData.highestTransferFee = transferValue;
        GameData.highestTransferFeePlayerName = playerName;
        GameData.highestTransferFeeFromClub = fromClub == null ? "" : fromClub;
        GameData.highestTransferFeeToClub = toClub == null ? "" : toClub;
        GameData.highestTransferFeeYear = Date.getAbsoluteYear();
        // Makes isPendingOffer true for this offer until another record replaces it.
        pendingOfferId = offer.getId();
        new NewsAssist(0).addTransferNews(
                playerName,
                fromClub,
                toClub,
                transferValue,
                previousFee);
        return true;
    }

    /**
     * Applies delta to a team's transferBudget, floored at 0. When the table has a budget column,
     * it keeps that column at transferBudget / 10000 (1,500,000 → 150). A missing team row is
     * skipped without error. The caller owns the transaction.
     */
    public static void adjustTransferBudget(SQLiteDatabase db, int clubId, int delta) {
        Cursor cursor = db.query("teams",
                null,
                "id=?",
                new String[]{String.valueOf(clubId)},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            int current = cursor.getInt(cursor.getColumnIndexOrThrow("transferBudget"));
            int updated = Math.max(0, current + delta);
            ContentValues values = new ContentValues();
            values.put("transferBudget", updated);
            // getColumnIndex returns -1 for an absent column, so teams tables without budget still
            // get their transferBudget updated.
            if (cursor.getColumnIndex("budget") >= 0) {
                values.put("budget", updated / 10000);
            }
            db.update("teams", values, "id=?", new String[]{String.valueOf(clubId)});
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns 2 for players with missing contract data, and 1 or 0 when exactly one force flag is
     * set. Otherwise it draws randomly, with a loan chance built from budget ratios, age,
     * potential and club standing. When both flags are set, it falls through to the draw with a
     * small extra loan chance.
     */
    public int chooseOfferType(Player player, ClubBudget myClub, boolean forceTransferOnly, boolean forceLoanOnly) {
        if (hasMissingContractInfo(player)) {
            return 2;
        }
        if (forceLoanOnly && !forceTransferOnly) {
            return 1;
        }
        if (forceTransferOnly && !forceLoanOnly) {
            return 0;
        }

        BudgetInfo budgetInfo = buildBudgetInfo(myClub);
        int transferPrice = getStandardPrice(player);
        int weeklyWage = getWeeklyWage(player);
        // Ratios of what is left to what the player costs: transfer remaining / price, and wage
        // remaining / yearly wage. No budget or no price counts as 1.0.
        double transferBudgetRatio = transferPrice > 0 && budgetInfo.hasTransferBudget() ? (double) budgetInfo.transferRemaining / transferPrice : 1.0;
        double wageRoomRatio = weeklyWage > 0 && budgetInfo.hasWageBudget() ? (double) budgetInfo.wageRemaining / Math.max(1.0, weeklyWage * (double) WEEKS_PER_YEAR) : 1.0;
        boolean budgetTight = transferBudgetRatio < 0.85 || wageRoomRatio < 0.75;
        boolean budgetRich = transferBudgetRatio >= 1.55 && wageRoomRatio >= 1.05;
        boolean younger = player.getAge() <= 23;
        // High potential means at least 75 and at least 8 above current capacity, so capacity 70
        // needs 78. Ready to start means capacity of at least max(58, clubRate×10+25), for example
        // 65 at rate 4.
        boolean highPotential = player.getPotential() >= Math.max(75, (int) player.getCapacity() + 8);
        boolean canStartSoon = player.getCapacity() >= Math.max(58, myClub.getClubRate() * 10 + 25);
        boolean highPrestige = myClub.getClubRate() >= 6 || myClub.getPrestige() >= 6;

        // Worked cases: a rich, high-prestige club after a young, high-potential player gets 0.25
        // + 0.10 − 0.45 = −0.10, clamped to 0.08. A tight budget and a ready-now player who is not
        // a young prospect give 0.60 + 0.15 = 0.75.
        double loanChance = budgetTight ? 0.60 : 0.25;
        if (younger && highPotential) {
            loanChance += transferPrice > 0 && transferBudgetRatio < 1.25 ? 0.25 : 0.10;
        }
        if (budgetTight && canStartSoon) {
            loanChance += 0.15;
        }
        if (highPrestige && budgetRich && younger && highPotential) {
            loanChance -= 0.45;
        } else if (budgetRich && highPotential) {
            loanChance -= 0.25;
        }
        if (forceTransferOnly && forceLoanOnly) {
            loanChance += 0.05;
        }
        // The loan chance stays between 8% and 85%, so the draw is never certain either way.
        loanChance = clamp(loanChance, 0.08, 0.85);

        // Because of Math.random, repeated calls with the same inputs can return different types.
        int offerType = Math.random() < loanChance ? 1 : 0;
        Log.d(LOG_TAG, "默认报价类型: player=" + player.getName()
                + ", club=" + myClub.getName()
                + ", transferBudgetRatio=" + round2(transferBudgetRatio)
                + ", wageRoomRatio=" + round2(wageRoomRatio)
                + ", young=" + younger
                + ", highPotential=" + highPotential
                + ", readyNow=" + canStartSoon
                + ", loanChance=" + round2(loanChance)
                + ", offerType=" + offerType);
        return offerType;
    }

    /**
     * Chooses the type with neither force flag set, then builds the offer of that type.
     */
    public void createOffer(Player player, ClubBudget club) {
        createOfferOfType(player, club, chooseOfferType(player, club, false, false));
    }

    /**
     * Stores one offer in a fixed order. It refreshes the listing price, picks the next transfer
     * id, reads the standard price and computes fit, price and salary multipliers squeezed by the
     * budget. It then derives the fee, wage and length for the type and inserts linked
     * transferContract and transfer rows in one transaction. Any exception is logged and
     * swallowed, so the caller cannot tell whether the offer was written.
     */
    public void createOfferOfType(Player player, ClubBudget club, int offerType) {
        Log.d(LOG_TAG, "创建转会报价：player=" + player.getName() + ", club=" + club.getName() + ", type=" + offerType);
        try {
            refreshMotherClubListing(player);
            // The offer id is MAX(id)+1, read outside the transaction, and starts at 1 on an empty
            // table.
            Cursor cursor = GameDatabase.getDatabase().rawQuery("SELECT MAX(id) FROM transfer", null);
            int offerId = 1;
            if (cursor.moveToFirst() && !cursor.isNull(0)) offerId = cursor.getInt(0) + 1;
            cursor.close();

            PlayerPriceCalculator priceCalculator = new PlayerPriceCalculator(0);
            WageCalculator wageCalculator = new WageCalculator(0);
            cursor = GameDatabase.database.query("player",
                    new String[]{"standardPrice"},
                    "playerID=?",
                    new String[]{String.valueOf(player.getPlayerId())},
                    null, null, null);
            int standardPrice;
            // Unlike getStandardPrice, a stored value of 0 or less is used as is; only a missing
            // row or a null value triggers the live calculation.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                standardPrice = cursor.getInt(cursor.getColumnIndexOrThrow("standardPrice"));
                Log.d(LOG_TAG, "从数据库读取 standardPrice: " + standardPrice);
            } else {
                Log.w(LOG_TAG, "⚠️ standardPrice 为 null，实时计算");
                standardPrice = priceCalculator.calculateBasePrice(player);
            }
            cursor.close();
            BudgetInfo budgetInfo = buildBudgetInfo(club);
            double fitScore = calculateFitScore(player, club);
            // Type 2 offers raise the fit score before it drives the asking price and salary; for
            // example, 60 becomes 78.8.
            if (offerType == 2) fitScore = scaleUpTargetScore(fitScore);
            double priceMultiplier = calculateAskingPrice(
                    player,
                    club,
                    fitScore,
                    GameDatabase.getContractWeeksLeft(player.getPlayerId()));
            // The price multiplier is scaled by transfer room relative to the standard price, not
            // the listing price.
            priceMultiplier = adjustPriceMultiplier(priceMultiplier, budgetInfo, standardPrice, offerType);
            int currentWeekSalary = getWeeklyWage(player);
            double salaryMultiplier = getSalaryMultiplier(fitScore);
            if (offerType == 2) salaryMultiplier = scaleSalaryUp(salaryMultiplier);
            salaryMultiplier = adjustSalaryMultiplier(
                    salaryMultiplier,
                    budgetInfo,
                    currentWeekSalary,
                    offerType);
            // Fit is lowered only after the price and salary multipliers are set, so the squeezed
            // value reaches the stored fitScore column but not the price or salary.
            fitScore = adjustFitScore(fitScore, budgetInfo, currentWeekSalary, offerType);

            int finalPrice = 0;
            int weekSalary;
            int offerWeeks;
            int offerYears;
            double salaryShareRatio = 0;
            if (offerType == 1) {
                int absoluteWeek = Date.getAbsoluteWeek();
                int weekInYear = absoluteWeek % WEEKS_PER_YEAR;
                // Offers made in the first 26 weeks of the year, or on a coin flip later, last 52
                // weeks.
                if (weekInYear < 26 || Math.random() >= 0.5) {
                    offerWeeks = WEEKS_PER_YEAR;
                    offerYears = 1;
                } else {
                    // A loan in the second half of the season runs to the end of the next one
                    offerWeeks = 78 - weekInYear;
                    // For week-in-year 40 this gives 38 weeks; offerYears works out to 1 for every
                    // week from 26 to 51.
                    offerYears = Math.max(1, (129 - weekInYear) / WEEKS_PER_YEAR);
                }

                // The wage share is capped at 1.0 and at the wage room: a salary multiplier of 1.2
                // becomes 0.8, then a random fraction of that is rounded to two decimals. With a
                // share of 0.40, a 5000 wage becomes 2000, stored as 40 in
                // loanWeekSalaryShareRatio.
                double effectiveSalaryMultiplier = capByWageBudget(Math.min(1.0, salaryMultiplier / 1.5), budgetInfo, currentWeekSalary);
                salaryShareRatio = Math.round(Math.random() * effectiveSalaryMultiplier * 100) / 100.0;
                weekSalary = (int) (currentWeekSalary * salaryShareRatio);
                Log.d(LOG_TAG, "⭐ 租借报价 - 当前周薪: " + currentWeekSalary + ", 分摊比例: " + (salaryShareRatio * 100) + "%, 租借周薪: " + weekSalary);
            } else {
                // Type 2 carries no fee; type 0 uses the price calculator with the squeezed
                // multiplier and the club rate.
                finalPrice = offerType == 2 ? 0 : priceCalculator.computeFinalPrice(standardPrice, player, priceMultiplier, club.getClubRate());
                offerYears = wageCalculator.calculateContractYears(player, club);
                offerWeeks = offerYears * WEEKS_PER_YEAR;
                weekSalary = wageCalculator.calculateWeekSalary(player, salaryMultiplier, club);
                Log.d(LOG_TAG, "⭐ 周薪生成参数 - 球员: " + player.getName() +
                        ", 年龄: " + player.getAge() +
                        ", 能力值: " + player.getCapacity() +
                        ", 声望: " + player.getFame() +
                        ", fitScore: " + fitScore +
                        ", priceMultiplier: " + priceMultiplier +
                        ", salaryMultiplier: " + salaryMultiplier +
                        ", 俱乐部: " + club.getName() +
                        ", clubRate: " + club.getClubRate());
                Log.d(LOG_TAG, "⭐ 生成的周薪: " + weekSalary);
            }
            // The value ceiling uses the calculator's standard contract length and wage, not the
            // offered length or loan share. For types 1 and 2 it is standard wage × standard years
            // × 52; type 0 adds the fee on top.
            WageCalculator calculator = new WageCalculator(0);
            int contractYears = calculator.calculateContractYears(player, club);
            int standardWeekSalary = calculator.calculateWeekSalary(player, salaryMultiplier, club);
            int totalValueLimit = (offerType == 1 || offerType == 2)
                    ? standardWeekSalary * contractYears * WEEKS_PER_YEAR
                    : finalPrice + standardWeekSalary * contractYears * WEEKS_PER_YEAR;
            Log.d(LOG_TAG, "⭐ 总价值上限计算 - finalPrice: " + finalPrice +
                    "欧元, standardWeekSalary: " + standardWeekSalary +
                    ", standardYears: " + contractYears +
                    ", fitScore: " + fitScore +
                    ", priceMultiplier: " + priceMultiplier +
                    ", salaryMultiplier: " + salaryMultiplier +
                    ", totalValueLimit: " + totalValueLimit);

            // Both inserts share one transaction. A failed insert throws, endTransaction rolls
            // back the contract row, and the outer catch logs the error.
            SQLiteDatabase txDb = GameDatabase.database;
            txDb.beginTransaction();
            try {
                cursor = txDb.rawQuery("SELECT MAX(id) FROM transferContract", null);
                // The contract id is MAX(id)+1 read inside the transaction, so it sees the same
                // table state as the inserts that follow.
                int nextTcId = 1;
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) nextTcId = cursor.getInt(0) + 1;
                } finally {
                    cursor.close();
                }

                ContentValues tcValues = new ContentValues();
                tcValues.put("id", nextTcId);
                tcValues.put("player_id", player.getPlayerId());
                tcValues.put("weekSalary", weekSalary);
                tcValues.put("contractLength", offerWeeks);
                tcValues.put("startWeek", Date.getAbsoluteWeek());
                tcValues.put("endWeek", Date.getAbsoluteWeek() + offerWeeks);
                // Survey bounds start at zero for every new offer.
                tcValues.put("surveyMinSalary", 0);
                tcValues.put("surveyMaxSalary", 0);
                tcValues.put("surveyMinContractLength", 0);
                tcValues.put("surveyMaxContractLength", 0);
                tcValues.put("totalValueLimit", totalValueLimit);

                Log.d(LOG_TAG, "⭐ 合同信息 - 周薪: " + weekSalary + ", 年数: " + offerYears + ", 周数: " + offerWeeks +
                        ", fitScore: " + fitScore + ", priceMultiplier: " + priceMultiplier +
                        ", salaryMultiplier: " + salaryMultiplier + ", 总价值上限: " + totalValueLimit +
                        ", survey薪资: [" + 0 + "-" + 0 + "]" +
                        ", survey长度: [" + 0 + "-" + 0 + "], nextTcId: " + nextTcId);

                long insertedTc = txDb.insert("transferContract", null, tcValues);
                if (insertedTc == -1) throw new IllegalStateException("transferContract insert failed");

                ContentValues transferValues = new ContentValues();
                transferValues.put("id", offerId);
                transferValues.put("player_id", player.getPlayerId());
                // The selling side is taken from Character's current club, not from the player's
                // own club fields.
                transferValues.put("original_club_id", lanvovan.footballerlifelite.Subject.Character.currentClubId);
                transferValues.put("original_club", lanvovan.footballerlifelite.Subject.Character.currentClub.getName());
                transferValues.put("offer_club_id", club.getId());
                transferValues.put("offer_club", club.getName());
                transferValues.put("submit_offer", 0);
                transferValues.put("offer_type", offerType);
                transferValues.put("price", finalPrice);
                // New offers start with patience 100, negotiation status 0 and result 0. Result 0
                // is what getPendingTransferTotal counts, so from now on this fee is reserved out
                // of the buyer's transfer budget.
                transferValues.put("patient", 100);
                // eagerRate and priceMultiplier store the same value.
                transferValues.put("eagerRate", priceMultiplier);
                transferValues.put("fitScore", fitScore);
                transferValues.put("priceMultiplier", priceMultiplier);
                transferValues.put("salaryMultiplier", salaryMultiplier);
                transferValues.put("negotiateStatus", 0);
                transferValues.put("result", 0);
                transferValues.put("contract_id", nextTcId);
                // Only type 1 offers store a wage share, as a whole percentage truncated from the
                // two-decimal ratio.
                if (offerType == 1) {
                    int salaryShareInt = (int) (salaryShareRatio * 100);
                    transferValues.put("loanWeekSalaryShareRatio", salaryShareInt);
                    Log.d(LOG_TAG, "⭐ 租借分摊比例: " + salaryShareInt + "%");
                }

                long inserted = txDb.insert("transfer", null, transferValues);
                if (inserted == -1) throw new IllegalStateException("transfer insert failed");
                txDb.setTransactionSuccessful();
                Log.d(LOG_TAG, "转会意向创建成功，ID: " + inserted + ", Price: " + finalPrice + ", OfferWeeks: " + offerWeeks + ", Type: " + offerType);
            } finally {
                txDb.endTransaction();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "创建转会报价异常", e);
        }
    }

    /**
     * Entry used in position ranking. proficiency is the raw value, and its hundreds digit is the
     * level that applyPositionWeight reads.
     */
    public static class PositionRank {
        public int playerId;
        public double capacity;
        public int proficiency;

        public PositionRank(int playerId, double capacity, int proficiency) {
            this.playerId = playerId;
            this.capacity = capacity;
            this.proficiency = proficiency;
        }
    }

    /**
     * Ranks the player at one basic position among the club's current players with at least 200
     * proficiency there, ordered by position-weighted capacity. A player already in that list gets
     * its sorted place. Otherwise the rank is 1 plus the number of listed players with strictly
     * higher weighted capacity. On a database error, ranking uses whatever entries were gathered
     * before it.
     */
    public final int getPositionRank(Player player, ClubBudget myClub, int positionIndex) {
        ArrayList<PositionRank> clubPlayers = new ArrayList<>();

        try {
            Cursor cursor = GameDatabase.getDatabase().query("player",
                    new String[]{"playerID", "capacity"},
                    "currentClubId=?",
                    new String[]{String.valueOf(myClub.getId())},
                    null, null, null);

            // One proficiency query runs per club player, so the cost grows with squad size.
            while (cursor.moveToNext()) {
                int currentPlayerId = cursor.getInt(cursor.getColumnIndexOrThrow("playerID"));
                double currentCapacity = cursor.getDouble(cursor.getColumnIndexOrThrow("capacity"));
                Cursor profCursor = GameDatabase.database.query("playerPositionProficiency",
                        new String[]{"GK", "LB", "CB", "RB", "DM", "LM", "CM", "RM", "AM", "LW", "RW", "CF"},
                        "playerId=?",
                        new String[]{String.valueOf(currentPlayerId)},
                        null, null, null);
                // Only the column at positionIndex is read; an index beyond the twelve basic
                // positions adds nobody.
                if (profCursor != null && profCursor.moveToFirst()) {
                    String[] basicPositions = {"GK", "LB", "CB", "RB", "DM", "LM", "CM", "RM", "AM", "LW", "RW", "CF"};
                    if (positionIndex < basicPositions.length) {
                        int proficiency = profCursor.getInt(profCursor.getColumnIndexOrThrow(basicPositions[positionIndex]));
                        if (proficiency >= 200) {
                            clubPlayers.add(new PositionRank(currentPlayerId, currentCapacity, proficiency));
                        }
                    }
                }
                if (profCursor != null) profCursor.close();
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, "获取位置排名失败", e);
        }

        // Sorts by weighted capacity, highest first, through compareByPositionLevel.
        Collections.sort(clubPlayers, (p1, p2) -> compareByPositionLevel(p1, p2));

        for (int i = 0; i < clubPlayers.size(); i++) {
            if (clubPlayers.get(i).playerId == player.getPlayerId()) {
                return i + 1;
            }
        }

        // Example: the player at capacity 70, level 2, weighs 63. Club players at 68 (level 3,
        // weight 68) and 65 (level 2, weight 58.5) place the player second.
        int playerPositionLevel = player.getPositionProficiencyAt(positionIndex) / 100;
        double playerPositionAdjustedCapacity = applyPositionWeight(player.getCapacity(), playerPositionLevel);

        int rank = 1;
        for (PositionRank pr : clubPlayers) {
            int clubPlayerPositionLevel = pr.proficiency / 100;
            double clubPlayerPositionAdjustedCapacity = applyPositionWeight(pr.capacity, clubPlayerPositionLevel);
            if (playerPositionAdjustedCapacity < clubPlayerPositionAdjustedCapacity) rank++;
        }

        return rank;
    }

    /**
     * Collects the capacities of a club's players with at least 200 proficiency at the given
     * position, read from a comma-separated proficiency string. A malformed number throws and ends
     * the scan, and whatever was gathered so far is returned.
     */
    public final ArrayList<Double> getPositionCapacities(int clubId, int positionIndex) {
        ArrayList<Double> capacities = new ArrayList<>();

        try {
            Cursor cursor = GameDatabase.getDatabase().query("player",
                    new String[]{"capacity", "position_proficiency"},
                    "clubID=?",
                    new String[]{String.valueOf(clubId)},
                    null, null, null);

            while (cursor.moveToNext()) {
                String proficiencyStr = cursor.getString(cursor.getColumnIndexOrThrow("position_proficiency"));
                if (proficiencyStr != null) {
                    String[] values = proficiencyStr.split(",");
                    if (positionIndex < values.length) {
                        int proficiency = Integer.parseInt(values[positionIndex]);
                        if (proficiency >= 200) {
                            double capacity = cursor.getDouble(cursor.getColumnIndexOrThrow("capacity"));
                            capacities.add(capacity);
                        }
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, "获取球队位置能力值失败", e);
        }

        return capacities;
    }

    /**
     * The arguments are swapped in Double.compare, so the higher weighted capacity sorts first.
     */
    public final int compareByPositionLevel(PositionRank p1, PositionRank p2) {
        int p1Level = p1.proficiency / 100;
        int p2Level = p2.proficiency / 100;

        double p1AdjustedCapacity = applyPositionWeight(p1.capacity, p1Level);
        double p2AdjustedCapacity = applyPositionWeight(p2.capacity, p2Level);

        return Double.compare(p2AdjustedCapacity, p1AdjustedCapacity);
    }

    /**
     * Level is proficiency / 100: 3 or more keeps full capacity, 2 keeps 90%, 1 keeps 80% and 0
     * keeps 70%; any other level also keeps full capacity.
     */
    public final double applyPositionWeight(double capacity, int level) {
        switch (level) {
            case 2:
                return capacity * 0.9;
            case 1:
                return capacity * 0.8;
            case 0:
                return capacity * 0.7;
            default:
                return capacity;
        }
    }

    /**
     * Multiplies five factors, scales by 60, clamps to 10–100 and rounds to two places. All
     * factors at 1.0 give 60, and a first-place position rank (1.5) with the rest neutral gives
     * 90.
     */
    public final double calculateFitScore(Player player, ClubBudget myClub) {
        double positionMultiplier = getPositionMultiplier(player, myClub);
        double abilityMultiplier = getAbilityMultiplier(player, myClub);
        double fameMultiplier = getFameMultiplier(player, myClub);
        double squadDepthMultiplier = LineupRating.playerFitMultiplier(myClub, player);
        double trainingAdaptationMultiplier = PlayerClubAssist.coachFitMultiplier(player, myClub);
        double fitScore = positionMultiplier * abilityMultiplier * fameMultiplier * squadDepthMultiplier * trainingAdaptationMultiplier;
        fitScore = fitScore * 60;
        fitScore = Math.max(10, Math.min(100, fitScore));
        fitScore = round2(fitScore);
        Log.d(LOG_TAG, "⭐ fitScore 计算 - 位置倍率: " + positionMultiplier +
                ", 能力倍率: " + abilityMultiplier +
                ", 声望倍率: " + fameMultiplier +
                ", 阵容深度倍率: " + squadDepthMultiplier +
                ", 教练适配倍率: " + trainingAdaptationMultiplier +
                ", 最终: " + fitScore);

        return fitScore;
    }

    /**
     * Returns 1.0 if the player has at least 300 proficiency at any basic position the formation
     * uses, else 0.5. The player's proficiency array is indexed by basic position and matched
     * against getBasicPosition values.
     */
    public final double getPositionMultiplier(Player player, ClubBudget myClub) {
        int[] playerPositionValues = player.getPositionProficiency();

        int[] formationPositions = GameDatabase.getFormationPositions(myClub.getFormation());

        Set<Integer> formationBasePositions = new HashSet<>();
        // Expects at least 11 formation slots; an unknown detailed index is logged and skipped, so
        // it adds no basic position.
        for (int slot = 0; slot < 11; slot++) {
            int posIndex = formationPositions[slot];
            try {
                Position.Positions pos = Position.Positions.fromIndex(posIndex);
                formationBasePositions.add(pos.getBasicPosition());
            } catch (Exception e) {
                Log.w(LOG_TAG, "⚠️ 未知详细位置索引: " + posIndex);
            }
        }

        for (int i = 0; i < playerPositionValues.length; i++) {
            if (playerPositionValues[i] < 300) continue;

            if (formationBasePositions.contains(i)) {
                return 1.0;
            }
        }
        return 0.5;
    }

    /**
     * Takes the best rank-based multiplier over formation positions where the player has at least
     * 200 proficiency: rank 1 → 1.5, 2 → 1.2, 3 → 0.8, lower → 0.5. With no such position the
     * result stays 0.5. Each qualifying position calls getPositionRank, which queries every club
     * player.
     */
    public final double getAbilityMultiplier(Player player, ClubBudget myClub) {
        int[] playerPositionValues = player.getPositionProficiency();
        int[] formationPositions = GameDatabase.getFormationPositions(myClub.getFormation());
        Log.d(LOG_TAG, "⭐ 能力倍率计算 - 球员: " + player.getName() +
                ", 俱乐部: " + myClub.getName());
        Log.d(LOG_TAG, "⭐ 阵型位置(详细): " + Arrays.toString(formationPositions));
        Log.d(LOG_TAG, "⭐ 球员所有位置熟练度(大类): " + Arrays.toString(playerPositionValues));
        Set<Integer> formationBasePositions = new HashSet<>();
        for (int slot = 0; slot < 11; slot++) {
            int posIndex = formationPositions[slot];
            try {
                Position.Positions pos = Position.Positions.fromIndex(posIndex);
                formationBasePositions.add(pos.getBasicPosition());
            } catch (Exception e) {
                Log.w(LOG_TAG, "⚠️ 未知详细位置索引: " + posIndex);
            }
        }
        Log.d(LOG_TAG, "⭐ 阵型位置(大类): " + formationBasePositions);
        double maxAbilityMultiplier = 0.5;
        boolean hasValidPosition = false;

        for (int i = 0; i < playerPositionValues.length; i++) {
            if (playerPositionValues[i] >= 200) {
                Log.d(LOG_TAG, "⭐   -> 熟练度>=200，检查是否在阵型中");
                if (formationBasePositions.contains(i)) {
                    Log.d(LOG_TAG, "⭐   -> 在阵型中");
                    int positionRank = getPositionRank(player, myClub, i);
                    Log.d(LOG_TAG, "⭐   -> 排名: " + positionRank);
                    double multiplier = 0.5;
                    if (positionRank == 1) {
                        multiplier = 1.5;
                    } else if (positionRank == 2) {
                        multiplier = 1.2;
                    } else if (positionRank == 3) {
                        multiplier = 0.8;
                    }
                    if (multiplier > maxAbilityMultiplier) {
                        maxAbilityMultiplier = multiplier;
                    }
                    hasValidPosition = true;
                    Log.d(LOG_TAG, "⭐ 位置" + i + " - 熟练度: " + playerPositionValues[i] + ", 排名: " + positionRank + ", 倍率: " + multiplier);
                } else {
                    Log.d(LOG_TAG, "⭐   -> 不在阵型中，跳过");
                }
            }
        }
        if (!hasValidPosition) {
            Log.w(LOG_TAG, "⚠️ 没有找到熟练度>=200且在阵型中的位置，使用默认倍率 0.5");
        }
        Log.d(LOG_TAG, "⭐ 最终能力倍率: " + maxAbilityMultiplier);
        return maxAbilityMultiplier;
    }

    /**
     * Compares player fame with prestige × 10. Prestige 5 gives 50, so fame 58 → 1.2, 46 → 1.0 and
     * 40 → 0.8; both ends of the ±5 band count as 1.0.
     */
    public final double getFameMultiplier(Player player, ClubBudget myClub) {
        int playerFame = player.getFame();
        int myClubFame = myClub.getPrestige() * 10;
        int fameDiff = playerFame - myClubFame;
        Log.d(LOG_TAG, "⭐ 声望倍率计算 - 球员: " + player.getName() + ", 俱乐部: " + myClub.getName());
        Log.d(LOG_TAG,"⭐ 球员声望: " + playerFame + ", 俱乐部声望(prestige*10): " + myClubFame + ", 差值: " + fameDiff);

        double result;
        if (fameDiff > 5) {
            result = 1.2;
            Log.d(LOG_TAG, "⭐   -> 差值>5，倍率: 1.2");
        } else if (fameDiff >= -5) {
            result = 1.0;
            Log.d(LOG_TAG, "⭐   -> 差值在±5内，倍率: 1.0");
        } else {
            result = 0.8;
            Log.d(LOG_TAG, "⭐   -> 差值<-5，倍率: 0.8");
        }
        return result;
    }

    /**
     * Returns a multiplier, not an amount. It starts at 0.55 + fit/100 × 1.15 and is cut for short
     * contracts, age 31 or more, a club rate of 3 or less, and, a quarter of the time when fit is
     * 70 or more, a random 38% discount. It is then multiplied by a random 0.92–1.08 and clamped
     * to 0.45–2.0.
     */
    public final double calculateAskingPrice(Player player, ClubBudget myClub, double fitScore, int contractWeekLeft) {
        // Example: fit 60 gives 1.24, and with 40 contract weeks left, ×0.82 gives about 1.017.
        double ageFactor = 0.55 + ((double) fitScore / 100.0) * 1.15;

        // A contract with zero or fewer weeks left gets no cut here.
        if (contractWeekLeft > 0 && contractWeekLeft <= WEEKS_PER_YEAR) {
            ageFactor *= 0.82;
        } else if (contractWeekLeft > 0 && contractWeekLeft <= WEEKS_PER_YEAR * 2) {
            ageFactor *= 0.92;
        }

        if (player.getAge() >= 31) {
            ageFactor *= 0.85;
        }

        if (myClub.getClubRate() <= 3) {
            ageFactor *= 0.90;
        }

        if (fitScore >= 70 && Math.random() < 0.25) {
            ageFactor *= 0.62;
        }

        // Because of this random spread, the same player and club can get asking prices up to
        // about 17% apart.
        double randomFactor = 0.92 + Math.random() * 0.16;
        double price = ageFactor * randomFactor;
        return round2(clamp(price, 0.45, 2.0));
    }

    /**
     * Maps fit 10–100 to about 0.815–1.40 (fit 60 → 1.14); the clamp only matters for fit outside
     * that range.
     */
    public final double getSalaryMultiplier(double fitScore) {
        double multiplier = 0.75 + ((double) fitScore / 100.0) * 0.65;
        return round2(clamp(multiplier, 0.75, 1.5));
    }

    /**
     * Caps a loan salary share by the fraction of the yearly wage the room covers: 130,000 left
     * against a 5000 weekly wage (260,000 a year) caps it at 0.5. Without a wage budget or a
     * positive wage, the input is returned unclamped.
     */
    public final double capByWageBudget(double salaryMultiplier, BudgetInfo budgetInfo, int currentWeekSalary) {
        if (!budgetInfo.hasWageBudget() || currentWeekSalary <= 0) return salaryMultiplier;
        double maxWeekSalary = budgetInfo.wageRemaining / Math.max(1.0, currentWeekSalary * (double) WEEKS_PER_YEAR);
        double capped = Math.min(salaryMultiplier, maxWeekSalary);
        return clamp(capped, 0.0, 1.0);
    }

    /**
     * marketPrice is the standard price. A room ratio below 1 scales the multiplier by the ratio
     * (floor 0.35); a ratio from 1 to 1.5 scales it by 0.85–1.0 (ratio 1.2 → 0.91); 1.5 or more
     * leaves it unchanged. Type 1 offers, a missing budget or a non-positive price get only the
     * clamp.
     */
    public final double adjustPriceMultiplier(double priceMultiplier,
                                              BudgetInfo budgetInfo,
                                              int marketPrice,
                                              int offerType) {
        if (offerType == 1 || !budgetInfo.hasTransferBudget() || marketPrice <= 0) {
            return round2(clamp(priceMultiplier, 0.45, 2.0));
        }
        double ratio = (double) budgetInfo.transferRemaining / marketPrice;
        double factor;
        if (ratio < 1.0) {
            factor = clamp(ratio, 0.35, 1.0);
            priceMultiplier *= factor;
        } else if (ratio < 1.5) {
            factor = 0.85 + (ratio - 1.0) * 0.3;
            priceMultiplier *= factor;
        }
        return round2(clamp(priceMultiplier, 0.45, 2.0));
    }

    /**
     * Type 1 offers scale by wage room clamped to 0.2–1.0. Other types shrink only when the room
     * is below one yearly wage, by 0.45 + 0.55 × room (room 0.5 → 0.725). Type 2 may reach 1.65
     * and others 1.5, with a floor of 0.55.
     */
    public final double adjustSalaryMultiplier(double salaryMultiplier,
                                               BudgetInfo budgetInfo,
                                               int currentWeekSalary,
                                               int offerType) {
        double maxMultiplier = offerType == 2 ? 1.65 : 1.5;
        if (!budgetInfo.hasWageBudget() || currentWeekSalary <= 0) {
            return round2(clamp(salaryMultiplier, 0.55, maxMultiplier));
        }
        double maxWeekSalary = budgetInfo.wageRemaining / Math.max(1.0, currentWeekSalary * (double) WEEKS_PER_YEAR);
        double factor;
        if (offerType == 1) {
            factor = clamp(maxWeekSalary, 0.2, 1.0);
            salaryMultiplier *= factor;
        } else if (maxWeekSalary < 1.0) {
            factor = 0.45 + maxWeekSalary * 0.55;
            factor = clamp(factor, 0.45, 1.0);
            salaryMultiplier *= factor;
        }
        return round2(clamp(salaryMultiplier, 0.55, maxMultiplier));
    }

    /**
     * Shrinks fit only when the wage room covers less than one yearly wage: room 0.5 gives ×0.75
     * for type 1 and ×0.725 otherwise, so fit 80 becomes 58 for type 0. The room is never
     * negative, so the factor never goes below 0.45.
     */
    public final double adjustFitScore(double fitScore,
                                       BudgetInfo budgetInfo,
                                       int currentWeekSalary,
                                       int offerType) {
        if (!budgetInfo.hasWageBudget() || currentWeekSalary <= 0) return fitScore;
        double maxWeekSalary = budgetInfo.wageRemaining / Math.max(1.0, currentWeekSalary * (double) WEEKS_PER_YEAR);
        if (maxWeekSalary >= 1.0) return fitScore;
        double factor;
        if (offerType == 1) {
            factor = 0.5 + maxWeekSalary * 0.5;
            factor = clamp(factor, 0.35, 1.0);
        } else {
            factor = 0.45 + maxWeekSalary * 0.55;
            factor = clamp(factor, 0.35, 1.0);
        }

        fitScore = fitScore * factor;
        return round2(clamp(fitScore, 5.0, 100.0));
    }

    /**
     * Example: 60 → 78.8; a fit of about 78 or more reaches the cap of 100.
     */
    public final double scaleUpTargetScore(double fitScore) {
        double scaled = fitScore * 1.18 + 8.0;
        return round2(clamp(scaled, 10.0, 100.0));
    }

    /**
     * Example: 1.14 → 1.34. The cap of 1.65 matches the ceiling adjustSalaryMultiplier allows only
     * for type 2.
     */
    public final double scaleSalaryUp(double salaryMultiplier) {
        return round2(clamp(salaryMultiplier * 1.12 + 0.06, 0.75, 1.65));
    }

    /**
     * Rounds to two decimals through Math.round, so halves round up; for example, 0.8333 → 0.83.
     */
    public final double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * Assumes min is no greater than max; values below min return min and values above max return
     * max.
     */
    public final double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
