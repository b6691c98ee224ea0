// Stand-in for Minecraft's Registry: ids to values (and their holders) both ways, with a default id for unknown values.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new HashMap<>();

    public Registry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    public <V extends T> V register(ResourceLocation key, V value) {
        byKey.put(key, value);
        keys.put(value, key);
        holders.put(key, new Holder.Reference<>(value));
        return value;
    }

    public ResourceLocation getKey(T value) {
        return keys.getOrDefault(value, defaultKey);
    }

    public ResourceLocation getDefaultKey() {
        return defaultKey;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation key) {
        return Optional.ofNullable(holders.get(key));
    }

    public Optional<T> getOptional(ResourceLocation key) {
        return Optional.ofNullable(byKey.get(key));
    }
}
