/*
 * Tracks how far the device orientation has spread since the last reset and reports a motion code
 * once an enabled axis spreads beyond its configured range. Each rotation-vector event is turned
 * into a rotation matrix, then into azimuth, pitch and roll in radians, then into whole degrees.
 * The first sample seeds the minimum and maximum for all three axes. Later samples only widen
 * those bounds, which never narrow until reset, so once a range is exceeded the same code is
 * reported again on every following event.
 */
package app.sensor;

import app.motion.MotionListener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationDetector implements SensorEventListener, app.motion.MotionDetector {
    public boolean firstSample = true;
    /**
     * Bounds are in whole degrees, truncated toward zero by the int cast, so 12.9° is stored as
     * 12.
     */
    public int maxAzimuth, maxPitch, maxRoll;  // 最大值
    public int minAzimuth, minPitch, minRoll;  // 最小值
    /**
     * Each range is in degrees and is compared against max minus min; the spread must exceed it,
     * so merely reaching it does not trigger.
     */
    public int azimuthRange;
    public int pitchRange;
    public int rollRange;

    public boolean pitchEnabled = false;
    public boolean rollEnabled = false;
    public boolean azimuthEnabled = false;

    public MotionListener listener = null;

    @Override
    public void setListener(MotionListener listener) {
        this.listener = listener;
    }

    public void configure(boolean pitchEnabled, boolean rollEnabled, boolean azimuthEnabled,
                          int pitchRange, int rollRange, int azimuthRange) {
        this.pitchEnabled = pitchEnabled;
        this.rollEnabled = rollEnabled;
        this.azimuthEnabled = azimuthEnabled;
        this.pitchRange = pitchRange;
        this.rollRange = rollRange;
        this.azimuthRange = azimuthRange;
    }



    @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (listener == null) return;
            if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) return;

            // A 4×4 matrix, a size accepted by both getRotationMatrixFromVector and
            // getOrientation.
            float[] rotationMatrix = new float[16];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

            float[] orientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientation);

            if (!firstSample) {
                // Keep azimuth continuous across the ±180° boundary relative to the current bounds.
                int azimuth = (int)Math.toDegrees(orientation[0]);
                int midAzimuth = (maxAzimuth + minAzimuth) / 2;
                while (azimuth - midAzimuth > 180) azimuth -= 360;
                while (azimuth - midAzimuth < -180) azimuth += 360;

                // 更新最大值
                maxAzimuth = Math.max(maxAzimuth, azimuth);
                maxPitch = Math.max(maxPitch, (int)Math.toDegrees(orientation[1]));
                maxRoll = Math.max(maxRoll, (int)Math.toDegrees(orientation[2]));

                // 更新最小值
                minAzimuth = Math.min(minAzimuth, azimuth);
                minPitch = Math.min(minPitch, (int)Math.toDegrees(orientation[1]));
                minRoll = Math.min(minRoll, (int)Math.toDegrees(orientation[2]));

                // 检查每个方向的范围
                if (azimuthEnabled && (maxAzimuth - minAzimuth) > azimuthRange) {
                    listener.onMotionDetected(6);
                } else if (rollEnabled && (maxRoll - minRoll) > rollRange) {
                    listener.onMotionDetected(5);
                } else if (pitchEnabled && (maxPitch - minPitch) > pitchRange) {
                    listener.onMotionDetected(4);
                }
            } else {
                // 第一次采样，初始化所有值
                minAzimuth = maxAzimuth = (int)Math.toDegrees(orientation[0]);
                minPitch = maxPitch = (int)Math.toDegrees(orientation[1]);
                minRoll = maxRoll = (int)Math.toDegrees(orientation[2]);
                firstSample = false;
            }
        }

        @Override
        public void reset() {
            // The old bounds are left in place and are overwritten by the next sample.
            firstSample = true;
        }
    }
