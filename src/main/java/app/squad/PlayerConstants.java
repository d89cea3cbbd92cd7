/*
 * Holds static lookup data for squad code: integer-coded enums for competition type and season
 * phase, a plain match-stage enum, name and resource arrays, and attribute weight sets reached
 * through a TreeMap. The fromCode methods scan the constants and throw IllegalArgumentException
 * for a code no constant carries. The static initializer fills WEIGHT_SETS_BY_INDEX once at class
 * load, after the weight arrays declared above it are assigned, since static initialization runs
 * in source order. Every array and map field is public, static and not final, so any caller can
 * replace or edit it and every reader sees the change.
 */
package app.squad;

import java.util.TreeMap;

/**
 * 球员相关的常量定义
 * 包含赛季常量、赛制常量、属性权重等
 */
public final class PlayerConstants {

    // ==================== 赛季常量 ====================
    public static final int SEASON_YEAR = 2023;

    /**
     * Each constant carries an explicit code kept apart from ordinal(), so reordering constants
     * does not change stored codes; LEAGUE is 0 here but 2 in SeasonPhase.
     */
    public enum CompetitionType {
        LEAGUE(0),
        TROPHY(1),
        FRIENDLY(2);

        public final int code;

        CompetitionType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear scan over values(); for example fromCode(2) returns FRIENDLY and fromCode(3)
         * throws IllegalArgumentException.
         */
        public static CompetitionType fromCode(int code) {
            for (CompetitionType value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            throw new IllegalArgumentException("Invalid value: " + code);
        }

        /**
         * Builds a new array on each call, so a caller may change the returned array without
         * affecting other callers.
         */
        public static CompetitionType[] all() {
            return new CompetitionType[]{LEAGUE, TROPHY, FRIENDLY};
        }

        /**
         * Loops to confirm the argument is one of the constants, then returns its code.
         */
        public static int toCode(CompetitionType type) {
            for (CompetitionType value : values()) {
                if (type == value) {
                    return type.code;
                }
            }
            throw new IllegalArgumentException("Invalid value: " + type.code);
        }
    }

    /**
     * Codes run 0 to 3 in declaration order; TROPHY and LEAGUE share names with CompetitionType
     * but not all codes, so the two enums cannot be converted into each other by code.
     */
    public enum SeasonPhase {
        START(0),
        TROPHY(1),
        LEAGUE(2),
        END(3);

        public final int code;

        SeasonPhase(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * For example fromCode(3) returns END and fromCode(-1) throws IllegalArgumentException.
         */
        public static SeasonPhase fromCode(int code) {
            for (SeasonPhase value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            throw new IllegalArgumentException("Invalid value: " + code);
        }

        public static SeasonPhase[] all() {
            return new SeasonPhase[]{START, TROPHY, LEAGUE, END};
        }

        /**
         * Rejects null with IllegalArgumentException; any constant returns its code directly, with
         * no scan.
         */
        public static int toCode(SeasonPhase phase) {
            if (phase == null) {
                throw new IllegalArgumentException("Invalid value: null");
            }
            return phase.code;
        }
    }

    /**
     * Has no codes, so only name() or ordinal() identify a stage; all() returns all seven in
     * declaration order as a new array each call.
     */
    public enum MatchStage {
        FULL,
        GROUP,
        R16,
        QUARTER,
        SEMI,
        FINAL,
        THIRD;

        public static MatchStage[] all() {
            return new MatchStage[]{FULL, GROUP, R16, QUARTER, SEMI, FINAL, THIRD};
        }
    }

    public static String CURRENCY_LABEL = "\u6b27\u5143";
    // 字符串资源 ID
    public static int[] TITLE_RES_IDS = new int[]{2131951881};

    /**
     * Six attribute keys; ATTRIBUTE_LABEL_RES below has the same count of six entries.
     */
    public static String[] ATTRIBUTE_NAMES = new String[]{"attack", "defense", "speed", "strength", "dribble", "pass"};
    public static int[] ATTRIBUTE_LABEL_RES = new int[]{
        2131951652,
        2131951684,
        2131951879,
        2131951883,
        2131951878,
        2131951832
    };
    /**
     * Seven entries, the same count as ID_BASE_ARRAY and as each weight set below.
     */
    public static int[] POSITION_LABEL_RES = new int[]{
        2131951859,
        2131951856,
        2131951860,
        2131951857,
        2131951862,
        2131951858,
        2131951861
    };

    // ==================== 其他常量 ====================
    public static final int SQUAD_SIZE_A = 37;
    public static final int SQUAD_SIZE_B = 29;

    public static int[] ID_BASE_ARRAY = new int[]{900, 901, 902, 903, 904, 905, 906};

    /**
     * Each weight set has seven slots; set 0 is the only one with a non-zero last slot, and sets 1
     * to 8 all hold 0 there.
     */
    public static int[] WEIGHT_SET_0 = new int[]{1, 1, 1, 1, 1, 1, 10};
    public static int[] WEIGHT_SET_1 = new int[]{40, 70, 60, 40, 40, 50, 0};
    public static int[] WEIGHT_SET_2 = new int[]{10, 100, 30, 100, 20, 40, 0};
    public static int[] WEIGHT_SET_3 = new int[]{30, 70, 30, 60, 50, 60, 0};
    public static int[] WEIGHT_SET_4 = new int[]{50, 30, 60, 40, 60, 60, 0};
    public static int[] WEIGHT_SET_5 = new int[]{50, 40, 30, 50, 50, 80, 0};
    public static int[] WEIGHT_SET_6 = new int[]{70, 10, 50, 30, 70, 70, 0};
    public static int[] WEIGHT_SET_7 = new int[]{70, 10, 70, 40, 70, 40, 0};
    public static int[] WEIGHT_SET_8 = new int[]{100, 10, 50, 60, 30, 50, 0};

    /**
     * Keys 0 to 11 map to weight sets; being a TreeMap, iteration follows ascending key order.
     */
    public static TreeMap<Integer, int[]> WEIGHT_SETS_BY_INDEX = new TreeMap<>();

    static {
        WEIGHT_SETS_BY_INDEX.put(0, WEIGHT_SET_0);
        WEIGHT_SETS_BY_INDEX.put(1, WEIGHT_SET_1);
        WEIGHT_SETS_BY_INDEX.put(2, WEIGHT_SET_2);
        // Key 3 shares the very same array object as key 1, as do keys 5 and 7 and keys 9 and 10,
        // so twelve keys reach nine arrays and editing one entry's array changes its partner too.
        WEIGHT_SETS_BY_INDEX.put(3, WEIGHT_SET_1);
        WEIGHT_SETS_BY_INDEX.put(4, WEIGHT_SET_3);
        WEIGHT_SETS_BY_INDEX.put(5, WEIGHT_SET_4);
        WEIGHT_SETS_BY_INDEX.put(6, WEIGHT_SET_5);
        WEIGHT_SETS_BY_INDEX.put(7, WEIGHT_SET_4);
        WEIGHT_SETS_BY_INDEX.put(8, WEIGHT_SET_6);
        WEIGHT_SETS_BY_INDEX.put(9, WEIGHT_SET_7);
        WEIGHT_SETS_BY_INDEX.put(10, WEIGHT_SET_7);
        WEIGHT_SETS_BY_INDEX.put(11, WEIGHT_SET_8);
    }

    /**
     * Nine names, indexed 0 to 8.
     */
    public static String[] CLASSIFICATION_NAMES = new String[]{
            "\u4e0d\u8003\u8651",
            "\u6838\u5fc3",
            "\u4e3b\u529b",
            "\u8f6e\u6362\u4e3b\u529b",
            "\u66ff\u8865",
            "\u5f03\u7528",
            "\u8d85\u65b0\u661f",
            "\u5e0c\u671b\u4e4b\u661f",
            "\u5e74\u8f7b\u7403\u5458"
    };

    public static int BASE_VALUE = 500;

    public static String[] DEAL_TYPE_NAMES = new String[]{"\u8f6c\u4f1a", "\u79df\u501f", "\u81ea\u7531\u8f6c\u4f1a"};

    /**
     * Eight scores indexed 0 to 7; they do not fall steadily, since index 5 holds 20 while indexes
     * 6 and 7 hold 30 and 40.
     */
    public static int[] LEVEL_SCORES = new int[]{100, 100, 80, 60, 50, 20, 30, 40};
}
