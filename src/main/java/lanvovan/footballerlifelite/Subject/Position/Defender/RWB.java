/*
 * Right wing-back on BasicPositions.RB with LWB's attribute values, supplied to Position through
 * static fields.
 */
package lanvovan.footballerlifelite.Subject.Position.Defender;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class RWB extends Position {
    static BasicPositions basicPositions = BasicPositions.RB;
    private static int[] basicPlayerAttributes = {70,70,85,65,75,75};
    public RWB() {
        super(basicPositions, basicPlayerAttributes);
    }
}
