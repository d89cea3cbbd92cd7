/*
 * Central constants for the game: the currency label, base year, attribute keys paired with
 * Android string resource ids, int-coded enums for competition type and week period, per-position
 * attribute weights, and label and probability tables. Most arrays are indexed by position in
 * parallel with another array, so their order must stay in step. Many fields are public, static
 * and non-final, so any caller can reassign them for all code.
 */
package lanvovan.footballerlifelite.Assist;

import java.util.TreeMap;

import lanvovan.footballerlifelite.R;

public final class ConstantUtil {

    public static String CURRENCY_UNIT = "欧元";

    public static final int BASIC_YEAR = 2023;
    public static int[] BASIC_ATTRIBUTES = {R.string.stamina};
    /**
     * Order matters: MATCH_ATTRIBUTES_STRING_ID and every *_ATTRIBUTES_RATIO array use these same
     * six slots, so index 4 is dribble, labelled by R.string.skill.
     */
    public static String[] MATCH_ATTRIBUTES = {"attack", "defense", "speed", "strength", "dribble", "pass"};
    public static int[] MATCH_ATTRIBUTES_STRING_ID = {R.string.attack, R.string.defense, R.string.speed, R.string.strength, R.string.skill, R.string.pass};
    public static int[] RELATION_ATTRIBUTES = {R.string.relation_manager,R.string.relation_coach,R.string.relation_mate,R.string.relation_fan,R.string.relation_sponsor,R.string.relation_gf,R.string.relation_media};
    /**
     * Each constant carries an explicit int code; fromValue scans values() and throws
     * IllegalArgumentException for any code outside 0–2, e.g. fromValue(3).
     */
    public static enum COMPETITION_TYPE {
        LEAGUE(0),
        TROPHY(1),
        FRIENDLY(2);

        private final int value;

        private COMPETITION_TYPE(int value){
            this.value = value;
        }

        public int getValue(){return value;}

        public static COMPETITION_TYPE fromValue(int value){
            for(COMPETITION_TYPE type : COMPETITION_TYPE.values()){
                if (type.getValue() == value){
                    return type;
                }
            }
            throw new IllegalArgumentException("Invalid value: " + value);
        }

        /**
         * Returns the constant's own code; the loop only confirms the argument is one of the
         * constants.
         */
        public static int toValue(COMPETITION_TYPE type){
            for(COMPETITION_TYPE item : COMPETITION_TYPE.values()){
                if (type == item){
                    return type.getValue();
                }
            }
            throw new IllegalArgumentException("Invalid value: " + type.getValue());
        }
    }

    /**
     * Same int-code scheme as COMPETITION_TYPE with codes 0–3, so fromValue(4) throws
     * IllegalArgumentException.
     */
    public static enum WEEK_PERIOD{
        START(0),
        TROPHY(1),
        LEAGUE(2),
        END(3);

        private final int value;

        private WEEK_PERIOD(int value){
            this.value = value;
        }

        public int getValue(){return value;}

        public static WEEK_PERIOD fromValue(int value){
            for(WEEK_PERIOD type : WEEK_PERIOD.values()){
                if (type.getValue() == value){
                    return type;
                }
            }
            throw new IllegalArgumentException("Invalid value: " + value);
        }

        public static int toValue(WEEK_PERIOD type){
            for(WEEK_PERIOD item : WEEK_PERIOD.values()){
                if (type == item){
                    return type.getValue();
                }
            }
            throw new IllegalArgumentException("Invalid value: " + type.getValue());
        }
    }

    public static enum TROPHY_TYPE {
        FULL,
        GROUP,
        R16,
        QUARTER,
        SEMI,
        FINAL,
        THIRD
    }

    public static final int MEDIA_EVENT_ALL_COLUMN = 29;

    public static final int COMMON_EVENT_ALL_COLUMN = 37;

    public static int[] CONTINENTS_IDS = {900, 901, 902, 903,904,905,906};

    /**
     * Weights of the match attributes for each basic position
     */
    public  static int[] GK_ATTRIBUTES_RATIO = {1,1,1,1,1,1};
    /**
     * Each weight lines up with MATCH_ATTRIBUTES; for CB, defense and strength weigh 100 against
     * speed's 30.
     */
    public  static int[] WB_ATTRIBUTES_RATIO = {40,70,60,40,40,50};
    public  static int[] CB_ATTRIBUTES_RATIO = {10,100,30,100,20,40};
    public  static int[] DM_ATTRIBUTES_RATIO = {30,70,30,60,50,60};
    public  static int[] WM_ATTRIBUTES_RATIO = {50,30,60,40,60,60};
    public  static int[] CM_ATTRIBUTES_RATIO = {50,40,30,50,50,80};
    public  static int[] AM_ATTRIBUTES_RATIO = {70,10,50,30,70,70};
    public  static int[] WF_ATTRIBUTES_RATIO = {70,10,70,40,70,40};
    public  static int[] CF_ATTRIBUTES_RATIO = {100,10,50,60,30,50};

    /**
     * Keys 0–11 are basic position indices, filled by the static block when the class first
     * initializes. Several keys share one array object (1 and 3 get WB, 5 and 7 WM, 9 and 10 WF),
     * so changing an element through one key changes it for its pair.
     */
    public static TreeMap<Integer,int[]> ATTRIBUTES_RATIO = new TreeMap<>();
    static {
        ATTRIBUTES_RATIO.put(0,GK_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(1,WB_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(2,CB_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(3,WB_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(4,DM_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(5,WM_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(6,CM_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(7,WM_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(8,AM_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(9,WF_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(10,WF_ATTRIBUTES_RATIO);
        ATTRIBUTES_RATIO.put(11,CF_ATTRIBUTES_RATIO);
    }

    /**
     * Entries are looked up by index, so reordering this table changes every lookup that uses it.
     */
    public static String[] LEVEL_IN_CLUB = {"不考虑","核心","主力","轮换主力","替补","弃用","超新星","希望之星","年轻球员"};

    public static int PAUSE_TIME = 500;
    /**
     * transfer
     */
    public static String[] TRANSFER_TYPE = {"转会","租借","自由转会"};

    public static int[] TRANSFER_PROBABILITY = {100,100,80,60,50,20,30,40};

}
