/*
 * Declares what renderers and expression evaluation can ask of a model context: the bound object
 * and its world, client and random source, slot and capability access, per-index evaluators,
 * children and visibility state. Evaluation takes arguments either as a list or as
 * Expression.Arguments, and logging takes a format string or a ready class_2561 text.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/**
 * Context for rendering one model bound to an object of type T; wrap gives the same kind of
 * context for another object.
 */
public interface ModelContext<T> {
    T getEntity();

    AbstractEntityModelRenderer<?> getAnimator();

    class_310 getClient();

    class_638 getLevel();

    FabricAnimationState<?> getRenderer();

    EasingFunction getModelData();

    @Nullable
    FloatHolder getTexture();

    @Nullable
    BooleanFlags getModel();

    class_5819 getRandom();

    <T1> ModelContext<T1> wrap(T1 t);

    SlotAccessor getAnimationState();

    SlotStorage getItemHandler();

    IndexedObjectSource getCapabilityHolder();

    /**
     * May return null, so callers check before passing it to evaluate.
     */
    @Nullable
    AnimationInfo getEvaluator(int i);

    Object evaluate(EntityContext<?> function, AnimationInfo evaluator, List<?> arguments);

    Object evaluate(EntityContext<?> function, AnimationInfo evaluator, Expression.Arguments arguments);

    List<?> getChildren();

    boolean isVisible();

    boolean isActive();

    void log(String format, Object... args);

    void log(class_2561 message);
}
