/*
 * Position subtype giving the Position constructor the RW basic position and the same fixed
 * six-value baseline as LW.
 */
package lanvovan.footballerlifelite.Subject.Position.Forward;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class RW extends Position {
    static BasicPositions basicPositions = BasicPositions.RW;
    private static int[] basicPlayerAttributes = {80,45,90,60,85,70};
    public RW() {
        super(basicPositions, basicPlayerAttributes);
    }
}
