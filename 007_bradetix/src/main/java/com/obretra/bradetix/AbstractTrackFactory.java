package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Reads one bone's animated pose as a vec3 value for expressions: the bone's position.
 */
public abstract class AbstractTrackFactory {
    protected abstract AbstractVector3 createFloatTrack(@NotNull RenderPart renderPart);
}
