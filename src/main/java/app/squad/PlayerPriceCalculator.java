/*
 * Prices a player in two stages: calculateBasePrice scales a capacity figure, read from a
 * piecewise-linear table, by age and contract-length factors, and computeFinalPrice scales that
 * base by a caller-supplied multiplier, a stage-based fee ratio, fame and a random factor.
 * priceWithTier chains the two, while estimatePrice reuses the base with the first relation
 * attribute and fame. The static calculatedCount is shared by all instances: calculateBasePrice
 * logs a start line when it is zero and then increments it, and logSummaryAndReset logs the total
 * and zeroes it, so a batch must end with that call for the next batch to log its start.
 */
package app.squad;

import android.util.Log;

import app.data.GameDatabase;

import lanvovan.footballerlifelite.Subject.Player;

/**
 * 球员身价计算器
 * 负责计算球员的身价，包括基础身价、市场身价等
 */
public class PlayerPriceCalculator {
    // 计数器，记录计算过的球员数量
    public static int calculatedCount = 0;

    public PlayerPriceCalculator() {
    }

    /**
     * The int is ignored; neither constructor sets anything, since all state is static.
     */
    public PlayerPriceCalculator(int i) {
    }

    /**
     * 重置计数器，在开始新的批量计算前调用
     */
    public static void resetCount() {
        calculatedCount = 0;
    }

    /**
     * 记录批量计算结束
     */
    public static void logSummaryAndReset() {
        // Does nothing when no price was computed since the last reset, so an empty batch logs no
        // summary.
        if (calculatedCount > 0) {
            Log.d("PlayerPrice", "--- 身价计算完成，共计算 " + calculatedCount + " 名球员 ---");
            calculatedCount = 0;
        }
    }

    /**
     * 计算球员基础身价<br/>
     * 基于能力值、年龄及合同剩余周数计算
     *
     * @param player 球员对象
     * @return 基础身价
     */
    public int calculateBasePrice(Player player) {
        int age = player.getAge();
        int contractWeeks = GameDatabase.getContractWeeksLeft(player.getPlayerId());
        // 如果计数器为0，说明是批量计算的第一个球员，打印开始日志
        if (calculatedCount == 0) {
            Log.d("PlayerPrice", "--- 开始批量计算身价 ---");
        }
        calculatedCount++;

        // 年龄因子
        double ageFactor;
        // Upper bounds are inclusive: age 18 gives 2.0, 19 gives 1.8, and 34 or more gives 0.3.
        if (age <= 18) {
            ageFactor = 2.0;
        } else if (age <= 23) {
            ageFactor = 1.8;
        } else if (age <= 26) {
            ageFactor = 1.5;
        } else if (age <= 30) {
            ageFactor = 1.0;
        } else if (age <= 33) {
            ageFactor = 0.5;
        } else {
            ageFactor = 0.3;
        }

        // 合同剩余年限因子
        double contractFactor;
        // Integer division truncates, so 1 to 51 weeks give 0 years and 104 to 155 weeks give 2.
        int contractYears = contractWeeks / 52;
        // Exactly 0 weeks is tested first and keeps the neutral 1.0, while 1 to 51 weeks give 0.0,
        // which zeroes the base and yields the minimum of 1 returned below.
        if (contractWeeks == 0) {
            contractFactor = 1.0;
        } else if (contractYears == 0) {
            contractFactor = 0.0;
        } else if (contractYears == 1) {
            contractFactor = 0.6;
        } else if (contractYears == 2) {
            contractFactor = 0.9;
        } else if (contractYears == 3) {
            contractFactor = 1.0;
        } else if (contractYears == 4) {
            contractFactor = 1.1;
        } else if (contractYears >= 5) {
            contractFactor = 1.3;
        } else {
            // Reached only for negative years, that is contractWeeks of -52 or less; -1 to -51
            // weeks truncate to 0 years and get 0.0.
            contractFactor = 1.0;
        }

        // Example: capacity 75 interpolates to 3500, age 25 gives 1.5 and 120 weeks (2 years) give
        // 0.9, so 3500 × 10000 × 1.5 × 0.9 = 47,250,000; the largest possible product, 20000 ×
        // 10000 × 2.0 × 1.3 = 520,000,000, still fits in an int.
        double basePrice = lookupCapacityValue(player.getCapacity()) * 10000 * ageFactor * contractFactor;

        // 设置最小值为1
        return basePrice >= 1 ? (int) basePrice : 1;
    }

    /**
     * 计算球员最终报价（考虑市场因素）
     *
     * @param basePrice       基础身价
     * @param player          球员对象
     * @param priceMultiplier 市场价格系数
     * @param capChangeType   注册阶段
     * @return 最终报价
     */
    public int computeFinalPrice(int basePrice, Player player, double priceMultiplier, int capChangeType) {
        // 根据注册阶段调整
        double feeRatio;
        // Bands are half-open: below 3 gives 0.7, 3 and 4 give 0.8, 5 and 6 give 0.9, 7 and above
        // give 1.0, and negative values fall in the first band.
        if (capChangeType < 3) {
            feeRatio = 0.7;
        } else if (capChangeType < 5) {
            feeRatio = 0.8;
        } else if (capChangeType < 7) {
            feeRatio = 0.9;
        } else {
            feeRatio = 1.0;
        }

        // 名声越高，转会费越高
        // 名声30为基准点，每增加/减少10点，转会费增加/减少约16.7%
        double fameFactor = 1.0 + (player.getFame() - 30) / 60.0;

        // 增加一些随机波动（0.85-1.15），而不是完全固定
        double randomFactor = 0.85 + Math.random() * 0.3;

        // 计算最终报价
        int finalPrice = (int) (basePrice * priceMultiplier * fameFactor * feeRatio * randomFactor);

        // The logged fame term is fameFactor minus 1, so fame 45, with factor 1.25, logs 0.25.
        Log.d("PlayerPrice", "最终报价计算: " +
                "基础" + basePrice + " * priceMultiplier(" + String.format("%.2f", priceMultiplier) +
                ") * 名声(1+" + String.format("%.2f", fameFactor - 1.0) +
                ") * 俱乐部(" + feeRatio + ") * 随机(" + String.format("%.2f", randomFactor) +
                ") = " + finalPrice);

        // Fame 30 gives factor 1.0 and each point adds 1/60, so fame 0 gives 0.5 and fame 60 gives
        // 1.5; Math.random() lies in [0, 1), so the random factor spans 0.85 up to but not
        // including 1.15. Example: base 1,000,000, multiplier 1.0, fame 45, type 4 and random 1.0
        // give 1,000,000 × 1.25 × 0.8 = 1,000,000. The cast truncates toward zero, and unlike the
        // base price this result has no floor of 1.
        return finalPrice;
    }

    /**
     * 计算球员身价（计算基础身价后调用 computeFinalPrice 计算最终身价）
     *
     * @param player        球员对象
     * @param mp            市场价格系数
     * @param capChangeType 注册阶段
     * @return 最终报价
     */
    public int priceWithTier(Player player, int mp, int capChangeType) {
        // Counts toward calculatedCount; mp is an int widened to double, so a fractional
        // multiplier cannot be passed through this method.
        int basePrice = calculateBasePrice(player);
        return computeFinalPrice(basePrice, player, mp, capChangeType);
    }

    public double estimatePrice(Player player) {
        // 状态系数
        double playerState = player.getRelationAttributes()[0];
        // playerState is already a double, so the division keeps fractions: 80 gives 0.8.
        double stateFactor = (playerState / 100);

        int fame = player.getFame();

        // Increments calculatedCount like any other base-price call.
        int baseMarketValue = calculateBasePrice(player);

        // 名声系数：名声 / 60
        double fameFactor = fame / 60.0;
        // Fame has no offset here: fame 60 gives 1.0 and fame 30 gives 0.5. Example: base
        // 1,000,000, state 80 and fame 60 give 800,000.
        double currentMarketValue = fameFactor * baseMarketValue * stateFactor * 1.0;
        return currentMarketValue;
    }

    /**
     * The table is rebuilt on every call; inputs at or below 10 and at or above 100 are clamped to
     * the end values.
     */
    public final double lookupCapacityValue(double capacity) {
        // 能力值与身价基数的对照表，区间内线性插值
        double[][] capacityValues = {
                {10, 0.1},
                {20, 1},
                {30, 10},
                {40, 30},
                {50, 100},
                {60, 300},
                {70, 1000},
                {80, 6000},
                {90, 12000},
                {100, 20000}
        };

        if (capacity <= 10) {
            return 0.1;
        } else if (capacity >= 100) {
            return 20000;
        }

        // Each interval includes both ends, so a knot such as 20 matches the first interval and
        // returns its right value, 1, the same value the next interval would give.
        for (int i = 0; i < capacityValues.length - 1; i++) {
            if (capacity >= capacityValues[i][0] && capacity <= capacityValues[i + 1][0]) {
                double x1 = capacityValues[i][0];
                double y1 = capacityValues[i][1];
                double x2 = capacityValues[i + 1][0];
                double y2 = capacityValues[i + 1][1];

                // Example: capacity 75 lies between 70 and 80, giving 1000 + 5000 × 5 / 10 = 3500.
                return y1 + (y2 - y1) * (capacity - x1) / (x2 - x1);
            }
        }

        // Reached only when no comparison holds, as for NaN, since any other value strictly
        // between 10 and 100 lies in some interval.
        return 100;
    }
}
