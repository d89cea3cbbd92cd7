/*
 * Event that cancels a skip countdown, or calls dispose on a reward controller's disposable, in
 * the handlers that receive it.
 */
package app.ads;

public class StopEvent extends AdEvent {
    public StopEvent() {
        super(0);
    }

    public StopEvent(int i) {
        super(0);
    }
}
