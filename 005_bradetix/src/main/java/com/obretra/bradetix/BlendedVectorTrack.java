/*
 * Holds a base and an animated VectorSource and picks between them by whether the time passed in
 * falls within the track's range.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class BlendedVectorTrack extends VectorTrack {

    private final VectorSource animatedSource;

    public BlendedVectorTrack(float f, VectorSource vectorSource, VectorSource animatedSource) {
        super(0.0f, f, vectorSource);
        this.animatedSource = animatedSource;
    }

    // Outside the track's range the base source is used, inside it the animated one.
    @Override
    public Vector3f getPosition(AnimationState<?> animationState, float f) {
        if (!isInRange(f)) {
            return source.getFallbackPosition(animationState);
        }
        // Neither branch samples at f; the animated source is asked only for its fallback
        // position.
        return animatedSource.getFallbackPosition(animationState);
    }

    /**
     * Reports the base source's fallback and ignores the animated source.
     */
    public Vector3f getFallbackPosition(AnimationState<?> animationState) {
        return source.getFallbackPosition(animationState);
    }
}
