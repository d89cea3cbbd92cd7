/*
 * Final subclass of e_2 whose only constructor passes 0 to e_2's constructor.
 */
package w6;

public final class c_2 extends e_2 {
    public c_2() {
        super(0);
    }
}
