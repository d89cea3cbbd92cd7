/*
 * Turns accelerometer readings into motion codes for the listener by comparing each accepted event
 * with the previous accepted reading, scaling the change by 100 and testing it against per-axis
 * thresholds. At most one code is reported per event. The first reading after construction or
 * reset only seeds the baseline and timestamp. All axes stay off until configure enables them, and
 * no event is processed while the listener is null.
 */
package app.sensor;

import app.motion.MotionListener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener, app.motion.MotionDetector {
    public boolean firstReading = true;
    public float lastX, lastY, lastZ;
    public float thresholdX = 30f;
    public float thresholdY = 30f;
    public float thresholdZ = 30f;
    public boolean enableX = false;
    public boolean enableY = false;
    public boolean enableZ = false;
    public MotionListener listener;
    public long lastTime;
    /**
     * Events arriving sooner than this after the last accepted one are dropped before the baseline
     * is touched, so the next accepted event is compared with the older reading.
     */
    public static final int MIN_INTERVAL_MS = 70;  // 70ms 间隔
    public boolean active = false;


    @Override
    public void setListener(MotionListener listener) {
        this.listener = listener;
    }

    public void configure(boolean enableX, boolean enableY, boolean enableZ,
                          float thresholdX, float thresholdY, float thresholdZ) {
        this.enableX = enableX;
        this.enableY = enableY;
        this.enableZ = enableZ;
        this.thresholdX = thresholdX;
        this.thresholdY = thresholdY;
        this.thresholdZ = thresholdZ;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 不需要处理
    }


    @Override
        public void onSensorChanged(SensorEvent event) {
            if (listener == null) return;
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

            // Without this seeding step, the first comparison would run against zeros and could
            // report a spurious shake.
            if (firstReading) {
                lastX = event.values[0];
                lastY = event.values[1];
                lastZ = event.values[2];
                lastTime = System.currentTimeMillis();
                firstReading = false;
                return;
            }

            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastTime) < MIN_INTERVAL_MS) {
                return;
            }
            lastTime = currentTime;

            // 计算各轴的总变化量
            float deltaX = Math.abs(event.values[0] - lastX) * 100;
            float deltaY = Math.abs(event.values[1] - lastY) * 100;
            float deltaZ = Math.abs(event.values[2] - lastZ) * 100;

            // The baseline moves on every accepted event, even when no code fires, so a slow drift
            // never adds up to a shake.
            lastX = event.values[0];
            lastY = event.values[1];
            lastZ = event.values[2];

            // 按 Z、Y、X 的优先级处理
            if (enableZ && deltaZ > thresholdZ) {
                listener.onMotionDetected(9);
            } else if (enableY && deltaY > thresholdY) {
                listener.onMotionDetected(8);
            } else if (enableX && deltaX > thresholdX) {
                listener.onMotionDetected(7);
            }
        }




    @Override
        public void reset() {
            // Only the flag is cleared; the next event overwrites the stale baseline and timestamp
            // instead of being compared with them.
            firstReading = true;
        }

}
