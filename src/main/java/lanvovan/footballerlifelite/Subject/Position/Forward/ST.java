/*
 * Position subtype giving the Position constructor the CF basic position and a fixed six-value
 * baseline, identical to LCF and RCF.
 */
package lanvovan.footballerlifelite.Subject.Position.Forward;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class ST extends Position {
    static BasicPositions basicPositions = BasicPositions.CF;
    private static int[] basicPlayerAttributes = {90,40,75,80,75,65};
    public ST() {
        super(basicPositions, basicPlayerAttributes);
    }
}
