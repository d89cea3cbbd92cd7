/*
 * Manages player traits stored as strings of the form PLAYER_TRAIT:<traitKey>:<level> inside
 * Character.trait. TRAITS pairs each of eleven effect categories with one definition whose
 * negative flag is false and one whose flag is true. rollTraits turns a signed level budget into
 * such strings, and replaceTraits swaps them into Character.trait. relationMultiplier,
 * describeAllTraits, applyTraitEffects and traitBalance re-parse Character.trait through
 * parseTrait on every call, so strings that fail to parse are skipped or shown raw instead of
 * raising. Effects are level times the per-level multiplier, sign-flipped for negative
 * definitions; applyTraitEffects pushes money, happiness and relation totals into Buff, while
 * injury multipliers are computed on demand.
 */
package app.squad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import lanvovan.footballerlifelite.Assist.Buff;
import lanvovan.footballerlifelite.Subject.Character;

/**
 * 球员特质系统
 *
 * 生成时随机挑选不同分类的特质。
 * 效果和描述根据等级实时计算。
 */
public class PlayerTraits {

    // ==================== 常量 ====================

    public static final String TRAIT_PREFIX = "PLAYER_TRAIT:";
    /**
     * Upper clamp for every level parsed or built here, and the per-category cap rollTraits uses
     * when sizing a budget.
     */
    public static final int MAX_LEVEL = 5;

    /** 效果分类常量 */
    public static final String INJURY_CHANCE = "injury_chance";
    public static final String SEVERE_INJURY_CHANCE = "severe_injury_chance";
    public static final String WEEKLY_MONEY = "weekly_money";
    public static final String WEEKLY_HAPPINESS = "weekly_happiness";
    /**
     * The seven relation categories from MANAGER_RELATION to MEDIA_RELATION map, in this order, to
     * indexes 0 to 6 of the array that applyTraitEffects stores in Buff.relationBuff.
     */
    public static final String MANAGER_RELATION = "manager_relation";
    public static final String COACH_RELATION = "coach_relation";
    public static final String MATE_RELATION = "mate_relation";
    public static final String FAN_RELATION = "fan_relation";
    public static final String SPONSOR_RELATION = "sponsor_relation";
    public static final String GIRLFRIEND_RELATION = "girlfriend_relation";
    public static final String MEDIA_RELATION = "media_relation";

    // ==================== 特质定义 ====================

    /**
     * 特质定义（不可变配置）
     *
     * @param traitKey    trait key 前缀（不含等级）
     * @param displayName 中文名
     * @param relation    效果分类（静态常量值）
     * @param negative    是否对效果值取反
     * @param category    效果描述名（如“受伤概率”）
     * @param unit        单位（"%" 或 ""）
     * @param multiplier  每级效果值
     */
    public static class TraitDef {
        /**
         * Base key without prefix or level; TRAITS_BY_KEY is keyed by it, and parseTrait looks it
         * up from the middle segment of a trait string.
         */
        public final String traitKey;
        public final String displayName;
        public final String relation;
        /**
         * Flips the sign of level times multiplier, and also decides which side rollTraits draws
         * from: false for positive budgets, true for negative ones.
         */
        public final boolean negative;
        public final String category;
        public final String unit;
        /**
         * Effect per level, e.g. 2.0 gives 6 percentage points of injury chance at level 3, and
         * -0.5 on a money trait gives -1.5 percent at level 3 before negative is applied.
         */
        public final float multiplier;

        public TraitDef(String traitKey, String displayName, String relation,
                        boolean negative, String category, String unit, float multiplier) {
            this.traitKey = traitKey;
            this.displayName = displayName;
            this.relation = relation;
            this.negative = negative;
            this.category = category;
            this.unit = unit;
            this.multiplier = multiplier;
        }
    }

    // ==================== 特质定义列表 ====================

    public static final TraitDef[] TRAITS = new TraitDef[]{
            // 身体状况
            new TraitDef("injury_prone", "伤病体质", INJURY_CHANCE, false, "受伤概率", "%", 2.0f),
            new TraitDef("strong_body", "强壮体质", INJURY_CHANCE, true, "受伤概率", "%", 2.0f),
            new TraitDef("fragile_body", "脆弱体质", SEVERE_INJURY_CHANCE, false, "重伤概率", "%", 2.0f),
            new TraitDef("resilient_body", "坚韧体质", SEVERE_INJURY_CHANCE, true, "重伤概率", "%", 2.0f),

            // 金钱
            new TraitDef("spendthrift", "大手大脚", WEEKLY_MONEY, false, "每周金钱", "%", -0.5f),
            new TraitDef("thrifty", "精打细算", WEEKLY_MONEY, true, "每周金钱", "%", -0.5f),

            // 性格
            new TraitDef("melancholic", "多愁善感", WEEKLY_HAPPINESS, false, "每周幸福度", "", -1.0f),
            new TraitDef("optimistic", "乐天派", WEEKLY_HAPPINESS, true, "每周幸福度", "", -1.0f),

            // 高层
            new TraitDef("board_rebel", "高层刺头", MANAGER_RELATION, false, "每周高层关系", "", -1.0f),
            new TraitDef("board_favorite", "高层爱将", MANAGER_RELATION, true, "每周高层关系", "", -1.0f),

            // 教练
            new TraitDef("coach_headache", "战术独行者", COACH_RELATION, false, "每周教练关系", "", -1.0f),
            new TraitDef("coach_favorite", "教练爱将", COACH_RELATION, true, "每周教练关系", "", -1.0f),

            // 队友
            new TraitDef("locker_room_lonely", "更衣室独行者", MATE_RELATION, false, "每周队友关系", "", -1.0f),
            new TraitDef("locker_room_leader", "更衣室领袖", MATE_RELATION, true, "每周队友关系", "", -1.0f),

            // 球迷
            new TraitDef("fan_controversial", "球迷争议", FAN_RELATION, false, "每周球迷关系", "", -1.0f),
            new TraitDef("fan_favorite", "球迷宠儿", FAN_RELATION, true, "每周球迷关系", "", -1.0f),

            // 赞助商
            new TraitDef("sponsor_repellent", "商业绝缘体", SPONSOR_RELATION, false, "每周赞助商关系", "", -1.0f),
            new TraitDef("sponsor_magnet", "商业宠儿", SPONSOR_RELATION, true, "每周赞助商关系", "", -1.0f),

            // 女友
            new TraitDef("romantic_clumsy", "情感迟钝", GIRLFRIEND_RELATION, false, "每周女友关系", "", -1.0f),
            new TraitDef("romantic_master", "恋爱高手", GIRLFRIEND_RELATION, true, "每周女友关系", "", -1.0f),

            // 媒体
            new TraitDef("media_target", "舆论风口", MEDIA_RELATION, false, "每周媒体关系", "", -1.0f),
            new TraitDef("media_darling", "媒体宠儿", MEDIA_RELATION, true, "每周媒体关系", "", -1.0f),
    };

    /**
     * Lookup from base key to definition used by parseTrait, filled once from TRAITS in the static
     * block when the class loads.
     */
    public static final Map<String, TraitDef> TRAITS_BY_KEY = new HashMap<>();

    static {
        for (TraitDef def : TRAITS) {
            TRAITS_BY_KEY.put(def.traitKey, def);
        }
    }

    // ==================== 运行时数据结构 ====================

    public static class TraitInstance {
        /**
         * Levels coming from parseTrait are within 1..MAX_LEVEL, but this constructor does not
         * clamp.
         */
        public final TraitDef trait;
        public final int level;

        public TraitInstance(TraitDef trait, int level) {
            this.trait = trait;
            this.level = level;
        }
    }

    // ==================== 核心效果计算 ====================

    /**
     * 某分类所有特质效果合计后的倍率（最低 0.1）
     */
    public static float relationMultiplier(String relation) {
        // Adds the rounded integer effect of each parsed trait in the category, e.g. injury_prone
        // at level 3 contributes round(3 × 2.0) = 6 and gives 1.06, while strong_body at level 5
        // contributes -10 and gives 0.90.
        int sum = 0;
        for (String key : Character.trait) {
            TraitInstance inst = parseTrait(key);
            if (inst == null) continue;
            if (inst.trait.relation.equals(relation)) {
                sum += roundedEffect(inst);
            }
        }
        // The 0.1 floor applies only once the summed effects reach -90 or lower, keeping the
        // multiplier positive.
        return Math.max(0.1f, 1.0f + sum / 100.0f);
    }

    /**
     * 单个特质的每周金钱变化（按当前金钱的百分比）
     */
    public static int moneyEffect(TraitInstance inst) {
        float ev = effectValue(inst);
        // A percentage of the current Character.money rounded to a whole amount: with money 1000,
        // spendthrift level 4 has value 4 × -0.5 = -2 and yields -20, while thrifty level 4 yields
        // +20.
        return (int) Math.round(Character.money * ev / 100.0);
    }

    /**
     * 单个特质的效果值
     */
    public static float effectValue(TraitInstance inst) {
        // Unrounded value used for display and money; level 3 with multiplier -0.5 gives -1.5, or
        // +1.5 when negative is set.
        float raw = inst.level * inst.trait.multiplier;
        return inst.trait.negative ? -raw : raw;
    }

    /**
     * 用于倍率总和的取整整数值
     */
    public static int roundedEffect(TraitInstance inst) {
        // Rounds before applying the sign so opposite traits stay symmetric: Math.round(3 × -0.5)
        // is -1, so spendthrift level 3 yields -1 and thrifty level 3 yields +1, whereas rounding
        // +1.5 directly would give 2.
        int raw = Math.round(inst.level * inst.trait.multiplier);
        return inst.trait.negative ? -raw : raw;
    }

    // ==================== 倍率 ====================

    public static float injuryChance() {
        return relationMultiplier(INJURY_CHANCE);
    }

    public static float severeInjuryChance() {
        return relationMultiplier(SEVERE_INJURY_CHANCE);
    }

    // ==================== 生成 ====================

    public static int countTraits(int sign) {
        // Counts distinct categories, not definitions: sign 1 selects definitions with negative
        // false, -1 those with negative true, and any other value matches none and returns 0; the
        // current table gives 11 for either sign.
        HashSet<String> rels = new HashSet<>();
        for (TraitDef d : TRAITS) {
            int s = d.negative ? -1 : 1;
            if (s == sign) rels.add(d.relation);
        }
        return rels.size();
    }

    /**
     * 按预算随机生成不同分类的特质，返回特质 key 列表
     */
    public static ArrayList<String> rollTraits(int budget) {
        ArrayList<String> result = new ArrayList<>();
        // A zero budget returns an empty list before any random numbers are drawn.
        if (budget == 0) return result;

        // Positive budgets draw only definitions with negative false, negative budgets only those
        // with negative true.
        int sign = budget > 0 ? 1 : -1;
        int absBudget = Math.abs(budget);
        int maxCount = countTraits(sign);
        int maxBudget = maxCount * MAX_LEVEL;
        // Caps the budget at categories × MAX_LEVEL, 55 with 11 categories, which is the most one
        // level-5 trait per category can absorb.
        absBudget = Math.min(absBudget, maxBudget);
        int remaining = absBudget;
        Random rng = new Random();
        // Tracks used categories so each category appears at most once in a roll.
        HashSet<String> used = new HashSet<>();

        while (remaining > 0) {
            // 候选：排除已用 relation
            ArrayList<TraitDef> candidates = new ArrayList<>();
            for (TraitDef d : TRAITS) {
                if (!used.contains(d.relation)) {
                    int s = d.negative ? -1 : 1;
                    if (s == sign) candidates.add(d);
                }
            }
            // The level bounds below keep remaining within what the unused categories can hold, so
            // this exit is reached only as a guard.
            if (candidates.isEmpty()) break;

            // 随机选一个
            TraitDef pick = candidates.get(rng.nextInt(candidates.size()));

            // 计算等级范围确保后续有足够容量
            int needed = Math.max(1, maxCount - (used.size())) - 1; // 后续还需要几个
            // needed counts the categories still free after this pick, and the lower bound forces
            // a level high enough for them to absorb the rest at level 5 each: with budget 55 the
            // first pick gets minLevel 55 - 50 = 5, so every level is 5, while with budget 12 the
            // range is 1..5.
            int minLevel = Math.max(1, remaining - needed * MAX_LEVEL);
            int maxLevel = Math.min(MAX_LEVEL, remaining);

            int level;
            // minLevel never exceeds maxLevel here; equality means only one level fits, e.g.
            // remaining 3 with no categories left forces level 3.
            if (minLevel >= maxLevel) {
                level = minLevel;
            } else {
                level = minLevel + rng.nextInt(maxLevel - minLevel + 1);
            }

            result.add(traitKey(pick.traitKey, level));
            used.add(pick.relation);
            // The levels of the returned traits add up to the capped budget, so traitBalance over
            // just these keys equals that budget with its sign.
            remaining -= level;
        }

        return result;
    }

    // ==================== 工具方法 ====================

    public static boolean isTraitKey(String key) {
        return key != null && key.startsWith(TRAIT_PREFIX);
    }

    public static TraitInstance parseTrait(String key) {
        if (!isTraitKey(key)) return null;
        // Anything other than prefix, base key and level separated by colons, an unknown base key,
        // or a non-numeric level returns null, and callers treat null as not a trait.
        String body = key.substring(TRAIT_PREFIX.length());
        String[] parts = body.split(":");
        if (parts.length != 2) return null;
        TraitDef def = TRAITS_BY_KEY.get(parts[0]);
        if (def == null) return null;
        try {
            int level = Integer.parseInt(parts[1]);
            // Out-of-range levels are clamped rather than rejected: 9 becomes 5, and 0 or -2
            // becomes 1.
            level = Math.max(1, Math.min(MAX_LEVEL, level));
            return new TraitInstance(def, level);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String traitKey(String baseKey, int level) {
        // Clamps the same way parseTrait does, so traitKey("optimistic", 0) yields
        // PLAYER_TRAIT:optimistic:1, and a key built from a TRAITS entry parses back to the same
        // level.
        return TRAIT_PREFIX + baseKey + ":" + Math.max(1, Math.min(MAX_LEVEL, level));
    }

    /**
     * 格式化数值：整数不显示小数点，有小数保留一位
     */
    public static String formatValue(float v) {
        // Values within 0.001 of a whole number print without decimals, e.g. 6.0 as 6; others keep
        // one decimal, e.g. -1.5 as -1.5.
        if (Math.abs(v - Math.round(v)) < 0.001f) {
            return String.valueOf(Math.round(v));
        }
        return String.format(Locale.CHINA, "%.1f", v);
    }

    public static String describeTrait(TraitInstance trait) {
        float ev = effectValue(trait);
        // Only positive values get an explicit plus, since negative ones carry their minus from
        // formatValue; injury_prone at level 3 renders as its name, Ⅲ, then the category followed
        // by +6% inside full-width parentheses.
        String sign = ev > 0 ? " +" : " ";
        return trait.trait.displayName + romanNumeral(trait.level)
                + "（" + trait.trait.category + sign + formatValue(ev) + trait.trait.unit
                + "）";
    }

    /**
     * 描述所有特质（无法解析的保留原文）
     */
    public static ArrayList<String> describeAllTraits() {
        ArrayList<String> result = new ArrayList<>();
        for (String key : Character.trait) {
            TraitInstance inst = parseTrait(key);
            // Entries that are not trait keys, or that fail to parse, pass through unchanged,
            // giving one line per entry in the original order.
            if (inst == null) {
                result.add(key);
                continue;
            }
            result.add(describeTrait(inst));
        }
        return result;
    }

    /**
     * 所有特质描述，按行拼接
     */
    public static String traitsText() {
        ArrayList<String> list = describeAllTraits();
        // An empty Character.trait yields the placeholder text instead of an empty string.
        if (list.isEmpty()) return "无";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append("\n");
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 根据特质设置各项数值的修改器
     */
    public static void applyTraitEffects() {
        // Clears the previous money and relation entries first, because they are re-added only
        // when the new totals are non-zero.
        clearTraitEffects();
        // Each slot holds a category total scaled by 100, e.g. board_rebel at level 2 contributes
        // round(2 × -1) × 100 = -200 to slot 0.
        int[] relationByRel = new int[7]; // 依次为高层、教练、队友、球迷、赞助商、女友、媒体
        int totalMoney = 0;
        int totalHappiness = 0;

        for (String key : Character.trait) {
            TraitInstance inst = parseTrait(key);
            if (inst == null) continue;
            // The two injury categories have no case here; they act only through injuryChance and
            // severeInjuryChance.
            switch (inst.trait.relation) {
                case WEEKLY_MONEY:
                    // Uses the unrounded percentage of money at the time of the call, so the
                    // stored amount stays fixed when Character.money changes until this method
                    // runs again.
                    totalMoney += moneyEffect(inst);
                    break;
                case WEEKLY_HAPPINESS:
                    totalHappiness += roundedEffect(inst);
                    break;
                case MANAGER_RELATION:
                    relationByRel[0] += roundedEffect(inst) * 100;
                    break;
                case COACH_RELATION:
                    relationByRel[1] += roundedEffect(inst) * 100;
                    break;
                case MATE_RELATION:
                    relationByRel[2] += roundedEffect(inst) * 100;
                    break;
                case FAN_RELATION:
                    relationByRel[3] += roundedEffect(inst) * 100;
                    break;
                case SPONSOR_RELATION:
                    relationByRel[4] += roundedEffect(inst) * 100;
                    break;
                case GIRLFRIEND_RELATION:
                    relationByRel[5] += roundedEffect(inst) * 100;
                    break;
                case MEDIA_RELATION:
                    relationByRel[6] += roundedEffect(inst) * 100;
                    break;
            }
        }

        if (totalMoney != 0) {
            Buff.moneyBuff.put("PLAYER_TRAIT_MONEY", totalMoney);
        }
        if (totalHappiness != 0) {
            // Happiness is added onto the shared Buff.happinessBoost counter instead of being
            // stored under its own key.
            Buff.happinessBoost += totalHappiness;
        }
        if (hasNonZero(relationByRel)) {
            Buff.relationBuff.put("PLAYER_TRAIT_RELATION", relationByRel);
        }
    }

    /**
     * 清除特质产生的修改器
     */
    public static void clearTraitEffects() {
        // Removes only the two keyed entries this class writes, leaving other entries in these
        // maps in place.
        Buff.moneyBuff.remove("PLAYER_TRAIT_MONEY");
        Buff.relationBuff.remove("PLAYER_TRAIT_RELATION");
    }

    public static boolean hasNonZero(int[] arr) {
        for (int v : arr) if (v != 0) return true;
        return false;
    }

    public static String romanNumeral(int level) {
        switch (level) {
            case 1:
                return "Ⅰ";
            case 2:
                return "Ⅱ";
            case 3:
                return "Ⅲ";
            case 4:
                return "Ⅳ";
            case 5:
                return "Ⅴ";
            default:
                // Levels outside 1..5 arrive here only from TraitInstances built directly, because
                // parseTrait clamps; they print as plain digits.
                return String.format(Locale.CHINA, "%d", level);
        }
    }

    /**
     * 替换 Character.trait 中所有特质状态
     */
    public static void replaceTraits(List<String> newTraits) {
        // 移除旧的特质状态
        for (int i = Character.trait.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the remaining indexes valid while removing; non-trait
            // entries keep their place, and the new keys are appended after them without
            // validation.
            String key = Character.trait.get(i);
            if (isTraitKey(key)) {
                Character.trait.remove(i);
            }
        }
        // 添加新的
        Character.trait.addAll(newTraits);
    }

    /**
     * 特质等级之和（negative 为 true 的特质记为负数）
     */
    public static int traitBalance() {
        int total = 0;
        for (String key : Character.trait) {
            TraitInstance inst = parseTrait(key);
            if (inst == null) continue;
            // Negative-flagged traits subtract their level, e.g. injury_prone level 3 plus
            // strong_body level 2 gives 1, matching the sign convention of the budget rollTraits
            // spends.
            total += inst.trait.negative ? -inst.level : inst.level;
        }
        return total;
    }
}
