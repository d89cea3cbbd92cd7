/*
 * Left centre-back on BasicPositions.CB, whose attribute values differ from CB's in four of the
 * six slots.
 */
package lanvovan.footballerlifelite.Subject.Position.Defender;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class LCB extends Position {
    static BasicPositions basicPositions = BasicPositions.CB;
    private static int[] basicPlayerAttributes = {50,80,90,70,70,70};
    public LCB() {
        super(basicPositions, basicPlayerAttributes);
    }
}
