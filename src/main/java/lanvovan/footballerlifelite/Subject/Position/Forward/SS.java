/*
 * Position subtype giving the Position constructor the CF basic position with its own six-value
 * baseline, unlike LCF, RCF and ST.
 */
package lanvovan.footballerlifelite.Subject.Position.Forward;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class SS extends Position {
    static BasicPositions basicPositions = BasicPositions.CF;
    private static int[] basicPlayerAttributes = {85,45,80,65,85,75};
    public SS() {
        super(basicPositions, basicPlayerAttributes);
    }
}
