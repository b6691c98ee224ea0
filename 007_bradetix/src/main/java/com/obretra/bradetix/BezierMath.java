package com.obretra.bradetix;

import org.joml.Vector3f;

public final class BezierMath {
    private BezierMath() {
    }

    /**
     * Catmull-Rom spline through p1 (t = 0) and p2 (t = 1), shaped by p0 and p3.
     */
    public static Vector3f cubic(float t, Vector3f p0, Vector3f p1, Vector3f p2, Vector3f p3) {
        float t2 = t * t;
        float t3 = t2 * t;
        return new Vector3f(
                spline(t, t2, t3, p0.x, p1.x, p2.x, p3.x),
                spline(t, t2, t3, p0.y, p1.y, p2.y, p3.y),
                spline(t, t2, t3, p0.z, p1.z, p2.z, p3.z));
    }

    private static float spline(float t, float t2, float t3, float p0, float p1, float p2, float p3) {
        return 0.5F * (2.0F * p1 + (p2 - p0) * t + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * t2
                + (3.0F * p1 - p0 - 3.0F * p2 + p3) * t3);
    }
}
