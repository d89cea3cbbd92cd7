/*
 * Boxes a short into BoxedShort and returns whatever the function produces.
 */
package boxing;

import functions.UnaryFunction;
import numbers.BoxedShort;

public final class ShortInvoker {
    public static Object withShort(short arg, UnaryFunction block) {
        return block.invoke(new BoxedShort(arg));
    }
}
