package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Reads one bone's animated pose as a vec3 value for expressions: the bone's scale.
 */
public abstract class AbstractSamplerFactory {
    protected abstract AbstractVector3 createSampler(@NotNull RenderPart renderPart);
}
