/*
 * Orders CountryPicker.OrderedGroup rows by ascending ranking, then country id, ignoring
 * continent; the int constructor's argument is ignored.
 */
package app.ui.widgets;

import java.util.Comparator;

public final class CountryRankingComparator implements Comparator {
    public CountryRankingComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return CountryPicker.compareGroupsAlternate((CountryPicker.OrderedGroup) obj, (CountryPicker.OrderedGroup) obj2);
    }

    public CountryRankingComparator(int i) {}
}
