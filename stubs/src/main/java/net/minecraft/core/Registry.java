// Stand-in for Minecraft's Registry: ids to values (and their holders) both ways, with a default id for unknown values;
// its ids in order of registration.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    /** COMMAND_ARGUMENT_TYPE_REGISTRY (SRG name, before 1.19.3 the registry keys stood here). */
    public static final ResourceKey<Registry<net.minecraft.commands.synchronization.ArgumentTypeInfo<?, ?>>> f_235724_ = net.minecraft.core.registries.Registries.COMMAND_ARGUMENT_TYPE;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byKey = new java.util.LinkedHashMap<>();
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

    /** The value's id (as an Identifier, the later name, which serves as a ResourceLocation too). */
    public net.minecraft.resources.Identifier getKey(T value) {
        ResourceLocation key = keys.getOrDefault(value, defaultKey);
        return key == null ? null : net.minecraft.resources.Identifier.parse(key.toString());
    }

    public ResourceLocation getDefaultKey() {
        return defaultKey;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation key) {
        return Optional.ofNullable(holders.get(key));
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return getHolder(key.location());
    }

    public T get(ResourceLocation key) {
        return byKey.get(key);
    }

    /** The later form: the holder of the value at an Identifier. */
    public Optional<Holder.Reference<T>> get(net.minecraft.resources.Identifier key) {
        return getHolder(key);
    }

    public Set<ResourceLocation> keySet() {
        return byKey.keySet();
    }

    public Optional<T> getOptional(ResourceLocation key) {
        return Optional.ofNullable(byKey.get(key));
    }
}
