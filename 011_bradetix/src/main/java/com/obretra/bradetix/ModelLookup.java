package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * The client's models as the model runtime finds them: the loaded models by id (ModelSyncManager,
 * which the native loader fills), their textures by name, and their bones' infos.
 */
public final class ModelLookup {
    private static final Map<String, Map<String, ModelInfo2>> BONES = new HashMap<>();

    private ModelLookup() {
    }

    public static Optional<ModelData> findModel(String modelId) {
        return ModelSyncManager.findModel(modelId);
    }

    /**
     * The model named "default", or null while it is not loaded.
     */
    public static ModelData getDefaultModel() {
        return ModelSyncManager.getModels().get("default");
    }

    public static Optional<ModelInfo2> findBone(String modelId, String boneName) {
        return Optional.ofNullable(BONES.getOrDefault(modelId, Map.of()).get(boneName));
    }

    public static Optional<ResourceLocation> findTexture(String modelId, String textureId) {
        return findModel(modelId).flatMap(model -> {
            int index = model.getTextureNames().indexOf(textureId);
            return index < 0 ? Optional.empty()
                    : Optional.of((ResourceLocation) TextureCache.getOrCreate(model.getTextures().get(index), true).getProvider().get());
        });
    }
}
