package com.obretra.bradetix;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The client's copy of the server's model files, as the manage command sends them
 * (SoundSyncPacket): the entries of the model folder and of the cache folder; and the client's
 * loaded models with their animations, as the model controllers look them up.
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

    /**
     * The models the client has loaded, by id (the keys a model controller is registered under):
     * the native loader loads them (ModelSyncManager).
     */
    public static Map<String, ModelData> getEntries() {
        return ModelSyncManager.getModels();
    }

    /**
     * The animation of that name (an animation state) of a loaded model.
     */
    public static Optional<AnimationClip> find(String modelId, String state) {
        return ModelSyncManager.findModel(modelId).map(model -> model.getAnimations().get(state));
    }
}
