/*
 * Holds one bone's animation state: up to three keyframe sequences for position, rotation and
 * scale, built from a clip; a transform created from the node's pivot; current vectors; a loop
 * flag; a playback speed; and three samplers. applyClip fills the state and marks it initialized,
 * and reset empties it again. Both calls drop the samplers.
 */
package com.bradetix;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Contains the animation state of a bone.
 */
public class BoneAnimationState {

    public final ModelPartNode definition;
    public final BoneTransform transform;

    /**
     * The animation for this bone's position changes over time.
     */
    @Nullable
    public TimedSequence<Keyframe> positionAnim;
    /**
     * The animation for this bone's rotation changes over time.
     */
    @Nullable
    public TimedSequence<Keyframe> rotationAnim;
    /**
     * The animation for this bone's scale changes over time.
     */
    @Nullable
    public TimedSequence<Keyframe> scaleAnim;

    /**
     * Set only by applyClip and cleared only by reset.
     */
    private boolean initialized = false;

    private float speed = 1.0f;

    public Vector3f position;
    public Vector3f rotation;
    public Vector3f scale;

    public boolean loop;

    public VectorSampler positionSampler;
    public VectorSampler rotationSampler;
    public VectorSampler scaleSampler;

    public BoneAnimationState(ModelPartNode definition) {
        this.definition = definition;
        this.transform = new BoneTransform(definition.pivot);
    }

    /**
     * Initialise all parts of this bone from the given clip.
     */
    public void applyClip(ModelDefinition2 clip, boolean loop) {
        // Each clip list feeds one channel: nodes to position, inputs to rotation, outputs to
        // scale. An empty list leaves that channel null, so readers must null-check before
        // sampling it.
        if (!clip.nodes.isEmpty()) {
            this.positionAnim = new TimedSequence<>(clip.nodes, 0.0F, Keyframe::getTime);
        } else {
            this.positionAnim = null;
        }
        if (!clip.inputs.isEmpty()) {
            this.rotationAnim = new TimedSequence<>(clip.inputs, 0.0F, Keyframe::getTime);
        } else {
            this.rotationAnim = null;
        }
        if (!clip.outputs.isEmpty()) {
            this.scaleAnim = new TimedSequence<>(clip.outputs, 0.0F, Keyframe::getTime);
        } else {
            this.scaleAnim = null;
        }

        // The transform is re-initialised from the same pivot the constructor used. A new clip
        // therefore starts from the node's rest pivot.
        this.transform.init(this.definition.pivot);

        this.initialized = true;
        this.loop = loop;
        // Samplers are dropped after the sequences are replaced, so none stays attached to a new
        // clip.
        this.clearSamplers();
    }

    public BoneTransform getTransform() {
        return this.transform;
    }

    public VectorSampler getPositionSampler() {
        return this.positionSampler;
    }

    public VectorSampler getRotationSampler() {
        return this.rotationSampler;
    }

    public VectorSampler getScaleSampler() {
        return this.scaleSampler;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Clears the channels, the current vectors and the initialized flag. It leaves the transform,
     * loop flag and speed as they were.
     */
    public void reset() {
        this.positionAnim = null;
        this.rotationAnim = null;
        this.scaleAnim = null;
        this.position = null;
        this.rotation = null;
        this.scale = null;
        this.initialized = false;
        this.clearSamplers();
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        // Clamps to zero or above: -2 stores 0, 1.5 stores 1.5. NaN also stores 0, because the
        // comparison is false.
        this.speed = speed > 0.0F ? speed : 0.0F;
    }

    public void clearSamplers() {
        this.positionSampler = null;
        this.rotationSampler = null;
        this.scaleSampler = null;
    }
}
