package com.obretra.bradetix;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/**
 * The names each player has enabled (SyncMessage adds and removes them), kept per player id.
 */
public final class WhitelistManager {
    private static final Map<UUID, Set<String>> names = new ConcurrentHashMap<>();

    private WhitelistManager() {
    }

    public static Optional<Set<String>> forPlayer(ServerPlayer player) {
        return Optional.of(names.computeIfAbsent(player.getUUID(), uuid -> ConcurrentHashMap.newKeySet()));
    }
}
