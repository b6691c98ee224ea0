/*
 * Wraps an angle in degrees into [-180, 180), with the same steps for float, double and int.
 * Java's % keeps the dividend's sign, so the remainder lies in (-360, 360) and at most one of the
 * two corrections applies.
 */
package com.obretra.bradetix;

public class AngleUtil {

    public static float normalizeDegrees(float degrees) {
        // Example: 540 gives 180 here and then -180 below, while -190 passes the first check and
        // becomes 170.
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) {
            wrapped -= 360.0f;
        }
        if (wrapped < -180.0f) {
            wrapped += 360.0f;
        }
        return wrapped;
    }

    public static double normalizeDegrees(double degrees) {
        double wrapped = degrees % 360.0d;
        if (wrapped >= 180.0d) {
            wrapped -= 360.0d;
        }
        if (wrapped < -180.0d) {
            wrapped += 360.0d;
        }
        return wrapped;
    }

    public static int normalizeDegrees(int degrees) {
        int wrapped = degrees % 360;
        if (wrapped >= 180) {
            wrapped -= 360;
        }
        if (wrapped < -180) {
            wrapped += 360;
        }
        return wrapped;
    }
}
