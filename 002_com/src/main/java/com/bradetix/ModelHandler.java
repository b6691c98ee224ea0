package com.bradetix;

import org.joml.Vector3f;

/**
 * A seat offset found for a vehicle's origin, with how far along it the passenger sits.
 */
public class ModelHandler extends Vector3f {
    private float offset;

    public ModelHandler(Vector3f value) {
        super(value);
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getOffset() {
        return offset;
    }
}
