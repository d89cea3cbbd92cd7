/*
 * Keeps rewarded-ad listeners in a static ConcurrentHashMap keyed by integer id. Callers put a
 * listener under an id and fetch it by that id to deliver click, show, reward verification, skip,
 * completion or error events. They remove it by the same id when done.
 */
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

public class RewardCallbackRegistry {
    public static final ConcurrentHashMap<Integer, RewardAdListener> callbacks = new ConcurrentHashMap<>();

    public interface RewardAdListener {
        void onAdClick();
        void onAdClose();
        void onAdShow();
        void onAdValidShow();
        void onRewardVerify(boolean verifyResult, int rewardAmount, String rewardName, int duration, String adType);
        void onSkippedVideo();
        void onVideoComplete();
        void onVideoError();
    }

    /**
     * Returns null for an unknown key.
     */
    public static RewardAdListener getCallback(Integer key) {
        return callbacks.get(key);
    }

    /**
     * Overwrites any listener under the same key; null keys or values throw.
     */
    public static void putCallback(Integer key, RewardAdListener value) {
        callbacks.put(key, value);
    }

    public static void removeCallback(Integer key) {
        callbacks.remove(key);
    }
}
