/*
 * Holds the outcome of an access check: whether access is allowed, an optional message, the
 * allowed player UUIDs and optional per-player messages, all fixed once constructed.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class AccessResult {
    private final boolean allowed;
    @Nullable
    private final Component message;
    private final Set<UUID> allowedPlayers;
    @Nullable
    private final Map<UUID, Component> playerMessages;

    /**
     * Message and map values are cast to Component; a non-Component message fails here. Guava's
     * copies reject null UUIDs or map entries, and duplicate UUIDs collapse into one.
     */
    public AccessResult(boolean allowed, @Nullable Object message, UUID[] uuids, @Nullable Map<UUID, Object> map) {
        this.allowed = allowed;
        this.message = (Component) message;
        this.allowedPlayers = ImmutableSet.copyOf(uuids);
        this.playerMessages = map == null ? null : ImmutableMap.copyOf((Map) map);
    }

    public boolean isAllowed() {
        return allowed;
    }

    public Component getMessage() {
        return message;
    }

    public Set<UUID> getAllowedPlayers() {
        return allowedPlayers;
    }

    public Map<UUID, Component> getPlayerMessages() {
        return playerMessages;
    }
}
