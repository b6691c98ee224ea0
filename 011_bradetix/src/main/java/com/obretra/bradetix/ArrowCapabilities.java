package com.obretra.bradetix;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

/**
 * The client's record of the models that handled arrows (ModelArrow.markHandled), and the attach
 * of a player's capabilities for a preview that reads them (LocalPlayerPreview).
 */
public final class ArrowCapabilities {
    private static final Set<String> HANDLED_MODELS = ConcurrentHashMap.newKeySet();

    private ArrowCapabilities() {
    }

    public static void record(String modelId) {
        HANDLED_MODELS.add(modelId);
    }

    /**
     * Gives the entity the capabilities the mod attaches as an entity is made, unless it has its
     * animation capability already.
     */
    public static void attach(Entity entity) {
        if (!entity.getCapability(AnimationCapability.CAPABILITY).isPresent()) {
            entity.gatherCapabilities();
        }
    }
}
