/*
 * Comparator that casts both arguments to TeamPicker.OrderedEntry and leaves ordering to
 * TeamPicker.compareEntries; the int constructor argument is ignored.
 */
package app.ui.widgets;

import java.util.Comparator;

public final class TeamEntryComparator implements Comparator {
    public TeamEntryComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return TeamPicker.compareEntries((TeamPicker.OrderedEntry) obj, (TeamPicker.OrderedEntry) obj2);
    }

    public TeamEntryComparator(int i) {}
}
