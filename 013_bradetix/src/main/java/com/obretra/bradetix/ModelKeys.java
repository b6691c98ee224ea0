package com.obretra.bradetix;

import java.util.UUID;

/**
 * A player's key for the model files: the one PlayerKeyProvider derives from the UUID.
 */
public final class ModelKeys {
    public static byte[] keyOf(UUID uuid) {
        return PlayerKeyProvider.getKey(uuid);
    }
}
