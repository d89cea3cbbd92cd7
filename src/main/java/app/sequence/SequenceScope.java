/*
 * An abstract base for producers of elements: yield takes one value and yieldAllIterator takes an
 * Iterator, each with a continuation. yieldAll and yieldAllSequence both route through
 * yieldAllIterator. They pass IntrinsicsKt.getCOROUTINE_SUSPENDED() back unchanged and otherwise return
 * Unit.INSTANCE.
 */
package app.sequence;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.RestrictsSuspension;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Collection;
import java.util.Iterator;

@SinceKotlin(version = "1.3")
@RestrictsSuspension
public abstract class SequenceScope<T> {
   public SequenceScope() {
   }

   @org.jetbrains.annotations.Nullable
   public abstract Object yield(T value, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

   @org.jetbrains.annotations.Nullable
   public final Object yieldAll(@org.jetbrains.annotations.NotNull Iterable<? extends T> elements, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation) {
      // An empty Collection returns Unit.INSTANCE at once without calling yieldAllIterator; any other
      // Iterable, even an empty one, goes through its iterator.
      if (elements instanceof Collection && ((Collection) elements).isEmpty()) {
         return Unit.INSTANCE;
      }

      Object result = this.yieldAllIterator(elements.iterator(), continuation);
      // Pass the suspension marker through so the caller suspends as well
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @org.jetbrains.annotations.Nullable
   public abstract Object yieldAllIterator(@org.jetbrains.annotations.NotNull Iterator<? extends T> iterator, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

   @org.jetbrains.annotations.Nullable
   public final Object yieldAllSequence(@org.jetbrains.annotations.NotNull Sequence<? extends T> sequence, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation) {
      Object result = this.yieldAllIterator(sequence.iterator(), continuation);
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      return Unit.INSTANCE;
   }

   public SequenceScope(int i) {
   }
}
