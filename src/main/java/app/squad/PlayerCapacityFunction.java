package app.squad;

import java.util.function.ToDoubleFunction;

import lanvovan.footballerlifelite.Subject.Player;

public final class PlayerCapacityFunction implements ToDoubleFunction {
   public PlayerCapacityFunction() {
   }

   @Override
   public final double applyAsDouble(Object player) {
      // A non-Player argument fails this cast with ClassCastException.
      return ((Player)player).getCapacity();
   }

   public PlayerCapacityFunction(int i) {
   }
}
