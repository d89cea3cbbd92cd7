/*
 * Boxes a long into BoxedLong and returns whatever the function produces.
 */
package boxing;

import functions.UnaryFunction;
import numbers.BoxedLong;

public final class LongInvoker {
    public static Object withLong(long arg, UnaryFunction block) {
        return block.invoke(new BoxedLong(arg));
    }
}
