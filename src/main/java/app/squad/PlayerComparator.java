/*
 * Orders two players by delegating entirely to SquadGenerator.compareCapacity, so any sort using
 * this comparator follows that method's ordering.
 */
package app.squad;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.Player;

/**
 * 比较器：比较两名球员
 */
public final class PlayerComparator implements Comparator<Player> {
    public PlayerComparator() {}

    public PlayerComparator(int unused) {}

    @Override
    public final int compare(Player pa1, Player pa2) {
        return SquadGenerator.compareCapacity(pa1, pa2);
    }

}
