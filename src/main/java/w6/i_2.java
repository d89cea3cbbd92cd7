/*
 * Interface that exposes two int values, one through a() and one through getValue().
 */
package w6;

public interface i_2 {
    int a();

    int getValue();
}
