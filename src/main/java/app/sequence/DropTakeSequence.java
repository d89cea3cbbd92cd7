/*
 * Extends Sequence with drop and take, each taking an int count.
 */
package app.sequence;

public interface DropTakeSequence<T> extends Sequence<T> {
   @org.jetbrains.annotations.NotNull
   Sequence<T> drop(int n);

   @org.jetbrains.annotations.NotNull
   Sequence<T> take(int n);
}
