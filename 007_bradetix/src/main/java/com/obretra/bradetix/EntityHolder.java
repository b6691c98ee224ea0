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

    RandomSource getRandom();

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

    default void reportError(String message, Object... args) {
        StringBuilder text = new StringBuilder(message.contains("%") ? String.format(message, args) : message);
        if (!message.contains("%")) {
            for (Object arg : args) {
                text.append(arg);
            }
        }
        log(text.toString());
    }
}
