package com.obretra.bradetix;

import java.util.List;

/**
 * The client's copy of the server's model files, as the manage command sends them
 * (SoundSyncPacket): the entries of the model folder and of the cache folder.
 */
public final class ClientSoundHandler {
    private static List<SoundSyncPacket.SoundEntry> modelFiles = List.of();
    private static List<SoundSyncPacket.SoundEntry> cacheFiles = List.of();

    private ClientSoundHandler() {
    }

    public static void update(List<SoundSyncPacket.SoundEntry> models, List<SoundSyncPacket.SoundEntry> cache) {
        modelFiles = models;
        cacheFiles = cache;
    }

    public static List<SoundSyncPacket.SoundEntry> getModelFiles() {
        return modelFiles;
    }

    public static List<SoundSyncPacket.SoundEntry> getCacheFiles() {
        return cacheFiles;
    }
}
