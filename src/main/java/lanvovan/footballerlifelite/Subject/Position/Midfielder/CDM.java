/*
 * Position subtype giving the Position constructor the DM basic position and a six-value baseline
 * shared with LDM and RDM.
 */
package lanvovan.footballerlifelite.Subject.Position.Midfielder;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class CDM extends Position {
    static BasicPositions basicPositions = BasicPositions.DM;
    private static int[] basicPlayerAttributes = {60,80,70,75,65,80};
    public CDM() {
        super(basicPositions, basicPlayerAttributes);
    }
}
