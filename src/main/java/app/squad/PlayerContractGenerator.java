/*
 * Produces randomised contract figures for a Player, grouping each set in a nested holder class
 * with its own static generate(player, budget) factory. Every factory reads the player's capacity.
 * Depending on the group, it also reads the birth year, main position, nation or national team id,
 * and the budget's prestige, which falls back to 5 when the budget is null. Each call creates its
 * own unseeded Random, so nothing is shared between calls and repeated calls for the same player
 * give different results. Most amounts stay 0 unless a capacity, age, position or prestige
 * threshold holds and a probability draw succeeds.
 */
package app.squad;

import java.util.Random;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Player;

/**
 * 球员合同数据生成器
 * 功能：生成球员合同相关的数据，包括基本合同信息、财政数据、表现奖金、俱乐部奖金、国家队奖金等
 */
public class PlayerContractGenerator {
    
    // ==================== 合同基本数据 ====================
    /**
     * 合同基本数据实体类
     */
    public static class ContractBase {
        /**
         * ContractBackfill.buildContract copies the other four fields and drops this one.
         */
        public int prestigeScore;       // 声望评分
        public int contractYears;       // 合同年限（年）
        public int weeklyWage;          // 周薪
        public int signingFee;          // 签字费
        public boolean hasBonusClause;  // 是否有奖金条款
        
        public ContractBase(int prestigeScore, int contractYears, int weeklyWage, 
                          int signingFee, boolean hasBonusClause) {
            this.prestigeScore = prestigeScore;
            this.contractYears = contractYears;
            this.weeklyWage = weeklyWage;
            this.signingFee = signingFee;
            this.hasBonusClause = hasBonusClause;
        }
        
        /**
         * 生成合同基本数据
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 合同基本数据实例
         */
        public static ContractBase generate(Player player, ClubBudget budget) {
            // A new unseeded Random per call, so results cannot be reproduced by passing a seed.
            Random random = new Random();
            // The cast narrows capacity to int before it enters any formula below; the other
            // factories do the same.
            int capacity = (int) player.getCapacity();
            
            // 声望评分：基于俱乐部声望和球员能力
            int clubRank = (budget != null) ? budget.getPrestige() : 5;
            // Example: prestige 7 and capacity 60 give 7*10 + 60*2 = 190. Prestige 7 with capacity
            // 80 gives 230, which the clamp below cuts to 200.
            int prestigeScore = clubRank * 10 + capacity * 2;
            // Clamped to 20..200, so the weekly wage later ranges from 80 (20*4) to 2400 (200*12).
            prestigeScore = Math.max(20, Math.min(200, prestigeScore));
            
            // 合同年限：2-5年
            int contractYears = 2 + random.nextInt(4);
            
            // 周薪：基于声望评分
            int weeklyWage = prestigeScore * (4 + random.nextInt(9));
            
            // 签字费：基于声望评分
            int signingFee = prestigeScore * (2 + random.nextInt(5));
            
            // 奖金条款：30%概率有
            boolean hasBonusClause = random.nextDouble() < 0.3;
            
            // contractYears is 2..5 because nextInt(4) yields 0..3. weeklyWage is the score times
            // 4..12 and signingFee the score times 2..6, so a score of 190 gives a wage of
            // 760..2280 and a fee of 380..1140. The bonus clause flag is true with probability 0.3
            // whatever the player or club.
            return new ContractBase(prestigeScore, contractYears, weeklyWage, signingFee, hasBonusClause);
        }
    }
    
    // ==================== 工资与财务数据 ====================
    /**
     * 工资财务数据实体类
     */
    public static class WageProfile {
        public int weeklyWage;          // 周薪
        public int contractYears;       // 合同年限
        public int signingBonus;        // 签约奖金
        public int loyaltyBonus;        // 忠诚奖金
        public int appearanceFee;       // 出场费
        public int releaseClause;       // 解约金
        public boolean hasExtensionOption; // 是否有续约选项
        
        public WageProfile(int weeklyWage, int contractYears, int signingBonus, int loyaltyBonus,
                          int appearanceFee, int releaseClause, boolean hasExtensionOption) {
            this.weeklyWage = weeklyWage;
            this.contractYears = contractYears;
            this.signingBonus = signingBonus;
            this.loyaltyBonus = loyaltyBonus;
            this.appearanceFee = appearanceFee;
            this.releaseClause = releaseClause;
            this.hasExtensionOption = hasExtensionOption;
        }
        
        /**
         * 生成工资财务数据
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 工资财务数据实例
         */
        public static WageProfile generate(Player player, ClubBudget budget) {
            // The percentages in the comments below are conditional. Through && short-circuiting,
            // each draw happens only after the gate before it holds. So a capacity below 65 leaves
            // the weekly wage, contract years, loyalty bonus, appearance fee and release clause
            // all at 0.
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            // Age is a fixed constant year minus the birth year, not the current date.
            int age = 2024 - player.getBornYear();
            int prestige = (budget != null) ? budget.getPrestige() : 5;
            
            // 周薪：基于能力（40%概率有）
            int weeklyWage = (capacity >= 75 && random.nextDouble() < 0.4) ? 10 + random.nextInt(41) : 0;
            
            // 合同年限（50%概率有）
            int contractYears = (capacity >= 70 && random.nextDouble() < 0.5) ? 2 + random.nextInt(4) : 0;
            
            // 签约奖金：能力影响
            int signingBonus = ((capacity >= 65 || random.nextDouble() < 0.3) && random.nextDouble() < 0.4) ? 20 + random.nextInt(81) : 0;
            
            // 忠诚奖金：年龄影响（30%概率有）
            int loyaltyBonus = (age >= 25 && capacity >= 65 && random.nextDouble() < 0.3) ? 10 + random.nextInt(41) : 0;
            
            // 出场费：能力影响（25%概率有）
            int appearanceFee = (capacity >= 75 && random.nextDouble() < 0.25) ? 15 + random.nextInt(36) : 0;
            
            // 解约金（35%概率有）
            int releaseClause = (capacity >= 70 && random.nextDouble() < 0.35) ? 5 + random.nextInt(26) : 0;
            
            // 续约选项：15%概率有
            boolean hasExtensionOption = random.nextDouble() < 0.15;
            
            // Ranges when present: weekly wage 10..50, contract years 2..5, signing bonus 20..100,
            // loyalty bonus 10..50, appearance fee 15..50 and release clause 5..30. The signing
            // bonus gate still lets a player under capacity 65 through, with probability 0.3*0.4 =
            // 0.12 instead of 0.4.
            return new WageProfile(weeklyWage, contractYears, signingBonus, loyaltyBonus, 
                                 appearanceFee, releaseClause, hasExtensionOption);
        }
    }
    
    // ==================== 球员特质数据 ====================
    /**
     * 球员特质数据实体类
     */
    public static class PlayerTraits {
        public boolean hasLoyaltyClause;      // 是否有忠诚条款
        public boolean isKeyPlayer;           // 是否是关键球员
        public boolean hasExtensionOption;    // 是否有续约选项
        public int imageRightsPercent;        // 肖像权归属百分比
        public boolean hasPerformanceClause;  // 是否有表现条款
        public boolean hasReleaseClause;      // 是否有解约条款
        
        public PlayerTraits(boolean hasLoyaltyClause, boolean isKeyPlayer, boolean hasExtensionOption,
                          int imageRightsPercent, boolean hasPerformanceClause, boolean hasReleaseClause) {
            this.hasLoyaltyClause = hasLoyaltyClause;
            this.isKeyPlayer = isKeyPlayer;
            this.hasExtensionOption = hasExtensionOption;
            this.imageRightsPercent = imageRightsPercent;
            this.hasPerformanceClause = hasPerformanceClause;
            this.hasReleaseClause = hasReleaseClause;
        }
        
        /**
         * 生成球员特质数据
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 球员特质数据实例
         */
        public static PlayerTraits generate(Player player, ClubBudget budget) {
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            // Positions are compared as raw codes; only code 0 can make a key player.
            int position = player.getMainPosition();
            // Age is a fixed constant year minus the birth year.
            int age = 2024 - player.getBornYear();
            
            // 忠诚条款：60%概率有，年龄和能力影响
            boolean hasLoyaltyClause = (capacity >= 75 || age >= 30 && capacity >= 65) && random.nextDouble() < 0.6;
            
            // 关键球员：50%概率，位置和能力影响
            boolean isKeyPlayer = (position == 0 && capacity >= 65) && random.nextDouble() < 0.5;
            
            // 续约选项：30%概率有
            boolean hasExtensionOption = capacity >= 70 && random.nextDouble() < 0.3;
            
            // 肖像权归属：40%概率，年龄和能力影响
            int imageRightsPercent = (age <= 21 || capacity >= 70) && random.nextDouble() < 0.4 ? 20 + random.nextInt(20) : 0;
            
            // 表现条款：20%概率有，年龄影响
            boolean hasPerformanceClause = age >= 23 && random.nextDouble() < 0.2;
            
            // 解约条款：10%概率有，能力影响
            boolean hasReleaseClause = capacity >= 80 && random.nextDouble() < 0.1;
            
            // && binds tighter than ||, so the loyalty condition reads capacity >= 75 or (age >=
            // 30 and capacity >= 65), followed by a 0.6 draw. Image rights are 20..39 percent
            // because nextInt(20) yields 0..19. They go to players aged 21 or under, or with
            // capacity 70+, at probability 0.4.
            return new PlayerTraits(hasLoyaltyClause, isKeyPlayer, hasExtensionOption, 
                                  imageRightsPercent, hasPerformanceClause, hasReleaseClause);
        }
    }
    
    // ==================== 合同票面条款 ====================
    /**
     * 合同票面条款实体类
     */
    public static class ContractTerms {
        public int baseWage;          // 基本工资
        public int signingBonus;      // 签字费
        public int loyaltyBonus;      // 忠诚度奖金
        public int goalBonus;         // 进球奖金
        public boolean hasSigningBonus;     // 是否有签字费
        public boolean hasLoyaltyBonus;     // 是否有忠诚度奖金
        public boolean hasGoalBonus;        // 是否有进球奖金
        
        public ContractTerms(int baseWage, int signingBonus, int loyaltyBonus, int goalBonus,
                           boolean hasSigningBonus, boolean hasLoyaltyBonus, boolean hasGoalBonus) {
            this.baseWage = baseWage;
            this.signingBonus = signingBonus;
            this.loyaltyBonus = loyaltyBonus;
            this.goalBonus = goalBonus;
            this.hasSigningBonus = hasSigningBonus;
            this.hasLoyaltyBonus = hasLoyaltyBonus;
            this.hasGoalBonus = hasGoalBonus;
        }
        
        /**
         * 生成合同票面条款
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 合同票面条款实例
         */
        public static ContractTerms generate(Player player, ClubBudget budget) {
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            // A null budget gives prestige 5, which makes the loyalty bonus below certain.
            int prestige = (budget != null) ? budget.getPrestige() : 5;
            // Age is a fixed constant year minus the birth year.
            int age = 2024 - player.getBornYear();
            
            // 基本工资：基于能力和年龄
            int baseWage = (10 + random.nextInt(41)) * capacity;
            // The doubling and the youth multiplier stack. For example, capacity 80 with a draw of
            // 20 gives 20*80 = 1600, doubled to 3200, then 4800 for a player aged 23 or under.
            if (capacity >= 75) baseWage *= 2; // 高能力加成
            // Compound *= with 1.5 on an int casts back to int, so odd values truncate: 1001
            // becomes 1501, not 1501.5.
            if (age <= 23) baseWage *= 1.5; // 年轻球员加成
            
            // 签字费：15%概率有，基于基本工资
            boolean hasSigningBonus = random.nextDouble() < 0.15;
            // Taken from the final base wage after both multipliers, e.g. 4800 * 1.3 = 6240.
            int signingBonus = hasSigningBonus ? (int)(baseWage * 1.3) : 0;
            
            // 忠诚度奖金：声望不高于5时必有，否则30%概率，基于基本工资
            boolean hasLoyaltyBonus = prestige <= 5 || random.nextDouble() < 0.3;
            // At prestige 5 or less the || short-circuits, so no draw is made. The amount is 30%
            // to under 60% of the base wage, e.g. 4800 gives 1440 up to just under 2880.
            int loyaltyBonus = hasLoyaltyBonus ? 
                (int)(baseWage * (0.3 + random.nextDouble() * 0.3)) : 0;
            
            // 进球奖金：25%概率有，基于基本工资和能力
            boolean hasGoalBonus = prestige >= 7 && capacity >= 70 && random.nextDouble() < 0.25;
            // Prestige 7+ and capacity 70+ must hold before the 0.25 draw, so the 25% above
            // applies only to such players. The amount is half the base wage, truncated.
            int goalBonus = hasGoalBonus ? 
                (int)(baseWage * 0.5) : 0;
            
            // Each has* flag matches whether its amount was computed, but an amount can still be
            // 0, because baseWage is 0 when capacity is 0.
            return new ContractTerms(baseWage, signingBonus, loyaltyBonus, goalBonus, 
                                   hasSigningBonus, hasLoyaltyBonus, hasGoalBonus);
        }
    }
    
    // ==================== 表现奖金数据 ====================
    /**
     * 表现奖金数据实体类
     */
    public static class PerformanceBonuses {
        public int goalBonus;         // 进球奖
        public int assistBonus;       // 助攻奖
        public int appearanceBonus;    // 出场奖
        public int cleanSheetBonus;   // 零封奖
        public int youthBonus;        // 青训奖
        public int seasonBestBonus;   // 赛季最佳球员奖
        
        public PerformanceBonuses(int goalBonus, int assistBonus, int appearanceBonus,
                                int cleanSheetBonus, int youthBonus, int seasonBestBonus) {
            this.goalBonus = goalBonus;
            this.assistBonus = assistBonus;
            this.appearanceBonus = appearanceBonus;
            this.cleanSheetBonus = cleanSheetBonus;
            this.youthBonus = youthBonus;
            this.seasonBestBonus = seasonBestBonus;
        }
        
        /**
         * 生成表现奖金数据
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 表现奖金数据实例
         */
        public static PerformanceBonuses generate(Player player, ClubBudget budget) {
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            // Only position code 3 can earn the goal bonus below, and that bonus has no random
            // gate.
            int position = player.getMainPosition();
            // Age is a fixed constant year minus the birth year; only the youth bonus uses it.
            int age = 2024 - player.getBornYear();
            
            // 进球奖：基于位置和能力
            int goalBonus = (position == 3 && capacity >= 65) ? 
                capacity * 30 + random.nextInt(600) : 0;
            
            // 助攻奖：50%概率有，基于能力
            int assistBonus = (capacity >= 70 && random.nextDouble() < 0.5) ? 
                capacity * 40 + random.nextInt(800) : 0;
            
            // 出场奖：40%概率有，基于能力
            int appearanceBonus = (capacity >= 80 && random.nextDouble() < 0.4) ? 
                capacity * 60 + random.nextInt(1200) : 0;
            
            // 零封奖：30%概率有，基于能力
            int cleanSheetBonus = (capacity >= 85 && random.nextDouble() < 0.3) ? 
                capacity * 100 + random.nextInt(2000) : 0;
            
            // 青训奖：60%概率有，年龄和能力影响
            int youthBonus = (age <= 21 && capacity >= 60 && random.nextDouble() < 0.6) ? 
                capacity * 25 + random.nextInt(500) : 0;
            
            // 赛季最佳：50%概率有，基于能力
            int seasonBestBonus = (capacity >= 68 && random.nextDouble() < 0.5) ? 
                capacity * 35 + random.nextInt(700) : 0;
            
            // Each amount is capacity times a multiplier plus a random spread. At capacity 70:
            // goal 2100..2699, assist 2800..3599 and season best 2450..3149. Capacity 85 also
            // allows a clean-sheet bonus of 8500..10499 at probability 0.3. The youth bonus needs
            // age 21 or under and capacity 60+.
            return new PerformanceBonuses(goalBonus, assistBonus, appearanceBonus, 
                                        cleanSheetBonus, youthBonus, seasonBestBonus);
        }
    }
    
    // ==================== 俱乐部奖金数据 ====================
    /**
     * 俱乐部奖金数据实体类
     */
    public static class ClubBonuses {
        public int winBonus;          // 胜利奖金（基准）
        public int drawBonus;         // 平局奖金（基准）
        public int titleBonus;        // 夺冠奖励
        public int cupBonus;          // 杯赛进球奖
        public int relegationBonus;   // 保级奖金
        public int sponsorBonus;      // 赞助商奖励
        public int facilityBonus;     // 训练场设施奖金
        public int academyBonus;      // 青训营奖金
        
        public ClubBonuses(int winBonus, int drawBonus, int titleBonus, int cupBonus,
                         int relegationBonus, int sponsorBonus, int facilityBonus, int academyBonus) {
            this.winBonus = winBonus;
            this.drawBonus = drawBonus;
            this.titleBonus = titleBonus;
            this.cupBonus = cupBonus;
            this.relegationBonus = relegationBonus;
            this.sponsorBonus = sponsorBonus;
            this.facilityBonus = facilityBonus;
            this.academyBonus = academyBonus;
        }
        
        /**
         * 生成俱乐部奖金数据
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 俱乐部奖金数据实例
         */
        public static ClubBonuses generate(Player player, ClubBudget budget) {
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            // Prestige drives most gates: win and academy need 6+, draw 5+, cup and facility 7+,
            // title 8+, relegation 4 or less, and sponsor 3 or less. With a null budget (prestige
            // 5), only the draw bonus can be non-zero.
            int prestige = (budget != null) ? budget.getPrestige() : 5;
            
            // 胜利奖金：基于声望和能力
            int winBonus = (prestige >= 6) ? 100 * prestige + 20 * capacity + random.nextInt(500) : 0;
            
            // 平局奖金：基于声望和能力
            int drawBonus = (prestige >= 5) ? 80 * prestige + 15 * capacity + random.nextInt(300) : 0;
            
            // 夺冠奖励：高声望俱乐部，60%概率
            int titleBonus = (prestige >= 8 && random.nextDouble() < 0.6) ? 
                200 * prestige + 50 * capacity + random.nextInt(1000) : 0;
            
            // 杯赛进球奖：高声望俱乐部
            int cupBonus = (prestige >= 7) ? 150 * prestige + 25 * capacity + random.nextInt(600) : 0;
            
            // 保级奖金：低声望俱乐部，50%概率
            int relegationBonus = (prestige <= 4 && random.nextDouble() < 0.5) ? capacity * 10 + random.nextInt(200) : 0;
            
            // 赞助商奖励：小型俱乐部，40%概率
            int sponsorBonus = (prestige <= 3 && random.nextDouble() < 0.4) ? capacity * 30 + random.nextInt(500) : 0;
            
            // 训练场设施奖金：高声望俱乐部，30%概率
            int facilityBonus = (prestige >= 7 && random.nextDouble() < 0.3) ? 200 * prestige + 40 * capacity + random.nextInt(800) : 0;
            
            // 青训营奖金：50%概率有
            int academyBonus = (prestige >= 6 && random.nextDouble() < 0.5) ? 100 * prestige + 20 * capacity + random.nextInt(400) : 0;
            
            // Example: prestige 8 and capacity 70 give a win bonus of 800 + 1400 + 0..499 =
            // 2200..2699 and a cup bonus of 1200 + 1750 + 0..599 = 2950..3549. Neither has a
            // random gate.
            return new ClubBonuses(winBonus, drawBonus, titleBonus, cupBonus, relegationBonus, 
                                 sponsorBonus, facilityBonus, academyBonus);
        }
    }
    
    // ==================== 位置相关阈值 ====================
    /**
     * 位置相关阈值实体类
     */
    public static class PositionRatings {
        public int attackRating;      // 进攻能力阈值
        public int passingRating;     // 传球能力阈值
        public int defenseRating;     // 防守能力阈值
        public int fitnessRating;     // 体能阈值
        
        public PositionRatings(int attackRating, int passingRating, int defenseRating, int fitnessRating) {
            this.attackRating = attackRating;
            this.passingRating = passingRating;
            this.defenseRating = defenseRating;
            this.fitnessRating = fitnessRating;
        }
        
        /**
         * 生成位置相关阈值
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 位置相关阈值实例
         */
        public static PositionRatings generate(Player player, ClubBudget budget) {
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            // Positions are compared as raw codes 0 to 3; any other code gets the fallback branch
            // of each rating.
            int position = player.getMainPosition();
            
            // 进攻能力阈值：基于位置和能力
            int attackRating = (position == 3) ? capacity * 2 + random.nextInt(50) : 
                             (position == 2) ? capacity + random.nextInt(30) : 
                             (position == 1) ? capacity/2 + random.nextInt(20) : 0;
            // Any position code other than 1, 2 or 3 yields 0, which this clamp lifts to 10.
            // Capacity 80 at code 3 gives 160..209, capped to 200.
            attackRating = Math.max(10, Math.min(200, attackRating));
            
            // 传球能力阈值：基于位置和能力
            int passingRating = (position == 2) ? capacity * 2 + random.nextInt(40) : 
                              (position == 3) ? capacity + random.nextInt(30) : 
                              (position == 1) ? capacity/2 + random.nextInt(20) : 0;
            // Same pattern with codes 2 and 3 swapped and a cap of 150. A code-2 player with
            // capacity 80 gets 160..199, which is always clamped to 150.
            passingRating = Math.max(10, Math.min(150, passingRating));
            
            // 防守能力阈值：仅位置0和1，基于能力
            int defenseRating = (position == 0 || position == 1) ? Math.max(15, Math.min(100, capacity + random.nextInt(30))) : 0;
            
            // 体能阈值：50%概率有，基于能力
            int fitnessRating = (capacity >= 65 && random.nextDouble() < 0.5) ? capacity * 10 + random.nextInt(200) : 0;
            
            // Defense, for codes 0 and 1 only, is capacity plus 0..29 kept within 15..100. Fitness
            // needs capacity 65+ and a 0.5 draw; capacity 65 gives 650..849.
            return new PositionRatings(attackRating, passingRating, defenseRating, fitnessRating);
        }
    }
    
    // ==================== 球员薪资区间 ====================
    /**
     * 球员薪资区间实体类
     */
    public static class SalaryBands {
        public int maxValue;          // 最高水平上限
        public int midValue;          // 中高水平上限
        public int minValue;          // 最低上限
        
        public SalaryBands(int maxValue, int midValue, int minValue) {
            this.maxValue = maxValue;
            this.midValue = midValue;
            this.minValue = minValue;
        }
        
        /**
         * 生成球员薪资区间
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 球员薪资区间实例
         */
        public static SalaryBands generate(Player player, ClubBudget budget) {
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            
            // 最高水平上限：能力的50-150%
            int maxValue = (int) ((random.nextDouble() + 0.5) * capacity);
            // nextDouble() + 0.5 lies in [0.5, 1.5). Capacity 80 gives 40..119, capped to 100, and
            // capacity 4 gives 2..5, floored to 5.
            maxValue = Math.max(5, Math.min(100, maxValue));
            
            // 中高水平上限：最高水平的30-60%
            int midValue = (int) ((random.nextDouble() * 0.3 + 0.3) * maxValue);
            
            // 最低上限：40%概率有，最高水平的10-30%
            int minValue = (capacity >= 70 && random.nextDouble() < 0.4) ? 
                (int) ((random.nextDouble() * 0.2 + 0.1) * maxValue) : 0;
            
            // mid is 30% to under 60% of max and min is 10% to under 30%, both truncated, so min
            // is never above mid. A max of 100 gives mid 30..59 and, for capacity 70+ at
            // probability 0.4, min 10..29.
            return new SalaryBands(maxValue, midValue, minValue);
        }
    }
    
    // ==================== 国家队奖金数据 ====================
    /**
     * 国家队奖金数据实体类
     */
    public static class NationalTeamBonuses {
        public int callUpBonus;            // 入选国家队奖金
        public int attackerBonus;          // 进攻位置奖金
        public int topTenNationBonus;      // 国家编号1-10奖金
        public int topFiveNationBonus;     // 国家编号1-5奖金
        public int topTenNationExtraBonus; // 国家编号1-10额外奖金
        public int eliteNationBonus;       // 国家编号1-5高能力奖金
        public int topThreeNationBonus;    // 国家编号1-3奖金
        
        public NationalTeamBonuses(int callUpBonus, int attackerBonus, int topTenNationBonus,
                                 int topFiveNationBonus, int topTenNationExtraBonus,
                                 int eliteNationBonus, int topThreeNationBonus) {
            this.callUpBonus = callUpBonus;
            this.attackerBonus = attackerBonus;
            this.topTenNationBonus = topTenNationBonus;
            this.topFiveNationBonus = topFiveNationBonus;
            this.topTenNationExtraBonus = topTenNationExtraBonus;
            this.eliteNationBonus = eliteNationBonus;
            this.topThreeNationBonus = topThreeNationBonus;
        }
        
        /**
         * 生成国家队奖金数据（仅入选国家队的球员才有）
         * @param player 球员对象
         * @param budget 俱乐部账面
         * @return 国家队奖金数据实例
         */
        public static NationalTeamBonuses generate(Player player, ClubBudget budget) {
            Random random = new Random();
            int capacity = (int) player.getCapacity();
            int nation = player.getNation();
            // Any nationalTeamId of 0 or less leaves every amount below at 0.
            boolean isInternational = player.getNationalTeamId() > 0;
            
            // 入选奖金：60%概率有，基于能力
            int callUpBonus = (isInternational && capacity >= 65 && random.nextDouble() < 0.6) ? 
                capacity + random.nextInt(50) : 0;
            
            // 进攻位置奖金：位置2或3
            int position = player.getMainPosition();
            // Applies to position codes 2 and 3 at capacity 65+, with no random gate; capacity 70
            // gives 140..239.
            int attackerBonus = (isInternational && (position == 2 || position == 3) && capacity >= 65) ? 
                capacity * 2 + random.nextInt(100) : 0;
            
            // 国家编号1-10：50%概率
            int topTenNationBonus = (isInternational && isTopTenNation(nation) && random.nextDouble() < 0.5) ? 
                capacity * 20 + random.nextInt(400) : 0;
            
            // 国家编号1-5：50%概率
            int topFiveNationBonus = (isInternational && isTopFiveNation(nation) && random.nextDouble() < 0.5) ? 
                capacity * 15 + random.nextInt(300) : 0;
            
            // 国家编号1-10额外奖金：30%概率
            int topTenNationExtraBonus = (isInternational && isTopTenNation(nation) && random.nextDouble() < 0.3) ? 
                capacity * 40 + random.nextInt(800) : 0;
            
            // 国家编号1-5且高能力：15%概率
            int eliteNationBonus = (isInternational && isEliteNation(nation) && capacity >= 75 && random.nextDouble() < 0.15) ? 
                capacity * 100 + random.nextInt(2000) : 0;
            
            // 国家编号1-3：20%概率
            int topThreeNationBonus = (isInternational && isTopThreeNation(nation) && capacity >= 70 && random.nextDouble() < 0.2) ? 
                capacity * 80 + random.nextInt(1500) : 0;
            
            // The nation ranges nest, so a nation code in 1..3 with capacity 75+ can receive all
            // five nation-based bonuses. At capacity 80: top-ten 1600..1999, extra 3200..3999,
            // top-five 1200..1499 and elite 8000..9999.
            return new NationalTeamBonuses(callUpBonus, attackerBonus, topTenNationBonus, topFiveNationBonus,
                                         topTenNationExtraBonus, eliteNationBonus, topThreeNationBonus);
        }
        
        /**
         * Inclusive range 1..5; code 0 and negative codes fall outside every helper here.
         */
        public static boolean isTopFiveNation(int nation) {
            return nation >= 1 && nation <= 5;
        }
        
        /**
         * Inclusive range 1..10, the widest of the nation helpers.
         */
        public static boolean isTopTenNation(int nation) {
            return nation >= 1 && nation <= 10;
        }
        
        /**
         * Inclusive range 1..3, the narrowest of the nation helpers.
         */
        public static boolean isTopThreeNation(int nation) {
            return nation >= 1 && nation <= 3;
        }
        
        /**
         * Same 1..5 range as isTopFiveNation; eliteNationBonus differs from topFiveNationBonus
         * only through its own capacity gate and draw.
         */
        public static boolean isEliteNation(int nation) {
            return nation >= 1 && nation <= 5;
        }
    }
}
