package com.obretra.bradetix;

import java.util.UUID;

/**
 * A player's key for the model files. It comes from the native library (see ModRuntime), which
 * is not available: there is no key to give.
 */
public final class ModelKeys {
    public static byte[] keyOf(UUID uuid) {
        throw new IllegalStateException("A player's model key comes from the native library, which is not available");
    }
}
