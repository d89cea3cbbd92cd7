/*
 * Publishes any event object through one shared subject, and lets callers subscribe to just the
 * events of one class.
 */
package app.renbezo;

import events.EventSubject;
import events.InfoProvider;
import streams.Observable2;

public final class EventBus {
    /**
     * Static, so every EventBus instance, not just the singleton, posts to and reads from this
     * same subject.
     */
    public static EventSubject<Object> subject = new InfoProvider<Object>().toSerialized();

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

    public <T> Observable2<T> getEvents(Class<T> eventType) {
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

    public Observable2<Object> asObservable() {
        return subject;
    }
}
