/*
 * Extends Sequence with drop and take, each taking an int count.
 */
package app.sequence;

public interface DropTakeSequence<T> extends Sequence<T> {
   @c7.d_2
   Sequence<T> drop(int n);

   @c7.d_2
   Sequence<T> take(int n);
}
