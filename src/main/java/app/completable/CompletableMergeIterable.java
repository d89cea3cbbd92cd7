/*
 * Merges sources taken lazily from an iterator, reusing CompletableMergeArray.MergeInner with the
 * same shared set, errors and wip. Here wip starts at 1 for the loop itself and grows by one just
 * before each source is subscribed, so it cannot reach zero while iteration is still running.
 * Failures in hasNext() or next(), including a null source, are recorded in errors and end the
 * loop. That error reaches s once the sources already subscribed have finished.
 */
package app.completable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableMergeIterable extends g5.c_2 {
   public final Iterable<? extends g5.h_2> sources;

   public CompletableMergeIterable(Iterable<? extends g5.h_2> sources) {
      super(0);
      this.sources = sources;
   }

   @Override
   public void z0(final g5.e_2 s) {
      final l5.b_2 set = new l5.b_2(0);
      s.d(set);

      Iterator it;
      try {
         it = this.sources.iterator();
         q5.b_2.f(it, "The source iterator returned is null");
      } catch (Throwable e) {
         // No inner has been subscribed yet, so this failure can go straight to s.onError.
         m5.b_2.b(e);
         s.onError(e);
         return;
      }

      AtomicInteger wip = new AtomicInteger(1);
      final C5.c_2 errors = new C5.c_2(0);

      while(true) {
         // set.y is checked again between iterator calls and before each subscription, so the loop
         // returns as soon as it turns true and no terminal call comes from here.
         if (set.y) {
            return;
         }

         boolean hasNext;
         try {
            hasNext = it.hasNext();
         } catch (Throwable e) {
            m5.b_2.b(e);
            C5.j_2.a(errors, e);
            break;
         }

         if (!hasNext) {
            break;
         }

         if (set.y) {
            return;
         }

         g5.h_2 c;
         try {
            c = (g5.h_2)it.next();
            q5.b_2.f(c, "The iterator returned a null CompletableSource");
         } catch (Throwable e) {
            m5.b_2.b(e);
            C5.j_2.a(errors, e);
            break;
         }

         if (set.y) {
            return;
         }

         // The increment must come before c.a, because a source that finishes synchronously
         // decrements wip inside that call. For one such source wip goes 1, 2, 1, and the
         // decrement after the loop makes it 0.
         wip.getAndIncrement();
         c.a(new CompletableMergeArray.MergeInner(s, set, errors, wip));
      }

      if (wip.decrementAndGet() == 0) {
         Throwable ex = C5.j_2.c(errors);
         if (ex == null) {
            s.c();
         } else {
            s.onError(ex);
         }
      }

   }
}
