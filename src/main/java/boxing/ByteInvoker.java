/*
 * Boxes a byte into BoxedByte and returns whatever the function produces.
 */
package boxing;

import functions.UnaryFunction;
import numbers.BoxedByte;

public final class ByteInvoker {
    public static Object withByte(byte arg, UnaryFunction block) {
        return block.invoke(new BoxedByte(arg));
    }
}
