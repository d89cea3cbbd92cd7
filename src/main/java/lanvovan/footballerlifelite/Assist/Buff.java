/*
 * Holds the shared, static weekly modifiers for the player in Character and GameData, and computes
 * each week's money, relation, happiness, stamina and scandal effects from them. moneyBuff and
 * relationBuff are keyed pools of per-week amounts: update() sums the money pool into a private
 * total, which addBuff() later adds to Character together with the summed relation deltas and the
 * flat boost fields. initialize() clears both pools and reseeds the living-expense entry. The
 * happiness and money calculators each have a matching item-list method for display that must
 * apply the same conditions and amounts, so both sides have to change together.
 */
package lanvovan.footballerlifelite.Assist;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.GameData;

public class Buff {
    /**
     * Weekly money amounts keyed by source; only the total matters, because update() adds every
     * value regardless of key.
     */
    public static TreeMap<String, Integer> moneyBuff = new TreeMap<>();
    public static TreeMap<Integer, Integer> healthBuff = new TreeMap<>();
    public static TreeMap<Integer, Integer> famousBuff = new TreeMap<>();
    public static TreeMap<String, Integer> staminaBuff = new TreeMap<>();

    /**
     * Each array holds per-attribute weekly deltas in hundredths, so a summed 150 adds 1.5 to that
     * relation attribute; arrays longer than seven entries would overrun the accumulator in
     * addBuff().
     */
    public static TreeMap<String, int[]> relationBuff = new TreeMap<>();//每周关系值变化: 总和/100

    /** 幸福度额外加值 */
    public static int happinessBoost = 0;
    /** 比赛状态额外加值 */
    public static int matchStatusBoost = 0;
    /** 体力额外加值 */
    public static int staminaBoost = 0;
    /** 绯闻概率修正系数（受女友特性影响）*/
    public static double scandalProbabilityModifier = 0;

    //每周：金钱buff合计
    private static int money = 0;

    /**
     * Stored in moneyBuff as the string form of this number, because moneyBuff uses String keys.
     */
    public static int WEEKLY_LIVING_EXPENSE = 1;//每周生活开销在moneyBuff中的键

    /**
     * Tiers by age: 21 or younger gives 5, 22 to 25 gives 3, and 26 or older gives 1.
     */
    public static int trainingCorrection() {
        if (Character.age <= 21) {
            return 5;
        } else if (Character.age <= 25) {
            return 3;
        } else {
            return 1;
        }
    }

    public void update() {
        //汇总所有金钱buff
        money = 0;
        for (Map.Entry<String, Integer> entry : moneyBuff.entrySet()) {
            int buff = entry.getValue();
            money += buff;
        }
    }

    public static void initialize() {
        //重置金钱与关系buff
        moneyBuff = new TreeMap<>();
        // Seeds the pool with a fixed weekly cost of -200, so right after initialization the
        // weekly money total is -200 once update() runs.
        moneyBuff.put(String.valueOf(WEEKLY_LIVING_EXPENSE), -200);
        relationBuff = new TreeMap<>();
        money = 0;
    }

    /**
     * Overrides the total directly; a later update() call will replace it with the pool sum again.
     */
    public static void setMoney(int money) {
        Buff.money = money;
    }

    public void addBuff() {
        //金钱
        Character.money += money;
        //关系
        int[] relationChange = new int[]{0, 0, 0, 0, 0, 0, 0};
        for (int[] buff : relationBuff.values()) {
            for (int i = 0; i < buff.length; i++) {
                relationChange[i] += buff[i];
            }
        }
        for (int i = 0; i < Character.getRelationAttributes().length; i++) {
            // Dividing by 100.0 converts the summed hundredths into attribute points, for example
            // buffs of 150 and -50 in slot 0 give +1.0.
            Character.getRelationAttributes()[i] += (relationChange[i] / 100.0);
            // Keeps each relation attribute within 0 to 10000 after the change.
            Character.getRelationAttributes()[i] = Math.max(0, Math.min(10000, Character.getRelationAttributes()[i]));
        }
        // 幸福度影响
        Character.happiness += happinessBoost;
        // Happiness is capped at 100 after the boost is added.
        if (Character.happiness > 100) Character.happiness = 100.0;
        // 比赛状态影响
        Character.matchStatus += matchStatusBoost;
        // 体力影响
        Character.setCurrentStamina(Character.getCurrentStamina() + staminaBoost);
    }

    /**
     * Adds up every stamina entry regardless of key and returns 0.0 when the map is empty.
     */
    public static double getStaminaBuffSum() {
        double sum = 0.0;
        for (Map.Entry<String, Integer> entry : staminaBuff.entrySet()) {
            sum += entry.getValue();
        }
        return sum;
    }

     // ==================== 幸福度计算 ====================
     public static double calculateHappinessChangeForMatch() {
         // Being on a match squad always costs exactly 1.0 happiness; getHappinessChangeItems()
         // shows the same amount.
         double change = 0;

         // 进入比赛大名单固定减少幸福度
         return change - 1.0;
     }

     /**
      * 计算每周幸福度变化
      */
     public static double calculateWeeklyHappinessChange() {
          // Builds the change as a sum of independent terms; for example, with no match this week,
          // a girlfriend with affection 80, the "热情" trait and the honeymoon active, the result is
          // 1.0 + 0.8 + 1.0 + 1.0 = 3.8.
          double change = 0;
      
          // 如果本周参与了比赛，则每周常规恢复不生效
         if (!GameData.hasParticipatedInMatchThisWeek) {
             change += 1.0;
         }

          // 未开启搜寻伴侣且没有女友时减少幸福度
         if (!GameData.isGirlfriendSearchEnabled && GameData.girlfriend == null) {
             change -= 0.5;
         }

          // 有正式女朋友，按好感度加成（基础加成）
         if (GameData.girlfriend != null) {
             // Affection scales linearly, so each affection point adds 0.01 happiness per week.
             double baseHappinessIncrease = GameData.girlfriend.getAffectionLevel() * 0.01;
            change += baseHappinessIncrease;
         }

          // 女友特性影响
         if (GameData.girlfriend != null) {
             java.util.ArrayList<String> traits = GameData.girlfriend.getTraits();
             // Traits add up, so a list that repeats a trait applies its effect once per
             // occurrence; unlisted traits have no effect here.
             for (String trait : traits) {
                 switch (trait) {
                     case "热情":
                         change += 1.0;
                         break;
                     case "冷淡":
                         change -= 1.0;
                         break;
                     case "专一":
                         // This trait turns from a bonus into a penalty while the partner search
                         // stays on.
                         if (GameData.isGirlfriendSearchEnabled) {
                             change -= 0.5;
                         } else {
                             change += 0.5;
                         }
                         break;
                 }
             }
         }

        // 热恋期加成
        if (GameData.girlfriend != null && GameData.girlfriend.isInHoneymoon()) {
            change += 1.0;
        }

        return change;
     }

     /**
      * 获取进入比赛大名单的幸福度变化项列表（用于UI展示）
      */
     public static java.util.ArrayList<HappinessChangeItem> getHappinessChangeItems() {
         // Must list the same amounts as calculateHappinessChangeForMatch() so the displayed items
         // add up to the applied change.
         java.util.ArrayList<HappinessChangeItem> items = new java.util.ArrayList<>();

        items.add(new HappinessChangeItem("进入比赛大名单", -1.0));

        return items;
     }

     /**
      * HappinessChangeItem 类用于幸福度变化列表展示
      */
     public static class HappinessChangeItem {
         public String reason;
         public double value;

        public HappinessChangeItem(String reason, double value) {
            this.reason = reason;
            this.value = value;
        }
     }

     /**
      * 获取每周幸福度变化项列表（用于UI展示）
      */
     public static java.util.ArrayList<HappinessChangeItem> getWeeklyHappinessChangeItems() {
         // Each branch here repeats a branch of calculateWeeklyHappinessChange(), so the item
         // values always add up to that method's result.
         java.util.ArrayList<HappinessChangeItem> items = new java.util.ArrayList<>();

        // 如果本周参与了比赛，则每周常规恢复不生效
        if (!GameData.hasParticipatedInMatchThisWeek) {
            items.add(new HappinessChangeItem("每周恢复", 1.0));
         }

          // 未开启搜寻伴侣且没有女友时减少幸福度
         if (!GameData.isGirlfriendSearchEnabled && GameData.girlfriend == null) {
             items.add(new HappinessChangeItem("未寻找伴侣", -0.5));
         }

          // 有正式女朋友，按好感度加成（基础加成）
         if (GameData.girlfriend != null) {
             double baseHappinessIncrease = GameData.girlfriend.getAffectionLevel() * 0.01;
            items.add(new HappinessChangeItem("拥有正式女友(基础)", baseHappinessIncrease));
         }

          // 女友特性影响
         if (GameData.girlfriend != null) {
             java.util.ArrayList<String> traits = GameData.girlfriend.getTraits();
             for (String trait : traits) {
                 switch (trait) {
                     case "热情":
                         items.add(new HappinessChangeItem("女友特性[热情]", 1.0));
                         break;
                     case "冷淡":
                         items.add(new HappinessChangeItem("女友特性[冷淡]", -1.0));
                         break;
                     case "专一":
                         if (GameData.isGirlfriendSearchEnabled) {
                             items.add(new HappinessChangeItem("女友特性[专一]", -0.5));
                         } else {
                             items.add(new HappinessChangeItem("女友特性[专一]", 0.5));
                         }
                         break;
                 }
             }
         }

        // 热恋期加成
        if (GameData.girlfriend != null && GameData.girlfriend.isInHoneymoon()) {
            items.add(new HappinessChangeItem("热恋期加成", 1.0));
        }

        return items;
     }

     /**
      * 财富变化项类，用于UI展示周度财富变化明细
      */
     public static class MoneyChangeItem {
         public String reason;  // 变化原因描述
         public double value;   // 变化值（正数表示增加，负数表示减少）

        public MoneyChangeItem(String reason, double value) {
            this.reason = reason;
            this.value = value;
        }
    }

    /**
     * 计算周度财富变化（包含女友特性影响）
     * @return 财富变化总值
     */
    public static double calculateWeeklyMoneyChange() {
        // Starts from the weekly salary and then adds or subtracts the social and trait terms;
        // getMoneyChangeItems() lists the same terms.
        double totalChange = 0;

        // 基础周薪加上
        totalChange += Character.contract.getWeekSalary();

        // 开启搜寻伴侣时产生社交花销
        if (GameData.isGirlfriendSearchEnabled) {
            // The social cost is cast to int after scaling, so fame 12.57 gives 251.4, which
            // becomes 251.
            totalChange -= (int)(Character.fame * 20);
        }

        // 女友特性影响
        if (GameData.girlfriend != null) {
            java.util.ArrayList<String> traits = GameData.girlfriend.getTraits();
            for (String trait : traits) {
                switch (trait) {
                    case "理财高手":
                        // 每周增加资产的0.1%
                        totalChange += (Character.money * 0.001);
                        break;
                    case "大手大脚":
                        // 每周减少资产的0.1%
                        totalChange -= (Character.money * 0.001);
                        break;
                    default:
                        break;
                }
            }
        }

        return totalChange;
    }

    /**
     * 获取财富变化项列表，用于UI展示
     * @return 包含所有财富变化项的列表
     */
    public static java.util.ArrayList<MoneyChangeItem> getMoneyChangeItems() {
        // Each item repeats one term of calculateWeeklyMoneyChange(), using the same int
        // truncation for the social cost so the breakdown matches the total.
        java.util.ArrayList<MoneyChangeItem> items = new java.util.ArrayList<>();

        // 基础周薪加上
        items.add(new MoneyChangeItem("周薪", Character.contract.getWeekSalary()));

        // 开启搜寻伴侣时产生社交花销
        if (GameData.isGirlfriendSearchEnabled) {
            items.add(new MoneyChangeItem("社交花销", -(int)(Character.fame * 20)));
        }

        // 女友特性影响
        if (GameData.girlfriend != null) {
            java.util.ArrayList<String> traits = GameData.girlfriend.getTraits();
            for (String trait : traits) {
                switch (trait) {
                    case "理财高手":
                        // 每周增加资产的0.1%
                        double plusTreasure = Character.money * 0.001;
                        items.add(new MoneyChangeItem("女友特性[理财高手]", plusTreasure));
                        break;
                    case "大手大脚":
                        // 每周减少资产的0.1%
                        double minusTreasure = Character.money * 0.001;
                        // The amount is negated here so the list shows this trait as a loss.
                        items.add(new MoneyChangeItem("女友特性[大手大脚]", -minusTreasure));
                        break;
                    default:
                        break;
                }
            }
        }

        return items;
    }

    /**
     * 应用女友特性效果
     * 贤内助：绯闻概率修正-0.5
     * 表现欲：绯闻概率修正+0.5
     */
    public static void applyGirlfriendTraitEffects() {
        // Resetting first makes the method give the same result on repeated calls instead of
        // piling up; with both traits present the two 0.5 adjustments cancel to 0.
        scandalProbabilityModifier = 0;

        // 应用女友特性对绯闻概率的影响
        if (GameData.girlfriend != null) {
            java.util.ArrayList<String> traits = GameData.girlfriend.getTraits();
            for (String trait : traits) {
                switch (trait) {
                    case "贤内助":
                        scandalProbabilityModifier -= 0.5;
                        break;
                    case "表现欲":
                        scandalProbabilityModifier += 0.5;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 获取绯闻概率修正值
     * @return 绯闻概率修正值
     */
    public static double getScandalProbabilityModifier() {
        // Returns whatever the last applyGirlfriendTraitEffects() call computed, or 0 before the
        // first call.
        return scandalProbabilityModifier;
    }
}
