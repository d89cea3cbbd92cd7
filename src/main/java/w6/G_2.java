/*
 * Applies transform to the character at index i of the given sequence and returns what transform
 * returns.
 */
package w6;

import kotlin.jvm.functions.Function1;

public final class G_2 {
    public static Object a(CharSequence $this$applyCharAt, int i, Function1 transform) {
        return transform.invoke(Character.valueOf($this$applyCharAt.charAt(i)));
    }
}
