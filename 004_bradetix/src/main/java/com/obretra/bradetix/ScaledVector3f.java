/*
 * A vector that carries a blend factor, scale, which starts at 1 in every constructor. capScale
 * only ever lowers it. The apply methods use it to combine this vector with a target through
 * VectorMath, and copy this vector outright when scale is 0.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class ScaledVector3f extends Vector3f {
    public float scale;

    public ScaledVector3f() {
        scale = 1.0f;
    }

    public ScaledVector3f(float f, float f2, float f3) {
        super(f, f2, f3);
        scale = 1.0f;
    }

    public ScaledVector3f(Vector3f vector3f) {
        super(vector3f);
        scale = 1.0f;
    }

    public void capScale(float f) {
        // Keeps the smallest value seen, so capScale(0.4) followed by capScale(0.7) leaves 0.4.
        if (f < scale) {
            scale = f;
        }
    }

    public void applyScale(Vector3f vector3f) {
        // A zero scale skips the helper and overwrites the target with this vector's components.
        if (scale == 0.0f) {
            vector3f.set(this);
        } else {
            VectorMath.lerp(scale, this, vector3f, vector3f);
        }
    }

    public void applyScaleTo(Vector3f vector3f, Vector3f vector3f2) {
        if (scale == 0.0f) {
            vector3f.set(this);
        } else {
            VectorMath.interpolateRotation(scale, this, vector3f, vector3f2, vector3f);
        }
    }
}
