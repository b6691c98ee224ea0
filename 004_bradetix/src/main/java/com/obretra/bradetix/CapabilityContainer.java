/*
 * Holds one provider per registered type, built from the animations of an entity animation queue,
 * and answers typed lookups by that type. A lookup returns the matching provider's getAnimatable
 * result, or empty when no provider of that type exists. copyFrom pairs providers by type with
 * another container, and writeNbt and readNbt keep each provider's tag under its type name inside
 * one compound stored under a fixed key.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

public class CapabilityContainer {
    /**
     * writeNbt adds this key and readNbt looks it up, so the two must agree for saved data to be
     * found.
     */
    private static final String NBT_KEY = "ysm";
    /**
     * The fastutil reference map compares keys by identity, and a later provider of the same type
     * replaces an earlier one.
     */
    private final Map<NamedType<?>, Animatable<?>> providers;

    public CapabilityContainer(EntityAnimationQueue queue) {
        providers = new Reference2ReferenceOpenHashMap<>(queue.getAnimations().size());
        for (Animatable provider : queue.getAnimations()) {
            NamedType<?> type = ProviderRegistry.get(provider.getClass());
            // Construction fails as a whole, so every stored provider has a registered type.
            if (type == null) {
                throw new RuntimeException("Unregistered capability provider type: " + provider.getClass().getName());
            }
            providers.put(type, provider);
        }
    }

    @SuppressWarnings("unchecked")
    public <CAP> Optional<CAP> getCapability(NamedType<CAP> capabilityType) {
        Animatable provider = providers.get(capabilityType);
        if (provider == null) {
            return Optional.empty();
        }
        return (Optional<CAP>) provider.getAnimatable();
    }

    @SuppressWarnings("unchecked")
    public void copyFrom(CapabilityContainer source) {
        for (Map.Entry<NamedType<?>, Animatable<?>> entry : providers.entrySet()) {
            Animatable otherProvider = source.providers.get(entry.getKey());
            // Types absent from the source keep their current state.
            if (otherProvider != null) {
                ((Animatable) entry.getValue()).copyFrom(otherProvider);
            }
        }
    }

    public void writeNbt(class_2487 nbt) {
        class_2487 container = new class_2487();
        for (Map.Entry<NamedType<?>, Animatable<?>> entry : providers.entrySet()) {
            class_2520 tag = entry.getValue().writeNbt();
            // A provider returning null writes no entry, so on read its name is absent from the
            // compound.
            if (tag != null) {
                container.method_10566(entry.getKey().getTypeName(), tag);
            }
        }
        nbt.method_10566(NBT_KEY, container);
    }

    public void readNbt(class_2487 nbt) {
        class_2487 container = (class_2487) nbt.method_10580(NBT_KEY);
        // With no stored compound, no provider is touched.
        if (container == null) {
            return;
        }
        for (Map.Entry<NamedType<?>, Animatable<?>> entry : providers.entrySet()) {
            // Each provider is called even when its name has no entry, so readNbt must cope with a
            // missing tag.
            entry.getValue().readNbt(container.method_10580(entry.getKey().getTypeName()));
        }
    }
}
