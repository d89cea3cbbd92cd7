/*
 * Stores a fixed table of position rows, each holding a name and two numbers that add up to 100,
 * and returns a copy of one row by index. A separate static array lists eleven short codes.
 */
package lanvovan.footballerlifelite.Subject;

public class Position_ {

    private Object[][] positionData;

    /**
     * position has eleven entries while positionData has twelve rows, so index 11 exists only in
     * the table.
     */
    public static String[] position = {
            "RW", "CF", "LW", "AM", "RM", "CM", "LM", "DM", "RB", "CB", "LB"
    };

    /**
     * Copies row key into a new array, so changes to the result leave the table untouched; key
     * must be 0 to 11 or the array access throws.
     */
    public Object[] getPositionData(int key){
        Object[] data = new Object[positionData[0].length];
        for (int i = 0; i < positionData[0].length; i++) {
            data[i] = positionData[key][i];
        }
        return data;
    }

    public Position_() {
        positionData = new Object[][] {
                {"右边锋", 80, 20},
                {"中锋", 90, 10},
                {"左边锋", 80, 20},
                {"前腰", 70, 30},
                {"右中场", 60, 40},
                {"中场", 50, 50},
                {"左中场", 60, 40},
                {"后腰", 40, 60},
                {"右后卫", 30, 70},
                {"中后卫", 20, 80},
                {"左后卫", 30, 70},
                {"门将", 0, 100}
        };
    }
}
