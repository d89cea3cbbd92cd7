/*
 * Subscribes one MergeInner per array element, all sharing set, errors and wip, and signals s only
 * after every element and the loop itself have finished. Errors, including a NullPointerException
 * for a null element, are gathered in errors through ExceptionHelper.addThrowable rather than stopping the other
 * sources. Whichever call drops wip to zero reads ExceptionHelper.terminate(errors): it calls s.onComplete() when that
 * returns null and s.onError otherwise.
 */
package app.completable;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableMergeArray extends Completable {
   public final CompletableSource[] sources;

   public CompletableMergeArray(CompletableSource[] sources) {
      this.sources = sources;
   }

   @Override
   public void subscribeActual(final CompletableObserver s) {
      final CompositeDisposable set = new CompositeDisposable();
      // One extra count so that the terminal event waits until every source has been subscribed
      AtomicInteger wip = new AtomicInteger(this.sources.length + 1);
      final AtomicThrowable errors = new AtomicThrowable();
      s.onSubscribe(set);
      CompletableSource[] array = this.sources;
      int n = array.length;

      for(int i = 0; i < n; ++i) {
         CompletableSource c = array[i];
         if (set.isDisposed()) {
            return;
         }

         // A null element counts as finished at once: its error is recorded and its share of wip
         // is removed, so the total can still reach zero.
         if (c == null) {
            ExceptionHelper.addThrowable(errors, new NullPointerException("A completable source is null"));
            wip.decrementAndGet();
         } else {
            c.subscribe(new MergeInner(s, set, errors, wip));
         }
      }

      // Drops the loop's extra count. For three sources where one is null and two finish
      // synchronously, wip goes 4, 3, 2, 1, and this makes it 0, so the recorded
      // NullPointerException goes to s.onError.
      if (wip.decrementAndGet() == 0) {
         Throwable ex = ExceptionHelper.terminate(errors);
         if (ex == null) {
            s.onComplete();
         } else {
            s.onError(ex);
         }
      }

   }

   public static final class MergeInner implements CompletableObserver {
      public final CompletableObserver downstream;
      public final CompositeDisposable set;
      public final AtomicThrowable errors;
      public final AtomicInteger wip;

      public MergeInner(CompletableObserver s, CompositeDisposable set, AtomicThrowable errors, AtomicInteger wip) {
         this.downstream = s;
         this.set = set;
         this.errors = errors;
         this.wip = wip;
      }

      @Override
      public void onSubscribe(Disposable d) {
         this.set.add(d);
      }

      @Override
      public void onError(Throwable e) {
         // When ExceptionHelper.addThrowable returns false, the error goes to RxJavaPlugins.onError and this call does not
         // decrement wip.
         if (ExceptionHelper.addThrowable(this.errors, e)) {
            this.tryComplete();
         } else {
            RxJavaPlugins.onError(e);
         }

      }

      @Override
      public void onComplete() {
         this.tryComplete();
      }

      public void tryComplete() {
         // Only the call that brings wip to zero ends the merge, so s gets at most one terminal
         // call.
         if (this.wip.decrementAndGet() == 0) {
            Throwable ex = ExceptionHelper.terminate(this.errors);
            if (ex == null) {
               this.downstream.onComplete();
            } else {
               this.downstream.onError(ex);
            }
         }

      }
   }
}
