/*
 * Applies transform to the character at index i of the given sequence and returns what transform
 * returns.
 */
package w6;

public final class G_2 {
    public static Object a(CharSequence $this$applyCharAt, int i, i6.l_2 transform) {
        return transform.invoke(Character.valueOf($this$applyCharAt.charAt(i)));
    }
}
