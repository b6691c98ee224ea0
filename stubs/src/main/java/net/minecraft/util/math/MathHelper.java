// Stand-in for the game's math helpers under their Forge 1.16 (MCP/SRG) names.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    /** Sine. */
    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }

    /** Cosine. */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    /** Square root. */
    public static float func_76129_c(float value) {
        return (float) Math.sqrt(value);
    }

    /** The square. */
    public static float func_233022_k_(float value) {
        return value * value;
    }

    /** The angle of (x, y), from -pi to pi. */
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }
}
