/*
 * Contract for a task that can be copied, cancelled and subscribed to.
 */
package oaid;

public interface Task<T> extends Cloneable {
    Task<T> clone();

    void cancel();

    void subscribe(ResultListener<T> listener);
}
