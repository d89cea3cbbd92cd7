/*
 * Orders Trophy objects by delegating each comparison to LeagueRankingFragment.compareById. Both
 * constructors ignore their arguments and hold no state.
 */
package app.ui;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.Trophy;

/** Comparator for Trophy sorting. */
public final class TrophyComparator implements Comparator<Trophy> {
    public TrophyComparator() {}

    @Override
    public int compare(Trophy a, Trophy b) {
        return LeagueRankingFragment.compareById(a, b);
    }

    public TrophyComparator(int i) {}
}
