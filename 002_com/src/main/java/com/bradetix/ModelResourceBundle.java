/*
 * Groups everything loaded for one model into a single object that is passed around as a unit:
 * model data, part and bone maps keyed by Identifier, registry data, options, info and textures.
 * The constructor keeps each reference exactly as given, and the getters return those same
 * objects. The maps and list are therefore shared with whoever built the bundle, and a change made
 * on either side is seen by both. resolveDisplayName reads the model definition held in the
 * options and translates its name, or returns the caller's string when there is no definition.
 */
package com.bradetix;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

public class ModelResourceBundle {

    private final List<AbstractTexture> textures;
    private final ModelData resourceManager;
    private final ModelRegistryData loader;
    private final Map<Identifier, ModelPartData> modelMap;
    private final Map<Identifier, ModelBoneData> animationMap;
    private final ModelOptions cache;
    private final ModelInfo manifest;

    public ModelResourceBundle(
            ModelData resourceManager,
            Map<Identifier, ModelPartData> modelMap,
            Map<Identifier, ModelBoneData> animationMap,
            ModelRegistryData loader,
            ModelOptions cache,
            ModelInfo manifest,
            List<AbstractTexture> textures) {
        this.resourceManager = resourceManager;
        this.modelMap = modelMap;
        this.animationMap = animationMap;
        this.loader = loader;
        this.cache = cache;
        this.manifest = manifest;
        this.textures = textures;
    }

    public ModelData getResourceManager() {
        return this.resourceManager;
    }

    public List<AbstractTexture> getTextures() {
        return this.textures;
    }

    public ModelRegistryData getLoader() {
        return this.loader;
    }

    public Map<Identifier, ModelPartData> getModelMap() {
        return this.modelMap;
    }

    public Map<Identifier, ModelBoneData> getAnimationMap() {
        return this.animationMap;
    }

    public ModelOptions getCache() {
        return this.cache;
    }

    public ModelInfo getManifest() {
        return this.manifest;
    }

    /**
     * When a definition exists, the result comes from TranslationUtil.translate, called with this
     * bundle, the key "metadata.name" and the definition's model name. Without a definition, the
     * fallback is returned unchanged.
     */
    public String resolveDisplayName(String fallback) {
        // The options object is dereferenced directly, so only the definition inside it may be
        // absent.
        ModelDefinition3 definition = getCache().getDefinition();
        if (definition != null) {
            return TranslationUtil.translate(this, "metadata.name", definition.getModelName());
        }
        return fallback;
    }
}
