// Stand-in for the game's quaternion before 1.19.3: a turn about an axis, or from Euler angles (the game's order:
// z, then y, then x).
package com.mojang.math;

import org.joml.Quaternionf;

public final class Quaternion {
    private final Quaternionf value;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        float radians = degrees ? (float) Math.toRadians(angle) : angle;
        this.value = new Quaternionf().rotationAxis(radians, axis.m_122239_(), axis.m_122260_(), axis.m_122269_());
    }

    public Quaternion(float x, float y, float z, boolean degrees) {
        float scale = degrees ? (float) (Math.PI / 180.0) : 1.0F;
        this.value = new Quaternionf().rotationZYX(z * scale, y * scale, x * scale);
    }

    /** The same turn in the newer game versions' type. */
    public Quaternionf toQuaternionf() {
        return new Quaternionf(value);
    }
}
