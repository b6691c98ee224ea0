package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Server attachment of a player: the sync manager (PlayerSyncManager) that sends the player's
 * state and the animation played on it.
 */
public class PlayerModelResolver {
    public static final AttachmentType<PlayerModelResolver> ATTACHMENT_TYPE = AttachmentType.builder(PlayerModelResolver::new).build();

    private final PlayerSyncManager tracker = new PlayerSyncManager();

    public static Optional<PlayerModelResolver> resolve(ServerPlayer serverPlayer) {
        return Optional.of(serverPlayer.getData(ATTACHMENT_TYPE));
    }

    public PlayerSyncManager getTracker() {
        return this.tracker;
    }

    /**
     * Sends the animation name to the player's clients, which play it on the player.
     */
    public void play(ServerPlayer serverPlayer, String animationName) {
        this.tracker.setCustomName(serverPlayer, true, animationName);
    }

    /**
     * Sends an empty name, which clears the played animation.
     */
    public void stop(ServerPlayer serverPlayer) {
        this.tracker.setCustomName(serverPlayer, true, "");
    }
}
