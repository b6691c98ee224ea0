// Stand-in for Minecraft's Mth: the float maths helpers the code calls.
package net.minecraft.util;

/**
 * Plain java.lang.Math calls with float casts; the game's Mth reads sine and cosine from a
 * precomputed table, so sin and cos here are exact and can differ slightly.
 */
public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float TWO_PI = PI * 2.0F;

    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    /**
     * Java's exact atan2 here, where the game's Mth computes its own approximation, so results can
     * differ in the last digits.
     */
    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double nextDouble(RandomSource random, double min, double max) {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public static double wrapDegrees(double degrees) {
        double wrapped = degrees % 360.0;
        if (wrapped >= 180.0) {
            wrapped -= 360.0;
        }
        if (wrapped < -180.0) {
            wrapped += 360.0;
        }
        return wrapped;
    }

    public static float rotLerp(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }

    // SRG names (Forge): sin, cos, sqrt, atan2, square
    public static float m_14179_(float delta, float start, float end) {
        return lerp(delta, start, end);
    }

    /** SRG name (Forge): lerp of doubles. */
    public static double m_14139_(double delta, double start, double end) {
        return lerp(delta, start, end);
    }

    public static float m_14031_(float value) {
        return sin(value);
    }

    public static float m_14089_(float value) {
        return cos(value);
    }

    public static float m_14116_(float value) {
        return sqrt(value);
    }

    public static double m_14136_(double y, double x) {
        return atan2(y, x);
    }

    public static int m_144944_(int value) {
        return value * value;
    }

    // SRG names (Forge 1.19): clamp (float, double)
    public static float m_14036_(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return clamp(value, min, max);
    }

    // SRG name (Forge 1.20): clamp (int)
    public static int m_14045_(int value, int min, int max) {
        return clamp(value, min, max);
    }
}
