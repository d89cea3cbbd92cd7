/*
 * Races the array's sources through one shared AmbInner and passes at most one terminal call on to
 * s. The first onError disposes set and wins through the once flag. s.onComplete() is called only after
 * every element and the loop itself have called onComplete. The counter starts at length plus one, so the
 * inner.onComplete() after the loop is always needed before completion can happen.
 */
package app.completable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableAmbArray extends Completable {
   public final CompletableSource[] sources;

   public CompletableAmbArray(CompletableSource[] sources) {
      this.sources = sources;
   }

   @Override
   public void subscribeActual(CompletableObserver s) {
      CompositeDisposable set = new CompositeDisposable();
      AtomicBoolean once = new AtomicBoolean();
      // One extra count so that completion can only happen after every source has been subscribed
      AmbInner inner = new AmbInner(s, once, set, this.sources.length + 1);
      s.onSubscribe(set);
      CompletableSource[] array = this.sources;
      int n = array.length;

      for(int i = 0; i < n; ++i) {
         CompletableSource c = array[i];
         // Stops subscribing as soon as set.isDisposed() is true, for example after an earlier source failed
         // synchronously inside c.subscribe.
         if (set.isDisposed()) {
            return;
         }

         // A null element disposes set and fails through inner, so the elements after it are never
         // subscribed.
         if (c == null) {
            set.dispose();
            inner.onError(new NullPointerException("A completable source is null"));
            return;
         }

         c.subscribe(inner);
      }

      // Releases the loop's own count. With two sources that both call onComplete during subscription, the
      // counter goes 3, 2, 1, and this call brings it to 0.
      inner.onComplete();
   }

   public static final class AmbInner extends AtomicInteger implements CompletableObserver {
      public static final long serialVersionUID = -8360547806504310570L;
      public final CompletableObserver downstream;
      public final AtomicBoolean once;
      public final CompositeDisposable set;

      public AmbInner(CompletableObserver s, AtomicBoolean once, CompositeDisposable set, int count) {
         this.downstream = s;
         this.once = once;
         this.set = set;
         this.lazySet(count);
      }

      @Override
      public void onSubscribe(Disposable d) {
         this.set.add(d);
      }

      @Override
      public void onError(Throwable e) {
         this.set.dispose();
         // Only the first terminal call to claim once reaches downstream; later errors go to
         // RxJavaPlugins.onError instead.
         if (this.once.compareAndSet(false, true)) {
            this.downstream.onError(e);
         } else {
            RxJavaPlugins.onError(e);
         }

      }

      @Override
      public void onComplete() {
         if (this.decrementAndGet() == 0 && this.once.compareAndSet(false, true)) {
            this.downstream.onComplete();
         }

      }
   }
}
