/*
 * Raw Comparator that casts both arguments to Player and leaves the ordering to
 * PlayerPositioner.compareCapacityDesc, so sorts follow that method's order.
 */
package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.Player;

public final class PlayerComparator2 implements Comparator {
   public PlayerComparator2() {
   }

   @Override
   public final int compare(Object first, Object second) {
      return PlayerPositioner.compareCapacityDesc((Player)first, (Player)second);
   }

   public PlayerComparator2(int i) {
   }
}
