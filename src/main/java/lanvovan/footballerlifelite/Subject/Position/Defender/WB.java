/*
 * Position subtype with no constructor, so Position's no-argument constructor runs.
 */
package lanvovan.footballerlifelite.Subject.Position.Defender;

import lanvovan.footballerlifelite.Subject.Position.Position;

public class WB extends Position {
    private int[] basicPlayerAttributes = {50,80,90,70,70,70};
}
