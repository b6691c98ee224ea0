package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

/**
 * Sends a player's animation and variable changes to the player and those tracking it: at once
 * when asked to, else with the next sync of the player's data.
 */
public class ModelSyncSender {
    @Nullable
    private String pendingAnimation;

    /** An animation to play ("" stops the one playing). */
    public void sendUpdate(ServerPlayer player, boolean now, String animation) {
        pendingAnimation = animation;
        if (now) send(player);
    }

    /** Variables of the player's model (already stored in its capabilities) changed. */
    public void sendStorageUpdate(ServerPlayer player, boolean now, int modelId, Object2FloatMap<String> values) {
        if (now) send(player);
    }

    /** The state to sync: the pending animation (sent once), and whether it is a full sync. */
    public SyncPacket createPayload(ServerPlayer player, boolean full) {
        String animation = pendingAnimation;
        pendingAnimation = null;
        return new SyncPacket(animation, full, 0, new Object2FloatOpenHashMap<>(0));
    }

    private void send(ServerPlayer player) {
        PlayerCapabilities.getFor(player).flatMap(capabilities -> capabilities.buildSyncPayload(player, false))
                .ifPresent(payload -> AnimationConfig.sendToTracking(payload, player));
    }
}
