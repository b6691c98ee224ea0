/*
 * A Transform whose position comes from a Keyframe. The render type is applied first, the keyframe
 * is then evaluated against the transform's aspect ratio, and the last result is mirrored into
 * offset.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class BonePositionOffset extends Transform {
    public final Keyframe positionSource;

    public BonePositionOffset(float width, Keyframe keyframe, TransformType transformType) {
        super(width, keyframe.getValue(), transformType);
        this.positionSource = keyframe;
    }

    @Override
    public Vector3f computePosition(EvaluationScope<RenderTarget<?>> scope) {
        applyRenderType(scope);
        Vector3f value = this.positionSource.computePosition(scope, getAspectRatio());
        // Keep a copy of the last computed value
        if (offset == null) {
            this.offset = new Vector3f(value);
        } else {
            offset.set(value);
        }
        return value;
    }
}
