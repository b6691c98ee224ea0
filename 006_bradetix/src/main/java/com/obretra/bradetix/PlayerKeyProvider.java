package com.obretra.bradetix;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The key a player's model files are encrypted with, derived from the player's UUID alone, so the
 * server and the client get the same 16 bytes (ModelCrypto uses them as AES key and IV).
 */
public final class PlayerKeyProvider {
    private PlayerKeyProvider() {
    }

    public static byte[] getKey(UUID player) {
        return ByteBuffer.allocate(16).putLong(player.getMostSignificantBits()).putLong(player.getLeastSignificantBits()).array();
    }
}
