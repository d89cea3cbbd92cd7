/*
 * Comparator that casts both arguments to DifficultyOption and orders them through
 * DifficultyOptionSelector.compareOptions, which puts higher values first; the int constructor
 * argument is ignored.
 */
package app.ui.widgets;

import java.util.Comparator;

import lanvovan.footballerlifelite.Subject.DifficultyOption;

public final class DifficultyOptionComparator implements Comparator {
    public DifficultyOptionComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return DifficultyOptionSelector.compareOptions((DifficultyOption) obj, (DifficultyOption) obj2);
    }

    public DifficultyOptionComparator(int i) {}
}
