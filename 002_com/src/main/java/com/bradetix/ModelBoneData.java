package com.bradetix;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * A model for an entity type (a vehicle): its mesh, animations, variables and texture, with the
 * model's tables. Its animation layers come with the model from the native loader; a model built
 * here sets none up.
 */
public class ModelBoneData {
    private final RenderMaterial meshData;
    private final Map<String, BoneData> bones;
    private final Map<String, MolangEvaluator> variables;
    private final AbstractTexture texture;
    private final ModelRegistryData registryData;
    private final Map<String, IndexedEntryGroup> groups = new java.util.HashMap<>();

    public ModelBoneData(RenderMaterial meshData, Map<String, BoneData> bones, Map<String, MolangEvaluator> variables,
                         AbstractTexture texture, ModelRegistryData registryData) {
        this.meshData = meshData;
        this.bones = bones;
        this.variables = variables;
        this.texture = texture;
        this.registryData = registryData;
    }

    public RenderMaterial getMeshData() {
        return meshData;
    }

    public Map<String, BoneData> getBones() {
        return bones;
    }

    public Map<String, IndexedEntryGroup> getGroups() {
        return groups;
    }

    public AbstractTexture getTexture() {
        return texture;
    }

    /** Sets up a renderer's animation layers for this model. */
    public Consumer<AbstractEntityRenderer<?>> getInitializer() {
        return renderer -> {
        };
    }
}
