package eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

import android.os.Looper;

/**
 * Main-thread support for the event bus on Android: a thread counts as main when its looper is the
 * main looper, and posted events go through a HandlerPoster bound to that looper.
 */
public class AndroidMainThreadSupport implements MainThreadSupport {

    public AndroidMainThreadSupport() {
    }

    @Override
    public boolean isMainThread() {
        // Looper.myLooper returns null on threads without a looper, so such threads are never
        // treated as main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public Poster createPoster(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    // The argument is ignored; same as the no-arg constructor.
    public AndroidMainThreadSupport(int i) {
    }
}
