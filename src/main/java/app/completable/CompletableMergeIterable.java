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
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;

public final class CompletableMergeIterable extends Completable {
   public final Iterable<? extends CompletableSource> sources;

   public CompletableMergeIterable(Iterable<? extends CompletableSource> sources) {
      this.sources = sources;
   }

   @Override
   public void subscribeActual(final CompletableObserver s) {
      final CompositeDisposable set = new CompositeDisposable();
      s.onSubscribe(set);

      Iterator it;
      try {
         it = this.sources.iterator();
         ObjectHelper.requireNonNull(it, "The source iterator returned is null");
      } catch (Throwable e) {
         // No inner has been subscribed yet, so this failure can go straight to s.onError.
         Exceptions.throwIfFatal(e);
         s.onError(e);
         return;
      }

      AtomicInteger wip = new AtomicInteger(1);
      final AtomicThrowable errors = new AtomicThrowable();

      while(true) {
         // set.isDisposed() is checked again between iterator calls and before each subscription, so the loop
         // returns as soon as it turns true and no terminal call comes from here.
         if (set.isDisposed()) {
            return;
         }

         boolean hasNext;
         try {
            hasNext = it.hasNext();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            ExceptionHelper.addThrowable(errors, e);
            break;
         }

         if (!hasNext) {
            break;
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
            ExceptionHelper.addThrowable(errors, e);
            break;
         }

         if (set.isDisposed()) {
            return;
         }

         // The increment must come before c.subscribe, because a source that finishes synchronously
         // decrements wip inside that call. For one such source wip goes 1, 2, 1, and the
         // decrement after the loop makes it 0.
         wip.getAndIncrement();
         c.subscribe(new CompletableMergeArray.MergeInner(s, set, errors, wip));
      }

      if (wip.decrementAndGet() == 0) {
         Throwable ex = ExceptionHelper.terminate(errors);
         if (ex == null) {
            s.onComplete();
         } else {
            s.onError(ex);
         }
      }

   }
}
