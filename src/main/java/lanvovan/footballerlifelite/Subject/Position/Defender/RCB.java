/*
 * Right centre-back on BasicPositions.CB with exactly CB's attribute values, held in its own
 * separate static array.
 */
package lanvovan.footballerlifelite.Subject.Position.Defender;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class RCB extends Position {
    static BasicPositions basicPositions = BasicPositions.CB;
    private static int[] basicPlayerAttributes = {50,85,70,80,60,70};
    public RCB() {
        super(basicPositions, basicPlayerAttributes);
    }
}
