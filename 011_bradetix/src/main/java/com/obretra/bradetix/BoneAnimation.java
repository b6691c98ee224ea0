package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

public class BoneAnimation {
    /**
     * The bone this animation targets.
     */
    public final Bone bone;
    /**
     * Pose of the bone, created from it at construction time.
     */
    public final BonePose pose;
    /**
     * Animation state attached to this bone animation, if any.
     */
    @Nullable
    public AnimationState current;
    /**
     * Keyframe queues for position/rotation/scale animation channels.
     */
    public KeyframeList positionKeys = new KeyframeList();
    /**
     * AnimationController polls at most one key from each list per frame, so each list drains one
     * entry per animate call.
     */
    public KeyframeList rotationKeys = new KeyframeList();
    public KeyframeList scaleKeys = new KeyframeList();

    /**
     * The pose object is created once here and never reassigned, since the field is final.
     */
    public BoneAnimation(Bone bone) {
        this.bone = bone;
        this.pose = new BonePose(bone);
    }

    /**
     * Gets the stored bone pose.
     *
     * @return Pose snapshot
     */
    public BonePose getPose() {
        return this.pose;
    }

    /**
     * Gets the position keyframe queue.
     *
     * @return Position key queue
     */
    public KeyframeList getPositionKeys() {
        return this.positionKeys;
    }

    /**
     * Gets the rotation keyframe queue.
     *
     * @return Rotation key queue
     */
    public KeyframeList getRotationKeys() {
        return this.rotationKeys;
    }

    /**
     * Gets the scale keyframe queue.
     *
     * @return Scale key queue
     */
    public KeyframeList getScaleKeys() {
        return this.scaleKeys;
    }

    /**
     * Applies the stored pose back to the bone.
     */
    public void applyPose() {
        this.pose.apply(this.bone);
    }

    /**
     * Clears all keyframe queues (position, rotation, scale).
     * Instantiates new empty KeyframeList instances.
     */
    public void resetKeys() {
        // New lists are assigned rather than the old ones cleared, so a list fetched earlier
        // through a getter keeps its keys and is no longer read here.
        this.positionKeys = new KeyframeList();
        this.rotationKeys = new KeyframeList();
        this.scaleKeys = new KeyframeList();
    }
}
