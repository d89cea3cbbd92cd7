/*
 * Races sources taken lazily from an iterator through one shared AmbIterableInner. The
 * AtomicBoolean value that the inner class extends decides which terminal call reaches s. Any
 * error, whether from a source or from iterator(), hasNext() or next(), disposes set and wins if
 * nothing has claimed the flag yet; later errors go to RxJavaPlugins.onError. Completion goes downstream only
 * when remaining reaches zero. remaining counts the loop plus each subscribed source, so the
 * loop's own inner.onComplete() after the iterator runs dry is required.
 */
package app.completable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableAmbIterable extends Completable {
   public final Iterable<? extends CompletableSource> sources;

   public CompletableAmbIterable(Iterable<? extends CompletableSource> sources) {
      this.sources = sources;
   }

   @Override
   public void subscribeActual(CompletableObserver s) {
      CompositeDisposable set = new CompositeDisposable();
      s.onSubscribe(set);

      Iterator it;
      try {
         it = this.sources.iterator();
         ObjectHelper.requireNonNull(it, "The source iterator returned is null");
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         s.onError(e);
         return;
      }

      AtomicInteger wip = new AtomicInteger(1);
      AmbIterableInner inner = new AmbIterableInner(s, set, wip);

      // The loop ends without calling inner.onComplete() if set.isDisposed() turns true, for instance after a source
      // subscribed inside c.subscribe has errored and disposed set.
      while(!set.isDisposed()) {
         boolean hasNext;
         try {
            hasNext = it.hasNext();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            set.dispose();
            inner.onError(e);
            return;
         }

         if (!hasNext) {
            // Releases the loop's own count. With an empty iterable, remaining drops from 1 to 0
            // here and s.onComplete() is called right away.
            inner.onComplete();
            return;
         }

         if (set.isDisposed()) {
            return;
         }

         CompletableSource c;
         try {
            c = (CompletableSource)it.next();
            ObjectHelper.requireNonNull(c, "The iterator returned a null CompletableSource");
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Iteration errors go through inner, so they compete for the same flag as errors from
            // sources already subscribed.
            set.dispose();
            inner.onError(e);
            return;
         }

         if (set.isDisposed()) {
            return;
         }

         // Counted before c.subscribe, so a source that finishes synchronously uses up its own share
         // rather than the loop's.
         wip.getAndIncrement();
         c.subscribe(inner);
      }

   }

   public static final class AmbIterableInner extends AtomicBoolean implements CompletableObserver {
      public static final long serialVersionUID = -7730517613164279224L;
      public final CompletableObserver downstream;
      /**
       * The same set created in subscribeActual; every onError disposes it before trying to claim the flag.
       */
      public final CompositeDisposable winner;
      public final AtomicInteger remaining;

      public AmbIterableInner(CompletableObserver s, CompositeDisposable set, AtomicInteger wip) {
         this.downstream = s;
         this.winner = set;
         this.remaining = wip;
      }

      @Override
      public void onSubscribe(Disposable d) {
         this.winner.add(d);
      }

      @Override
      public void onError(Throwable e) {
         this.winner.dispose();
         if (this.compareAndSet(false, true)) {
            this.downstream.onError(e);
         } else {
            RxJavaPlugins.onError(e);
         }

      }

      @Override
      public void onComplete() {
         // remaining must reach zero before completion may claim the flag, and a flag already
         // claimed by an error blocks completion.
         if (this.remaining.decrementAndGet() == 0 && this.compareAndSet(false, true)) {
            this.downstream.onComplete();
         }

      }
   }
}
