/*
 * Converts between position codes and position numbers, clamps values to 0–100, turns a potential
 * score into a text label, and resolves a detailed position to its basic position through
 * PositionClassRegistry and reflection.
 */
package lanvovan.footballerlifelite.Assist;

import java.util.Arrays;

import lanvovan.footballerlifelite.Subject.Position.Position;
import lanvovan.footballerlifelite.Subject.Position.PositionClassRegistry;

public class Conversion {

    /**
     * An entry's index is its position number: 0 is GK and 24 is ST.
     */
    static String[] positions = {"GK", "LWB", "LB", "LCB", "CB", "RCB", "RB", "RWB", "LDM", "CDM", "RDM", "LM", "LCM", "CM", "RCM", "RM", "LAM", "AM", "RAM", "LW", "RW", "SS", "LCF", "RCF", "ST"};


    /** int类型数字在0~100限制
     * @param r int
     * @return return the limited int
     */
    public static int toLimitOrNot(int value) {
        // Clamps to 0–100 inclusive, e.g. 130 becomes 100 and -5 becomes 0.
        if (value >= 100) {
            value = 100;
        } else if(value<=0){
            value = 0;
        }
        return value;
    }

    public static String potential(double potentialValue) {
        String label = "极低";
        // Thresholds are checked from high to low, so 85 stops at the second branch; anything
        // under 60 keeps the default label.
        if (potentialValue >= 90) {
            label = "极高";
        } else if (potentialValue >= 80) {
            label = "高";
        } else if (potentialValue >= 70) {
            label = "中等";
        } else if (potentialValue >=60) {
            label = "低";
        }
        return label;
    }


    public int PositionToNumber(String pt) {
        // Exact, case-sensitive match; an unknown code gives -1.
        return Arrays.asList(positions).indexOf(pt);
    }

    public static String NumberToPosition(int pn) {
        return positions[pn];
    }

    public static int DetailPositionToOverall(int pn) {
        int overall = 0;
        // Ranges trace as follows: 0 gives 30, other values up to 7 give 31, 8–17 give 32 (e.g. 13
        // gives 32), 18–24 give 33, and anything above 24 gives 0.
        if (pn == 0) {
            overall = 30;
        } else if (pn <= 7) {
            overall = 31;
        } else if (pn <= 17) {
            overall = 32;
        } else if (pn <= 24) {
            overall = 33;
        }
        return overall;
    }

    public static int realPositionToBasicPosition(int positionIndex){
        int basicPosition = positionIndex;
        // Returns positionIndex unchanged when no class is registered, the instance has no basic
        // positions, or reflective construction through the no-arg constructor fails.
        Class<? extends Position> positionClass = PositionClassRegistry.getPositionClassDirect(positionIndex);
        if (positionClass != null){
            try {
                Position position = positionClass.newInstance();
                Position.BasicPositions basicPositions = position.getBasicPositions();
                if (basicPositions != null){
                    basicPosition = basicPositions.getIndex();
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return basicPosition;
    }
}
