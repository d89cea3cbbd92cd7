/*
 * Position subtype giving the Position constructor the AM basic position and a six-value baseline
 * shared with LAM and RAM.
 */
package lanvovan.footballerlifelite.Subject.Position.Midfielder;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class AM extends Position {
    static BasicPositions basicPositions = BasicPositions.AM;
    private static int[] basicPlayerAttributes = {80,50,75,60,85,85};
    public AM() {
        super(basicPositions, basicPlayerAttributes);
    }
}
