package com.bradetix;

import com.obretra.bradetix.AbstractVector3;

import org.jetbrains.annotations.NotNull;

/**
 * Reads one part's transform as a vec3 value for expressions: the part's scale (the 1.21.1
 * version's AbstractTrackFactory, on this version's parts).
 */
public abstract class ScaleProvider {
    protected abstract AbstractVector3 wrap(@NotNull PartTransform transformer);
}
