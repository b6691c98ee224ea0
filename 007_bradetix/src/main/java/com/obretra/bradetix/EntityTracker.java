package com.obretra.bradetix;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

/**
 * Finds the entity a synced packet is about, by id, in the client's level.
 */
public class EntityTracker {
    /**
     * Runs the action on the entity with that id; nothing happens while it is not loaded.
     */
    public static void forEachEntity(int entityId, Consumer<Entity> action) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level != null) {
            Entity entity = minecraft.level.getEntity(entityId);
            if (entity != null) {
                action.accept(entity);
            }
        }
    }
}
