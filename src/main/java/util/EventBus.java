/*
 * Publishes any event object through one shared subject, and lets callers subscribe to just the
 * events of one class.
 */
package util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class EventBus {
    /**
     * Static, so every EventBus instance, not just the singleton, posts to and reads from this
     * same subject.
     */
    public static Subject<Object> subject = PublishSubject.<Object>create().toSerialized();

    public static class SingletonHolder {
        public static final EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return instance;
        }
    }

    public EventBus() {
    }


    public static EventBus getInstance() {
        return EventBus.SingletonHolder.getInstance();
    }

    public <T> Observable<T> getEvents(Class<T> eventType) {
        // ofType filters the shared stream, so a subscriber to one class never sees events of
        // another.
        return subject.ofType(eventType);
    }


    public void post(Object event) {
        subject.onNext(event);
    }

    public boolean hasSubscribers() {
        return subject.hasObservers();
    }

    public Observable<Object> asObservable() {
        return subject;
    }
}
