package com.bradetix;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * What an expression runs on, as its functions see it: the entity (or item, block...), the
 * animator and render step it is evaluated in, its value tables (c.* and t.*), the model's user
 * functions and sounds, and where errors are told.
 */
public interface ConditionContext<TEntity> {
    TEntity getEntity();

    default TEntity get() {
        return getEntity();
    }

    default TEntity getTarget() {
        return getEntity();
    }

    default boolean hasEntity() {
        return getEntity() != null;
    }

    EntityAnimator<?> getAnimator();

    /** The animator whose model plays (the player's model data for a player). */
    default EntityAnimator<?> getPlayer() {
        return getAnimator();
    }

    /** The render step the expression runs in. */
    EntityRenderContext<?> getProvider();

    default EntityRenderContext<?> getAttachment() {
        return getProvider();
    }

    default int getEntityId() {
        return getAnimator().getEntity().getId();
    }

    default Level getLevel() {
        return getAnimator().getEntity().level();
    }

    RandomSource getRandom();

    /** The temporary values (t.*), by slot. */
    IndexedAccessor getVariables();

    /** The entity's own variables (v.*), kept between evaluations, by name id. */
    IndexedValueAccessor getEntityVariables();

    /** The context values (c.*), by name id. */
    IndexedValueAccessor getAccessor();

    /** A user function of the model (fn.*), or null. */
    @Nullable
    MolangEvaluator findFunction(String name);

    default Object callFunction(MolangContext2<?> context, MolangEvaluator function, MolangFunction.MolangArguments arguments) {
        return function.evalUnsafe((EntityHolder<?>) context);
    }

    /** Whether errors and logs are shown (debug mode). */
    boolean isEnabled();

    void log(String message, Object... args);

    default void reportError(String message, Object... args) {
        log(message.contains("%") ? message : message + "%s".repeat(args.length), args);
    }

    default void logWarning(String message, Object... args) {
        reportError(message, args);
    }

    default void sendFailure(String message, Object... args) {
        reportError(message, args);
    }

    /** Whether the entity is drawn this frame (sounds and particles play only then). */
    default boolean shouldRender() {
        return getAnimator().shouldRender();
    }

    /** The sounds of the entity's model (the user's own sounds when userRequested), or null. */
    @Nullable
    SoundPlaybackManager getSoundManager(boolean userRequested);
}
