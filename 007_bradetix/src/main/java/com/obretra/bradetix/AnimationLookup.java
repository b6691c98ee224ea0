package com.obretra.bradetix;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * The names a player has enabled, as the client keeps them; SyncMessage tells the server (its copy
 * is WhitelistManager).
 */
public final class AnimationLookup {
    private static final Map<UUID, AnimationLookup> byPlayer = new ConcurrentHashMap<>();
    private final Set<String> enabled = ConcurrentHashMap.newKeySet();

    public static Optional<AnimationLookup> find(Player player) {
        return Optional.of(byPlayer.computeIfAbsent(player.getUUID(), uuid -> new AnimationLookup()));
    }

    public boolean isEnabled(String name) {
        return enabled.contains(name);
    }

    public void enable(String name) {
        enabled.add(name);
    }

    public void disable(String name) {
        enabled.remove(name);
    }
}
