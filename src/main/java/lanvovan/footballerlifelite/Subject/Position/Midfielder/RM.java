/*
 * Position subtype giving the Position constructor the RM basic position and the same six-value
 * baseline as LM.
 */
package lanvovan.footballerlifelite.Subject.Position.Midfielder;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class RM extends Position {
    static BasicPositions basicPositions = BasicPositions.RM;
    private static int[] basicPlayerAttributes = {70,60,85,60,80,75};
    public RM() {
        super(basicPositions, basicPlayerAttributes);
    }
}
