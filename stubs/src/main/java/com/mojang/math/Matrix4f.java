// Stand-in for the game's 4x4 matrix before 1.19.3 (SRG names): copy, invert, multiply.
package com.mojang.math;

public final class Matrix4f {
    private final org.joml.Matrix4f value;

    public Matrix4f(org.joml.Matrix4f value) {
        this.value = new org.joml.Matrix4f(value);
    }

    /** copy (SRG name). */
    public Matrix4f m_27658_() {
        return new Matrix4f(value);
    }

    /** invert (SRG name): false when it has no inverse. */
    public boolean m_27657_() {
        if (value.determinant() == 0.0F) return false;
        value.invert();
        return true;
    }

    /** multiply (SRG name): this times the other. */
    public void m_27644_(Matrix4f other) {
        value.mul(other.value);
    }

    /** The same matrix in the newer game versions' type. */
    public org.joml.Matrix4f toMatrix4f() {
        return new org.joml.Matrix4f(value);
    }
}
