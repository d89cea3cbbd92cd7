/*
 * Holds two LineArea groups, primary and secondary, each with six floats kept in the unit range.
 * Every field starts at the given default and is clamped to 0..1 on construction; clampAll on the
 * outer object re-clamps both groups.
 */
package app.squad;

public class TacticSettings {

    public LineArea primary;
    public LineArea secondary;

    public TacticSettings() {
        // All three creation paths use 0.5, so create() and the no-argument constructor give
        // identical settings.
        this(0.5f); // 默认值 0.5
    }

    public TacticSettings(float defaultValue) {
        this.primary = new LineArea(defaultValue);
        this.secondary = new LineArea(defaultValue);
    }

    public static TacticSettings create() {
        return new TacticSettings(0.5f); // 默认值 0.5
    }

    public void clampAll() {
        primary.clampAll();
        secondary.clampAll();
    }
    // 行区域类
    public static class LineArea {
        public float alpha, beta, gamma, delta, epsilon, zeta;

        public LineArea() {
            this(0.5f); // 默认值 0.5
        }

        public LineArea(float defaultValue) {
            alpha = defaultValue;
            beta = defaultValue;
            gamma = defaultValue;
            delta = defaultValue;
            epsilon = defaultValue;
            zeta = defaultValue;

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
            alpha = clampUnit(alpha);
            beta = clampUnit(beta);
            gamma = clampUnit(gamma);
            delta = clampUnit(delta);
            epsilon = clampUnit(epsilon);
            zeta = clampUnit(zeta);
        }
    }
}
