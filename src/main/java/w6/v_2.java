/*
 * Final subclass of J_2 whose constructor only calls J_2's constructor with 0.
 */
package w6;

public final class v_2 extends J_2 {
    public v_2() {
        super(0);
    }
}
