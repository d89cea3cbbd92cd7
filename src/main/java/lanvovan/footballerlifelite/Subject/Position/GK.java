/*
 * Goalkeeper position pairing BasicPositions.GK with its attribute table. Statics are used because
 * super(...) cannot read instance fields.
 */
package lanvovan.footballerlifelite.Subject.Position;

public class GK extends Position {
    static BasicPositions basicPositions = BasicPositions.GK;
    private static int[] basicPlayerAttributes = {90,10,40,50,50,60};
    public GK() {
        super(basicPositions, basicPlayerAttributes);
    }
}
