// Stand-in for Minecraft's math helper (MathHelper), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_3532 {

    public static int method_15340(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Wraps degrees into [-180, 180). */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** Interpolates angles in degrees the short way round. */
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }

    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** Rounds down to an int (the floor of the expression language's math functions). */
    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    /** Rounds up to an int. */
    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    /** Rounds down to an int. */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }
}
