/*
 * Position subtype giving the Position constructor the CM basic position and a six-value baseline
 * shared with LCM and RCM.
 */
package lanvovan.footballerlifelite.Subject.Position.Midfielder;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class CM extends Position {
    static BasicPositions basicPositions = BasicPositions.CM;
    private static int[] basicPlayerAttributes = {70,70,70,70,75,85};
    public CM() {
        super(basicPositions, basicPlayerAttributes);
    }
}
