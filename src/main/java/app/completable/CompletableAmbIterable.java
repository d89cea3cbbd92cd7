/*
 * Races sources taken lazily from an iterator through one shared AmbIterableInner. The
 * AtomicBoolean value that the inner class extends decides which terminal call reaches s. Any
 * error, whether from a source or from iterator(), hasNext() or next(), disposes set and wins if
 * nothing has claimed the flag yet; later errors go to F5.a_2.O. Completion goes downstream only
 * when remaining reaches zero. remaining counts the loop plus each subscribed source, so the
 * loop's own inner.c() after the iterator runs dry is required.
 */
package app.completable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableAmbIterable extends g5.c_2 {
   public final Iterable<? extends g5.h_2> sources;

   public CompletableAmbIterable(Iterable<? extends g5.h_2> sources) {
      super(0);
      this.sources = sources;
   }

   @Override
   public void z0(g5.e_2 s) {
      l5.b_2 set = new l5.b_2(0);
      s.d(set);

      Iterator it;
      try {
         it = this.sources.iterator();
         q5.b_2.f(it, "The source iterator returned is null");
      } catch (Throwable e) {
         m5.b_2.b(e);
         s.onError(e);
         return;
      }

      AtomicInteger wip = new AtomicInteger(1);
      AmbIterableInner inner = new AmbIterableInner(s, set, wip);

      // The loop ends without calling inner.c() if set.y turns true, for instance after a source
      // subscribed inside c.a has errored and disposed set.
      while(!set.y) {
         boolean hasNext;
         try {
            hasNext = it.hasNext();
         } catch (Throwable e) {
            m5.b_2.b(e);
            set.dispose();
            inner.onError(e);
            return;
         }

         if (!hasNext) {
            // Releases the loop's own count. With an empty iterable, remaining drops from 1 to 0
            // here and s.c() is called right away.
            inner.c();
            return;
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
            // Iteration errors go through inner, so they compete for the same flag as errors from
            // sources already subscribed.
            set.dispose();
            inner.onError(e);
            return;
         }

         if (set.y) {
            return;
         }

         // Counted before c.a, so a source that finishes synchronously uses up its own share
         // rather than the loop's.
         wip.getAndIncrement();
         c.a(inner);
      }

   }

   public static final class AmbIterableInner extends AtomicBoolean implements g5.e_2 {
      public static final long serialVersionUID = -7730517613164279224L;
      public final g5.e_2 downstream;
      /**
       * The same set created in z0; every onError disposes it before trying to claim the flag.
       */
      public final l5.b_2 winner;
      public final AtomicInteger remaining;

      public AmbIterableInner(g5.e_2 s, l5.b_2 set, AtomicInteger wip) {
         this.downstream = s;
         this.winner = set;
         this.remaining = wip;
      }

      @Override
      public void d(l5.c_2 d) {
         this.winner.d(d);
      }

      @Override
      public void onError(Throwable e) {
         this.winner.dispose();
         if (this.compareAndSet(false, true)) {
            this.downstream.onError(e);
         } else {
            F5.a_2.O(e);
         }

      }

      @Override
      public void c() {
         // remaining must reach zero before completion may claim the flag, and a flag already
         // claimed by an error blocks completion.
         if (this.remaining.decrementAndGet() == 0 && this.compareAndSet(false, true)) {
            this.downstream.c();
         }

      }
   }
}
