package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

/**
 * An animation layer driven by an AnimationAction: on each frame the resolver picks the animation
 * this layer plays (play), which is looked up in the entity's model.
 */
public class AnimationHandler<T extends AbstractEntityModelRenderer<?>> implements FabricModelProvider<T> {
    protected final T model;
    private final String name;
    private final float transitionLength;
    private final AnimationAction<T> resolver;
    private List<ModelBone> bones = List.of();
    private String animation;
    private AnimationClip clip;
    private PlayMode playMode = PlayMode.LOOP;
    private int blendTime;
    private int startTick;
    private int currentTick;
    private boolean dirty;

    public AnimationHandler(T model, String name, float transitionLength, AnimationAction<T> resolver) {
        this.model = model;
        this.name = name;
        this.transitionLength = transitionLength;
        this.resolver = resolver;
    }

    @Override
    public String getId() {
        return name;
    }

    /**
     * The animation this layer plays, or an empty name when none.
     */
    @Override
    public String getTitle() {
        return animation == null ? "" : animation;
    }

    /**
     * Switches to the animation; the same animation keeps playing unless the layer was marked
     * dirty or reset.
     */
    public void play(String animation, PlayMode mode, int blendTime) {
        if (dirty || !animation.equals(this.animation)) {
            this.animation = animation;
            this.clip = model.getAnimation(animation);
            this.startTick = currentTick;
            this.dirty = false;
        }
        this.playMode = mode;
        this.blendTime = blendTime;
    }

    public void play(String animation, PlayMode mode) {
        play(animation, mode, 0);
    }

    public void play(String animation) {
        play(animation, PlayMode.LOOP);
    }

    /**
     * The animation restarts when it is next played.
     */
    public void markDirty() {
        this.dirty = true;
    }

    public int getPlayedTicks() {
        return currentTick - startTick;
    }

    @Override
    public void loadModels(List<ModelBone> entry, Int2ReferenceMap<List<AnimationInfo>> animationCache) {
        this.bones = entry;
        stop();
    }

    @Override
    public void applyAnimation(FabricAnimationState<T> animationState, EntityVariable<FabricEntityWrapper<?>> data1, boolean skipAnimation) {
        this.currentTick = animationState.getLayer();
        animationState.setHandler(this);
        if (resolver.apply(animationState, data1) == LoopControl.STOP) {
            stop();
        }
    }

    public void stop() {
        this.animation = null;
        this.clip = null;
    }

    @Override
    public void forEachModel(Consumer<ModelBone> consumer) {
        bones.forEach(consumer);
    }

    @Override
    public void reset() {
        this.startTick = currentTick;
        markDirty();
    }
}
