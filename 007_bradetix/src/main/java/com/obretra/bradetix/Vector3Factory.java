/*
 * Builds vector values from three fixed floats: create returns an anonymous AbstractVector3 whose
 * x, y and z getters always return the arguments it captured.
 */
package com.obretra.bradetix;

/**
 * Makes fixed vector values for expressions.
 */
public final class Vector3Factory {
    /**
     * The private constructor leaves the static create as the only entry point.
     */
    private Vector3Factory() {
    }

    public static Vector3Access create(float x, float y, float z) {
        return new AbstractVector3() {
            @Override
            protected float getX() {
                return x;
            }

            @Override
            protected float getY() {
                return y;
            }

            @Override
            protected float getZ() {
                return z;
            }
        };
    }
}
