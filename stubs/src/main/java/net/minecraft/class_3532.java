// Stand-in for Minecraft's math helper (MathHelper), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_3532 {
    /** Rounds down to an int (the floor of the expression language's math functions). */
    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }

    /** The value kept between min and max. */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
