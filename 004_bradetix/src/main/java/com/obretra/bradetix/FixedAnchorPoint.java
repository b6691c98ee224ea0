/*
 * A point whose offset is a fixed vector given at construction, whatever the action target.
 * computeOffset copies the anchor into the inherited offset vector, allocating it on first use and
 * reusing it after that.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class FixedAnchorPoint extends PointBase {
    protected final Vector3f anchor;

    public FixedAnchorPoint(float f, float f2, Vector3f vector3f, FloatHolder floatHolder) {
        super(f, f2, floatHolder);
        this.anchor = vector3f;
    }

    @Override
    public float getAspectRatio() {
        // A zero height avoids division: width 0 gives 0 and any other width gives 1, while width
        // 4 with height 2 gives 2.
        if (height == 0.0f) {
            return width == 0.0f ? 0.0f : 1.0f;
        }
        return width / height;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<FabricEntityWrapper<?>> actionTarget) {
        if (offset == null) {
            offset = new Vector3f(anchor);
        } else {
            offset.set(anchor);
        }
        // Returns the anchor instance itself rather than the offset copy, so changes made to the
        // result alter the anchor.
        return anchor;
    }
}
