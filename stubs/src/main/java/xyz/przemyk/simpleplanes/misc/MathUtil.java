// Stand-in for the Simple Planes mod's math helper: rotations between two quaternions.
package xyz.przemyk.simpleplanes.misc;

import org.joml.Quaternionf;

public final class MathUtil {
    private MathUtil() {
    }

    public static Quaternionf lerpQ(float t, Quaternionf from, Quaternionf to) {
        return new Quaternionf(from).slerp(to, t);
    }
}
