// Stand-in for Minecraft's RegistryAccess: the data-driven registries of a level, by registry key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) {
        return Optional.ofNullable((Registry<T>) registries.get(key));
    }

    /** The later name of registry. */
    public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return registry(key);
    }

    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
    }

    /**
     * A registry is found only after being added through this method, which the game's
     * RegistryAccess does not have.
     */
    public <T> void add(ResourceKey<? extends Registry<T>> key, Registry<T> registry) {
        registries.put(key, registry);
    }
}
