/*
 * Adapts WeeklyPeriod.adjustSuspension to a raw BiConsumer; both arguments are cast to Integer, so
 * any other type throws ClassCastException.
 */
package app.squad;

import java.util.function.BiConsumer;

public final class IntPairConsumer implements BiConsumer {
   public IntPairConsumer() {
   }

   @Override
   public final void accept(Object first, Object second) {
      WeeklyPeriod.adjustSuspension((Integer)first, (Integer)second);
   }

   public IntPairConsumer(int i) {
   }
}
