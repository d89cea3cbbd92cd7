/*
 * Raw ToIntFunction that casts its argument to Player and returns its getAttack value; any other
 * type throws ClassCastException.
 */
package app.squad;

import java.util.function.ToIntFunction;

import lanvovan.footballerlifelite.Subject.Player;

public final class PlayerAttackFunction implements ToIntFunction {
   public PlayerAttackFunction() {
   }

   @Override
   public final int applyAsInt(Object player) {
      return ((Player)player).getAttack();
   }

   public PlayerAttackFunction(int i) {
   }
}
