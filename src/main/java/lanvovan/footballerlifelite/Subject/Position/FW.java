/*
 * Empty Position subtype; building it leaves basicPositions null and the attributes at six zeros.
 */
package lanvovan.footballerlifelite.Subject.Position;

public class FW extends Position {

}
