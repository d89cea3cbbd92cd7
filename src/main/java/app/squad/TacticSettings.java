/*
 * Holds two LineArea groups, withBall and withoutBall, each with six floats kept in the unit range.
 * Every field starts at the given default and is clamped to 0..1 on construction; clampAll on the
 * outer object re-clamps both groups.
 */
package app.squad;

public class TacticSettings {

    public LineArea withBall;
    public LineArea withoutBall;

    public TacticSettings() {
        // All three creation paths use 0.5, so create() and the no-argument constructor give
        // identical settings.
        this(0.5f); // 默认值 0.5
    }

    public TacticSettings(float defaultValue) {
        this.withBall = new LineArea(defaultValue);
        this.withoutBall = new LineArea(defaultValue);
    }

    public static TacticSettings create() {
        return new TacticSettings(0.5f); // 默认值 0.5
    }

    public void clampAll() {
        withBall.clampAll();
        withoutBall.clampAll();
    }
    // 行区域类
    public static class LineArea {
        public float width, pressure, defenseLine, density, press, direction;

        public LineArea() {
            this(0.5f); // 默认值 0.5
        }

        public LineArea(float defaultValue) {
            width = defaultValue;
            pressure = defaultValue;
            defenseLine = defaultValue;
            density = defaultValue;
            press = defaultValue;
            direction = defaultValue;

            // Clamping here means a default outside the range is corrected; for example, 1.5
            // becomes 1.0 and -2 becomes 0 in all six fields.
            clampAll();
        }

        /**
         * NaN is not clamped: Math.min and Math.max both return NaN when given it.
         */
        public final float clampUnit(float v) {
            return Math.max(0f, Math.min(1f, v));
        }

        /**
         * The fields are public, so direct writes can leave the unit range until this runs again.
         */
        public void clampAll() {
            width = clampUnit(width);
            pressure = clampUnit(pressure);
            defenseLine = clampUnit(defenseLine);
            density = clampUnit(density);
            press = clampUnit(press);
            direction = clampUnit(direction);
        }
    }
}
