/*
 * Keyframe running from time 0 to the given transition time that yields an offset vector from one
 * of two extractors, chosen by the inherited isPrimary test on the current time.
 */
package com.bradetix;

import org.joml.Vector3f;

public class BlendedOffsetProvider extends Keyframe {
    private final Vector3Extractor secondaryOffset;

    public BlendedOffsetProvider(float transitionTime, Vector3Extractor primaryOffset, Vector3Extractor secondaryOffset) {
        super(0, transitionTime, primaryOffset);
        this.secondaryOffset = secondaryOffset;
    }

    @Override
    public Vector3f computeOffset(EntityHolder<?> entity, float time) {
        // When isPrimary(time) is false the primary extractor is read, and when it is true the
        // secondary one is read.
        if (!isPrimary(time)) {
            return primaryExtractor.extractVector(entity);
        } else {
            return secondaryOffset.extractVector(entity);
        }
    }

    /**
     * Reads the primary extractor whatever the time.
     */
    public Vector3f computePrimaryOffset(EntityHolder<?> entity) {
        return primaryExtractor.extractVector(entity);
    }
}
