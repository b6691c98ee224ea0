package com.obretra.bradetix;

import com.mojang.math.Vector3f;

/**
 * A corner of a model face: its position and its texture coordinates.
 */
public class ModelVertex {
    public final Vector3f position;
    public final float u;
    public final float v;

    public ModelVertex(Vector3f position, float u, float v) {
        this.position = position;
        this.u = u;
        this.v = v;
    }

    /**
     * The same corner at other texture coordinates.
     */
    public ModelVertex remapUv(float u, float v) {
        return new ModelVertex(position, u, v);
    }
}
