// Stand-in for the game's float vector before 1.19.3 (SRG names): x, y, z, scaling each, the unit axes and the
// rotations about them.
package com.mojang.math;

public final class Vector3f {
    /** XP, YP, ZP (SRG names): the unit axes. */
    public static final Vector3f f_122223_ = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final Vector3f f_122225_ = new Vector3f(0.0F, 1.0F, 0.0F);
    public static final Vector3f f_122227_ = new Vector3f(0.0F, 0.0F, 1.0F);
    private float x;
    private float y;
    private float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** x, y, z (SRG names). */
    public float m_122239_() {
        return x;
    }

    public float m_122260_() {
        return y;
    }

    public float m_122269_() {
        return z;
    }

    /** mul (SRG name): scales each coordinate. */
    public void m_122263_(float scaleX, float scaleY, float scaleZ) {
        this.x *= scaleX;
        this.y *= scaleY;
        this.z *= scaleZ;
    }

    /** rotation (SRG name): a turn of the radians about this axis. */
    public Quaternion m_122270_(float radians) {
        return new Quaternion(this, radians, false);
    }

    /** rotationDegrees (SRG name). */
    public Quaternion m_122240_(float degrees) {
        return new Quaternion(this, degrees, true);
    }
}
