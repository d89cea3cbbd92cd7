/*
 * Base type for the events that the handleEvent methods dispatch on; the int constructor argument
 * is ignored.
 */
package app.ads;

public class AdEvent {
    public AdEvent() {
    }

    public AdEvent(int event) {
    }
}
