/*
 * Vector and angle helpers: converting radian Euler angles to and from quaternions, linear,
 * spherical and Catmull-Rom interpolation, angle wrapping, and scaling toward one. Most vector
 * operations come in pairs, one returning a new Vector3f and one writing into a caller-supplied
 * out vector, both built on a per-component float version. interpolateRotation chains
 * eulerToQuaternion and quaternionToEuler, so the two must keep the same Z-Y-X axis order.
 */
package com.obretra.bradetix;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class VectorMath {
    private static final float DEG_TO_RAD = 0.017453292F;
    private static final float RAD_TO_DEG = 57.295776F;
    public static final float PI = (float) Math.PI;
    public static final float TWO_PI = (float) Math.toRadians(360.0);
    public static final float PI_RADIANS = (float) Math.toRadians(180.0);
    public static final Vector3f ZERO = new Vector3f(0.0F, 0.0F, 0.0F);
    public static final Vector3f ONE = new Vector3f(1.0F, 1.0F, 1.0F);

    public static Quaternionf eulerToQuaternion(Vector3f euler) {
        return new Quaternionf().rotateZYX(euler.z, euler.y, euler.x);
    }

    public static void interpolateRotation(float t, Vector3f start, Vector3f end, Vector3f offset,
            Vector3f out) {
        // Adding the offset into fresh vectors leaves start and end unchanged; the offset is
        // subtracted again after the round trip through quaternions.
        Quaternionf slerp = eulerToQuaternion(start.add(offset, new Vector3f()));
        Quaternionf slerp2 = eulerToQuaternion(end.add(offset, new Vector3f()));
        // The slerp result is written into slerp2 as the destination, which is why slerp2, not
        // slerp, is converted back.
        slerp.slerp(slerp2, t, slerp2);
        quaternionToEuler(slerp2, new Vector3f()).sub(offset, out);
    }

    public static Vector3f quaternionToEuler(Quaternionf q, Vector3f euler) {
        euler.x = org.joml.Math.atan2((q.y * q.z) + (q.w * q.x), 0.5f - (q.x * q.x) - (q.y * q.y));
        // safeAsin clamps its argument to [-1, 1], so float rounding near a 90-degree pitch yields
        // ±π/2 instead of NaN.
        euler.y = org.joml.Math.safeAsin(-2.0f * ((q.x * q.z) - (q.w * q.y)));
        euler.z = org.joml.Math.atan2((q.x * q.y) + (q.w * q.z), 0.5f - (q.y * q.y) - (q.z * q.z));
        return euler;
    }

    public static Vector3f lerp(float t, Vector3f a, Vector3f b) {
        return new Vector3f(lerp(t, a.x(), b.x()), lerp(t, a.y(), b.y()), lerp(t, a.z(), b.z()));
    }

    public static void lerp(float t, Vector3f a, Vector3f b, Vector3f out) {
        out.set(lerp(t, a.x(), b.x()), lerp(t, a.y(), b.y()), lerp(t, a.z(), b.z()));
    }

    public static float lerp(float t, float a, float b) {
        return a + (t * (b - a));
    }

    public static Vector3f catmullRom(float t, Vector3f before, Vector3f start, Vector3f end,
            Vector3f after) {
        return new Vector3f(catmullRom(t, before.x(), start.x(), end.x(), after.x()),
                catmullRom(t, before.y(), start.y(), end.y(), after.y()),
                catmullRom(t, before.z(), start.z(), end.z(), after.z()));
    }

    /**
     * Cubic Hermite curve whose tangents are half the neighbour differences; it returns start at
     * t=0 and end at t=1. Example: before=0, start=0, end=1, after=1, t=0.5 gives
     * -0.125+0.375+0.25+0 = 0.5.
     */
    public static float catmullRom(float t, float before, float start, float end, float after) {
        float startTangent = (end - before) * 0.5f;
        float endTangent = (after - start) * 0.5f;
        float tSquared = t * t;
        return (2.0f * start - 2.0f * end + startTangent + endTangent) * (t * tSquared)
                + (-3.0f * start + 3.0f * end - 2.0f * startTangent - endTangent) * tSquared
                + startTangent * t
                + start;
    }

    public static float toRadians(float degrees) {
        return DEG_TO_RAD * degrees;
    }

    public static float toDegrees(float radians) {
        return RAD_TO_DEG * radians;
    }

    public static void wrapAngles(Vector3f in, Vector3f out) {
        out.set(wrapAngle(in.x), wrapAngle(in.y), wrapAngle(in.z));
    }

    public static Vector3f wrapAngles(Vector3f in) {
        return new Vector3f(wrapAngle(in.x), wrapAngle(in.y), wrapAngle(in.z));
    }

    public static float wrapAngle(float angle) {
        // Java's % keeps the dividend's sign, so wrapped lies in (-2π, 2π) before being shifted
        // into [-π, π). Example: 4 becomes 4-2π ≈ -2.28 and -4 becomes ≈ 2.28.
        float wrapped = angle % TWO_PI;
        if (wrapped >= PI_RADIANS) {
            wrapped -= TWO_PI;
        }
        if (wrapped < -PI_RADIANS) {
            wrapped += TWO_PI;
        }
        return wrapped;
    }

    public static Vector3f scaleTowardOne(Vector3f v, float scale) {
        return new Vector3f(scaleTowardOne(v.x, scale), scaleTowardOne(v.y, scale),
                scaleTowardOne(v.z, scale));
    }

    public static void scaleTowardOne(Vector3f v, float scale, Vector3f out) {
        out.set(scaleTowardOne(v.x, scale), scaleTowardOne(v.y, scale), scaleTowardOne(v.z, scale));
    }

    /**
     * Scales the distance from 1, not from 0: v=3, scale=0.5 gives 2, and scale=0 always gives 1.
     */
    public static float scaleTowardOne(float v, float scale) {
        return 1.0f + ((v - 1.0f) * scale);
    }
}
