/*
 * Runs a per-frame bone animation pass and lets other code queue work for the end of that pass.
 * loadBones builds the bone list and name map and marks the controller dirty. Each animate call
 * first runs updateBones. It then asks every node of layer 0 to animate and applies one keyframe
 * per channel per BoneAnimation to its bone. Any channel not written that frame is sent back to
 * the default pose once the layer duration has passed. Finally it drains the callbacks that
 * queueCallback added from any thread.
 */
package com.obretra.bradetix;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class AnimationController<T extends Animatable<?>> {
    /**
     * Registered once when the class loads; addListener files every AnimationData under this one
     * id.
     */
    private static final int ROAMING_ID = IdRegistry.getOrRegisterId("roaming");
    private final ReferenceArrayList<Bone> bones = new ReferenceArrayList<>();
    /**
     * Filled together with bones by loadBones: the list gives iteration order for animate, the map
     * gives name lookups for getBoneTransform.
     */
    private final Object2ReferenceOpenHashMap<String, Bone> boneMap = new Object2ReferenceOpenHashMap<>();
    private final ListenerRegistry listeners = new ListenerRegistry();
    private final Random random = new Random();
    private final EffectQueue effects = new EffectQueue();
    /**
     * A concurrent queue, so queueCallback may be called off the animation thread; flushCallbacks
     * drains it at the end of each animate.
     */
    private final ConcurrentLinkedQueue<Pair<ValueProvider, Consumer<Object>>> callbackQueue = new ConcurrentLinkedQueue<>();

    private final AnimationContext context;
    /**
     * Evaluated at most once, on the first animate after the controller becomes dirty, then set to
     * null.
     */
    private List<ValueProvider> initialBones;

    private List<ValueProvider> activeBones;
    /**
     * Set by loadBones, passed to every node's animate and cleared after the node loop, so nodes
     * see it for exactly one pass.
     */
    private boolean dirty = false;
    public boolean resetRequested = false;
    /**
     * Starting at -1 means the first call runs for any time except -1.
     */
    private double lastTime = -1.0;

    public AnimationController(AnimationContext animationContext) {
        this.context = animationContext;
    }

    /**
     * Returns false and does nothing when d equals the previous call's time, so a repeated frame
     * time never consumes keyframes twice.
     */
    public boolean animate(Animatable animatable, double d, ModelAttachment<T> modelAttachment, AnimationInput<?> input, boolean z) {
        if (d == this.lastTime) {
            return false;
        }
        this.lastTime = d;

        input.setListeners(this.listeners);
        input.setRandom(this.random);
        ValueWrapper<AnimationInput<?>> wrapper = ValueWrapper.of(input);

        updateBones(wrapper);
        BoneLayer activeLayer = animatable.getAnimationLayers().getLayer(0, this.context);

        for (ModelParentNode modelParentNode : activeLayer.getNodes()) {
            // A reset request applies to every node in this pass and is cleared at the end of the
            // node loop, so it takes effect once.
            if (this.resetRequested) {
                modelParentNode.reset();
                modelParentNode.getAnimations().clear();
            }

            // The layer is disabled after each pass at the end of this method, so nodes run
            // enabled only if the layer was re-enabled since the last call.
            modelParentNode.enabled = activeLayer.enabled;

            modelAttachment.setParentNode(modelParentNode);
            modelParentNode.animate(d, modelAttachment, wrapper, this.bones, z, this.dirty);

            // Parallel nodes build position up over frames. Other nodes use only the offset from
            // the current frame.
            boolean isParallelNode = modelParentNode.getName().startsWith("parallel_");

            for (BoneAnimation boneAnimation : (List<BoneAnimation>) modelParentNode.getAnimations()) {
                Bone bone = boneAnimation.bone;
                BonePose defaultPose = bone.transform.getDefaultPose();
                Vector3 vector3 = bone.delta;

                if (!boneAnimation.getPositionKeys().isEmpty()) {
                    // poll removes the keyframe, so each animate consumes at most one key per
                    // channel.
                    Vector3f vector3f = boneAnimation.getPositionKeys().poll().computeOffset(wrapper);
                    // bone.delta always accumulates, but only parallel nodes read it: two frames
                    // of offset x=1 give positionX = 2 + default for a parallel node and 1 +
                    // default otherwise.
                    vector3.x += vector3f.x();
                    vector3.y += vector3f.y();
                    vector3.z += vector3f.z();

                    if (isParallelNode) {
                        bone.positionX = vector3.x + defaultPose.positionX;
                        bone.positionY = vector3.y + defaultPose.positionY;
                        bone.positionZ = vector3.z + defaultPose.positionZ;
                    } else {
                        bone.positionX = vector3f.x() + defaultPose.positionX;
                        bone.positionY = vector3f.y() + defaultPose.positionY;
                        bone.positionZ = vector3f.z() + defaultPose.positionZ;
                    }

                    bone.positionSet = true;
                }
                if (!boneAnimation.getRotationKeys().isEmpty()) {
                    Vector3f vector3f2 = boneAnimation.getRotationKeys().poll().computeOffset(wrapper);
                    // Rotation and scale are stored as returned by the keyframe, without adding
                    // the default pose as position does.
                    bone.rotationX = vector3f2.x();
                    bone.rotationY = vector3f2.y();
                    bone.rotationZ = vector3f2.z();
                    bone.rotationSet = true;
                }
                if (!boneAnimation.getScaleKeys().isEmpty()) {
                    Vector3f vector3f3 = boneAnimation.getScaleKeys().poll().computeOffset(wrapper);
                    bone.scaleX = vector3f3.x();
                    bone.scaleY = vector3f3.y();
                    bone.scaleZ = vector3f3.z();
                    bone.scaleSet = true;
                }
            }
        }

        this.dirty = false;
        this.resetRequested = false;

        double duration = activeLayer.getDuration();

        Iterator<Bone> it = this.bones.iterator();
        while (it.hasNext()) {
            Bone bone2 = it.next();
            BonePose defaultPose2 = bone2.transform.getDefaultPose();

            // A channel written this frame only records d as its start time and clears its flag,
            // so the return timer counts from the last frame that wrote it.
            if (!bone2.positionSet) {
                // With duration 20 and start 10, d=25 gives 0.75 and the bone is left alone. d=30
                // gives 1.0, so lerp is only ever called with 1.0.
                double delta = Math.min((d - bone2.positionStartTime) / duration, 1.0d);
                if (delta >= 1.0d) {
                    bone2.positionX = Interpolator.lerp(delta, bone2.positionX, defaultPose2.positionX);
                    bone2.positionY = Interpolator.lerp(delta, bone2.positionY, defaultPose2.positionY);
                    bone2.positionZ = Interpolator.lerp(delta, bone2.positionZ, defaultPose2.positionZ);
                }
            } else {
                bone2.positionStartTime = (float) d;
                bone2.positionSet = false;
            }

            if (!bone2.rotationSet) {
                double delta = Math.min((d - bone2.rotationStartTime) / duration, 1.0d);
                if (delta >= 1.0d) {
                    bone2.rotationX = Interpolator.lerp(delta, bone2.rotationX, defaultPose2.rotationX);
                    bone2.rotationY = Interpolator.lerp(delta, bone2.rotationY, defaultPose2.rotationY);
                    bone2.rotationZ = Interpolator.lerp(delta, bone2.rotationZ, defaultPose2.rotationZ);
                }
            } else {
                bone2.rotationStartTime = (float) d;
                bone2.rotationSet = false;
            }

            if (!bone2.scaleSet) {
                double delta = Math.min((d - bone2.scaleStartTime) / duration, 1.0d);
                if (delta >= 1.0d) {
                    bone2.scaleX = Interpolator.lerp(delta, bone2.scaleX, defaultPose2.scaleX);
                    bone2.scaleY = Interpolator.lerp(delta, bone2.scaleY, defaultPose2.scaleY);
                    bone2.scaleZ = Interpolator.lerp(delta, bone2.scaleZ, defaultPose2.scaleZ);
                }
            } else {
                bone2.scaleStartTime = (float) d;
                bone2.scaleSet = false;
            }

            bone2.update();
        }

        activeLayer.enabled = false;
        // Effects are evaluated and queued callbacks run only after every bone has been updated
        // for this frame.
        flushCallbacks(wrapper);

        return true;
    }

    @Nullable
    public BoneTransform getBoneTransform(String str) {
        Bone bone = this.boneMap.get(str);
        return bone != null ? bone.transform : null;
    }

    /**
     * Replaces all bones with new Bone objects wrapping the given transforms. It notifies
     * listeners with null and sets dirty so the next animate evaluates initialBones.
     */
    public void loadBones(Map<String, BoneTransform> map) {
        this.boneMap.clear();
        this.bones.clear();
        this.bones.ensureCapacity(map.size());

        for (Map.Entry<String, BoneTransform> entry : map.entrySet()) {
            Bone bone = new Bone(entry.getValue());
            this.boneMap.put(entry.getKey(), bone);
            this.bones.add(bone);
        }

        this.listeners.fire(null);
        this.dirty = true;
    }

    public void addListener(@Nullable AnimationData animationData) {
        if (animationData != null) {
            this.listeners.register(ROAMING_ID, animationData);
        }
    }

    public boolean isEmpty() {
        return this.bones.isEmpty();
    }

    public void onTick(Animatable animatable, double d) {
    }

    private void updateBones(ValueWrapper<AnimationInput<?>> valueWrapper) {
        // initialBones runs only when dirty and is then dropped. activeBones runs on every pass,
        // and effects.apply follows both.
        if (this.dirty && this.initialBones != null) {
            for (ValueProvider valueProvider : this.initialBones) {
                valueProvider.evaluateDouble(valueWrapper);
            }

            this.initialBones = null;
        }

        if (this.activeBones != null) {
            for (ValueProvider valueProvider2 : this.activeBones) {
                valueProvider2.evaluateDouble(valueWrapper);
            }
        }

        this.effects.apply(valueWrapper);
    }

    /**
     * Values come from evaluateObject. An exception becomes the text "Error: " plus its message,
     * and a null consumer means the value is evaluated and discarded. Callbacks added while
     * draining are also run, because the loop repeats until the queue is empty.
     */
    private void flushCallbacks(ValueWrapper<AnimationInput<?>> valueWrapper) {
        this.effects.evaluate(valueWrapper);

        while (!this.callbackQueue.isEmpty()) {
            Pair<ValueProvider, Consumer<Object>> poll = this.callbackQueue.poll();

            Object obj;
            try {
                obj = poll.getFirst().evaluateObject(valueWrapper);
            } catch (Exception e) {
                obj = "Error: " + e.getMessage();
            }

            if (poll.getSecond() != null) {
                poll.getSecond().accept(obj);
            }
        }
    }

    public EffectQueue getEffects() {
        return this.effects;
    }

    public void queueCallback(ValueProvider valueProvider, @Nullable Consumer<Object> consumer) {
        this.callbackQueue.add(Pair.of(valueProvider, consumer));
    }

    public AnimationListeners getListeners() {
        return this.listeners;
    }
}
