package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Runs an entity's animation each step: its layers place their parts, then the clips played on it
 * run on the step's context, each once (the next enabled step), and are then told finished.
 */
public class AnimationLayerManager<T extends Entity> {
    private final EntityAnimator<T> animator;
    private final List<PlayedClip> clips = new ReferenceArrayList<>();
    private final AnimationTimeline timeline = new AnimationTimeline();
    @Nullable
    private AvatarData data;
    @Nullable
    private MolangStructure optionalValue;
    @Nullable
    private MorphWeights morphs;

    public AnimationLayerManager(EntityAnimator<T> animator) {
        this.animator = animator;
    }

    /** Binds the animator's layers to a newly loaded model. */
    public void initialize(AvatarData data, Object2ReferenceMap<String, List<MolangEvaluator>> animations) {
        this.data = data;
        for (AnimationLayer<?> layer : animator.getAnimationData().getLayers()) layer.assignPart(List.of(), animations);
    }

    public boolean isEmpty() {
        return animator.getAnimationData().getLayers().isEmpty() && clips.isEmpty();
    }

    @Nullable
    public PartTransform getLayer(int index) {
        return data == null || index < 0 || index >= data.getPartList().size() ? null : data.getPartList().get(index);
    }

    /** Queues a clip for the next enabled step; a restart drops the same clip queued before. */
    public void play(MolangEvaluator clip, boolean hold, boolean restart, @Nullable Consumer<String> onFinish) {
        if (restart) clips.removeIf(played -> played.clip == clip);
        clips.add(new PlayedClip(clip, onFinish));
    }

    /** One animation step: the layers place their parts, then (when enabled) the clips run. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void play(EntityRenderContext<EntityAnimator<T>> context, ModelLoader2<?> loader, boolean init, boolean enabled) {
        EntityHolder<ModelLoader2<?>> holder = EntityHolder.of(loader);
        for (AnimationLayer layer : animator.getAnimationData().getLayers()) {
            layer.resolveOffset(context, holder, context.getPose().isFirstPerson());
        }
        if (!enabled) return;
        List<PlayedClip> due = List.copyOf(clips);
        clips.clear();
        for (PlayedClip played : due) {
            played.clip.evalSafe(holder);
            if (played.onFinish != null) played.onFinish.accept(init ? "init" : "step");
        }
    }

    /** Visits the layers (last first, when reversed) until the visitor gives a result. */
    @Nullable
    public <R> R traverse(Function<AnimationLayer<?>, R> visitor, boolean reverse, boolean all, @Nullable R fallback) {
        List<AnimationLayer<?>> layers = new ReferenceArrayList<>(animator.getAnimationData().getLayers());
        if (reverse) java.util.Collections.reverse(layers);
        for (AnimationLayer<?> layer : layers) {
            R result = visitor.apply(layer);
            if (result != null && !all) return result;
        }
        return fallback;
    }

    public AnimationTimeline getTimeline() {
        return timeline;
    }

    /** The struct the model's expressions read as the entity's own values (the local player's variables). */
    public void setOptionalValue(@Nullable MolangStructure value) {
        this.optionalValue = value;
    }

    @Nullable
    public MolangStructure getOptionalValue() {
        return optionalValue;
    }

    public void applyMorphs(@Nullable MorphWeights morphs) {
        this.morphs = morphs;
    }

    @Nullable
    public MorphWeights getMorphs() {
        return morphs;
    }

    public void reset() {
        clips.clear();
        data = null;
        optionalValue = null;
        morphs = null;
    }

    private record PlayedClip(MolangEvaluator clip, @Nullable Consumer<String> onFinish) {
    }
}
