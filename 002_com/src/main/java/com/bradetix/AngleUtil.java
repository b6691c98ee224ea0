package com.bradetix;

public class AngleUtil {
    /**
     * Normalizes an angle in degrees to the range [-180, 180)
     */
    public static float normalizeAngle(float angleDegrees) {
        // Java's % keeps the dividend's sign, so the result lies in (-360, 360) before the two
        // corrections. For example, 190 gives -170, -190 gives 170, and 540 gives 180, which
        // becomes -180.
        float normalized = ((angleDegrees) % 360);
        if (normalized >= 180) {
            normalized -= 360;
        }
        if (normalized < -180) {
            normalized += 360;
        }
        return normalized;
    }

    /**
     * Normalizes an angle in degrees to the range [-180, 180)
     */
    public static double normalizeAngle(double angleDegrees) {
        double normalized = ((angleDegrees) % 360);
        if (normalized >= 180) {
            normalized -= 360;
        }
        if (normalized < -180) {
            normalized += 360;
        }
        return normalized;
    }

    /**
     * Normalizes an angle in degrees to the range [-180, 180)
     */
    public static int normalizeAngle(int angleDegrees) {
        int normalized = ((angleDegrees) % 360);
        if (normalized >= 180) {
            normalized -= 360;
        }
        if (normalized < -180) {
            normalized += 360;
        }
        return normalized;
    }
}
