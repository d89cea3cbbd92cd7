/*
 * Adapts WeeklyPeriod.isEventKey to a raw Predicate by casting each tested object to Map.Entry.
 */
package app.squad;

import java.util.Map;
import java.util.function.Predicate;

public final class EntryPredicate implements Predicate {
   public EntryPredicate() {
   }

   @Override
   public final boolean test(Object entry) {
      return WeeklyPeriod.isEventKey((Map.Entry)entry);
   }

   public EntryPredicate(int i) {
   }
}
