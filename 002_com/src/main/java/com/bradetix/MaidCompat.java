package com.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

/**
 * The maid mod's entities, which can wear a model too. Their model hooks live in the maid mod's
 * API, which is not here: without the mod no entity is a maid.
 */
public final class MaidCompat {
    private static final String MOD_ID = "touhou_little_maid";

    private MaidCompat() {
    }

    public static boolean isMaid(@Nullable Entity entity) {
        return entity != null && ModList.get().isLoaded(MOD_ID)
                && MOD_ID.equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getNamespace());
    }

    /** A maid plays an animation of its model (the maid mod's hook). */
    public static void notifyMaid(Entity maid, String name, int index) {
    }

    /** A maid takes the variables its owner's client sent (the maid mod's hook). */
    public static void notifyMaidWithMessage(Entity maid, MaidMessage message) {
    }

    /** Forgets the maids' state of an earlier world. */
    public static void reset() {
    }
}
