/*
 * Runs at most one location request at a time and keeps the last fix as a TapAdLocation, together
 * with how long it took. startLocating sets the locating flag under a class-wide lock and hands a
 * callback to DeviceUtils. On success the callback records the fix and clears the flag; on failure
 * it only clears it. getLocationPair returns the last fix, or a caller-supplied fallback if none
 * has arrived, paired with the measured duration.
 */
package sdk.core;

import android.location.Location;
import android.util.Pair;

import app.sdk.GameContext;
import app.utils.DeviceUtils;

import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.internal.Callback;
import com.tapsdk.tapad.internal.utils.TapADLogger;

public class LocationManager {
    /**
     * Set under the class lock but cleared from the callback without it; volatile makes the
     * cleared value visible to the next startLocating.
     */
    public volatile boolean locating = false;

    /**
     * Start time of the request in flight, or -1 when none is running.
     */
    public long startTime = -1;

    /**
     * Milliseconds the last successful request took; reset to 0 when a fallback is set.
     */
    public long lastLocateDuration = 0;

    public TapAdLocation currentLocation = null;
    public TapAdLocation fallbackLocation = null;

    public static class SingletonHolder {
        public static LocationManager instance = new LocationManager();

    }

    public LocationManager() {

    }

    public static LocationManager getInstance() {
        return SingletonHolder.instance;
    }


    public Pair<TapAdLocation, Long> getLocationPair() {
        TapAdLocation location = currentLocation;
        // currentLocation is read once into a local, so the null check and the returned value
        // agree even if the callback writes in between.
        return Pair.create(location == null ? fallbackLocation : location, lastLocateDuration);
    }

    /**
     * 设置兜底经纬度信息。
     * <p>
     * 在未成功获取当前定位时，将返回该兜底位置信息。
     *
     * @param fallback 兜底位置
     */
    public void setFallbackLocation(TapAdLocation fallback) {
        this.fallbackLocation = fallback;
        // The duration resets to 0, so pairs report 0 ms until the next successful fix sets it
        // again.
        this.lastLocateDuration = 0;
    }

    public void startLocating() {
        synchronized (LocationManager.class) {
            // A call made while a request is pending does nothing: it neither restarts nor queues
            // a request.
            if (!locating) {
                locating = true;
                startTime = System.currentTimeMillis();

                TapADLogger.d("start getLocation");
                DeviceUtils.getLocation(GameContext.context, new Callback<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        TapADLogger.d("getLocation onSuccess:" + location);
                        LocationManager.this.currentLocation = new TapAdLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                        LocationManager.this.locating = false;
                        // Example: a request started at 1000 that succeeds at 1450 records a
                        // duration of 450 ms.
                        LocationManager.this.lastLocateDuration = System.currentTimeMillis() - LocationManager.this.startTime;
                        LocationManager.this.startTime = -1;
                    }

                    @Override
                    public void onFail(Exception e) {
                        TapADLogger.d("getLocation fail:" + (e != null ? e.getMessage() : ""));
                        // A failure keeps the previous fix and duration, so getLocationPair keeps
                        // reporting them.
                        LocationManager.this.locating = false;
                        LocationManager.this.startTime = -1;
                    }

                });
            }
        }


    }
}
