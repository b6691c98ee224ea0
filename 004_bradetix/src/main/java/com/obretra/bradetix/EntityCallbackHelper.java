package com.obretra.bradetix;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;

/**
 * A player loaded on the client picks its model at once (the renderer re-resolves it at most once
 * a tick afterwards).
 */
public final class EntityCallbackHelper {
    public static void register() {
        ClientEntityEvents.ENTITY_LOAD.register((entity, world) -> entity.getModelCache().ifPresent(AbstractModelEntityRenderer::refreshModelIfStale));
    }

    private EntityCallbackHelper() {
    }
}
