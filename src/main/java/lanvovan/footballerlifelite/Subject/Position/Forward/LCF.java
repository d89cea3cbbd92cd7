/*
 * Position subtype giving the Position constructor the CF basic position and a fixed six-value
 * baseline, identical to RCF and ST.
 */
package lanvovan.footballerlifelite.Subject.Position.Forward;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class LCF extends Position {
    static BasicPositions basicPositions = BasicPositions.CF;
    private static int[] basicPlayerAttributes = {90,40,75,80,75,65};
    public LCF() {
        super(basicPositions, basicPlayerAttributes);
    }
}
