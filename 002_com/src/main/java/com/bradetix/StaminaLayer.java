package com.bradetix;

import com.obretra.bradetix.LoopControl;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

/**
 * An animation layer driven by an AnimationHandler (the 1.21.1 version's SwitchableModelLayer, its
 * handler-driven side): on each step the handler picks the animation this layer plays, through the
 * context's controller, or stops it. The transition length (a blend between animations) is for the
 * bones of a loaded model.
 */
public class StaminaLayer<T extends EntityAnimator<?>> implements AnimationLayer<T> {
    private final String name;
    private final AnimationHandler<T> handler;
    private final AnimationController<T> controller;

    public StaminaLayer(T model, String name, float transitionLength, AnimationHandler<T> handler) {
        this.name = name;
        this.handler = handler;
        this.controller = new AnimationController<>(model);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The animation this layer plays, or an empty name when none.
     */
    @Override
    public String describe() {
        return controller.getAnimation() == null ? "" : controller.getAnimation();
    }

    @Override
    public void assignPart(List<ModelPartNode> parts, Object2ReferenceMap<String, List<MolangEvaluator>> map) {
        controller.stop();
    }

    @Override
    public void resolveOffset(EntityRenderContext<T> context, EntityHolder<ModelLoader2<?>> entity, boolean isFirstPerson) {
        context.setController(controller);
        if (handler.resolve(context, entity) == LoopControl.STOP) {
            controller.stop();
        }
    }

    @Override
    public void consumeView(Consumer<ModelLookup> consumer) {
    }

    @Override
    public void clear() {
        controller.stop();
    }
}
