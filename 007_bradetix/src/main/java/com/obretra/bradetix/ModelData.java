package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * One model as the client holds it (ModelSyncManager, by model name): the player model and its
 * animations, its textures (and their names, in the same order), and the models it gives other entities by entity type id, for ridden
 * entities and for projectiles.
 */
public class ModelData {
    private final ModelPart model;
    private final Map<String, AnimationClip> animations;
    private final List<AbstractTexture> textures;
    private final List<String> textureNames;
    private final Map<ResourceLocation, ModelAssetBundle> models;
    private final Map<ResourceLocation, ModelAssetBundle> entityModels;
    private boolean syncEnabled;
    /**
     * The Forge 1.20 form (011): the bone layers in the layout's order and the named bone groups (root, head, body,
     * arms, legs, hair, wings, accessories, extra) its layout (PlayerModelLayout) reads; the client's loader gives none.
     */
    private final List<LayerParams> entries = List.of();
    public final List<String> nameKeys = List.of();
    public final List<String> descriptionKeys = List.of();
    public final List<String> triggerKeys = List.of();
    public final List<String> soundKeys = List.of();
    public final List<String> tagKeys = List.of();
    public final List<String> parentKeys = List.of();
    public final List<String> childKeys = List.of();
    public final List<String> modelKeys = List.of();
    public final List<String> textureKeys = List.of();

    public ModelData(ModelPart model, Map<String, AnimationClip> animations, List<AbstractTexture> textures, List<String> textureNames,
                     Map<ResourceLocation, ModelAssetBundle> models, Map<ResourceLocation, ModelAssetBundle> entityModels) {
        this.model = model;
        this.animations = animations;
        this.textures = textures;
        this.textureNames = textureNames;
        this.models = models;
        this.entityModels = entityModels;
    }

    public ModelPart getModel() {
        return model;
    }

    public Map<String, AnimationClip> getAnimations() {
        return animations;
    }

    public List<AbstractTexture> getTextures() {
        return textures;
    }

    public List<String> getTextureNames() {
        return textureNames;
    }

    public Map<ResourceLocation, ModelAssetBundle> getModels() {
        return models;
    }

    public Map<ResourceLocation, ModelAssetBundle> getEntityModels() {
        return entityModels;
    }

    /**
     * What the model is drawn with: its own textures (the first is the current model's skin).
     */
    public ModelData getRenderData() {
        return this;
    }

    public List<LayerParams> getEntries() {
        return entries;
    }

    /**
     * The model's data as the Forge 1.20 model runtime asks for it (ModelLookup's models).
     */
    public ModelData getModelData() {
        return this;
    }

    /**
     * The model's variables, whose syncing the model store switches when it renames the model.
     */
    public ModelData getVariables() {
        return this;
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }
}
