package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/**
 * Context for rendering one model bound to an object of type T; forChild gives the same kind of
 * context for another object.
 */
public interface ModelContext<T> {
    T getEntity();

    ModelAnimator<?> getAnimator();

    class_310 getClient();

    class_638 getLevel();

    AnimationState<?> getRenderer();

    ModelData getModelData();

    /**
     * May be null; check before use.
     */
    @Nullable
    ModelTexture getTexture();

    @Nullable
    BooleanFlags getOverlay();

    class_5819 getRandom();

    <T1> ModelContext<T1> forChild(T1 t);

    AnimationStateData getAnimationState();

    SlotStorage getItemHandler();

    CapabilityHolder getCapabilityHolder();

    /**
     * May return null for a given index; callers must check before evaluating.
     */
    @Nullable
    ExpressionEvaluator getEvaluator(int i);

    Object evaluate(ScriptFunction<?> function, ExpressionEvaluator evaluator, List<?> arguments);

    Object evaluate(ScriptFunction<?> function, ExpressionEvaluator evaluator, FunctionCall.Arguments arguments);

    List<?> getChildren();

    boolean isVisible();

    boolean isActive();

    void log(String format, Object... args);

    void sendMessage(class_2561 message);
}
