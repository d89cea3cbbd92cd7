/*
 * Describes a player's position with a coarse BasicPositions value, a six-slot attribute table,
 * attack and defence incline values, and a save figure. Subclasses pass their BasicPositions
 * constant and a static attribute array into the two-argument constructor, while DF, FW, MF and WB
 * go through the no-argument one. Two enums index positions: BasicPositions has twelve coarse
 * slots, and Positions has twenty-five detailed slots. Each Positions slot points back to a
 * BasicPositions index through basicPosition and names the Position subclass to use. Every lookup
 * is a linear scan over values() and throws IllegalArgumentException when nothing matches.
 */
package lanvovan.footballerlifelite.Subject.Position;

import java.io.Serializable;

/**
 * Java serialization writes the ints, the double and the array by value, and writes the
 * BasicPositions enum field by its constant name.
 */
public class Position implements Serializable {
    /**
     * Starts at 3 for every subclass, since no constructor here changes it. Only
     * setBasicAttackIncline or a direct write alters it.
     */
    public int basicAttackIncline = 3; //球队要向该部位靠拢的攻击程度
    public int basicDefenseIncline = 3; //球队要向该部位靠拢的防守程度
    /**
     * Only the no-argument constructor keeps this zero-filled array; the two-argument constructor
     * replaces it.
     */
    private int[] basicPlayerAttributes = new int[6];//基础属性
    protected BasicPositions basicPositions; //基础位置 GK LB CB RB DM LM CM RM AM LW RW CF
    /**
     * No constructor assigns this, so it reads 0.0 until setSave is called.
     */
    private double basic_save;

    /**
     * Stores the given array by reference. Subclasses pass a static array, so all instances of one
     * subclass share the same array.
     */
    public Position(BasicPositions basicPositions, int[] basicPlayerAttributes) {
        this.basicPositions = basicPositions;
        this.basicPlayerAttributes = basicPlayerAttributes;
    }

    /* Basic Position
    0	GK
    1	LB
    2	CB
    3	RB
    4	DM
    5	LM
    6	CM
    7	RM
    8	AM
    9	LW
    10	RW
    11	CF
     */
    public enum BasicPositions {
        /**
         * Each constant carries an index, a Chinese display label and a line value. The line value
         * is 30 for GK, 31 for LB to RB, 32 for DM to AM, and 33 for LW to CF.
         */
        GK(0, "守门员", 30),
        LB(1, "左后卫", 31),
        CB(2, "中后卫", 31),
        RB(3, "右后卫", 31),
        DM(4, "后腰", 32),
        LM(5, "左前卫", 32),
        CM(6, "中场", 32),
        RM(7, "右前卫", 32),
        AM(8, "前腰", 32),
        LW(9, "左边锋", 33),
        RW(10, "右边锋", 33),
        CF(11, "中锋", 33);

        /**
         * Equals ordinal() for every constant, but lookups compare this field rather than relying
         * on declaration order.
         */
        private final int index;
        /**
         * Chinese label returned by getName. It is separate from the enum's built-in name(), which
         * returns the constant identifier.
         */
        private final String name;
        private final int line;

        BasicPositions(int index, String name, int line) {
            this.index = index;
            this.name = name;
            this.line = line;
        }

        /**
         * Scans values() linearly. For example, fromIndex(2) returns CB, while 12 or -1 throws
         * IllegalArgumentException.
         */
        public static BasicPositions fromIndex(int index) {
            for (BasicPositions position : values()) {
                if (position.index == index) {
                    return position;
                }
            }
            throw new IllegalArgumentException("Invalid position index: " + index);
        }

        /**
         * Compares against name(), the constant identifier, so fromName("CB") returns CB but the
         * Chinese label from getName is rejected. Matching is case-sensitive. A null argument
         * never equals a name, so it ends in the exception.
         */
        public static BasicPositions fromName(String name) {
            for (BasicPositions position : values()) {
                if (position.name().equals(name)) {
                    return position;
                }
            }
            throw new IllegalArgumentException("Invalid position name: " + name);
        }

        public int getIndex() {
            return index;
        }

        /**
         * Returns the 30 to 33 grouping value, not the index.
         */
        public int getLine() {
            return line;
        }

        public String getName() {
            return name;
        }
    }

    public enum Positions {
        /**
         * Arguments are this enum's own index, the Chinese label, a BasicPositions index, the line
         * value and the subclass. LWB (1) and LB (2) both carry basic index 1, which is LB. Each
         * line equals the line of the BasicPositions constant at basicPosition.
         */
        GK(0, "守门员", 0, 30, lanvovan.footballerlifelite.Subject.Position.GK.class),
        LWB(1, "左翼卫", 1, 31, lanvovan.footballerlifelite.Subject.Position.Defender.LWB.class),
        LB(2, "左后卫", 1, 31, lanvovan.footballerlifelite.Subject.Position.Defender.LB.class),
        LCB(3, "左中卫", 2, 31, lanvovan.footballerlifelite.Subject.Position.Defender.LCB.class),
        CB(4, "中后卫", 2, 31, lanvovan.footballerlifelite.Subject.Position.Defender.CB.class),
        RCB(5, "右中卫", 2, 31, lanvovan.footballerlifelite.Subject.Position.Defender.RCB.class),
        RB(6, "右后卫", 3, 31, lanvovan.footballerlifelite.Subject.Position.Defender.RB.class),
        RWB(7, "右翼卫", 3, 31, lanvovan.footballerlifelite.Subject.Position.Defender.RWB.class),
        LDM(8, "左后腰", 4, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.LDM.class),
        CDM(9, "后腰", 4, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.CDM.class),
        RDM(10, "右后腰", 4, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.RDM.class),
        LM(11, "左前卫", 5, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.LM.class),
        LCM(12, "左中场", 6, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.LCM.class),
        CM(13, "中前卫", 6, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.CM.class),
        RCM(14, "右中场", 6, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.RCM.class),
        RM(15, "右前卫", 7, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.RM.class),
        LAM(16, "左前腰", 8, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.LAM.class),
        AM(17, "前腰", 8, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.AM.class),
        RAM(18, "右前腰", 8, 32, lanvovan.footballerlifelite.Subject.Position.Midfielder.RAM.class),
        LW(19, "左边锋", 9, 33, lanvovan.footballerlifelite.Subject.Position.Forward.LW.class),
        RW(20, "右边锋", 10, 33, lanvovan.footballerlifelite.Subject.Position.Forward.RW.class),
        SS(21, "影锋", 11, 33, lanvovan.footballerlifelite.Subject.Position.Forward.SS.class),
        LCF(22, "左中锋", 11, 33, lanvovan.footballerlifelite.Subject.Position.Forward.LCF.class),
        RCF(23, "右中锋", 11, 33, lanvovan.footballerlifelite.Subject.Position.Forward.RCF.class),
        ST(24, "中锋", 11, 33, lanvovan.footballerlifelite.Subject.Position.Forward.ST.class);

        /**
         * Runs densely from 0 to 24 and equals ordinal(). Positions.fromIndex(11) is LM while
         * BasicPositions.fromIndex(11) is CF, so the two index spaces must be kept apart.
         */
        private final int index;
        private final String name;
        /**
         * Stored as a plain int; pass it to BasicPositions.fromIndex to get the constant. For
         * example, ST's 11 yields CF.
         */
        private final int basicPosition;
        private final int line;
        /**
         * Several slots share one basic index. LCB, CB and RCB all carry 2 but name different
         * subclasses.
         */
        private final Class<? extends Position> positionClass;

        Positions(int index, String name, int basicPosition, int line, Class<? extends Position> positionClass) {
            this.index = index;
            this.name = name;
            this.basicPosition = basicPosition;
            this.line = line;
            this.positionClass = positionClass;
        }

        /**
         * Same linear scan as BasicPositions.fromIndex, but over the 25 detailed slots; indices
         * outside 0 to 24 throw.
         */
        public static Positions fromIndex(int index) {
            for (Positions position : values()) {
                if (position.index == index) {
                    return position;
                }
            }
            throw new IllegalArgumentException("Invalid position index: " + index);
        }

        /**
         * Matches the constant identifier such as "LWB", not the Chinese label. A null or unknown
         * name throws IllegalArgumentException.
         */
        public static Positions fromName(String name) {
            for (Positions position : values()) {
                if (position.name().equals(name)) {
                    return position;
                }
            }
            throw new IllegalArgumentException("Invalid position name: " + name);
        }

        /**
         * Same result as fromIndex(index).getPositionClass(). It returns the Class, not an
         * instance: index 4 gives Defender.CB's class, and an unknown index throws.
         */
        public static Class<? extends Position> getClassFromIndex(int index) {
            for (Positions position : values()) {
                if (position.index == index) {
                    return position.positionClass;
                }
            }
            throw new IllegalArgumentException("Invalid position index: " + index);
        }

        public int getBasicPosition() {
            return basicPosition;
        }

        public int getIndex() {
            return index;
        }

        public int getLine() {
            return line;
        }

        public String getName() {
            return name;
        }

        public Class<? extends Position> getPositionClass() {
            return positionClass;
        }
    }

    /**
     * Leaves basicPositions null, basic_save 0.0 and the attributes as six zeros. Subclasses
     * without an explicit super(...) call land here.
     */
    public Position() {

    }

    public BasicPositions getBasicPositions() {
        return this.basicPositions;
    }

    public int getBasicAttackIncline() {
        return basicAttackIncline;
    }

    public int getBasicDefenseIncline() {
        return basicDefenseIncline;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes every instance sharing
     * that array.
     */
    public int[] getBasicPlayerAttributes() {
        return basicPlayerAttributes;
    }

    public double getSave() {
        return basic_save;
    }

    public void setBasicAttackIncline(int basicAttackIncline) {
        this.basicAttackIncline = basicAttackIncline;
    }

    public void setBasicDefenseIncline(int basicDefenseIncline) {
        this.basicDefenseIncline = basicDefenseIncline;
    }

    /**
     * Replaces the reference, detaching this instance from the shared static array. The length is
     * not checked, so arrays of any size are accepted.
     */
    public void setBasicPlayerAttributes(int[] basicPlayerAttributes) {
        this.basicPlayerAttributes = basicPlayerAttributes;
    }

    public void setBasicPositions(BasicPositions basicPositions) {
        this.basicPositions = basicPositions;
    }

    public void setSave(double basic_save) {
        this.basic_save = basic_save;
    }

}
