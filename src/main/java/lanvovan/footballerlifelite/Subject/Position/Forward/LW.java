/*
 * Position subtype giving the Position constructor the LW basic position and the same fixed
 * six-value baseline as RW.
 */
package lanvovan.footballerlifelite.Subject.Position.Forward;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class LW extends Position {
    static BasicPositions basicPositions = BasicPositions.LW;
    private static int[] basicPlayerAttributes = {80,45,90,60,85,70};
    public LW() {
        super(basicPositions, basicPlayerAttributes);
    }
}
