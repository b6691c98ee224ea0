package com.obretra.bradetix;

import org.joml.Vector3f;

public abstract class Transform {

    public final float width;
    public final float height;
    private final RenderSettings renderType;

    public Vector3f offset;

    public Transform(float width, float height, RenderSettings renderType) {
        this.width = width;
        this.height = height;
        this.renderType = renderType;
    }

    public float getAspectRatio() {
        // A zero height gives ratio 1.0 rather than dividing by zero; width 4, height 2 gives 2.0.
        return this.height == 0.0f ? 1.0f : this.width / this.height;
    }

    public abstract Vector3f computePosition(EvaluationScope<RenderNode<?>> evaluationScope);

    protected void applyRenderType(EvaluationScope<RenderNode<?>> evaluationScope) {
        evaluationScope.getTarget().setRenderSettings(this.renderType);
    }
}
