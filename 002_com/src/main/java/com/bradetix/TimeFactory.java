package com.bradetix;

import com.obretra.bradetix.AbstractVector3;

import org.jetbrains.annotations.NotNull;

/**
 * Reads one part's transform as a vec3 value for expressions: the part's size (the 1.21.1
 * version's AbstractSamplerFactory, on this version's parts).
 */
public abstract class TimeFactory {
    protected abstract AbstractVector3 createAnimationState(@NotNull PartTransform modelPart);
}
