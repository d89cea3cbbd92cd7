/*
 * Keeps ad listeners in a static thread-safe map keyed by integer, so code can register a listener
 * under an id and later look it up or remove it.
 */
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

public class AdCallbackRegistry {
    public static final ConcurrentHashMap<Integer, AdListener> callbacks = new ConcurrentHashMap<>();

    public interface AdListener {
        void onAdError(Throwable t);
        void onAdClose();
        void onAdShow();
        void onAdValidShow();
    }

    /**
     * Returns null when nothing is registered under the key.
     */
    public static AdListener getCallback(Integer key) {
        return callbacks.get(key);
    }

    /**
     * Replaces any listener already under the key; ConcurrentHashMap rejects null keys and values.
     */
    public static void putCallback(Integer key, AdListener value) {
        callbacks.put(key, value);
    }

    public static void removeCallback(Integer key) {
        callbacks.remove(key);
    }
}
