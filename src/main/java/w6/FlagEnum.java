/*
 * Interface that exposes two int values, one through getMask() and one through getValue().
 */
package w6;

public interface FlagEnum {
    int getMask();

    int getValue();
}
