/*
 * Orders CountryPicker.OrderedGroup rows by continent id, then ranking, then country id; any other
 * argument type throws ClassCastException.
 */
package app.ui.widgets;

import java.util.Comparator;

public final class CountryGroupComparator implements Comparator {
    public CountryGroupComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return CountryPicker.compareGroups((CountryPicker.OrderedGroup) obj, (CountryPicker.OrderedGroup) obj2);
    }

    public CountryGroupComparator(int i) {}
}
