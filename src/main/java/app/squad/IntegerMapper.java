/*
 * Function adapter that casts its argument to Integer and passes it to
 * WeeklyPeriod.createEmptyList.
 */
package app.squad;

import java.util.function.Function;

public final class IntegerMapper implements Function {

    public IntegerMapper() {}

    public IntegerMapper(int i) {}

    @Override
    public final Object apply(Object value) {
        return WeeklyPeriod.createEmptyList((Integer) value);
    }

}
