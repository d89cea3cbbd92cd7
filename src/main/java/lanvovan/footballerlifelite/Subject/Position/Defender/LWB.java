/*
 * Left wing-back on BasicPositions.LB. Position keeps a reference to this static array, so every
 * LWB instance shares it.
 */
package lanvovan.footballerlifelite.Subject.Position.Defender;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class LWB extends Position {
    static BasicPositions basicPositions = BasicPositions.LB;
    private static int[] basicPlayerAttributes = {70,70,85,65,75,75};
    public LWB() {
        super(basicPositions, basicPlayerAttributes);
    }
}
