/*
 * Subscribes one MergeInner per array element, all sharing set, errors and wip, and signals s only
 * after every element and the loop itself have finished. Errors, including a NullPointerException
 * for a null element, are gathered in errors through C5.j_2.a rather than stopping the other
 * sources. Whichever call drops wip to zero reads C5.j_2.c(errors): it calls s.c() when that
 * returns null and s.onError otherwise.
 */
package app.completable;

import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableMergeArray extends g5.c_2 {
   public final g5.h_2[] sources;

   public CompletableMergeArray(g5.h_2[] sources) {
      super(0);
      this.sources = sources;
   }

   @Override
   public void z0(final g5.e_2 s) {
      final l5.b_2 set = new l5.b_2(0);
      // One extra count so that the terminal event waits until every source has been subscribed
      AtomicInteger wip = new AtomicInteger(this.sources.length + 1);
      final C5.c_2 errors = new C5.c_2(0);
      s.d(set);
      g5.h_2[] array = this.sources;
      int n = array.length;

      for(int i = 0; i < n; ++i) {
         g5.h_2 c = array[i];
         if (set.y) {
            return;
         }

         // A null element counts as finished at once: its error is recorded and its share of wip
         // is removed, so the total can still reach zero.
         if (c == null) {
            C5.j_2.a(errors, new NullPointerException("A completable source is null"));
            wip.decrementAndGet();
         } else {
            c.a(new MergeInner(s, set, errors, wip));
         }
      }

      // Drops the loop's extra count. For three sources where one is null and two finish
      // synchronously, wip goes 4, 3, 2, 1, and this makes it 0, so the recorded
      // NullPointerException goes to s.onError.
      if (wip.decrementAndGet() == 0) {
         Throwable ex = C5.j_2.c(errors);
         if (ex == null) {
            s.c();
         } else {
            s.onError(ex);
         }
      }

   }

   public static final class MergeInner implements g5.e_2 {
      public final g5.e_2 downstream;
      public final l5.b_2 set;
      public final C5.c_2 errors;
      public final AtomicInteger wip;

      public MergeInner(g5.e_2 s, l5.b_2 set, C5.c_2 errors, AtomicInteger wip) {
         this.downstream = s;
         this.set = set;
         this.errors = errors;
         this.wip = wip;
      }

      @Override
      public void d(l5.c_2 d) {
         this.set.d(d);
      }

      @Override
      public void onError(Throwable e) {
         // When C5.j_2.a returns false, the error goes to F5.a_2.O and this call does not
         // decrement wip.
         if (C5.j_2.a(this.errors, e)) {
            this.tryComplete();
         } else {
            F5.a_2.O(e);
         }

      }

      @Override
      public void c() {
         this.tryComplete();
      }

      public void tryComplete() {
         // Only the call that brings wip to zero ends the merge, so s gets at most one terminal
         // call.
         if (this.wip.decrementAndGet() == 0) {
            Throwable ex = C5.j_2.c(this.errors);
            if (ex == null) {
               this.downstream.c();
            } else {
               this.downstream.onError(ex);
            }
         }

      }
   }
}
