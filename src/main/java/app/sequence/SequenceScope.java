/*
 * An abstract base for producers of elements: yield takes one value and yieldAllIterator takes an
 * Iterator, each with a continuation. yieldAll and yieldAllSequence both route through
 * yieldAllIterator. They pass V5.a_2.COROUTINE_SUSPENDED back unchanged and otherwise return
 * N0_2.a.
 */
package app.sequence;

import K5.N0_2;
import K5.h0_2;

import java.util.Collection;
import java.util.Iterator;

@h0_2(version = "1.3")
@T5.j_2
public abstract class SequenceScope<T> {
   public SequenceScope() {
   }

   @org.jetbrains.annotations.Nullable
   public abstract Object yield(T value, @org.jetbrains.annotations.NotNull T5.d_2<? super N0_2> continuation);

   @org.jetbrains.annotations.Nullable
   public final Object yieldAll(@org.jetbrains.annotations.NotNull Iterable<? extends T> elements, @org.jetbrains.annotations.NotNull T5.d_2<? super N0_2> continuation) {
      // An empty Collection returns N0_2.a at once without calling yieldAllIterator; any other
      // Iterable, even an empty one, goes through its iterator.
      if (elements instanceof Collection && ((Collection) elements).isEmpty()) {
         return N0_2.a;
      }

      Object result = this.yieldAllIterator(elements.iterator(), continuation);
      // Pass the suspension marker through so the caller suspends as well
      if (result == V5.a_2.COROUTINE_SUSPENDED) {
         return result;
      }
      return N0_2.a;
   }

   @org.jetbrains.annotations.Nullable
   public abstract Object yieldAllIterator(@org.jetbrains.annotations.NotNull Iterator<? extends T> iterator, @org.jetbrains.annotations.NotNull T5.d_2<? super N0_2> continuation);

   @org.jetbrains.annotations.Nullable
   public final Object yieldAllSequence(@org.jetbrains.annotations.NotNull Sequence<? extends T> sequence, @org.jetbrains.annotations.NotNull T5.d_2<? super N0_2> continuation) {
      Object result = this.yieldAllIterator(sequence.iterator(), continuation);
      if (result == V5.a_2.COROUTINE_SUSPENDED) {
         return result;
      }
      return N0_2.a;
   }

   public SequenceScope(int i) {
   }
}
