package com.bradetix;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

/**
 * Finds an entity of this client's level by the id a packet names.
 */
public final class EntityTrackers {
    private EntityTrackers() {
    }

    /** Runs the action on the entity with that id, if this client has it. */
    public static void forEntity(int entityId, Consumer<Entity> action) {
        if (Minecraft.getInstance().level == null) return;
        Entity entity = Minecraft.getInstance().level.getEntity(entityId);
        if (entity != null) action.accept(entity);
    }
}
