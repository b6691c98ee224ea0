// Stand-in for the game's math helper under its Forge 1.16 (SRG) names.
package net.minecraft.util.math;

public class MathHelper {
    /** Cosine. */
    public static float func_76134_b(float angle) {
        return (float) Math.cos(angle);
    }

    /** Sine. */
    public static float func_76126_a(float angle) {
        return (float) Math.sin(angle);
    }

    /** atan2(y, x). */
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }

    /** Square root. */
    public static float func_76129_c(float value) {
        return (float) Math.sqrt(value);
    }

    /** The square. */
    public static float func_233022_k_(float value) {
        return value * value;
    }
}
