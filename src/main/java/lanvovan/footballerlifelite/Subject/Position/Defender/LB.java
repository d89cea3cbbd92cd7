/*
 * Left-back position on BasicPositions.LB with the same attribute values as RB. Static fields pass
 * both to Position's constructor.
 */
package lanvovan.footballerlifelite.Subject.Position.Defender;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class LB extends Position {
    static BasicPositions basicPositions = BasicPositions.LB;
    private static int[] basicPlayerAttributes = {65,80,85,65,70,75};
    public LB() {
        super(basicPositions, basicPlayerAttributes);
    }
}
