package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Reads one bone's animated pose as a vec3 value for expressions: the bone's rotation in degrees.
 */
public abstract class RotationTransformBase {
    protected abstract AbstractVector3 wrap(@NotNull RenderPart renderPart);
}
