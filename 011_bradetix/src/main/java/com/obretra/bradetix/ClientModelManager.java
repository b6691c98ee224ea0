package com.obretra.bradetix;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.Connection;

/**
 * The client's models by id, each with its info (name, texture, properties, description). The
 * server's model data comes in through BufferPacket and is read by the native side
 * (ModelSyncManager, which the client store of the other versions shares); what it makes of it
 * is put here.
 */
public final class ClientModelManager {
    private static final Map<String, ModelInfo> MODELS = new HashMap<>();

    private ClientModelManager() {
    }

    public static Map<String, ModelInfo> getModels() {
        return MODELS;
    }

    public static Optional<ModelInfo> getModel(String id) {
        return Optional.ofNullable(MODELS.get(id));
    }

    public static void handleData(Connection connection, ByteBuffer data) {
        ModelSyncManager.handleServerPayload(connection, data);
    }

    /**
     * Forgets the models, as when the player leaves the server.
     */
    public static void clearCache() {
        MODELS.clear();
    }
}
