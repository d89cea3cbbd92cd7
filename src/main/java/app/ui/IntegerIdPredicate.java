/*
 * Predicate that casts each element to Integer and defers to
 * VisionTrainingFragment.confirmMarksFilter, so any other type throws ClassCastException.
 */
package app.ui;

import java.util.function.Predicate;

public final class IntegerIdPredicate implements Predicate {
    public IntegerIdPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return VisionTrainingFragment.confirmMarksFilter((Integer) obj);
    }

    public IntegerIdPredicate(int i) {
    }
}
