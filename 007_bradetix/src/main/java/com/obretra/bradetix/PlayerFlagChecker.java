package com.obretra.bradetix;

import net.minecraft.server.level.ServerPlayer;

/**
 * The player flag synced in ModelStateSync.visible, which PlayerState reads as swimming.
 */
public final class PlayerFlagChecker {
    private PlayerFlagChecker() {
    }

    public static boolean hasFlag(ServerPlayer serverPlayer) {
        return serverPlayer.isSwimming();
    }
}
