/*
 * Base for a sized placement whose position subclasses compute from an entity scope; it keeps the
 * width, the height, a public mutable offset and a FloatHolder that it hands to the wrapped entity
 * as its animation.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public abstract class Transform {

    public final float width;
    public final float height;
    private final FloatHolder renderType;

    public Vector3f offset;

    public Transform(float width, float height, FloatHolder renderType) {
        this.width = width;
        this.height = height;
        this.renderType = renderType;
    }

    public float getAspectRatio() {
        // A zero height yields 1 rather than dividing by zero: 4×2 gives 2, and 2×0 gives 1.
        return this.height == 0.0f ? 1.0f : this.width / this.height;
    }

    public abstract Vector3f computePosition(EntityVariable<FabricEntityWrapper<?>> evaluationScope);

    protected void applyRenderType(EntityVariable<FabricEntityWrapper<?>> evaluationScope) {
        // The same FloatHolder instance is passed on every call.
        evaluationScope.get().setAnimation(this.renderType);
    }
}
