/*
 * Position subtype giving the Position constructor the LM basic position and the same six-value
 * baseline as RM.
 */
package lanvovan.footballerlifelite.Subject.Position.Midfielder;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class LM extends Position {
    static BasicPositions basicPositions = BasicPositions.LM;
    private static int[] basicPlayerAttributes = {70,60,85,60,80,75};
    public LM() {
        super(basicPositions, basicPlayerAttributes);
    }
}
