/*
 * Keeps one process-wide map from a provider class to its NamedType, and copies animation
 * capability state between two entities.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

public class ProviderRegistry {

    private static final Map<Class<? extends Animatable<?>>, NamedType<?>> providers = new HashMap<>();

    public static <T> NamedType<T> getOrCreate(String name, Class<T> type, Class<? extends Animatable<T>> providerClass) {
        // The first call for a provider class fixes its name and type; later calls with other
        // arguments get that first instance back.
        return (NamedType<T>) providers.computeIfAbsent(providerClass, key -> new NamedType<>(name, type));
    }

    @Nullable
    public static <T> NamedType<T> get(Class<? extends Animatable> exampleClass) {
        return (NamedType<T>) providers.get(exampleClass);
    }

    /**
     * Copies otherEntity's state into thisEntity. It is skipped when either state is null, and the
     * casts throw if either entity lacks AnimationStateHolder.
     */
    public static void linkEntities(class_1297 otherEntity, class_1297 thisEntity) {
        CapabilityContainer state = ((AnimationStateHolder) thisEntity).getAnimationState();
        CapabilityContainer otherState = ((AnimationStateHolder) otherEntity).getAnimationState();

        if (state != null && otherState != null) {
            state.copyFrom(otherState);
        }
    }
}
