package com.bradetix;

import org.joml.Vector3f;

/**
 * A {@link Keyframe} that returns the base vector, a separate vector, or an interpolation
 * between the base vector and a target vector, depending on the given time.
 */
public class BlendedVectorSource extends Keyframe {
    private final Vector3Extractor scaleTransform;
    private final Vector3Extractor rotationTransform;

    public BlendedVectorSource(float startTick, float lerpLength, Vector3Extractor basePosition,
                                  Vector3Extractor scale, Vector3Extractor rotation) {
        super(startTick, lerpLength, basePosition);
        this.scaleTransform = scale;
        this.rotationTransform = rotation;
    }

    /**
     * The player-source check runs first, so it wins if both checks hold for the same
     * partialTicks.
     */
    @Override
    public Vector3f computeVector(EntityHolder<?> entity, float partialTicks) {
        if (isPlayerSource(partialTicks)) {
            return basePosition.extractVector(entity);
        }
        if (isRotationSource(partialTicks)) {
            return rotationTransform.extractVector(entity);
        }
        // In every other case the result is interpolated by partialTicks from the base vector
        // toward the scale extractor's vector.
        return RotationUtil.interpolate(partialTicks, basePosition.extractVector(entity),
                scaleTransform.extractVector(entity));
    }
}
