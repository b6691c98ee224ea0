package com.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Entity checks of the vehicle renderer and the hand settings.
 */
public final class EntityUtil {
    private EntityUtil() {
    }

    /** Whether a passenger with a model of its own (a maid) sits lower in a seat. */
    public static boolean needsSeatOffset(Entity passenger) {
        return MaidCompat.isMaid(passenger);
    }

    /** An entity still in its world. */
    public static boolean isValid(@Nullable Entity entity) {
        return entity != null && !entity.isRemoved();
    }

    /** The id of the entity's type ("minecraft:boat"). */
    public static String getEntityKey(Entity entity) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
    }
}
