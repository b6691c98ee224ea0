/*
 * Wraps an angle in degrees into the range [-180, 180), with float, double and int overloads.
 */
package com.obretra.bradetix;

public class AngleUtils {
    public static float wrapDegrees(float f) {
        // Java's remainder keeps the dividend's sign, so mod starts in (-360, 360); for example
        // 190 gives -170 and -190 gives 170.
        float mod = f % 360.0F;
        if (mod >= 180.0F) {
            mod -= 360.0F;
        }
        if (mod < -180.0F) {
            mod += 360.0F;
        }
        return mod;
    }

    public static double wrapDegrees(double d) {
        double mod = d % 360.0D;
        if (mod >= 180.0D) {
            mod -= 360.0D;
        }
        if (mod < -180.0D) {
            mod += 360.0D;
        }
        return mod;
    }

    public static int wrapDegrees(int i) {
        int mod = i % 360;
        if (mod >= 180) {
            mod -= 360;
        }
        if (mod < -180) {
            mod += 360;
        }
        return mod;
    }
}
