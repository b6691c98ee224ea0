package com.obretra.bradetix;

import java.util.UUID;

/**
 * The key a player's model files are encrypted with. It comes from the mod's own key material,
 * which is not in this repository: no key is given, and what needs one stops here.
 */
public final class PlayerKeyProvider {
    private PlayerKeyProvider() {
    }

    public static byte[] getKey(UUID player) {
        throw new IllegalStateException("No model key for player " + player + ": the key material is not available");
    }
}
