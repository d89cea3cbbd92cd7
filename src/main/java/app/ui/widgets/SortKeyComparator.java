package app.ui.widgets;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
    public SortKeyComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return CountryPicker.compareGroups((CountryPicker.OrderedGroup) obj, (CountryPicker.OrderedGroup) obj2);
    }

    public SortKeyComparator(int i) {}
}
