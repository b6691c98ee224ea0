package com.obretra.bradetix;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The model renderers of loaded entities (held weakly: a renderer goes with its entity).
 */
public final class EntityRegistry {
    private static final Set<AbstractModelEntityRenderer<?>> RENDERERS = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized void register(AbstractModelEntityRenderer<?> renderer) {
        RENDERERS.add(renderer);
    }
}
