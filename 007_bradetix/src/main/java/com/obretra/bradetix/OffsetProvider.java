package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * A keyframe's vector (position, rotation or scale), computed for the entity being animated.
 */
@FunctionalInterface
public interface OffsetProvider {
    Vector3f getOffset(EntityVariable<?> entity);
}
