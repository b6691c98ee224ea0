/*
 * Render state for one model: its bone, its animator, up to three keyframe sequences built from a
 * part group, transform vectors, mirroring, scale and three animation states. applyState builds
 * the sequences, rebinds the animator, marks the state initialized and clears the animation
 * states. reset returns it to uninitialized.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ModelState2 {
    public final ModelBone modelBone;

    public final ModelAnimator animator;

    @Nullable
    public KeyframeSequence<TimeRange> primaryKeyframes;

    @Nullable
    public KeyframeSequence<TimeRange> secondaryKeyframes;

    @Nullable
    public KeyframeSequence<TimeRange> tertiaryKeyframes;

    private boolean initialized = false;

    private float scale = 1.0f;

    public Vector3f offset;

    public Vector3f rotation;

    public Vector3f pivot;

    public boolean mirrored;

    public AnimationState primaryState;

    public AnimationState secondaryState;

    public AnimationState tertiaryState;

    public ModelState2(ModelBone modelData) {
        modelBone = modelData;
        animator = new ModelAnimator(modelData.animationRoot);
    }

    /**
     * A sequence is null when its part list is empty, so callers must null-check each one; every
     * sequence starts at 0 and is keyed by TimeRange::getEnd.
     */
    public void applyState(ModelPartGroup partData, boolean mirrored) {
        if (!partData.primaryParts.isEmpty()) {
            primaryKeyframes = new KeyframeSequence<>(partData.primaryParts,
                0, TimeRange::getEnd);
        } else {
            primaryKeyframes = null;
        }

        if (!partData.secondaryParts.isEmpty()) {
            secondaryKeyframes = new KeyframeSequence<>(partData.secondaryParts,
                0, TimeRange::getEnd);
        } else {
            secondaryKeyframes = null;
        }

        if (!partData.tertiaryParts.isEmpty()) {
            tertiaryKeyframes = new KeyframeSequence<>(partData.tertiaryParts,
                0, TimeRange::getEnd);
        } else {
            tertiaryKeyframes = null;
        }

        animator.bind(modelBone.animationRoot);
        initialized = true;
        this.mirrored = mirrored;

        // The animation states are cleared last, so states from the previous part group never
        // carry over.
        clearStates();
    }

    public ModelAnimator getAnimator() {
        return animator;
    }

    public AnimationState getPrimaryState() {
        return primaryState;
    }

    public AnimationState getSecondaryState() {
        return secondaryState;
    }

    public AnimationState getTertiaryState() {
        return tertiaryState;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Mirrored and scale are not touched here and keep their last values.
     */
    public void reset() {
        primaryKeyframes = null;
        secondaryKeyframes = null;
        tertiaryKeyframes = null;
        offset = null;
        rotation = null;
        pivot = null;
        initialized = false;
        clearStates();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float height) {
        // Zero, negative and NaN heights all become 0; for example -2 gives 0 and 1.5 stays 1.5.
        scale = height > 0 ? height : 0;
    }

    public void clearStates() {
        primaryState = null;
        secondaryState = null;
        tertiaryState = null;
    }
}
