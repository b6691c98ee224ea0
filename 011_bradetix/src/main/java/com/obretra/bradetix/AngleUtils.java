/*
 * Wraps degree angles into [-180, 180) for float, double and int, using the same
 * remainder-then-shift steps in each overload.
 */
package com.obretra.bradetix;

public class AngleUtils {

    // 角度归一化到[-180, 180)度
    public static float normalizeAngle(float angle) {
        // Java's % keeps the sign of the dividend: 540 gives 180, which is shifted to -180; -190
        // stays -190 and is lifted to 170.
        angle = angle % 360;
        if (angle >= 180) {
            angle -= 360;
        }
        if (angle < -180) {
            angle += 360;
        }
        return angle;
    }

    // 角度归一化到[-180, 180)度
    public static double normalizeAngle(double angle) {
        angle = angle % 360;
        if (angle >= 180) {
            angle -= 360;
        }
        if (angle < -180) {
            angle += 360;
        }
        return angle;
    }

    // 角度归一化到[-180, 180)度
    public static int normalizeAngle(int angle) {
        angle = angle % 360;
        if (angle >= 180) {
            angle -= 360;
        }
        if (angle < -180) {
            angle += 360;
        }
        return angle;
    }

}
