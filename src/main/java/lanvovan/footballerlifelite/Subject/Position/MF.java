/*
 * Empty Position subtype built through Position's no-argument constructor, so basicPositions stays
 * null.
 */
package lanvovan.footballerlifelite.Subject.Position;

public class MF extends Position {

}
