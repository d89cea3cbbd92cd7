/*
 * Comparator for WeeklyPeriod.ScoreEntry that delegates all ordering to
 * WeeklyPeriod.compareEntries; the int constructor ignores its argument.
 */
package app.squad;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator<WeeklyPeriod.ScoreEntry> {

    public SortKeyComparator() {}

    public SortKeyComparator(int i) {}

    @Override
    public final int compare(WeeklyPeriod.ScoreEntry a, WeeklyPeriod.ScoreEntry b) {
        return WeeklyPeriod.compareEntries(a, b);
    }

}
