/*
 * Right-back on BasicPositions.RB with LB's attribute values. The static array is handed to
 * Position by reference, not copied.
 */
package lanvovan.footballerlifelite.Subject.Position.Defender;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class RB extends Position {
    static BasicPositions basicPositions = BasicPositions.RB;
    private static int[] basicPlayerAttributes = {65,80,85,65,70,75};
    public RB() {
        super(basicPositions, basicPlayerAttributes);
    }
}
