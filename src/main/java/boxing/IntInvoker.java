/*
 * Boxes an int into BoxedInt and returns the function's result.
 */
package boxing;

import functions.UnaryFunction;
import numbers.BoxedInt;

public final class IntInvoker {
    public static Object withInt(int arg, UnaryFunction block) {
        return block.invoke(new BoxedInt(arg));
    }
}
