package com.obretra.bradetix;

import net.minecraft.server.level.ServerPlayer;

/**
 * A server player's model info (the model it shows), which is sent to the player's client and the
 * players who see it.
 */
public interface ModelInfoCapability {
    void setDirty(boolean dirty);

    void sync(ServerPlayer player);
}
