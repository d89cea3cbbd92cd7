/*
 * Keeps stat deltas in static fields shared by all callers and applies them to the static
 * Character. reset seeds the pending money map, recomputeMoneyChange folds that map into
 * moneyChange, and applyChanges adds every delta onto Character. computeNetSalary and
 * computeGirlfriendScore return single totals. getExpenses and getEffects test the same conditions
 * with the same amounts as items, so each list sums to the matching total. Instances carry no
 * state, and both constructors do nothing.
 */
package app.squad;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.GameData;
import lanvovan.footballerlifelite.Subject.Girlfriend;

public class StatModifiers {
    public static int moneyChange;
    public static int healthChange;
    public static int fameChange;
    /**
     * Money deltas summed by recomputeMoneyChange; TreeMap keys iterate in string order, and reset
     * keys its seed entry by the week number as text.
     */
    public static TreeMap<String, Integer> pendingDeltas = new TreeMap<>();
    public static TreeMap<Integer, Integer> indexedDeltas = new TreeMap<>();
    public static TreeMap<Integer, Integer> keyedDeltas = new TreeMap<>();
    public static TreeMap<String, Integer> categoryTotals = new TreeMap<>();
    public static double traitScore;
    /**
     * Each array is added slot by slot into the seven relation totals in applyChanges, so an array
     * must have at most seven entries.
     */
    public static TreeMap<String, int[]> relationBonuses = new TreeMap<>();
    public static int happinessChange;
    public static int matchStatusChange;
    public static int staminaChange;
    public static int currentWeek = 1;

    public StatModifiers() {
    }

    public StatModifiers(int ignored) {
    }

    /**
     * Replaces the maps rather than clearing them. It seeds one -200 entry for the current week
     * and zeroes moneyChange directly, so moneyChange reads -200 only after recomputeMoneyChange
     * runs.
     */
    public static void reset() {
        StatModifiers.pendingDeltas = new TreeMap<>();
        StatModifiers.pendingDeltas.put(String.valueOf(currentWeek), -200);
        StatModifiers.relationBonuses = new TreeMap<>();
        StatModifiers.moneyChange = 0;
    }

    /**
     * Starts from zero on each call so repeated calls don't accumulate. Each matching trait adds
     * or subtracts 0.5, and duplicates count every time; one of each gives 0.0. With no girlfriend
     * the score stays 0.0.
     */
    public static void applyTraitScore() {
        traitScore = 0.0;
        if (GameData.girlfriend == null) {
            return;
        }
        for (String trait : GameData.girlfriend.getTraits()) {
            switch (trait) {
                case "表现欲": {
                    traitScore += 0.5;
                    break;
                }
                case "贤内助": {
                    traitScore -= 0.5;
                    break;
                }
            }
        }
    }

    public static double getTraitScore() {
        return traitScore;
    }

    public static void setMoneyChange(int moneyChange) {
        StatModifiers.moneyChange = moneyChange;
    }

    public static double getMissingScore() {
        return -1.0;
    }

    public void applyChanges() {
        Character.money += (double)moneyChange;
        Character.health += (double)healthChange;
        Character.fame += (double)fameChange;
        // Seven zeroed slots collect the summed relation bonuses before they touch Character, so
        // clamping happens once per attribute, not once per bonus.
        int[] acc = new int[]{0, 0, 0, 0, 0, 0, 0};
        for (int[] increments : relationBonuses.values()) {
            for (int j = 0; j < increments.length; ++j) {
                acc[j] = acc[j] + increments[j];
            }
        }
        // Indexes acc by attribute position, so the attribute array must have at most seven
        // entries.
        for (int i = 0; i < Character.getRelationAttributes().length; ++i) {
            Character.getRelationAttributes()[i] = Character.getRelationAttributes()[i] + acc[i];
            // Clamps to 0..10000 after adding; for example 9990 + 25 gives 10000, and 10 - 40
            // gives 0.
            Character.getRelationAttributes()[i] = Math.max(0, Math.min(10000, Character.getRelationAttributes()[i]));
        }
        // Happiness is capped at 100 after the add; no lower bound is applied here.
        if ((Character.happiness += (double)StatModifiers.happinessChange) > 100.0) {
            Character.happiness = 100.0;
        }
        Character.matchStatus += matchStatusChange;
        Character.setCurrentStamina(Character.getCurrentStamina() + staminaChange);
    }

    /**
     * Sums every category value as a double; an empty map yields 0.0.
     */
    public static double getCategoryTotal() {
        double total = 0.0;
        for (Map.Entry<String, Integer> entry : categoryTotals.entrySet()) {
            total = (double)total + (double)entry.getValue().intValue();
        }
        return total;
    }

    /**
     * Starts from the contract's weekly salary and subtracts a social cost when girlfriend search
     * is on. It then shifts the result by 0.1% of current money per spending or saving trait. For
     * example, fame 12.34 gives 246.8, truncated to 246, and money 50000 moves the result by 50
     * per trait.
     */
    public static double computeNetSalary() {
        double salary = 0.0;
        salary += Character.contract.getWeekSalary();
        if (GameData.isGirlfriendSearchEnabled) {
            // The int cast truncates toward zero before subtracting, matching the int amount in
            // getExpenses.
            salary -= (double)((int)(Character.fame * 20.0));
        }
        if (GameData.girlfriend != null) {
            for (String trait : GameData.girlfriend.getTraits()) {
                switch (trait) {
                    case "大手大脚": {
                        salary -= (double)Character.money * 0.001;
                        break;
                    }
                    case "理财高手": {
                        salary += (double)Character.money * 0.001;
                    }
                }
            }
        }
        return salary;
    }

    /**
     * Adds 1.0 when no match was played this week. It subtracts 0.5 when there is neither a
     * girlfriend nor a search. It adds affection times 0.01, so affection 80 gives 0.8. Each trait
     * contributes ±0.5 or ±1.0, and the honeymoon adds 1.0. The trait that depends on search gives
     * -0.5 while searching and +0.5 otherwise.
     */
    public static double computeGirlfriendScore() {
        double score = 0.0;
        if (!GameData.hasParticipatedInMatchThisWeek) {
            score += 1.0;
        }
        if (!GameData.isGirlfriendSearchEnabled && GameData.girlfriend == null) {
            score -= 0.5;
        }
        if (GameData.girlfriend != null) {
            score += (double)GameData.girlfriend.getAffectionLevel() * 0.01;
        }
        if (GameData.girlfriend != null) {
            for (String trait : GameData.girlfriend.getTraits()) {
                switch (trait) {
                    case "专一": {
                        if (GameData.isGirlfriendSearchEnabled) {
                            score -= 0.5;
                            break;
                        }
                        score += 0.5;
                        break;
                    }
                    case "热情": {
                        score += 1.0;
                        break;
                    }
                    case "冷淡": {
                        score -= 1.0;
                    }
                }
            }
        }
        if (GameData.girlfriend != null && GameData.girlfriend.isInHoneymoon()) {
            score += 1.0;
        }
        return score;
    }

    /**
     * Lists one labelled entry per contribution in computeGirlfriendScore, in the same order and
     * with the same amounts, so the amounts sum to that score.
     */
    public static ArrayList<Effect> getEffects() {
        ArrayList<Effect> effects = new ArrayList<>();
        if (!GameData.hasParticipatedInMatchThisWeek) {
            effects.add(new Effect("\u6bcf\u5468\u6062\u590d", 1.0));
        }
        if (!GameData.isGirlfriendSearchEnabled && GameData.girlfriend == null) {
            effects.add(new Effect("\u672a\u5bfb\u627e\u4f34\u4fa3", -0.5));
        }
        if (GameData.girlfriend != null) {
            double significance = (double)GameData.girlfriend.getAffectionLevel() * 0.01;
            effects.add(new Effect("\u62e5\u6709\u6b63\u5f0f\u5973\u53cb(\u57fa\u7840)", significance));
        }
        if (GameData.girlfriend != null) {
            for (String trait : GameData.girlfriend.getTraits()) {
                switch (trait) {
                    case "专一": {
                        if (GameData.isGirlfriendSearchEnabled) {
                            effects.add(new Effect("\u5973\u53cb\u7279\u6027[\u4e13\u4e00]", -0.5));
                            break;
                        }
                        effects.add(new Effect("\u5973\u53cb\u7279\u6027[\u4e13\u4e00]", 0.5));
                        break;
                    }
                    case "热情": {
                        effects.add(new Effect("\u5973\u53cb\u7279\u6027[\u70ed\u60c5]", 1.0));
                        break;
                    }
                    case "冷淡": {
                        effects.add(new Effect("\u5973\u53cb\u7279\u6027[\u51b7\u6de1]", -1.0));
                    }
                }
            }
        }
        if (GameData.girlfriend != null && GameData.girlfriend.isInHoneymoon()) {
            effects.add(new Effect("\u70ed\u604b\u671f\u52a0\u6210", 1.0));
        }
        return effects;
    }

    /**
     * Always returns exactly one fixed entry of -1.0, independent of game state.
     */
    public static ArrayList<Effect> getRosterEffects() {
        ArrayList<Effect> effects = new ArrayList<>();
        effects.add(new Effect("\u8fdb\u5165\u6bd4\u8d5b\u5927\u540d\u5355", -1.0));
        return effects;
    }

    /**
     * Itemises computeNetSalary: the salary first, then the negated social cost, then one signed
     * entry per money trait. The amounts add up to the same net value.
     */
    public static ArrayList<Expense> getExpenses() {
        ArrayList<Expense> expenses = new ArrayList<>();
        expenses.add(new Expense("\u5468\u85aa", Character.contract.getWeekSalary()));
        if (GameData.isGirlfriendSearchEnabled) {
            expenses.add(new Expense("\u793e\u4ea4\u82b1\u9500", -((int)(Character.fame * 20.0))));
        }
        if (GameData.girlfriend != null) {
            for (String trait : GameData.girlfriend.getTraits()) {
                switch (trait) {
                    case "大手大脚": {
                        double spendingCost = (double)Character.money * 0.001;
                        expenses.add(new Expense("\u5973\u53cb\u7279\u6027[\u5927\u624b\u5927\u811a]", -spendingCost));
                        break;
                    }
                    case "理财高手": {
                        double investmentGain = (double)Character.money * 0.001;
                        expenses.add(new Expense("\u5973\u53cb\u7279\u6027[\u7406\u8d22\u9ad8\u624b]", investmentGain));
                    }
                }
            }
        }
        return expenses;
    }

    /**
     * Age 21 or less returns 5, 22 to 25 returns 3, and older returns 1.
     */
    public static int getAgeMultiplier() {
        if (Character.age <= 21) {
            return 5;
        }
        if (Character.age <= 25) {
            return 3;
        }
        return 1;
    }

    public static class Expense {
        public String label;
        public double amount;

        public Expense(String label, double amount) {
            this.label = label;
            this.amount = amount;
        }
    }

    public static class Effect {
        public String label;
        public double amount;

        public Effect(String label, double amount) {
            this.label = label;
            this.amount = amount;
        }
    }

    /**
     * Rebuilds moneyChange from scratch, so calling it twice doesn't double-count. An empty map
     * yields 0.
     */
    public void recomputeMoneyChange() {
        moneyChange = 0;
        for (Map.Entry<String, Integer> entry : pendingDeltas.entrySet()) {
            int amt = entry.getValue();
            moneyChange += amt;
        }
    }
}
