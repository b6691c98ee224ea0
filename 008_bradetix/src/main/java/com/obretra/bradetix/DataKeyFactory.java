package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

/**
 * Set B's entity data keys (OwnModelsData, StarModelsProvider, ModelIdSerializer, ModelComponentType):
 * one key, a name and its value class, per provider class, as set A's ProviderRegistry keeps them for
 * its providers.
 */
public class DataKeyFactory {

    private static final Map<Class<?>, NamedType<?>> keys = new HashMap<>();

    /**
     * Keyed by provider class: the first call's name and type are kept.
     */
    @SuppressWarnings("unchecked")
    public static <T> NamedType<T> create(String name, Class<T> type, Class<? extends CapabilityProvider<T>> providerClass) {
        return (NamedType<T>) keys.computeIfAbsent(providerClass, key -> new NamedType<>(name, type));
    }
}
