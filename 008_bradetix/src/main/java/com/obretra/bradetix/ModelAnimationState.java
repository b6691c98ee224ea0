/*
 * Holds one model's animation state: the source bundle, an animator built from its animations,
 * optional head, body and limb controllers, pose vectors and per-region transforms. apply builds a
 * controller for each non-empty animation list in the config, reloads the animator from the
 * bundle, marks the state applied and drops the stored transforms. reset undoes this, clearing
 * controllers, pose vectors and transforms and marking the state unapplied. The transform fields
 * are public and stay null until a caller assigns them.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ModelAnimationState {
    public final AnimationBundle source;
    public final ModelAnimator animator;
    @Nullable
    public AnimationController<AnimationInstance> headAnimation;
    @Nullable
    public AnimationController<AnimationInstance> bodyAnimation;
    @Nullable
    public AnimationController<AnimationInstance> limbAnimation;
    private boolean applied = false;
    private float scale = 1.0f;
    public Vector3f position;
    public Vector3f rotation;
    public Vector3f offset;
    public boolean smallArms;
    public TransformData headTransform;
    public TransformData bodyTransform;
    public TransformData limbTransform;

    public ModelAnimationState(AnimationBundle animation) {
        this.source = animation;
        this.animator = new ModelAnimator(animation.animations);
    }

    public void apply(AnimationConfig animationConfig, boolean smallArms) {
        if (!animationConfig.headAnimations.isEmpty()) {
            // An empty list leaves its region's controller null rather than idle, so readers of
            // these fields must null-check each one.
            this.headAnimation = new AnimationController<AnimationInstance>(animationConfig.headAnimations, 0.0f, AnimationInstance::create);
        } else {
            this.headAnimation = null;
        }
        if (!animationConfig.bodyAnimations.isEmpty()) {
            this.bodyAnimation = new AnimationController<AnimationInstance>(animationConfig.bodyAnimations, 0.0f, AnimationInstance::create);
        } else {
            this.bodyAnimation = null;
        }
        if (!animationConfig.limbAnimations.isEmpty()) {
            this.limbAnimation = new AnimationController<AnimationInstance>(animationConfig.limbAnimations, 0.0f, AnimationInstance::create);
        } else {
            this.limbAnimation = null;
        }
        // The animator is reloaded from the same bundle it was built with, so each apply restarts
        // it from those animations.
        this.animator.load(this.source.animations);
        this.applied = true;
        this.smallArms = smallArms;
        // Transforms set before this call are dropped, so none outlive the controllers they were
        // set with.
        this.clearTransforms();
    }

    /**
     * Returns the animator built in the constructor, not the bundle held in source.
     */
    public ModelAnimator getSource() {
        return this.animator;
    }

    public TransformData getHeadTransform() {
        return this.headTransform;
    }

    public TransformData getBodyTransform() {
        return this.bodyTransform;
    }

    public TransformData getLimbTransform() {
        return this.limbTransform;
    }

    public boolean isApplied() {
        return this.applied;
    }

    /**
     * Leaves scale and smallArms as they are; only apply sets smallArms again.
     */
    public void reset() {
        this.headAnimation = null;
        this.bodyAnimation = null;
        this.limbAnimation = null;
        this.position = null;
        this.rotation = null;
        this.offset = null;
        this.applied = false;
        this.clearTransforms();

    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float scale) {
        // Negative values become 0, so -2.0 gives 0.0 while 0.5 stays 0.5; NaN also gives 0.0
        // because the comparison with NaN is false.
        this.scale = scale > 0.0f ? scale : 0.0f;
    }

    public void clearTransforms() {
        this.headTransform = null;
        this.bodyTransform = null;
        this.limbTransform = null;
    }
}
