/*
 * Races the array's sources through one shared AmbInner and passes at most one terminal call on to
 * s. The first onError disposes set and wins through the once flag. s.c() is called only after
 * every element and the loop itself have called c. The counter starts at length plus one, so the
 * inner.c() after the loop is always needed before completion can happen.
 */
package app.completable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableAmbArray extends g5.c_2 {
   public final g5.h_2[] sources;

   public CompletableAmbArray(g5.h_2[] sources) {
      super(0);
      this.sources = sources;
   }

   @Override
   public void z0(g5.e_2 s) {
      l5.b_2 set = new l5.b_2(0);
      AtomicBoolean once = new AtomicBoolean();
      // One extra count so that completion can only happen after every source has been subscribed
      AmbInner inner = new AmbInner(s, once, set, this.sources.length + 1);
      s.d(set);
      g5.h_2[] array = this.sources;
      int n = array.length;

      for(int i = 0; i < n; ++i) {
         g5.h_2 c = array[i];
         // Stops subscribing as soon as set.y is true, for example after an earlier source failed
         // synchronously inside c.a.
         if (set.y) {
            return;
         }

         // A null element disposes set and fails through inner, so the elements after it are never
         // subscribed.
         if (c == null) {
            set.dispose();
            inner.onError(new NullPointerException("A completable source is null"));
            return;
         }

         c.a(inner);
      }

      // Releases the loop's own count. With two sources that both call c during subscription, the
      // counter goes 3, 2, 1, and this call brings it to 0.
      inner.c();
   }

   public static final class AmbInner extends AtomicInteger implements g5.e_2 {
      public static final long serialVersionUID = -8360547806504310570L;
      public final g5.e_2 downstream;
      public final AtomicBoolean once;
      public final l5.b_2 set;

      public AmbInner(g5.e_2 s, AtomicBoolean once, l5.b_2 set, int count) {
         this.downstream = s;
         this.once = once;
         this.set = set;
         this.lazySet(count);
      }

      @Override
      public void d(l5.c_2 d) {
         this.set.d(d);
      }

      @Override
      public void onError(Throwable e) {
         this.set.dispose();
         // Only the first terminal call to claim once reaches downstream; later errors go to
         // F5.a_2.O instead.
         if (this.once.compareAndSet(false, true)) {
            this.downstream.onError(e);
         } else {
            F5.a_2.O(e);
         }

      }

      @Override
      public void c() {
         if (this.decrementAndGet() == 0 && this.once.compareAndSet(false, true)) {
            this.downstream.c();
         }

      }
   }
}
