/*
 * Holds static float helpers for animation: degree and radian conversion, Euler and quaternion
 * conversion, linear, Catmull-Rom and scale interpolation, and angle wrapping. Methods ending in
 * Post write into a caller-supplied vector and allocate nothing, while their counterparts return a
 * new Vector3f.
 */
package com.obretra.bradetix;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class AnimationMath {

    public final static float PI = 3.1415927F;
    public final static float TWO_PI = (float) Math.toRadians(360.0D);

    public final static float HALF_TURN = (float) Math.toRadians(180.0D);
    public final static Vector3f ZERO = new Vector3f(0, 0, 0);
    public final static Vector3f ONE = new Vector3f(1, 1, 1);
    
    private static final float DEG_TO_RAD = 0.017453292F;
    private static final float RAD_TO_DEG = 57.295776F;


    public static float toRadians(float deg) {
        return deg * DEG_TO_RAD;
    }

    public static float toDegrees(float rad) {
        return rad * RAD_TO_DEG;
    }

    /**
     * Applies the rotations in Z, Y, X order, reading x, y and z as radians.
     */
    public static Quaternionf euler(Vector3f v) {
        return new Quaternionf().rotateZYX(v.z, v.y, v.x);
    }

    /**
     * Adds origin to both endpoints and turns each into a quaternion. It blends them with
     * normalized linear interpolation, converts back to Euler angles and subtracts origin again.
     * Neither original nor target is modified. The scratch vector is reused, and the blended
     * quaternion is written into rotTarget.
     */
    public static void lerpYPR(float delta, Vector3f original, Vector3f target, Vector3f origin, Vector3f out) {
        Vector3f to = new Vector3f(original).add(origin);
        Quaternionf rotOri = AnimationMath.euler(to);
        target.add(origin, to);
        Quaternionf rotTarget = AnimationMath.euler(to);
        rotOri.nlerp(rotTarget, delta, rotTarget);
        toEulerXYZ(rotTarget, to);
        to.sub(origin, out);
    }

    /**
     * Recovers x, y and z angles in radians from a unit quaternion. safeAsin clamps its input, so
     * rounding just past ±1 still yields ±π/2 rather than NaN.
     */
    public static Vector3f toEulerXYZ(Quaternionf q, Vector3f vector) {
        vector.x = org.joml.Math.atan2(q.y * q.z + q.w * q.x, 0.5F - q.x * q.x - q.y * q.y);
        vector.y = org.joml.Math.safeAsin(-2.0F * (q.x * q.z - q.w * q.y));
        vector.z = org.joml.Math.atan2(q.x * q.y + q.w * q.z, 0.5F - q.y * q.y - q.z * q.z);
        return vector;
    }

    public static Vector3f lerpVector(float delta, Vector3f va, Vector3f vb) {
        return new Vector3f(
                AnimationMath.lerp(delta, va.x, vb.x),
                AnimationMath.lerp(delta, va.y, vb.y),
                AnimationMath.lerp(delta, va.z, vb.z)
        );
    }

    public static void lerpVectorPost(float delta, Vector3f va, Vector3f vb, Vector3f out) {
        out.set(
                AnimationMath.lerp(delta, va.x, vb.x),
                AnimationMath.lerp(delta, va.y, vb.y),
                AnimationMath.lerp(delta, va.z, vb.z)
        );
    }

    public static float lerp(float delta, float a, float b) {
        return a + delta * (b - a);
    }

    public static Vector3f exerciseVector(float delta, Vector3f v0, Vector3f v1, Vector3f v2, Vector3f v3) {
        return new Vector3f(
                AnimationMath.exercise(delta, v0.x(), v1.x(), v2.x(), v3.x()),
                AnimationMath.exercise(delta, v0.y(), v1.y(), v2.y(), v3.y()),
                AnimationMath.exercise(delta, v0.z(), v1.z(), v2.z(), v3.z())
        );
    }

    // Catmull-Rom interpolation between p1 and p2
    public static float exercise(float delta, float p0, float p1, float p2, float p3) {
        // The tangents at p1 and p2 are half the span to each neighbour. Tracing delta 0 gives p1,
        // and delta 1 sums the terms to exactly p2.
        float m1 = (p2 - p0) * 0.5F;
        float m2 = (p3 - p1) * 0.5F;
        float delta2 = delta * delta;
        float delta3 = delta * delta2;
        return (2.0F * p1 - 2.0F * p2 + m1 + m2) * delta3 + (-3.0F * p1 + 3.0F * p2 - 2.0F * m1 - m2) * delta2 + m1 * delta + p1;
    }

    /**
     * Despite the name, this only wraps each component with wrapRadians and does no degree
     * conversion.
     */
    public static void toRadiansPost(Vector3f v, Vector3f out) {
        out.set(
                AnimationMath.wrapRadians(v.x()),
                AnimationMath.wrapRadians(v.y()),
                AnimationMath.wrapRadians(v.z())
        );
    }
    public static Vector3f toRadiansPost(Vector3f v) {
        return new Vector3f(
                AnimationMath.wrapRadians(v.x()),
                AnimationMath.wrapRadians(v.y()),
                AnimationMath.wrapRadians(v.z())
        );
    }

    /**
     * Java's % keeps the dividend's sign, so both corrections are needed to land in [-π, π). For
     * example, 4 stays 4 after the modulo and is then shifted to about -2.283.
     */
    public static float wrapRadians(float rad) {

        rad %= TWO_PI;

        if (rad >= HALF_TURN) {
            rad -= TWO_PI;
        }

        if (rad < -HALF_TURN) {
            rad += TWO_PI;
        }

        return rad;
    }

    public static Vector3f scaleLerp(Vector3f v, float delta) {
        return new Vector3f(
                AnimationMath.scaleLerp(v.x(), delta),
                AnimationMath.scaleLerp(v.y(), delta),
                AnimationMath.scaleLerp(v.z(), delta)
        );
    }
    public static void scaleLerpPost(Vector3f v, float delta, Vector3f out) {
        out.set(
                AnimationMath.scaleLerp(v.x(), delta),
                AnimationMath.scaleLerp(v.y(), delta),
                AnimationMath.scaleLerp(v.z(), delta)
        );
    }

    /**
     * Blends from 1 toward scale, unlike lerp, which takes delta first. Scale 3 with delta 0.5
     * gives 2, and delta 0 always gives 1.
     */
    public static float scaleLerp(float scale, float delta) {
        return 1.0F + (scale - 1.0F) * delta;
    }
}
