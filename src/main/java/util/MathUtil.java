package util;

/** Linear interpolation on the pitch. */
public class MathUtil {

    /** Moves from origin towards target by fraction t and adds offset: (target - origin) * t + offset. */
    public static float interpolate(float target, float origin, float t, float offset) {
        return (target - origin) * t + offset;
    }
}
