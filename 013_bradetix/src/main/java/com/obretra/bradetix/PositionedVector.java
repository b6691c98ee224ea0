/*
 * Pairs a float position with u and v texture coordinates. The with-methods return new instances
 * that share the same mutable Vector3f rather than copying it.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;

public class PositionedVector {

    public final Vector3f position;

    public float u;
    public float v;

    public PositionedVector(float x, float y, float z) {
        this.position = new Vector3f(x, y, z);
    }

    /**
     * Doubles are narrowed to float, so precision beyond float is lost.
     */
    public PositionedVector(double x, double y, double z) {
        this.position = new Vector3f((float) x, (float) y, (float) z);
    }

    public PositionedVector(Vector3f position, float u, float v) {
        this.position = position;
        this.u = u;
        this.v = v;
    }

    public PositionedVector withUv(float u, float v) {
        return new PositionedVector(this.position, u, v);
    }

    public PositionedVector withUvArray(double[] uv) {
        // Requires at least two elements, and extra elements are ignored. A shorter array throws
        // an IndexOutOfBoundsException, and a null array makes validation throw.
        Validate.validIndex(ArrayUtils.toObject(uv), 1);
        return new PositionedVector(this.position, (float) uv[0], (float) uv[1]);
    }
}
