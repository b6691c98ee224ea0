package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

/**
 * An entity (or item, block, biome...) as expressions see it, with its variables, random source,
 * user functions and debug log.
 */
public interface EntityHolder<TEntity> {
    TEntity getEntity();

    default TEntity get() {
        return getEntity();
    }

    default TEntity getValue() {
        return getEntity();
    }

    default TEntity getTarget() {
        return getEntity();
    }

    /**
     * Whether there is an entity to act on.
     */
    default boolean isValid() {
        return getEntity() != null;
    }

    RandomSource getRandom();

    /**
     * The entity's animation state (timed values, walk state, player state), which the
     * animation-driven functions read.
     */
    EntityAnimationHandler<?> getLookup();

    /**
     * This frame's display values (partial tick, the layer playing).
     */
    ModelDisplayConfig<?> getRenderer();

    /**
     * The holder for another object (the left side of '->'), sharing this holder's setup.
     */
    <TChild> EntityHolder<TChild> wrap(TChild child);

    /**
     * The model's named float values, read by args.name.
     */
    Object2FloatMap<String> getFloatVariables();

    /**
     * The variable table that v.* / variable.* read and write, indexed by BoneIdMapper id.
     */
    IndexedStore getVariables();

    @Nullable
    AnimationInfo getFunction(int index);

    Object evaluate(EntityContext<?> context, AnimationInfo function, Expression.Arguments arguments);

    boolean isDebugEnabled();

    void sendMessage(Component message);

    boolean hasLogger();

    void log(String message, Object... args);

    /**
     * Logs a problem with the expression's arguments; a message without a format gets the
     * arguments appended.
     */
    default void reportError(String message, Object... args) {
        log(message.contains("%") ? message : message + "%s".repeat(args.length), args);
    }
}
