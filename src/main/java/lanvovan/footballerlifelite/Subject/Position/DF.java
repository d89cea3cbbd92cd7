/*
 * Empty Position subtype; its implicit constructor runs Position's no-argument constructor.
 */
package lanvovan.footballerlifelite.Subject.Position;

public class DF extends Position {

}
