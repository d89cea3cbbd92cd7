/*
 * A sequence with no elements. drop, take and their Empty variants ignore n and always return the
 * shared INSTANCE, and iterator() always returns EmptyIterator.INSTANCE, so any chain of calls stays on this one
 * object.
 */
package app.sequence;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence, DropTakeSequence {
   @org.jetbrains.annotations.NotNull
   public static final EmptySequence INSTANCE = new EmptySequence(0);

   @Override
   public Sequence drop(int n) {
      return INSTANCE;
   }

   @org.jetbrains.annotations.NotNull
   public EmptySequence dropEmpty(int n) {
      return INSTANCE;
   }

   @Override
   public Sequence take(int n) {
      return INSTANCE;
   }

   @org.jetbrains.annotations.NotNull
   public EmptySequence takeEmpty(int n) {
      return INSTANCE;
   }

   @Override
   @org.jetbrains.annotations.NotNull
   public Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }

   public EmptySequence() {
   }

   public EmptySequence(int i) {
   }
}
