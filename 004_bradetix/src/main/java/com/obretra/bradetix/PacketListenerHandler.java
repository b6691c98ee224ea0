package com.obretra.bradetix;

import net.minecraft.class_746;

/**
 * The local player is remade (respawn, dimension change): the new player takes over the old one's
 * model state.
 */
public final class PacketListenerHandler {
    public static void onLocalPlayerSpawned(class_746 oldPlayer, class_746 newPlayer) {
        oldPlayer.getModelCache().ifPresent(previous -> newPlayer.getModelCache().ifPresent(cache -> cache.copyFrom(previous)));
    }

    private PacketListenerHandler() {
    }
}
