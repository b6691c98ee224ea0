package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

/**
 * An animation layer driven by a FlowHandler: on each update the handler picks the animation this
 * layer plays (setAnimation / playAnimation), which is looked up in the entity's model.
 */
public class JointHandle<T extends EntityAnimationHandler<?>> implements ModelLayer<T> {
    private final T model;
    private final String name;
    private final float transitionLength;
    private final FlowHandler<T> flowHandler;
    private final boolean parallel;
    private List<ModelBone> bones = List.of();
    private String animation;
    private AnimationClip clip;
    private AnimationLoopMode loopMode = AnimationLoopMode.LOOP;
    private int startTick;
    private int currentTick;

    public JointHandle(T model, String name, float transitionLength, FlowHandler<T> flowHandler, boolean parallel) {
        this.model = model;
        this.name = name;
        this.transitionLength = transitionLength;
        this.flowHandler = flowHandler;
        this.parallel = parallel;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The animation this layer plays, or an empty name when none.
     */
    @Override
    public String getModelLocation() {
        return animation == null ? "" : animation;
    }

    /**
     * Ticks the current animation has been playing.
     */
    public int getPlayedTicks() {
        return currentTick - startTick;
    }

    /**
     * Switches to the animation with the given loop mode; the same animation keeps playing.
     */
    public void setAnimation(String animation, AnimationLoopMode loopMode) {
        if (!animation.equals(this.animation)) {
            this.animation = animation;
            this.clip = model.findModelPart(animation);
            this.startTick = currentTick;
        }
        this.loopMode = loopMode;
    }

    public void playAnimation(String animation) {
        setAnimation(animation, AnimationLoopMode.LOOP);
    }

    @Override
    public void init(List<ModelBone> bones, Int2ReferenceMap<List<AnimationInfo>> clips) {
        this.bones = bones;
        stop();
    }

    @Override
    public void render(ModelDisplayConfig<T> config, EntityVariable<EntityWrapper<?>> variable, boolean firstUpdate) {
        this.currentTick = config.getPartIndex();
        config.setRenderLayer(this);
        if (flowHandler.handle(config, variable) == LoopControl.STOP) {
            stop();
        }
    }

    public void stop() {
        this.animation = null;
        this.clip = null;
    }

    @Override
    public void forEachModel(Consumer<ModelHolder> consumer) {
    }

    @Override
    public boolean isTickingEnabled() {
        return !parallel || animation != null;
    }

    @Override
    public void clear() {
        this.bones = List.of();
        stop();
    }
}
